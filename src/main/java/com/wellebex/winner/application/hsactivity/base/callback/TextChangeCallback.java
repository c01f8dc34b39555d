/*
 * Receives the current text after each change that NumberRangeWatcher accepts.
 */
package com.wellebex.winner.application.hsactivity.base.callback;

/**
 * 输入框文字变化的回调。
 */
public interface TextChangeCallback {

	void onTextChanged(CharSequence s);
}
