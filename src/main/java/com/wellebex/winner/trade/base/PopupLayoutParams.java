/*
 * Holds popup settings. By default it is cancelable, centered and sized to wrap its content; the
 * other fields stay zero, false or null until set.
 */
package com.wellebex.winner.trade.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public final class PopupLayoutParams {
	public View contentView;
	public boolean cancelable = true;
	public boolean canceledOnTouchOutside;
	public int contentLayout;
	public int gravity = Gravity.CENTER;
	public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
	public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	public boolean modal;
	public int animStyle;
	public int theme;
}
