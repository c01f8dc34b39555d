package com.wellebex.winner.trade.base;

/**
 * 与柜台联合确定订单是否符合用户的风险接受能力
 * <li>提供获得适当性信息、获取查询到的订单信息的方法
 *
 */
public interface SuitabilityContract {
	/** 必须在适当的情况下向柜台发送查询适当性的请求，
	 * 	如果得到的适当性信息不符合继续交易的条件，应该给出相应的提示，
	 * 	取消交易的执行。
	 * 
	 * @param order	负责提交的订单
	 */
	public abstract void setOrder(TradeParams order);
	
	/**
	 * Sent as oper_info with the batch confirmation request.
	 */
	public abstract void setOperInfo(String operInfo);
	
	/**
	 * 
	 * @return 交易参数
	 */
	public abstract TradeParams getOrder();
	
	/**
	 * @return 获取适当性不符合时的提示信息
	 */
	public abstract SuitabilityInfo getSuitabilityInfo();
	
	/**
	 * @return 获取适当性确认的批次号
	 */
	public abstract String getInstrBatchNo();
	
	/**
	 * 完成适当性校验之后的通知
	 */
	public abstract void proceedToTrade();
	
	/**
	 * Implemented as a no-op in SuitabilityChecker.
	 */
	public abstract void reset();
	
	/**
	 * "0" when nothing needed signing and "1" once an agreement type was returned. It stays null
	 * before any 28033 reply.
	 */
	public abstract String getRegisteredFlag();
}
