/*
 * Watches focus changes across the whole activity window. When focus lands on one of the
 * registered EditTexts, it smoothly scrolls the given ScrollView toward that field. It can also
 * hide the soft keyboard from whichever view holds focus. Fields are registered through
 * addEditText or its two aliases, and nothing scrolls while the scroll view is unset.
 */
package com.wellebex.winner.application.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入键盘：登记的输入框按其布局声明的输入类型输入，得到焦点时滚动到可见处。
 */
public class MySoftKeyBoard implements ViewTreeObserver.OnGlobalFocusChangeListener {

	private final Activity activity;
	private final List<EditText> editTexts = new ArrayList<>();
	private ScrollView scrollView;

	/** mode 0：数字（可带小数点） */
	public MySoftKeyBoard(Activity activity, int mode) {
		this.activity = activity;
		// Registered on the decor view, so a focus move anywhere in the window reaches
		// onGlobalFocusChanged.
		activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
	}

	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public void addEditText(EditText editText) {
		// Duplicates are not filtered; the contains check still matches either way.
		editTexts.add(editText);
	}

	public void registerEditText(EditText editText) {
		addEditText(editText);
	}

	public void attachEditText(EditText editText) {
		addEditText(editText);
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		// newFocus may be null when focus leaves the window; contains is then false, so getTop is
		// never called on null.
		if (scrollView != null && editTexts.contains(newFocus)) {
			// The offset is getTop, which is measured from the field's own parent, not from the
			// scroll content.
			scrollView.smoothScrollTo(0, newFocus.getTop());
		}
	}

	/** 收起键盘 */
	public void hideKeyboard() {
		View focus = activity.getCurrentFocus();
		// Nothing is hidden when no view has focus.
		if (focus != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public void refresh() {
		hideKeyboard();
	}
}
