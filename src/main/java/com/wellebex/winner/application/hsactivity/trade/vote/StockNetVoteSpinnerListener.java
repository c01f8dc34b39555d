/*
 * Stock spinner listener for StockNetVote. Each selection clears the stored meeting sequence and
 * requests the vote codes for the chosen stock under the meeting sequence that the intent carries.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class StockNetVoteSpinnerListener implements
			OnItemSelectedListener
	{
	final StockNetVote owner;
		
		StockNetVoteSpinnerListener(final StockNetVote vote) {
			this.owner = vote;
		}

		@Override
		public final void onItemSelected(final AdapterView<?> parent, final View view,
				final int position, final long id) {
			owner.meetingSeq = "";
			String stockCode = owner.stockCodeSpinner.getSelectedItem().toString();
			// The stock code is the second colon-separated part of the item text, so "A:600000"
			// sends "600000".
			owner.requestVoteCodesByStock(owner.getIntent().getStringExtra("meeting_seq"), stockCode.split(":")[1]);
			
		}

		@Override
		public final void onNothingSelected(final AdapterView<?> parent) {
		}
	}
