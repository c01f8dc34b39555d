package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.winner.trade.base.TradeParams;

final class OtcDealBuyConfirmListener implements DialogInterface.OnClickListener {
    final OtcDealBuyActivity activity;

    OtcDealBuyConfirmListener(OtcDealBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Starts the suitability check of the product (code and TA number) as it stands at click
        // time; it goes on to the electronic-contract step and the order.
        TradeParams params = new TradeParams(2, this.activity.productCode, this.activity.prodtaNo);
        params.setFundCode(this.activity.productCode);
        this.activity.queryHelper.setOrder(params);
    }
}
