/*
 * Shows the holdings screen as a ViewPager whose pages come from pageViews, which here holds a
 * single NetWorthPage. HoldPagerAdapter adds and removes those same View instances rather than
 * creating new ones. onResume refreshes the page each time the screen returns.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.NetWorthPage;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓页面
 */
public class OtcTransactionHoldPageActivity extends TradeAbstractActivity {

	private int currentPage = 0;

	private ViewPager viewPager;

	List<View> pageViews;
	private NetWorthPage netWorthPage;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);

		setContentView(R.layout.otc_trans_quote_main_activity);
		viewPager = (ViewPager) findViewById(R.id.hs_view_page);
		pageViews = new ArrayList<>();
		netWorthPage = new NetWorthPage(this);
		pageViews.add(netWorthPage);
		viewPager.setAdapter(new HoldPagerAdapter());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the holdings are re-queried and not only shown
		// once at creation.
		netWorthPage.refresh();
	}

	/**
	 * ViewPager的分页适配器
	 */
	private class HoldPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// instantiateItem returns the page view itself as the key, so an identity check is
			// enough.
			return view == obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the kept view; it stays in pageViews and is added again when the pager
			// returns to that position.
			container.removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = pageViews.get(position);
			container.addView(v);
			return v;
		}
	}
}
