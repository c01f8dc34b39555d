/* Stand-in for the trading server (not available): the functions of shareholder meeting votes and the vote password. */
package com.wellebex.sdk.server;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed tables: vote_meetings (meeting_seq, name, stock, exchange, dates), vote_holders (which
 * client may vote in which meeting, deal_status "0" once voted), vote_motions (the motions of a
 * meeting with their vote codes en_refcode, "|"-joined, and vote_type "0" choice / other numeric),
 * vote_accounts (the check code and status of the vote password of a shareholder account; the
 * accounts themselves are those of stock_accounts).
 * Ballots go to the table vote_records.
 */
final class VoteFunctions {

    private VoteFunctions() {
    }

    static void register(final TradeServer server) {
        // 841 meeting query, 842 vote query: the client's meetings, with company and stock name
        TradeServer.Function meetings = new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                return meetings(server, request);
            }
        };
        server.register(841, meetings);
        server.register(842, meetings);
        // 843 vote-code query, 844 motion query: the motions of a meeting, by vote code or stock
        TradeServer.Function motions = new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                return motions(server, request);
            }
        };
        server.register(843, motions);
        server.register(844, motions);
        server.register(845, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                return submit(server, request);
            }
        });
        server.register(840, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                return ticket(server, request);
            }
        });
        server.register(302, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                return password(server, request);
            }
        });
    }

    /** The meeting of the client, or null when it has none of that number. */
    private static Map<String, String> holding(TradeServer server, String fundAccount, String meetingSeq) {
        for (Map<String, String> row : server.table("vote_holders")) {
            if (row.get("fund_account").equals(fundAccount) && row.get("meeting_seq").equals(meetingSeq)) {
                return row;
            }
        }
        return null;
    }

    private static BizPacket meetings(TradeServer server, BizPacket request) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        int position = parse(request.getValue("position_str"), 0);
        int count = parse(request.getValue("request_num"), 1000);
        BizPacket reply = TradeServer.reply(request);
        int index = 0;
        for (Map<String, String> holder : server.table("vote_holders")) {
            if (!holder.get("fund_account").equals(client.get("fund_account"))) {
                continue;
            }
            index++;
            if (index <= position || index > position + count) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>(server.find("vote_meetings", "meeting_seq", holder.get("meeting_seq")));
            row.put("stock_account", holder.get("stock_account"));
            row.put("deal_status", holder.get("deal_status"));
            row.put("position_str", String.valueOf(index));
            TradeServer.addRow(reply, row);
        }
        return reply;
    }

    /** A motion belongs to a code when the code is its stock or one of its vote codes; no code: all. */
    private static boolean matches(Map<String, String> motion, String code) {
        return code.isEmpty() || code.equals(motion.get("stock_code"))
                || Arrays.asList(motion.get("en_refcode").split("\\|")).contains(code);
    }

    private static BizPacket motions(TradeServer server, BizPacket request) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        String seq = request.getValue("meeting_seq");
        Map<String, String> meeting = server.find("vote_meetings", "meeting_seq", seq);
        if (meeting == null || holding(server, client.get("fund_account"), seq) == null) {
            return TradeServer.error(request, "-61", "无此股东大会：" + seq);
        }
        String exchangeType = request.getValue("exchange_type");
        BizPacket reply = TradeServer.reply(request);
        if (!exchangeType.isEmpty() && !exchangeType.equals(meeting.get("exchange_type"))) {
            return reply;
        }
        String code = request.getValue("stock_code");
        int position = 0;
        for (Map<String, String> motion : server.table("vote_motions")) {
            if (motion.get("meeting_seq").equals(seq) && matches(motion, code)) {
                Map<String, String> row = new LinkedHashMap<>(motion);
                row.put("meeting_name", meeting.get("meeting_name"));
                row.put("init_date", meeting.get("begin_date"));
                row.put("position_str", String.valueOf(++position));
                TradeServer.addRow(reply, row);
            }
        }
        return reply;
    }

    /** batch_info "motion,value;..." ("*" markers ignored): every motion must be of the meeting and the code. */
    private static BizPacket submit(TradeServer server, BizPacket request) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        String seq = request.getValue("meeting_seq");
        Map<String, String> holder = holding(server, client.get("fund_account"), seq);
        if (holder == null) {
            return TradeServer.error(request, "-61", "无此股东大会：" + seq);
        }
        String code = request.getValue("stock_code");
        List<Map<String, String>> votes = new ArrayList<>();
        for (String pair : request.getValue("batch_info").replace("*", "").split(";")) {
            if (pair.trim().isEmpty()) {
                continue;
            }
            String[] parts = pair.split(",");
            Map<String, String> motion = null;
            for (Map<String, String> row : server.table("vote_motions")) {
                if (row.get("meeting_seq").equals(seq) && row.get("vote_motion").equals(parts[0].trim()) && matches(row, code)) {
                    motion = row;
                }
            }
            if (motion == null) {
                return TradeServer.error(request, "-62", "无此议案：" + parts[0]);
            }
            String value = parts.length > 1 ? parts[1].trim() : "";
            boolean choice = "0".equals(motion.get("vote_type"));
            if (choice ? !value.matches("[123]") : !value.matches("\\d+")) {
                return TradeServer.error(request, "-63", "议案" + parts[0] + "的表决意见无效：" + value);
            }
            Map<String, String> vote = new LinkedHashMap<>();
            vote.put("fund_account", client.get("fund_account"));
            vote.put("meeting_seq", seq);
            vote.put("stock_code", code);
            vote.put("stock_account", request.getValue("stock_account"));
            vote.put("vote_motion", motion.get("vote_motion"));
            vote.put("vote_value", value);
            votes.add(vote);
        }
        if (votes.isEmpty()) {
            return TradeServer.error(request, "-64", "投票内容不能为空");
        }
        List<Map<String, String>> records = server.table("vote_records");
        records.addAll(votes);
        holder.put("deal_status", "0");
        BizPacket reply = TradeServer.reply(request);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("entrust_no", String.valueOf(records.size()));
        TradeServer.addRow(reply, row);
        return reply;
    }

    /** 840: a service ticket and its check string for the voting page of the router system. */
    private static BizPacket ticket(TradeServer server, BizPacket request) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        String system = request.getValue("router_system_id");
        if (system.isEmpty()) {
            return TradeServer.error(request, "-65", "路由系统号不能为空");
        }
        List<Map<String, String>> tickets = server.table("vote_tickets");
        String ticket = "ST" + client.get("client_id") + "-" + (tickets.size() + 1);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("servticket_id", ticket);
        row.put("check_string", digest(ticket + client.get("fund_account") + system));
        tickets.add(row);
        BizPacket reply = TradeServer.reply(request);
        TradeServer.addRow(reply, row);
        return reply;
    }

    /** 302: activate (business_type 1, needs the check code) or report the loss (2) of the vote password. */
    private static BizPacket password(TradeServer server, BizPacket request) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        String fundAccount = client.get("fund_account");
        String stockAccount = request.getValue("stock_account");
        Map<String, String> account = null;
        for (Map<String, String> row : server.table("stock_accounts")) {
            if (row.get("fund_account").equals(fundAccount) && row.get("stock_account").equals(stockAccount)
                    && row.get("exchange_type").equals(request.getValue("exchange_type"))) {
                account = row;
            }
        }
        if (account == null) {
            return TradeServer.error(request, "-66", "股东账号不存在：" + stockAccount);
        }
        Map<String, String> password = null;
        for (Map<String, String> row : server.table("vote_accounts")) {
            if (row.get("fund_account").equals(fundAccount) && row.get("stock_account").equals(stockAccount)) {
                password = row;
            }
        }
        String business = request.getValue("business_type");
        if ("1".equals(business)) {
            if (password == null || !password.get("check_code").equals(request.getValue("check_code"))) {
                return TradeServer.error(request, "-67", "校验码错误");
            }
        } else if (!"2".equals(business)) {
            return TradeServer.error(request, "-68", "业务类别无效：" + business);
        } else if (password == null) {
            return TradeServer.error(request, "-69", "该股东账号未开通投票密码");
        }
        password.put("password_status", business);
        return TradeServer.reply(request);
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
