package com.wellebex.winner.trade.base;

/** This callback is used to notify the caller that the user has passed the
 * 'Suitability Check'.
 *
 */
public interface SuitabilityCallback {
	/**
	 * Called when the flow lets the trade go ahead. Blocked or cancelled flows never call it.
	 */
	public void proceed();
}
