package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.winner.trade.base.TradeParams;

final class OtcDealBuyConfirmListener implements DialogInterface.OnClickListener {
    final OtcDealBuyActivity activity;

    OtcDealBuyConfirmListener(OtcDealBuyActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // TradeParams takes 2 as its first argument plus the activity's stock code and account.
        // The fund code is added before tradeHelper submits.
        TradeParams params = new TradeParams(2, this.activity.stockCode, this.activity.stockAccount);
        params.setFundCode(this.activity.fundCode);
        this.activity.tradeHelper.submitTrade(params);
    }
}
