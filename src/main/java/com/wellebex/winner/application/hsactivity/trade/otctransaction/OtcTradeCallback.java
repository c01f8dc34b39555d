/*
 * The single hook that ElectronicConfirmHelper calls to submit the entrust once its checks have
 * passed.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

/**
 * 电子合同确认完成后的回调：由ElectronicConfirmHelper在确认通过后调用，界面据此提交委托。
 */
public interface OtcTradeCallback {

    void onSubmit();
}
