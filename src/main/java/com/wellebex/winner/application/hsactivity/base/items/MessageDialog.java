/*
 * AlertDialog with thin wrappers that set the message and a button by its which-constant.
 * initStyle stops outside touches from closing it. Buttons must be set before show to appear.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 消息框：标题、文字与按钮。
 */
public class MessageDialog extends AlertDialog {

	public MessageDialog(Context context) {
		super(context);
	}

	/** 点对话框外不关闭 */
	public void initStyle() {
		setCanceledOnTouchOutside(false);
	}

	public void setMessageText(String text) {
		setMessage(text);
	}

	/** which 为 DialogInterface.BUTTON_POSITIVE 等 */
	public void setDialogButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
		setButton(which, text, listener);
	}
}
