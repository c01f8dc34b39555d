/*
 * Robolectric tests cover the transfer zone: the function table that opens its screens, the quote
 * detail, and the deal, intention and priced orders on both the buy and sell sides. A quote built
 * as an OtcProductItem in the "otc_product" extra feeds the detail and deal screens, while the
 * other screens are filled by typing. Each order is checked through its dialogs and the last
 * "otc_orders" row, whose prod_prop tells the kinds apart: 1B0, HB0 and OB0 for deal, intention
 * and priced buys, and 1S0 and HS0 for deal and intention sells.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import static com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.sdk.server.TradeServer;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.items.OtcProductItem;
import com.wellebex.winner.trades.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The transfer zone: quote detail, buy and sell orders of the three kinds. */
@RunWith(RobolectricTestRunner.class)
public class OtcTransferTest {

	@Before
	public void setUp() {
		// Every test starts from reset tables and an account that is already logged in.
		TradeServer.reset();
		login("10001001", "123456");
	}

	/** A quote of the transfer zone, as the host puts it into "otc_product". */
	private static Intent quote(String transType) {
		// Only trans_type changes between tests; it decides which side the detail screen offers
		// and which screen opens.
		Map<String, String> fields = new HashMap<>();
		fields.put("prod_code", "SA0003");
		fields.put("prod_name", "季季盈1号");
		fields.put("trans_type", transType);
		fields.put("trans_type_name", "定价卖出");
		fields.put("entrust_price", "1.02");
		fields.put("entrust_amount", "1000");
		fields.put("confer_no", "P0001");
		fields.put("income_ratio", "3.456");
		return new Intent().putExtra("otc_product", new OtcProductItem(fields));
	}

	private static void fill(AbstractOtcTransActivity activity, String code, String price, String amount) {
		// The code goes first, so its product lookup has run before the other fields are typed;
		// the contact and phone are used by the intention buy.
		type(activity, R.id.otc_code, code);
		type(activity, R.id.otc_price, price);
		type(activity, R.id.amount, amount);
		type(activity, R.id.otc_contacts, "王小二");
		type(activity, R.id.otc_phone_number, "13800001111");
	}

	/** OK and 确定 of a buy screen; returns the confirmation dialog. */
	private static AlertDialog confirm(AbstractOtcTransActivity activity) {
		click(activity, R.id.otc_ok_button);
		// Captured before pressing, because pressing shows the result dialog, which dialog() would
		// then return.
		AlertDialog confirm = dialog();
		press(confirm, DialogInterface.BUTTON_POSITIVE);
		return confirm;
	}

