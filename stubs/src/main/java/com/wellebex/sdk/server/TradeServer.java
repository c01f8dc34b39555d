/*
 * Stand-in for the trading server (not available): answers each request in this process from
 * seed data (resources seed/*.tsv, one table per file, a header line then tab-separated rows)
 * and from the state that earlier requests built. Each function id has a handler; the handlers
 * of one business live in one class that registers them here. A request that fails gets
 * error_no and error_info.
 */
package com.wellebex.sdk.server;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TradeServer {

    /** Answers one function id. */
    public interface Function {
        BizPacket handle(BizPacket request);
    }

    private static TradeServer instance;

    private final Map<Integer, Function> functions = new HashMap<>();
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();

    private TradeServer() {
        Function ok = new Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                return reply(request);
            }
        };
        // connection-level requests: init, keep-alive, connection login (checked in LoginFunctions),
        // query, service, codes
        for (int functionId = 1; functionId <= 7; functionId++) {
            register(functionId, ok);
        }
        // re-authentication of the trade sessions when the balanced connection comes back
        register(233, ok);
        LoginFunctions.register(this);
        SuitabilityFunctions.register(this);
        AdequacyFunctions.register(this);
        FundFunctions.register(this);
        StockConnectFunctions.register(this);
        OtcQueryFunctions.register(this);
        OtcTradeFunctions.register(this);
        OtcTransferFunctions.register(this);
        VoteFunctions.register(this);
    }

    public static synchronized TradeServer getInstance() {
        if (instance == null) {
            instance = new TradeServer();
        }
        return instance;
    }

    /** Drops all state: the next request sees the seed data again. */
    public static synchronized void reset() {
        instance = null;
    }

    public void register(int functionId, Function function) {
        functions.put(functionId, function);
    }

    public synchronized BizPacket handle(BizPacket request) {
        Function function = functions.get(request.getFunctionId());
        if (function == null) {
            return error(request, "-999", "不支持的功能号：" + request.getFunctionId());
        }
        return function.handle(request);
    }

    /** The pushed data of a subject: the quote of that stock code. */
    public synchronized BizPacket snapshot(String subject) {
        BizPacket data = new BizPacket(0, 2561);
        Map<String, String> quote = find("quotes", "stock_code", subject);
        if (quote != null) {
            addRow(data, quote);
        }
        return data;
    }

    /** Opens a trade session for the account and returns its session number. */
    public synchronized String openSession(String fundAccount) {
        String sessionNo = String.valueOf(sessions.size() + 1);
        sessions.put(sessionNo, fundAccount);
        return sessionNo;
    }

    /** The client a request comes from, by its session number: a row of clients, or null. */
    public synchronized Map<String, String> client(BizPacket request) {
        return find("clients", "fund_account", sessions.get(request.getValue("SessionNo")));
    }

    /** The reply to a request that needs a logged-in client and comes without one. */
    public static BizPacket notLoggedIn(BizPacket request) {
        return error(request, "-2", "请先登录");
    }

    /** A table of the seed data with the changes made since; an unknown table is empty. */
    public synchronized List<Map<String, String>> table(String name) {
        List<Map<String, String>> table = tables.get(name);
        if (table == null) {
            table = load(name);
            tables.put(name, table);
        }
        return table;
    }

    /** The first row of the table whose field holds the value, or null. */
    public Map<String, String> find(String table, String field, String value) {
        for (Map<String, String> row : table(table)) {
            if (value != null && value.equals(row.get(field))) {
                return row;
            }
        }
        return null;
    }

    private static List<Map<String, String>> load(String name) {
        List<Map<String, String>> rows = new ArrayList<>();
        InputStream in = TradeServer.class.getClassLoader().getResourceAsStream("seed/" + name + ".tsv");
        if (in == null) {
            return rows;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String[] header = reader.readLine().split("\t", -1);
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() == 0) {
                    continue;
                }
                String[] values = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) {
                    row.put(header[i], i < values.length ? values[i] : "");
                }
                rows.add(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed/" + name + ".tsv", e);
        }
        return rows;
    }

    /** An empty successful reply to the request. */
    public static BizPacket reply(BizPacket request) {
        return new BizPacket(request.getSystemNo(), request.getFunctionId());
    }

    /** A failed reply: error_no and error_info, and no rows. */
    public static BizPacket error(BizPacket request, String errorNo, String errorInfo) {
        BizPacket reply = reply(request);
        reply.setError(errorNo, errorInfo);
        return reply;
    }

    /** Adds a row with the given fields to the reply. */
    public static void addRow(BizPacket reply, Map<String, String> fields) {
        reply.newRow();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            reply.setValue(field.getKey(), field.getValue());
        }
    }
}
