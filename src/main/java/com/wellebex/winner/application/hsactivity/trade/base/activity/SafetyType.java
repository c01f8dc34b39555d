/*
 * Holds one code and name pair. toString returns the name, so spinner adapters display names,
 * while getValue gives the code that is sent.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托安全方式：上送的 entrust_safety 代码与名称。
 */
final class SafetyType
{
  private final String value;
  private final String name;

  private SafetyType(String value, String name)
  {
    this.value = value;
    this.name = name;
  }

  String getValue()
  {
    return this.value;
  }

  @Override
  public String toString()
  {
    return this.name;
  }

  /** "代码:名称,…"，空串时没有 */
  static List<SafetyType> parse(String config)
  {
    List<SafetyType> types = new ArrayList<>();
    for (String entry : config.split(","))
    {
      String[] f = entry.split(":");
      if (f.length == 2)
        types.add(new SafetyType(f[0], f[1]));
    }
    return types;
  }
}
