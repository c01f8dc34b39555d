/*
 * Priced order screen on the base sell form, with contact name and phone kept. Submit clicks go to
 * PriceSubmitClickListener. submitEntrust sends 5003/10492 with prod_prop OS0 through sendRequest.
 * showConfirmDialog shows orderNo in a dialog that only OK can close. fillFromIntent is empty, so
 * nothing is prefilled from the intent.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.AlertDialog;
import android.os.Bundle;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.trades.R;

/**
 * 定价委托类
 */
public class TranOTCPriceAcitvity extends TranOTCBaseSellActivity {

    @Override
    public void onWellebexCreate(Bundle bundle) {
        super.onWellebexCreate(bundle);
        submitButton.setOnClickListener(new PriceSubmitClickListener(this));
    }


    @Override
    public final void fillFromIntent() {
    }

    /**
     * 定价委托成功需要显示的提示
     */
    @Override
    public final void showConfirmDialog() {
        // setCancelable is applied twice and the final false holds, so only the OK button and
        // PriceConfirmClickListener close this dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("定价委托有成交义务")
                .setMessage("可在委托查询中查询委托状态，若成功该笔委托将展示在行情中，有意向的客户将直接成交您的委托，可在成交查询中查询成交情况\n委托成功！委托序号：" + this.orderNo + "。")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new PriceConfirmClickListener(this))
                .show();

    }


    public final void submitEntrust() {
        TradePacket packet = new TradePacket(5003, 10492);

        // The fields match the intention packet; prod_prop OS0 is the only value that differs.
        packet.setField("prod_prop", "OS0");
        packet.setField("secum_account", this.secumAccount);
        packet.setField("prod_code", codeEdit.getText().toString());
        packet.setField("entrust_amount", numEdit.getText().toString());
        packet.setField("entrust_price", priceEdit.getText().toString());
        packet.setField("relation_name", accountNameEdit.getText().toString());
        packet.setField("relation_tel", accountPhoneEdit.getText().toString());
        packet.setField("prodta_no", prodtaNo);
        // Routed through sendRequest, so an order made before the account reply arrives is
        // replaced by the account query and is not sent.
        sendRequest(packet);
    }


    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(R.string.sell_title_name_price);
    }

}
