/*
 * Sends a 28039 packet carrying no fields of its own. Its reply goes to riskCheckHandler, the same
 * LoginResultHandler that received the login reply, and that reply decides how the login
 * continues.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.network.TradeNetworkSender;

/**
 * 适当性提示框的“风险确认”：确认风险等级（28039），应答后继续登录。
 */
final class RiskConfirmListener implements DialogInterface.OnClickListener
{
  final LoginResultHandler handler;

  RiskConfirmListener(LoginResultHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    TradeNetworkSender.sendRequest(new TradePacket(103, 28039), this.handler.loginActivity.riskCheckHandler);
  }
}
