/*
 * A callback told true or false each time the direct connection succeeds or fails.
 */
package com.wellebex.winner.network;

/**
 * 网络连接状态的监听者。
 */
public interface NetworkListener {

	void onConnectionChanged(boolean connected);
}
