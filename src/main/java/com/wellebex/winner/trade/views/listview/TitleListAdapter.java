package com.wellebex.winner.trade.views.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeQueryItem;
import com.wellebex.winner.trade.query.ColumnTitles;

import java.util.ArrayList;
import java.util.List;

/**
 * 每行按列显示“标题：值”，每行 columnsPerLine 列，其后是该行的操作按钮。
 */
public class TitleListAdapter extends BaseAdapter {
    private final Context context;
    private List<TradeQueryItem> items = new ArrayList<>();
    private ColumnTitles titles;
    private int columnsPerLine = 1;

    public TitleListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TradeQueryItem> items) {
        this.items = items;
    }

    public void setTitles(ColumnTitles titles) {
        this.titles = titles;
    }

    public void setColumnsPerLine(int columnsPerLine) {
        this.columnsPerLine = Math.max(columnsPerLine, 1);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(16, 12, 16, 12);
        LinearLayout line = null;
        for (int column = 0; column < titles.getTitleCount(); column++) {
            if (column % columnsPerLine == 0) {
                line = new LinearLayout(context);
                row.addView(line);
            }
            TextView cell = new TextView(context);
            cell.setText(titles.getTitle(column) + "：" + items.get(position).getValue(column));
            line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        String[] actions = titles.getActions();
        for (int i = 0; i < actions.length; i++) {
            final int actionIndex = i + 1;
            TextView button = new TextView(context);
            button.setText(actions[i]);
            button.setTextColor(Color.RED);
            button.setPadding(0, 8, 0, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListItemClickListener listener = ((TitleListView) parent).itemClickListener;
                    if (listener != null) {
                        listener.onItemAction(position, actionIndex);
                    }
                }
            });
            row.addView(button);
        }
        return row;
    }
}
