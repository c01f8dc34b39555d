/*
 * Drives, under Robolectric, the sell page (tab 1) and the cancel page (tab 0) of the screen
 * opened with activity id "1-21-58-3". Each test logs in through LoginActivity, builds a fresh
 * screen on a tab, types into the page's fields and clicks its buttons, then checks the fields,
 * dialogs and toasts. After every UI step the main looper is idled, so posted work and replies are
 * handled before the asserts read the views.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.sdk.server.TradeServer;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcDealQueryActivity;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * 深港通的卖出与撤单：两页来自功能 1-21-58-3 的分页数据，按分页界面选中标签的方式显示（refresh）。
 */
@RunWith(RobolectricTestRunner.class)
public class SHStockTradeTest {

	/**
	 * Every test expects the first order to get number 1 and the holdings to start at their
	 * initial amounts, so this reset has to run before each test.
	 */
	@Before
	public void setUp() {
		TradeServer.reset();
	}

	/**
	 * Runs the tasks queued on the main looper; without it, effects that are posted after a click
	 * or a text change would not show yet when an assert reads them.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A dialog is confirmed only while it is still showing, so a login that raises no dialog goes
	 * on without one.
	 */
	private static void login(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle();
		((EditText) login.findViewById(R.id.account_edit)).setText(account);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		idle();
		AlertDialog security = ShadowAlertDialog.getLatestAlertDialog();
		if (security != null && security.isShowing()) {
			confirm(security);
		}
	}

	/**
	 * Idles after the click so that whatever the click causes, such as the next dialog or a toast,
	 * is there when the caller looks.
	 */
	private static void confirm(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** 深港通的分页界面（1-21-58-3）选中第 tab 页（0 撤单，1 卖出） */
	private static TabPage show(int tab) {
		// Each call builds a new activity, so views found on an earlier screen belong to a
		// different instance.
		Intent intent = new Intent().putExtra("activity_id", "1-21-58-3");
		Activity screen = Robolectric.buildActivity(OtcDealQueryActivity.class, intent).setup().get();
		idle();
		((TabView) screen.findViewById(R.id.tab_view)).setCurrentTab(tab);
		idle();
		ViewGroup pager = (ViewGroup) screen.findViewById(R.id.tab_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Tab 1 takes the first child that is an SHStockSellPage, and tab 0 the first that is
			// not; a tab with no matching child ends the test with an AssertionError.
			if ((pager.getChildAt(i) instanceof SHStockSellPage) == (tab == 1)) {
				return (TabPage) pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + tab);
	}

	/**
	 * Idles because the page reacts to the typed text: entering a code fills the name, price and
	 * sellable amount.
	 */
	private static void type(TabPage page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
		idle();
	}

	private static String text(TabPage page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** 输入数量，按“卖出”并确认，返回结果框的内容 */
	private static String sell(TabPage page, String amount) {
		type(page, R.id.entrust_amount_edit, amount);
		page.findViewById(R.id.entrust_button).performClick();
		idle();
		AlertDialog confirmDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("卖出确认", shadowOf(confirmDialog).getTitle().toString());
		confirm(confirmDialog);
		// After the confirmation, the latest dialog is the result dialog, not the confirm dialog.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void sellOrderTakesTheSellableAmount() {
		login("10001001", "123456");
		TabPage page = show(1);
		assertEquals("0123456789", text(page, R.id.stock_account_text));
		assertEquals("可卖:", text(page, R.id.enable_amount_label));
		type(page, R.id.stock_code_edit, "00700");
		assertEquals("腾讯控股", text(page, R.id.stock_name_text));
		assertEquals("380.000", text(page, R.id.entrust_price_edit));
		assertEquals("500", text(page, R.id.enable_amount_text));
		assertEquals("每手100股", ((EditText) page.findViewById(R.id.entrust_amount_edit)).getHint().toString());

		assertEquals("委托提交成功！ 委托号：1", sell(page, "200"));
		// A successful sale clears the code field.
		assertEquals("", text(page, R.id.stock_code_edit));
		type(page, R.id.stock_code_edit, "00700");
		// The sellable amount is 500 - 200 = 300 after the order.
		assertEquals("300", text(page, R.id.enable_amount_text));
	}

	@Test
	public void sellingMoreThanHeldIsRefused() {
		login("10001001", "123456");
		TabPage page = show(1);
		type(page, R.id.stock_code_edit, "00700");
		// 600 is more than the 500 held, so the order is refused and the typed code stays in its
		// field.
		assertEquals("可卖数量不足，可卖500股", sell(page, "600"));
		assertEquals("00700", text(page, R.id.stock_code_edit));
	}

	@Test
	public void codeWithoutStockAccountIsRejected() {
		login("10001002", "654321");
		TabPage page = show(1);
		// This account has no stock account, so the field is empty and a typed code brings a toast
		// instead of an amount.
		assertEquals("", text(page, R.id.stock_account_text));
		type(page, R.id.stock_code_edit, "00700");
		assertEquals("股东代码不存在!", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(page, R.id.enable_amount_text));
	}

	@Test
	public void cancelRemovesTheOrderAndGivesTheAmountBack() {
		login("10001001", "123456");
		TabPage sellPage = show(1);
		type(sellPage, R.id.stock_code_edit, "01810");
		sell(sellPage, "400");

		TabPage cancelPage = show(0);
		ListView list = (ListView) cancelPage.findViewById(R.id.cancel_list);
		assertEquals(1, list.getAdapter().getCount());
		String row = (String) list.getAdapter().getItem(0);
		assertTrue(row.contains("委托号：1") && row.contains("小米集团-W") && row.contains("委托数量：400"));
		// Clicks row 0 with a null view and an id of 0, which opens the cancel confirmation.
		list.performItemClick(null, 0, 0);
		idle();
		confirm(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("撤单成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());

		// The first screen's page still reacts; 2000 is the amount held before the 400 were sold,
		// so the cancelled amount has come back.
		type(sellPage, R.id.stock_code_edit, "01810");
		assertEquals("2000", text(sellPage, R.id.enable_amount_text));
	}
}
