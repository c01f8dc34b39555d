/*
 * Handles the function 415 reply on the adequacy query screen. It reads the level name and end
 * date from the packet, shows the name, and fills the date into the screen's notice template
 * before rendering that template as HTML. A null event or a reply with any other function id is
 * ignored, and errors do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.os.Message;
import android.text.Html;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;

/**
 * 适当性查询的Handler (功能号: 415)
 */

final class AdequacyQueryHandler extends NetworkResponseListener {

	final STAdequacyQuery query;

	AdequacyQueryHandler(STAdequacyQuery adequacyQuery) {
		query = adequacyQuery;
	}
	/**
	 * 当数据包接收成功后回调
	 * 
	 */
	@Override
    public final void onResponse(Message message) {
		// message.obj 返回结果
		NetworkEvent resp = (NetworkEvent) message.obj;
		if (resp == null || 415 != resp.getFunctionId()) {
			return;
		}
		TradePacket adequacyQueryResult = new TradePacket(resp.getMessageBody());
		String corp_end_date = adequacyQueryResult.getFieldValue("corp_end_date");
		String corp_risk_level_name = adequacyQueryResult.getFieldValue("corp_risk_level_name");

		query.riskLevelNameView.setText(corp_risk_level_name);
		// The template holds {corpEndDate} until a 415 reply arrives and the date is filled in as
		// yyyy.MM.dd. After the replace the placeholder is gone, so a later reply leaves the
		// notice text unchanged.
		query.noticeHtml = query.noticeHtml.replace("{corpEndDate}", CommonUtils.formatDate(corp_end_date, "yyyy.MM.dd"));
		query.noticeView.setText(Html.fromHtml(query.noticeHtml));
	}

	@Override
	public final void onError() {

	}
}
