/*
 * Dialog button listener that passes the handler it was built with to
 * LoginResultHandler.recheckRiskLevel, whichever dialog or button fired it.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/**
 * “稍后评测”：按评测日期决定复核风险等级或继续登录。
 */
final class AssessLaterListener implements DialogInterface.OnClickListener
{
  final LoginResultHandler handler;

  AssessLaterListener(LoginResultHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    LoginResultHandler.recheckRiskLevel(this.handler);
  }
}
