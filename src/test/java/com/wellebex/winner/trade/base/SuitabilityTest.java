package com.wellebex.winner.trade.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.sdk.server.TradeServer;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.trades.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SuitabilityTest {

	private int proceeded;
	private Activity host;

	@Before
	public void setUp() {
		TradeServer.reset();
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
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private SimpleSuitabilityChecker check(TradeParams order) {
		SimpleSuitabilityChecker checker = new SimpleSuitabilityChecker(host, new SuitabilityCallback() {
			@Override
			public void proceed() {
				proceeded++;
			}
		});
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
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertTrue(sign.isEnabled());
		sign.performClick();
		idle();
	}

	/** 电子协议框：勾选后“确定”才可用 */
	private static void signAgreement() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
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
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void mismatchNeedsTheWarningTheDisclosureAndTheAgreement() {
		login("10001001", "123456");
		SimpleSuitabilityChecker checker = check(new TradeParams(0, "688001", "1"));
		assertEquals(0, proceeded);
		Intent warning = shadowOf(host).getNextStartedActivity();
		assertEquals(1, warning.getIntExtra("type", -1));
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
		assertEquals(0, proceeded);
		signAgreement();
		assertEquals(1, proceeded);
		assertTrue(risk.isFinishing());
		assertEquals("1", TradeServer.getInstance().find("suitability_batches", "instr_batch_no",
				checker.getInstrBatchNo()).get("registed_flag"));

		// 已确认过的产品不再要求签署
		check(new TradeParams(0, "688001", "1"));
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
		assertEquals("1-21-4-27-1", shadowOf(host).getNextStartedActivity().getStringExtra("activity_id"));
		assertEquals(0, proceeded);
	}

	@Test
	public void professionalInvestorSignsTheAgreementOnce() {
		login("10001003", "888888");
		check(new TradeParams(0, "688001", "1"));
		assertEquals(0, proceeded);
		signAgreement();
		assertEquals(1, proceeded);
		check(new TradeParams(0, "161001", "02"));
		assertEquals(2, proceeded);
	}
}
