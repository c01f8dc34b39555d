/*
 * Dialog button handler that only dismisses the clicked dialog, whatever button was pressed, and
 * keeps a reference to its OtcRengouActivity.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class OtcRengouCancelListener implements DialogInterface.OnClickListener {

    final OtcRengouActivity owner;

    OtcRengouCancelListener(OtcRengouActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
