/*
 * Closes the "submitted" dialog and reloads the page behind it.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.DialogInterface;

/**
 * “请求已提交”提示框的确定按钮：关闭对话框并重新查询，列表不再显示已撤的委托。
 */
final class OtcSubmitDialogListener implements DialogInterface.OnClickListener {
    final OtcSubmitToastRunnable runnable;

    OtcSubmitDialogListener(OtcSubmitToastRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Reaches the page through the runnable's handler, so that chain must be set when the
        // button is pressed.
        runnable.handler.page.loadData();
    }
}
