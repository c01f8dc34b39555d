/*
 * Robolectric tests drive the subscribe, purchase and redeem screens, the risk disclosure path and
 * OTC account opening against the in-memory TradeServer. Each test logs in, fills fields through
 * OtcTestSupport, then checks toasts, dialog text and the last row appended to "otc_orders". The
 * assertions pin the exact strings the screens and the server produce, so changing a message means
 * changing its test as well.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import static com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.webkit.WebView;

import com.wellebex.sdk.server.TradeServer;
import com.wellebex.winner.trade.base.AppropriatenessMatchActivity;
import com.wellebex.winner.trades.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Subscribe, purchase, redeem, the risk disclosure and the OTC account opening. */
@RunWith(RobolectricTestRunner.class)
public class OtcTradeTest {

	@Before
	public void setUp() {
		// Starts every test from the same seeded tables, so orders appended by one test never
		// shift lastOrder or the order counts of another.
		TradeServer.reset();
	}

	private static Intent product(String code) {
		// The "prod_code" extra pre-fills the product; tests that pass a bare Intent type the code
		// themselves.
		return new Intent().putExtra("prod_code", code);
	}

	/** OK, then the confirmation dialog's 确定: the suitability check, the contract step, the order. */
	private static AlertDialog order(AbstractOtcActivity activity) {
		click(activity, R.id.otc_ok_button);
		// Captured before pressing, because the press may show the result or error dialog and
		// dialog() would then return that one.
		AlertDialog confirm = dialog();
		press(confirm, DialogInterface.BUTTON_POSITIVE);
		return confirm;
	}

	@Test
	public void subscribeLooksTheProductUpAndSendsTheOrder() {
		login("10001001", "123456");
		OtcRengouActivity activity = start(OtcRengouActivity.class, product("SA0006"));
		assertEquals("新发优选A", text(activity, R.id.otc_name));
		// The hint carries the product's minimum amount, which proves that the code lookup filled
		// in more than the name.
		assertEquals("最低认购金额50000", ((EditText) activity.findViewById(R.id.balance)).getHint().toString());
		type(activity, R.id.balance, "60000");
		AlertDialog confirm = order(activity);
		assertTrue(message(confirm).contains("产品代码：SA0006"));
		assertTrue(message(confirm).contains("委托金额：60000"));
		assertEquals("您的认购委托已成功提交", message(dialog()));
		// A successful order clears the form, code field included.
		assertEquals("", text(activity, R.id.otc_code));
		assertEquals("认购", lastOrder().get("business_name"));
		assertEquals("60000", lastOrder().get("entrust_balance"));
		// The order carries the logged-in account's OTC account, "OTC" followed by the login
		// account in this data.
		assertEquals("OTC10001001", lastOrder().get("secum_account"));
	}

