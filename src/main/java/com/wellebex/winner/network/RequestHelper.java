/*
 * Builds specific SDK request packets and passes them to ConnectionManager. Most helpers send over
 * the main connection through ConnectionManager.send. sendAuthenticated instead fills trading
 * session and device fields into a BizPacket and sends it over the balanced connection through
 * sendRequest. The session fields added depend on whether the trade manager reports a login and on
 * which account kind the current session has.
 */
package com.wellebex.winner.network;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.sdk.comm.api.connection.DataCallback;
import com.wellebex.sdk.comm.api.packet.NetPacket;
import com.wellebex.sdk.comm.impl.biz.BizPacket;
import com.wellebex.sdk.comm.impl.biz.code.CodeListPacket;
import com.wellebex.sdk.comm.impl.biz.info.InfoPacket;
import com.wellebex.sdk.comm.impl.biz.system.KeepAlivePacket;
import com.wellebex.sdk.comm.impl.biz.system.LoginPacket;
import com.wellebex.sdk.comm.impl.biz.system.QueryPacket;
import com.wellebex.sdk.comm.impl.biz.system.SimpleRequestPacket;
import com.wellebex.sdk.comm.impl.biz.system.TradeInitPacket;
import com.wellebex.sdk.comm.impl.biz.trade.basic.BasicTradePacket;
import com.wellebex.sdk.comm.impl.biz.trade.extended.ExtendedTradePacket;
import com.wellebex.sdk.comm.impl.biz.trade.special.SpecialTradePacket;
import com.wellebex.sdk.comm.impl.packet.BasicNetPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.util.Logger;
import com.wellebex.winner.util.StringUtils;

import java.util.List;

/**
 * 提供发送请求相关帮助的类。
 * 
 */
public class RequestHelper {

	/**
	 * 发送一个简单请求
	 */
	public static int sendSimpleRequest(String serviceId, Handler handler) {
		SimpleRequestPacket req = new SimpleRequestPacket();
		req.prepare();
		req.setServiceId(serviceId);
		return ConnectionManager.send(req, handler);
	}

	/**
	 * 发送代码列表，列表为空时不发送
	 * 
	 * @param codes
	 */
	public static void sendShortCodes(List<Short> codes, Handler handler) {
		// codes must be non-null. An empty list returns without sending.
		if (codes.size() == 0) {
			return;
		}
		CodeListPacket req = new CodeListPacket();
		// Each element is unboxed, so a null element throws NullPointerException.
		for (short code : codes) {
			req.addCode(code);
		}

		ConnectionManager.send(req, handler);
	}

	/**
	 * 为请求设置标识并登记回调函数
	 * 
	 * @param pki
	 *            请求基本包
	 * @param code
	 *            标识
	 * @param callback
	 *            回调函数
	 */
	public static void sendWithCallback(NetPacket pki, String code,
			DataCallback callback) {
		// Tags the packet and replaces the main connection's callback, but sends nothing itself;
		// the main connection must already exist.
		pki.setHeaderField("101", code);
		ConnectionManager.attachCallback(callback);
	}

	public static void sendHeartbeat() {
		// Uses the same type and function id as a subscribe, with a different header field, and
		// passes no handler.
		NetPacket pki = new BasicNetPacket();
		pki.setType(109);
		pki.setFunctionId(2561);
		pki.setHeaderField("100", "");
		ConnectionManager.send(pki, null);
	}

