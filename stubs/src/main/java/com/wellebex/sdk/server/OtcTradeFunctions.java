/* Stand-in for the trading server (not available): the functions of OTC subscribe, purchase, redeem and OTC accounts. */
package com.wellebex.sdk.server;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 10601 the TA list (seed otc_ta), 10450 the client's OTC accounts and 10420 opening one (seed
 * otc_accounts, per fund_account), 10411 subscribe / 10412 purchase / 10413 redeem, which go into
 * otc_orders (10413 also takes the shares from otc_holdings).
 */
final class OtcTradeFunctions {

    private OtcTradeFunctions() {
    }

    static void register(final TradeServer server) {
        server.register(10601, request -> taList(server, request));
        server.register(10450, request -> accounts(server, request));
        server.register(10420, request -> openAccount(server, request));
        server.register(10411, request -> buy(server, request, "2", "认购", "min_share"));
        server.register(10412, request -> buy(server, request, "1", "申购", "min_share2"));
        server.register(10413, request -> redeem(server, request));
    }

    private static BizPacket taList(TradeServer server, BizPacket request) {
        String prodType = request.getValue("prod_type");
        BizPacket reply = TradeServer.reply(request);
        for (Map<String, String> ta : server.table("otc_ta")) {
            if (prodType.isEmpty() || prodType.equals(ta.get("prod_type"))) {
                TradeServer.addRow(reply, ta);
            }
        }
        return reply;
    }

