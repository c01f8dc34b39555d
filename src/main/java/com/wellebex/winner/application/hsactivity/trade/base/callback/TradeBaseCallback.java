/*
 * Declares what a trade order input view must offer. Every order field is read and written as a
 * String, state is queried through boolean methods, and a MySoftKeyBoard can be attached.
 * Implementations decide what ready, checked and valid mean.
 */
package com.wellebex.winner.application.hsactivity.trade.base.callback;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * 交易输入视图：代码、价格、数量、方向、市场与账户的读写。
 */
public interface TradeBaseCallback {

	String getCode();

	void setKeyBoard(MySoftKeyBoard keyBoard);

	void setCode(String code);

	void setEnabled(boolean enable);

	void setName(String name);

	boolean isReady();

	void setPrice(String price);

	boolean isChecked();

	String getPrice();

	void setQuantity(String quantity);

	String getQuantity();

	void setDirection(String direction);

	void setExchange(String exchange);

	boolean isValid();

	String getExchange();

	void setAccount(String account);

	String getAccount();

	String getOrderType();

	String getDirection();

	String getSerial();
}
