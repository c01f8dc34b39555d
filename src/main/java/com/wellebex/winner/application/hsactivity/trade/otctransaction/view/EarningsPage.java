/*
 * An earnings-query tab on OTCBaseTabPage. loadData sends a 5003/10400 request positioned by
 * queryParam. handleResponse wraps the reply body in dataPacket before the base class trims it and
 * shows it.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.views.tab.TabSwitchListener;

/**
 * 收益查询
 * 
 */
public class EarningsPage extends OTCBaseTabPage {

	public EarningsPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EarningsPage(Context context, TabSwitchListener tabSwitchListener) {
		super(context, tabSwitchListener);
	}

	/**
	 * @see OTCBaseTabPage#loadData()
	 */
	@Override
	public final void loadData() {		
		TradePacket packet = new TradePacket(
				5003, 10400);
		// The base class sets queryParam to "" on every show, so the first request of each visit
		// sends an empty position_str.
		packet.setValue("position_str", queryParam);
		packet.setValue("request_num", "10000");
		TradeNetworkSender.sendHandlerRequest(packet, handler);
	}

	@Override
	protected final void handleResponse(NetworkEvent result) {
		// dataPacket must be assigned before super.handleResponse runs, because that method reads
		// its row count and rows.
		dataPacket = new TradePacket(result.getMessageBody());
		super.handleResponse(result);
	}
}
