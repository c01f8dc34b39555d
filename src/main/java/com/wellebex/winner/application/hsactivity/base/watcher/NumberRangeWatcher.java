/*
 * TextWatcher that caps an editable at maxLength and reports the text after each change; only
 * afterTextChanged does any work.
 */
package com.wellebex.winner.application.hsactivity.base.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.application.hsactivity.base.callback.TextChangeCallback;

/**
 * 输入长度的监视：超过最大长度的输入被截去，每次变化告知回调。
 */
public class NumberRangeWatcher implements TextWatcher {

	private final int maxLength;
	private TextChangeCallback callback;

	/** 长度范围 [minLength, maxLength] */
	public NumberRangeWatcher(int minLength, int maxLength) {
		this.maxLength = maxLength;
	}

	public void setCallback(TextChangeCallback callback) {
		this.callback = callback;
	}

	public void setRangeCallback(TextChangeCallback callback) {
		setCallback(callback);
	}

	public void setListener(TextChangeCallback callback) {
		setCallback(callback);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Deleting the excess edits s again, which re-enters afterTextChanged with the shortened
		// text, and that inner call reports to the callback. Returning here avoids a second
		// report. For example, with max 6 and 7 characters typed, the text is cut to 6 and the
		// inner call reports 6.
		if (s.length() > maxLength) {
			s.delete(maxLength, s.length());
			return;
		}
		if (callback != null) {
			callback.onTextChanged(s);
		}
	}
}
