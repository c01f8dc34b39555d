/*
 * Deal order screen built on the base sell form: the phone row is hidden and the name field
 * becomes the agreement number field. A product passed in the intent as otc_product prefills every
 * field. Submit clicks go to DealSubmitClickListener. submitEntrust sends 5003/10492 with
 * prod_prop 1S0 and the agreement number as inv_promise_no through sendRequest. showConfirmDialog
 * reports orderNo in a dialog that only OK can close.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.items.OtcProductItem;
import com.wellebex.winner.trades.R;

/**
 * 成交委托类，
 */
public class TranOTCDealActivity extends TranOTCBaseSellActivity {


    @Override
    public void onWellebexCreate(Bundle bundle) {
        super.onWellebexCreate(bundle);
        // Runs after super, so the base views exist; the base's fillFromIntent has already filled
        // the name field with the promise number by now.
        accountPhoneLayout.setVisibility(View.GONE);
        accountNameLabel.setText("成交约定号");
        accountNameEdit.setHint("请输入约定号");
        submitButton.setOnClickListener(new DealSubmitClickListener(this));
    }


    @Override
    public final void fillFromIntent() {
        OtcProductItem product = (OtcProductItem) getIntent().getSerializableExtra("otc_product");
        // Without the extra, the form stays empty and hasInitialProduct stays false; with it,
        // code, name, price, amount and the agreement number are all filled.
        if (product != null) {
            hasInitialProduct = true;
            codeEdit.setText(product.getProdCode());
            nameText.setText(product.getProdName());
            priceEdit.setText(product.getPrice());
            numEdit.setText(product.getAmount());
            accountNameEdit.setText(product.getPromiseNo());
        }
    }

    /**
     * 成交委托成功需要显示的提示
     */
    @Override
    public final void showConfirmDialog() {
        // setCancelable is called twice and the later false wins, so back presses do not close the
        // dialog and only the OK button does.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("成交委托\n将与您约定的唯一对手成交")
                .setMessage("请在成交查询中查询成交情况\n委托成功！委托序号：" + this.orderNo + "。")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DealConfirmClickListener(this))
                .show();
    }


    public final void submitEntrust() {
        // Same function code as the intention and priced screens; this packet differs by prod_prop
        // 1S0 and by sending inv_promise_no instead of a contact name and phone.
        TradePacket packet = new TradePacket(5003, 10492);

        packet.setField("prod_prop", "1S0");
        packet.setField("secum_account", this.secumAccount);
        packet.setField("prod_code", codeEdit.getText().toString());
        packet.setField("entrust_amount", numEdit.getText().toString());
        packet.setField("entrust_price", priceEdit.getText().toString());
        packet.setField("inv_promise_no", accountNameEdit.getText().toString());
        packet.setField("prodta_no", prodtaNo);
        // Goes through sendRequest, so while secumAccount is unknown, the account query is sent in
        // place of this order.
        sendRequest(packet);
    }

    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(R.string.sell_title_name_deal);
    }
}
