/*
 * Passes the login activity to LoginActivity.finishLogin without sending any reply. That call may
 * still send the 28034 review before the login completes.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/**
 * “拒绝”：不确认重新评估的结果，完成登录。
 */
final class RejectReassessmentListener implements DialogInterface.OnClickListener
{
  final LoginResultHandler handler;

  RejectReassessmentListener(LoginResultHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    LoginActivity.finishLogin(this.handler.loginActivity);
  }
}
