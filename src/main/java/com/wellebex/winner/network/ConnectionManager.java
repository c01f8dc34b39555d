/*
 * Keeps two process-wide static connections and routes packets over them. The main connection is
 * created lazily by the send overloads and by connect. The balanced connection is used by
 * sendRequest and sendRequestWithParam through dispatch, which parks one request while the
 * connection opens; ConnectionCallback sends that request once onConnected sets the connected
 * flag. connect blocks its caller on waitLock while waiting is set, then returns connectResult.
 * disconnect and resetConnection clear the static state, so the next send opens the connections
 * again.
 */
package com.wellebex.winner.network;

import android.os.Handler;
import android.widget.Toast;

import com.wellebex.sdk.comm.api.connection.DataCallback;
import com.wellebex.sdk.comm.api.connection.NetConnection;
import com.wellebex.sdk.comm.api.data.PacketData;
import com.wellebex.sdk.comm.api.exception.NetworkException;
import com.wellebex.sdk.comm.api.packet.NetPacket;
import com.wellebex.sdk.comm.impl.biz.BizPacket;
import com.wellebex.sdk.comm.impl.biz.system.InitPacket;
import com.wellebex.sdk.comm.impl.config.ConnectionConfig;
import com.wellebex.sdk.comm.impl.config.NetworkSettings;
import com.wellebex.sdk.comm.impl.config.ServerAddress;
import com.wellebex.sdk.comm.impl.connection.ConnectionFactory;
import com.wellebex.sdk.comm.impl.event.EventCenter;
import com.wellebex.sdk.comm.impl.event.NetworkEventListener;
import com.wellebex.sdk.comm.impl.packet.BasicNetPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.util.Logger;
import com.wellebex.winner.util.ServerListManager;
import com.wellebex.winner.util.StringUtils;

import java.util.List;

/**
 * 连接管理类，主要提供建立、使用远程连接的一组API。
 * 
 */
public class ConnectionManager {

	/**
	 * Returns null until send or connect has created the main connection.
	 */
	public static String getSessionId() {
		return mainConnection != null ? mainConnection.getSessionId() : null;
	}

	/**
	 * Created by send or connect; disconnect closes it and sets it to null.
	 */
	static NetConnection mainConnection = null;
	// 由轮询交易使用
	static NetConnection balancedConnection = null;
	// 标记轮询交易连接的建立尝试是否已结束
	static boolean connected = false;
	// 连接结果
	static boolean connectResult = false;
	// 存在轮询交易请求
	static NetPacket pendingRequest;
	// 存在轮询交易回掉记录
	static Handler pendingHandler;
	static NetworkListener networkListener;

	/**
	 * Reset to 0 by each connect and passed to mainConnection.connect as its second argument.
	 */
	static int retryCount;
	/**
	 * Set true at the start of connect; connect waits on waitLock only if this is still true once
	 * it holds the lock.
	 */
	static boolean waiting;
	/**
	 * Zero-length array used only as the monitor that connect waits on.
	 */
	static byte[] waitLock = new byte[0];

	/**
	 * 关闭所有通道
	 */
	public static void disconnect() {
		if (mainConnection != null) {
			mainConnection.close();
		}
		mainConnection = null;
		// Also tears down the balanced channel and drops any parked request.
		resetConnection();
	}

	public static void resetConnection() {
		if (balancedConnection != null) {
			balancedConnection.close();
		}
		balancedConnection = null;
		// With the flag cleared, the next dispatch parks its request and opens a new balanced
		// connection.
		connected = false;
		pendingRequest = null;
		pendingHandler = null;
		Logger.log("---------->isSslOn == false");
	}

