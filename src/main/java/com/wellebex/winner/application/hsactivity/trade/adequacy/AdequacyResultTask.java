/*
 * Moves the questionnaire screen through its chain of requests, one reply at a time, by branching
 * on function id. A 415 reply records the organ flag and sends the questionnaire query. The 28339
 * reply is parsed as that query's result, grouped into questions and drawn. The 28340 reply is
 * parsed as the submit result and stores score and level, and a 240 reply sets a level from
 * riskLevelNames. Both of those send request 103/7424, whose reply stores valid_date, opens the
 * match page and closes the screen. Other ids do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.packet.model.base.trade.adequacy.QuestionnaireQueryPacket;
import com.wellebex.sdk.packet.model.base.trade.adequacy.QuestionnaireSubmitPacket;
import com.wellebex.sdk.packet.model.base.trade.adequacy.RiskLevelSetPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.model.QuestionOption;
import com.wellebex.winner.model.TradePerson;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trade.base.AppropriatenessMatchActivity;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 按功能号处理适当性问卷相关的应答，并更新界面
 */

final class AdequacyResultTask implements Runnable {

    /**
     * The handler is kept only to reach its questionnaire screen, whose package-private fields
     * this task reads and writes.
     */
    final AdequacyQuestionnaireHandler handler;

    final int functionId;
    final byte[] body;

    AdequacyResultTask(AdequacyQuestionnaireHandler questionnaireHandler,
            int funcId, byte[] network) {
        handler = questionnaireHandler;
        this.functionId = funcId;
        this.body = network;
    }

