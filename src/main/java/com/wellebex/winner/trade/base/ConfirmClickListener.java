/*
 * Positive-button listener for the checker's warning dialog. It only records a statistics event
 * with the checker's context, so the trade is not resumed.
 */
package com.wellebex.winner.trade.base;

import android.content.DialogInterface;

import com.wellebex.winner.util.TradeStatistics;

//监听器
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    
	final SuitabilityChecker checker;
	
	ConfirmClickListener(SuitabilityChecker checker) {
		this.checker = checker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 TradeStatistics.recordEvent(checker.context, "1-21-4-27-1");
	}
}
