/*
 * Wraps a NumberPicker inside a plain Dialog that is anchored to the bottom of the screen at full
 * width. The caller fills the wheel with setItems, and show then positions the wheel on the stored
 * index. The wheel's position is committed only when confirmSelection reads it, stores it and
 * calls the listener. Closing without confirming therefore keeps the previous index.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.wellebex.winner.trades.R;

import java.util.List;

/**
 * A bottom dialog with one wheel of options. The wheel's choice counts only on confirmSelection;
 * setSelectedOption stores the index and tells the listener.
 */
public class OptionPicker {
    private final Dialog dialog;
    private final NumberPicker wheel;
    private final OnOptionSelectedListener listener;
    private int selectedOption;

    OptionPicker(Context context, OnOptionSelectedListener listener, int layoutRes,
            CustomLayoutListener layoutListener, boolean cancelable) {
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        wheel = (NumberPicker) view.findViewById(R.id.options_wheel);
        // Blocking descendant focus keeps the wheel's inner edit field from taking focus and
        // raising the soft keyboard.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // No wrapping, so scrolling stops at the first and last option.
        wheel.setWrapSelectorWheel(false);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (layoutListener != null) {
            // Runs after the dialog has its content, so the caller can find its buttons in the
            // inflated view and, for example, have one call confirmSelection.
            layoutListener.customLayout(view);
        }
    }

    /** The options, shown by their toString(). */
    public void setItems(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // Old labels are cleared before the range changes, so the range never outgrows a label
        // array still in use, for example when going from 3 labels to 5.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // An empty list still gives the range 0..0 with no labels, so the wheel shows a bare
        // number instead of text.
        wheel.setMaxValue(Math.max(labels.length - 1, 0));
        wheel.setDisplayedValues(labels.length > 0 ? labels : null);
    }

    public void show() {
        // Restores the committed index each time, so a wheel that was scrolled and then closed
        // without confirming reopens on the last confirmed option.
        wheel.setValue(selectedOption);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Takes the wheel's option and closes the picker. */
    public void confirmSelection() {
        setSelectedOption(wheel.getValue());
        dismiss();
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(int index) {
        selectedOption = index;
        // The listener must be non-null. It is called on every set, even when the index is
        // unchanged.
        listener.onOptionSelected(index);
    }
}
