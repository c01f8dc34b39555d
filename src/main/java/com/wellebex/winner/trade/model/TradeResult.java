package com.wellebex.winner.trade.model;

/**
 * 交易请求的结果：是否成功及提示内容。
 */
public class TradeResult {
	private final boolean success;
	private final String message;

	public TradeResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
