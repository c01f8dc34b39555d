/*
 * Resolves a color resource id through the app-wide context from AppContext, so callers need no
 * context of their own.
 */
package com.wellebex.winner.tools;

import com.wellebex.winner.application.base.AppContext;

/**
 * 颜色资源取值。
 */
public final class ColorUtils {

	private ColorUtils() {
	}

	public static int getColor(int colorRes) {
		return AppContext.getInstance().getContext().getResources().getColor(colorRes);
	}
}
