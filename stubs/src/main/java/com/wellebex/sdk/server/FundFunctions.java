/* Stand-in for the trading server (not available): the functions of fund company accounts and after-hours fund orders. */
package com.wellebex.sdk.server;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The fund companies are seeded in fund_companies, the client's accounts with them in
 * fund_accounts (by fund_account), the after-hours fund orders not yet cancelled in fund_orders,
 * and the client details that the account form copies in client_details (by client_id). Opening
 * an account adds a row to fund_accounts; a cancel removes the order from fund_orders.
 */
final class FundFunctions {

    private static final String COMPANIES = "fund_companies";
    private static final String ACCOUNTS = "fund_accounts";
    private static final String ORDERS = "fund_orders";
    private static final String DETAILS = "client_details";

    private FundFunctions() {
    }

    static void register(final TradeServer server) {
        // 7417: every fund company
        server.register(7417, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                BizPacket reply = TradeServer.reply(request);
                for (Map<String, String> company : server.table(COMPANIES)) {
                    TradeServer.addRow(reply, company);
                }
                return reply;
            }
        });
        // 7414: the client's fund accounts, only those with fund_company when it is sent
        server.register(7414, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                String company = request.getValue("fund_company");
                BizPacket reply = TradeServer.reply(request);
                for (Map<String, String> account : server.table(ACCOUNTS)) {
                    if (account.get("fund_account").equals(client.get("fund_account"))
                            && (company.isEmpty() || company.equals(account.get("fund_company")))) {
                        Map<String, String> row = new LinkedHashMap<>(account);
                        Map<String, String> named = server.find(COMPANIES, "fund_company", account.get("fund_company"));
                        row.put("company_name", named == null ? "" : named.get("company_name"));
                        TradeServer.addRow(reply, row);
                    }
                }
                return reply;
            }
        });
        // 7415: the client's details (all but the password)
        server.register(7415, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                Map<String, String> row = new LinkedHashMap<>(client);
                row.remove("password");
                Map<String, String> details = server.find(DETAILS, "client_id", client.get("client_id"));
                if (details != null) {
                    row.putAll(details);
                }
                BizPacket reply = TradeServer.reply(request);
                TradeServer.addRow(reply, row);
                return reply;
            }
        });
        // 7418: opens an account with fund_company for the client, once per company
        server.register(7418, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                String company = request.getValue("fund_company");
                if (server.find(COMPANIES, "fund_company", company) == null) {
                    return TradeServer.error(request, "-1", "基金公司不存在：" + company);
                }
                String fundAccount = client.get("fund_account");
                for (Map<String, String> account : server.table(ACCOUNTS)) {
                    if (account.get("fund_account").equals(fundAccount) && account.get("fund_company").equals(company)) {
                        return TradeServer.error(request, "-1", "您已在该基金公司开户");
                    }
                }
                Map<String, String> account = new LinkedHashMap<>();
                account.put("fund_account", fundAccount);
                account.put("fund_company", company);
                account.put("secum_account", company + fundAccount);
                account.put("open_date", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
                server.table(ACCOUNTS).add(account);
                BizPacket reply = TradeServer.reply(request);
                TradeServer.addRow(reply, account);
                return reply;
            }
        });
        // 7630: the client's after-hours fund orders that can still be cancelled
        server.register(7630, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                BizPacket reply = TradeServer.reply(request);
                for (Map<String, String> order : server.table(ORDERS)) {
                    if (order.get("fund_account").equals(client.get("fund_account"))) {
                        TradeServer.addRow(reply, order);
                    }
                }
                return reply;
            }
        });
        // 7404 and 7607: cancel the client's order entrust_no; the reply carries the cancel's serial_no
        TradeServer.Function cancel = new TradeServer.Function() {
            private int serialNo;

            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                String entrustNo = request.getValue("entrust_no");
                for (Iterator<Map<String, String>> orders = server.table(ORDERS).iterator(); orders.hasNext();) {
                    Map<String, String> order = orders.next();
                    if (order.get("fund_account").equals(client.get("fund_account"))
                            && order.get("entrust_no").equals(entrustNo)) {
                        orders.remove();
                        Map<String, String> row = new LinkedHashMap<>();
                        row.put("serial_no", String.valueOf(++serialNo));
                        row.put("entrust_no", entrustNo);
                        BizPacket reply = TradeServer.reply(request);
                        TradeServer.addRow(reply, row);
                        return reply;
                    }
                }
                return TradeServer.error(request, "-1", "委托不存在或已撤单：" + entrustNo);
            }
        };
        server.register(7404, cancel);
        server.register(7607, cancel);
    }
}
