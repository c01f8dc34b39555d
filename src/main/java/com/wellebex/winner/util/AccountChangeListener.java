package com.wellebex.winner.util;

/**
 * 当前交易账户切换的监听者。
 */
public interface AccountChangeListener {

	void onAccountChanged();
}
