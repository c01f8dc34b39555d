/*
 * Callback a page uses to ask its host to change to the tab named by a flag, with optional data.
 */
package com.wellebex.winner.views.tab;

import android.os.Bundle;

/**
 * 切换到另一个标签页的请求。
 */
public interface TabSwitchListener {

	void onTabSwitch(String tabFlag, Bundle data);
}
