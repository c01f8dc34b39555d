package com.wellebex.winner.trade.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 带列标题的查询列表，行由 TitleListAdapter 生成。点击一行或行内的操作按钮都告诉 ListItemClickListener。
 */
public class TitleListView extends ListView implements AdapterView.OnItemClickListener {
    ListItemClickListener itemClickListener;

    public TitleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(this);
    }

    public void setItemClickListener(ListItemClickListener listener) {
        itemClickListener = listener;
    }

    /** 全部行一次返回，没有下一页，滚动到底部不需要加载 */
    public void setScrollListener(ListScrollListener listener) {
    }

    public void setListAdapter(TitleListAdapter adapter) {
        setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemAction(position, 0);
        }
    }
}
