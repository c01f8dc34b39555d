/*
 * Dialog button listener that opens the page for a fixed menu path through TradeStatistics, with
 * the limit_from_loginactivity extra set to true so the opened screen can tell it came from the
 * login flow.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.util.TradeStatistics;

/**
 * “去评测”：打开风险测评，测评完成后继续登录。
 */
final class GoAssessListener implements DialogInterface.OnClickListener
{
  final LoginResultHandler handler;

  GoAssessListener(LoginResultHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent();
    intent.putExtra("limit_from_loginactivity", true);
    TradeStatistics.startPageWithIntent(this.handler.loginActivity, "1-21-4-27-1", intent);
  }
}
