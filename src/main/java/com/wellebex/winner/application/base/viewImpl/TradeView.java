/*
 * Non-instantiable holder for the trade menu view and its toggle callback. TradeMenuView lays
 * items into rows of three text views inside a vertical layout and tags each view with its
 * function id. A click looks the id up in the shared menu manager. It opens that function, or
 * calls the toggle listener when the function is unknown or has an empty activity class.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.TradeMenuItem;
import com.wellebex.winner.model.menu.FunctionMenuItem;
import com.wellebex.winner.util.TradeStatistics;

import java.util.List;

/**
 * 交易界面的公共视图。
 */
public final class TradeView {

	private TradeView() {
	}

	/** 点了没有自己界面的菜单项（其下级菜单的开关） */
	public interface MenuToggleListener {
		void onToggle();
	}

	/**
	 * 功能菜单：每行三项，图标在上、标题在下。点一项打开它的功能；功能表中没有界面的项开关下级菜单。
	 */
	public static class TradeMenuView implements View.OnClickListener {

		private static final int COLUMNS = 3;

		private final Activity activity;
		private final LinearLayout contentView;
		private MenuToggleListener toggleListener;

		public TradeMenuView(Activity activity) {
			this.activity = activity;
			contentView = new LinearLayout(activity);
			contentView.setOrientation(LinearLayout.VERTICAL);
		}

		public void setOnMenuItemClickListener(MenuToggleListener listener) {
			this.toggleListener = listener;
		}

		public void setMenuItems(List<TradeMenuItem> items) {
			contentView.removeAllViews();
			LinearLayout row = null;
			for (int i = 0; i < items.size(); i++) {
				// A new row starts at every multiple of three; for example, seven items give rows
				// of 3, 3 and 1.
				if (i % COLUMNS == 0) {
					row = new LinearLayout(activity);
					contentView.addView(row);
				}
				TradeMenuItem item = items.get(i);
				TextView view = new TextView(activity);
				view.setText(item.getTitle());
				view.setGravity(Gravity.CENTER);
				view.setPadding(0, 24, 0, 24);
				view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
				view.setTag(item.getFunctionId());
				view.setOnClickListener(this);
				// Zero width with weight 1 gives each cell an equal third of the row.
				row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			// row stays null only for an empty list, which leaves the content empty.
			if (row != null) {
				// Pads a short last row with empty weighted views so its items keep the width of
				// full rows. For example, 7 items leave 1 in the last row and the loop adds 2
				// fillers; a remainder of 0 adds none.
				for (int i = items.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
					row.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
				}
			}
		}

		public void attachTo(LinearLayout parent) {
			parent.addView(contentView);
		}

		public View getContentView() {
			return contentView;
		}

		@Override
		public void onClick(View v) {
			String functionId = (String) v.getTag();
			FunctionMenuItem function = AppContext.getInstance().getMenuManager().getFunction(functionId);
			if (function == null || function.getActivityClass().length() == 0) {
				if (toggleListener != null) {
					toggleListener.onToggle();
				}
			} else {
				TradeStatistics.openFunction(activity, functionId);
			}
		}
	}
}
