/*
 * Robolectric tests of the risk assessment screens against the in-process TradeServer. They cover
 * answering the questionnaire, refusing unanswered questions, an empty question table, an extra
 * kind of question, the risk level query and setting a level by hand. Each test logs in through
 * the real login screen, opens a screen with an intent that carries its function id, and drives
 * its views. The main looper is drained after every action so queued replies arrive before the
 * checks. The server is reset before each test, so table edits do not leak between tests.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.sdk.server.TradeServer;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.model.Session;
import com.wellebex.winner.trade.base.AppropriatenessMatchActivity;
import com.wellebex.winner.trades.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdequacyTest {

	@Before
	public void setUp() {
		TradeServer.reset();
	}

	private static void idle() {
		// Runs the tasks queued on the main looper, where reply handlers post their results;
		// asserting before this would see stale state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in through the login screen; the session stands once the login reply is in. */
	private static Session login(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
		// Lets anything the screen queued on start run before the form is filled.
		idle();
		((EditText) login.findViewById(R.id.account_edit)).setText(account);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		idle();
		// Read after idling, once the login reply has been handled.
		return AppContext.getInstance().getTradeManager().getCurrentSession();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setClass fills in the component on the caller's intent, so extras already put on it
		// travel with it.
		T activity = Robolectric.buildActivity(screen, intent.setClass(AppContext.getInstance(), screen)).setup().get();
		idle();
		return activity;
	}

	private static STAdequacyQuestionnaire openQuestionnaire(Intent intent) {
		return open(STAdequacyQuestionnaire.class, intent.putExtra("activity_id", "1-21-4-27-1"));
	}

	/** The option group shown under the n-th question (1-based), and the question's text. */
	private static Question question(STAdequacyQuestionnaire activity, int n) {
		LinearLayout list = (LinearLayout) activity.findViewById(R.id.ade_question_lin);
		// Titles and option groups alternate in the list, so question n uses children 2n-2 and
		// 2n-1; question 3 is children 4 and 5.
		return new Question((TextView) list.getChildAt(2 * n - 2), (RadioGroup) list.getChildAt(2 * n - 1));
	}

	private static final class Question {
		final TextView title;
		final RadioGroup options;

		Question(TextView title, RadioGroup options) {
			this.title = title;
			this.options = options;
		}

		void pick(int... indexes) {
			for (int i : indexes) {
				// Clicks in order; clicking a ticked check box again unticks it, which the
				// validation test relies on.
				options.getChildAt(i).performClick();
			}
		}
	}

	private static void submit(STAdequacyQuestionnaire activity) {
		LinearLayout list = (LinearLayout) activity.findViewById(R.id.ade_question_lin);
		// The submit control is the last child of the question list, after all title and option
		// pairs.
		list.getChildAt(list.getChildCount() - 1).performClick();
		idle();
	}

	/** Answers the seeded questionnaire from question `first` on: 4+2+(1+2)+2+2+1 = 14, 稳健型. */
	private static void answerSeeded(STAdequacyQuestionnaire activity, int first) {
		question(activity, first).pick(0);
		question(activity, first + 1).pick(1);
		question(activity, first + 2).pick(1, 2);
		question(activity, first + 3).pick(1);
		question(activity, first + 4).pick(1);
		question(activity, first + 5).pick(0);
	}

	private static void assertNoticeLetter(Activity from, String total, String levelName) {
		// Takes the next started activity, so the notice letter must be the first screen started
		// after the action.
		Intent letter = shadowOf(from).getNextStartedActivity();
		assertEquals(AppropriatenessMatchActivity.class.getName(), letter.getComponent().getClassName());
		assertEquals(2, letter.getIntExtra("type", -1));
		assertEquals(total, letter.getStringExtra("total"));
		assertEquals(levelName, letter.getStringExtra("riskLevelName"));
		// Builds the letter screen from that same intent to check the title and text it shows.
		AppropriatenessMatchActivity shown = Robolectric.buildActivity(AppropriatenessMatchActivity.class, letter).setup().get();
		assertEquals("风险承受能力评估结果告知函", ((TextView) shown.findViewById(R.id.title)).getText().toString());
		assertTrue(((TextView) shown.findViewById(R.id.content)).getText().toString()
				.contains("您的得分为" + total + "分，风险承受能力等级为" + levelName + "。"));
	}

	@Test
	public void questionnaireFromLoginScoresStoresTheLevelAndOpensTheNoticeLetter() {
		Session session = login("10001002", "654321");
		// The extra marks the screen as reached from login, and the test later expects it to
		// finish with RESULT_OK.
		STAdequacyQuestionnaire activity = openQuestionnaire(new Intent().putExtra("limit_from_loginactivity", true));

		assertEquals("1.您的年龄是？", question(activity, 1).title.getText().toString());
		assertTrue(question(activity, 1).options.getChildAt(0) instanceof RadioButton);
		assertEquals("18-30岁", ((TextView) question(activity, 1).options.getChildAt(0)).getText().toString());
		// Question 3 is multiple choice, so its options are check boxes rather than radio buttons.
		assertTrue(question(activity, 3).options.getChildAt(3) instanceof CheckBox);
		assertEquals(4, question(activity, 6).options.getChildCount());

		answerSeeded(activity, 1);
		submit(activity);

		assertNoticeLetter(activity, "14", "稳健型");
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The stored level and flags are checked both on the server's client row and in the
		// session, which must agree after submission.
		Map<String, String> client = TradeServer.getInstance().find("clients", "fund_account", "10001002");
		assertEquals("3", client.get("corp_risk_level"));
		assertEquals("0", client.get("valid_flag"));
		assertEquals("3", session.getInfoMap().get("corp_risk_level"));
		assertEquals("稳健型", session.getInfoMap().get("corp_risklevel_name"));
		assertEquals("0", session.getInfoMap().get("corp_valid_flag"));
		// The end date is compared with the server's value rather than a fixed one.
		assertEquals(client.get("corp_end_date"), session.getInfoMap().get("corp_end_date"));
	}

	@Test
	public void unansweredSingleOrMultipleChoiceQuestionIsNamedAndNothingIsSent() {
		login("10001002", "654321");
		STAdequacyQuestionnaire activity = openQuestionnaire(new Intent());
		// Question 4 is left out, so submitting names it.
		question(activity, 1).pick(0);
		question(activity, 2).pick(1);
		question(activity, 3).pick(1);
		question(activity, 5).pick(1);
		question(activity, 6).pick(1);
		submit(activity);
		assertEquals("第4题没有选择", ShadowToast.getTextOfLatestToast());

		question(activity, 4).pick(1);
		// Clicking the same option of question 3 again clears its only tick, so question 3 becomes
		// the first unanswered one.
		question(activity, 3).pick(1);
		submit(activity);
		assertEquals("第3题没有选择", ShadowToast.getTextOfLatestToast());
		// Neither refused submission started a screen or touched the server valid flag, which
		// stays "1".
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("1", TradeServer.getInstance().find("clients", "fund_account", "10001002").get("valid_flag"));
	}

	@Test
	public void emptyQuestionnaireIsReported() {
		login("10001001", "123456");
		// Clearing the question table makes the questionnaire query come back empty.
		TradeServer.getInstance().table("adequacy_questions").clear();
		STAdequacyQuestionnaire activity = openQuestionnaire(new Intent());
		assertEquals("问卷信息不存在", ShadowToast.getTextOfLatestToast());
		// Nothing is added to the list, not even the submit control.
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ade_question_lin)).getChildCount());
	}

	@Test
	public void questionOfAnotherKindDoesNotShiftTheLaterAnswers() {
		login("10001002", "654321");
		// Copies the first question row, changes its number, text and kind, and inserts it at the
		// front.
		Map<String, String> note = new LinkedHashMap<>(TradeServer.getInstance().table("adequacy_questions").get(0));
		note.put("question_no", "0");
		note.put("question_name", "请阅读以下说明");
		note.put("question_kind", "2");
		TradeServer.getInstance().table("adequacy_questions").add(0, note);
		STAdequacyQuestionnaire activity = openQuestionnaire(new Intent());
		// A question of kind 2 gets no options but still takes a title slot and a group slot, so
		// the seeded questions start at position 2.
		assertEquals(0, question(activity, 1).options.getChildCount());

		// Starting at 2 and still scoring 14 shows the extra item does not shift the answers.
		answerSeeded(activity, 2);
		submit(activity);
		assertNoticeLetter(activity, "14", "稳健型");
	}

	@Test
	public void riskLevelQueryShowsLevelAndEndDateAndItsHelpOpensTheQuestionnaire() {
		login("10001001", "123456");
		STAdequacyQuery query = open(STAdequacyQuery.class, new Intent());
		// The query screen shows the seeded client's level name and a notice built from its end
		// date.
		assertEquals("稳健型", ((TextView) query.findViewById(R.id.risk_level_name)).getText().toString());
		assertEquals("您的风险承受能力评估结果有效期至2028.12.31，到期后请重新评估。",
				((TextView) query.findViewById(R.id.adequacy_notice)).getText().toString());

		// The help control opens the questionnaire with its title.
		query.findViewById(R.id.adequacy_help).performClick();
		Intent next = shadowOf(query).getNextStartedActivity();
		assertEquals(STAdequacyQuestionnaire.class.getName(), next.getComponent().getClassName());
		assertEquals("风险测评", next.getStringExtra("title"));
	}

	@Test
	public void riskLevelSettingStoresThePickedLevelAndOpensTheNoticeLetter() {
		Session session = login("10001002", "654321");
		STAdequacyQuestionMacs macs = open(STAdequacyQuestionMacs.class, new Intent());
		RadioGroup levels = (RadioGroup) macs.findViewById(R.id.risk_level_group);
		View ok = macs.findViewById(R.id.risk_level_ok);
		// Confirming with no level picked only shows a toast and sends nothing.
		ok.performClick();
		idle();
		assertEquals("请选择风险等级", ShadowToast.getTextOfLatestToast());

		// The fifth button, index 4, is the level later stored as "5".
		RadioButton aggressive = (RadioButton) levels.getChildAt(4);
		assertEquals("激进型", aggressive.getText().toString());
		aggressive.performClick();
		ok.performClick();
		idle();

		assertEquals("风险等级设置成功！", ShadowToast.getTextOfLatestToast());
		// A level set by hand sends an empty total to the letter.
		assertNoticeLetter(macs, "", "激进型");
		assertEquals("5", session.getInfoMap().get("corp_risk_level"));
		assertEquals("激进型", session.getInfoMap().get("corp_risklevel_name"));
		assertEquals("0", session.getInfoMap().get("corp_valid_flag"));
		Map<String, String> client = TradeServer.getInstance().find("clients", "fund_account", "10001002");
		assertEquals("5", client.get("corp_risk_level"));
		assertEquals("0", client.get("valid_flag"));
	}
}
