/* Stand-in for the trading server (not available): the functions of OTC transfer-zone orders. */
package com.wellebex.sdk.server;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 10492, the transfer-zone order of the six prod_prop kinds: buy 1B0 (deal) / HB0 (intention) /
 * OB0 (priced), sell 1S0 / HS0 / OS0. A sell takes the shares from otc_holdings, a deal needs its
 * agreed number; the order goes into otc_orders with its entrust number.
 */
final class OtcTransferFunctions {

    private static final List<String> KINDS = Arrays.asList("1B0", "HB0", "OB0", "1S0", "HS0", "OS0");
    private static final String[] NAMES = {"成交买入", "意向买入", "定价买入", "成交卖出", "意向卖出", "定价卖出"};

    private OtcTransferFunctions() {
    }

    static void register(final TradeServer server) {
        server.register(10492, request -> entrust(server, request));
    }

    private static BizPacket entrust(TradeServer server, BizPacket request) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        String prop = request.getValue("prod_prop");
        int kind = KINDS.indexOf(prop);
        if (kind < 0) {
            return TradeServer.error(request, "-71", "委托属性错误：" + prop);
        }
        BizPacket failed = OtcTradeFunctions.checkAccount(server, request, client);
        if (failed != null) {
            return failed;
        }
        Map<String, String> product = server.find("otc_products", "prod_code", request.getValue("prod_code"));
        if (product == null) {
            return TradeServer.error(request, "-65", "产品不存在");
        }
        if (OtcTradeFunctions.amount(request.getValue("entrust_price")) == null) {
            return TradeServer.error(request, "-72", "委托价格错误");
        }
        BigDecimal shares = OtcTradeFunctions.amount(request.getValue("entrust_amount"));
        if (shares == null) {
            return TradeServer.error(request, "-73", "委托数量错误");
        }
        if (prop.startsWith("1") && request.getValue("inv_promise_no").trim().isEmpty()) {
            return TradeServer.error(request, "-74", "成交委托须填写成交约定号");
        }
        if (prop.charAt(1) == 'S') {
            failed = OtcTradeFunctions.takeShares(server, request, client, shares);
            if (failed != null) {
                return failed;
            }
        }
        Map<String, String> order = OtcTradeFunctions.order(server, request, client, product, NAMES[kind], "transfer");
        for (String field : new String[] {"prod_prop", "entrust_amount", "entrust_price", "inv_promise_no",
                "relation_name", "relation_tel"}) {
            order.put(field, request.getValue(field));
        }
        return OtcTradeFunctions.placed(server, request, order);
    }
}
