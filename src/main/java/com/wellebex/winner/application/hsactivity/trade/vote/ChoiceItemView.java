/*
 * One sub-motion's answer row, a vertical LinearLayout tied to its parent motion group, whose
 * click listener withdraws the parent's "all" answers.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The agree / oppose / abstain row of one sub-motion.
 */
final class ChoiceItemView extends LinearLayout {
    final StockNetVoteChoiceGroup parent;
    RadioGroup parentRadioGroup;
    VoteItem childItem;
    RadioButton agreeButton;
    RadioButton opposeButton;
    RadioButton abstainButton;
    /**
     * The row's own answer group, separate from the parent group's buttons.
     */
    RadioGroup radioGroup;

    // 单选子议案后，父议案和全选行的“全部…”不再成立
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // parentRadioGroup must be assigned before a click, since it is not checked for null.
            parentRadioGroup.clearCheck();
            if (parent.allRadioGroup != null) {
                parent.allRadioGroup.clearCheck();
            }
        }
    };

    ChoiceItemView(StockNetVoteChoiceGroup parent, Context context) {
        super(context);
        this.parent = parent;
        // The row's children are stacked vertically.
        setOrientation(VERTICAL);
    }
}