	@Test
	public void transferZoneOpensItsOrderScreensThroughTheFunctionTable() {
		// The activity_id chooses the function table; the first cell of the first row of the first
		// panel is the intention buy entry.
		TransHomeActivity zone = start(TransHomeActivity.class, new Intent().putExtra("activity_id", "1-21-21-5-9"));
		assertEquals("转让专区", text(zone, R.id.title_text));
		ViewGroup panel = (ViewGroup) ((ViewGroup) zone.findViewById(R.id.main_layout)).getChildAt(0);
		TextView intention = (TextView) ((ViewGroup) panel.getChildAt(0)).getChildAt(0);
		assertEquals("意向买入", intention.getText().toString());
		intention.performClick();
		assertEquals(OtcIntenionBuyActivity.class.getName(), shadowOf(zone).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void quoteDetailShowsTheQuoteAndDealsItFromTheOtherSide() {
		OtcTransactionTransferNavDetailActivity detail = start(OtcTransactionTransferNavDetailActivity.class, quote("OS"));
		assertEquals("季季盈1号", text(detail, R.id.prod_name));
		assertEquals("1.01", text(detail, R.id.nav_value));
		// The income ratio 3.456 is shown to two decimals with a percent sign: 3.46%.
		assertEquals("3.46%", text(detail, R.id.income_ratio));
		// An "OS" quote is dealt from the buy side and opens OtcDealBuyActivity with the same
		// item; "OB" opens the deal sell screen, and "HB" hides the button.
		assertEquals("成交买入", text(detail, R.id.otc_transfer_ok_btn));
		click(detail, R.id.otc_transfer_ok_btn);
		Intent deal = shadowOf(detail).getNextStartedActivity();
		assertEquals(OtcDealBuyActivity.class.getName(), deal.getComponent().getClassName());
		assertEquals("P0001", ((OtcProductItem) deal.getSerializableExtra("otc_product")).getPromiseNo());

		detail = start(OtcTransactionTransferNavDetailActivity.class, quote("OB"));
		assertEquals("成交卖出", text(detail, R.id.otc_transfer_ok_btn));
		click(detail, R.id.otc_transfer_ok_btn);
		assertEquals(TranOTCDealActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		detail = start(OtcTransactionTransferNavDetailActivity.class, quote("HB"));
		assertEquals(View.GONE, detail.findViewById(R.id.otc_transfer_ok_btn).getVisibility());
	}

	@Test
	public void dealBuyFromTheQuoteNeedsTheAgreedNumber() {
		OtcDealBuyActivity activity = start(OtcDealBuyActivity.class, quote("OS"));
		assertEquals("季季盈1号", text(activity, R.id.otc_name));
		// The agreed number is pre-filled from the quote's confer_no.
		assertEquals("P0001", text(activity, R.id.agreed_number));
		type(activity, R.id.agreed_number, "");
		click(activity, R.id.otc_ok_button);
		assertEquals("约定号不能为空", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.agreed_number, "P0001");
		AlertDialog order = confirm(activity);
		assertTrue(message(order).contains("成交约定号：P0001"));
		AlertDialog done = dialog();
		assertEquals("成交委托\n将与您约定的唯一对手成交", title(done));
		// The order number in the success text is the entrust_no that the server stored with the
		// order.
		assertEquals("请在成交查询中查询成交情况\n委托成功！委托序号：" + lastOrder().get("entrust_no") + "。", message(done));
		assertEquals("1B0", lastOrder().get("prod_prop"));
		assertEquals("P0001", lastOrder().get("inv_promise_no"));
		// After success the form is cleared for the next order.
		assertEquals("", text(activity, R.id.otc_code));
	}

	@Test
	public void intentionBuySendsTheContact() {
		OtcIntenionBuyActivity activity = start(OtcIntenionBuyActivity.class, new Intent());
		fill(activity, "SA0001", "1.05", "2000");
		assertEquals("稳健收益1号", text(activity, R.id.otc_name));
		assertTrue(message(confirm(activity)).contains("联系人：王小二"));
		assertEquals("意向委托无成交义务", title(dialog()));
		assertEquals("HB0", lastOrder().get("prod_prop"));
		// The contact phone typed by fill is sent as relation_tel.
		assertEquals("13800001111", lastOrder().get("relation_tel"));
	}

	@Test
	public void pricedBuyChecksTheInputAndSendsTheOrder() {
		OtcPricedBuyActivity activity = start(OtcPricedBuyActivity.class, new Intent());
		click(activity, R.id.otc_ok_button);
		// One click raises all three empty-field toasts, so showedToast is needed.
		assertTrue(ShadowToast.showedToast("代码不能为空"));
		assertTrue(ShadowToast.showedToast("价格不能为空"));
		assertTrue(ShadowToast.showedToast("数量不能为空"));
		fill(activity, "SA0001", "1.05", "2000");
		// Every other field is valid, so only the unknown code can cause the refusal and stop the
		// confirmation.
		type(activity, R.id.otc_code, "SX9999");
		click(activity, R.id.otc_ok_button);
		assertEquals("无此产品代码", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog() == null || !dialog().isShowing());
		type(activity, R.id.otc_code, "SA0001");
		confirm(activity);
		assertEquals("定价委托有成交义务", title(dialog()));
		assertEquals("OB0", lastOrder().get("prod_prop"));
		assertEquals("1.05", lastOrder().get("entrust_price"));
	}

	@Test
	public void dealSellFromTheQuoteSendsTheSellOrder() {
		TranOTCDealActivity activity = start(TranOTCDealActivity.class, quote("OB"));
		// The sell code is pre-filled from the quote.
		assertEquals("SA0003", text(activity, R.id.et_sell_code));
		click(activity, R.id.submit_ok_button);
		AlertDialog confirm = dialog();
		assertEquals("成交卖出", title(confirm));
		assertTrue(message(confirm).contains("成交约定号:P0001"));
		press(confirm, DialogInterface.BUTTON_POSITIVE);
		assertEquals("请在成交查询中查询成交情况\n委托成功！委托序号：" + lastOrder().get("entrust_no") + "。", message(dialog()));
		assertEquals("1S0", lastOrder().get("prod_prop"));
		// The product's TA number A01 comes from the server data, not from the quote.
		assertEquals("A01", lastOrder().get("prodta_no"));
		// The sale of 1000 comes straight off the 30000.00 held in SA0003, leaving 29000.00
		// available.
		assertEquals("29000.00", TradeServer.getInstance().find("otc_holdings", "prod_code", "SA0003").get("enable_amount"));
	}

	@Test
	public void intentionSellChecksTheInput() {
		TranOTCIntentionActivity activity = start(TranOTCIntentionActivity.class, new Intent());
		click(activity, R.id.submit_ok_button);
		// The checks run in order and one click raises one toast, so the latest toast is enough at
		// each step.
		assertEquals("产品代码不能为空!", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.et_sell_code, "SA0001");
		assertEquals("稳健收益1号", text(activity, R.id.et_sell_name));
		click(activity, R.id.submit_ok_button);
		assertEquals("请输入价格!", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.et_sell_price, "1.05");
		click(activity, R.id.submit_ok_button);
		assertEquals("请输入数量!", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.et_sell_num, "500");
		click(activity, R.id.submit_ok_button);
		// Accepts the confirmation; the result dialog follows it.
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("意向委托无成交义务", title(dialog()));
		assertEquals("HS0", lastOrder().get("prod_prop"));
	}

	@Test
	public void pricedSellOverTheHeldSharesIsRefused() {
		TranOTCPriceAcitvity activity = start(TranOTCPriceAcitvity.class, new Intent());
		type(activity, R.id.et_sell_code, "SA0003");
		type(activity, R.id.et_sell_price, "1.02");
		// 40000 is more than the 30000.00 shares of SA0003 held.
		type(activity, R.id.et_sell_num, "40000");
		click(activity, R.id.submit_ok_button);
		AlertDialog confirm = dialog();
		assertEquals("定价卖出", title(confirm));
		press(confirm, DialogInterface.BUTTON_POSITIVE);
		assertEquals("可用份额不足，可用份额为30000.00", ShadowToast.getTextOfLatestToast());
		// The refused order shows no further dialog, so the confirmation stays the latest.
		assertEquals(confirm, dialog());
	}
}
