package com.wellebex.winner.trade.bus.stock;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.trade.model.TradeResult;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabSwitchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 撤单页：每次显示查询可撤委托并列出，点一行确认后撤单，撤单后重新查询。
 */
public class StockCancelTabPage extends TabPage {
	private final StockCancelPage page;
	private ListView listView;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			onResponse((NetworkEvent) msg.obj);
		}
	};

	public StockCancelTabPage(Context context, TabSwitchListener listener, StockCancelPage page) {
		super(context, listener);
		this.page = page;
	}

	@Override
	protected void initView() {
		inflate(getContext(), R.layout.trade_stock_cancel_layout, this);
		listView = (ListView) findViewById(R.id.cancel_list);
		listView.setEmptyView(findViewById(R.id.cancel_empty));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				CommonUtils.showConfirmDialog(getContext(), "撤单确认", (String) parent.getItemAtPosition(position),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								page.sendCancel(position, handler);
							}
						}, null, null);
			}
		});
	}

	@Override
	protected void onPageShow() {
		super.onPageShow();
		page.queryOrders(handler);
	}

	private void onResponse(NetworkEvent event) {
		TradeResult result = page.handleResponse(event);
		if (event.getFunctionId() != page.listConfig.getFunctionId()) {
			CommonUtils.showToast(result.getMessage());
			page.queryOrders(handler);
			return;
		}
		if (!result.isSuccess()) {
			CommonUtils.showToast(result.getMessage());
		}
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < page.dataset.getRowCount(); i++) {
			rows.add(page.listConfig.format(page.dataset, i));
		}
		listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
	}
}
