/*
 * A tab page whose view setup and show hooks are both empty; it passes null to TabPage.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.winner.views.tab.TabPage;

/**
 * 收益分页界面
 * 
 */
public class IncomPage  extends TabPage{

	protected IncomPage() {
		super(null);
	}

	@Override
	protected final void initView() {
	}

	@Override
	public final void onPageShow() {

	}
	
		
}
