/*
 * On click, hands result code 100 with the extra riskReadResult set to "1" back to the calling
 * activity and closes OtcRiskbookActivity, so the caller learns that the document was read.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.view.View;

final class OtcRiskbookResultListener implements View.OnClickListener {

    final OtcRiskbookActivity owner;

    OtcRiskbookResultListener(OtcRiskbookActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("riskReadResult", "1");
        owner.setResult(100, intent);
        owner.finish();
    }

}
