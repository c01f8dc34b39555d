/*
 * Shows a dialog holding one centred text view with the icon drawn above the message. dismiss is
 * overridden so that the listener's onDismiss runs after every dismiss.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 提示框：图标与一句提示，关闭时告知回调。
 */
public class TipDialog extends Dialog {

	private final TipDialogListener listener;

	public TipDialog(Context context, String message, int iconRes, TipDialogListener listener) {
		super(context);
		this.listener = listener;
		TextView text = new TextView(context);
		text.setText(message);
		text.setGravity(Gravity.CENTER);
		text.setPadding(48, 48, 48, 48);
		text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
		setContentView(text);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The parent dismiss runs first, so the listener sees the dialog already closed. A null
		// listener is allowed and simply skipped.
		if (listener != null) {
			listener.onDismiss();
		}
	}
}
