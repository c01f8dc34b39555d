/*
 * On a successful meeting query, wraps the reply body in a new TradePacket, stores it as the
 * meeting screen's voteData and redraws the list.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.os.Message;

import com.wellebex.api.comm.net.event.ResponseMessage;
import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.util.NetworkResponseListener;

/**
 * 会议查询的应答：列出可投票的会议；失败时由基类提示错误信息。
 */
final class MeetingQueryCallback extends NetworkResponseListener {
	final StockVoteMeeting meeting;

	MeetingQueryCallback(final StockVoteMeeting m) {
		meeting = m;
	}

	@Override
	public void onResponse(Message msg) {
		// This is assigned before showMeetingList runs and replaces any earlier packet, so later
		// row taps index the new rows.
		meeting.voteData = new TradePacket(((ResponseMessage) msg.obj).getMessageBody());
		StockVoteMeeting.showMeetingList(meeting);
	}
}
