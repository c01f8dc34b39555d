/*
 * Passes the login activity to LoginActivity.finishLogin, so the login ends in the 28034 review or
 * in proceedAfterRiskCheck.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/**
 * “安全信息”的“确定”：完成登录。
 */
final class SecurityInfoConfirmListener implements DialogInterface.OnClickListener
{
  final LoginResultHandler handler;

  SecurityInfoConfirmListener(LoginResultHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    LoginActivity.finishLogin(this.handler.loginActivity);
  }
}
