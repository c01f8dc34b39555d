/*
 * Turns each reply that reaches the main thread into an ordered series of overridable callbacks. A
 * message goes from handleMessage to handleResponse. That step drops anything that is not a
 * ResponseMessage and reports channel faults, then passes the message to
 * handleResponseMessage(Message). It calls the raw-reply hook first, then the message, success or
 * error callbacks, and always ends with onFinish.
 */
package com.wellebex.winner.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.api.comm.net.event.ResponseMessage;
import com.wellebex.comm.packet.message.response.NetResponse;
import com.wellebex.sdk.common.event.data.ResponseEvent;

/**
 * 应答的接收者：在主线程收到每个应答（Message.obj 为应答事件）并分派到各回调。
 * 通道故障（返回码小于0，没有得到服务器的应答）先回调 onNetworkError、onCancel。服务器的每个应答回调
 * onMessage；成功的（返回码为0、错误号为"0"）回调 onResponse，其余（含通道故障）回调 onError。
 * 最后回调 onFinish。子类覆盖其中需要的回调。
 */
public abstract class NetworkResponseListener extends Handler {

	public NetworkResponseListener() {
		// Bound to the main looper, so every callback runs on the UI thread whichever thread sends
		// the message.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		handleResponse(msg);
	}

	/** 收到一个应答 */
	public void handleResponse(Message msg) {
		if (!(msg.obj instanceof ResponseMessage)) {
			return;
		}
		if (((ResponseMessage) msg.obj).getReturnCode() < 0) {
			onNetworkError();
			onCancel();
		}
		handleResponseMessage(msg);
	}

	/** 以应答事件交给 handleResponseMessage */
	public void handleResponseEvent(ResponseEvent event) {
		// This path skips handleResponse, so no type check is made and onNetworkError and onCancel
		// are not called; the wrapped message has what 0.
		handleResponseMessage(obtainMessage(0, event));
	}

	public void handleResponseMessage(Message msg) {
		ResponseMessage response = (ResponseMessage) msg.obj;
		handleResponseMessage(response);
		// A negative return code means the server never answered, so onMessage is skipped and the
		// reply can never count as a success.
		boolean answered = response.getReturnCode() >= 0;
		if (answered) {
			onMessage(msg);
		}
		// Example: return code 0 with error number "0" gives onMessage, onResponse, onFinish; a
		// negative return code gives the three onError calls, then onFinish.
		if (answered && "0".equals(response.getErrorNo())) {
			onResponse(msg);
		} else {
			// The three onError overloads always run together and in this order; only the
			// NetResponse one acts by default.
			onError((NetResponse) response);
			onError((ResponseEvent) response);
			onError();
		}
		onFinish();
	}

	public void handleResponseMessage(ResponseMessage response) {
	}

	/** 服务器的应答，成功或失败 */
	public void onMessage(Message msg) {
	}

	/** 成功的应答 */
	public void onResponse(Message msg) {
	}

	/** 失败的应答：提示错误信息 */
	public void onError(NetResponse response) {
		CommonUtils.showToast(response.getErrorInfo());
	}

	/** 失败的应答 */
	public void onError(ResponseEvent event) {
	}

	public void onError() {
	}

	/** 通道故障 */
	public void onNetworkError() {
	}

	public void onCancel() {
	}

	/** 一个应答处理完毕 */
	public void onFinish() {
	}

	/** 失败的应答（错误号为整数的投票应答） */
	protected void handleError(com.wellebex.sdk.common.net.event.ResponseEvent event) {
	}
}