	/**
	 * 初始化轮询交易通道
	 */
	public static void initBalancedConnection() {
		// Does nothing while a balanced connection exists, so setup runs once per reset.
		if (balancedConnection == null) {
			balancedConnection = ConnectionFactory.createBalancedConnection();
			ConnectionConfig connParams = new ConnectionConfig();
			connParams.setOptions(NetworkSettings
					.getInstance().getOptions());
			balancedConnection.setConfig(connParams);
			// The config flag picks the server source: the ServerListManager list with balancing
			// on, or the NetworkSettings servers with balancing off.
			if (AppContext.getInstance().getConfig()
					.getBoolean("site_use_load_balance_protocol")) {
				// 使用轮询交易
				List<ServerAddress> hosts = ServerListManager
						.getInstance().getServers();
				// 轮询交易服务器地址有误
				if (hosts == null || hosts.size() == 0) {
					Toast.makeText(
							NetworkSettings.getInstance().getContext(),
							"交易服务器地址有误！", Toast.LENGTH_LONG).show();
					// Dropped, so the next dispatch tries again.
					balancedConnection = null;
					return;
				}
				balancedConnection.setBalanceServers(hosts);
				balancedConnection.setUseBalance(true);
			} else {
				// 不用轮询交易
				balancedConnection.setServers(NetworkSettings.getInstance()
						.getServers());
				balancedConnection.setUseBalance(false);
			}
			// Set before open, so this open's result reaches ConnectionCallback.
			balancedConnection.setStateListener(new ConnectionCallback());
			try {
				balancedConnection.setType(3);
				balancedConnection.open();
			} catch (NetworkException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 直连单次发送请求
	 */
	public static int send(NetPacket packet,
			Handler handler) {
		// Lazily creates the main connection on first use. Unlike connect, it attaches no state
		// listener.
		if (mainConnection == null) {
			mainConnection = ConnectionFactory.createConnection();
			ConnectionConfig connParams = new ConnectionConfig();
			connParams.setOptions(NetworkSettings
					.getInstance().getOptions());
			mainConnection.setConfig(connParams);
			
			try {
				mainConnection.setType(1);
				mainConnection.open();
			} catch (NetworkException e) {
				e.printStackTrace();
			}
		}
		// Returns the id read from the packet after it has been handed to the connection.
		mainConnection.send(packet, handler);
		return packet.getPacketId();
	}

	/**
	 * 根据业务请求构造基本数据包，然后进行发送
	 * 
	 * @param packet
	 *            业务请求
	 * @param handler
	 *            回调函数的handler
	 */
	public static int sendRequest(BizPacket packet,
			Handler handler, boolean binarySend) {
		NetPacket basePacket = new BasicNetPacket();
		basePacket.setBizPacket(packet);
		basePacket.setBinary(binarySend);
		// The session key is attached only after setSessionKey has stored a non-empty value.
		if (!StringUtils.isEmpty(sessionKey)) {
			basePacket.setSessionKey(sessionKey);
		}
		basePacket.setTimeout(AppContext.getInstance().getConfig()
				.getValue("network_ssl_timeout"));
		return dispatch(basePacket, handler);
	}

	public static int sendRequestWithParam(
			BizPacket packet, Handler handler,
			boolean binarySend, String param) {
		NetPacket basePacket = new BasicNetPacket();
		basePacket.setBizPacket(packet);
		// A blank param is skipped; for example "  " trims to "" and is not set.
		if (param != null && !param.trim().equals("")) {
			basePacket.setParam(param);
		}
		basePacket.setBinary(binarySend);
		basePacket.setTimeout(AppContext.getInstance().getConfig()
				.getValue("network_ssl_timeout"));
		return dispatch(basePacket, handler);
	}

	/**
	 * 轮询交易连接尚未就绪时先建立连接并暂存请求，否则经轮询交易连接发送。
	 */
	private static int dispatch(NetPacket packet, Handler handler) {
		int ret = 0;
		// Until connected is set, this returns 0 rather than a packet id. Each call overwrites the
		// parked request, so if requests A and then B arrive before the connection opens, only B
		// is sent.
		if (!connected) {
			initBalancedConnection();
			pendingRequest = packet;
			pendingHandler = handler;
		} else {
			// handler must be non-null here because getLooper is called on it.
			ResponseHandler proxyHandler = new ResponseHandler(handler,
					handler.getLooper());
			// Recreates the balanced connection if it was dropped while the flag stayed set.
			if (balancedConnection == null) {
				initBalancedConnection();
			}
			balancedConnection.send(packet, proxyHandler);
			ret = packet.getPacketId();
		}

		return ret;
	}

	/**
	 * 直接发送一个数据包
	 */
	public static int send(PacketData examData,
			Handler handler) {
		NetPacket packet = new BasicNetPacket();
		packet.setData(examData);
		// Sent over the main connection, not the balanced one.
		return send(packet, handler);
	}

	public static int sendPacketWithParams(
			PacketData examData,
			Handler handler, String key, String value) {
		NetPacket packet = new BasicNetPacket();
		packet.setExtraParam(key, value);
		packet.setData(examData);
		return send(packet, handler);
	}

	public static int sendSubscribe(DataCallback callback,
			String subject, Handler handler) {
		NetPacket packet = new BasicNetPacket();
		// Subscribe and cancel build the same packet type and function id. Subscribe tags it
		// through RequestHelper.sendWithCallback; cancel sets a different header field and
		// attaches the callback directly.
		packet.setType(109);
		packet.setFunctionId(2561);
		if (callback != null) {
			// Only tags the packet and installs the callback; the send happens on the next line.
			RequestHelper.sendWithCallback(packet, subject, callback);
		}
		return send(packet, handler);
	}

	public static int sendCancel(DataCallback callback, String subject,
			Handler handler) {
		NetPacket packet = new BasicNetPacket();
		packet.setType(109);
		packet.setFunctionId(2561);
		if (callback != null) {
			packet.setHeaderField("205", subject);
			attachCallback(callback);
		}
		return send(packet, handler);
	}

	/**
	 * Same steps as send(PacketData, Handler).
	 */
	public static int sendAsync(PacketData examData,
			Handler handler) {
		NetPacket packet = new BasicNetPacket();
		packet.setData(examData);
		return send(packet, handler);
	}

	/**
	 * Same steps as send(PacketData, Handler).
	 */
	public static int sendData(PacketData examData,
			Handler handler) {
		NetPacket packet = new BasicNetPacket();
		packet.setData(examData);
		return send(packet, handler);
	}

	/**
	 * 连接服务器，阻塞直到得到连接结果.
	 * 
	 * @param connectStr
	 *            以逗号分隔的服务器地址
	 * @param type
	 *            连接的类型
	 */
	public static boolean connect(String connectStr, int type) {
		waiting = true;
		if (connectStr != null && connectStr.length() > 0) {
			Logger.log("Connction", connectStr);
			String[] hosts = connectStr.split(",");
			if (NetworkSettings.getInstance()
					.getServers().size() == 0) {
				for (int i = 0; i < hosts.length; i++) {
					ServerAddress host = new ServerAddress(
							hosts[i]);
					host.initialize();
					host.setOption(StringUtils.getServerOption());
					host.setAuthCode("111111");
					host.setFlag(StringUtils.getServerFlag());
					NetworkSettings
							.getInstance()
							.addServer(host);
				}
			}
			retryCount = 0;
			if (mainConnection == null) {
				mainConnection = ConnectionFactory.createConnection();
				ConnectionConfig connParams = new ConnectionConfig();
				connParams.setOptions(NetworkSettings
						.getInstance().getOptions());
				mainConnection.setConfig(connParams);
				// Only here does the main connection get a ConnectionListener.
				mainConnection.setStateListener(new ConnectionListener());
			}

			try {
				mainConnection.connect(type, retryCount);
			} catch (NetworkException e) {
				e.printStackTrace();
			}

			// 阻塞
			synchronized (waitLock) {
				// Checked while holding the lock, so a clear made after this point is seen and the
				// wait is skipped.
				if (waiting) {
					try {
						waitLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// A null or empty connectStr skips all steps and returns the previous connectResult, with
		// waiting left true.
		return connectResult;
	}

	public static void attachCallback(DataCallback callback) {
		// Requires an existing main connection. Clearing first leaves only the new callback
		// registered.
		mainConnection.clearCallbacks();
		mainConnection.setCallback(callback);
	}

	public static void setNetworkListener(NetworkListener listener) {
		networkListener = listener;
	}

	public static void registerListener(NetworkEventListener listener) {
		EventCenter.register(listener);
	}

	public static void unregisterListener(NetworkEventListener listener) {
		// A null listener is ignored here, but register passes it straight to EventCenter.
		if (listener != null) {
			EventCenter.unregister(listener);
		}
	}

	public static void sendInit(Handler handler) {
		send(new InitPacket(), handler);
	}

	public static boolean isSuccess(NetPacket response) {
		// An error number of 0 counts as success; any other value counts as failure.
		return response.getErrorNo() == 0;
	}

	public static int getTotalTraffic() {
		// A connection that does not exist adds 0 to the total.
		int traffic = 0;
		if (mainConnection != null) {
			traffic += mainConnection.getTraffic();
		}
		if (balancedConnection != null) {
			traffic += balancedConnection.getTraffic();
		}
		return traffic;
	}

	public static void resetTraffic() {
		if (mainConnection != null) {
			mainConnection.resetTraffic();
		}
		if (balancedConnection != null) {
			balancedConnection.resetTraffic();
		}
	}

	/**
	 * Read only by sendRequest.
	 */
	private static String sessionKey;

	public static void setSessionKey(String sessionKey) {
		ConnectionManager.sessionKey = sessionKey;
	}

	private static DataCallback pushCallback;

	public static void startPush(Handler handler) {
		// Double-checked creation: the first handler passed in builds the PushHandler, and later
		// calls reuse it and ignore their handler. It is attached again on every call, so the main
		// connection must exist.
		if (pushCallback == null) {
			synchronized (ConnectionManager.class) {
				if (pushCallback == null) {
					pushCallback = new PushHandler(handler);
				}
			}
		}

		mainConnection.setPushCallback(pushCallback);
	}
}
