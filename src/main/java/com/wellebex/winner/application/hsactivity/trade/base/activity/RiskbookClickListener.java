package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/**
 * “安全信息”的“确定”：完成登录。
 */
final class RiskbookClickListener implements DialogInterface.OnClickListener
{
  final LoginResultHandler handler;

  RiskbookClickListener(LoginResultHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    LoginActivity.access$12500(this.handler.loginActivity);
  }
}
