/*
 * One quote row stored as a string map, with one getter per field and several alias getters that
 * return the same value. It implements Serializable so that it can travel as an Intent extra.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.items;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 转让专区的一条行情：产品与报价，随 Intent 的 "otc_product" 传给交易界面。
 */
public class OtcProductItem implements Serializable {

	/**
	 * Fixed, so that serialized instances of this class stay compatible with each other.
	 */
	private static final long serialVersionUID = 1L;

	private final HashMap<String, String> fields;

	/** fields 为行情应答一行的字段 */
	public OtcProductItem(Map<String, String> fields) {
		// Copied into a private HashMap, so later changes to the caller's map do not reach this
		// item; a null map throws here.
		this.fields = new HashMap<>(fields);
	}

	private String get(String key) {
		String value = fields.get(key);
		// A missing field reads as "", so no getter ever returns null.
		return value == null ? "" : value;
	}

	public String getProdCode() {
		return get("prod_code");
	}

	public String getProdName() {
		return get("prod_name");
	}

	public String getPrice() {
		return get("entrust_price");
	}

	public String getEntrustPrice() {
		// An alias of getPrice; both read "entrust_price".
		return getPrice();
	}

	public String getAmount() {
		return get("entrust_amount");
	}

	public String getEntrustAmount() {
		// An alias of getAmount; both read "entrust_amount".
		return getAmount();
	}

	/** 约定号 */
	public String getPromiseNo() {
		return get("confer_no");
	}

	public String getConferNo() {
		// An alias of getPromiseNo; both read "confer_no".
		return getPromiseNo();
	}

	public String getIncomeRatio() {
		return get("income_ratio");
	}

	/** HB 意向买入、HS 意向卖出、OB 定价买入、OS 定价卖出 */
	public String getTransType() {
		return get("trans_type");
	}

	public String getTransTypeName() {
		return get("trans_type_name");
	}

	public String getValidDate() {
		return get("valid_date");
	}

	public String getRelationName() {
		return get("relation_name");
	}

	public String getPhoneCode() {
		return get("phonecode");
	}

	public String getRecordStatus() {
		return get("record_status");
	}

	public String getSerialNo() {
		return get("serial_no");
	}

	public String getUnitCode() {
		return get("unit_code");
	}

	public String getReportTime() {
		return get("report_time");
	}
}
