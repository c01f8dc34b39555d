/*
 * Collects the context, selection listener, layout resource with its layout listener, and the
 * outside-touch flag, then passes them unchanged to the package-private OptionPicker constructor.
 * setLayoutRes must be called before build, because the default layout id 0 names no layout to
 * inflate and the layout must contain the wheel.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview;

import android.content.Context;

/**
 * Builds an OptionPicker from its layout (holding the wheel R.id.options_wheel) and listeners.
 */
public class OptionPickerBuilder {
    private final Context context;
    private final OnOptionSelectedListener listener;
    private int layoutRes;
    private CustomLayoutListener layoutListener;
    private boolean cancelable;

    public OptionPickerBuilder(Context context, OnOptionSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionPickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener layoutListener) {
        this.layoutRes = layoutRes;
        this.layoutListener = layoutListener;
        return this;
    }

    /** A touch outside the picker closes it, as the back key does. */
    public OptionPickerBuilder applyDefaults() {
        // Without this call cancelable stays false, so a touch outside does not close the picker.
        cancelable = true;
        return this;
    }

    public OptionPicker build() {
        return new OptionPicker(context, listener, layoutRes, layoutListener, cancelable);
    }
}
