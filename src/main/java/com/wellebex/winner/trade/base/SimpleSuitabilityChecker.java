package com.wellebex.winner.trade.base;

import android.content.Context;

/** Skips the order-specific request and queries the account status directly.
 *
 */
public final class SimpleSuitabilityChecker extends SuitabilityChecker implements SpecialSuitabilityContract {

	public SimpleSuitabilityChecker(Context context, SuitabilityCallback callback) {
		super(context, callback);
	}

	@Override
	public final void setOrder(TradeParams order) {
		// Sends no 415 request and leaves the entrust property unchanged. submitOrder later uses
		// the 5003 family.
		this.order = order;
		queryStatus();
	}
}
