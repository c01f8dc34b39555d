package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

/**
 * MyTextRoundCornerProgress 的进度变化监听。
 */
interface ProgressChangedListener {
}
