/*
 * Holds one order's details for the suitability check. Stock orders carry the exchange type, stock
 * account and entrust property and set stockTrade. Product orders carry a product type, code and
 * fund company. AppropriatenessFlow reads these to choose between function 300 and 431 and to pick
 * which keys to send.
 */
package com.wellebex.winner.trade.base;

public final class TradeParams
{
  private boolean stockTrade;
  private int productType;
  private String code;
  private String fundCompany;
  private String prodTaNo;
  private String name;
  private String exchangeType;
  private String stockAccount;
  private String entrustProp;
  private String tag;
  private String fundCode;

  /**
   * prodTaNo is set from the fundCompany argument, so for product type 2 the prodta_no sent equals
   * the value passed here.
   */
  public TradeParams(int productType, String code, String fundCompany)
  {
    this.stockTrade = false;
    this.productType = productType;
    this.code = code;
    this.fundCompany = fundCompany;
    this.prodTaNo = fundCompany;
  }

  /**
   * Fixes product type 1, so queryProductSuitability sends fund_code and fund_company.
   */
  public TradeParams(String name, String code, String fundCompany)
  {
    this.stockTrade = false;
    this.productType = 1;
    this.name = name;
    this.code = code;
    this.fundCompany = fundCompany;
    this.prodTaNo = fundCompany;
  }

  /**
   * The stock constructors leave productType at 0 and the fund fields null; in setOrder, only
   * stockTrade decides the path.
   */
  public TradeParams(String tag, String code, String exchangeType, String stockAccount, String entrustProp)
  {
    this.stockTrade = true;
    this.tag = tag;
    this.code = code;
    this.exchangeType = exchangeType;
    this.stockAccount = stockAccount;
    this.entrustProp = entrustProp;
  }

  /**
   * Same as the tagged form, with tag left null.
   */
  public TradeParams(String code, String exchangeType, String stockAccount, String entrustProp)
  {
    this.stockTrade = true;
    this.code = code;
    this.exchangeType = exchangeType;
    this.stockAccount = stockAccount;
    this.entrustProp = entrustProp;
  }

  public final String getCode()
  {
    return this.code;
  }

  public final boolean isStockTrade()
  {
    return this.stockTrade;
  }

  public final String getExchangeType()
  {
    return this.exchangeType;
  }

  public final String getStockAccount()
  {
    return this.stockAccount;
  }

  public final String getEntrustProp()
  {
    return this.entrustProp;
  }

  /**
   * Lets the entrust property change after construction; setOrder reads it when sending function
   * 300.
   */
  public final void setEntrustProp(String entrustProp)
  {
    this.entrustProp = entrustProp;
  }

  public final int getProductType()
  {
    return this.productType;
  }

  public final String getFundCompany()
  {
    return this.fundCompany;
  }

  public final String getProdTaNo()
  {
    return this.prodTaNo;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final String getName()
  {
    return this.name;
  }

  public final String getTag()
  {
    return this.tag;
  }

  /**
   * Kept apart from code: queryProductSuitability sends getCode() as fund_code, not this value.
   */
  public final void setFundCode(String fundCode)
  {
    this.fundCode = fundCode;
  }

  public final String getFundCode()
  {
    return this.fundCode;
  }
}
