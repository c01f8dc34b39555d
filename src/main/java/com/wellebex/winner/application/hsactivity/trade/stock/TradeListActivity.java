/*
 * A base activity for list screens. Every network reply arrives on a main-looper Handler: errors
 * show dialog 3, replies to functionId become the list, and any other reply goes to
 * handleResponse. The list is built through handleResult, then handleDefaultResult, then a
 * TradeListAdapter whose row class is read from the subclass's type argument. The first request is
 * posted, so it runs after onWellebexCreate returns. Subclasses override requestData, the row
 * button hooks and handleResponse.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.trade.TradeQuery;
import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.application.hsactivity.base.adapter.TradeListAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonFliterView;
import com.wellebex.winner.trades.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 交易列表界面（布局 trade_withdraw_activity）：功能号 functionId 的应答为列表，每条记录一行 T，
 * 行按钮的文字与监听由 getFuncName / getButtonClickListener 给出；其它功能号的应答交给
 * handleResponse。应答出错时提示其 error_info。子类在 onWellebexCreate 中先设 functionId、
 * emptyMessage 与布局再调用本类；建立后第一次查询 requestData。
 */
public abstract class TradeListActivity<T extends SixTradeButtonFliterView> extends TradeAbstractActivity {

	/**
	 * Replies carrying this function id are treated as the list; it must be set before the first
	 * reply arrives.
	 */
	protected int functionId;
	protected String emptyMessage;
	protected String activityId;
	protected boolean showOkButton;
	/** 行按钮先经确认框（getPositiveButtonOnClickListener / getNegativeButtonOnClickListener） */
	public boolean showConfirmDialog;
	/** 最近一次列表应答 */
	public TradeQuery listResponse;
	/**
	 * Bound to the main looper, so dialogs and list updates run on the UI thread whichever thread
	 * posts the message.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			NetworkEvent event = (NetworkEvent) msg.obj;
			dismissProgressDialog();
			// The error check comes first, so an error on any function id shows the dialog and
			// never reaches the list or handleResponse.
			if (!"0".equals(event.getErrorNo())) {
				// The message is stored before showDialog, because the dialog reads it from this
				// field.
				WaringDialogMessage = event.getErrorInfo();
				showDialog(3);
			} else if (event.getFunctionId() == functionId) {
				matchFundCompanies(event.getMessageBody(), functionId);
			} else {
				handleResponse(event.getMessageBody(), event.getFunctionId());
			}
		}
	};
	private ListView listView;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		listView = (ListView) findViewById(R.id.trade_list);
		// Posted rather than called directly, so the first query runs after onWellebexCreate and
		// the subclass setup that follows it have finished.
		handler.post(new Runnable() {
			@Override
			public void run() {
				requestData();
			}
		});
	}

	/** 发出列表查询 */
	protected boolean requestData() {
		// The default sends nothing and reports false.
		return false;
	}

	/** 列表应答 */
	protected void matchFundCompanies(byte[] data, int funcId) {
		// Kept in listResponse so later code can read the last list.
		listResponse = new TradeQuery(data);
		listResponse.setFunctionId(funcId);
		handleResult(listResponse);
	}

	protected void handleResult(TradeQuery result) {
		handleDefaultResult(result);
	}

	protected void handleDefaultResult(TradeQuery result) {
		// The row class may be null when getCompanyList cannot resolve it.
		TradeListAdapter<T> adapter = new TradeListAdapter<T>(this, getCompanyList());
		adapter.setData(result, getButtonClickListener(), getFuncName());
		showResultDialog(adapter);
	}

	/** 列表之外的应答 */
	protected void handleResponse(byte[] data, int functionId) {
	}

	/** 显示列表，没有记录时显示 emptyMessage */
	protected void showResultDialog(TradeListAdapter<?> adapter) {
		TextView empty = (TextView) findViewById(R.id.trade_list_empty);
		empty.setText(emptyMessage);
		// The empty view is set before the adapter, so a reply with no rows shows emptyMessage at
		// once.
		listView.setEmptyView(empty);
		listView.setAdapter(adapter);
	}

	/** 行视图的类（本类的类型参数），取不到时为null */
	@SuppressWarnings("unchecked")
	protected Class<T> getCompanyList() {
		// Works only on the direct superclass. class A extends TradeListActivity<RowView> gives
		// RowView.class, but class B extends A has the plain superclass A and so gets null.
		Type type = getClass().getGenericSuperclass();
		return type instanceof ParameterizedType
				? (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0] : null;
	}

	/** 过滤按钮，本界面没有时为null */
	protected View.OnClickListener getFilterButton() {
		return null;
	}

	public String getFuncName() {
		return null;
	}

	public View.OnClickListener getButtonClickListener() {
		return null;
	}

	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return null;
	}

	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return null;
	}
}
