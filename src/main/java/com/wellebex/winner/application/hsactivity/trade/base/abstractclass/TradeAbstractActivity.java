package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;

/**
 * 交易业务界面的基类。
 */
public abstract class TradeAbstractActivity extends AbstractTradeActivity {
}
