/* Stand-in for the trading SDK (not available): the reply event a connection posts. */
package com.wellebex.sdk.common.network.event;

import com.wellebex.comm.packet.message.response.NetResponse;
import com.wellebex.sdk.comm.impl.biz.BizPacket;
import com.wellebex.sdk.common.event.data.ResponseEvent;
import com.wellebex.sdk.common.net.event.NetEvent;

public class NetworkEvent implements NetResponse, ResponseEvent, NetEvent {

    private final int requestId;
    private final int returnCode;
    private final int functionId;
    private final String errorNo;
    private final String errorInfo;
    private final byte[] body;

    public NetworkEvent(int requestId, int returnCode, BizPacket reply) {
        this.requestId = requestId;
        this.returnCode = returnCode;
        this.functionId = reply.getFunctionId();
        this.errorNo = reply.getErrorNo();
        this.errorInfo = reply.getErrorInfo();
        this.body = reply.toBytes();
    }

    @Override
    public int getFunctionId() {
        return functionId;
    }

    @Override
    public int getRequestId() {
        return requestId;
    }

    @Override
    public int getEventId() {
        return requestId;
    }

    @Override
    public int getReturnCode() {
        return returnCode;
    }

    @Override
    public String getErrorNo() {
        return errorNo;
    }

    @Override
    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public byte[] getMessageBody() {
        return body;
    }

    @Override
    public byte[] getData() {
        return body;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public byte[] getContent() {
        return body;
    }
}
