/* Stand-in for the trading server (not available): the functions of the risk questionnaire and the risk level. */
package com.wellebex.sdk.server;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The questionnaire is seeded in adequacy_questions (one option a row, by organ_flag and test_no),
 * the risk levels in adequacy_levels (a level holds from its min_score up). An assessment, by the
 * questionnaire or by setting the level, is stored on the client's row and holds for three years.
 */
final class AdequacyFunctions {

    private static final String QUESTIONS = "adequacy_questions";
    private static final String LEVELS = "adequacy_levels";

    private AdequacyFunctions() {
    }

    static void register(final TradeServer server) {
        // 28339: the questionnaire of the organ_flag sent
        server.register(28339, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                if (server.client(request) == null) {
                    return TradeServer.notLoggedIn(request);
                }
                String organFlag = request.getValue("organ_flag");
                BizPacket reply = TradeServer.reply(request);
                for (Map<String, String> option : server.table(QUESTIONS)) {
                    if (option.get("organ_flag").equals(organFlag.isEmpty() ? "0" : organFlag)) {
                        TradeServer.addRow(reply, option);
                    }
                }
                return reply;
            }
        });
        // 28340: scores paper_answer ("questionNo,answerNo,score;...") by the seeded scores
        server.register(28340, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                String testNo = request.getValue("test_no");
                List<Map<String, String>> paper = new ArrayList<>();
                for (Map<String, String> option : server.table(QUESTIONS)) {
                    if (option.get("organ_flag").equals(client.get("organ_flag"))
                            && (testNo.isEmpty() || testNo.equals(option.get("test_no")))) {
                        paper.add(option);
                    }
                }
                if (paper.isEmpty()) {
                    return TradeServer.error(request, "-1", "问卷信息不存在");
                }
                Map<String, List<Map<String, String>>> answers = new LinkedHashMap<>();
                for (String entry : request.getValue("paper_answer").split(";")) {
                    String[] parts = entry.split(",");
                    Map<String, String> chosen = null;
                    for (Map<String, String> option : paper) {
                        if (parts.length > 1 && option.get("question_no").equals(parts[0])
                                && option.get("answer_no").equals(parts[1])) {
                            chosen = option;
                        }
                    }
                    if (chosen == null) {
                        return TradeServer.error(request, "-1", "答案无效：" + entry);
                    }
                    List<Map<String, String>> list = answers.get(parts[0]);
                    if (list == null) {
                        list = new ArrayList<>();
                        answers.put(parts[0], list);
                    }
                    list.add(chosen);
                }
                int total = 0;
                for (Map<String, String> option : paper) {
                    String kind = option.get("question_kind");
                    List<Map<String, String>> list = answers.get(option.get("question_no"));
                    if ((kind.equals("0") || kind.equals("1")) && list == null) {
                        return TradeServer.error(request, "-1", "第" + option.get("question_no") + "题没有回答");
                    }
                    if (kind.equals("0") && list.size() > 1) {
                        return TradeServer.error(request, "-1", "第" + option.get("question_no") + "题是单选题");
                    }
                    if (list != null && list.contains(option)) {
                        total += Integer.parseInt(option.get("answer_score"));
                    }
                }
                Map<String, String> level = null;
                for (Map<String, String> row : server.table(LEVELS)) {
                    if (total >= Integer.parseInt(row.get("min_score"))) {
                        level = row;
                    }
                }
                BizPacket reply = TradeServer.reply(request);
                Map<String, String> result = assess(client, level);
                result.put("paper_score", String.valueOf(total));
                TradeServer.addRow(reply, result);
                return reply;
            }
        });
        // 7424: the date until which the client's assessment holds
        server.register(7424, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                BizPacket reply = TradeServer.reply(request);
                reply.setValue("valid_date", client.get("corp_end_date"));
                return reply;
            }
        });
        // 240: sets the client's risk level (corp_risk_level) without the questionnaire
        server.register(240, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                Map<String, String> level = server.find(LEVELS, "corp_risk_level", request.getValue("corp_risk_level"));
                if (level == null) {
                    return TradeServer.error(request, "-1", "风险等级不存在：" + request.getValue("corp_risk_level"));
                }
                BizPacket reply = TradeServer.reply(request);
                TradeServer.addRow(reply, assess(client, level));
                return reply;
            }
        });
    }

    /** Stores the level on the client's row, valid from today for three years; returns the fields set. */
    private static Map<String, String> assess(Map<String, String> client, Map<String, String> level) {
        LocalDate today = LocalDate.now();
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("corp_risk_level", level.get("corp_risk_level"));
        fields.put("corp_risk_level_name", level.get("corp_risk_level_name"));
        fields.put("corp_begin_date", today.format(DateTimeFormatter.BASIC_ISO_DATE));
        fields.put("corp_end_date", today.plusYears(3).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE));
        client.putAll(fields);
        client.put("valid_flag", "0");
        return fields;
    }
}
