/*
 * Base for trade business screens. It adds fields for product code and name and a keyboard, plus
 * empty hooks for clearing inputs and for a product-versus-customer risk mismatch that subclasses
 * override. The warning dialog title defaults to the shared warning string.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.trades.R;

/**
 * 交易业务界面的基类。
 */
public abstract class TradeAbstractActivity extends AbstractTradeActivity {

	/** 当前产品的代码与名称 */
	public String productCode;
	public String productName;
	public MySoftKeyBoard keyBoard;

	/** 清空输入 */
	public void clearInputs() {
	}

	/** 产品风险高于客户的风险承受能力 */
	public void onRiskMismatch() {
	}

	/** 风险提示对话框的标题 */
	public int getWarningDialogTitle() {
		return R.string.dialog_title_waring_defalut;
	}
}
