/*
 * Opens StockNetVote for the tapped meeting row. The row's tag selects that row in the meeting
 * screen's shared voteData packet, and then that row's fields are copied into the intent extras.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Intent;
import android.view.View;

import com.wellebex.sdk.common.business.packet.TradePacket;

/**
 * 点击会议：打开该会议的网络投票。
 */
final class MeetingItemClickListener implements View.OnClickListener {
	final StockVoteMeeting meeting;

	MeetingItemClickListener(final StockVoteMeeting m) {
		meeting = m;
	}

	@Override
	public void onClick(View v) {
		TradePacket data = meeting.voteData;
		// The tag must be an Integer row index, and the row is set before the getString calls that
		// read the meeting fields.
		data.setRowIndex(((Integer) v.getTag()).intValue());
		Intent intent = new Intent(meeting, StockNetVote.class);
		intent.putExtra("meeting_seq", data.getString("meeting_seq"));
		intent.putExtra("meeting_name", data.getString("meeting_name"));
		// Joins the two dates into one period, such as "begin 至 end".
		intent.putExtra("time", data.getString("begin_date") + " 至 " + data.getString("end_date"));
		intent.putExtra("exchange_type", data.getString("exchange_type"));
		intent.putExtra("stock_code", data.getString("stock_code"));
		meeting.startActivity(intent);
	}
}
