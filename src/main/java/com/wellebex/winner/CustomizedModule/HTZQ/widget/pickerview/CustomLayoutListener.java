/*
 * Callback given a picker's inflated root view so the caller can wire its buttons.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview;

import android.view.View;

/**
 * Wires the buttons of a picker's own layout.
 */
public interface CustomLayoutListener {
    void customLayout(View v);
}
