/*
 * Declares the contract a view must meet to act as an appropriateness-matched trade form. It
 * extends TradeBaseCallback with getters and setters for the order fields, setters for a special
 * view, mode, status, remark and limit, and queries for a serial number and agreement.
 */
package com.wellebex.winner.trade.appropriateness;

import com.wellebex.winner.application.hsactivity.trade.base.callback.TradeBaseCallback;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.trade.views.SpecialTradeView;

public interface AppropriatenessMatchView extends TradeBaseCallback {
	@Override
	public abstract String getCode() ;
	@Override
	public abstract void setKeyBoard(MySoftKeyBoard keyBoard) ;
	public abstract void setSpecialView(SpecialTradeView specialView) ;
	@Override
	public abstract void setCode(String code) ;
	public abstract void setCodeAndName(String code, String name) ;
	@Override
	public abstract void setEnabled(boolean enable) ;
	@Override
	public abstract void setName(String name) ;
	@Override
	public abstract boolean isReady() ;
	public abstract void setStatus(int status) ;
	@Override
	public abstract void setPrice(String price) ;
	@Override
	public abstract boolean isChecked() ;
	@Override
	public abstract String getPrice() ;
	public abstract void setMode(int mode) ;
	@Override
	public abstract void setQuantity(String quantity) ;
	@Override
	public abstract String getQuantity() ;
	@Override
	public abstract void setDirection(String direction) ;
	@Override
	public abstract void setExchange(String exchange) ;
	@Override
	public abstract boolean isValid() ;
	@Override
	public abstract String getExchange() ;
	@Override
	public abstract void setAccount(String account) ;
	@Override
	public abstract String getAccount() ;
	@Override
	public abstract String getOrderType() ;
	@Override
	public abstract String getDirection() ;
	@Override
	public abstract String getSerial() ;
	public abstract void setRemark(String remark) ;
	public abstract void setLimit(String limit) ;
	public abstract String getSerialNo() ;
	public abstract boolean isAgreed() ;
}
