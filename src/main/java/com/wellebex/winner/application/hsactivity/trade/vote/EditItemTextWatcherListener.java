/*
 * Recomputes, on every text change in any row, the sum of the vote counts typed into all rows of
 * the shared parent group, and writes that sum into the parent's voted label.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import com.wellebex.winner.application.hsactivity.base.callback.TextChangeCallback;

/**
 * Shows the total of the votes entered for the sub-motions of a numeric motion.
 */
final class EditItemTextWatcherListener implements TextChangeCallback {
    final EditItemView itemView;

    EditItemTextWatcherListener(EditItemView v) {
        itemView = v;
    }

    @Override
    public void onTextChanged(CharSequence s) {
        long total = 0;
        for (EditItemView item : itemView.parent.editItems) {
            String text = item.voteEditText.getText().toString();
            // Only 1 to 18 digits are parsed, so Long.parseLong cannot overflow; empty or
            // non-numeric rows count as zero, e.g. "100", "" and "25" give 125.
            if (text.matches("\\d{1,18}")) {
                total += Long.parseLong(text);
            }
        }
        itemView.parent.votedView.setText("已投票数：" + total);
    }
}
