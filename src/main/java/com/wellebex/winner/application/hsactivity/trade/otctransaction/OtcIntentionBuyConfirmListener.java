package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.winner.trade.base.TradeParams;

final class OtcIntentionBuyConfirmListener implements DialogInterface.OnClickListener {

    final OtcIntenionBuyActivity owner;

    OtcIntentionBuyConfirmListener(OtcIntenionBuyActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 传入额外的参数
        dialog.dismiss();
        // Amount, price and fund code are read from the activity when the button is clicked, not
        // when the dialog was built.
        TradeParams tradeParams = new TradeParams(2, owner.entrustAmount, owner.entrustPrice);
        tradeParams.setFundCode(owner.fundCode);
        owner.tradeHandler.execute(tradeParams);
    }
}
