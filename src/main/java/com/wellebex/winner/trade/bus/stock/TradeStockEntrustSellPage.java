package com.wellebex.winner.trade.bus.stock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.wellebex.sdk.common.biz.packet.BasePacket;
import com.wellebex.sdk.common.biz.packet.quote.StockQuote;
import com.wellebex.sdk.common.biz.packet.quote.QuoteResult;
import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.items.TradePriceView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSHEntrustView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabSwitchListener;

/**
 * 股票委托页面的基类。子类建立布局（其中有委托视图 entrust_view 与价格栏 price_panel），
 * 每次显示时刷新页面并查询股东账号；输入代码后从行情应答中找出该股票，填入现价。
 * 委托应答、股东账号应答由本类分派，其余应答先交子类处理，子类未处理的作为行情保存。
 */
public abstract class TradeStockEntrustSellPage extends TabPage {
	protected TradeSHEntrustView entrustView;
	protected TradePriceView pricePanel;
	/** 当前代码的行情，找不到时为null */
	protected StockQuote stock;
	/** 委托应答的功能号 */
	protected int entrustFunctionId;
	/** 股东账号查询应答的功能号 */
	protected int queryFunctionId;
	/** 买卖方向 */
	protected String entrustDirection;
	/** 最近一次行情应答 */
	private byte[] quoteData;

	protected Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			onResponse((NetworkEvent) msg.obj);
		}
	};

	public TradeStockEntrustSellPage(Context context, TabSwitchListener switchListener) {
		super(context, switchListener);
	}

	@Override
	protected void initView() {
		initLayout();
		entrustView = (TradeSHEntrustView) findViewById(R.id.entrust_view);
		pricePanel = (TradePriceView) findViewById(R.id.price_panel);
		entrustView.attachPage(this);
		((EditText) findViewById(R.id.stock_code_edit)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				findStock(s.toString());
			}
		});
	}

	@Override
	protected void onPageShow() {
		super.onPageShow();
		refreshPage();
	}

	/** 刷新页面：查询股东账号 */
	protected void refreshPage() {
		queryStockAccount();
	}

	protected void setEntrustDirection(String direction) {
		entrustDirection = direction;
	}

	protected void sendEntrust(BasePacket packet) {
		sendPacket(packet);
	}

	/** 委托结束，成功时清除输入 */
	protected void onEntrustFinished(boolean success) {
		if (success) {
			unbindView();
		}
	}

	/** 从行情中找出代码对应的股票，显示其名称与现价 */
	private void findStock(String code) {
		stock = null;
		StockQuote quotes = new StockQuote(quoteData);
		for (int i = 0; i < quotes.getRowCount() && stock == null; i++) {
			quotes.setIndex(i);
			if (quotes.getCode().equals(code)) {
				stock = quotes;
			}
		}
		entrustView.setStock(stock);
		if (stock != null) {
			showErrorMessage(stock, new QuoteResult(quoteData));
		}
		onStockCodeChanged();
	}

	private void onResponse(NetworkEvent event) {
		if (event.getFunctionId() == entrustFunctionId) {
			handleEntrustResponse(event);
		} else if (event.getFunctionId() == queryFunctionId) {
			TradePacket reply = new TradePacket(event.getData());
			entrustView.setStockAccount(reply.getRowCount() > 0 ? reply.getField("stock_account") : "");
		} else if (!handleQueryResponse(event)) {
			quoteData = event.getData();
		}
	}

	/** 建立布局 */
	protected abstract void initLayout();

	/** 清除输入 */
	protected abstract void unbindView();

	/** 发出委托 */
	public abstract void queryStockInfo();

	protected abstract void queryStockAccount();

	protected abstract void sendPacket(BasePacket packet);

	/** 按价格查询可用数量 */
	protected abstract void submitSell(String price);

	/** 查询应答，已处理时返回true */
	protected abstract boolean handleQueryResponse(NetworkEvent packet);

	/** 代码改变后（股票已按行情确定） */
	protected abstract void onStockCodeChanged();

	/** 找到股票后显示行情应答的结果 */
	protected abstract void showErrorMessage(StockQuote pricer, QuoteResult response);

	protected abstract void handleEntrustResponse(NetworkEvent packet);
}
