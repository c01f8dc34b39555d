/* Stand-in for the trading server (not available): the functions of OTC products, holdings, order queries and cancels. */
package com.wellebex.sdk.server;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OtcQueryFunctions {

    private OtcQueryFunctions() {
    }

    static void register(final TradeServer server) {
        // 产品查询: one product by prod_code, or the list from after position_str, request_num rows
        server.register(10400, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                String code = request.getValue("prod_code").trim();
                String incomeType = request.getValue("income_type");
                int position;
                int count;
                try {
                    position = number(request.getValue("position_str"), 0);
                    count = number(request.getValue("request_num"), Integer.MAX_VALUE);
                } catch (NumberFormatException e) {
                    return TradeServer.error(request, "-1", "定位串或请求行数无效");
                }
                BizPacket reply = TradeServer.reply(request);
                List<Map<String, String>> products = server.table("otc_products");
                for (int i = Math.max(position, 0); i < products.size() && count > 0; i++) {
                    Map<String, String> product = products.get(i);
                    if ((code.length() > 0 && !code.equals(product.get("prod_code")))
                            || (incomeType.length() > 0 && !incomeType.equals(product.get("income_type")))) {
                        continue;
                    }
                    Map<String, String> row = new LinkedHashMap<>(product);
                    row.put("position_str", String.valueOf(i + 1));
                    TradeServer.addRow(reply, row);
                    count--;
                }
                return reply;
            }
        });
        // 持仓查询: the client's holdings, with the product's name, TA, nav and the market value
        server.register(10451, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                String code = request.getValue("prod_code").trim();
                BizPacket reply = TradeServer.reply(request);
                for (Map<String, String> holding : server.table("otc_holdings")) {
                    if (!client.get("fund_account").equals(holding.get("fund_account"))
                            || (code.length() > 0 && !code.equals(holding.get("prod_code")))) {
                        continue;
                    }
                    Map<String, String> row = new LinkedHashMap<>(holding);
                    Map<String, String> product = server.find("otc_products", "prod_code", holding.get("prod_code"));
                    if (product != null) {
                        row.put("prod_name", product.get("prod_name"));
                        row.put("prodta_no", product.get("prodta_no"));
                        row.put("nav", product.get("nav"));
                        row.put("market_value", new BigDecimal(holding.get("current_amount"))
                                .multiply(new BigDecimal(product.get("nav"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
                    }
                    TradeServer.addRow(reply, row);
                }
                return reply;
            }
        });
        // 认申赎委托查询: the client's 认购/申购/赎回 orders whose status is in en_entrust_status
        server.register(10452, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                return orders(server, request, "allot", request.getValue("en_entrust_status"));
            }
        });
        // 转让委托查询: the client's transfer-zone orders
        server.register(10454, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                return orders(server, request, "transfer", "");
            }
        });
        // 认申赎撤单, by allot_no
        server.register(10414, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                return cancel(server, request, "allot", "allot_no");
            }
        });
        // 转让撤单, by entrust_no
        server.register(10493, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                return cancel(server, request, "transfer", "entrust_no");
            }
        });
    }

    private static int number(String value, int empty) {
        return value.trim().length() == 0 ? empty : Integer.parseInt(value.trim());
    }

    private static BizPacket orders(TradeServer server, BizPacket request, String kind, String statuses) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        BizPacket reply = TradeServer.reply(request);
        for (Map<String, String> order : server.table("otc_orders")) {
            if (client.get("fund_account").equals(order.get("fund_account")) && kind.equals(order.get("order_kind"))
                    && (statuses.length() == 0 || ("," + statuses + ",").contains("," + order.get("entrust_status") + ","))) {
                TradeServer.addRow(reply, order);
            }
        }
        return reply;
    }

    /** Removes the client's order named by the key field; the shares it froze are free again. */
    private static BizPacket cancel(TradeServer server, BizPacket request, String kind, String key) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        String number = request.getValue(key);
        for (Iterator<Map<String, String>> it = server.table("otc_orders").iterator(); it.hasNext();) {
            Map<String, String> order = it.next();
            if (client.get("fund_account").equals(order.get("fund_account")) && kind.equals(order.get("order_kind"))
                    && number.length() > 0 && number.equals(order.get(key))) {
                it.remove();
                if ("赎回".equals(order.get("business_name")) || String.valueOf(order.get("prod_prop")).endsWith("S0")) {
                    release(server, order);
                }
                BizPacket reply = TradeServer.reply(request);
                reply.setValue("entrust_no", order.get("entrust_no"));
                return reply;
            }
        }
        return TradeServer.error(request, "-1", "委托不存在或已撤单：" + number);
    }

    private static void release(TradeServer server, Map<String, String> order) {
        for (Map<String, String> holding : server.table("otc_holdings")) {
            if (holding.get("fund_account").equals(order.get("fund_account"))
                    && holding.get("prod_code").equals(order.get("prod_code"))) {
                holding.put("enable_amount", new BigDecimal(holding.get("enable_amount"))
                        .add(new BigDecimal(order.get("entrust_amount"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
        }
    }
}
