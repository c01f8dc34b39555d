/*
 * Continuation that AppropriatenessFlow calls once the trade may go ahead.
 */
package com.wellebex.winner.trade.base;

public interface NextStep
{
  void proceed();
}
