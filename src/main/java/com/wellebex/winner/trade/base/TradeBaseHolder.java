/*
 * Declares a public final class that has no fields or methods.
 */
package com.wellebex.winner.trade.base;

public final class TradeBaseHolder {
}
