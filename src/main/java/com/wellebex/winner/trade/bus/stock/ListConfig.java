package com.wellebex.winner.trade.bus.stock;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

/**
 * 查询列表的配置：查询的功能号，显示的列（标题与字段名）。
 */
public class ListConfig {
	private final int functionId;
	private final String[] titles;
	private final String[] fields;

	public ListConfig(int functionId, String[] titles, String[] fields) {
		this.functionId = functionId;
		this.titles = titles;
		this.fields = fields;
	}

	public int getFunctionId() {
		return functionId;
	}

	/** 第 row 行的显示内容：各列“标题：值” */
	public String format(BizPacket data, int row) {
		data.setIndex(row);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			text.append(i > 0 ? "\n" : "").append(titles[i]).append("：").append(data.getField(fields[i]));
		}
		return text.toString();
	}
}
