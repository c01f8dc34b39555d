/*
 * Handles the network replies that reach the trade login screen and drives what the user sees
 * next. Each message carries a NetEvent. It first dismisses both waiting dialogs, then either
 * posts an error runnable on failure or branches on the reply's function id. Risk-check replies
 * (28034, 28039, 272) move the risk assessment flow forward. Login replies (200, 28017) build a
 * Session from the reply packet and the screen's inputs, register it, save or clear the remembered
 * login fields, and then open a target page, show a security or risk dialog, or call finishLogin.
 * All state is read from and written to LoginActivity fields, and recheckRiskLevel is a static
 * helper that restarts the risk check from that same state.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.business.packet.margin.MarginLoginPacket;
import com.wellebex.sdk.common.business.packet.trade.general.GeneralLoginPacket;
import com.wellebex.sdk.common.business.packet.trade.stock.StockLoginPacket;
import com.wellebex.sdk.common.net.event.NetEvent;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.items.MessageDialog;
import com.wellebex.winner.model.AccountType;
import com.wellebex.winner.model.Session;
import com.wellebex.winner.model.TradeType;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.AccountChangeListener;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.KeyValueStore;
import com.wellebex.winner.util.TradeStatistics;
import com.tendcloud.tenddata.TCAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Built with the no-argument Handler constructor, so messages run on the looper of the thread that
 * creates it, and the dialogs and views it touches are used from that thread.
 */
final class LoginResultHandler extends Handler
{
  /**
   * Left package-visible so that recheckRiskLevel, and the listener objects that are given this
   * handler, can reach the activity's login state.
   */
  final LoginActivity loginActivity;
  private DialogInterface.OnClickListener clickListener = new LoginDialogListener(this);

