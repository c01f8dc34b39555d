/*
 * Screen that shows a risk level and an explanatory notice. It loads the layout, keeps the views
 * and the notice template, wires the help button, then sends a trade request whose reply
 * AdequacyQueryHandler handles with this activity. The title always comes from a fixed string,
 * ignoring any title extra.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;

/**
 * 风险等级查询：显示客户的风险等级与评估有效期（415），可重新评估。
 */
public class STAdequacyQuery extends TradeAbstractActivity {
	TextView riskLevelNameView;
	TextView noticeView;
	/** 告知内容，{corpEndDate} 由 415 应答的有效截止日填充 */
	String noticeHtml;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.adequacy_query_activity);
		riskLevelNameView = (TextView) findViewById(R.id.risk_level_name);
		noticeView = (TextView) findViewById(R.id.adequacy_notice);
		noticeHtml = getString(R.string.adequacy_query_notice);
		findViewById(R.id.adequacy_help).setOnClickListener(new AdequacyHelpListener(this));
		TradeNetworkSender.send(new TradePacket(103, 415), new AdequacyQueryHandler(this));
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.adequacy_query);
	}
}
