/*
 * Drives the suitability check that runs before a trade for the current account. setOrder picks
 * the first server request from the account's prof flag. Every reply then comes back through the
 * shared TradeMessageHandler, which writes this object's package-private fields and calls its
 * request methods to take the next step. A typical path is a suitability query (function 431, or
 * 300 for stock trades), then a result dialog or match page, an instruction batch request and
 * confirm, an agreement query, and finally NextStep.proceed(). Each request picks its packet's
 * first argument from whether the account is general or credit, and an optional phone dialog adds
 * an SMS code check before proceeding.
 */
package com.wellebex.winner.trade.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.model.TradeAccount;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.tools.CommonTools;
import com.wellebex.winner.tools.ButtonCountdown;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.trades.R;

/**
 * The SuitabilityContract methods expose the order, the parsed suitability info, the batch number
 * and the agreement flag, and let operInfo be set before submitConfirm sends it.
 */
public final class AppropriatenessFlow
  implements View.OnClickListener, SuitabilityContract
{
  /**
   * Set through setOperInfo and sent as oper_info by submitConfirm; it is still null if nothing
   * set it first.
   */
  private String operInfo;
  /**
   * Taken from a 431/300 reply, then replaced by the 28040 reply; submitConfirm sends the current
   * value.
   */
  String instrBatchNo;
  /**
   * Parsed from the latest 431/300 reply by the handler; isMatched and requestInstrBatch read it,
   * so such a reply must have arrived before they run.
   */
  SuitabilityInfo suitabilityInfo;
  private TradeParams tradeParams;
  /**
   * Request id of the last 431 query; the handler compares a reply's id with it to decide whether
   * the match page gets type 1.
   */
  int matchRequestId;
  /**
   * Request id returned by submitConfirm; a 28033 reply with this id leads to the agreement query,
   * and any other id opens the match page.
   */
  int confirmRequestId;
  /**
   * Null until an 809801 reply is handled, then "0" when no agreement type came back, or "1"
   * otherwise.
   */
  private String agreementFlag;
  private EditText codeInput;
  /**
   * Dialog widgets bound by showPhoneDialog; the click and reply handlers use them, so they are
   * valid only after the dialog has been shown.
   */
  Dialog phoneDialog;
  TextView alertInfo;
  LinearLayout phoneLayout;
  /**
   * Filled from the 415 reply before the dialog is built, and later masked into the "code sent"
   * message.
   */
  String mobilePhone;
  /**
   * Created with this instance, so every reply to a request sent from here is dispatched back into
   * this flow.
   */
  Handler handler = new TradeMessageHandler(this);
  Context context;
  /**
   * Called once the flow decides the trade may go ahead.
   */
  NextStep nextStep;

  public AppropriatenessFlow(Context context, NextStep nextStep)
  {
    this.context = context;
    this.nextStep = nextStep;
  }

  /**
   * Stores the order and starts the check. A blank prof flag sends function 272 to fetch it, and
   * the handler continues from its reply. Flag "0" sends 300 with the stock fields for stock
   * trades, or goes through queryProductSuitability otherwise. Any other non-empty value skips the
   * check: for example, flag "1" calls nextStep.proceed() without sending any request.
   */
  @Override
  public final void setOrder(TradeParams params)
  {
    TradePacket packet = null;
    this.tradeParams = params;
    String profFlag = AppContext.getInstance().getTradeManager().getCurrentAccount().getProfFlag();
    if ((profFlag != null) && (!TextUtils.isEmpty(profFlag)))
    {
      // Only accounts whose prof flag is "0" go through the suitability check
      if (profFlag.equals("0"))
      {
        if (params.isStockTrade())
        {
          TradeAccount account = AppContext.getInstance().getTradeManager().getCurrentAccount();
          if (account.isCreditAccount())
            packet = new TradePacket(112, 300);
          else if (account.isGeneralAccount())
            packet = new TradePacket(103, 300);
          // Stock trades send the exchange type, stock account, code and entrust property taken
          // from the order.
          packet.setValue("exchange_type", this.tradeParams.getExchangeType());
          packet.setValue("stock_account", this.tradeParams.getStockAccount());
          packet.setValue("stock_code", this.tradeParams.getCode());
          packet.setValue("entrust_prop", this.tradeParams.getEntrustProp());
          RequestSender.send(packet, this.handler);
        }
        else
        {
          queryProductSuitability();
        }
      }
      else
      {
        this.nextStep.proceed();
      }
    }
    else
    {
      // Prof flag not known yet: query it first
      TradeAccount account = AppContext.getInstance().getTradeManager().getCurrentAccount();
      if (account.isCreditAccount())
        packet = new TradePacket(112, 272);
      else if (account.isGeneralAccount())
        packet = new TradePacket(103, 272);
      RequestSender.send(packet, this.handler);
    }
  }

  /**
   * Sends function 431 and keeps its request id in matchRequestId. Product type 0 sends stock_code
   * and exchange_type, type 1 sends fund_code and fund_company, and type 2 sends prod_code and
   * prodta_no; any other type sends the function with no product keys.
   */
  public final void queryProductSuitability()
  {
    TradePacket packet = null;
    TradeAccount account = AppContext.getInstance().getTradeManager().getCurrentAccount();
    if (account.isGeneralAccount())
      packet = new TradePacket(103, 431);
    else if (account.isCreditAccount())
      packet = new TradePacket(112, 431);
    if (this.tradeParams.getProductType() == 0)
    {
      packet.setValue("stock_code", this.tradeParams.getCode());
      packet.setValue("exchange_type", this.tradeParams.getExchangeType());
    }
    else if (this.tradeParams.getProductType() == 1)
    {
      packet.setValue("fund_code", this.tradeParams.getCode());
      packet.setValue("fund_company", this.tradeParams.getFundCompany());
    }
    else if (this.tradeParams.getProductType() == 2)
    {
      packet.setValue("prod_code", this.tradeParams.getCode());
      packet.setValue("prodta_no", this.tradeParams.getProdTaNo());
    }
    this.matchRequestId = RequestSender.send(packet, this.handler);
  }

  /**
   * Hands control to NextStep; it is reached after the agreement step and after a successful code
   * check.
   */
  @Override
  public final void proceedToTrade()
  {
    this.nextStep.proceed();
  }

  /**
   * Sends function 809801 with no fields; its reply goes to handleAgreementResult.
   */
  public final void queryAgreement()
  {
    TradePacket packet = null;
    TradeAccount account = AppContext.getInstance().getTradeManager().getCurrentAccount();
    if (account.isGeneralAccount())
      packet = new TradePacket(103, 809801);
    else if (account.isCreditAccount())
      packet = new TradePacket(112, 809801);
    RequestSender.send(packet, this.handler);
  }

  /**
   * Sends function 28040 with the four eligibility flags from the last parsed suitability info;
   * the batch number in its reply is then confirmed through submitConfirm.
   */
  public final void requestInstrBatch()
  {
    TradePacket packet = null;
    TradeAccount account = AppContext.getInstance().getTradeManager().getCurrentAccount();
    if (account.isGeneralAccount())
      packet = new TradePacket(103, 28040);
    else if (account.isCreditAccount())
      packet = new TradePacket(112, 28040);
    packet.setValue("elig_risk_flag", this.suitabilityInfo.getRiskFlag());
    packet.setValue("elig_investkind_flag", this.suitabilityInfo.getInvestKindFlag());
    packet.setValue("elig_term_flag", this.suitabilityInfo.getTermFlag());
    packet.setValue("elig_deficitrate_flag", this.suitabilityInfo.getDeficitRateFlag());
    RequestSender.send(packet, this.handler);
  }

  /**
   * Sends function 28033 with the current batch number and operInfo, and returns the request id,
   * which the handler stores as confirmRequestId.
   */
  public final int submitConfirm()
  {
    TradePacket packet = null;
    TradeAccount account = AppContext.getInstance().getTradeManager().getCurrentAccount();
    if (account.isGeneralAccount())
      packet = new TradePacket(103, 28033);
    else if (account.isCreditAccount())
      packet = new TradePacket(112, 28033);
    packet.setValue("instr_batch_no", this.instrBatchNo);
    packet.setValue("oper_info", this.operInfo);
    return RequestSender.send(packet, this.handler);
  }

  @Override
  public final void onClick(View view)
  {
    if (view.getId() == R.id.get_code)
    {
      // Show the phone number row and hide the alert text.
      this.phoneLayout.setVisibility(View.VISIBLE);
      this.alertInfo.setVisibility(View.GONE);
      Button button = (Button)view;
      // A missing, non-numeric or "0" reg_protect_time falls back to 30 seconds for the resend
      // countdown; a value of "45" would give 45 seconds.
      String protectTime = AppContext.getInstance().getConfig().getValue("reg_protect_time");
      if ((CommonUtils.isEmpty(protectTime)) || (!CommonUtils.isNumber(protectTime)) || (protectTime.equals("0")))
        protectTime = "30";
      ButtonCountdown.setCountdown(button, Integer.parseInt(protectTime), true);
      TradePacket packet = null;
      TradeAccount account = AppContext.getInstance().getTradeManager().getCurrentAccount();
      if (account.isGeneralAccount())
        packet = new TradePacket(103, 28458);
      else if (account.isCreditAccount())
        packet = new TradePacket(112, 28458);
      // The reply to 28458 is handled in TradeMessageHandler, which shows the number the code was
      // sent to.
      packet.setValue("sms_busin_name", "001");
      RequestSender.send(packet, this.handler);
    }
    else if (view.getId() == R.id.check_verification_Code)
    {
      this.phoneLayout.setVisibility(View.VISIBLE);
      this.alertInfo.setVisibility(View.GONE);
      String verifyCode = this.codeInput.getText().toString();
      // A blank or whitespace-only code shows a toast and sends nothing; otherwise the text is
      // sent untrimmed as auth_check_code with function 28038.
      if (TextUtils.isEmpty(verifyCode.trim()))
      {
        CommonUtils.showToast("验证码输入不正确！");
      }
      else
      {
        TradePacket packet = null;
        TradeAccount account = AppContext.getInstance().getTradeManager().getCurrentAccount();
        if (account.isGeneralAccount())
          packet = new TradePacket(103, 28038);
        else if (account.isCreditAccount())
          packet = new TradePacket(112, 28038);
        packet.setValue("auth_check_code", verifyCode);
        RequestSender.send(packet, this.handler);
      }
    }
    else if (view.getId() == R.id.cancel_btn)
    {
      // Cancelling only closes the dialog; nextStep is not called.
      this.phoneDialog.dismiss();
    }
  }

  /**
   * Function 415 fetches the mobile number; its reply stores the number and opens the phone
   * dialog.
   */
  public final void queryMobilePhone()
  {
    TradeAccount account = AppContext.getInstance().getTradeManager().getCurrentAccount();
    TradePacket packet = null;
    if (account.isGeneralAccount())
      packet = new TradePacket(103, 415);
    else if (account.isCreditAccount())
      packet = new TradePacket(112, 415);
    RequestSender.send(packet, this.handler);
  }

  /**
   * Returns agreementFlag, which is null until the agreement reply has been handled.
   */
  @Override
  public final String getRegisteredFlag()
  {
    return this.agreementFlag;
  }

  @Override
  public final void reset()
  {
  }

  /**
   * For 431, all four eligibility flags must differ from "0"; for 300, only the invest-kind and
   * risk flags count; any other function id gives false. For example, a 300 reply with term flag
   * "0" but risk and invest-kind flags "1" still matches, while the same flags on a 431 reply do
   * not.
   */
  public final boolean isMatched(int functionId)
  {
    return functionId == 431
        ? !this.suitabilityInfo.getDeficitRateFlag().equals("0") && !this.suitabilityInfo.getInvestKindFlag().equals("0")
            && !this.suitabilityInfo.getRiskFlag().equals("0") && !this.suitabilityInfo.getTermFlag().equals("0")
        : functionId == 300 && !this.suitabilityInfo.getInvestKindFlag().equals("0") && !this.suitabilityInfo.getRiskFlag().equals("0");
  }

  /**
   * Builds a SuitabilityInfo from reply fields. Invest kind and term are resolved against config
   * entries of the same name, and the percentages and term go through the CommonTools formatters.
   * The product code comes from the stored order, so setOrder must have run first.
   */
  public final SuitabilityInfo parseSuitabilityInfo(TradePacket packet)
  {
    SuitabilityInfo info = new SuitabilityInfo();
    String now = packet.getValue("now");
    // Keeps only the first 9 characters of a longer "now" value, so 14 characters become 9;
    // shorter or empty values pass through unchanged.
    info.setTime(!CommonUtils.isEmpty(now) && now.length() > 9 ? now.substring(0, 9) : now);
    info.setDeficitRateFlag(packet.getValue("elig_deficitrate_flag"));
    info.setInvestKindFlag(packet.getValue("elig_investkind_flag"));
    info.setRiskFlag(packet.getValue("elig_risk_flag"));
    info.setTermFlag(packet.getValue("elig_term_flag"));
    info.setInvestKind(CommonUtils.resolveDisplayValue(AppContext.getInstance().getConfig().getValue("en_invest_kind"), packet.getValue("en_invest_kind")));
    info.setInvestTerm(CommonUtils.resolveDisplayValue(AppContext.getInstance().getConfig().getValue("en_invest_term"), packet.getValue("en_invest_term")));
    info.setInvestDeficitRate(CommonTools.formatPercent(packet.getValue("en_maxdeficit_rate")));
    info.setCorpRiskLevelName(packet.getValue("corp_risk_level_name"));
    info.setMaxDeficitRate(CommonTools.formatPercent(packet.getValue("max_deficit_rate")));
    info.setProdRiskLevelName(packet.getValue("prodrisk_level_name"));
    info.setProdTerm(CommonTools.formatTerm(packet.getValue("prod_term")));
    info.setFinanceKind(packet.getValue("finance_type_name"));
    info.setFundName(packet.getValue("fund_name"));
    info.setProductCode(this.tradeParams.getCode());
    info.setStockName(packet.getValue("stock_name"));
    info.setProdName(packet.getValue("prod_name"));
    return info;
  }

  @Override
  public final TradeParams getOrder()
  {
    return this.tradeParams;
  }

  @Override
  public final SuitabilityInfo getSuitabilityInfo()
  {
    return this.suitabilityInfo;
  }

  @Override
  public final String getInstrBatchNo()
  {
    return this.instrBatchNo;
  }

  /**
   * An empty elig_agree_type sets the flag to "0" and proceeds. Otherwise the flag becomes "1". If
   * registed_flag is "0", the match page opens with isInside set, type 0 for agree type "0" and
   * type 1 for any other, and the flow stops here. Any other registed_flag proceeds.
   */
  public final void handleAgreementResult(TradePacket packet)
  {
    String agreeType = packet.getValue("elig_agree_type");
    if (TextUtils.isEmpty(agreeType))
    {
      this.agreementFlag = "0";
    }
    else
    {
      // The match page gets this flow through the static field, so the field must be set before
      // the activity starts.
      AppropriatenessMatchActivity.currentTrade = this;
      Intent intent = new Intent(this.context, AppropriatenessMatchActivity.class);
      String registedFlag = packet.getValue("registed_flag");
      this.agreementFlag = "1";
      // Agreement not signed yet: open the signing page instead of continuing
      if (registedFlag.equals("0"))
      {
        intent.putExtra("isInside", true);
        if (agreeType.equals("0"))
          intent.putExtra("type", 0);
        else
          intent.putExtra("type", 1);
        intent.putExtra("eligAgreeType", agreeType);
        ((Activity)this.context).startActivity(intent);
        return;
      }
    }
    proceedToTrade();
  }

  /**
   * The dialog's confirm action is an EvaluationAction that carries the same passed flag and
   * function id and decides where the user goes next.
   */
  public final void showResultDialog(boolean passed, int functionId, String buttonText, SuitabilityInfo info)
  {
    CommonTools.showSuitabilityDialog(this.context, passed, functionId, buttonText, info, new EvaluationAction(this, passed, functionId));
  }

  @Override
  public final void setOperInfo(String operInfo)
  {
    this.operInfo = operInfo;
  }

  /**
   * Builds the verification dialog around the inflated phone layout and keeps its widgets in
   * fields for onClick and the handler. The width is the screen width less 50dp, so a 1080px
   * screen at density 3 gives 930px.
   */
  public final void showPhoneDialog()
  {
    PopupLayoutParams popupLayoutParams = new PopupLayoutParams();
    popupLayoutParams.width = (TradeAbstractActivity.screenWidth - CommonUtils.dip2px(50.0F));
    // 17 is Gravity.CENTER.
    popupLayoutParams.gravity = 17;
    popupLayoutParams.contentView = LayoutInflater.from(this.context).inflate(R.layout.phone_edit_layout, null);
    ((TextView)popupLayoutParams.contentView.findViewById(R.id.phone_num)).setText(this.mobilePhone);
    Button codeButton = (Button)popupLayoutParams.contentView.findViewById(R.id.get_code);
    Button checkButton = (Button)popupLayoutParams.contentView.findViewById(R.id.check_verification_Code);
    Button cancelButton = (Button)popupLayoutParams.contentView.findViewById(R.id.cancel_btn);
    this.codeInput = ((EditText)popupLayoutParams.contentView.findViewById(R.id.code_num));
    this.phoneLayout = ((LinearLayout)popupLayoutParams.contentView.findViewById(R.id.phone_layout));
    this.alertInfo = ((TextView)popupLayoutParams.contentView.findViewById(R.id.alert_info));
    codeButton.setOnClickListener(this);
    checkButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    Context dialogContext = this.context;
    Dialog dialog = new Dialog(dialogContext, R.style.FullScreenDialog);
    dialog.setCancelable(popupLayoutParams.cancelable);
    dialog.setCanceledOnTouchOutside(popupLayoutParams.canceledOnTouchOutside);
    if (popupLayoutParams.contentView != null)
      dialog.setContentView(popupLayoutParams.contentView);
    else
      dialog.setContentView(popupLayoutParams.contentLayout);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = popupLayoutParams.width;
    layoutParams.height = popupLayoutParams.height;
    layoutParams.gravity = popupLayoutParams.gravity;
    window.setWindowAnimations(popupLayoutParams.animStyle);
    // Stored so that a successful code check or the cancel button can dismiss it.
    this.phoneDialog = dialog;
    this.phoneDialog.show();
  }
}
