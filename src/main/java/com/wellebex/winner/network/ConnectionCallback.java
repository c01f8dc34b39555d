/*
 * Receives the open result of the balanced connection set up in
 * ConnectionManager.initBalancedConnection and updates ConnectionManager's shared static fields.
 * On success it sets the connected flag, sends one packet when trade sessions exist, then sends
 * the single request that dispatch parked while the connection was opening. On failure it discards
 * the parked request.
 */
package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.sdk.comm.api.connection.ConnectionStateListener;
import com.wellebex.sdk.comm.impl.biz.BizPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.util.Logger;

/**
 * 连接轮询交易服务器后，调用这个类的接口。
 * 
 */
final class ConnectionCallback implements
		ConnectionStateListener {
	@Override
	public final void onConnected() {
		// Set first, so this packet is sent at once and the request queued in the pending slot
		// is sent just below.
		ConnectionManager.connected = true;
		// This packet goes through sendRequest and dispatch, which now sees connected as true and
		// sends it straight over the balanced connection.
		if (AppContext.getInstance().getTradeManager().getSessions()
				.size() > 0) {
			Handler handler = new Handler(AppContext.getInstance().getContext()
					.getMainLooper());
			BizPacket packet = new BizPacket(104, 233);
			ConnectionManager.sendRequest(packet, handler, false);
		}
		
		if (ConnectionManager.pendingRequest != null) {
			// Wraps the caller's handler in a ResponseHandler on the same looper, just as dispatch
			// does for requests sent after the connection is ready.
			ConnectionManager.pendingHandler = new ResponseHandler(
					ConnectionManager.pendingHandler,
					ConnectionManager.pendingHandler.getLooper());
			ConnectionManager.balancedConnection.send(
					ConnectionManager.pendingRequest,
					ConnectionManager.pendingHandler);
			// Cleared after sending so a later onConnected does not send the same request again.
			ConnectionManager.pendingRequest = null;
		}
	}

	@Override
	public final void onConnectFailed() {
		Logger.log("----------->建立交易连接失败");
		// The flag is set here too, so later dispatch calls take the send branch instead of
		// parking. The parked request is dropped, and its handler gets no reply from this path.
		ConnectionManager.connected = true;
		ConnectionManager.pendingRequest = null;
		ConnectionManager.pendingHandler = null;
	}
}
