package com.wellebex.winner.trade.bus.shengangtong;

import android.content.DialogInterface;

/**
 * 卖出委托结果框的“确定”：按页面上的代码重新查询可卖数量（委托成功时输入已清除，不再查询）。
 */
final class SellResultDialogListener implements DialogInterface.OnClickListener {
	private final SHStockSellPage page;

	SellResultDialogListener(SHStockSellPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		page.onStockCodeChanged();
	}
}
