/*
 * Negative-button handler for the confirmation dialog. It only closes the dialog, so the prepared
 * request is dropped and nothing is sent.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DialogDismissListener implements OnClickListener{
			final VotePsdActivity activity;

			DialogDismissListener(final VotePsdActivity a) {
				this.activity = a;
			}

			@Override
			public final void onClick(final DialogInterface dialog,
					final int which) {
				dialog.dismiss();
			}
		}
