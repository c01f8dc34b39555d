/*
 * Skips the confirmation request and the 28034 review alike. It calls proceedAfterRiskCheck
 * directly, which opens the next screen and finishes the login activity.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/**
 * 适当性提示框的“下次再说”：不确认，继续登录。
 */
final class RiskLaterListener implements DialogInterface.OnClickListener
{
  final LoginResultHandler handler;

  RiskLaterListener(LoginResultHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.handler.loginActivity.proceedAfterRiskCheck();
  }
}
