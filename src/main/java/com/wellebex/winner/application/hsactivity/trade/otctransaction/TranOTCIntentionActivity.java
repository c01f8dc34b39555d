/*
 * Intention order screen on the base sell form, with both contact rows kept. Submit clicks go to
 * IntentionSubmitClickListener. submitEntrust sends 5003/10492 with prod_prop HS0 and the contact
 * name and phone through sendRequest. showConfirmDialog shows orderNo in a dialog that only OK
 * closes. fillFromIntent does nothing, so the screen always opens with an empty form.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.AlertDialog;
import android.os.Bundle;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.trades.R;

/**
 * 意向委托类
 */
public class TranOTCIntentionActivity extends TranOTCBaseSellActivity {

    @Override
    public void onWellebexCreate(Bundle bundle) {
        super.onWellebexCreate(bundle);
        submitButton.setOnClickListener(new IntentionSubmitClickListener(this));
    }

    @Override
    public final void fillFromIntent() {
    }

    /**
     * 意向委托成功需要显示的提示
     */
    @Override
    public final void showConfirmDialog() {
        // The later setCancelable(false) overrides the earlier true, so the dialog closes only
        // through the OK button and its listener.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("意向委托无成交义务")
                .setMessage("可在委托查询中查询委托状态，若成功该笔委托将展示在行情中\n 委托成功！委托序号：" + this.orderNo + "。")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new IntentionConfirmClickListener(this))
                .show();
    }


    public final void submitEntrust() {
        TradePacket packet = new TradePacket(5003, 10492);

        // This packet has the same fields as the priced screen's packet; only prod_prop, HS0 here
        // against OS0 there, tells them apart.
        packet.setField("prod_prop", "HS0");
        packet.setField("secum_account", this.secumAccount);
        packet.setField("prod_code", codeEdit.getText().toString());
        packet.setField("entrust_amount", numEdit.getText().toString());
        packet.setField("entrust_price", priceEdit.getText().toString());
        packet.setField("relation_name", accountNameEdit.getText().toString());
        packet.setField("relation_tel", accountPhoneEdit.getText().toString());
        packet.setField("prodta_no", prodtaNo);
        // Sent through sendRequest, so if no fund account is known yet, the account query goes out
        // instead.
        sendRequest(packet);
    }

    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(R.string.sell_title_name_intention);
    }

}
