package com.wellebex.winner.trade.base;

/**
 * Called when the suitability flow lets the trade continue.
 */
public abstract interface NextStep
{
  public abstract void proceed();
}
