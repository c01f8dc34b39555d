/*
 * Runs the trade login screen. It fills spinners from configuration, checks the account and
 * password, and sends one TradePacket whose reply goes to a LoginResultHandler. The same handler
 * is kept as riskCheckHandler, so the risk review and risk confirmation replies reach the object
 * that got the login reply. The static helpers take the activity as an argument so the dialog
 * listeners and the handler in this package can drive the flow. readStockAccounts must run before
 * addStockAccounts, because the second only copies the list the first fills. Every path ends in
 * proceedAfterRiskCheck, which opens EXTRA_NEXT, returns RESULT_OK and finishes.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.business.packet.margin.MarginLoginPacket;
import com.wellebex.sdk.common.business.packet.trade.general.GeneralLoginPacket;
import com.wellebex.sdk.common.business.packet.trade.stock.StockLoginPacket;
import com.wellebex.sdk.common.net.event.NetEvent;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.model.AccountType;
import com.wellebex.winner.model.Session;
import com.wellebex.winner.network.RequestHelper;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.KeyValueStore;
import com.wellebex.winner.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易登录：账号、密码与营业部，发出登录请求，应答由 LoginResultHandler 处理。
 * 登录完成后回到打开登录前的界面（EXTRA_NEXT）。
 */
public class LoginActivity extends TradeAbstractActivity implements View.OnClickListener
{
  /** 登录完成后打开的界面 */
  public static final String EXTRA_NEXT = "next";

  Dialog waitingDialog;
  /**
   * Set in onWellebexCreate to the same object as resultHandler. Replies to 28034 and 28039
   * therefore reach the handler that holds the login reply.
   */
  Handler riskCheckHandler;
  private LoginResultHandler resultHandler;
  TradeTypeConfig tradeTypeConfig;
  int tradeType;
  Spinner branchSpinner;
  Spinner accountTypeSpinner;
  Spinner safetySpinner;
  EditText accountEdit;
  EditText passwordEdit;
  CheckBox rememberCheckBox;
  /**
   * Parsed from login_safety_types in onWellebexCreate. The list order matches the positions in
   * safetySpinner.
   */
  List<SafetyType> safetyTypes = new ArrayList<>();
  StockLoginPacket stockLoginPacket;
  GeneralLoginPacket generalLoginPacket;
  MarginLoginPacket marginLoginPacket;
  /** 登录应答中的股东账号：市场与账号 */
  private final List<String[]> stockAccounts = new ArrayList<>();
  /**
   * login() replaces this map on every attempt, so getLoginParams returns the fields of the latest
   * attempt and an empty map before the first.
   */
  private Map<String, String> loginParams = new HashMap<>();
  int loginEventId;
  int loginFunctionId;
  boolean loginCanceled;
  boolean awaitingVerification;
  boolean optionTrade;
  boolean marginTrade;
  boolean openPageAfterLogin;
  boolean toPage124;
  boolean toPage125;
  boolean toPage193;
  boolean toPage134;
  boolean toPage133;
  String pageTitle;
  String localAddress;
  CompoundButton.OnCheckedChangeListener tipsCheckedListener;
  String autoEligTestStatus;
  boolean riskLevelChecked;
  String riskLevel;
  String corpRiskLevel;
  String investKind;
  String investTerm;
  String maxDeficitRate;
  String[] suitableForceFlags;
  String validFlag;
  String clientRights;
  String corpBeginDate;

  @Override
  protected boolean needsLogin()
  {
    return false;
  }

