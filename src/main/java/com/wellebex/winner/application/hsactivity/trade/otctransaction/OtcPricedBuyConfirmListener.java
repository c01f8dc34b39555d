package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.winner.trade.base.TradeParams;

final class OtcPricedBuyConfirmListener implements DialogInterface.OnClickListener {

    final OtcPricedBuyActivity owner;

    OtcPricedBuyConfirmListener(OtcPricedBuyActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 传入额外的参数
        dialog.dismiss();
        // Amount, price and fund code are read from the activity when the button is clicked. The
        // dialog is dismissed first.
        TradeParams tradeParams = new TradeParams(2, owner.entrustAmount, owner.entrustPrice);
        tradeParams.setFundCode(owner.fundCode);
        owner.tradeHandler.execute(tradeParams);
    }
}
