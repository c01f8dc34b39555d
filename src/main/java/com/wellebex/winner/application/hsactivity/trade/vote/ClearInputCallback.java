/*
 * Dismiss callback for the success tip. When that tip closes, it empties the activity's check-code
 * field so the next request starts blank.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import com.wellebex.winner.CustomizedModule.HTZQ.widget.TipDialogListener;

/*
 * 清空校验码输入框
 */
final class ClearInputCallback implements TipDialogListener{
			final VoteNetCallback parent;

			ClearInputCallback(final VoteNetCallback v) {
				parent = v;
			}

			@Override
			public final void onDismiss() {
				parent.activity.checkCodeEdit.setText("");
			}
		}
