package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.winner.trade.base.TradeParams;

final class OtcRengouConfirmListener implements DialogInterface.OnClickListener {

    final OtcRengouActivity owner;

    OtcRengouConfirmListener(OtcRengouActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Uses the activity's amount, price and fund code as they stand at click time.
        TradeParams tradeParams = new TradeParams(2, owner.entrustAmount, owner.entrustPrice);
        tradeParams.setFundCode(owner.fundCode);
        owner.tradeHandler.execute(tradeParams);
    }
}
