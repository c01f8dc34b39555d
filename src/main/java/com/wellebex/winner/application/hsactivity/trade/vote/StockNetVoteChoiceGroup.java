/*
 * Builds the radio-button row for one voting item, with one nested row per child item.
 * bindVoteItem must be called once before use: it inflates the layout, attaches the listeners to
 * the three buttons and builds the child rows. getSelection then turns the checked buttons into
 * "motion,choice;" text or returns an error message naming the first unanswered row. The activity
 * stores the select-all RadioGroup here through setAllRadioGroup.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.winner.application.items.HsExpandTextView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;

public class StockNetVoteChoiceGroup extends LinearLayout implements VoteGroup {
    private VoteItem voteItem;
    private RadioButton agreeButton;
    private RadioGroup radioGroup;
    private RadioButton opposeButton;
    private RadioButton abstainButton;
    RadioGroup allRadioGroup;//全选按钮
    private LinearLayout childLayout;
    ArrayList<ChoiceItemView> childItems = new ArrayList<ChoiceItemView>();

    public StockNetVoteChoiceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockNetVoteChoiceGroup(Context context) {
        super(context);
    }

    public final void setAllRadioGroup(RadioGroup allRadioGroup) {
        this.allRadioGroup = allRadioGroup;
    }

    /**
     * With children the buttons are labelled as all-agree, all-oppose and all-abstain, otherwise
     * as single choices. The listeners attached here are field initialisers, so they already exist
     * when this runs.
     */
    public final void bindVoteItem(VoteItem voteItem) {
        this.voteItem = voteItem;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.stock_net_vote_choice_group, this);
        agreeButton = (RadioButton) findViewById(R.id.r1);
        opposeButton = (RadioButton) findViewById(R.id.r2);
        abstainButton = (RadioButton) findViewById(R.id.r3);
        HsExpandTextView expandTextView = (HsExpandTextView) findViewById(R.id.net_vote_text);
        TextView numberView = (TextView) findViewById(R.id.net_vote_no);
        radioGroup = (RadioGroup) findViewById(R.id.net_vote_radiogroup);
        // Parent rows are indented 65 dp, child rows 40 dp.
        radioGroup.setPadding(CommonUtils.dipToPx(65.0F), 0, 0, 0);
        childLayout = (LinearLayout) findViewById(R.id.net_vote_choice_group_child_layout);
        numberView.setVisibility(View.VISIBLE);

        agreeButton.setOnClickListener(clickListener);
        opposeButton.setOnClickListener(clickListener);
        abstainButton.setOnClickListener(clickListener);
        agreeButton.setOnCheckedChangeListener(checkListener);
        opposeButton.setOnCheckedChangeListener(checkListener);
        abstainButton.setOnCheckedChangeListener(checkListener);


        numberView.setTextColor(Color.WHITE);
        numberView.setText(this.voteItem.indexLabel + ".");
        expandTextView.setExpandText(voteItem.info);
        if (voteItem.children.size() > 0) {
            agreeButton.setText("全部同意");
            opposeButton.setText("全部反对");
            abstainButton.setText("全部弃权");
        } else {
            agreeButton.setText("同意");
            opposeButton.setText("反对");
            abstainButton.setText("弃权");
        }
        addChildItems();
    }

    CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);

    View.OnClickListener clickListener = new ChoiceClickListener(this);

    /**
     * Checking a button from code fires checkListener but not clickListener.
     */
    public final void selectAgree() {
        agreeButton.setChecked(true);
    }

    public final void selectOppose() {
        opposeButton.setChecked(true);
    }

    public final void selectAbstain() {
        abstainButton.setChecked(true);
    }

    private void addChildItems() {
        for (VoteItem item : voteItem.children) {
            // Each child row is given the parent's RadioGroup and its own VoteItem before its
            // layout is inflated into it.
            ChoiceItemView itemView = new ChoiceItemView(this,getContext());
            itemView.parentRadioGroup=radioGroup;
            itemView.childItem=item;
            LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.stock_net_vote_choice_item, itemView);
            itemView.agreeButton = (RadioButton) itemView.findViewById(R.id.r1);
            itemView.opposeButton = (RadioButton) itemView.findViewById(R.id.r2);
            itemView.abstainButton = (RadioButton) itemView.findViewById(R.id.r3);
            itemView.agreeButton.setOnClickListener(itemView.clickListener);
            itemView.opposeButton.setOnClickListener(itemView.clickListener);
            itemView.abstainButton.setOnClickListener(itemView.clickListener);
            itemView.radioGroup = (RadioGroup) itemView.findViewById(R.id.net_vote_radiogroup);
            itemView.radioGroup.setPadding(CommonUtils.dipToPx(40.0F), 0, 0, 0);
            HsExpandTextView expandTextView = (HsExpandTextView) itemView.findViewById(R.id.net_vote_text);
            expandTextView.setExpandText(itemView.childItem.motion + "  " + itemView.childItem.info);
            childLayout.addView(itemView);
            childItems.add(itemView);
        }
    }

    @Override
    public final String getSelection() {
        String errorMsg = null;
        StringBuffer buffer = new StringBuffer();
        if (this.voteItem.children.size() > 0) {
            //全部同意||全部反对||全部弃权
            buffer.append("*");
        } else {
            if (radioGroup != null) {
                int id = radioGroup.getCheckedRadioButtonId();
                // getCheckedRadioButtonId returns -1 when nothing in the group is checked.
                if (id > 0) {
                    RadioButton rd = (RadioButton) findViewById(id);
                    int i = radioGroup.indexOfChild(rd);
                    buffer.append("*");
                    buffer.append(voteItem.motion + "," + (i + 1) + ";");
                } else {
                    errorMsg = "第" + voteItem.indexLabel + "项未选择!";
                    return errorMsg;
                }
            }
        }
        for (ChoiceItemView itemView : childItems) {
            RadioGroup group = itemView.radioGroup;
            int checkedid = group.getCheckedRadioButtonId();
            if (checkedid > 0) {
                RadioButton rd = (RadioButton) itemView
                        .findViewById(checkedid);
                int i = group.indexOfChild(rd);
                buffer.append(itemView.childItem.motion + ","
                        + (i + 1) + ";");
            } else {
                errorMsg = "第" + itemView.childItem.motion
                        + "项未选择!";
                return errorMsg;
            }
        }
        return buffer.toString();
    }
}
