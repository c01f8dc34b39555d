/*
 * An abstract tab page that hosts a TitleListView for OTC query results. initView inflates the
 * general query layout, hides its date search bar, wires the scroll and item-click helpers and
 * creates a query manager. Each onPageShow installs a new adapter and then calls the subclass's
 * loadData, which can send its packet through sendRequest so the reply reaches netCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeQueryItem;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.util.NetworkResponseListener;
import com.wellebex.winner.util.TradeDataFactory;
import com.wellebex.winner.trade.query.TradeQuery;
import com.wellebex.winner.trade.views.TradeDateSearchView;
import com.wellebex.winner.trade.views.listview.ListItemClickListener;
import com.wellebex.winner.trade.views.listview.ListScrollListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabSwitchListener;

/**
 * OTC交易查询页面的基类
 * 
 */
public abstract class BaseOtcQueryPage extends TabPage {
	/**
	 * Protected so that subclasses can hold the request they built and the reply they received.
	 */
	protected TradePacket queryPacket;
	protected TradePacket resultPacket;
	
	/**
	 * These fields are package-private, so classes in this package, such as the helpers built with
	 * this page, can read and write them.
	 */
	TitleListView titleListView;
	TitleListAdapter listAdapter;
	TradeQuery queryManager;
	TradeQueryItem itemHolder;
	NetworkEvent dataSet;
	
	private TradeDateSearchView dateSearchView;
	
	
	public BaseOtcQueryPage(Context context, TabSwitchListener tabSwitchListener) {
		super(context, tabSwitchListener);
	}
	
	

	/**
	 * @see TabPage#initView()
	 */
	@Override
	protected final void initView() {
		// 创建视图
		inflate(getContext(), R.layout.trade_general_query_activity, this);
		dateSearchView = (TradeDateSearchView) findViewById(R.id.date_search);
		dateSearchView.setVisibility(GONE);

		titleListView = (TitleListView) findViewById(R.id.trade_titlelist);
		titleListView.setScrollListener(scrollListener);
		titleListView.setItemClickListener(refreshListener);
		// The query manager is created from an empty type string.
		queryManager = TradeDataFactory.createQuery("");
	}
	
	@Override
	protected final void onPageShow() {
		super.onPageShow();
		// A new adapter on every show drops rows from the previous visit before loadData refills
		// the list.
		listAdapter = new TitleListAdapter(getContext());
		titleListView.setListAdapter(listAdapter);
		loadData();
	}

	/**
	 * 加载数据，由子类实现
	 */
	protected abstract void loadData();
	

	
	protected NetworkResponseListener netCallback = new OtcQueryResponseHandler(this);

	/**
	 * 发送协议
	 * 
	 * @param packet 协议信息
	 */
	protected final void sendRequest(TradePacket packet){
		// For function 10452, allot_no and prod_code are cleared and query_mode is set to "0",
		// overwriting any values the caller put on the packet.
		if (packet.getFunctionId() == 10452) {
			packet.setValue("allot_no", "");
			packet.setValue("prod_code", "");
			packet.setValue("query_mode", "0");
		} else if (packet.getFunctionId() == 10453) {
			packet.setValue("entrust_no", "");
			packet.setValue("prod_code", "");
			packet.setValue("query_type", "0");
		}
		TradeNetworkSender.sendRequest(packet, netCallback, true);
	}
	
	private ListItemClickListener refreshListener = new OtcQueryItemClickListener(this);
	
	private ListScrollListener scrollListener = new OtcQueryScrollListener(this);


}
