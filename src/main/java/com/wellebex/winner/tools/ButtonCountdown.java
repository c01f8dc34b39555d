/*
 * Disables a button and shows a per-second countdown in parentheses after its text, then restores
 * the text and sets the chosen enabled state at the end.
 */
package com.wellebex.winner.tools;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 按钮倒计时：倒计时期间按钮不可用，文字后显示剩余秒数，结束后恢复原文字。
 */
public final class ButtonCountdown {

	private ButtonCountdown() {
	}

	/**
	 * @param enableWhenDone 倒计时结束后是否让按钮可用
	 */
	public static void setCountdown(final Button button, int seconds, final boolean enableWhenDone) {
		// Captured before the suffix is added, so every tick rebuilds the label from the bare
		// text.
		final CharSequence text = button.getText();
		button.setEnabled(false);
		button.setText(text + "(" + seconds + "s)");
		// The long multiplier keeps large second counts from overflowing an int.
		new CountDownTimer(seconds * 1000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Rounds up, so 4500 ms left shows 5s and the label never shows 0s before
				// finishing.
				button.setText(text + "(" + (millisUntilFinished + 999) / 1000 + "s)");
			}

			@Override
			public void onFinish() {
				button.setText(text);
				button.setEnabled(enableWhenDone);
			}
		}.start();
	}
}
