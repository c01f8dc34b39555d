/*
 * Callback that TipDialog invokes from dismiss, after the dialog has closed.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.widget;

/**
 * 提示框关闭时的回调。
 */
public interface TipDialogListener {

	void onDismiss();
}
