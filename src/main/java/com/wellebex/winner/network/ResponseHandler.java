/*
 * Runs on the given looper and re-sends each message it receives to the target handler.
 */
package com.wellebex.winner.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把连接上收到的应答转交给请求方的handler。
 */
final class ResponseHandler extends Handler {

	private final Handler target;

	ResponseHandler(Handler target, Looper looper) {
		super(looper);
		this.target = target;
	}

	@Override
	public void handleMessage(Message msg) {
		// A new message is built because the received one is recycled once handleMessage returns;
		// only what and obj are copied, so arg1, arg2 and data are dropped.
		target.sendMessage(Message.obtain(target, msg.what, msg.obj));
	}
}
