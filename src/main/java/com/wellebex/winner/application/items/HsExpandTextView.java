/*
 * A TextView that folds its text to three lines with an end ellipsis, and switches between folded
 * and full height on each click, which it handles itself.
 */
package com.wellebex.winner.application.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A long text shown in a few lines; a tap shows it whole, another tap folds it again.
 */
public class HsExpandTextView extends TextView implements View.OnClickListener {
    private static final int FOLDED_LINES = 3;
    private boolean expanded;

    public HsExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself as the click listener; a later setOnClickListener call would replace it
        // and stop the toggling.
        setOnClickListener(this);
    }

    public void setExpandText(String text) {
        // Setting new text always starts folded, whatever the previous state was.
        expanded = false;
        setMaxLines(FOLDED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setText(text);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Only the line limit changes; the ellipsis setting stays, so folding again shows the
        // ellipsis.
        setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
    }
}
