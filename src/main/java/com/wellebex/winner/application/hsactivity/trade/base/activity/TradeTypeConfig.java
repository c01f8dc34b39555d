/*
 * Reads each login setting from the ConfigDictionary again on every call and parses it there. A
 * changed setting therefore shows on the next call, and every caller gets fresh arrays and lists.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.winner.data.config.ConfigDictionary;
import com.wellebex.winner.model.AccountType;
import com.wellebex.winner.model.TradeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录的交易类型配置：类型、营业部与账号类型，读自设置 login_trade_type、login_trade_type_name、
 * login_branches（编号:名称,…）与 login_account_types（input_content:content_type:名称,…）。
 */
final class TradeTypeConfig
{
  private final ConfigDictionary config;

  TradeTypeConfig(ConfigDictionary config)
  {
    this.config = config;
  }

  /** 1 普通交易，2 基金交易，3 融资融券，4 股票期权 */
  int getType()
  {
    return this.config.getInt("login_trade_type");
  }

  /** 每次返回新的对象，登录时对它的修改不影响配置 */
  TradeType getTradeType()
  {
    TradeType tradeType = new TradeType();
    tradeType.setType(getType());
    tradeType.setName(this.config.getString("login_trade_type_name"));
    return tradeType;
  }

  /** 第0行为营业部名称，第1行为营业部编号 */
  String[][] getBranches()
  {
    // Each entry splits at ':' into number then name. For example, "01:A,02:B" gives names {A, B}
    // in row 0 and numbers {01, 02} in row 1. An entry without a colon throws
    // ArrayIndexOutOfBoundsException.
    String[] entries = this.config.getString("login_branches").split(",");
    String[][] branches = new String[2][entries.length];
    for (int i = 0; i < entries.length; i++)
    {
      String[] f = entries[i].split(":");
      branches[1][i] = f[0];
      branches[0][i] = f[1];
    }
    return branches;
  }

  List<AccountType> getAccountTypes()
  {
    List<AccountType> types = new ArrayList<>();
    // Each entry needs three colon-separated parts in the order input_content, content_type, name.
    // Fewer parts throw, and parts after the third are ignored.
    for (String entry : this.config.getString("login_account_types").split(","))
    {
      String[] f = entry.split(":");
      AccountType type = new AccountType();
      type.inputContent = f[0];
      type.contentType = f[1];
      type.name = f[2];
      types.add(type);
    }
    return types;
  }
}
