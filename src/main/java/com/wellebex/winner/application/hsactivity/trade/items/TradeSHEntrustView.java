/*
 * A LinearLayout form for one stock entrust that binds its child views after inflation and, when
 * the entrust button is pressed, shows a confirm dialog summarising account, code, name, price and
 * amount. Accepting the dialog does not send anything itself; it calls back into the attached
 * TradeStockEntrustSellPage through queryStockInfo. The page fills the form through the setters
 * (account, quote, enable amount, lot size), and later reads the raw field text back through the
 * getters. attachPage and onFinishInflate must both have run before the button is pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.common.biz.packet.quote.StockQuote;
import com.wellebex.sdk.common.biz.packet.trade.connect.StockConnectQueryPacket;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustSellPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.CommonUtils;

/**
 * 深港通委托的输入：股东代码、证券代码、委托价格、数量与可用数量。按委托按钮确认后由页面发出委托。
 */
public class TradeSHEntrustView extends LinearLayout {
	private TradeStockEntrustSellPage page;
	private TextView accountText;
	private EditText codeEdit;
	private TextView nameText;
	private EditText priceEdit;
	private TextView enableLabel;
	private TextView enableText;
	private EditText amountEdit;
	private Button entrustButton;
	/**
	 * True only after setStock received a non-null quote; resetInputs does not touch it, so it
	 * keeps its value until the next setStock call.
	 */
	private boolean hasStock;

	public TradeSHEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// Child views exist only once inflation has finished, so they are looked up here rather
		// than in the constructor; every setter below needs this to have run first.
		super.onFinishInflate();
		accountText = (TextView) findViewById(R.id.stock_account_text);
		codeEdit = (EditText) findViewById(R.id.stock_code_edit);
		nameText = (TextView) findViewById(R.id.stock_name_text);
		priceEdit = (EditText) findViewById(R.id.entrust_price_edit);
		enableLabel = (TextView) findViewById(R.id.enable_amount_label);
		enableText = (TextView) findViewById(R.id.enable_amount_text);
		amountEdit = (EditText) findViewById(R.id.entrust_amount_edit);
		entrustButton = (Button) findViewById(R.id.entrust_button);
		entrustButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The summary is built from the field text at the moment of the click, so later
				// edits while the dialog is open are not reflected in it.
				String text = "股东代码：" + getStockAccount() + "\n证券代码：" + getStockCode() + " " + nameText.getText()
						+ "\n委托价格：" + getPrice() + "\n委托数量：" + getAmount();
				// The title is the current button text plus "确认", so after prepareSellMode it
				// reads "卖出确认".
				CommonUtils.showConfirmDialog(getContext(), entrustButton.getText() + "确认", text,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The entrust goes through the page, so page must have been set by
								// attachPage before this fires.
								page.queryStockInfo();
							}
						}, null, null);
			}
		});
	}

	/** 委托按钮所属的页面 */
	public void attachPage(TradeStockEntrustSellPage page) {
		this.page = page;
	}

	/** 卖出：委托按钮为“卖出” */
	public void prepareSellMode() {
		// Only changes the label; the dialog title follows it because it is read from the button
		// at click time.
		entrustButton.setText("卖出");
	}

	public void setEnableLabel(String label) {
		enableLabel.setText(label);
	}

	public void setEnableAmount(String amount) {
		enableText.setText(amount);
	}

	/** 卖出时可卖数量来自持仓查询，与行情和价格无关，这里不折算 */
	public void updateEnableAmount(StockConnectQueryPacket info, double price) {
	}

	/** 每手股数，作为数量的输入提示 */
	public void setAmountPerHand(String amountPerHand) {
		// For example "100" gives the hint "每手100股", while an empty value falls back to "委托数量".
		amountEdit.setHint(CommonUtils.isEmpty(amountPerHand) ? "委托数量" : "每手" + amountPerHand + "股");
	}

	/** 代码对应的股票：显示名称并以现价为委托价格；null 时清除名称 */
	public void setStock(StockQuote stock) {
		hasStock = stock != null;
		// The name comes from the quote's "stock_name" field; a null quote blanks the name but
		// leaves the price as it was.
		nameText.setText(hasStock ? stock.getValue("stock_name") : "");
		if (hasStock) {
			// The quote's new price overwrites whatever price was typed before.
			priceEdit.setText(stock.getNewPrice());
		}
	}

	public boolean hasStock() {
		return hasStock;
	}

	/** 清除代码、价格、数量与可用数量 */
	public void resetInputs() {
		// The account, the stock name and hasStock are kept, so only the per-order inputs are
		// cleared.
		codeEdit.setText("");
		priceEdit.setText("");
		amountEdit.setText("");
		enableText.setText("");
	}

	public void setStockAccount(String account) {
		accountText.setText(account);
	}

	public String getStockAccount() {
		return accountText.getText().toString();
	}

	/** 深港通 */
	public String getExchangeType() {
		// Fixed value; the form offers no choice of exchange type.
		return "S";
	}

	/** 限价委托 */
	public String getEntrustProp() {
		// Fixed value; every entrust from this form uses the same entrust property.
		return "0";
	}

	public String getStockCode() {
		// Returns the raw text with no trimming or validation, so an empty field gives "" rather
		// than null.
		return codeEdit.getText().toString();
	}

	public String getPrice() {
		return priceEdit.getText().toString();
	}

	public String getAmount() {
		return amountEdit.getText().toString();
	}
}
