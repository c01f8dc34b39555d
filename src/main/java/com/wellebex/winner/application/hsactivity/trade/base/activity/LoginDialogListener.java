/*
 * Dismisses the dialog it is attached to, whatever button was pressed, and does nothing else.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/**
 * 登录提示框的按钮：关闭提示框。
 */
final class LoginDialogListener implements DialogInterface.OnClickListener
{
  final LoginResultHandler handler;

  LoginDialogListener(LoginResultHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
