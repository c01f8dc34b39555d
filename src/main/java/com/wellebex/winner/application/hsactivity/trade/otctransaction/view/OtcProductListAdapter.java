package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.CommonUtils;

/**
 * Adapter over one TradePacket with a single row cursor. Every read moves the cursor first, so
 * fields must be read right after moveToRow.
 */
public final class OtcProductListAdapter extends BaseAdapter {
    Context context;
    TradePacket queryResult;

    public OtcProductListAdapter(Context context, TradePacket packet)
    {
        this.context = context;
        this.queryResult = packet;
    }

    @Override
    public final int getCount()
    {
        // An empty packet shows an empty list.
        return this.queryResult.getRowCount();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        // Returns the same packet object each time, positioned at the row. Callers must read
        // fields before anything else moves the cursor.
        this.queryResult.moveToRow(paramInt);
        return this.queryResult;
    }

    @Override
    public final long getItemId(int paramInt)
    {
        // The position doubles as the id, so ids are not stable when the packet is swapped.
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        // The cursor must move before any getField below, or a recycled view shows another row's
        // data.
        queryResult.moveToRow(paramInt);
        OtcProductViewHolder localOtcProductViewHolder;
        // findViewById runs once per inflated view, and the holder is reused through the tag.
        if (paramView == null) {
            localOtcProductViewHolder = new OtcProductViewHolder(this);
            paramView = LayoutInflater.from(this.context).inflate(R.layout.otc_list_item, paramViewGroup, false);

            localOtcProductViewHolder.title = ((TextView)paramView.findViewById(R.id.otc_list_tile));
            localOtcProductViewHolder.percent = ((TextView)paramView.findViewById(R.id.otc_list_precent));

            localOtcProductViewHolder.money = ((TextView)paramView.findViewById(R.id.otc_list_money));

            localOtcProductViewHolder.remainMoney = ((TextView)paramView.findViewById(R.id.otc_remain_money));

            localOtcProductViewHolder.startTime = ((TextView)paramView.findViewById(R.id.otc_list_starttime));
            localOtcProductViewHolder.endTime = ((TextView)paramView.findViewById(R.id.otc_list_endtime));
            localOtcProductViewHolder.code = ((TextView)paramView.findViewById(R.id.otc_list_code));

            localOtcProductViewHolder.tradeText = ((TextView)paramView.findViewById(R.id.otc_list_trade_tv));
            localOtcProductViewHolder.tradeIcon = ((ImageView)paramView.findViewById(R.id.otc_list_trade_iv));
            paramView.setTag(localOtcProductViewHolder);
        }
        else {
            localOtcProductViewHolder = (OtcProductViewHolder)paramView.getTag();
        }
        localOtcProductViewHolder.code.setText(queryResult.getField("prod_code"));
        String str1 = this.queryResult.getField("prod_name");
        String str2 = "开始日:" + this.queryResult.getField("ipo_begin_date");
        String str3 = CommonUtils.formatRatio(this.queryResult.getField("prodpre_ratio")) + "%";
        String str4 = "结束日:" + this.queryResult.getField("ipo_end_date");
        String str5 = this.queryResult.getField("min_share");
        String str6 = this.queryResult.getField("prod_status");
        localOtcProductViewHolder.title.setText(str1);
        localOtcProductViewHolder.percent.setText(str3);
        localOtcProductViewHolder.money.setText(CommonUtils.formatAmount(str5) + "起购");
        localOtcProductViewHolder.remainMoney.setText("剩余可投");
        localOtcProductViewHolder.startTime.setText(str2);
        localOtcProductViewHolder.endTime.setText(str4);
        // status "1" allows subscription, "2" allows initial subscription
        if (!TextUtils.isEmpty(str6)) {
            if ("1".equals(str6)) {
                localOtcProductViewHolder.tradeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.otc_trans_cjmr));
                localOtcProductViewHolder.tradeText.setText("申购");
            }
            else if ("2".equals(str6)) {
                localOtcProductViewHolder.tradeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.otc_trans_cjmr));
                localOtcProductViewHolder.tradeText.setText("认购");
            }
            else {
                localOtcProductViewHolder.tradeText.setText("");
                localOtcProductViewHolder.tradeIcon.setImageDrawable(null);
            }
        }
        else {
            localOtcProductViewHolder.tradeText.setText("");
            localOtcProductViewHolder.tradeIcon.setImageDrawable(null);
        }
        // A new listener is set on every bind with this position and status, so a recycled row
        // trades the product it now shows.
        localOtcProductViewHolder.tradeText.setOnClickListener(new OtcProductTradeClickListener(this, paramInt, str6));
        return paramView;
    }
}