    private static BizPacket accounts(TradeServer server, BizPacket request) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        BizPacket reply = TradeServer.reply(request);
        for (Map<String, String> account : server.table("otc_accounts")) {
            if (client.get("fund_account").equals(account.get("fund_account"))) {
                TradeServer.addRow(reply, account);
            }
        }
        if (reply.getRowCount() == 0) {
            return TradeServer.error(request, "-61", "您尚未开立场外产品账户");
        }
        return reply;
    }

    private static BizPacket openAccount(TradeServer server, BizPacket request) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        String prodtaNo = request.getValue("prodta_no");
        if (server.find("otc_ta", "prodta_no", prodtaNo) == null) {
            return TradeServer.error(request, "-62", "TA代码不存在：" + prodtaNo);
        }
        String secumAccount = null;
        for (Map<String, String> account : server.table("otc_accounts")) {
            if (client.get("fund_account").equals(account.get("fund_account"))) {
                if (prodtaNo.equals(account.get("prodta_no"))) {
                    return TradeServer.error(request, "-64", "该TA的场外账户已开立");
                }
                secumAccount = account.get("secum_account");
            }
        }
        Map<String, String> account = new LinkedHashMap<>();
        account.put("fund_account", client.get("fund_account"));
        account.put("prodta_no", prodtaNo);
        account.put("secum_account", secumAccount != null ? secumAccount : "OTC" + client.get("fund_account"));
        account.put("dividend_flag", request.getValue("dividend_flag"));
        account.put("settle_style", request.getValue("settle_style"));
        account.put("open_date", now("yyyyMMdd"));
        server.table("otc_accounts").add(account);
        BizPacket reply = TradeServer.reply(request);
        TradeServer.addRow(reply, account);
        return reply;
    }

    /** 认购 (prod_status 2) and 申购 (prod_status 1): an amount of money into a product. */
    private static BizPacket buy(TradeServer server, BizPacket request, String status, String kind, String least) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        BizPacket failed = checkAccount(server, request, client);
        if (failed != null) {
            return failed;
        }
        Map<String, String> product = server.find("otc_products", "prod_code", request.getValue("prod_code"));
        if (product == null) {
            return TradeServer.error(request, "-65", "产品不存在");
        }
        if (!status.equals(product.get("prod_status"))) {
            return TradeServer.error(request, "-66", "该产品当前不可" + kind);
        }
        BigDecimal balance = amount(request.getValue("entrust_balance"));
        if (balance == null) {
            return TradeServer.error(request, "-67", "委托金额错误");
        }
        BigDecimal minimum = amount(product.get(least));
        if (minimum != null && balance.compareTo(minimum) < 0) {
            return TradeServer.error(request, "-68", "委托金额低于最低" + kind + "金额" + product.get(least));
        }
        Map<String, String> order = order(server, request, client, product, kind, "allot");
        order.put("entrust_balance", request.getValue("entrust_balance"));
        return placed(server, request, order);
    }

    private static BizPacket redeem(TradeServer server, BizPacket request) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        BizPacket failed = checkAccount(server, request, client);
        if (failed != null) {
            return failed;
        }
        Map<String, String> product = server.find("otc_products", "prod_code", request.getValue("prod_code"));
        if (product == null) {
            return TradeServer.error(request, "-65", "产品不存在");
        }
        if (!"1".equals(product.get("prod_status"))) {
            return TradeServer.error(request, "-66", "该产品当前不可赎回");
        }
        BigDecimal shares = amount(request.getValue("entrust_amount"));
        if (shares == null) {
            return TradeServer.error(request, "-67", "赎回份额错误");
        }
        failed = takeShares(server, request, client, shares);
        if (failed != null) {
            return failed;
        }
        Map<String, String> order = order(server, request, client, product, "赎回", "allot");
        order.put("entrust_amount", request.getValue("entrust_amount"));
        order.put("exceed_flag", request.getValue("exceed_flag"));
        return placed(server, request, order);
    }

    /** The secum_account of the request must be one of the client's OTC accounts. */
    static BizPacket checkAccount(TradeServer server, BizPacket request, Map<String, String> client) {
        for (Map<String, String> account : server.table("otc_accounts")) {
            if (client.get("fund_account").equals(account.get("fund_account"))
                    && request.getValue("secum_account").equals(account.get("secum_account"))) {
                return null;
            }
        }
        return TradeServer.error(request, "-61", "场外产品账户不存在");
    }

    /** Moves the shares out of the client's available holding, or says why it can't. */
    static BizPacket takeShares(TradeServer server, BizPacket request, Map<String, String> client, BigDecimal shares) {
        Map<String, String> holding = null;
        for (Map<String, String> row : server.table("otc_holdings")) {
            if (client.get("fund_account").equals(row.get("fund_account"))
                    && request.getValue("prod_code").equals(row.get("prod_code"))) {
                holding = row;
            }
        }
        BigDecimal enable = holding == null ? null : amount(holding.get("enable_amount"));
        if (enable == null || enable.compareTo(shares) < 0) {
            return TradeServer.error(request, "-69", "可用份额不足，可用份额为" + (enable == null ? "0" : enable.toPlainString()));
        }
        holding.put("enable_amount", enable.subtract(shares).toPlainString());
        return null;
    }

    /** A new order of the client for the product, numbered after those in otc_orders. */
    static Map<String, String> order(TradeServer server, BizPacket request, Map<String, String> client,
            Map<String, String> product, String name, String kind) {
        int last = 0;
        for (Map<String, String> row : server.table("otc_orders")) {
            try {
                last = Math.max(last, Integer.parseInt(row.get("entrust_no")));
            } catch (NumberFormatException e) {
                // a row without a number does not count
            }
        }
        Map<String, String> order = new LinkedHashMap<>();
        order.put("fund_account", client.get("fund_account"));
        order.put("order_kind", kind);
        order.put("entrust_no", String.valueOf(last + 1));
        order.put("allot_no", "allot".equals(kind) ? String.valueOf(last + 1) : "");
        order.put("entrust_date", now("yyyyMMdd"));
        order.put("entrust_time", now("HHmmss"));
        order.put("business_name", name);
        order.put("prod_code", product.get("prod_code"));
        order.put("prod_name", product.get("prod_name"));
        order.put("prodta_no", product.get("prodta_no"));
        order.put("secum_account", request.getValue("secum_account"));
        order.put("entrust_status", "8");
        return order;
    }

    /** Keeps the order so the order queries list it, and answers with its numbers. */
    static BizPacket placed(TradeServer server, BizPacket request, Map<String, String> order) {
        List<Map<String, String>> orders = server.table("otc_orders");
        orders.add(order);
        BizPacket reply = TradeServer.reply(request);
        Map<String, String> numbers = new LinkedHashMap<>();
        numbers.put("entrust_no", order.get("entrust_no"));
        numbers.put("allot_no", order.get("allot_no"));
        TradeServer.addRow(reply, numbers);
        return reply;
    }

    /** A positive number, or null. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            return value.signum() > 0 ? value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }
}
