/*
 * Stand-in for the trading server (not available): the functions of login, the client's risk
 * check and client info.
 */
package com.wellebex.sdk.server;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class LoginFunctions {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HHmmss");
    /** The client info that 415 returns. */
    private static final String[] INFO_FIELDS = {"fund_account", "client_id", "client_name", "branch_no",
            "organ_flag", "id_kind", "id_no", "mobiletelephone", "e_mail", "address", "zipcode",
            "corp_risk_level", "corp_risk_level_name", "corp_begin_date", "corp_end_date", "valid_flag"};
    /** The client's risk profile that 272 returns. */
    private static final String[] RISK_FIELDS = {"prof_flag", "min_rank_flag", "valid_flag", "corp_risk_level",
            "corp_risk_level_name", "en_invest_kind", "en_invest_term", "en_maxdeficit_rate"};

    private LoginFunctions() {
    }

    static void register(final TradeServer server) {
        // the last login of each account: date, time, ip and mac
        final Map<String, String[]> lastLogins = new HashMap<>();
        TradeServer.Function login = new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                String account = request.getValue("account_content");
                Map<String, String> client = server.find("clients",
                        "1".equals(request.getValue("input_content")) ? "client_id" : "fund_account", account);
                if (account.length() == 0 || client == null
                        || !client.get("password").equals(request.getValue("password"))) {
                    return TradeServer.error(request, "-1", "账号或密码错误");
                }
                LocalDateTime now = LocalDateTime.now();
                String[] last = lastLogins.put(client.get("fund_account"), new String[] {now.format(DATE),
                        now.format(TIME), request.getValue("internal_ip"), request.getValue("mac_addr")});
                if (last == null) {
                    last = new String[] {now.format(DATE), now.format(TIME), "", ""};
                }
                Map<String, String> fields = new LinkedHashMap<>();
                for (String name : INFO_FIELDS) {
                    fields.put(name, client.get(name));
                }
                fields.put("client_rights", client.get("client_rights"));
                fields.put("asset_type", client.get("asset_type"));
                fields.put("corp_valid_flag", client.get("valid_flag"));
                fields.put("session_no", server.openSession(client.get("fund_account")));
                fields.put("user_code", client.get("client_id"));
                fields.put("init_date", now.format(DATE));
                fields.put("login_date", last[0]);
                fields.put("login_time", last[1]);
                fields.put("last_op_ip", last[2]);
                fields.put("last_op_mac", last[3]);
                BizPacket reply = TradeServer.reply(request);
                boolean any = false;
                // one row per shareholder account
                for (Map<String, String> stock : server.table("stock_accounts")) {
                    if (stock.get("fund_account").equals(client.get("fund_account"))) {
                        fields.put("exchange_type", stock.get("exchange_type"));
                        fields.put("stock_account", stock.get("stock_account"));
                        TradeServer.addRow(reply, fields);
                        any = true;
                    }
                }
                if (!any) {
                    TradeServer.addRow(reply, fields);
                }
                return reply;
            }
        };
        server.register(200, login);
        server.register(28017, login);
        // the connection-level login (function 3): the account and its password
        server.register(3, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.find("clients", "fund_account", request.getValue("account"));
                if (client == null || !client.get("password").equals(request.getValue("password"))) {
                    return TradeServer.error(request, "-1", "账号或密码错误");
                }
                return TradeServer.reply(request);
            }
        });
        server.register(415, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                BizPacket reply = copy(server, request, INFO_FIELDS);
                Map<String, String> client = server.client(request);
                // the phone area code and the address on the ID card stand in the client's details
                Map<String, String> details = client == null ? null
                        : server.find("client_details", "client_id", client.get("client_id"));
                if (details != null) {
                    reply.setValue("phonecode", details.get("phonecode"));
                    reply.setValue("id_address", details.get("id_address"));
                }
                return reply;
            }
        });
        server.register(272, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                return copy(server, request, RISK_FIELDS);
            }
        });
        // the risk check at login: an assessment past its end date is re-evaluated ("0")
        server.register(28034, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                String end = client.get("corp_end_date");
                boolean expired = end.length() == 8 && end.compareTo(LocalDate.now().format(DATE)) < 0;
                BizPacket reply = TradeServer.reply(request);
                reply.setValue("autoeligtest_status", expired ? "0" : "1");
                reply.setValue("risk_level", client.get("corp_risk_level"));
                return reply;
            }
        });
        // the client confirms the re-evaluated level: it is valid for two more years
        server.register(28039, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                LocalDate today = LocalDate.now();
                client.put("valid_flag", "0");
                client.put("corp_begin_date", today.format(DATE));
                client.put("corp_end_date", today.plusYears(2).format(DATE));
                return TradeServer.reply(request);
            }
        });
    }

    /** A reply with the named fields of the logged-in client. */
    private static BizPacket copy(TradeServer server, BizPacket request, String[] names) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        BizPacket reply = TradeServer.reply(request);
        for (String name : names) {
            reply.setValue(name, client.get(name));
        }
        return reply;
    }
}
