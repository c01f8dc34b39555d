/*
 * Risk and validity setters plus raw access to the customer info map; in Session, all of them
 * write into that same map.
 */
package com.wellebex.winner.model;

import java.util.Map;

/**
 * 当前交易人：风险等级与客户信息。
 */
public interface TradePerson {

	void setRiskLevel(String riskLevel);

	void setRiskLevelName(String name);

	void setValidFlag(String validFlag);

	void setValidDate(String validDate);

	Map<String, String> getInfoMap();

	void putInfo(String key, String value);
}
