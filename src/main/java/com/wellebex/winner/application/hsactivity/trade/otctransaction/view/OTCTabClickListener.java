/*
 * Switches tabs when a title is tapped: the index comes from the Integer tag set in setTabTitles,
 * the pager jumps there without animation, and the underline follows. Taps do nothing until
 * setViewPager is called.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.view.View;
import android.widget.TextView;

final class OTCTabClickListener implements View.OnClickListener {
	final OTCUnderlineTabView tabView;

	OTCTabClickListener(OTCUnderlineTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public final void onClick(View v) {
		int index = ((Integer) ((TextView) v).getTag()).intValue();
		if (tabView.viewPager != null) {
			tabView.viewPager.setCurrentItem(index, false);
			tabView.selectTab(index);
		}
	}
}
