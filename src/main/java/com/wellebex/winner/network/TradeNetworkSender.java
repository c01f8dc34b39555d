/*
 * Static entry points for trade requests: every method, whatever its name, ends in
 * RequestHelper.sendAuthenticated and returns the request id it gives. The query helpers each
 * build a BizPacket with fixed numbers plus the fields they need. A caller matches the reply in
 * its handler by comparing getRequestId with the id it kept. RequestSender inherits all of this
 * unchanged.
 */
package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.sdk.comm.impl.biz.BizPacket;
import com.wellebex.winner.util.Logger;

/**
 * 交易请求的发送：带上会话与设备字段，经轮询交易通道发出，应答事件投递给 handler。
 * 返回请求号，应答事件的 getRequestId() 与之相同（通道建立中暂存的请求返回0）。
 */
public class TradeNetworkSender {

	public static int send(BizPacket packet, Handler handler) {
		// Every overload and query below goes through here, so a change to how requests are sent
		// affects all of them.
		return RequestHelper.sendAuthenticated(packet, handler);
	}

	public static int sendRequest(BizPacket packet, Handler handler) {
		return send(packet, handler);
	}

	public static int sendRequest(BizPacket packet, Handler handler, boolean showProgress) {
		return send(packet, handler);
	}

	public static int sendHandlerRequest(BizPacket packet, Handler handler) {
		return send(packet, handler);
	}

	public static int sendTradeRequest(BizPacket packet, Handler handler) {
		return send(packet, handler);
	}

	public static int sendOtcRequest(BizPacket packet, Handler handler) {
		return send(packet, handler);
	}

	/** 通知交易登录成功 */
	public static void notifyLogin(String clientId, String loginType, boolean success) {
		// Only writes a log line; nothing is sent.
		Logger.log(TradeNetworkSender.class, "login " + clientId + " type " + loginType + " " + success);
	}

	/** 场外产品信息查询(10400) */
	public static int queryProductInfo(String prodCode, Handler handler) {
		BizPacket packet = new BizPacket(5003, 10400);
		// prodCode is sent as given, without any checks.
		packet.setValue("prod_code", prodCode);
		return send(packet, handler);
	}

	/** 场外产品持仓份额查询(10451) */
	public static int queryHoldAmount(String prodCode, String prodtaNo, Handler handler) {
		BizPacket packet = new BizPacket(5003, 10451);
		packet.setValue("prod_code", prodCode);
		packet.setValue("prodta_no", prodtaNo);
		return send(packet, handler);
	}

	/** 基金公司列表（7417） */
	public static int sendFundCompanyQuery(Handler handler) {
		return send(new BizPacket(103, 7417), handler);
	}

	public static int sendFundCompanyListQuery(Handler handler) {
		return sendFundCompanyQuery(handler);
	}

	/** 客户已开的基金账户（7414），fundCompany 非空时只查该基金公司的 */
	public static int sendFundAccountQuery(Handler handler, String fundCompany) {
		BizPacket packet = new BizPacket(103, 7414);
		// fund_company is always set from the argument, whatever its value.
		packet.setValue("fund_company", fundCompany);
		return send(packet, handler);
	}

	/** 客户资料（7415） */
	public static int sendUserInfoQuery(Handler handler) {
		return send(new BizPacket(103, 7415), handler);
	}

	/** 基金开户（7418） */
	public static int sendFundOpenAccount(BizPacket request, Handler handler) {
		// The caller builds the whole request packet; nothing is added to it here.
		return send(request, handler);
	}

	/** 可撤的盘后基金委托（7630） */
	public static int sendFundWithdrawQuery(Handler handler) {
		return send(new BizPacket(103, 7630), handler);
	}
}
