/* Stand-in for the trading server (not available): the functions of SH-HK connect orders. */
package com.wellebex.sdk.server;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tables: stock_accounts (fund_account, exchange_type, stock_account), connect_holdings
 * (fund_account, stock_account, stock_code, current_amount, enable_amount), quotes (stock_code,
 * stock_name, exchange_type, last_price, pre_close_price, amount_per_hand) and connect_orders,
 * the orders of the day, which start empty.
 */
final class StockConnectFunctions {

    private StockConnectFunctions() {
    }

    static void register(final TradeServer server) {
        final int[] lastEntrustNo = {0};

        // 7761 quote info: the quotes of the SH-HK stocks (exchange S)
        server.register(7761, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                if (server.client(request) == null) {
                    return TradeServer.notLoggedIn(request);
                }
                BizPacket reply = TradeServer.reply(request);
                for (Map<String, String> quote : server.table("quotes")) {
                    if ("S".equals(quote.get("exchange_type"))) {
                        TradeServer.addRow(reply, quote);
                    }
                }
                return reply;
            }
        });

        // 7766 the client's stock accounts of the exchange
        server.register(7766, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                String wanted = request.getValue("stock_account");
                BizPacket reply = TradeServer.reply(request);
                for (Map<String, String> account : server.table("stock_accounts")) {
                    if (account.get("fund_account").equals(client.get("fund_account"))
                            && account.get("exchange_type").equals(request.getValue("exchange_type"))
                            && (wanted.length() == 0 || wanted.equals(account.get("stock_account")))) {
                        TradeServer.addRow(reply, account);
                    }
                }
                return reply;
            }
        });

        // 7762 sellable amount of a stock, in whole lots unless odd lots are asked for
        server.register(7762, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                BizPacket failed = check(server, client, request);
                if (failed != null) {
                    return failed;
                }
                Map<String, String> quote = server.find("quotes", "stock_code", request.getValue("stock_code"));
                Map<String, String> holding = holding(server, client, request);
                long enable = holding == null ? 0 : Long.parseLong(holding.get("enable_amount"));
                long perHand = Long.parseLong(quote.get("amount_per_hand"));
                if ("0".equals(request.getValue("odd_flag"))) {
                    enable = enable / perHand * perHand;
                }
                BizPacket reply = TradeServer.reply(request);
                Map<String, String> row = new LinkedHashMap<>();
                row.put("stock_code", quote.get("stock_code"));
                row.put("enable_amount", String.valueOf(enable));
                row.put("amount_per_hand", quote.get("amount_per_hand"));
                TradeServer.addRow(reply, row);
                return reply;
            }
        });

        // 7764 sell order: takes the amount from the holding and adds the order of the day
        server.register(7764, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                BizPacket failed = check(server, client, request);
                if (failed != null) {
                    return failed;
                }
                if (!"2".equals(request.getValue("entrust_bs"))) {
                    return TradeServer.error(request, "-54", "只受理卖出委托");
                }
                double amountValue = parse(request.getValue("entrust_amount"));
                long amount = (long) amountValue;
                if (amount <= 0 || amount != amountValue || parse(request.getValue("entrust_price")) <= 0) {
                    return TradeServer.error(request, "-55", "委托价格或数量不正确");
                }
                Map<String, String> holding = holding(server, client, request);
                long enable = holding == null ? 0 : Long.parseLong(holding.get("enable_amount"));
                if (amount > enable) {
                    return TradeServer.error(request, "-56", "可卖数量不足，可卖" + enable + "股");
                }
                holding.put("enable_amount", String.valueOf(enable - amount));
                Map<String, String> order = new LinkedHashMap<>();
                order.put("entrust_no", String.valueOf(++lastEntrustNo[0]));
                order.put("fund_account", client.get("fund_account"));
                order.put("exchange_type", request.getValue("exchange_type"));
                order.put("stock_account", request.getValue("stock_account"));
                order.put("stock_code", request.getValue("stock_code"));
                order.put("stock_name", server.find("quotes", "stock_code", request.getValue("stock_code")).get("stock_name"));
                order.put("entrust_bs", "2");
                order.put("entrust_amount", String.valueOf(amount));
                order.put("entrust_price", request.getValue("entrust_price"));
                order.put("entrust_prop", request.getValue("entrust_prop"));
                order.put("entrust_status", "2");
                server.table("connect_orders").add(order);
                BizPacket reply = TradeServer.reply(request);
                reply.setValue("entrust_no", order.get("entrust_no"));
                return reply;
            }
        });

        // 7768 the client's orders of the day that can still be cancelled
        server.register(7768, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                BizPacket reply = TradeServer.reply(request);
                for (Map<String, String> order : server.table("connect_orders")) {
                    if (order.get("fund_account").equals(client.get("fund_account"))) {
                        TradeServer.addRow(reply, order);
                    }
                }
                return reply;
            }
        });

        // 7765 cancel: removes the order and gives its amount back to the holding
        server.register(7765, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                for (Iterator<Map<String, String>> it = server.table("connect_orders").iterator(); it.hasNext(); ) {
                    Map<String, String> order = it.next();
                    if (order.get("fund_account").equals(client.get("fund_account"))
                            && order.get("entrust_no").equals(request.getValue("entrust_no"))
                            && order.get("stock_account").equals(request.getValue("stock_account"))) {
                        it.remove();
                        Map<String, String> holding = holding(server, client, order.get("stock_account"), order.get("stock_code"));
                        holding.put("enable_amount", String.valueOf(Long.parseLong(holding.get("enable_amount"))
                                + Long.parseLong(order.get("entrust_amount"))));
                        BizPacket reply = TradeServer.reply(request);
                        reply.setValue("entrust_no", order.get("entrust_no"));
                        return reply;
                    }
                }
                return TradeServer.error(request, "-57", "委托不存在或已撤单");
            }
        });
    }

    /** The error reply when the stock account is not the client's or the stock is unknown, else null. */
    private static BizPacket check(TradeServer server, Map<String, String> client, BizPacket request) {
        boolean own = false;
        for (Map<String, String> account : server.table("stock_accounts")) {
            own |= account.get("fund_account").equals(client.get("fund_account"))
                    && account.get("exchange_type").equals(request.getValue("exchange_type"))
                    && account.get("stock_account").equals(request.getValue("stock_account"));
        }
        if (!own) {
            return TradeServer.error(request, "-52", "股东代码不存在");
        }
        if (server.find("quotes", "stock_code", request.getValue("stock_code")) == null) {
            return TradeServer.error(request, "-53", "证券代码不存在");
        }
        return null;
    }

    private static Map<String, String> holding(TradeServer server, Map<String, String> client, BizPacket request) {
        return holding(server, client, request.getValue("stock_account"), request.getValue("stock_code"));
    }

    private static Map<String, String> holding(TradeServer server, Map<String, String> client,
            String stockAccount, String stockCode) {
        for (Map<String, String> holding : server.table("connect_holdings")) {
            if (holding.get("fund_account").equals(client.get("fund_account"))
                    && holding.get("stock_account").equals(stockAccount)
                    && holding.get("stock_code").equals(stockCode)) {
                return holding;
            }
        }
        return null;
    }

    /** A number of the request, or 0 when it is none. */
    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
