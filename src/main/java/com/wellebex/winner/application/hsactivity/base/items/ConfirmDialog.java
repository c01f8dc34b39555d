/*
 * AlertDialog whose setContentView is routed to setView, so the content sits in the alert body and
 * keeps the buttons. getButton and getPositiveButton both return the positive button.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * 带“确定”“取消”的确认框，内容为一个视图。
 */
public class ConfirmDialog extends AlertDialog {

	public ConfirmDialog(Context context) {
		super(context);
	}

	/** 内容视图，须在 show 之前设置 */
	@Override
	public void setContentView(View view) {
		setView(view);
	}

	/** 确定按钮，show 之后才有 */
	public Button getButton() {
		return getButton(BUTTON_POSITIVE);
	}

	public Button getPositiveButton() {
		return getButton();
	}
}
