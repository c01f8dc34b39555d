package com.wellebex.winner.trade.bus.stock;

import android.os.Handler;

import com.wellebex.sdk.common.biz.packet.trade.TradeDataPacket;
import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trade.model.TradeResult;

/**
 * 撤单的处理：按列表配置查询可撤委托，子类发出撤单。由 StockCancelTabPage 显示。
 */
public abstract class StockCancelPage {
	/** 可撤委托列表的配置 */
	protected ListConfig listConfig;
	/** 最近一次查询到的委托，由子类从查询应答取得 */
	protected TradeDataPacket dataset;

	/** 查询可撤委托 */
	public void queryOrders(Handler callback) {
		TradeNetworkSender.send(new TradePacket(103, listConfig.getFunctionId()), callback);
	}

	/** 应答的结果：失败时为错误信息，撤单成功时为提示 */
	public TradeResult handleResponse(NetworkEvent msg) {
		boolean success = "0".equals(msg.getErrorNo());
		if (!success || msg.getFunctionId() == listConfig.getFunctionId()) {
			return new TradeResult(success, msg.getErrorInfo());
		}
		return new TradeResult(true, "撤单成功！");
	}

	/** 撤销第 index 行的委托 */
	public abstract void sendCancel(int index, Handler callback);
}
