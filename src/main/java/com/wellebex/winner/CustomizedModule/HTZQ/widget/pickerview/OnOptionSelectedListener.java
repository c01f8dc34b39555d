/*
 * Callback that OptionPicker calls from setSelectedOption with the stored index.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview;

/**
 * Told the index of the option a picker now holds.
 */
public interface OnOptionSelectedListener {
    void onOptionSelected(int index);
}
