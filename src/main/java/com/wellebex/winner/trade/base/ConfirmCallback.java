/*
 * Callback with one method, onConfirm, which EvaluationAction implements for the suitability
 * result dialog.
 */
package com.wellebex.winner.trade.base;

public interface ConfirmCallback
{
  void onConfirm();
}
