/*
 * Robolectric tests of fund account opening and after-hours order cancellation against the reset
 * TradeServer. A function screen opened without a session redirects to login first. open() follows
 * that redirect, logs in, accepts the security dialog and rebuilds the screen from the intent
 * login starts. So every test begins logged in with the screen's first queries answered. Rows are
 * read through the list adapter, and dialogs through Robolectric's record of the latest dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.sdk.server.TradeServer;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.trades.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FundTest {

	@Before
	public void setUp() {
		TradeServer.reset();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 打开功能界面：先转到登录，登录后回到该界面 */
	private static <A extends Activity> A open(Class<A> type, String functionId, String account, String password) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("activity_id", functionId);
		// Only create runs, enough to send the screen to login; this first instance is then
		// dropped.
		Activity first = Robolectric.buildActivity(type, intent).create().get();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(first).getNextStartedActivity())
				.setup().get();
		((EditText) login.findViewById(R.id.account_edit)).setText(account);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		idle();
		// The security info dialog must be accepted before login starts the target screen.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// The target screen is rebuilt from the intent login started, not from the first intent.
		A activity = Robolectric.buildActivity(type, shadowOf(login).getNextStartedActivity()).setup().get();
		idle();
		return activity;
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** 列表第 i 行：说明文字与按钮 */
	private static LinearLayout row(Activity activity, int i) {
		ListView list = (ListView) activity.findViewById(R.id.trade_list);
		// Asks the adapter for a fresh row view instead of an attached child, so rows off screen
		// can be read too.
		return (LinearLayout) list.getAdapter().getView(i, null, list);
	}

	private static String text(LinearLayout row) {
		return ((TextView) row.getChildAt(0)).getText().toString();
	}

	private static int rows(Activity activity) {
		return ((ListView) activity.findViewById(R.id.trade_list)).getAdapter().getCount();
	}

	private static String empty(Activity activity) {
		TextView empty = (TextView) activity.findViewById(R.id.trade_list_empty);
		// Returns null while the empty text is hidden, so a filled list never matches an expected
		// message.
		return empty.getVisibility() == View.VISIBLE ? empty.getText().toString() : null;
	}

	@Test
	public void companiesWithoutAccountAreListedAndOneIsOpened() {
		FundMoreAccountActivity activity = open(FundMoreAccountActivity.class, "1-21-5-15", "10001001", "123456");
		// The first client can still open accounts with two companies.
		assertEquals(2, rows(activity));
		assertTrue(text(row(activity, 0)).contains("华诚基金管理有限公司"));
		assertTrue(text(row(activity, 1)).contains("永盛基金管理有限公司"));
		Button open = (Button) row(activity, 0).getChildAt(1);
		assertEquals("开户", open.getText().toString());
		open.performClick();
		idle();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("风险提示", ((TextView) warning.findViewById(R.id.tv_title)).getText().toString());
		// The risk warning uses its own layout, so its confirm control is found by id rather than
		// as a dialog button.
		warning.findViewById(R.id.btn_ok).performClick();
		idle();
		assertEquals("基金开户成功！", message(ShadowAlertDialog.getLatestAlertDialog()));
		// The list refresh is delayed, so the looper clock is moved on one second before rows are
		// counted again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, rows(activity));
		assertTrue(text(row(activity, 0)).contains("永盛基金管理有限公司"));
	}

	@Test
	public void noCompanyLeftShowsTheEmptyText() {
		FundMoreAccountActivity activity = open(FundMoreAccountActivity.class, "1-21-5-15", "10001003", "888888");
		// This client has no company left, so the empty text shows.
		assertEquals("当前您没有可开户的基金公司！", empty(activity));
	}

	@Test
	public void clientWithoutValidAssessmentIsSentToTheQuestionnaire() {
		FundMoreAccountActivity activity = open(FundMoreAccountActivity.class, "1-21-5-15", "10001002", "654321");
		assertEquals(4, rows(activity));
		// For this client without a valid assessment, opening any company first brings up a
		// notice.
		row(activity, 0).getChildAt(1).performClick();
		idle();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(message(notice).contains("您尚未在我司填写过新版投资者风险承受能力评估问卷"));
		click(notice, DialogInterface.BUTTON_POSITIVE);
		// Accepting the notice opens the questionnaire by its function id and leaves the list as
		// it was.
		assertEquals("1-21-4-27-1", shadowOf(activity).getNextStartedActivity().getStringExtra("activity_id"));
		assertEquals(4, rows(activity));
	}

	@Test
	public void openAccountFormLoadsTheClientAndSubmits() {
		FundOpenAccountActivity activity = open(FundOpenAccountActivity.class, "1-21-5-15", "10001001", "123456");
		assertEquals("100010", ((EditText) activity.findViewById(R.id.client_number_et)).getText().toString());
		Spinner companies = (Spinner) activity.findViewById(R.id.register_department_spinner);
		// Four companies are offered; picking index 3 is stored as company code "04" below.
		assertEquals(4, companies.getCount());
		companies.setSelection(3);
		Spinner income = (Spinner) activity.findViewById(R.id.client_earning_spinner);
		// Index 5 is checked to pin the order of the income ranges.
		assertEquals("4000-5000", income.getItemAtPosition(5));
		((EditText) activity.findViewById(R.id.post_code_et)).setText("100033");
		activity.findViewById(R.id.fund_ok_button).performClick();
		idle();
		assertEquals("基金开户成功！", message(ShadowAlertDialog.getLatestAlertDialog()));
		// The newest fund account is the last row of the table.
		Map<String, String> account = TradeServer.getInstance().table("fund_accounts")
				.get(TradeServer.getInstance().table("fund_accounts").size() - 1);
		assertEquals("04", account.get("fund_company"));
		assertEquals("10001001", account.get("fund_account"));
	}

	@Test
	public void openAccountFormRefusesWhatTheCodeChecks() {
		FundOpenAccountActivity activity = open(FundOpenAccountActivity.class, "1-21-5-15", "10001001", "123456");
		activity.findViewById(R.id.fund_ok_button).performClick();
		// With the post code empty the form is refused before any request, so no idle is needed
		// here.
		assertEquals("邮政编码不能为空！", message(ShadowAlertDialog.getLatestAlertDialog()));
		((EditText) activity.findViewById(R.id.post_code_et)).setText("100033");
		activity.findViewById(R.id.fund_ok_button).performClick();
		idle();
		// With the default company selection the server replies that an account already exists.
		assertEquals("您已在该基金公司开户", message(ShadowAlertDialog.getLatestAlertDialog()));
		// 客户资料的应答未到时
		activity = Robolectric.buildActivity(FundOpenAccountActivity.class, activity.getIntent()).create().get();
		// Created but never idled, so the client data reply has not been handled when submitting.
		activity.findViewById(R.id.fund_ok_button).performClick();
		assertEquals("无用户信息,请重新开户！", message(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void afterHoursOrderIsCancelled() {
		FundPanHouWithdrawActivity activity = open(FundPanHouWithdrawActivity.class, "1-21-5-5", "10001001", "123456");
		// The first client has two pending orders, and the first row is cancelled.
		assertEquals(2, rows(activity));
		assertTrue(text(row(activity, 0)).contains("恒信成长混合"));
		Button cancel = (Button) row(activity, 0).getChildAt(1);
		assertEquals("撤单", cancel.getText().toString());
		cancel.performClick();
		idle();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation text includes the order's number from the seeded data.
		assertTrue(message(confirm).contains("3001"));
		click(confirm, DialogInterface.BUTTON_POSITIVE);
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("基金撤单成功！", message(result));
		click(result, DialogInterface.BUTTON_POSITIVE);
		// Once the success dialog is closed the list is queried again, and only the other order
		// remains.
		assertEquals(1, rows(activity));
		assertTrue(text(row(activity, 0)).contains("安泰稳健债券"));
	}

	@Test
	public void noOrderShowsTheEmptyText() {
		FundPanHouWithdrawActivity activity = open(FundPanHouWithdrawActivity.class, "1-21-5-5", "10001002", "654321");
		// The second client has no pending orders, so the empty text shows.
		assertEquals("没有可撤单！", empty(activity));
	}
}
