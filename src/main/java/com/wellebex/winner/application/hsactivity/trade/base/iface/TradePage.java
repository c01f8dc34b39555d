package com.wellebex.winner.application.hsactivity.trade.base.iface;

/**
 * 交易功能界面的标记接口。
 */
public interface TradePage {
}
