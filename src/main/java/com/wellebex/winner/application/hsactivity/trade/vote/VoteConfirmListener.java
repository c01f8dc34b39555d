/*
 * Positive-button handler of the confirmation dialog. It sends the prepared vote-password request
 * and keeps the returned request id in one of two activity fields.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.wellebex.sdk.common.busi.packet.trade.vote.VotePasswordPacket;
import com.wellebex.winner.network.TradeNetworkSender;

final class VoteConfirmListener implements OnClickListener{
			final VotePsdActivity activity;
			final String market;
			final VotePasswordPacket request;

			VoteConfirmListener(final VotePsdActivity a, final String m, VotePasswordPacket r) {
				activity = a;
				market = m;
				request = r;
			}

			@Override
			public final void onClick(final DialogInterface dialog,
					final int which) {
				// "1" stores the id in shRequestId and "2" in szRequestId, while any other code
				// sends nothing. VotePsdActivity passes its business code, which is always "1" or
				// "2".
				if ("1".equals(market))
					activity.shRequestId = TradeNetworkSender.sendRequest(
							request, activity.networkCallback);
				else if ("2".equals(market))
					activity.szRequestId = TradeNetworkSender.sendRequest(
							request, activity.networkCallback);
			}
		}
