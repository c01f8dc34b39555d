package com.wellebex.winner.util;

import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcHomeTabDataHelper;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcTabDataHelper;
import com.wellebex.winner.trade.query.AbstractTradeQuery;
import com.wellebex.winner.trade.query.TradeQuery;
import com.wellebex.winner.trade.tab.TabDataHelper;

/**
 * 按功能号提供界面所用的数据：分页界面的标签数据等。
 */
public final class TradeDataFactory {

	private TradeDataFactory() {
	}

	/** 功能号对应分页界面的标签数据，没有时为null */
	public static TabDataHelper getTabDataHelper(String activityId) {
		if ("1-21-21-5".equals(activityId)) {
			return new OtcHomeTabDataHelper();
		}
		if ("1-21-21-5-7".equals(activityId) || "1-21-21-5-8".equals(activityId)) {
			return new OtcTabDataHelper();
		}
		return null;
	}

	public static TabDataHelper createTabDataHelper(String activityId) {
		return getTabDataHelper(activityId);
	}

	/** 查询结果的显示定义：场外持仓（1-21-21-5-1），其余为场外委托（可撤单） */
	public static TradeQuery createQuery(String functionId) {
		if ("1-21-21-5-1".equals(functionId)) {
			return new AbstractTradeQuery(new String[] {"prod_code", "prod_name", "current_amount", "enable_amount", "nav", "market_value"},
					new String[] {"产品代码", "产品名称", "持有份额", "可用份额", "最新净值", "参考市值"}, new String[0]) {
			};
		}
		return new AbstractTradeQuery(new String[] {"prod_code", "prod_name", "business_name", "entrust_date", "entrust_time",
				"entrust_balance", "entrust_amount", "entrust_price"},
				new String[] {"产品代码", "产品名称", "业务名称", "委托日期", "委托时间", "委托金额", "委托份额", "委托价格"}, new String[] {"撤单"}) {
		};
	}
}
