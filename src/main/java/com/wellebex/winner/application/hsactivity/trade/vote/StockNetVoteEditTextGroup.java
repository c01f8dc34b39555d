/*
 * Builds the row for a voting item answered with typed numbers, one edit field per child item.
 * bindVoteItem inflates the layout and builds the child rows. getSelection reads every field in
 * order and returns either the joined "motion,value;" text or a message naming the first blank
 * field.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.watcher.NumberRangeWatcher;
import com.wellebex.winner.application.items.HsExpandTextView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;

public class StockNetVoteEditTextGroup extends LinearLayout implements VoteGroup {
    private VoteItem voteItem;
    TextView votedView;
    private LinearLayout childLayout;
    ArrayList<EditItemView> editItems = new ArrayList<EditItemView>();

    public StockNetVoteEditTextGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockNetVoteEditTextGroup(Context context) {
        super(context);
    }

    public final void bindVoteItem(VoteItem voteItem) {
        this.voteItem = voteItem;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.stock_net_vote_ed_group, this);
        HsExpandTextView expandTextView = (HsExpandTextView) findViewById(R.id.net_vote_text);
        TextView numberView = (TextView) findViewById(R.id.net_vote_no);
        childLayout = (LinearLayout) findViewById(R.id.net_vote_ed_group_child_layout);
        votedView = (TextView) findViewById(R.id.voted);
        numberView.setText(voteItem.indexLabel + ".");
        expandTextView.setExpandText(voteItem.info);
        addEditItems();
    }

    private void addEditItems() {
        for (VoteItem item : voteItem.children) {
            EditItemView itemView = new EditItemView(this,getContext());
            itemView.voteItem=item;
            LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.stock_net_vote_ed_item, itemView);
            itemView.nameTextView = (TextView) itemView.findViewById(R.id.name_tv);
            itemView.voteEditText = (EditText) itemView.findViewById(R.id.vote_ed);
            itemView.voteTextView = (TextView) itemView.findViewById(R.id.vote_tv);
            itemView.nameTextView.setText(itemView.voteItem.info);
            // Each field gets its own watcher built with the bounds 1 and 20, which reports
            // through EditItemTextWatcherListener.
            NumberRangeWatcher watcher = new NumberRangeWatcher(1, 20);
            watcher.setListener(new EditItemTextWatcherListener(itemView));
            itemView.voteEditText.addTextChangedListener(watcher);
            // The tag holds the child's info text, which getSelection uses to name a blank field
            // in its error message.
            itemView.setTag(item.info);
            childLayout.addView(itemView);
            editItems.add(itemView);
        }
    }

    @Override
    public final String getSelection() {
        String errorMsg = null;
        StringBuffer buffer = new StringBuffer();
        for (EditItemView itemView : editItems) {
            if (CommonUtils.isEmpty((CharSequence) itemView.voteEditText.getText().toString())) {
                errorMsg = "\"" + itemView.getTag() + "\"项未填写";
                return errorMsg;
            }
            buffer.append(itemView.voteItem.motion + "," + itemView.voteEditText.getText().toString() + ";");
        }
        buffer.insert(0, "*");
        return buffer.toString();
    }
}
