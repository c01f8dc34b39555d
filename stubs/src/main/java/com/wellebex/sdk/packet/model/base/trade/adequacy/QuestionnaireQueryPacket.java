/* Stand-in for the trading SDK (not available): the risk questionnaire query (function 28339), one option a row. */
package com.wellebex.sdk.packet.model.base.trade.adequacy;

import com.wellebex.sdk.common.business.packet.TradePacket;

import java.util.List;
import java.util.Map;

public class QuestionnaireQueryPacket extends TradePacket {

    public static final int FUNCTION_ID = 28339;

    public QuestionnaireQueryPacket() {
        super(103, FUNCTION_ID);
    }

    public QuestionnaireQueryPacket(byte[] data) {
        super(data);
    }

    public void setOrganFlag(String organFlag) {
        setFieldValue("organ_flag", organFlag);
    }

    /** The rows of a successful reply, or null. */
    public List<Map<String, String>> getDataSet() {
        return "0".equals(getErrorNo()) ? getRows() : null;
    }

    public String getQuestionNo() {
        return getFieldValue("question_no");
    }

    public String getQuestionName() {
        return getFieldValue("question_name");
    }

    /** "0" single choice, "1" multiple choice. */
    public String getQuestionKind() {
        return getFieldValue("question_kind");
    }

    public String getAnswerNo() {
        return getFieldValue("answer_no");
    }

    public String getAnswerScore() {
        return getFieldValue("answer_score");
    }

    public String getAnswerContent() {
        return getFieldValue("answer_content");
    }
}