  @Override
  public void onWellebexCreate(Bundle bundle)
  {
    super.onWellebexCreate(bundle);
    setContentView(R.layout.login_activity);
    this.tradeTypeConfig = new TradeTypeConfig(AppContext.getInstance().getConfig());
    this.tradeType = this.tradeTypeConfig.getType();
    this.accountEdit = (EditText)findViewById(R.id.account_edit);
    this.passwordEdit = (EditText)findViewById(R.id.password_edit);
    this.branchSpinner = (Spinner)findViewById(R.id.branch_spinner);
    this.accountTypeSpinner = (Spinner)findViewById(R.id.account_type_spinner);
    this.safetySpinner = (Spinner)findViewById(R.id.safety_spinner);
    this.rememberCheckBox = (CheckBox)findViewById(R.id.remember_check);
    ((Button)findViewById(R.id.login_button)).setOnClickListener(this);
    // Row 0 of getBranches holds the names shown here, and login() reads row 1 at the same spinner
    // position. Both rows must keep the same order.
    this.branchSpinner.setAdapter(adapter(this.tradeTypeConfig.getBranches()[0]));
    this.accountTypeSpinner.setAdapter(adapter(this.tradeTypeConfig.getAccountTypes().toArray()));
    // Entries that do not split into exactly code and name are dropped, so the spinner may show
    // fewer items than the setting lists.
    this.safetyTypes = SafetyType.parse(AppContext.getInstance().getConfig().getString("login_safety_types"));
    this.safetySpinner.setAdapter(adapter(this.safetyTypes.toArray()));
    // Read once here; getExtraLoginParams sends this value as local_address.
    this.localAddress = AppContext.getInstance().getDeviceInfo().getProperty("ip");
    ProgressDialog waiting = new ProgressDialog(this);
    waiting.setMessage("正在登录...");
    waiting.setCancelable(false);
    this.waitingDialog = waiting;
    this.resultHandler = new LoginResultHandler(this);
    this.riskCheckHandler = this.resultHandler;
    // 不再提示：later logins show no security info
    this.tipsCheckedListener = new CompoundButton.OnCheckedChangeListener()
    {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked)
      {
        // Stores the opposite of the box. Ticking "don't show again" saves "false" for
        // trade_login_show_security_info.
        AppContext.getInstance().getConfig().setValue("trade_login_show_security_info", String.valueOf(!checked));
      }
    };
    restoreAccount(KeyValueStore.getInstance(this));
    // opens the trade connection, so the login goes out on a connection that is up
    RequestHelper.sendInit(new Handler(), true);
  }

  private ArrayAdapter<Object> adapter(Object[] items)
  {
    ArrayAdapter<Object> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    return adapter;
  }

  /** 记住的账号、账号类型与营业部 */
  private void restoreAccount(KeyValueStore store)
  {
    // Keys end in the trade type: type 3 reads remember3, account3, acctype3 and branchno3, so
    // each type keeps its own account. Only the exact string "true" restores it. The two
    // selections are parsed as ints, so they must be stored whenever the flag is "true".
    if ("true".equals(store.get("remember" + this.tradeType)))
    {
      this.rememberCheckBox.setChecked(true);
      this.accountEdit.setText(store.get("account" + this.tradeType));
      this.accountTypeSpinner.setSelection(Integer.parseInt(store.get("acctype" + this.tradeType)));
      this.branchSpinner.setSelection(Integer.parseInt(store.get("branchno" + this.tradeType)));
    }
  }

  @Override
  public void onClick(View v)
  {
    login();
  }

  /** 检查输入并发出登录请求 */
  void login()
  {
    String account = this.accountEdit.getText().toString().trim();
    // The account is trimmed but the password is not, so spaces in the password are sent as typed.
    if (account.length() == 0)
    {
      showToast("请输入账号！");
      return;
    }
    if (this.passwordEdit.getText().length() == 0)
    {
      showToast("请输入密码！");
      return;
    }
    // 200 logs in stock, margin and option accounts, 28017 the others
    TradePacket packet = new TradePacket(103, this.tradeType == 2 ? 28017 : 200);
    // Indexes a freshly parsed list by spinner position. This works only because getAccountTypes
    // returns the same order it gave the adapter.
    AccountType accountType = this.tradeTypeConfig.getAccountTypes().get(this.accountTypeSpinner.getSelectedItemPosition());
    this.loginParams = new HashMap<>();
    this.loginParams.put("input_content", accountType.inputContent);
    this.loginParams.put("content_type", accountType.contentType);
    this.loginParams.put("account_content", account);
    this.loginParams.put("password", this.passwordEdit.getText().toString());
    this.loginParams.put("op_branch_no", this.tradeTypeConfig.getBranches()[1][this.branchSpinner.getSelectedItemPosition()]);
    // Every collected field is copied into the packet by key, so the map order does not matter.
    for (Map.Entry<String, String> param : this.loginParams.entrySet())
      packet.setValue(param.getKey(), param.getValue());
    // Clearing riskLevelChecked makes finishLogin send the 28034 review again on each new attempt.
    this.loginCanceled = false;
    this.riskLevelChecked = false;
    this.waitingDialog.show();
    // The reply goes to resultHandler; the returned id is kept for matching.
    this.loginEventId = TradeNetworkSender.sendRequest(packet, this.resultHandler);
  }

  Map<String, String> getLoginParams()
  {
    return this.loginParams;
  }

  Map<String, String> getExtraLoginParams()
  {
    // Builds a new map on each call, so callers may change it without touching the activity.
    Map<String, String> extra = new HashMap<>();
    extra.put("trade_type", String.valueOf(this.tradeType));
    extra.put("local_address", this.localAddress);
    return extra;
  }

  /** 风险检查后继续：登录完成，回到登录前的界面 */
  void proceedAfterRiskCheck()
  {
    // EXTRA_NEXT holds an Intent. When it is absent, the login only returns RESULT_OK to its
    // caller.
    Intent next = getIntent().getParcelableExtra(EXTRA_NEXT);
    if (next != null)
      startActivity(next);
    setResult(RESULT_OK);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // back from the assessment that GoAssessListener opened
    if (requestCode == 1 && resultCode == RESULT_OK)
      proceedAfterRiskCheck();
  }

  /** 登录流程结束：先做一次风险复核（28034），复核过后完成登录 */
  static void finishLogin(LoginActivity activity)
  {
    // The review is sent when riskLevelChecked is false and the company code differs from the
    // literal checked here. Otherwise the login proceeds at once. For example, a fresh attempt by
    // another company sends 28034, and its reply goes to riskCheckHandler.
    if (!activity.riskLevelChecked && !"grzq".equals(AppContext.getInstance().getCompanyCode()))
      TradeNetworkSender.sendRequest(new TradePacket(103, 28034), activity.riskCheckHandler);
    else
      activity.proceedAfterRiskCheck();
  }

  /** 272 应答：把适当性信息记到当前会话 */
  static void storeSuitabilityInfo(LoginActivity activity)
  {
    Session session = AppContext.getInstance().getSessionManager().getCurrentSession();
    // Without a current session nothing is stored, and the values stay only on the activity
    // fields.
    if (session != null)
    {
      session.setCorpRiskLevel(activity.corpRiskLevel);
      session.putInfo("en_invest_kind", activity.investKind);
      session.putInfo("en_invest_term", activity.investTerm);
      session.putInfo("en_maxdeficit_rate", activity.maxDeficitRate);
    }
  }

  /** 验证码已通过：发出登录 */
  static void onVerificationPassed(LoginActivity activity, NetEvent event)
  {
    // Clears the flag first, then reruns login(), which reads the inputs again and resends the
    // whole request.
    activity.awaitingVerification = false;
    activity.login();
  }

  static void on28009Reply(LoginActivity activity, NetEvent event)
  {
    Logger.log(LoginActivity.class, "reply " + event.getFunctionId());
  }

  static void on28363Reply(LoginActivity activity, NetEvent event)
  {
    Logger.log(LoginActivity.class, "reply " + event.getFunctionId());
  }

  /** 登录应答刚收到：取出其中的股东账号（每行一个） */
  static void readStockAccounts(LoginActivity activity)
  {
    // Type 2 reads generalLoginPacket, type 3 marginLoginPacket and any other type
    // stockLoginPacket. The matching packet must be set before this runs.
    TradePacket packet = activity.tradeTypeConfig.getType() == 2 ? activity.generalLoginPacket
        : activity.tradeTypeConfig.getType() == 3 ? activity.marginLoginPacket : activity.stockLoginPacket;
    activity.stockAccounts.clear();
    for (int i = 0; i < packet.getRowCount(); i++)
    {
      packet.setIndex(i);
      // Rows with an empty stock_account are skipped. For example, rows (exchange 1, account A1)
      // and (exchange 2, empty) give one entry, {"1", "A1"}.
      if (packet.getValue("stock_account").length() > 0)
        activity.stockAccounts.add(new String[] { packet.getValue("exchange_type"), packet.getValue("stock_account") });
    }
    // Puts the cursor back on row 0, so later readers of the packet see the first row.
    packet.setIndex(0);
  }

  /** 新会话：记下股东账号 */
  static void addStockAccounts(LoginActivity activity, KeyValueStore store, boolean remember, Session session)
  {
    // Adds the accounts to the session in reply row order, each as a market and account pair.
    for (String[] account : activity.stockAccounts)
      session.addStockAccount(account[0], account[1]);
  }

  /** 记住账号之后：清掉输入的密码 */
  static void clearPassword(LoginActivity activity, boolean remember)
  {
    // The input is cleared whether or not the account is remembered.
    activity.passwordEdit.setText("");
  }
}
