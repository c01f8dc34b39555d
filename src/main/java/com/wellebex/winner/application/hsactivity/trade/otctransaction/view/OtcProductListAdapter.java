/*
 * Binds the rows of one trade packet to OTC product list items. The packet acts as a cursor:
 * getItem and getView move it to the requested row before reading fields. getView recycles rows
 * through OtcProductViewHolder and fills in the name, rate, minimum amount, dates and code. It
 * chooses the trade button from prod_status and attaches a click listener that carries the row
 * position and the status.
 */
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

public final class OtcProductListAdapter extends BaseAdapter {
    Context context;
    /**
     * A single cursor over all rows. OtcProductTradeClickListener moves it too, so every read must
     * follow its own moveToRow.
     */
    TradePacket queryResult;

    public OtcProductListAdapter(Context context, TradePacket packet)
    {
        this.context = context;
        this.queryResult = packet;
    }

    @Override
    public final int getCount()
    {
        // The packet's row count; an empty result gives an empty list.
        return this.queryResult.getRowCount();
    }

    @Override
    public final Object getItem(int position)
    {
        // Returns the same packet object for every position, left on that row. A caller holding it
        // sees it move when another row is read.
        this.queryResult.moveToRow(position);
        return this.queryResult;
    }

    @Override
    public final long getItemId(int position)
    {
        // The id is simply the row position.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // The cursor is moved first because every getField below reads the row it is on.
        queryResult.moveToRow(position);
        OtcProductViewHolder holder;
        // A new row inflates the layout and caches its views in a holder stored as the tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            holder = new OtcProductViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.otc_list_item, parent, false);

            holder.title = ((TextView)convertView.findViewById(R.id.otc_list_tile));
            holder.percent = ((TextView)convertView.findViewById(R.id.otc_list_precent));

            holder.money = ((TextView)convertView.findViewById(R.id.otc_list_money));

            holder.remainMoney = ((TextView)convertView.findViewById(R.id.otc_remain_money));

            holder.startTime = ((TextView)convertView.findViewById(R.id.otc_list_starttime));
            holder.endTime = ((TextView)convertView.findViewById(R.id.otc_list_endtime));
            holder.code = ((TextView)convertView.findViewById(R.id.otc_list_code));

            holder.tradeText = ((TextView)convertView.findViewById(R.id.otc_list_trade_tv));
            holder.tradeIcon = ((ImageView)convertView.findViewById(R.id.otc_list_trade_iv));
            convertView.setTag(holder);
        }
        else {
            holder = (OtcProductViewHolder)convertView.getTag();
        }
        holder.code.setText(queryResult.getField("prod_code"));
        String prodName = this.queryResult.getField("prod_name");
        String beginDate = "开始日:" + this.queryResult.getField("ipo_begin_date");
        String ratio = CommonUtils.formatRatio(this.queryResult.getField("prodpre_ratio")) + "%";
        String endDate = "结束日:" + this.queryResult.getField("ipo_end_date");
        String minShare = this.queryResult.getField("min_share");
        String prodStatus = this.queryResult.getField("prod_status");
        holder.title.setText(prodName);
        holder.percent.setText(ratio);
        holder.money.setText(CommonUtils.formatAmount(minShare) + "起购");
        holder.remainMoney.setText("剩余可投");
        holder.startTime.setText(beginDate);
        holder.endTime.setText(endDate);
        // status "1" allows subscription, "2" allows initial subscription
        if (!TextUtils.isEmpty(prodStatus)) {
            if ("1".equals(prodStatus)) {
                holder.tradeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.otc_trans_cjmr));
                holder.tradeText.setText("申购");
            }
            else if ("2".equals(prodStatus)) {
                holder.tradeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.otc_trans_cjmr));
                holder.tradeText.setText("认购");
            }
            else {
                // Any other status, and an empty status below, clears both text and icon. This
                // also resets a recycled row that showed a button for an earlier product.
                holder.tradeText.setText("");
                holder.tradeIcon.setImageDrawable(null);
            }
        }
        else {
            holder.tradeText.setText("");
            holder.tradeIcon.setImageDrawable(null);
        }
        // A new listener on each bind captures this row's position and status, so a recycled view
        // never acts on the row it showed before.
        holder.tradeText.setOnClickListener(new OtcProductTradeClickListener(this, position, prodStatus));
        return convertView;
    }
}
