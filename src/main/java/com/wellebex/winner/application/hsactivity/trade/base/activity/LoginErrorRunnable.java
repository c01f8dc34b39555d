/*
 * Shows the reply's error text in an alert on the login activity, and only while that activity is
 * not finishing. The login screen stays open for another attempt.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;

import com.wellebex.sdk.common.net.event.NetEvent;

/**
 * 请求失败：在界面线程提示错误信息，登录界面留在原处可再试。
 */
final class LoginErrorRunnable implements Runnable
{
  final LoginResultHandler handler;
  final NetEvent event;

  LoginErrorRunnable(LoginResultHandler handler, NetEvent event)
  {
    this.handler = handler;
    this.event = event;
  }

  @Override
  public final void run()
  {
    if (!this.handler.loginActivity.isFinishing())
      new AlertDialog.Builder(this.handler.loginActivity).setTitle("提示").setMessage(this.event.getErrorInfo()).setPositiveButton("确定", null).show();
  }
}
