/*
 * Turns function-table entries into menu items for a TradeMenuView. Each item keeps the function's
 * title and id and gets the same shared icon, so a click resolves back through the menu manager.
 * reset passes an empty list, which removes every row. addToLayout attaches the view to the given
 * layout.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.widget.LinearLayout;

import com.wellebex.winner.application.base.viewImpl.TradeView.TradeMenuView;
import com.wellebex.winner.model.TradeMenuItem;
import com.wellebex.winner.model.menu.FunctionMenuItem;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的功能面板：一组功能入口，点一项打开该功能。
 */
public class HomeFunctionPanel {

	private final TradeMenuView menuView;

	public HomeFunctionPanel(Activity activity) {
		menuView = new TradeMenuView(activity);
	}

	/** 清空功能入口 */
	public void reset() {
		menuView.setMenuItems(new ArrayList<TradeMenuItem>());
	}

	public void setMenuItems(ArrayList<FunctionMenuItem> functions) {
		List<TradeMenuItem> items = new ArrayList<>();
		for (FunctionMenuItem function : functions) {
			TradeMenuItem item = new TradeMenuItem();
			item.setTitle(function.getTitle());
			item.setFunctionId(function.getFunctionId());
			item.setIconResId(R.drawable.function_icon);
			items.add(item);
		}
		menuView.setMenuItems(items);
	}

	public void addToLayout(LinearLayout layout) {
		menuView.attachTo(layout);
	}
}
