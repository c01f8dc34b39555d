package com.wellebex.winner.trade.base;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {

	final SuitabilityChecker checker;
	
	CancelClickListener2(SuitabilityChecker checker) {
		this.checker = checker;
	}
	
	/**
	 * Does nothing, so the order is not submitted.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
