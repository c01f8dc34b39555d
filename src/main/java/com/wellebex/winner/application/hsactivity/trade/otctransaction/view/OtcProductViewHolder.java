/*
 * Caches the views of one inflated product row so a recycled row can skip findViewById. The
 * adapter fills these fields once and rebinds their content in every getView.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.widget.ImageView;
import android.widget.TextView;

final class OtcProductViewHolder
{
    TextView code;
    TextView endTime;
    TextView money;
    TextView percent;
    TextView remainMoney;
    TextView startTime;
    TextView title;
    ImageView tradeIcon;
    TextView tradeText;
    final OtcProductListAdapter adapter;

    OtcProductViewHolder(OtcProductListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