  LoginResultHandler(LoginActivity activity)
  {
    this.loginActivity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    // Every message is expected to carry a NetEvent in obj, so a message with any other payload
    // fails this cast with a ClassCastException.
    NetEvent event = (NetEvent)message.obj;
    // Both the progress dialog and the waiting dialog are dismissed before anything else, so
    // neither stays on screen whether the reply succeeds or fails.
    this.loginActivity.dismissProgressDialog();
    this.loginActivity.waitingDialog.dismiss();
    // A reply counts as successful only when the return code is 0 and the error number is the
    // string "0". Anything else goes to the error runnable at the end of this method.
    if ((event.getReturnCode() == 0) && (event.getErrorNo().equals("0")))
    {
      // A 28034 reply carries the auto eligibility test status and a risk level. The same request
      // is also sent by recheckRiskLevel to riskCheckHandler.
      if (event.getFunctionId() == 28034)
      {
        TradePacket riskPacket = new TradePacket(event.getMessageBody());
        this.loginActivity.autoEligTestStatus = riskPacket.getInfoByParam("autoeligtest_status");
        // For company code "grzq", a status of "0" triggers a follow-up 272 request whose reply
        // comes back through riskCheckHandler. Any other status, including blank, goes straight to
        // proceedAfterRiskCheck.
        if ("grzq".equals(AppContext.getInstance().getCompanyCode()))
        {
          if ((!CommonUtils.isBlank(this.loginActivity.autoEligTestStatus)) && (this.loginActivity.autoEligTestStatus.equals("0")))
            TradeNetworkSender.sendRequest(new TradePacket(103, 272), this.loginActivity.riskCheckHandler);
          else
            this.loginActivity.proceedAfterRiskCheck();
        }
        else
        {
          // Other companies mark the risk level as checked and keep a formatted copy of it. That
          // copy is later written into the session at setRiskLevel and, for "sczq", into
          // corp_risk_level.
          this.loginActivity.riskLevelChecked = true;
          this.loginActivity.riskLevel = riskPacket.getInfoByParam("risk_level");
          this.loginActivity.riskLevel = CommonUtils.formatRiskLevel(this.loginActivity.riskLevel);
          // A status of "0" means the questionnaire was re-evaluated, so the user must confirm or
          // reject the new level in a dialog before login goes on. With any other status, login
          // finishes at once.
          if ((!CommonUtils.isBlank(this.loginActivity.autoEligTestStatus)) && (this.loginActivity.autoEligTestStatus.equals("0")))
          {
            MessageDialog riskDialog = new MessageDialog(this.loginActivity);
            riskDialog.initStyle();
            riskDialog.setTitle("风险提示");
            riskDialog.setMessageText("        您上次填写《风险承受能力问卷》已逾期，根据您提供的发生重大变化的信息，本公司对您的风险承受能力重新进行了综合评估，现得到评估结果如下：\n您的风险承受能力为：" + this.loginActivity.riskLevel + "\n\n" + "        建议您审视评判自身风险承受能力，结合自身投资行为，作出适合的投资判断。");
            // Confirm is bound to the negative button and reject to the positive one, so their
            // on-screen order follows that mapping rather than the usual one.
            riskDialog.setDialogButton(DialogInterface.BUTTON_NEGATIVE, "确认测评结果", new ConfirmReassessmentListener(this));
            riskDialog.setDialogButton(DialogInterface.BUTTON_POSITIVE, "拒绝", new RejectReassessmentListener(this));
            // The dialog cannot be cancelled, so the flow can only continue through one of its two
            // buttons.
            riskDialog.setCancelable(false);
            riskDialog.show();
          }
          else
          {
            LoginActivity.finishLogin(this.loginActivity);
          }
        }
      }
      else if (event.getFunctionId() == 28039)
      {
        // For "grzq" the flow continues after the risk check; for other companies finishLogin
        // runs.
        if ("grzq".equals(AppContext.getInstance().getCompanyCode()))
          this.loginActivity.proceedAfterRiskCheck();
        else
          LoginActivity.finishLogin(this.loginActivity);
      }
      else
      {
        // A 272 reply carries suitability data: risk level, investment kind, term and expected
        // return. These are stored on the activity and passed to storeSuitabilityInfo before the
        // dialog is built, so they are saved even if the user picks "later".
        if (event.getFunctionId() == 272)
        {
          TradePacket suitabilityPacket = new TradePacket(event.getMessageBody());
          this.loginActivity.corpRiskLevel = suitabilityPacket.getInfoByParam("corp_risk_level");
          this.loginActivity.investKind = suitabilityPacket.getInfoByParam("en_invest_kind");
          this.loginActivity.investTerm = suitabilityPacket.getInfoByParam("en_invest_term");
          this.loginActivity.maxDeficitRate = suitabilityPacket.getInfoByParam("en_maxdeficit_rate");
          LoginActivity.storeSuitabilityInfo(this.loginActivity);
          // The client name and id shown in the dialog come from the current session. If there is
          // none, they stay empty strings rather than null.
          Session currentSession = AppContext.getInstance().getSessionManager().getCurrentSession();
          String clientName = "";
          String clientId = "";
          if (currentSession != null)
          {
            clientName = currentSession.getClientName();
            clientId = currentSession.getClientId();
          }
          // This dialog is cancelable, and its two buttons go to RiskConfirmListener and
          // RiskLaterListener. Control then still falls through to the event-id check below, where
          // a 272 reply builds no session.
          new AlertDialog.Builder(this.loginActivity).setTitle("提示").setMessage("尊敬的投资者（姓名/名称： " + clientName + "\n客户号： " + clientId + "）：\n根据您之前在示例公司填写的《投资者风险承受能力问卷》及历史交易情况,本公司对您的风险承受能力进行了综合评估，您的风险承受能力为:" + this.loginActivity.corpRiskLevel + "\n投资品种: " + this.loginActivity.investKind + "\n投资期限: " + this.loginActivity.investTerm + "\n期望收益: " + this.loginActivity.maxDeficitRate).setPositiveButton("风险确认", new RiskConfirmListener(this)).setNegativeButton("下次再说", new RiskLaterListener(this)).create().show();
        }
        // Stale replies are dropped. Only the event id of the current login attempt, or 0, is
        // processed, and only while the activity is not finishing and the user has not cancelled
        // the login.
        if (((event.getEventId() == this.loginActivity.loginEventId) || (event.getEventId() == 0)) && (!this.loginActivity.isFinishing()) && (!this.loginActivity.loginCanceled))
        {
          // While awaiting verification, a 20056 reply goes only to onVerificationPassed and builds no
          // session.
          if ((this.loginActivity.awaitingVerification) && (event.getFunctionId() == 20056))
          {
            LoginActivity.onVerificationPassed(this.loginActivity, event);
          }
          else
          {
            if (event.getFunctionId() == 710030)
            {
              TradePacket clientPacket = new TradePacket(event.getMessageBody());
              // A 710030 reply writes its client_id into the current session. It then also falls
              // into the generic branch below, where it builds no session because it is neither
              // 200 nor 28017.
              AppContext.getInstance().getSessionManager().getCurrentSession().setClientId(clientPacket.getInfoByParam("client_id"));
            }
            // 65040 only shows an SMS-sent toast, while 28009 and 28363 are passed to their own
            // activity methods. None of these three reach the session-building branch.
            if (event.getFunctionId() == 65040)
            {
              CommonUtils.showToast("短信已发送");
            }
            else if (event.getFunctionId() == 28009)
            {
              LoginActivity.on28009Reply(this.loginActivity, event);
            }
            else if (event.getFunctionId() == 28363)
            {
              LoginActivity.on28363Reply(this.loginActivity, event);
            }
            else
            {
              TradePacket resultPacket = new TradePacket(event.getMessageBody());
              // When the talkigdata_enable config value is "1", the fund account from the reply is
              // reported as a TalkingData "_td_account" event. This happens for every reply
              // reaching this branch, not only for logins.
              if ("1".equals(AppContext.getInstance().getConfig().getString("talkigdata_enable")))
                TCAgent.onEvent(this.loginActivity, "_td_account", resultPacket.getInfoByParam("fund_account"));
              Session session = null;
              // Only function ids 200 and 28017 can produce a session. For every other id, session
              // stays null and the block at the session check is skipped.
              if ((event.getFunctionId() == 200) || (event.getFunctionId() == 28017))
              {
                // With a configured type of 2, a 200 reply is ignored, so that type gets a session
                // only from a 28017 reply.
                if ((event.getFunctionId() == 200) && (this.loginActivity.tradeTypeConfig.getType() == 2))
                {
                  session = null;
                }
                else
                {
                  TradePacket loginPacket = new TradePacket(event.getMessageBody());
                  String fundAccount = loginPacket.getInfoByParam("fund_account");
                  // A blank or missing fund_account means no session is built. The toast in the
                  // else branch tells the user the counter returned no fund account.
                  if ((fundAccount != null) && (fundAccount.trim().length() > 0))
                  {
                    Map<String, String> info = new HashMap<>();
                    info.put("fund_account", fundAccount);
                    if (!TextUtils.isEmpty(loginPacket.getInfoByParam("client_name")))
                      info.put("client_name", loginPacket.getInfoByParam("client_name"));
                    String organFlag = loginPacket.getInfoByParam("organ_flag");
                    if (!TextUtils.isEmpty(organFlag))
                      info.put("organ_flag", organFlag);
                    String branchNo = loginPacket.getInfoByParam("branch_no");
                    // The branch number from the reply is used for both branch_no and
                    // op_branch_no. If the reply has none, the spinner choice is used instead, and
                    // with no spinner selection (-1) neither key is set.
                    if ((branchNo != null) && (branchNo.trim().length() > 0))
                    {
                      info.put("branch_no", branchNo);
                      info.put("op_branch_no", branchNo);
                    }
                    else
                    {
                      // Fall back to the branch picked in the spinner.
                      int branchPosition = this.loginActivity.branchSpinner.getSelectedItemPosition();
                      if (branchPosition != -1)
                      {
                        // The branches table is indexed by row then spinner position. For example,
                        // spinner position 2 stores getBranches()[1][2] under both keys.
                        info.put("branch_no", this.loginActivity.tradeTypeConfig.getBranches()[1][branchPosition]);
                        info.put("op_branch_no", this.loginActivity.tradeTypeConfig.getBranches()[1][branchPosition]);
                      }
                    }
                    info.put("client_id", loginPacket.getInfoByParam("client_id"));
                    info.put("init_date", loginPacket.getInfoByParam("init_date"));
                    info.put("login_date", AccountUtils.formatDateTime(loginPacket.getInfoByParam("login_date"), loginPacket.getInfoByParam("login_time")));
                    info.put("client_rights", loginPacket.getInfoByParam("client_rights"));
                    // The configured type picks which login packet parses the same message body.
                    // Types 1 and 4 use the stock packet, 2 the general packet and 3 the margin
                    // packet, and each keeps its parsed packet on the activity for the security
                    // dialog below.
                    switch (this.loginActivity.tradeTypeConfig.getType())
                    {
                    case 1:
                    case 4:
                    {
                      this.loginActivity.stockLoginPacket = new StockLoginPacket(event.getMessageBody());
                      LoginActivity.readStockAccounts(this.loginActivity);
                      info.put("SessionNo", this.loginActivity.stockLoginPacket.getSessionNo());
                      info.put("UserCode", this.loginActivity.stockLoginPacket.getUserCode());
                      info.put("UserParam1", this.loginActivity.stockLoginPacket.getUserParam1());
                      info.put("UserParam2", this.loginActivity.stockLoginPacket.getUserParam2());
                      info.put("UserParam3", this.loginActivity.stockLoginPacket.getUserParam3());
                      info.put("corp_end_date", this.loginActivity.stockLoginPacket.getCorpEndDate());
                      // corp_risk_level first takes the packet's code. For "sczq" it is replaced
                      // by the activity's risk level from the earlier 28034 reply.
                      String riskLevelCode = this.loginActivity.stockLoginPacket.getCorpRiskLevel();
                      info.put("corp_risk_level", this.loginActivity.stockLoginPacket.getCorpRiskLevel());
                      if ("sczq".equals(AppContext.getInstance().getCompanyCode()))
                        info.put("corp_risk_level", this.loginActivity.riskLevel);
                      String riskLevelName = this.loginActivity.stockLoginPacket.getCorpRiskLevelName();
                      // If the packet gives a code but no name, the name is derived from the code
                      // through Session.getRiskLevelName. Otherwise the packet's name is used as
                      // it is, even when blank.
                      String levelName = (CommonUtils.isBlank(riskLevelName)) && (!CommonUtils.isBlank(riskLevelCode)) ? Session.getRiskLevelName(riskLevelCode) : riskLevelName;
                      info.put("corp_valid_flag", this.loginActivity.stockLoginPacket.getCorpValidFlag());
                      info.put("corp_risklevel_name", levelName);
                      break;
                    }
                    case 2:
                    {
                      this.loginActivity.generalLoginPacket = new GeneralLoginPacket(event.getMessageBody());
                      LoginActivity.readStockAccounts(this.loginActivity);
                      info.put("SessionNo", this.loginActivity.generalLoginPacket.getSessionNo());
                      info.put("UserCode", this.loginActivity.generalLoginPacket.getUserCode());
                      break;
                    }
                    case 3:
                    {
                      this.loginActivity.marginLoginPacket = new MarginLoginPacket(event.getMessageBody());
                      LoginActivity.readStockAccounts(this.loginActivity);
                      info.put("SessionNo", this.loginActivity.marginLoginPacket.getSessionNo());
                      info.put("UserCode", this.loginActivity.marginLoginPacket.getUserCode());
                      info.put("UserParam1", this.loginActivity.marginLoginPacket.getUserParam1());
                      info.put("UserParam2", this.loginActivity.marginLoginPacket.getUserParam2());
                      info.put("UserParam3", this.loginActivity.marginLoginPacket.getUserParam3());
                      info.put("corp_valid_flag", this.loginActivity.marginLoginPacket.getCorpValidFlag());
                      break;
                    }
                    default:
                      break;
                    }
                    // The account type at the spinner's position supplies input_content and
                    // content_type. The typed account and password are stored in the session info
                    // next to them.
                    int accountTypePosition = this.loginActivity.accountTypeSpinner.getSelectedItemPosition();
                    info.put("input_content", ((AccountType)this.loginActivity.tradeTypeConfig.getAccountTypes().get(accountTypePosition)).inputContent);
                    info.put("content_type", ((AccountType)this.loginActivity.tradeTypeConfig.getAccountTypes().get(accountTypePosition)).contentType);
                    info.put("account_content", this.loginActivity.accountEdit.getText().toString());
                    info.put("password", this.loginActivity.passwordEdit.getText().toString());
                    // entrust_safety is the value of the selected safety type when the list is not
                    // empty, and "0" when no safety types are configured.
                    info.put("entrust_safety", this.loginActivity.safetyTypes.size() > 0 ? ((SafetyType)this.loginActivity.safetyTypes.get(this.loginActivity.safetySpinner.getSelectedItemPosition())).getValue() : "0");
                    session = new Session();
                    session.setInfo(info);
                    TradeType tradeType = this.loginActivity.tradeTypeConfig.getTradeType();
                    String assetType = loginPacket.getInfoByParam("asset_type");
                    // asset_type overrides the trade type. "0" with optionTrade gives the option
                    // type 4, "0" alone gives ordinary type 1, and "1" gives margin type 3, each
                    // also setting marginTrade. Any other non-empty value, or an empty one, leaves
                    // tradeType as configured.
                    if (!CommonUtils.isEmpty((CharSequence)assetType))
                    {
                      if (("0".equals(assetType)) && (this.loginActivity.optionTrade))
                      {
                        this.loginActivity.marginTrade = false;
                        tradeType.setName("股票期权");
                        tradeType.setType(4);
                      }
                      else if ("0".equals(assetType))
                      {
                        this.loginActivity.marginTrade = false;
                        tradeType.setName("普通交易");
                        tradeType.setType(1);
                      }
                      else if ("1".equals(assetType))
                      {
                        this.loginActivity.marginTrade = true;
                        tradeType.setName("融资融券");
                        tradeType.setType(3);
                      }
                    }
                    // The session also keeps the activity's login parameters and risk level. These
                    // are read after the network call, so they reflect the screen state at reply
                    // time.
                    session.setTradeType(tradeType);
                    session.setLoginParams(this.loginActivity.getLoginParams());
                    session.setExtraLoginParams(this.loginActivity.getExtraLoginParams());
                    session.setRiskLevel(this.loginActivity.riskLevel);
                  }
                  else
                  {
                    // The no-fund-account case ends here with a toast and a null session, so
                    // nothing is registered or persisted.
                    this.loginActivity.showToast("柜台没有返回资金账号！");
                    session = null;
                  }
                }
              }
              if (session != null)
              {
                // The session is added to the session manager before the guarantee session, the
                // account store and the notification below, because they read from the manager's
                // current session or from this session.
                AppContext.getInstance().getSessionManager().addSession(session);
                // Any margin_guarantee_submit value other than 0 or 4 attaches an empty guarantee
                // Session to the current session.
                int guaranteeSubmit = AppContext.getInstance().getConfig().getInt("margin_guarantee_submit");
                if ((guaranteeSubmit != 0) && (guaranteeSubmit != 4))
                  AppContext.getInstance().getSessionManager().getCurrentSession().setGuaranteeSession(new Session());
                AccountUtils.setAccountChangeListener((AccountChangeListener)null);
                // The key-value store is shared, so each block below takes its lock and wraps its
                // writes in one database transaction. That way the remembered fields for a trade
                // type change together.
                KeyValueStore store = KeyValueStore.getInstance(this.loginActivity.getApplicationContext());
                LoginActivity.addStockAccounts(this.loginActivity, store, this.loginActivity.rememberCheckBox.isChecked(), session);
                // Remembers or clears the login fields for this trade type.
                if (this.loginActivity.rememberCheckBox.isChecked())
                {
                  // Keys are suffixed with the activity's trade type. For trade type 3, for
                  // example, they become remember3, account3, acctype3 and branchno3, so each type
                  // remembers its own fields.
                  synchronized (store)
                  {
                    store.getDatabase().beginTransaction();
                    store.put("remember" + this.loginActivity.tradeType, "true");
                    store.put("account" + this.loginActivity.tradeType, this.loginActivity.accountEdit.getText().toString());
                    store.put("acctype" + this.loginActivity.tradeType, String.valueOf(this.loginActivity.accountTypeSpinner.getSelectedItemPosition()));
                    store.put("branchno" + this.loginActivity.tradeType, String.valueOf(this.loginActivity.branchSpinner.getSelectedItemPosition()));
                    // The unsuffixed tradetype key records which type was last remembered. The
                    // clearing branch below does not remove it.
                    store.put("tradetype", String.valueOf(this.loginActivity.tradeType));
                    store.getDatabase().setTransactionSuccessful();
                    store.getDatabase().endTransaction();
                  }
                }
                else
                {
                  synchronized (store)
                  {
                    store.getDatabase().beginTransaction();
                    store.remove("remember" + this.loginActivity.tradeType);
                    store.remove("account" + this.loginActivity.tradeType);
                    store.remove("acctype" + this.loginActivity.tradeType);
                    store.remove("branchno" + this.loginActivity.tradeType);
                    store.getDatabase().setTransactionSuccessful();
                    store.getDatabase().endTransaction();
                  }
                }
                // The remember flag is passed on, so how the password is cleared follows the same
                // choice as the stored fields.
                LoginActivity.clearPassword(this.loginActivity, this.loginActivity.rememberCheckBox.isChecked());
                // The login is announced with the session's client id, so the client_id put into
                // the info map earlier must be set for this call to carry it.
                TradeNetworkSender.notifyLogin(session.getClientId(), "2", true);
                // When a page is requested after login, the intent carries the optional web_url
                // and title extras. The first set flag, checked in the order 124, 125, 193, 134,
                // 133, picks the page, and if no flag is set nothing is started.
                if (this.loginActivity.openPageAfterLogin)
                {
                  Intent intent = new Intent();
                  String webUrl = this.loginActivity.getIntent().getStringExtra("web_url");
                  if (webUrl != null)
                    intent.putExtra("web_url", webUrl);
                  if (this.loginActivity.pageTitle != null)
                    intent.putExtra("title", this.loginActivity.pageTitle);
                  if (!this.loginActivity.isFinishing())
                  {
                    if (this.loginActivity.toPage124)
                      TradeStatistics.startPage(this.loginActivity, "1-24", intent);
                    else if (this.loginActivity.toPage125)
                      TradeStatistics.startPage(this.loginActivity, "1-25", intent);
                    else if (this.loginActivity.toPage193)
                      TradeStatistics.startPage(this.loginActivity, "1-93", intent);
                    else if (this.loginActivity.toPage134)
                      TradeStatistics.startPage(this.loginActivity, "1-34", intent);
                    else if (this.loginActivity.toPage133)
                      TradeStatistics.startPage(this.loginActivity, "1-33", intent);
                  }
                }
                else
                {
                  // This path marks the app as logged in and records the function id (200 or
                  // 28017). The "grzq" branch below checks that id to run only for 200 replies.
                  AppContext.getInstance().onTradeLogin();
                  this.loginActivity.loginFunctionId = event.getFunctionId();
                  boolean showSecurityInfo = AppContext.getInstance().getConfig().getBoolean("trade_login_show_security_info");
                  // The security-info dialog appears only when feature 1-21-20 is enabled and
                  // trade_login_show_security_info is true. Otherwise control goes to the
                  // company-specific or default branches.
                  if ((this.loginActivity.getWinnerApplication().getFunctionConfig().isEnabled("1-21-20")) && (showSecurityInfo))
                  {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.loginActivity);
                    View view = ((LayoutInflater)this.loginActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.safety_info, null);
                    ((CheckBox)view.findViewById(R.id.tips_show)).setOnCheckedChangeListener(this.loginActivity.tipsCheckedListener);
                    TextView reservedInfoView = (TextView)view.findViewById(R.id.reserved_info);
                    TextView lastLoginTimeView = (TextView)view.findViewById(R.id.last_login_time);
                    TextView networkAddrView = (TextView)view.findViewById(R.id.network_addr);
                    TextView macAddrView = (TextView)view.findViewById(R.id.mac_addr);
                    TextView addrView = (TextView)view.findViewById(R.id.addr);
                    TextView tipsView = (TextView)view.findViewById(R.id.safety_info_tips);
                    LinearLayout regionRow = (LinearLayout)view.findViewById(R.id.regon_row);
                    String servicePhone = this.loginActivity.getWinnerApplication().getConfig().getString("sercices_telephone");
                    tipsView.setText(String.format(this.loginActivity.getText(R.string.safety_info_tips).toString(), servicePhone));
                    String reservedInfo = null;
                    String lastLoginTime = null;
                    String networkAddress = null;
                    String macAddress = null;
                    String address = null;
                    // Types 1 and 4 read the security fields from the stock packet and type 3 from
                    // the margin packet. Type 2 leaves them all null, so the dialog shows empty
                    // fields.
                    if ((1 != this.loginActivity.tradeTypeConfig.getType()) && (4 != this.loginActivity.tradeTypeConfig.getType()))
                    {
                      if (3 == this.loginActivity.tradeTypeConfig.getType())
                      {
                        reservedInfo = this.loginActivity.marginLoginPacket.getReservedInfo();
                        lastLoginTime = session.getLastLoginTime();
                        // When the packet has no network address, the activity's local address is
                        // shown and stored instead.
                        networkAddress = this.loginActivity.marginLoginPacket.getNetworkAddress() != null ? this.loginActivity.marginLoginPacket.getNetworkAddress() : this.loginActivity.localAddress;
                        macAddress = this.loginActivity.marginLoginPacket.getMacAddress();
                        address = this.loginActivity.marginLoginPacket.getAddress();
                      }
                    }
                    else
                    {
                      reservedInfo = this.loginActivity.stockLoginPacket.getReservedInfo();
                      lastLoginTime = session.getLastLoginTime();
                      networkAddress = this.loginActivity.stockLoginPacket.getNetworkAddress() != null ? this.loginActivity.stockLoginPacket.getNetworkAddress() : this.loginActivity.localAddress;
                      macAddress = this.loginActivity.stockLoginPacket.getMacAddress();
                      address = this.loginActivity.stockLoginPacket.getAddress();
                    }
                    session.setReservedInfo(reservedInfo);
                    session.setNetworkAddress(networkAddress);
                    session.setMacAddress(macAddress);
                    session.setAddress(address);
                    reservedInfoView.setText(reservedInfo);
                    lastLoginTimeView.setText(lastLoginTime);
                    networkAddrView.setText(networkAddress);
                    macAddrView.setText(macAddress);
                    addrView.setText(address);
                    builder.setTitle("安全信息");
                    builder.setView(view);
                    AlertDialog securityDialog = builder.setCancelable(false).setPositiveButton("确定", new SecurityInfoConfirmListener(this)).create();
                    // unified_ismiss_value hides the region row. Together with
                    // is_need_safety_info_margin, it also decides whether margin logins skip the
                    // dialog, as described below.
                    boolean hideRegion = AppContext.getInstance().getConfig().getBoolean("unified_ismiss_value");
                    boolean needMarginSafetyInfo = AppContext.getInstance().getConfig().getBoolean("is_need_safety_info_margin");
                    if (hideRegion)
                      regionRow.setVisibility(View.GONE);
                    else
                      regionRow.setVisibility(View.VISIBLE);
                    // The dialog choice uses the session's trade type name, which the asset_type
                    // override above may have changed from the configured one.
                    TradeType sessionTradeType = session.getTradeType();
                    // The dialog is shown for the ordinary and option trade names. For margin it
                    // is shown unless both hideRegion and needMarginSafetyInfo are set; then it is
                    // skipped, finishLogin runs and the handler returns. Any other name gets no
                    // dialog.
                    if ((!sessionTradeType.getName().equals("普通交易")) && (!sessionTradeType.getName().equals("股票期权")))
                    {
                      if (sessionTradeType.getName().equals("融资融券"))
                      {
                        if ((hideRegion) && (needMarginSafetyInfo))
                        {
                          if (!CommonUtils.isEmpty(null))
                          {
                            new AlertDialog.Builder(this.loginActivity).setCancelable(false).setMessage(null).setPositiveButton("确定", new MarginNoticeConfirmListener(this)).create().show();
                            return;
                          }
                          LoginActivity.finishLogin(this.loginActivity);
                          return;
                        }
                        securityDialog.show();
                      }
                    }
                    else
                    {
                      securityDialog.show();
                    }
                    if (!CommonUtils.isEmpty(null))
                      new AlertDialog.Builder(this.loginActivity).setMessage(null).setPositiveButton("确定", null).create().show();
                  }
                  else if ("grzq".equals(AppContext.getInstance().getCompanyCode()))
                  {
                    // For "grzq", only a 200 reply gets the suitability check. A 28017 reply on
                    // this branch does nothing more, so finishLogin is not called here.
                    if (this.loginActivity.loginFunctionId == 200)
                    {
                      // sutiable_force_or_not is split on the "|" character into the activity's
                      // force flags. The backslashes are needed because split takes a regular
                      // expression.
                      this.loginActivity.suitableForceFlags = AppContext.getInstance().getConfig().getString("sutiable_force_or_not").split("\\|");
                      String riskAlertInfo = resultPacket.getInfoByParam("risk_alert_info");
                      this.loginActivity.validFlag = resultPacket.getInfoByParam("valid_flag");
                      this.loginActivity.clientRights = resultPacket.getInfoByParam("client_rights");
                      session.setClientRights(this.loginActivity.clientRights);
                      this.loginActivity.corpBeginDate = resultPacket.getInfoByParam("corp_begin_date");
                      // A valid_flag of "1", "2" or "3" shows an assessment prompt, using the
                      // reply's own alert text or a default message when it is blank. Any other
                      // flag closes the activity straight away.
                      if ((!CommonUtils.isBlank(this.loginActivity.validFlag)) && (("1".equals(this.loginActivity.validFlag)) || ("2".equals(this.loginActivity.validFlag)) || ("3".equals(this.loginActivity.validFlag))))
                      {
                        String alertMessage = CommonUtils.isBlank(riskAlertInfo) ? "您的风险等级已过期或者未评测,请到网站网上营业厅进行评测!" : riskAlertInfo;
                        new AlertDialog.Builder(this.loginActivity).setTitle("提示").setMessage(alertMessage).setPositiveButton("去评测", new GoAssessListener(this)).setNegativeButton("稍后评测", new AssessLaterListener(this)).create().show();
                      }
                      else
                      {
                        this.loginActivity.finish();
                      }
                    }
                  }
                  else if (!CommonUtils.isEmpty(null))
                  {
                    new AlertDialog.Builder(this.loginActivity).setCancelable(false).setMessage(null).setPositiveButton("确定", new ConfirmListener(this)).create().show();
                  }
                  else
                  {
                    // This default ends the flow directly when neither the security-info nor the
                    // "grzq" branch applied.
                    LoginActivity.finishLogin(this.loginActivity);
                  }
                }
              }
            }
          }
        }
      }
    }
    else
    {
      // Failed replies are posted through runOnUiThread, so the error runnable runs on the
      // activity's UI thread with the same event.
      this.loginActivity.runOnUiThread(new LoginErrorRunnable(this, event));
    }
  }

  /**
   * Restarts or skips the risk check by comparing the activity's corp begin date with the
   * configured customer_risk_assessment_day. Both must be in yyyyMMdd form.
   */
  static void recheckRiskLevel(LoginResultHandler handler)
  {
    String assessmentDay = AppContext.getInstance().getConfig().getString("customer_risk_assessment_day");
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    try
    {
      // With no corp begin date there is nothing to compare, so a fresh 28034 request is sent to
      // riskCheckHandler. Its reply goes back through the 28034 branch of handleMessage.
      if (CommonUtils.isBlank(handler.loginActivity.corpBeginDate))
      {
        TradeNetworkSender.sendRequest(new TradePacket(103, 28034), handler.loginActivity.riskCheckHandler);
      }
      else
      {
        Date date = format.parse(assessmentDay);
        // The check uses a strict after, so a begin date equal to the assessment day also sends a
        // new 28034 request. Only a later begin date goes straight to proceedAfterRiskCheck.
        if (format.parse(handler.loginActivity.corpBeginDate).after(date))
          handler.loginActivity.proceedAfterRiskCheck();
        else
          TradeNetworkSender.sendRequest(new TradePacket(103, 28034), handler.loginActivity.riskCheckHandler);
      }
    }
    catch (ParseException e)
    {
      // If either date fails to parse, the trace is printed and neither a request nor
      // proceedAfterRiskCheck happens, so the flow stops here.
      e.printStackTrace();
    }
  }
}
