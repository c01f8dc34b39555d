/*
 * Recomputes the progress bar width, posted to run after layout so the new size is known.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

/**
 * 布局完成后按新的宽度重新计算进度条的宽度。
 */
final class ProgressLayoutRunnable implements Runnable {
    final MyTextRoundCornerProgress progressView;

    ProgressLayoutRunnable(MyTextRoundCornerProgress progressView) {
        this.progressView = progressView;
    }

    @Override
    public final void run() {
        // Delegates entirely to the progress view.
        progressView.updateProgressWidth();
    }
}
