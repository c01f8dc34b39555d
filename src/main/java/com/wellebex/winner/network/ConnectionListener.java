/*
 * Receives connect outcomes and publishes each result in ConnectionManager's shared static fields
 * under waitLock. It then wakes any thread waiting on that lock, and after that tells the network
 * listener.
 */
package com.wellebex.winner.network;

import com.wellebex.sdk.comm.api.connection.ConnectionStateListener;
import com.wellebex.winner.util.Logger;

/**
 * 直连通道的连接状态回调：记录连接结果并唤醒等待中的connect。
 */
final class ConnectionListener implements ConnectionStateListener {

	@Override
	public final void onConnected() {
		finish(true);
	}

	@Override
	public final void onConnectFailed() {
		Logger.log("----------->建立连接失败");
		finish(false);
	}

	private void finish(boolean result) {
		// connectResult and waiting are written under the lock before notifyAll, so a thread woken
		// on waitLock sees both values.
		synchronized (ConnectionManager.waitLock) {
			ConnectionManager.connectResult = result;
			ConnectionManager.waiting = false;
			ConnectionManager.waitLock.notifyAll();
		}
		// Called outside the lock, so a slow listener does not delay the woken threads.
		if (ConnectionManager.networkListener != null) {
			ConnectionManager.networkListener.onConnectionChanged(result);
		}
	}
}
