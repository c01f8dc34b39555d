/*
 * A net-worth query tab that shows a TitleListView driven by a TradeQuery. The constructor
 * inflates the list layout and builds the adapter once. Each onPageShow re-attaches the adapter
 * and creates a new query manager for "1-21-21-5-1". It binds that manager to the list with
 * scrollListener and registers the query and item-click listeners, which receive this page.
 * initView is empty, because the view is built in the constructor.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;

import com.wellebex.api.comm.packet.base.query.QueryPacket;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeQueryItem;
import com.wellebex.winner.util.NetworkResponseListener;
import com.wellebex.winner.util.TradeDataFactory;
import com.wellebex.winner.trade.query.AbstractTradeQuery;
import com.wellebex.winner.trade.query.TradeQuery;
import com.wellebex.winner.trade.views.listview.ListScrollListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;

/**
 * 净值查询界面
 * 
 */
public class NetWorthPage extends TabPage {
	private TitleListView titleListView;
	private TitleListAdapter listAdapter;
	
	/**
	 * These fields are package-private, so the helper listeners built with this page can reach the
	 * query manager, packets, page counter and item holder.
	 */
	TradeQuery queryManager;
	
	QueryPacket fundList;
	QueryPacket fundDetail;
	int currentPage;
	TradeQueryItem itemHolder;
	
	
	public NetWorthPage(Context context) {
		super(context);
		
		inflate(getContext(), R.layout.trade_title_listview, this);
		titleListView = (TitleListView) findViewById(R.id.trade_titlelist);
		listAdapter = new TitleListAdapter(getContext());
		
	}

	@Override
	public final void onPageShow() {
		titleListView.setListAdapter(listAdapter);
		// A new query manager is created on every show. The casts below throw ClassCastException
		// unless the factory returns an AbstractTradeQuery.
		queryManager = TradeDataFactory.createQuery("1-21-21-5-1");
		((AbstractTradeQuery) queryManager).bindListView(titleListView, scrollListener);
		((AbstractTradeQuery) queryManager).setQueryListener(new NetWorthQueryListener(this));
		// A new item-click listener replaces the previous one each time the page is shown.
		titleListView.setItemClickListener(new NetWorthItemClickListener(this));
	}

	@Override
	protected final void initView() {		
	}

	/**
	 * netCallback is built at field initialisation with this page passed in, and is
	 * package-visible for the page's helpers.
	 */
	NetworkResponseListener netCallback = new NetWorthResponseHandler(this);



	/**
	 * 滚动加载数据处理的对象
	 */
	private ListScrollListener scrollListener = new NetWorthScrollListener(this);
}