	public static void sendLogin(String orgId, String account, String pwd,
			String connCode, Handler handler) {
		long nOrg = 0;
		try {
			// A non-numeric or null orgId is printed and org id 0 is sent; for example "abc" gives
			// 0.
			nOrg = Long.parseLong(orgId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		LoginPacket req = new LoginPacket();
		req.prepare();
		req.setOrgId(nOrg);
		req.setAccount(account);
		req.setPassword(pwd);
		req.setClientVersion("5.7.2.3");
		req.setConnCode(connCode);
		// Called after every field has been set.
		req.finish();
		ConnectionManager.send(req, handler);
	}

	/**
	 * 发送一个查询请求
	 */
	public static int sendQueryRequest(String sysCode, Handler handler) {
		QueryPacket req = new QueryPacket();
		req.setSysCode(sysCode);
		return ConnectionManager.send(req, handler);
	}

	public static int sendInit(Handler handler, boolean enableAuth) {
		TradeInitPacket req = new TradeInitPacket();
		// With auth, the packet goes over the balanced connection with session fields; without it,
		// the packet goes straight over the main connection.
		if (enableAuth) {
			return sendAuthenticated(req, handler);
		} else {
			return ConnectionManager.send(req, handler);
		}
	}

	/**
	 * 给需要加权限的请求 设置必须带的参数
	 */
	public static int sendAuthenticated(
			BizPacket packet, Handler handler) {
		// The four trade and info packet kinds skip the session fields but still get the device
		// fields below.
		if (packet instanceof SpecialTradePacket
				|| packet instanceof BasicTradePacket
				|| packet instanceof InfoPacket
				|| packet instanceof ExtendedTradePacket) {
		} else {

			// When logged in, the current session must be non-null; the session block runs only if
			// its params map exists.
			if (AppContext.getInstance().getTradeManager().isLoggedIn()
					&& AppContext.getInstance().getTradeManager().getCurrentSession().getParams() != null) {
				// fund_account and password are filled only when the packet lacks them. The other
				// keys below overwrite any caller value whenever the session has a non-empty one.
				if (packet.getValue("fund_account") == null
						|| packet.getValue("fund_account").length() == 0) {
					putIfNotEmpty(packet, "fund_account",
							AppContext.getInstance().getTradeManager().getCurrentSession().getFundAccount());
				}
				if (StringUtils.isBlank(packet.getValue("password"))) {
					putIfNotEmpty(packet, "password", AppContext.getInstance().getTradeManager()
							.getCurrentSession().getPassword());
				}
				putIfNotEmpty(packet, "UserCode",
						(String) (AppContext.getInstance().getTradeManager().getCurrentSession()
								.getParams().get("UserCode")));
				putIfNotEmpty(packet, "SessionNo",
						(String) (AppContext.getInstance().getTradeManager().getCurrentSession()
								.getParams().get("SessionNo")));
				putIfNotEmpty(packet, "branch_no",
						AppContext.getInstance().getTradeManager().getCurrentSession().getBranchNo());
				putIfNotEmpty(packet, "op_branch_no",
						AppContext.getInstance().getTradeManager().getCurrentSession().getOpBranchNo());
				putIfNotEmpty(packet, "client_id",
						AppContext.getInstance().getTradeManager().getCurrentSession().getClientId());
				putIfNotEmpty(packet, "UserParam1",
						(String) (AppContext.getInstance().getTradeManager().getCurrentSession()
								.getParams().get("UserParam1")));
				putIfNotEmpty(packet, "UserParam2",
						(String) (AppContext.getInstance().getTradeManager().getCurrentSession()
								.getParams().get("UserParam2")));
				putIfNotEmpty(packet, "UserParam3",
						(String) (AppContext.getInstance().getTradeManager().getCurrentSession()
								.getParams().get("UserParam3")));
			}
			// Account kinds are tested in order and only the first match applies. The futures
			// branch writes entrust_way, while the others write op_entrust_way.
			if (AppContext.getInstance().getTradeManager().isLoggedIn()
					&& AppContext.getInstance().getTradeManager().getCurrentSession().isSecuAccount()) {
				putIfNotEmpty(packet, "op_entrust_way",
						AppContext.getInstance().getConfig()
								.getString("entrust_way_secu"));
				putIfNotEmpty(packet, "entrust_safety",
						(String) (AppContext.getInstance().getTradeManager().getCurrentSession()
								.getParams().get("entrust_safety")));
			} else if (AppContext.getInstance().getTradeManager().isLoggedIn()
					&& AppContext.getInstance().getTradeManager().getCurrentSession().isFuturesAccount()) {
				putIfNotEmpty(
						packet,
						"entrust_way",
						AppContext.getInstance().getConfig()
								.getString("entrust_way_futs"));
				putIfNotEmpty(packet, "entrust_safety",
						(String) (AppContext.getInstance().getTradeManager().getCurrentSession()
								.getParams().get("entrust_safety")));
			} else if (AppContext.getInstance().getTradeManager().isLoggedIn()
					&& AppContext.getInstance().getTradeManager().getCurrentSession().isMarginAccount()) {
				putIfNotEmpty(
						packet,
						"op_entrust_way",
						AppContext.getInstance().getConfig()
								.getString("entrust_way_margin"));
				putIfNotEmpty(packet, "entrust_safety",
						(String) (AppContext.getInstance().getTradeManager().getCurrentSession()
								.getParams().get("entrust_safety")));
			} else if (AppContext.getInstance().getTradeManager().isLoggedIn()
					&& AppContext.getInstance().getTradeManager().getCurrentSession().isSecondarySecuAccount()) {
				putIfNotEmpty(packet, "op_entrust_way",
						AppContext.getInstance().getConfig()
								.getString("entrust_way_secu"));
				putIfNotEmpty(packet, "entrust_safety",
						(String) (AppContext.getInstance().getTradeManager().getCurrentSession()
								.getParams().get("entrust_safety")));
			}
		}
		// For function id 602, fund_account is set to an empty string even after being filled
		// above.
		if (packet.getFunctionId() == 602) {
			packet.setValue("fund_account", "");
		}
		// The MAC address is read through WifiManager connection info from the application
		// context.
		packet.setValue(
				"mac_addr",
				((WifiManager) AppContext.getInstance().getContext().getSystemService(
						Context.WIFI_SERVICE)).getConnectionInfo()
						.getMacAddress());
		packet.setValue("client_ver", "5.7.2.3");
		packet.setValue("internal_ip",
				AppContext.getInstance().getDeviceInfo().getProperty("ip"));
		packet.setValue("cpuid", "");
		packet.setValue("safety_info", "");
		packet.setValue("op_station", AppContext.getInstance().getDeviceInfo().getOpStation());
		packet.setValue("disk_serial_id", AppContext.getInstance().getDeviceInfo().getDiskSerial());
		String terminal_way = AppContext.getInstance().getConfig()
				.getString("terminal_way");
		// terminal_way is set only when the config value is non-empty.
		if (!TextUtils.isEmpty(terminal_way)) {
			packet.setValue("terminal_way", terminal_way);
		}
		Logger.log(RequestHelper.class,
				"SystemNO:" + packet.getSystemNo());
		Logger.log(RequestHelper.class,
				"SubSystemNO:" + packet.getSubSystemNo());
		Logger.log(RequestHelper.class, "FunctionId:" + packet.getFunctionId());
		// Goes through dispatch, so it returns 0 when the request is parked.
		return ConnectionManager.sendRequest(packet, handler,
				false);
	}

	/**
	 * 如果参数的键和值都不为空，则进行设置
	 */
	private static void putIfNotEmpty(
			BizPacket packet, String key,
			String value) {
		// A null or empty value leaves any existing value in the packet unchanged.
		if (!StringUtils.isEmpty(value) && !StringUtils.isEmpty(key)) {
			packet.setValue(key, value);
		}
	}

	/**
	 * 发送保持连接的请求
	 */
	public static void sendKeepAlive(Handler handler) {
		KeepAlivePacket req = new KeepAlivePacket();
		ConnectionManager.send(req, handler);
	}

}
