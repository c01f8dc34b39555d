/* Stand-in for the trading server (not available): the functions of suitability matching and the appropriateness documents. */
package com.wellebex.sdk.server;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Matches the logged-in client (clients: corp_risk_level, en_invest_kind, en_invest_term,
 * en_maxdeficit_rate) against a product (OTC products from otc_products, stock and fund codes from
 * suitability_products). Each check opens a batch (instr_batch_no) that the documents sign: 28033
 * signs the confirmation, 28043 the risk disclosure, 28044 confirms the batch. A client who has
 * confirmed a batch for a product may trade it without signing again (sub_risk_flag "1").
 */
final class SuitabilityFunctions {

    private static final String[] PRODUCT_RISK_NAMES = {"", "低风险", "中低风险", "中风险", "中高风险", "高风险"};
    private static final Random RANDOM = new Random();

    private SuitabilityFunctions() {
    }

    static void register(final TradeServer server) {
        TradeServer.Function match = new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                return match(server, request);
            }
        };
        server.register(300, match);
        server.register(431, match);
        server.register(28040, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                Map<String, String> flags = new HashMap<>();
                for (String flag : new String[] {"elig_risk_flag", "elig_investkind_flag", "elig_term_flag", "elig_deficitrate_flag"}) {
                    flags.put(flag, request.getValue(flag));
                }
                return answer(request, "instr_batch_no", openBatch(server, client, "", flags).get("instr_batch_no"));
            }
        });
        server.register(28033, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                if (request.getValue("instr_batch_no").isEmpty()) {
                    // without a batch: the signing state of the client's last batch
                    return agreementState(server, request, client);
                }
                Map<String, String> batch = batch(server, client, request.getValue("instr_batch_no"));
                if (batch == null) {
                    return TradeServer.error(request, "-1", "适当性批次不存在：" + request.getValue("instr_batch_no"));
                }
                batch.put("oper_info", request.getValue("oper_info"));
                return answer(request, "serial_no", serial(server, client, "28033", batch.get("instr_batch_no")));
            }
        });
        server.register(28043, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                if (request.getValue("stock_code").isEmpty()) {
                    return TradeServer.error(request, "-1", "风险揭示书缺少证券代码");
                }
                return answer(request, "serial_no", serial(server, client, "28043", request.getValue("stock_code")));
            }
        });
        server.register(28044, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                Map<String, String> batch = batch(server, client, request.getValue("instr_batch_no"));
                if (batch == null) {
                    return TradeServer.error(request, "-1", "适当性批次不存在：" + request.getValue("instr_batch_no"));
                }
                batch.put("registed_flag", "1");
                batch.put("serial_no1", request.getValue("serial_no1"));
                batch.put("serial_no2", request.getValue("serial_no2"));
                return answer(request, "serial_no", serial(server, client, "28044", batch.get("instr_batch_no")));
            }
        });
        server.register(809801, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                return client == null ? TradeServer.notLoggedIn(request) : agreementState(server, request, client);
            }
        });
        server.register(809802, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                Map<String, String> batch = lastBatch(server, client);
                if (batch == null) {
                    return TradeServer.error(request, "-1", "没有待登记的适当性批次");
                }
                batch.put("registed_flag", "1");
                return TradeServer.reply(request);
            }
        });
        server.register(28498, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                Map<String, String> row = new LinkedHashMap<>();
                row.put("fund_account", client.get("fund_account"));
                row.put("sign_date", today());
                server.table("prof_agreements").add(row);
                return TradeServer.reply(request);
            }
        });
        server.register(28458, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                if (client.get("mobiletelephone").isEmpty()) {
                    return TradeServer.error(request, "-1", "客户未登记手机号码");
                }
                // the text message: the code goes to the client's phone, i.e. into sms_codes
                List<Map<String, String>> codes = server.table("sms_codes");
                codes.remove(server.find("sms_codes", "fund_account", client.get("fund_account")));
                Map<String, String> row = new LinkedHashMap<>();
                row.put("fund_account", client.get("fund_account"));
                row.put("mobiletelephone", client.get("mobiletelephone"));
                row.put("sms_busin_name", request.getValue("sms_busin_name"));
                row.put("auth_check_code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
                codes.add(row);
                return TradeServer.reply(request);
            }
        });
        server.register(28038, new TradeServer.Function() {
            @Override
            public BizPacket handle(BizPacket request) {
                Map<String, String> client = server.client(request);
                if (client == null) {
                    return TradeServer.notLoggedIn(request);
                }
                Map<String, String> sent = server.find("sms_codes", "fund_account", client.get("fund_account"));
                if (sent == null) {
                    return TradeServer.error(request, "-1", "请先获取验证码");
                }
                if (!sent.get("auth_check_code").equals(request.getValue("auth_check_code").trim())) {
                    return TradeServer.error(request, "-1", "验证码错误，请重新输入");
                }
                server.table("sms_codes").remove(sent);
                return TradeServer.reply(request);
            }
        });
    }

    /** 300 and 431: the client's profile against the product's. */
    private static BizPacket match(TradeServer server, BizPacket request) {
        Map<String, String> client = server.client(request);
        if (client == null) {
            return TradeServer.notLoggedIn(request);
        }
        Map<String, String> product;
        String code;
        if (!request.getValue("prod_code").isEmpty()) {
            code = request.getValue("prod_code");
            product = server.find("otc_products", "prod_code", code);
        } else {
            code = request.getValue(request.getValue("fund_code").isEmpty() ? "stock_code" : "fund_code");
            product = server.find("suitability_products", "code", code);
        }
        if (product == null) {
            return TradeServer.error(request, "-1", "没有找到产品：" + code);
        }
        String level = value(product, "prodrisk_level");
        String clientLevel = value(client, "corp_risk_level");
        boolean assessed = "0".equals(client.get("valid_flag")) && number(clientLevel) > 0;

        Map<String, String> flags = new LinkedHashMap<>();
        flags.put("elig_risk_flag", flag(assessed && number(clientLevel) >= number(level)));
        // OTC products carry no investment kind: fixed and money-market income are 1, floating is 2
        String kind = product.containsKey("income_type") ? ("2".equals(product.get("income_type")) ? "2" : "1")
                : value(product, "finance_type");
        flags.put("elig_investkind_flag", flag(kind.isEmpty()
                || Arrays.asList(value(client, "en_invest_kind").split(",")).contains(kind)));
        String term = value(product, "prod_term");
        // prod_term is in days; the client's term is a class: 1 up to a year, 2 up to five years, 3 longer
        int termClass = number(term) <= 365 ? 1 : number(term) <= 1825 ? 2 : 3;
        flags.put("elig_term_flag", flag(term.isEmpty() || number(value(client, "en_invest_term")) >= termClass));
        String deficit = value(product, "max_deficit_rate");
        flags.put("elig_deficitrate_flag", flag(deficit.isEmpty()
                || number(value(client, "en_maxdeficit_rate")) >= number(deficit)));
        boolean matched = !flags.containsValue("0");

        Map<String, String> batch = openBatch(server, client, code, flags);
        // a product once confirmed by this client needs no new signing
        boolean confirmed = false;
        for (Map<String, String> row : server.table("suitability_batches")) {
            confirmed |= row.get("fund_account").equals(client.get("fund_account")) && row.get("prod_code").equals(code)
                    && "1".equals(row.get("registed_flag"));
        }
        boolean professional = "1".equals(client.get("prof_flag"));

        BizPacket reply = TradeServer.reply(request);
        Map<String, String> row = new LinkedHashMap<>(flags);
        row.put("enable_flag", flag(assessed || professional));
        row.put("need_video_flag", flag("5".equals(level) && !professional));
        row.put("risk_mark_flag", flag("0".equals(flags.get("elig_risk_flag"))));
        row.put("sub_risk_flag", flag(matched || confirmed));
        row.put("instr_batch_no", batch.get("instr_batch_no"));
        row.put("now", today());
        row.put("prodrisk_level", level);
        row.put("prodrisk_level_name", number(level) < PRODUCT_RISK_NAMES.length ? PRODUCT_RISK_NAMES[number(level)] : "");
        row.put("corp_risk_level_name", value(client, "corp_risk_level_name"));
        row.put("en_invest_kind", value(client, "en_invest_kind"));
        row.put("en_invest_term", value(client, "en_invest_term"));
        row.put("en_maxdeficit_rate", value(client, "en_maxdeficit_rate"));
        row.put("prod_term", term);
        row.put("finance_type", kind);
        row.put("finance_type_name", kind.equals("1") ? "固定收益类" : kind.equals("2") ? "权益类" : kind.equals("3") ? "期货及衍生品类" : "");
        row.put("max_deficit_rate", deficit);
        String name = product.containsKey("prod_name") ? product.get("prod_name") : value(product, "name");
        row.put(request.getFunctionId() == 300 || !request.getValue("stock_code").isEmpty() ? "stock_name"
                : request.getValue("fund_code").isEmpty() ? "prod_name" : "fund_name", name);
        TradeServer.addRow(reply, row);
        return reply;
    }

    /** A new batch of the client for the product: the document to sign is 0 (match) or 1 (warning). */
    private static Map<String, String> openBatch(TradeServer server, Map<String, String> client, String code, Map<String, String> flags) {
        List<Map<String, String>> batches = server.table("suitability_batches");
        Map<String, String> batch = new LinkedHashMap<>();
        batch.put("instr_batch_no", String.valueOf(batches.size() + 1));
        batch.put("fund_account", client.get("fund_account"));
        batch.put("prod_code", code);
        batch.put("elig_agree_type", flags.containsValue("0") ? "1" : "0");
        batch.put("registed_flag", "0");
        batches.add(batch);
        return batch;
    }

    private static Map<String, String> batch(TradeServer server, Map<String, String> client, String batchNo) {
        for (Map<String, String> row : server.table("suitability_batches")) {
            if (row.get("instr_batch_no").equals(batchNo) && row.get("fund_account").equals(client.get("fund_account"))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, String> lastBatch(TradeServer server, Map<String, String> client) {
        Map<String, String> last = null;
        for (Map<String, String> row : server.table("suitability_batches")) {
            if (row.get("fund_account").equals(client.get("fund_account"))) {
                last = row;
            }
        }
        return last;
    }

    /** elig_agree_type and registed_flag of the client's last batch; no batch: nothing to sign. */
    private static BizPacket agreementState(TradeServer server, BizPacket request, Map<String, String> client) {
        Map<String, String> batch = lastBatch(server, client);
        BizPacket reply = TradeServer.reply(request);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("elig_agree_type", batch == null ? "" : batch.get("elig_agree_type"));
        row.put("registed_flag", batch == null ? "1" : batch.get("registed_flag"));
        row.put("instr_batch_no", batch == null ? "" : batch.get("instr_batch_no"));
        TradeServer.addRow(reply, row);
        return reply;
    }

    /** Records one signed document and returns its serial number. */
    private static String serial(TradeServer server, Map<String, String> client, String kind, String subject) {
        List<Map<String, String>> signs = server.table("suitability_signs");
        Map<String, String> row = new LinkedHashMap<>();
        row.put("serial_no", String.valueOf(signs.size() + 1));
        row.put("fund_account", client.get("fund_account"));
        row.put("kind", kind);
        row.put("subject", subject);
        signs.add(row);
        return row.get("serial_no");
    }

    private static BizPacket answer(BizPacket request, String field, String value) {
        BizPacket reply = TradeServer.reply(request);
        Map<String, String> row = new LinkedHashMap<>();
        row.put(field, value);
        TradeServer.addRow(reply, row);
        return reply;
    }

    private static String value(Map<String, String> row, String field) {
        String value = row.get(field);
        return value == null ? "" : value.trim();
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String flag(boolean yes) {
        return yes ? "1" : "0";
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
    }
}
