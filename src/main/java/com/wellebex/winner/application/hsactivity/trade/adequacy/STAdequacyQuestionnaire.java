/*
 * Screen that runs the risk questionnaire. On create it sends request 103/415, and the replies go
 * through one AdequacyQuestionnaireHandler, whose tasks fill the package-private fields here and
 * call renderQuestions. AdequacySubmitListener reads the drawn groups in radioGroups back, so
 * their order and child ids form a contract between the two classes. finish is overridden so that,
 * when the screen was launched from login, it ends with RESULT_OK.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.iface.TradePage;
import com.wellebex.winner.application.hsactivity.trade.base.model.QuestionOption;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.NetworkResponseListener;

import java.util.ArrayList;
import java.util.HashMap;

public class STAdequacyQuestionnaire extends TradeAbstractActivity implements
		TradePage {
	private LinearLayout questionContainer;
	/**
	 * Question numbers in first-seen order; the i-th entry matches the i-th question drawn.
	 */
	ArrayList<String> questionIds;
	/**
	 * Options for each question number, in reply row order; each option's list index also serves
	 * as its view id.
	 */
	HashMap<String, ArrayList<QuestionOption>> questionOptions;
	String organFlag;
	/**
	 * Static so that the test number from the questionnaire reply is still there when the submit
	 * listener sends the answers.
	 */
	static String testNo = "";

	/**
	 * One group per drawn question, in order; multiple-choice groups hold CheckBoxes instead of
	 * RadioButtons.
	 */
	ArrayList<RadioGroup> radioGroups = new ArrayList<RadioGroup>();
	private ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	/**
	 * Set only when the settings value counter_type is "7"; requests then carry paper_type "1".
	 */
	boolean isPaperTest = false;
	String total;
	String riskLevelName;
    static String[] riskLevelNames;
	NetworkResponseListener networkHandler = new AdequacyQuestionnaireHandler(this);
	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.adequacy_question_activity);
		questionContainer = (LinearLayout) findViewById(R.id.ade_question_lin);
		String counter_type = AppContext.getInstance().getSettings().getValue("counter_type");
		isPaperTest = counter_type.equals("7");
		// Request 103/415 starts the chain, and its reply leads AdequacyResultTask to ask for the
		// questionnaire.
		TradePacket bean = new TradePacket(103, 415);
		TradeNetworkSender.send(bean, networkHandler);

	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.adequacy_question);
	}

	final void renderQuestions() {
		// Questions are drawn only when there are options and at least as many ids as option
		// lists, because the loop indexes questionIds by position up to questionOptions.size().
		if (questionOptions != null && questionOptions.size() > 0 
                && questionIds != null && questionIds.size() >= questionOptions.size()) {
			// 清空原有节点
			radioGroups.clear();
			checkBoxes.clear();
			questionContainer.removeAllViews();
			// 循环插入radion
			for (int i = 0; i < questionOptions.size(); i++) {
				ArrayList<QuestionOption> options = questionOptions
						.get(questionIds.get(i));
				if (options != null && options.size() > 0) {
					QuestionOption option = options.get(0);
					String questionType = option.getQuestionKind();
					TextView tv = new TextView(this);
					tv.setTextColor(Color.BLACK);
					tv.setText((i + 1) + "." + option.getQuestionName());
					questionContainer.addView(tv);
					RadioGroup group = new RadioGroup(this);
					if (questionType.equals("0")) {// 单选题
						for (int j = 0; j < options.size(); j++) {
							QuestionOption bean = options.get(j);
							RadioButton btn = new RadioButton(this);
							btn.setTextColor(Color.BLACK);
							btn.setText(bean.getAnswerContent());
							// The id equals the option index, and the submit listener relies on
							// this to map a checked button back to its option.
							btn.setId(j);
							group.addView(btn);
						}
					} else if (questionType.equals("1")) {// 多选题
						for (int j = 0; j < options.size(); j++) {
							QuestionOption bean = options.get(j);
							CheckBox cb = new CheckBox(this);
							cb.setText(bean.getAnswerContent());
							cb.setTextColor(Color.BLACK);
							cb.setId(j);
							checkBoxes.add(cb);
							group.addView(cb);
						}
					}
					// A group is added even for kinds other than 0 and 1, left empty, so the
					// submit listener's counter stays aligned.
					radioGroups.add(group);
					questionContainer.addView(group);
				}
			}
			// button
			Button submit = new Button(this);
			submit.setText("确定");
			submit.setBackgroundColor(Color.RED);
			submit.setOnClickListener(new AdequacySubmitListener(this));
			questionContainer.addView(submit);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the started activity's outcome on and closes this screen; finish may still turn
		// the result into OK when the screen was opened from login.
		if (resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
		} else
			setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void finish() {
		boolean fromLoginActivity = getIntent().getBooleanExtra(
				"limit_from_loginactivity", false);
		if (fromLoginActivity) {
			setResult(RESULT_OK, getIntent());
		}
		super.finish();
	}

	int selectedIndex = -1;


}
