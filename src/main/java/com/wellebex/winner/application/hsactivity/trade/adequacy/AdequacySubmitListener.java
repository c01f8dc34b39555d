/*
 * Collects the answers from the rendered questionnaire and, if at least one was picked, sends them
 * in one submit packet through the screen's network listener. Questions are walked in questionIds
 * order alongside radioGroups, which renderQuestions filled with one group per drawn question in
 * that same order. The walk stops with a toast at the first single- or multiple-choice question
 * left unanswered.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.wellebex.sdk.packet.model.base.trade.adequacy.QuestionnaireSubmitPacket;
import com.wellebex.winner.application.hsactivity.trade.base.model.QuestionOption;
import com.wellebex.winner.network.TradeNetworkSender;

import java.util.ArrayList;

/**
 * 适当性提交事件监听
 */

final class AdequacySubmitListener implements View.OnClickListener {

    final STAdequacyQuestionnaire questionnaire;

    AdequacySubmitListener(STAdequacyQuestionnaire adequacyQuestionnaire) {
        questionnaire = adequacyQuestionnaire;
    }

    /**
     * 执行提交事件
     */
    public final void onClick(View view) {
        // childId indexes radioGroups and advances once per question that has options. Questions
        // skipped here by continue also got no group when the questions were drawn.
        int childId = 0;
	    String ability = null;
        for (int i = 0; i < questionnaire.questionOptions.size(); i++) {
            ArrayList<QuestionOption> options = questionnaire.questionOptions.get(questionnaire.questionIds.get(i));
            if (options == null || options.size() <= 0) {
                continue;
            }
            QuestionOption option = options.get(0);
            String questionType = option.getQuestionKind();
            if (questionType.equals("0")) {// 单选题
                // renderQuestions set each button's id to its option index, so the checked id is
                // used directly as an index into options; -1 means nothing is checked.
                int checkId = questionnaire.radioGroups.get(childId++).getCheckedRadioButtonId();
                if (checkId < 0) {
                    Toast.makeText(
                            questionnaire,
                            "第" + (i + 1) + "题" + "没有选择", 0)
                            .show();
                    return;
                }
                QuestionOption nextQuestionOption = options.get(checkId);
                // Answers are joined as questionNo,answerNo,score with ";" between entries.
                // Example: Q1 option A with score 2, then Q2 option C with score 5, give
                // "Q1,A,2;Q2,C,5".
                ability = (ability == null ? "": ability + ";") + 
                		nextQuestionOption.getQuestionNo() + "," + 
                		nextQuestionOption.getAnswerNo() + "," + 
                		nextQuestionOption.getAnswerScore();
            } else if (questionType.equals("1")) {// 多选题
                boolean flag = false;
                RadioGroup group = questionnaire.radioGroups.get(childId++);
                int childCount = group.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    // Multiple-choice groups hold CheckBoxes rather than RadioButtons, so each
                    // child is read on its own and every checked box adds an entry.
                    CheckBox cb = (CheckBox) group.getChildAt(j);
                    if (cb.isChecked()) {
                        flag = true;
                        int cbId = cb.getId();
                        if (cbId < 0) {
                            continue;
                        }
                        QuestionOption option_3 = options.get(cbId);
                        ability = (ability == null ? "" : ability + ";") +	
                        		option_3.getQuestionNo() + "," + option_3.getAnswerNo() 
                        		+ "," + option_3.getAnswerScore();
                    }
                }
                if (!flag) {
                    Toast.makeText(
                            questionnaire,
                            "第" + (i + 1) + "题" + "没有选择", 0)
                            .show();
                    return;
                }
            } else {// 其他题型：渲染时也加了一个空的 RadioGroup
                // Other question kinds still got an empty group when drawn, so the counter must
                // step past it to stay aligned.
                childId++;
            }
        }

        // When no question yields an answer, ability stays null and nothing is sent.
        if (ability != null) {

            questionnaire.showProgressDialog();
            QuestionnaireSubmitPacket adequacySubmitPacket = new QuestionnaireSubmitPacket();
            adequacySubmitPacket.setPaperAnswer(ability);
            // A paper-test submission sends back the static testNo taken from the questionnaire
            // reply, together with paper_type "1".
            if (questionnaire.isPaperTest) {
                adequacySubmitPacket.setFieldValue("test_no", STAdequacyQuestionnaire.testNo);
                adequacySubmitPacket.setFieldValue("paper_type", "1");
            }
            TradeNetworkSender.send(adequacySubmitPacket, questionnaire.networkHandler);
        }
    }

}
