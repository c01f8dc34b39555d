/*
 * The cancel button of the withdraw confirm dialog; the item listener passed to the constructor is
 * not kept.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.DialogInterface;

/**
 * 撤单确认框的取消按钮：只关闭对话框，不发送撤单。
 */
final class OtcCancelDismissListener implements DialogInterface.OnClickListener {
    OtcCancelDismissListener(OtcQueryItemClickListener itemListener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