	@Test
	public void subscribeChecksTheInputAsWritten() {
		login("10001001", "123456");
		OtcRengouActivity activity = start(OtcRengouActivity.class, new Intent());
		click(activity, R.id.otc_ok_button);
		// One click raises both empty-field toasts, so showedToast is used; the latest toast would
		// only show the second one.
		assertTrue(ShadowToast.showedToast("产品代码不能为空"));
		assertTrue(ShadowToast.showedToast("金额不能为空"));
		assertEquals(View.GONE, activity.findViewById(R.id.exceed_flag_layout).getVisibility());
		// typed key by key, as a keyboard does
		EditText code = (EditText) activity.findViewById(R.id.otc_code);
		// Key events, not setText, show that the lookup also fires from keyboard input; getEvents
		// yields a down and an up event for each character.
		for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("SA0006".toCharArray())) {
			code.dispatchKeyEvent(key);
		}
		idle();
		assertEquals("新发优选A", text(activity, R.id.otc_name));
		type(activity, R.id.balance, "6a");
		click(activity, R.id.otc_ok_button);
		// "6a" fails the amount check before any confirmation, so at most an old, dismissed dialog
		// may be the latest.
		assertEquals("委托金额错误", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog() == null || !dialog().isShowing());
		// a code that no product has, after one that had
		type(activity, R.id.otc_code, "SX9999");
		type(activity, R.id.balance, "60000");
		click(activity, R.id.otc_ok_button);
		assertEquals("无此产品代码", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog() == null || !dialog().isShowing());
	}

	@Test
	public void purchaseOfATypedCodeAndTheServersError() {
		login("10001001", "123456");
		OtcShengouActivity activity = start(OtcShengouActivity.class, new Intent());
		assertEquals(View.GONE, activity.findViewById(R.id.exceed_flag_layout).getVisibility());
		type(activity, R.id.otc_code, "SA0001");
		assertEquals("稳健收益1号", text(activity, R.id.otc_name));
		type(activity, R.id.balance, "5000");
		order(activity);
		// SA0001 needs at least 10000, so 5000 is refused after the confirmation; 20000 then goes
		// through.
		assertEquals("委托金额低于最低申购金额10000", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.balance, "20000");
		order(activity);
		assertEquals("您的申购委托已成功提交！", message(dialog()));
		assertEquals("申购", lastOrder().get("business_name"));
	}

	@Test
	public void redeemShowsTheHeldSharesAndRefusesMoreThanHeld() {
		login("10001001", "123456");
		OtcShuhuiActivity activity = start(OtcShuhuiActivity.class, product("SA0001"));
		EditText shares = (EditText) activity.findViewById(R.id.shuhui_balance);
		// The hint shows the shares of SA0001 held in the seeded holdings, 70000.00.
		assertEquals("可用份额为70000.00", shares.getHint().toString());
		type(activity, R.id.shuhui_balance, "80000");
		AlertDialog confirm = order(activity);
		assertEquals("赎回确认", title(confirm));
		// 80000 is more than the 70000.00 held, so the refusal appears both as a toast and as an
		// error dialog.
		assertEquals("可用份额不足，可用份额为70000.00", ShadowToast.getTextOfLatestToast());
		assertEquals("委托失败,错误信息：可用份额不足，可用份额为70000.00", message(dialog()));
		type(activity, R.id.shuhui_balance, "1000");
		order(activity);
		assertEquals("您的赎回委托已成功提交", message(dialog()));
		assertEquals("1000", lastOrder().get("entrust_amount"));
	}

	@Test
	public void redeemRefusesAnUnknownCodeAfterAKnownOne() {
		login("10001001", "123456");
		OtcShuhuiActivity activity = start(OtcShuhuiActivity.class, product("SA0019"));
		type(activity, R.id.otc_code, "SA9999");
		type(activity, R.id.shuhui_balance, "300");
		// Counted before OK, so the last assertion proves that no order was appended, whatever
		// dialog appeared.
		int orders = TradeServer.getInstance().table("otc_orders").size();
		click(activity, R.id.otc_ok_button);
		assertEquals("无此产品代码", ShadowToast.getTextOfLatestToast());
		AlertDialog confirm = dialog();
		// Any dialog is accepted on purpose, so the order count has to stay the same even if the
		// screen asks for confirmation.
		if (confirm != null && confirm.isShowing()) {
			press(confirm, DialogInterface.BUTTON_POSITIVE);
		}
		assertEquals(orders, TradeServer.getInstance().table("otc_orders").size());
	}

	/** 张三 (level 3) buys 鑫享成长 (level 4): match screen, warning, risk disclosure, contract, order. */
	@Test
	public void riskMismatchGoesThroughTheRiskDisclosure() {
		login("10001001", "123456");
		OtcShengouActivity activity = start(OtcShengouActivity.class, product("SA0008"));
		type(activity, R.id.balance, "20000");
		order(activity);
		// A product above the investor's risk level starts the match screen instead of sending;
		// the test continues the trade through the static currentTrade, as that screen would.
		assertEquals(AppropriatenessMatchActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		AppropriatenessMatchActivity.currentTrade.proceedToTrade();
		idle();
		AlertDialog warning = dialog();
		assertEquals("该产品风险已高于您的风险承受能力，如果选择继续购买，风险自负！", message(warning));
		// The OK button stays disabled while the warning is open and is enabled again once it is
		// accepted.
		assertFalse(activity.findViewById(R.id.otc_ok_button).isEnabled());
		press(warning, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.findViewById(R.id.otc_ok_button).isEnabled());

		// Accepting the warning starts the risk disclosure for a result; the same intent starts
		// the reader and later returns its result.
		Intent book = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(OtcRiskbookActivity.class.getName(), book.getComponent().getClassName());
		OtcRiskbookActivity reader = start(OtcRiskbookActivity.class, book);
		CheckBox agree = (CheckBox) reader.findViewById(R.id.agreement_check);
		// The agreement box stays disabled until the page has finished; Robolectric's WebView
		// loads nothing, so the test calls the client's onPageFinished itself.
		assertFalse(agree.isEnabled());
		WebView page = (WebView) reader.findViewById(R.id.help_contents);
		shadowOf(page).getWebViewClient().onPageFinished(page, "");
		agree.setChecked(true);
		click(reader, R.id.agreement_submit);
		// Result code 100 marks agreement; receiveResult hands it to the order screen's result
		// handling.
		assertEquals(100, shadowOf(reader).getResultCode());
		shadowOf(activity).receiveResult(book, 100, shadowOf(reader).getResultIntent());
		idle();

		AlertDialog again = dialog();
		// A new dialog, not the first warning found again.
		assertNotSame(warning, again);
		press(again, DialogInterface.BUTTON_POSITIVE);
		// After the disclosure, continuing the trade reaches the electronic contract and then the
		// order.
		AppropriatenessMatchActivity.currentTrade.proceedToTrade();
		idle();
		AlertDialog contract = dialog();
		assertEquals("电子合同", title(contract));
		press(contract, DialogInterface.BUTTON_POSITIVE);
		assertEquals("您的申购委托已成功提交！", message(dialog()));
		assertEquals("SA0008", lastOrder().get("prod_code"));
	}

	@Test
	public void openingAnOtcAccountAtTheChosenFundCompany() {
		login("10001001", "123456");
		AbossOtcOpen activity = start(AbossOtcOpen.class, new Intent());
		assertEquals("张三", text(activity, R.id.user_name));
		assertEquals("110101198001011234", text(activity, R.id.id_card));
		assertEquals("北京市东城区东四北大街10号", text(activity, R.id.address));
		Spinner companies = (Spinner) activity.findViewById(R.id.fund_company);
		assertEquals(3, companies.getCount());
		// Index 1 of the three fund companies fills in code A02; that TA already has an account,
		// while index 0 can be opened.
		companies.setSelection(1);
		idle();
		assertEquals("A02", text(activity, R.id.company_code));
		click(activity, R.id.open_btn);
		assertEquals("该TA的场外账户已开立", ShadowToast.getTextOfLatestToast());
		companies.setSelection(0);
		idle();
		click(activity, R.id.open_btn);
		assertEquals("OTC开户成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openingWithoutAValidRiskLevelAsksForTheQuestionnaire() {
		// This account has no valid risk level, so opening asks for the questionnaire, and
		// accepting starts the function "1-21-4-27-1".
		login("10001002", "654321");
		AbossOtcOpen activity = start(AbossOtcOpen.class, new Intent());
		click(activity, R.id.open_btn);
		AlertDialog prompt = dialog();
		assertTrue(message(prompt).startsWith("尊敬的投资者："));
		press(prompt, DialogInterface.BUTTON_POSITIVE);
		assertEquals("1-21-4-27-1", shadowOf(activity).getNextStartedActivity().getStringExtra("activity_id"));
	}
}
