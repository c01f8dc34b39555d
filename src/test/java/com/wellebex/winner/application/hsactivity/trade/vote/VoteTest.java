/*
 * Exercises the shareholder-meeting vote screens against TradeServer: logging in through the real
 * login screen, listing meetings, loading the web vote page, validating and submitting the native
 * ballot, and the vote-password service. Each helper that acts on the UI then advances the main
 * looper by 50 ms, so posted work and replies finish before the next assertion. Results are
 * checked both in the views and in TradeServer tables such as vote_records and vote_accounts, so
 * the tests confirm what was actually stored.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.sdk.server.TradeServer;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.trades.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

	@Before
	public void setUp() {
		// Runs first so each test starts from TradeServer's reset state. Later asserts read tables
		// that earlier tests write to, such as ballots and password status.
		TradeServer.reset();
	}

	private static void idle() {
		// idleFor moves the looper clock forward 50 ms, so messages posted with short delays also
		// run. A plain idle() would run only the messages that are already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static void login(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
		idle();
		((EditText) login.findViewById(R.id.account_edit)).setText(account);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		idle();
		// If login did not complete, the latest alert is dismissed with its positive button and
		// the looper runs again. The assert below still requires a logged-in user, so a wrong
		// password fails the test here.
		if (!AppContext.getInstance().getTradeManager().isLoggedIn()) {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		}
		assertTrue(AppContext.getInstance().getTradeManager().isLoggedIn());
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Opens a picker by its field, turns the wheel and taps 完成. */
	private static void pick(VotePsdActivity activity, int field, int index) {
		activity.findViewById(field).performClick();
		// The picker is taken as the latest dialog shown, so the click above must open it at once.
		// The index is the NumberPicker value, so 1 selects the second option.
		Dialog picker = ShadowDialog.getLatestDialog();
		((NumberPicker) picker.findViewById(R.id.options_wheel)).setValue(index);
		picker.findViewById(R.id.tv_finish).performClick();
		idle();
	}

	@Test
	public void meetingListShowsTheClientsMeetingsAndOpensTheVote() {
		login("10001001", "123456");
		StockVoteMeeting meetings = open(StockVoteMeeting.class, new Intent());
		LinearLayout list = (LinearLayout) meetings.findViewById(R.id.vote_meeting_layout);
		// This account has two meetings; row 0 is the one checked and opened.
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(0);
		assertEquals("浦发银行2025年年度股东大会", text(row, R.id.vote_info));
		assertEquals("未投票", text(row, R.id.vote_status));
		assertEquals("600000  上海浦东发展银行股份有限公司", text(row, R.id.vote_code_name));
		assertEquals("20260615 至 20260626", text(row, R.id.vote_time));
		row.performClick();
		// The started intent carries the meeting's sequence, exchange type and time, which the
		// vote screen is opened with below.
		Intent vote = shadowOf(meetings).getNextStartedActivity();
		assertEquals(StockNetVote.class.getName(), vote.getComponent().getClassName());
		assertEquals("1001", vote.getStringExtra("meeting_seq"));
		assertEquals("1", vote.getStringExtra("exchange_type"));
		assertEquals("20260615 至 20260626", vote.getStringExtra("time"));
		// voting by stock offers the meeting's stock alone
		Map<String, String> other = new LinkedHashMap<>(TradeServer.getInstance().table("vote_motions").get(0));
		other.put("stock_code", "600001");
		TradeServer.getInstance().table("vote_motions").add(other);
		// Set before the vote screen is opened so that the new screen sees this type.
		AppContext.getInstance().getConfig().setValue("trade_net_vote_type", "1");
		Spinner stocks = (Spinner) open(StockNetVote.class, vote).findViewById(R.id.net_vote_code_spinner);
		assertEquals(1, stocks.getCount());
		assertEquals("投票代码:600000", stocks.getSelectedItem().toString());

		// Starts over for a second account that has no meetings, so the list screen shows the
		// no-meeting toast instead of rows.
		TradeServer.reset();
		login("10001002", "654321");
		open(StockVoteMeeting.class, new Intent());
		assertEquals("无可投票信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webVoteLoadsThePageWithTheServiceTicket() {
		login("10001001", "123456");
		// With a url extra, the vote screen loads a web page. The asserts check the parameters
		// appended after the given query.
		Intent intent = new Intent().putExtra("url", "https://vote.example.com/vote?meeting=1001").putExtra("name", "网上投票");
		StockNetVote vote = open(StockNetVote.class, intent);
		String url = shadowOf(vote.webView).getLastLoadedUrl();
		// Only the fixed parts of the URL are matched; the values after mac_address and
		// check_string are not asserted.
		assertTrue(url, url.startsWith("https://vote.example.com/vote?meeting=1001&mac_address="));
		assertTrue(url, url.contains("&servticket_id=ST100010-1&check_string="));
		assertTrue(url, url.contains("&app_user_id=100010&branch_no=8&"));
	}

	@Test
	public void nativeVoteShowsMotionsChecksAnswersAndSubmitsTheBallot() {
		login("10001001", "123456");
		StockVoteMeeting meetings = open(StockVoteMeeting.class, new Intent());
		((LinearLayout) meetings.findViewById(R.id.vote_meeting_layout)).getChildAt(0).performClick();
		StockNetVote vote = open(StockNetVote.class, shadowOf(meetings).getNextStartedActivity());
		assertEquals("浦发银行2025年年度股东大会", text(vote.getWindow().getDecorView(), R.id.vote_info));
		Spinner codes = (Spinner) vote.findViewById(R.id.net_vote_code_spinner);
		assertEquals("投票代码:738000", codes.getSelectedItem().toString());

		// motions 1, 2, 3 (3.1, 3.2) as choices, 4 (4.1, 4.2) as entries, then the "all" row
		LinearLayout motions = vote.choiceContainer;
		assertEquals(5, motions.getChildCount());
		// Child 2 is motion 3, a group whose header radio button covers its two sub-items; child 3
		// is motion 4, with two entry fields.
		StockNetVoteChoiceGroup third = (StockNetVoteChoiceGroup) motions.getChildAt(2);
		assertEquals("全部同意", text(third, R.id.r1));
		assertEquals(2, third.childItems.size());
		StockNetVoteEditTextGroup fourth = (StockNetVoteEditTextGroup) motions.getChildAt(3);
		assertEquals(2, fourth.editItems.size());

		vote.findViewById(R.id.vote_btn).performClick();
		// Submitting with nothing chosen stops at the first motion, and the toast names that
		// motion by its number.
		assertEquals("第1项未选择!", ShadowToast.getTextOfLatestToast());

		// Choosing all-agree on the summary row fills every choice item. Opposing sub-item 3.2
		// afterwards clears the summary row's RadioGroup, where -1 means none is checked.
		motions.getChildAt(4).findViewById(R.id.all_r1).performClick();
		third.childItems.get(1).opposeButton.performClick();
		assertEquals(-1, ((RadioGroup) motions.getChildAt(4).findViewById(R.id.net_vote_radiogroup)).getCheckedRadioButtonId());
		vote.findViewById(R.id.vote_btn).performClick();
		// With all choices filled, validation moves on to the entry group and reports the empty
		// field by its quoted title.
		assertEquals("\"选举张明先生为董事\"项未填写", ShadowToast.getTextOfLatestToast());

		fourth.editItems.get(0).voteEditText.setText("10");
		fourth.editItems.get(1).voteEditText.setText("5");
		vote.findViewById(R.id.vote_btn).performClick();
		idle();
		// The reply dialog shows the entrustment number from the server.
		assertEquals("投票已提交，委托编号：6", message());
		List<Map<String, String>> records = TradeServer.getInstance().table("vote_records");
		// Records are stored one per motion in order: 1, 2, 3.1, 3.2, 4.1. Index 3 is therefore
		// 3.2 with value 2 after the oppose click, and index 4 is the first entry field with 10.
		assertEquals("3.2", records.get(3).get("vote_motion"));
		assertEquals("2", records.get(3).get("vote_value"));
		assertEquals("10", records.get(4).get("vote_value"));

		// Reopening the list shows the meeting as voted, so the status shown there follows the
		// stored ballot.
		StockVoteMeeting again = open(StockVoteMeeting.class, new Intent());
		View row = ((LinearLayout) again.findViewById(R.id.vote_meeting_layout)).getChildAt(0);
		assertEquals("已投票", text(row, R.id.vote_status));
	}

	@Test
	public void votePasswordPickersFollowEachOtherAndReportLoss() {
		login("10001001", "123456");
		VotePsdActivity activity = open(VotePsdActivity.class, new Intent());
		// The screen opens with the first market, that market's first account and the first
		// business type selected.
		assertEquals("上交所", activity.marketTypeTv.getText().toString());
		assertEquals("上海-A123456789", activity.stockAccountTv.getText().toString());
		assertEquals("激活密码", activity.businessTypeTv.getText().toString());

		// Choosing the second market also switches the account to that market's first account.
		pick(activity, R.id.market_type, 1);
		assertEquals("深交所", activity.marketTypeTv.getText().toString());
		assertEquals("深圳-0123456789", activity.stockAccountTv.getText().toString());
		// Choosing the account list's second entry switches the market back to the one that
		// account belongs to, so the two pickers stay consistent with each other.
		pick(activity, R.id.stock_account, 1);
		assertEquals("沪B-C900000001", activity.stockAccountTv.getText().toString());
		assertEquals("上交所", activity.marketTypeTv.getText().toString());
		// The second business type hides the check-code row, so this submission asks for no code.
		pick(activity, R.id.business_type, 1);
		assertEquals(View.GONE, activity.checkCodeLayout.getVisibility());

		activity.findViewById(R.id.commmit_btn).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络投票密码服务", shadowOf(confirm).getTitle().toString());
		// The confirmation lists exchange, account number without its market prefix, and business
		// type, each on its own line.
		assertEquals("交易所:上交所\n股东账号:C900000001\n业务类别:挂失密码", message());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		assertEquals("委托已提交", tipText(tip));
		// The server's row for the chosen account is checked for the status value stored by this
		// request.
		assertEquals("2", TradeServer.getInstance().find("vote_accounts", "stock_account", "C900000001").get("password_status"));
	}

	private static String tipText(Dialog dialog) {
		// Reads the tip's text as the first child of its content frame, so the tip must put a
		// single TextView there.
		return ((TextView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void activationNeedsTheRightCheckCodeAndClearsIt() {
		login("10001001", "123456");
		VotePsdActivity activity = open(VotePsdActivity.class, new Intent());
		activity.findViewById(R.id.commmit_btn).performClick();
		// An empty check code is rejected with a toast before any dialog or request.
		assertEquals("校验码不能为空!", ShadowToast.getTextOfLatestToast());

		activity.checkCodeEdit.setText("000000");
		activity.findViewById(R.id.commmit_btn).performClick();
		// A wrong code passes the local check, is sent after confirming, and comes back as the
		// server's error in a message dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("校验码错误", message());

		activity.checkCodeEdit.setText("518372");
		activity.findViewById(R.id.commmit_btn).performClick();
		// For activation, the confirmation ends with the typed code on its own line.
		assertTrue(message().endsWith("\n验证码:518372"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertEquals("委托已提交", tipText(tip));
		// Advancing a full second lets the tip's delayed dismissal run. After that the check-code
		// field is expected to be empty.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(tip.isShowing());
		assertEquals("", activity.checkCodeEdit.getText().toString());
		assertEquals("1", TradeServer.getInstance().find("vote_accounts", "stock_account", "A123456789").get("password_status"));
	}
}
