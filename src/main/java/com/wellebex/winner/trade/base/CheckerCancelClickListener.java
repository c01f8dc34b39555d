/*
 * A dialog button listener with an empty body; any closing is left to the dialog itself.
 */
package com.wellebex.winner.trade.base;

import android.content.DialogInterface;

final class CheckerCancelClickListener implements DialogInterface.OnClickListener {

	final SuitabilityChecker checker;
	
	CheckerCancelClickListener(SuitabilityChecker checker) {
		this.checker = checker;
	}
	
	/**
	 * Does nothing, so the order is not submitted.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
