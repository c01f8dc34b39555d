/*
 * Receives the server replies to requests sent by AppropriatenessFlow and moves the flow forward
 * by function id, writing results into the flow's fields and calling its next request. A reply
 * with a non-zero return code first goes to onError, which only reacts to the 28038 code check,
 * before the normal dispatch runs. Suitability replies (431 and 300) branch on enable_flag, the
 * match result, the video flag and risk_mark_flag. 28040 feeds submitConfirm, 28033 feeds the
 * agreement query, 272 stores the prof flag, and 415, 28458 and 28038 drive the phone dialog.
 */
package com.wellebex.winner.trade.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.wellebex.sdk.common.event.data.ResponseEvent;
import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.CommonTools;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;
import com.wellebex.winner.trades.R;

final class TradeMessageHandler extends NetworkResponseListener
{
  final AppropriatenessFlow flow;

  TradeMessageHandler(AppropriatenessFlow flow)
  {
    this.flow = flow;
  }

  @Override
  public final void onNetworkError()
  {
  }

  @Override
  public final void onError(ResponseEvent event)
  {
    super.onError(event);
    // A failed code check shows the server's error text in red in place of the phone number row,
    // leaving the dialog open for another try.
    if (event.getFunctionId() == 28038)
    {
      this.flow.alertInfo.setText(event.getErrorInfo());
      this.flow.alertInfo.setVisibility(View.VISIBLE);
      this.flow.phoneLayout.setVisibility(View.GONE);
      this.flow.alertInfo.setTextColor(ColorUtils.getColor(R.color._f24957));
    }
  }

  /**
   * handleResponse below takes every reply, so a failed one is first handed to onError here.
   */
  @Override
  public final void handleMessage(Message message)
  {
    if ((message.obj instanceof ResponseEvent) && (((ResponseEvent)message.obj).getReturnCode() != 0))
      onError((ResponseEvent)message.obj);
    super.handleMessage(message);
  }

  @Override
  public final void handleResponse(Message message)
  {
    ResponseEvent event = (ResponseEvent)message.obj;
    if (event == null)
      return;
    int functionId = event.getFunctionId();
    // The reply is parsed and stored before branching, so the dialog, the match page and later
    // requests all see this reply's info and batch number.
    if ((functionId == 431) || (functionId == 300))
    {
      TradePacket packet = new TradePacket(event.getMessageBody());
      String enableFlag = packet.getValue("enable_flag");
      String needVideoFlag = packet.getValue("need_video_flag");
      String riskMarkFlag = packet.getValue("risk_mark_flag");
      this.flow.suitabilityInfo = this.flow.parseSuitabilityInfo(packet);
      this.flow.instrBatchNo = packet.getValue("instr_batch_no");
      // Order of checks: enable_flag "0" shows the failed dialog whatever the other flags say; a
      // match then depends on need_video_flag; an unmatched reply with risk_mark_flag "1" skips
      // the dialog; anything else shows the passed dialog.
      if (enableFlag.equals("0"))
      {
        this.flow.showResultDialog(false, event.getFunctionId(), "重新评测", this.flow.suitabilityInfo);
      }
      else if (this.flow.isMatched(event.getFunctionId()))
      {
        if (needVideoFlag.equals("1"))
        {
          CommonUtils.showToast("尊敬的投资者，此产品需要进行录音录像，请您到我司就近营业部现场办理！");
        }
        else if (event.getFunctionId() == 300)
        {
          this.flow.queryAgreement();
        }
        else
        {
          AppropriatenessMatchActivity.currentTrade = this.flow;
          Intent intent = new Intent(this.flow.context, AppropriatenessMatchActivity.class);
          intent.putExtra("type", 0);
          ((Activity)this.flow.context).startActivity(intent);
        }
      }
      else if (riskMarkFlag.equals("1"))
      {
        if (event.getFunctionId() == 300)
        {
          this.flow.requestInstrBatch();
        }
        else if (event.getFunctionId() == 431)
        {
          AppropriatenessMatchActivity.currentTrade = this.flow;
          Intent intent = new Intent(this.flow.context, AppropriatenessMatchActivity.class);
          // Type 1 is added only when this reply answers the last 431 query sent; otherwise the
          // page starts with no type extra.
          if (event.getRequestId() == this.flow.matchRequestId)
            intent.putExtra("type", 1);
          ((Activity)this.flow.context).startActivity(intent);
        }
      }
      else
      {
        this.flow.showResultDialog(true, event.getFunctionId(), "继续交易", this.flow.suitabilityInfo);
      }
    }
    else if (event.getFunctionId() == 28033)
    {
      // Only the confirm sent from the 28040 branch matches confirmRequestId, and that one
      // continues to the agreement query; any other 28033 reply opens the match page with type 1.
      if (event.getRequestId() != this.flow.confirmRequestId)
      {
        AppropriatenessMatchActivity.currentTrade = this.flow;
        Intent intent = new Intent(this.flow.context, AppropriatenessMatchActivity.class);
        intent.putExtra("type", 1);
        ((Activity)this.flow.context).startActivity(intent);
      }
      else
      {
        this.flow.queryAgreement();
      }
    }
    else if (event.getFunctionId() == 28040)
    {
      TradePacket packet = new TradePacket(event.getMessageBody());
      this.flow.instrBatchNo = packet.getValue("instr_batch_no");
      // Stores the new request id so that the 28033 reply can be recognised.
      this.flow.confirmRequestId = this.flow.submitConfirm();
    }
    else if (event.getFunctionId() == 272)
    {
      String profFlag = new TradePacket(event.getMessageBody()).getValue("prof_flag");
      // Caching the flag on the account lets the next setOrder skip function 272. Flag "1"
      // proceeds, and any other value, "0" included, goes to the product suitability query.
      AppContext.getInstance().getTradeManager().getCurrentAccount().setProfFlag(profFlag);
      if (profFlag.equals("1"))
        this.flow.nextStep.proceed();
      else
        this.flow.queryProductSuitability();
    }
    else if (event.getFunctionId() == 809801)
    {
      TradePacket packet = new TradePacket(event.getMessageBody());
      this.flow.handleAgreementResult(packet);
    }
    else if (event.getFunctionId() == 28038)
    {
      // Failed replies reach this branch too, so the return code check keeps the dialog open; only
      // a success dismisses it and proceeds.
      if (event.getReturnCode() == 0)
      {
        this.flow.phoneDialog.dismiss();
        this.flow.proceedToTrade();
      }
    }
    else if (event.getFunctionId() == 28458)
    {
      // After the code is sent, the masked number is shown in place of the phone number row.
      this.flow.phoneLayout.setVisibility(View.GONE);
      this.flow.alertInfo.setVisibility(View.VISIBLE);
      String maskedPhone = CommonTools.maskPhoneNumber(this.flow.mobilePhone);
      this.flow.alertInfo.setTextColor(ColorUtils.getColor(R.color._454545));
      this.flow.alertInfo.setText("验证码已经发送到您的手机" + maskedPhone);
    }
    else if (event.getFunctionId() == 415)
    {
      TradePacket packet = new TradePacket(event.getMessageBody());
      // The number must be stored before showPhoneDialog runs, because the dialog displays it and
      // the 28458 branch later masks it.
      this.flow.mobilePhone = packet.getValue("mobiletelephone");
      this.flow.showPhoneDialog();
    }
  }
}
