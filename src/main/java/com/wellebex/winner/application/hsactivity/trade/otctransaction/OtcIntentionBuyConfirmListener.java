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
        // Starts the suitability check of the product (code and TA number) as it stands at click
        // time; it goes on to the electronic-contract step and the order.
        TradeParams tradeParams = new TradeParams(2, owner.productCode, owner.prodtaNo);
        tradeParams.setFundCode(owner.productCode);
        owner.queryHelper.setOrder(tradeParams);
    }
}
