/*
 * Lists vote meetings. On creation it sends a single query for up to 1000 rows starting at
 * position "0", and MeetingQueryCallback, held in networkCallback, receives the reply. The static
 * showMeetingList turns each row stored in voteData into a clickable list item. The query packet
 * depends on the activity id and on the configured vote type, and the vote type also decides
 * whether an item shows the company name or the stock name. Each item carries its row index as its
 * tag, so the one shared click listener can tell the rows apart.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.busi.packet.trade.vote.MeetingQueryPacket;
import com.wellebex.sdk.common.busi.packet.trade.vote.VoteQueryPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trade.views.SingleDateSearchView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;

public class StockVoteMeeting extends TradeAbstractActivity {

	LinearLayout listLayout;
	private SingleDateSearchView dateSearchView;
	/**
	 * "0" selects the meeting query and company names, and any other value selects the vote query
	 * and stock names. onWellebexCreate overwrites this default from the configuration.
	 */
	String voteType = "0";
	/**
	 * Rows to render. showMeetingList moves the packet's row cursor, so once rendering ends the
	 * cursor rests on the last row.
	 */
	TradePacket voteData;
	/**
	 * One listener is shared by every item, and items are told apart only by their Integer tag.
	 */
	View.OnClickListener itemClickListener = new MeetingItemClickListener(this);

	// 将查询到的会议逐条加入列表
	static void showMeetingList(StockVoteMeeting meeting) {
		// Zero rows produce only a toast and leave the list untouched.
		if (meeting.voteData.getRowCount() <= 0) {
			CommonUtils.showToast("无可投票信息");
		} else {
			LayoutInflater inflater = (LayoutInflater) meeting.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for (int i = 0; i < meeting.voteData.getRowCount(); i++) {
				// Points the packet's cursor at row i, so every getString call below reads that
				// row.
				meeting.voteData.setRowIndex(i);
				LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.stock_vote_meeting_list_item, null);
				TextView infoView = (TextView) itemLayout.findViewById(R.id.vote_info);
				TextView statusView = (TextView) itemLayout.findViewById(R.id.vote_status);
				TextView codeNameView = (TextView) itemLayout.findViewById(R.id.vote_code_name);
				TextView timeView = (TextView) itemLayout.findViewById(R.id.vote_time);
				infoView.setText(meeting.voteData.getString("meeting_name"));
				String dealStatus = meeting.voteData.getString("deal_status");
				// The status badge appears only when deal_status is present. "0" shows the voted
				// text on grey, and any other value shows the not-voted text on the layout's own
				// background.
				if (!CommonUtils.isEmpty(dealStatus)) {
					statusView.setVisibility(View.VISIBLE);
					String statusText;
					if (dealStatus.equals("0")) {
						statusView.setBackgroundColor(0xFFA5A5A5);
						statusText = "已投票";
					} else {
						statusText = "未投票";
					}
					statusView.setText(statusText);
				}
				if (meeting.voteType.equals("0")) {
					codeNameView.setText(meeting.voteData.getString("stock_code") + "  " + meeting.voteData.getString("company_name"));
				} else {
					codeNameView.setText(meeting.voteData.getString("stock_code") + "  " + meeting.voteData.getString("stock_name"));
				}
				timeView.setText(meeting.voteData.getString("begin_date") + " 至 " + meeting.voteData.getString("end_date"));
				// The row index stored here is how the shared listener finds which voteData row
				// was tapped.
				itemLayout.setTag(Integer.valueOf(i));
				itemLayout.setOnClickListener(meeting.itemClickListener);
				// Items are appended to whatever listLayout already holds; nothing clears it
				// first.
				meeting.listLayout.addView(itemLayout);
			}
		}
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.stock_vote_meeting_activity);

		voteType = AppContext.getInstance().getConfig().getValue("trade_net_vote_type");
		listLayout = (LinearLayout) findViewById(R.id.vote_meeting_layout);
		dateSearchView = (SingleDateSearchView) findViewById(R.id.date_search);

		// Under this activity id the vote query is sent whatever voteType says. The date search
		// view is hidden in both branches.
		if ("1-21-4-36-1".equals(this.getActivityId())){
			dateSearchView.setVisibility(View.GONE);
			dateSearchView.setFocusable(true);
			dateSearchView.setFocusableInTouchMode(true);
			dateSearchView.requestFocus();
			VoteQueryPacket request = new VoteQueryPacket();
			request.setField("position_str", "0");
			request.setField("request_num", "1000");
			TradeNetworkSender.sendRequest(request, networkCallback);
		}else{
			dateSearchView.setVisibility(View.GONE);
			TradePacket request = null;
			// Otherwise the packet type follows voteType: "0" queries meetings and anything else
			// queries votes. Both ask for up to 1000 rows from position "0".
			if (voteType.equals("0")) {
				request = new MeetingQueryPacket();
			} else {
				request = new VoteQueryPacket();
			}
			request.setField("position_str", "0");
			request.setField("request_num", "1000");

			TradeNetworkSender.sendRequest(request, networkCallback);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Field initializers run when the object is constructed, before onWellebexCreate. So this
	 * callback already exists when the query is sent, even though it is declared last.
	 */
	private NetworkResponseListener networkCallback = new MeetingQueryCallback(this);
}
