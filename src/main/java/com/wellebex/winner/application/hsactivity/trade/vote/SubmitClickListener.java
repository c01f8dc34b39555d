/*
 * Builds the ballot from the motion views in choiceContainer and submits it for the activity's
 * meetingSeq, unless a motion reports an error.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;

import com.wellebex.winner.util.CommonUtils;

/**
 * Joins the answers of every motion into batch_info and sends the ballot; the first unanswered
 * motion stops it with its error text.
 */
final class SubmitClickListener implements View.OnClickListener {
    final StockNetVote activity;

    SubmitClickListener(StockNetVote a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        StringBuilder batchInfo = new StringBuilder();
        // Children that are not VoteGroup views are skipped; if there are none, an empty
        // batch_info is submitted.
        for (int i = 0; i < activity.choiceContainer.getChildCount(); i++) {
            View child = activity.choiceContainer.getChildAt(i);
            if (child instanceof VoteGroup) {
                String selection = ((VoteGroup) child).getSelection();
                // A leading "*" marks a valid answer; anything else is error text, which is shown
                // as a toast, and the whole submit stops.
                if (!selection.startsWith("*")) {
                    CommonUtils.showToast(selection);
                    return;
                }
                // Drops the marker and appends the rest, e.g. "*1,1;" then "*2,3;" gives
                // "1,1;2,3;".
                batchInfo.append(selection.substring(1));
            }
        }
        activity.submitVote(activity.meetingSeq, batchInfo.toString());
    }
}
