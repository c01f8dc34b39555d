/*
 * List adapter over a trade query result. setData walks every record, skips those whose filter-key
 * value also appears in the filter packet, and keeps the row numbers of the shown records. Each
 * list position maps through that list to a record. getView reuses or creates a row view of the
 * given class and hands it the whole result with the row number, button listener and button text.
 * setFilterPacket must come before setData for the filter to apply.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.sdk.common.business.packet.BusinessPacket;
import com.wellebex.sdk.common.business.packet.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonFliterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易列表的行：应答的每条记录一行 T，过滤包中已有 key 值的记录不显示。
 */
public class TradeListAdapter<T extends SixTradeButtonFliterView> extends BaseAdapter {

	private final Context context;
	private final Class<T> viewClass;
	/** 显示的记录在应答中的行号 */
	private final List<Integer> rows = new ArrayList<Integer>();
	private TradeQuery data;
	private BusinessPacket filterPacket;
	private String filterKey;
	private View.OnClickListener listener;
	private String funcName;

	public TradeListAdapter(Context context, Class<T> viewClass) {
		this.context = context;
		this.viewClass = viewClass;
	}

	public void setFilterPacket(BusinessPacket packet, String key) {
		filterPacket = packet;
		filterKey = key;
	}

	public void setData(TradeQuery result, View.OnClickListener buttonListener) {
		setData(result, buttonListener, null);
	}

	public void setData(TradeQuery result, View.OnClickListener buttonListener, String buttonText) {
		data = result;
		listener = buttonListener;
		funcName = buttonText;
		rows.clear();
		for (int i = 0; i < result.getRowCount(); i++) {
			// setIndex moves the result's cursor, so after the loop it rests on the last record;
			// row views get their row number explicitly.
			result.setIndex(i);
			if (!isFiltered(result)) {
				rows.add(i);
			}
		}
		notifyDataSetChanged();
	}

	private boolean isFiltered(TradeQuery result) {
		// Records with an empty key value are never filtered out.
		if (filterPacket == null || result.getString(filterKey).length() == 0) {
			return false;
		}
		// Scans every filter row for each record and moves the filter packet's cursor as it goes.
		for (int i = 0; i < filterPacket.getRowCount(); i++) {
			filterPacket.setIndex(i);
			if (result.getString(filterKey).equals(filterPacket.getString(filterKey))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		// Both the item and the id are the record's row in the result. For example, position 0 is
		// row 2 when rows 0 and 1 were filtered out.
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return rows.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T view;
		if (viewClass.isInstance(convertView)) {
			view = viewClass.cast(convertView);
		} else {
			try {
				// The view class needs a public constructor taking only a Context; any reflection
				// failure is rethrown as IllegalStateException.
				view = viewClass.getConstructor(Context.class).newInstance(context);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		view.setData(data, rows.get(position), listener, funcName);
		return view;
	}
}
