/*
 * Forwards each pushed message to a Handler as what 0, with the raw bytes as obj and the subject
 * stored in the message's Bundle under "subject".
 */
package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.sdk.comm.api.connection.DataCallback;

/**
 * 把服务器推送的数据转交给handler：what 为0，obj 为数据，数据的主题在 getData() 的 "subject" 中。
 */
final class PushHandler implements DataCallback {

	private final Handler handler;

	PushHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onData(String subject, byte[] data) {
		// obtainMessage binds the message to this handler, so sendMessage delivers it on that
		// handler's thread.
		android.os.Message msg = handler.obtainMessage(0, data);
		msg.getData().putString("subject", subject);
		handler.sendMessage(msg);
	}
}
