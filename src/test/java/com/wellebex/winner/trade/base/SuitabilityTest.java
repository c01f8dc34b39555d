/*
 * Walks the investor-suitability checks through Robolectric. After a real login,
 * SimpleSuitabilityChecker, the plain SuitabilityChecker and AppropriatenessFlow are given an
 * order. Each either calls proceed at once or starts AppropriatenessMatchActivity screens and
 * dialogs that must be signed in turn. The counter proceeded records how often a check let the
 * trade go on. host is a bare activity whose started intents show which screen a check opened.
 * Results are also read from TradeServer tables, such as the batch and sign records written once
 * the agreement is accepted.
 */
package com.wellebex.winner.trade.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.sdk.server.TradeServer;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.trades.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SuitabilityTest {

	/**
	 * Counts calls to every proceed callback created in a test. It starts at 0 in each test
	 * because JUnit creates a new instance for every test.
	 */
	private int proceeded;
	/**
	 * Set by login, and every checker is built on it, so login must run before check or flow.
	 */
	private Activity host;

	@Before
	public void setUp() {
		TradeServer.reset();
		// currentTrade is static, so it is cleared here. Otherwise a checker left over from an
		// earlier test would still be held when the mismatch test compares it.
		AppropriatenessMatchActivity.currentTrade = null;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 登录后在一个交易界面上开始检查 */
	private void login(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
		((EditText) login.findViewById(R.id.account_edit)).setText(account);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		idle();
		assertTrue(AppContext.getInstance().getTradeManager().isLoggedIn());
		// A plain Activity serves as host, so getNextStartedActivity shows only what a checker
		// launched.
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private SimpleSuitabilityChecker check(TradeParams order) {
		SimpleSuitabilityChecker checker = new SimpleSuitabilityChecker(host, new SuitabilityCallback() {
			@Override
			public void proceed() {
				proceeded++;
			}
		});
		// setOrder starts the check, and idle runs the queued replies, so proceed or the next
		// screen has happened before this returns.
		checker.setOrder(order);
		idle();
		return checker;
	}

	private AppropriatenessFlow flow(TradeParams order) {
		AppropriatenessFlow flow = new AppropriatenessFlow(host, new NextStep() {
			@Override
			public void proceed() {
				proceeded++;
			}
		});
		flow.setOrder(order);
		idle();
		return flow;
	}

	private static AppropriatenessMatchActivity open(Intent intent) {
		AppropriatenessMatchActivity screen = Robolectric.buildActivity(AppropriatenessMatchActivity.class, intent)
				.setup().get();
		idle();
		return screen;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 确认书签署：倒计时结束后按钮可用 */
	private static void sign(AppropriatenessMatchActivity screen) {
		Button sign = (Button) screen.findViewById(R.id.sign_btn);
		assertFalse(sign.isEnabled());
		// Advancing six seconds runs out the countdown that keeps the sign button disabled. A
		// shorter wait would leave it disabled and fail the assert.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertTrue(sign.isEnabled());
		sign.performClick();
		idle();
	}

	/** 电子协议框：勾选后“确定”才可用 */
	private static void signAgreement() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		// The positive button starts out disabled and only the check box enables it, so the
		// agreement has to be ticked first.
		assertFalse(confirm.isEnabled());
		CheckBox check = (CheckBox) dialog.findViewById(R.id.agreement_check);
		check.setChecked(true);
		assertTrue(confirm.isEnabled());
		confirm.performClick();
		idle();
	}

	@Test
	public void matchingProductProceedsAtOnce() {
		login("10001001", "123456");
		check(new TradeParams(0, "600001", "1"));
		assertEquals(1, proceeded);
		// A matching product opens no screen at all.
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void mismatchNeedsTheWarningTheDisclosureAndTheAgreement() {
		login("10001001", "123456");
		// Limits oper_info in length; the stored batch's oper_info is later expected to be exactly
		// 40 characters.
		AppContext.getInstance().getConfig().setValue("elig_protocol_max_length", "40");
		SimpleSuitabilityChecker checker = check(new TradeParams(0, "688001", "1"));
		assertEquals(0, proceeded);
		Intent warning = shadowOf(host).getNextStartedActivity();
		assertEquals(1, warning.getIntExtra("type", -1));
		// The checker stays in the static currentTrade while its screens are shown.
		assertEquals(checker, AppropriatenessMatchActivity.currentTrade);

		AppropriatenessMatchActivity screen = open(warning);
		assertEquals("不适当警示确认书", text(screen, R.id.title));
		assertEquals("张三", text(screen, R.id.account_name));
		String content = text(screen, R.id.content);
		assertTrue(content, content.contains("科创示例") && content.contains("中高风险") && content.contains("稳健型"));
		assertTrue(content, content.contains("不匹配， 该项投资可能导致高出您/贵机构自身承受能力的损失。"));
		sign(screen);
		Intent disclosure = shadowOf(screen).getNextStartedActivity();
		assertEquals(3, disclosure.getIntExtra("type", -1));

		AppropriatenessMatchActivity risk = open(disclosure);
		assertEquals("风险揭示书", text(risk, R.id.title));
		sign(risk);
		// Signing the disclosure is not enough. proceed runs only once the agreement dialog is
		// accepted, and then the disclosure screen finishes.
		assertEquals(0, proceeded);
		signAgreement();
		assertEquals(1, proceeded);
		assertTrue(risk.isFinishing());
		Map<String, String> batch = TradeServer.getInstance().find("suitability_batches", "instr_batch_no",
				checker.getInstrBatchNo());
		assertEquals("1", batch.get("registed_flag"));
		assertEquals(40, batch.get("oper_info").length());

		// 已确认过的产品不再要求签署
		check(new TradeParams(0, "688001", "1"));
		// The same product checked again proceeds at once, raising the count to 2 without another
		// screen.
		assertEquals(2, proceeded);
	}

	@Test
	public void noAssessmentOnFileAsksForTheQuestionnaire() {
		login("10001002", "654321");
		check(new TradeParams(1, "510001", "01"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("您尚未在我司填写过新版投资者风险承受能力评估问卷"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// 确定 only records the use of 1-21-4-27-1
		assertFalse(dialog.isShowing());
		// Unlike the flow version further down, confirming this prompt starts no questionnaire and
		// does not proceed.
		assertNull(shadowOf(host).getNextStartedActivity());
		assertEquals(0, proceeded);
	}

	@Test
	public void professionalInvestorSignsTheAgreementOnce() {
		login("10001003", "888888");
		check(new TradeParams(0, "688001", "1"));
		assertEquals(0, proceeded);
		signAgreement();
		// The first product needed only the agreement. The second order, for another product,
		// proceeds without any dialog.
		assertEquals(1, proceeded);
		check(new TradeParams(0, "161001", "02"));
		assertEquals(2, proceeded);
	}

	@Test
	public void plainCheckerStockOrderSignsTheResultConfirmation() {
		login("10001001", "123456");
		SuitabilityChecker checker = new SuitabilityChecker(host, new SuitabilityCallback() {
			@Override
			public void proceed() {
				proceeded++;
			}
		});
		// The four-argument TradeParams carries an account. The first stock matches and proceeds
		// at once, and the second does not.
		checker.setOrder(new TradeParams("600001", "1", "0123456789", "0"));
		idle();
		assertEquals(1, proceeded);

		checker.setOrder(new TradeParams("600002", "1", "0123456789", "0"));
		idle();
		Intent result = shadowOf(host).getNextStartedActivity();
		// Type 0 is the result confirmation, opened as an inside screen. The disclosure and the
		// agreement follow it, after which proceeded reaches 2.
		assertEquals(0, result.getIntExtra("type", -1));
		assertTrue(result.getBooleanExtra("isInside", false));
		AppropriatenessMatchActivity screen = open(result);
		assertEquals("适当性评估结果确认书", text(screen, R.id.title));
		String content = text(screen, R.id.content);
		assertTrue(content, content.contains("示例科技") && content.contains("风险等级匹配") && content.contains("综合评估结果：不匹配"));
		sign(screen);
		AppropriatenessMatchActivity risk = open(shadowOf(screen).getNextStartedActivity());
		sign(risk);
		signAgreement();
		assertEquals(2, proceeded);
		assertEquals("28043", TradeServer.getInstance().find("suitability_signs", "subject", "600002").get("kind"));
	}

	@Test
	public void flowStockMismatchGetsABatchAndOpensTheWarning() {
		login("10001001", "123456");
		// the first check learns the professional flag (272) and matches the product (431)
		flow(new TradeParams(1, "510001", "01"));
		// For this fund order the flow opens the type 0 screen instead of proceeding.
		assertEquals(0, shadowOf(host).getNextStartedActivity().getIntExtra("type", -1));

		flow(new TradeParams("688001", "1", "0123456789", "0"));
		Intent warning = shadowOf(host).getNextStartedActivity();
		assertEquals(1, warning.getIntExtra("type", -1));
		assertTrue(warning.getBooleanExtra("isInside", false));
		// The stock mismatch opens the type 1 warning as an inside screen, with agreement type 1.
		assertEquals("1", warning.getStringExtra("eligAgreeType"));

		// The same product given as a non-stock order also opens the warning, and the flow never
		// proceeds in this test.
		flow(new TradeParams(0, "688001", "1"));
		assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("type", -1));
		assertEquals(0, proceeded);
	}

	@Test
	public void flowResultDialogs() {
		login("10001001", "123456");
		flow(new TradeParams(1, "519001", "03"));
		AlertDialog passed = ShadowAlertDialog.getLatestAlertDialog();
		Button go = passed.getButton(DialogInterface.BUTTON_POSITIVE);
		// The pass dialog's positive button carries this label, and pressing it opens the type 1
		// screen.
		assertEquals("继续交易", go.getText().toString());
		go.performClick();
		idle();
		assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("type", -1));
	}

	@Test
	public void flowWithoutAssessmentOffersTheQuestionnaire() {
		login("10001002", "654321");
		flow(new TradeParams(1, "510001", "01"));
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		Button again = failed.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("重新评测", again.getText().toString());
		again.performClick();
		idle();
		Intent questionnaire = shadowOf(host).getNextStartedActivity();
		// Unlike the simple checker, the flow's failure dialog starts the questionnaire screen by
		// activity id and title.
		assertEquals("1-21-4-27-1", questionnaire.getStringExtra("activity_id"));
		assertEquals("风险承受能力评估", questionnaire.getStringExtra("title"));
	}

	@Test
	public void smsVerificationEndsTheFlow() {
		login("10001001", "123456");
		AppropriatenessFlow flow = new AppropriatenessFlow(host, new NextStep() {
			@Override
			public void proceed() {
				proceeded++;
			}
		});
		// queryMobilePhone is called directly, so the SMS step runs without any order.
		flow.queryMobilePhone();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("13800001111", ((TextView) dialog.findViewById(R.id.phone_num)).getText().toString());
		dialog.findViewById(R.id.get_code).performClick();
		idle();
		TextView alert = (TextView) dialog.findViewById(R.id.alert_info);
		assertEquals("验证码已经发送到您的手机138****1111", alert.getText().toString());
		// get_code stays disabled after a code is sent.
		assertFalse(dialog.findViewById(R.id.get_code).isEnabled());
		// the masked number replaces the number's row; the code can still be typed
		assertFalse(dialog.findViewById(R.id.phone_layout).isShown());
		EditText code = (EditText) dialog.findViewById(R.id.code_num);
		assertTrue(code.isShown());
		code.setText("abc");
		dialog.findViewById(R.id.check_verification_Code).performClick();
		idle();
		// A wrong code keeps the dialog open and shows the error in the same alert line, in the
		// colour asserted below.
		assertEquals(View.VISIBLE, alert.getVisibility());
		assertTrue(code.isShown());
		assertEquals("验证码错误，请重新输入", alert.getText().toString());
		assertEquals(0xfff24957, alert.getCurrentTextColor());
		assertTrue(dialog.isShowing());

		// The correct code is read from the server's sms_codes table, so the test relies on no
		// fixed code. A match closes the dialog and proceeds.
		code.setText(TradeServer.getInstance().find("sms_codes", "fund_account", "10001001").get("auth_check_code"));
		dialog.findViewById(R.id.check_verification_Code).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(1, proceeded);
	}

	@Test
	public void unsignedNoticeLetterAsksToReassess() {
		login("10001001", "123456");
		// Opening type 2 directly with a score and a level builds the notice letter from these
		// extras. Its sign button is enabled at once, with no countdown.
		Intent intent = new Intent(host, AppropriatenessMatchActivity.class).putExtra("type", 2)
				.putExtra("total", "62").putExtra("riskLevelName", "稳健型");
		AppropriatenessMatchActivity letter = open(intent);
		assertEquals("风险承受能力评估结果告知函", text(letter, R.id.title));
		String content = text(letter, R.id.content);
		assertTrue(content, content.contains("62分") && content.contains("稳健型") && content.contains("张三"));
		assertTrue(letter.findViewById(R.id.sign_btn).isEnabled());

		letter.finish();
		// Finishing the unsigned letter raises a prompt instead. The positive button keeps the
		// screen open, and the negative one lets it finish and starts the questionnaire.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(prompt).getMessage().toString().contains("您还未签署告知函"));
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(letter.isFinishing());
		letter.finish();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(letter.isFinishing());
		assertEquals("1-21-4-27-1", shadowOf(letter).getNextStartedActivity().getStringExtra("activity_id"));

		AppropriatenessMatchActivity signed = open(intent);
		// Signing lets the letter finish directly, with no prompt.
		signed.findViewById(R.id.sign_btn).performClick();
		assertTrue(signed.isFinishing());
	}
}