    /*
     * 根据功能号区分应答，再用返回的字节数据解析
     */
    @Override
    public final void run() {
        STAdequacyQuestionnaire questionnaire = handler.questionnaire;
        if (415 == functionId) {
            TradePacket adequacySubmitPacket = new TradePacket(body);
            questionnaire.organFlag = adequacySubmitPacket.getFieldValue("organ_flag");
            // The handler closed the dialog for this reply, so it is shown again while the
            // follow-up query is in flight.
            questionnaire.showProgressDialog();

            QuestionnaireQueryPacket adequacyQuestionPacket = new QuestionnaireQueryPacket();
            // On the paper-test counter (counter_type "7") the query asks for paper_type "1".
            if (false != questionnaire.isPaperTest) {
                adequacyQuestionPacket.setFieldValue("paper_type", "1");
            }
            // An empty or missing organ_flag is sent as "0"; otherwise the value from the 415
            // reply is passed through unchanged.
            if (!(!StringUtils.isEmpty(questionnaire.organFlag))) {
                adequacyQuestionPacket.setOrganFlag("0");
            } else {
                adequacyQuestionPacket.setOrganFlag(questionnaire.organFlag);
            }
            TradeNetworkSender.send(adequacyQuestionPacket, questionnaire.networkHandler);
        } else if (28339 == functionId) {
            QuestionnaireQueryPacket adequacyQuestionPacket = new QuestionnaireQueryPacket(body);
            if (false != questionnaire.isPaperTest) {
                // testNo is static so the submit listener can send the same test_no back with the
                // answers.
                STAdequacyQuestionnaire.testNo = adequacyQuestionPacket.getFieldValue("test_no");
            }
            if (adequacyQuestionPacket.getDataSet() != null) {
                // An empty data set shows a toast and nothing is rendered; a null data set does
                // nothing at all.
                if (!(adequacyQuestionPacket.getDataSet() == null || adequacyQuestionPacket.getRowCount() <= 0)) {
                    questionnaire.questionIds = new ArrayList<String>();
                    questionnaire.questionOptions = new HashMap<String, ArrayList<QuestionOption>>();
                    int count = adequacyQuestionPacket.getRowCount();
                    // Each row is one option, and rows that share a question number are grouped.
                    // Example: rows (Q1,A), (Q1,B), (Q2,A) give questionIds [Q1, Q2] and
                    // questionOptions {Q1: [A, B], Q2: [A]}. Questions keep their first-seen order
                    // and options keep their row order.
                    for (int i = 0; i < count; i++) {
                        adequacyQuestionPacket.setRowIndex(i);
                        String questionId = adequacyQuestionPacket.getQuestionNo();
                        String questionTitle = adequacyQuestionPacket.getQuestionName();
                        String questionType = adequacyQuestionPacket.getQuestionKind();
                        String optionId = adequacyQuestionPacket.getAnswerNo();
                        String optionScore = adequacyQuestionPacket.getAnswerScore();
                        String optionTitle = adequacyQuestionPacket.getAnswerContent();
                        QuestionOption questionOption = new QuestionOption();
                        questionOption.setAnswerNo(optionId);
                        questionOption.setQuestionNo(questionId);
                        questionOption.setQuestionName(questionTitle);
                        questionOption.setQuestionKind(questionType);
                        questionOption.setAnswerContent(optionTitle);
                        questionOption.setAnswerScore(optionScore);

                        // A question number that repeats across rows is added to questionIds only
                        // once, at its first position.
                        if (!questionnaire.questionIds.contains(questionId)) {
                            questionnaire.questionIds.add(questionId);
                        }

                        if (questionnaire.questionOptions.containsKey(questionId)) {
                            ArrayList<QuestionOption> options = questionnaire.questionOptions
                                    .get(questionId);
                            options.add(questionOption);
                            questionnaire.questionOptions.put(questionId,
                                    options);
                        } else {
                            ArrayList<QuestionOption> options = new ArrayList<QuestionOption>();
                            options.add(questionOption);
                            questionnaire.questionOptions.put(questionId,
                                    options);
                        }
                    }
                    // Fresh lists are built on every 28339 reply, and renderQuestions then clears
                    // the old views and draws from these lists.
                    questionnaire.renderQuestions();
                } else {
                    Toast.makeText(questionnaire, "问卷信息不存在", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (28340 == functionId) {
            QuestionnaireSubmitPacket adequacySubmitResultPacket = new QuestionnaireSubmitPacket(body);
            if (adequacySubmitResultPacket.getDataSet() != null) {
                TradePerson _wellebexPerson = AppContext.getInstance().getTradeSession().getCurrentPerson();
                if (!(_wellebexPerson == null)) {
                    // valid_flag is cleared in the person's info map before the new level is
                    // written.
                    _wellebexPerson.putInfo("valid_flag", null);
                }
                questionnaire.total = adequacySubmitResultPacket.getTotalScore();
                adequacySubmitResultPacket.getDueDate();
                String riskLevelName = adequacySubmitResultPacket.getRiskLevelName();
                // Falls back to the client_risklevel_name field when the reply's risk level name
                // is empty.
                if (TextUtils.isEmpty(riskLevelName)) {
                    riskLevelName = adequacySubmitResultPacket.getFieldValue("client_risklevel_name");
                }
                questionnaire.riskLevelName = riskLevelName;
                Intent intent = questionnaire.getIntent();
                // When the screen was opened from login, the limit_trade_login_about extra is
                // dropped and the intent is returned as the OK result. finish() sets the same
                // result again later.
                if (intent != null) {
                    boolean fromLoginActivity = intent
                            .getBooleanExtra("limit_from_loginactivity", false);
                    if(fromLoginActivity) {
	                    if (intent
	                            .getBooleanExtra("limit_trade_login_about", false)) {
	                    	intent.removeExtra("limit_trade_login_about");
	                    }
	                    questionnaire.setResult(Activity.RESULT_OK, intent);
                    }

                }
                // The cached person is updated only if a session person exists, but the follow-up
                // request below is sent either way.
                if (_wellebexPerson != null) {
                    _wellebexPerson.setValidFlag("0");
                    // The level code and its name, as the reply gives them.
                    _wellebexPerson.setRiskLevel(adequacySubmitResultPacket.getFieldValue("corp_risk_level"));
                    _wellebexPerson.setRiskLevelName(questionnaire.riskLevelName);
                }
                // Follow-up request 103/7424; its reply is handled by the last branch below.
                TradePacket validDateQuery = new TradePacket(103,
                        7424);
                TradeNetworkSender.send(validDateQuery, questionnaire.networkHandler);
            }
        } else if (240 == functionId) {
        	// 设置风险测评结果的返回结果
            RiskLevelSetPacket riskLevelResult = new RiskLevelSetPacket(body);
            if (riskLevelResult.getDataSet() != null) {
            	// 直接获取缓存的客户信息
                TradePerson person = AppContext.getInstance().getTradeSession().getCurrentPerson();
                // The entry at selectedIndex is stored as the level code, and CommonUtils maps
                // that same entry to the display name.
                person.setRiskLevel(STAdequacyQuestionnaire.riskLevelNames[questionnaire.selectedIndex]);
                person.setRiskLevelName(CommonUtils
                        .toRiskLevelName(STAdequacyQuestionnaire.riskLevelNames[questionnaire.selectedIndex]));

                Toast.makeText(questionnaire, "风险等级设置成功！", Toast.LENGTH_SHORT).show();
                TradePacket validDateQuery = new TradePacket(103,
                        7424);
                TradeNetworkSender.send(validDateQuery, questionnaire.networkHandler);
            }
        } else if (7424 == functionId) {
            TradePacket validDatePacket = new TradePacket(body);
            String validDate = validDatePacket.getFieldValue("valid_date");
            // A null, blank or whitespace-only valid_date leaves the stored date unchanged, but
            // the match page is opened in every case.
            if (validDate != null && validDate.trim().length() > 0) {
                AppContext.getInstance().getTradeSession().getCurrentPerson().setValidDate(validDate);
            }
            Intent matchIntent = new Intent(questionnaire,
                    AppropriatenessMatchActivity.class);
            matchIntent.putExtra("type", 2);
            matchIntent.putExtra("total", questionnaire.total);
            matchIntent.putExtra("riskLevelName", questionnaire.riskLevelName);
            questionnaire.startActivity(matchIntent);
            // This runs the screen's finish override, which returns RESULT_OK with the intent when
            // the screen was opened from login.
            questionnaire.finish();
        }
    }
}
