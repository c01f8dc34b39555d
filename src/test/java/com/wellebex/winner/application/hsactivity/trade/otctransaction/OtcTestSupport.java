/*
 * Static helpers let Robolectric tests log in through the login screen, start screens, type into
 * fields, click views and press dialog buttons. Each step that changes the UI then drains the main
 * looper, so posted work and new dialogs exist before the test looks at them. The dialog helpers
 * read the latest AlertDialog Robolectric recorded, so a test must call dialog() right after the
 * step that shows one. lastOrder reads the TradeServer singleton, which keeps its rows from one
 * test to the next unless reset.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.sdk.server.TradeServer;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.trades.R;

import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Logs in through the login screen and drives the OTC screens as a user would. */
final class OtcTestSupport {

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private OtcTestSupport() {
	}

	static void idle() {
		// Runs every task queued on the main looper, so listeners that setText or a click posted
		// have finished before the next assertion reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void login(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
		idle();
		type(login, R.id.account_edit, account);
		type(login, R.id.password_edit, password);
		click(login, R.id.login_button);
		// A dialog after login is optional: the null check covers none ever shown, and isShowing
		// skips one that is already dismissed.
		AlertDialog security = dialog();
		if (security != null && security.isShowing()) {
			press(security, DialogInterface.BUTTON_POSITIVE);
		}
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static AlertDialog dialog() {
		// Returns null if no AlertDialog has been shown yet, and may return one that is already
		// dismissed.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	/** The last order the server took. */
	static Map<String, String> lastOrder() {
		List<Map<String, String>> orders = TradeServer.getInstance().table("otc_orders");
		// Index size - 1 is the row appended last; an empty table throws IndexOutOfBoundsException
		// here.
		return orders.get(orders.size() - 1);
	}
}
