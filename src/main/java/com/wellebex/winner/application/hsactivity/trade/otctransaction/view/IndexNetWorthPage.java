/*
 * A per-ten-thousand earnings tab that sends the same 5003/10400 request as EarningsPage but with
 * income_type "3", a fixed position_str of "20", an empty prod_code and up to 2000 rows. It
 * ignores queryParam.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.network.TradeNetworkSender;

/**
 * 万份收益查询
 * 
 */
public class IndexNetWorthPage extends OTCBaseTabPage {

	public IndexNetWorthPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @see OTCBaseTabPage
	 */
	@Override
	public final void loadData() {

		TradePacket packet = new TradePacket(
				5003, 10400);
		packet.setValue("income_type", "3");
		packet.setValue("position_str", "20");
		packet.setValue("prod_code", "");
		packet.setValue("request_num", "2000");
		TradeNetworkSender.sendHandlerRequest(packet, handler);
	}

	@Override
	protected final void handleResponse(NetworkEvent result) {
		// The reply must be stored in dataPacket before the base handler reads its row count.
		dataPacket = new TradePacket(result.getMessageBody());
		super.handleResponse(result);
	}
}
