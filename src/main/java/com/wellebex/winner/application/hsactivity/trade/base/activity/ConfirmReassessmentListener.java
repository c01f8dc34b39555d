/*
 * Dialog button listener that sends a trade request and routes the reply to the login activity's
 * riskCheckHandler, so the login flow continues there. The dialog and button arguments are
 * ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.network.TradeNetworkSender;

/**
 * “确认测评结果”：确认重新评估的风险等级（28039），应答后完成登录。
 */
final class ConfirmReassessmentListener implements DialogInterface.OnClickListener
{
  final LoginResultHandler handler;

  ConfirmReassessmentListener(LoginResultHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    TradeNetworkSender.sendRequest(new TradePacket(103, 28039), this.handler.loginActivity.riskCheckHandler);
  }
}
