/* Stand-in for the trading SDK (not available): the risk questionnaire submission (function 28340) and its result. */
package com.wellebex.sdk.packet.model.base.trade.adequacy;

import com.wellebex.sdk.common.business.packet.TradePacket;

import java.util.List;
import java.util.Map;

public class QuestionnaireSubmitPacket extends TradePacket {

    public static final int FUNCTION_ID = 28340;

    public QuestionnaireSubmitPacket() {
        super(103, FUNCTION_ID);
    }

    public QuestionnaireSubmitPacket(byte[] data) {
        super(data);
    }

    /** The answers: "questionNo,answerNo,score" entries joined by ";". */
    public void setPaperAnswer(String paperAnswer) {
        setFieldValue("paper_answer", paperAnswer);
    }

    /** The rows of a successful reply, or null. */
    public List<Map<String, String>> getDataSet() {
        return "0".equals(getErrorNo()) ? getRows() : null;
    }

    public String getTotalScore() {
        return getFieldValue("paper_score");
    }

    public String getDueDate() {
        return getFieldValue("corp_end_date");
    }

    public String getRiskLevelName() {
        return getFieldValue("corp_risk_level_name");
    }
}
