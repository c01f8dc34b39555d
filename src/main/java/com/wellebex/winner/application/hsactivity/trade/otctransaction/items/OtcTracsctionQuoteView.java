/*
 * A list-row view that inflates a fixed layout into itself, caches seven TextViews and fills them
 * from a TradePacket each time bindData is called. Any empty field is shown as "--". The yield
 * gets two decimal places and a "%" sign, and the term gets a "天" suffix. The minimum-share and
 * limit-share amounts are chosen between two packet fields according to prod_status.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.trades.R;

/**
 * otc基金列表项视图
 */
public class OtcTracsctionQuoteView extends LinearLayout {

	private TextView fundNameText;
	private TextView fundCodeText;
	private TextView incomeText;
	private TextView navText;
	private TextView termText;
	private TextView minShareText;
	private TextView limitShareText;

	public OtcTracsctionQuoteView(Context context) {
		this(context, null);
	}

	public OtcTracsctionQuoteView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflating with this view as the root attaches the layout's children to this
		// LinearLayout, so this call must come before the findViewById lookups below or they would
		// return null.
		View.inflate(context, R.layout.otc_trans_quote_item, this);
		fundNameText = (TextView) findViewById(R.id.fund_name);
		fundCodeText = (TextView) findViewById(R.id.fund_code);
		navText = (TextView) findViewById(R.id.otc_trans_nav_value);
		incomeText = (TextView) findViewById(R.id.otc_trans_income_value);
		termText = (TextView) findViewById(R.id.otc_trans_value1);
		minShareText = (TextView) findViewById(R.id.otc_trans_value2);
		limitShareText = (TextView) findViewById(R.id.otc_trans_value3);
	}

	/**
	 * 绑定数据
	 */
	public final void bindData(TradePacket bean) {
		fundNameText.setText(bean.getValue("prod_name"));
		fundCodeText.setText(bean.getValue("prod_code"));
		String productStats = bean.getValue("prod_status");
		String preRatio = bean.getValue("prodpre_ratio");

		if (TextUtils.isEmpty(preRatio)) {
			incomeText.setText("--");
		} else {
			// A non-empty ratio is formatted to 2 decimal places by CommonUtils.formatDecimal,
			// then "%" is appended.
			incomeText.setText(CommonUtils.formatDecimal(preRatio, 2) + "%");
		}
		String nav = bean.getValue("nav");
		if (TextUtils.isEmpty(nav)) {
			navText.setText("--");
		} else {
			navText.setText(nav);
		}

		String prodTerm = bean.getValue("prod_term");
		if (TextUtils.isEmpty(prodTerm)) {
			termText.setText("--");
		} else {
			termText.setText(prodTerm + "天");
		}

		// Both the status "1" field and the status "2" field must be non-empty, even though only
		// one is shown, so a row carrying only the field for its own status still displays "--".
		if (TextUtils.isEmpty(bean.getValue("min_share2"))
				|| TextUtils.isEmpty(bean.getValue("min_share"))) {
			minShareText.setText("--");
		} else {
			// Status "1" shows min_share2 and status "2" shows min_share, each to 2 places with
			// "元". Any other status shows "--". Non-numeric text reaching Double.parseDouble
			// throws NumberFormatException.
			if ("1".equals(productStats)) {
				minShareText.setText(CommonUtils.formatNumber(
						Double.parseDouble(bean.getValue("min_share2")), 2)
						+ "元");
			} else if ("2".equals(productStats)) {
				minShareText.setText(CommonUtils.formatNumber(
						Double.parseDouble(bean.getValue("min_share")), 2)
						+ "元");
			} else {
				minShareText.setText("--");
			}
		}

		// The same status rule applies here: "1" uses allot_limitshare2, "2" uses
		// allot_limitshare, and both must be non-empty before either is parsed.
		if (TextUtils.isEmpty(bean.getValue("allot_limitshare2"))
				|| TextUtils.isEmpty(bean.getValue("allot_limitshare"))) {
			limitShareText.setText("--");
		} else {
			if ("1".equals(productStats)) {
				limitShareText.setText(CommonUtils.formatNumber(
						Double.parseDouble(bean.getValue("allot_limitshare2")), 2)
						+ "元");
			} else if ("2".equals(productStats)) {
				limitShareText.setText(CommonUtils.formatNumber(
						Double.parseDouble(bean.getValue("allot_limitshare")), 2)
						+ "元");
			} else {
				limitShareText.setText("--");
			}
		}
	}

}
