/*
 * The confirm-button listener for redemption. It reads the product code, TA number, account,
 * amount and exceed flag from OtcShuhuiActivity at the moment of the click, and sends them as one
 * request.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.sdk.comm.packet.trade.otc.OtcEntrustPacket;
import com.wellebex.winner.network.TradeNetworkSender;

/**
 * Sends the redemption (10413) of the shares typed, with the account from the 10450 reply. The
 * reply goes to the 10413 case of handleResponse.
 */
final class OtcShuhuiConfirmListener implements DialogInterface.OnClickListener {

    final OtcShuhuiActivity owner;

    OtcShuhuiConfirmListener(OtcShuhuiActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the request is built, so it is gone even if sending fails.
        dialog.dismiss();
        OtcEntrustPacket request = new OtcEntrustPacket(5003, 10413);
        request.put("prod_code", owner.productCode);
        request.put("prodta_no", owner.prodtaNo);
        request.put("secum_account", owner.secumAccount);
        // The amount is the raw input text; nothing here checks that it is empty or numeric.
        request.put("entrust_amount", owner.redeemBalanceInput.getText().toString());
        // Sent as the decimal text of the spinner position, so "0" or "1".
        request.put("exceed_flag", String.valueOf(owner.exceedFlag));
        // The reply goes to whatever owner.queryCallback holds at this moment.
        TradeNetworkSender.send(request, owner.queryCallback);
    }
}
