/*
 * The button hands the login activity to LoginActivity.finishLogin, which either sends the 28034
 * risk review or completes the login at once.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/**
 * 登录后提示框的“确定”：完成登录。
 */
final class MarginNoticeConfirmListener implements DialogInterface.OnClickListener
{
  final LoginResultHandler handler;

  MarginNoticeConfirmListener(LoginResultHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    LoginActivity.finishLogin(this.handler.loginActivity);
  }
}
