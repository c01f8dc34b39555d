/*
 * Pairs a code with the label that a picker shows for it.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

/**
 * One option of a picker: the code behind it and the label shown.
 */
final class PickerItem {
    final String code;
    final String label;

    PickerItem(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Adapters that call toString display the label, not the code.
     */
    @Override
    public String toString() {
        return label;
    }
}
