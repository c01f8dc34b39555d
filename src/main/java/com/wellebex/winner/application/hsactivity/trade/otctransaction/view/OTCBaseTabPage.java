/*
 * An abstract base for OTC list tabs built on a pull-to-refresh list. initView inflates the
 * layout, allows pulling from both ends with Chinese labels, attaches the refresh and item-click
 * helpers and creates the history stack. onPageShow clears queryParam and calls the subclass's
 * loadData, whose reply arrives through handler. Subclasses store the reply in dataPacket and then
 * call handleResponse. handleResponse trims the extra row, sets hasMore, replaces the adapter and
 * ends the refresh. Paging state (hasMore, noMoreData, pageNum, queryParam, historyStack) is
 * package-visible or protected for the helper listeners.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabSwitchListener;

import java.util.Stack;

/**
 * TabPage的基类
 * 
 */
public abstract class OTCBaseTabPage extends TabPage {
	/**
	 * 列表视图
	 */
	protected PullToRefreshListView listView;
	/**
	 * 列表适配器
	 */
	protected OtcProductListAdapter listAdapter;
	/**
	 * 查询返回的数据包
	 */
	protected TradePacket dataPacket;
	/**
	 * 上拉加载history
	 */
	protected Stack<TradePacket> historyStack;



	/**
	 * 查询参数,对应标签position_str
	 */
	protected String queryParam;


	public OTCBaseTabPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OTCBaseTabPage(Context context, TabSwitchListener tabSwitchListener) {
		super(context, tabSwitchListener);
	}

	/**
	 * hasMore is true only when the last non-empty reply had more than 20 rows.
	 */
	boolean hasMore;
	/**
	 * @see TabPage#initView()
	 */
	@Override
	protected final void initView() {
		//创建视图
		inflate(getContext(), R.layout.trade_title_pullto_refresh_listview, this);
		listView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);    
	
		//设置刷新模式
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		// The booleans select the start or end loading layouts: (false, true) sets the pull-up
		// labels and (true, false) the pull-down labels.
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

		listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");

		listView.setOnRefreshListener(refreshListener);
		//设置监听器
		listView.setOnItemClickListener(itemClickListener);
		
		// The history stack exists only after initView, so it is null before the page's view has
		// been built.
		historyStack = new Stack<TradePacket>();

	}

	@Override
	protected final void onPageShow() {
		super.onPageShow();
		// queryParam is cleared before loadData, so every show sends an empty position.
		queryParam = "";
		loadData();
	}

	/**
	 * handler is created with this page and is the target that subclasses pass to
	 * sendHandlerRequest.
	 */
	Handler handler = new OtcTabPageResponseHandler(this);

	protected void handleResponse(NetworkEvent result) {
		// A response with no rows leaves the list and flags as they are; the refresh still ends.
		if (dataPacket.getRowCount() != 0) {
			// 多于一页时去掉多取的一条，并标记还有更多数据
			int themeSize = 20;
			// Example: a reply of 21 rows loses its last row, leaving 20, and sets hasMore to
			// true. A reply of 20 rows or fewer keeps every row and sets hasMore to false.
			if (dataPacket.getRowCount() > themeSize ) {
				dataPacket.deleteRow(dataPacket.getRowCount()-1);
				hasMore = true;
			}else{
				hasMore = false;
			}
			// The cursor is reset after the deletion, so the new adapter reads from the first row.
			dataPacket.resetCursor();
				// A new adapter is built from this reply alone, so rows from earlier replies are
				// replaced, not appended.
				listAdapter = new OtcProductListAdapter(getContext(), dataPacket);
				listView.setAdapter(listAdapter);
				listAdapter.notifyDataSetChanged();
				// noMoreData is only ever set to true here, so once one reply shows fewer than 20
				// rows it stays true.
				if(listAdapter != null && listAdapter.getCount()<20){
					noMoreData = true;
				}
		}
		// The refresh indicator is stopped whether or not the reply had rows.
		listView.onRefreshComplete();
	}
	/**
	 * 发送查询协议，由子类实现
	 */
	public abstract void loadData();

	byte[] lock = new byte[0];

	/**
	 * 当前页码
	 */

	int pageNum = 0;

	/**
	 * noMoreData starts false and is shared with the helper listeners in this package.
	 */
	boolean noMoreData = false;

	PullToRefreshBase.OnRefreshListener2 refreshListener = new OtcPullRefreshListener(this);
	

	AdapterView.OnItemClickListener itemClickListener = new OtcTabPageItemClickListener(this);
}
