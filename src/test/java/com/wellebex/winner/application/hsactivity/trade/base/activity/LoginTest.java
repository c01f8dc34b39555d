/*
 * Robolectric tests of the login flow against the reset TradeServer. They cover the launcher
 * redirect through login to the OTC home, the security info dialog and its tips box, form errors,
 * remembered accounts, re-evaluation of an expired assessment and the suitability summary reply.
 * Every action is followed by draining the main looper so replies and dialogs appear before the
 * checks.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.server.TradeServer;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcHomeActivity;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		TradeServer.reset();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static LoginActivity open(Intent intent) {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent);
		// setup runs the full create, start and resume sequence, and idling afterwards delivers
		// anything queued on start.
		LoginActivity activity = controller.setup().get();
		idle();
		return activity;
	}

	private static void login(LoginActivity activity, String account, String password) {
		((EditText) activity.findViewById(R.id.account_edit)).setText(account);
		((EditText) activity.findViewById(R.id.password_edit)).setText(password);
		activity.findViewById(R.id.login_button).performClick();
		idle();
	}

	private static void click(AlertDialog dialog, int which) {
		// Clicks a dialog button by its DialogInterface constant, then lets any reply it triggers
		// arrive.
		dialog.getButton(which).performClick();
		idle();
	}

	@Test
	public void launcherAsksForLoginThenShowsTheOtcHome() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Only create runs, which is enough for the home screen to find no login, finish and start
		// the login screen.
		OtcHomeActivity home = Robolectric.buildActivity(OtcHomeActivity.class, launcher).create().get();
		assertTrue(home.isFinishing());
		Intent loginIntent = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

		LoginActivity activity = open(loginIntent);
		login(activity, "10001001", "123456");
		AlertDialog security = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("安全信息", shadowOf(security).getTitle().toString());
		// Accepting the security dialog completes login; the login screen then finishes and starts
		// the home screen.
		click(security, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OtcHomeActivity.class.getName(), next.getComponent().getClassName());

		assertEquals("张三", AppContext.getInstance().getTradeManager().getCurrentSession().getClientName());
		assertEquals("0123456789", AppContext.getInstance().getTradeManager().getCurrentSession().getStockAccount("S"));
		// The home screen is built from the intent that login produced, now with a session in
		// place.
		home = Robolectric.buildActivity(OtcHomeActivity.class, next).setup().get();
		LinearLayout panel = (LinearLayout) home.findViewById(R.id.main_layout);
		// The first entry sits three layouts deep in the main panel: first row, first cell, then
		// its text.
		TextView first = (TextView) ((LinearLayout) ((LinearLayout) panel.getChildAt(0)).getChildAt(0)).getChildAt(0);
		assertEquals("认购", first.getText().toString());
		first.performClick();
		Intent function = shadowOf(home).getNextStartedActivity();
		assertEquals("1-21-21-5-4", function.getStringExtra("activity_id"));
		assertEquals("com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcRengouActivity",
				function.getComponent().getClassName());
	}

	@Test
	public void tickedTipsBoxHidesTheSecurityInfoAtLaterLogins() {
		LoginActivity activity = open(new Intent());
		login(activity, "10001001", "123456");
		AlertDialog security = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) security.findViewById(R.id.tips_show)).performClick();
		click(security, DialogInterface.BUTTON_POSITIVE);
		// Clears recorded dialogs so the next check sees only the second login.
		ShadowAlertDialog.reset();
		activity = open(new Intent());
		login(activity, "10001001", "123456");
		// A dialog is still recorded but not shown, and login finishes at once.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongPasswordOrEmptyAccountKeepsTheForm() {
		LoginActivity activity = open(new Intent());
		// An empty account is caught on the form with a toast, before any request.
		login(activity, "", "123456");
		assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
		login(activity, "10001001", "000000");
		// A wrong password comes back as an error dialog while the form stays open and nobody is
		// logged in.
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertEquals("账号或密码错误", shadowOf(error).getMessage().toString());
		assertFalse(activity.isFinishing());
		assertFalse(AppContext.getInstance().getTradeManager().isLoggedIn());
	}

	@Test
	public void rememberedAccountIsRestored() {
		LoginActivity activity = open(new Intent());
		activity.rememberCheckBox.setChecked(true);
		login(activity, "10001002", "654321");
		assertTrue(AppContext.getInstance().getTradeManager().isLoggedIn());
		// The password field is cleared after login, while a fresh login screen gets the
		// remembered account back.
		assertEquals("", activity.passwordEdit.getText().toString());
		assertEquals("10001002", open(new Intent()).accountEdit.getText().toString());
	}

	@Test
	public void expiredAssessmentIsReevaluatedAndConfirmed() {
		LoginActivity activity = open(new Intent());
		login(activity, "10001004", "111111");
		// The first dialog is the security info; accepting it leads to the risk prompt for this
		// client whose assessment has expired.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		AlertDialog risk = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("风险提示", shadowOf(risk).getTitle().toString());
		assertTrue(shadowOf(risk).getMessage().toString().contains("您的风险承受能力为：谨慎型"));
		// The confirm label is on the negative button, so confirming the old result is a negative
		// click.
		Button confirm = risk.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("确认测评结果", confirm.getText().toString());
		click(risk, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		// Confirming sets the server valid flag to "0".
		assertEquals("0", TradeServer.getInstance().find("clients", "fund_account", "10001004").get("valid_flag"));
	}

	@Test
	public void suitabilityReplyShowsTheSummary() {
		LoginActivity activity = open(new Intent());
		login(activity, "10001001", "123456");
		// Sends the suitability request straight to the screen's handler, outside the normal login
		// flow.
		TradeNetworkSender.sendRequest(new TradePacket(103, 272), activity.riskCheckHandler);
		idle();
		AlertDialog summary = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(summary);
		// The summary shows the raw level value and a confirm button.
		assertTrue(shadowOf(summary).getMessage().toString().contains("您的风险承受能力为:3"));
		assertEquals("风险确认", summary.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}
}
