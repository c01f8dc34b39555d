/* Stand-in for the trading SDK (not available): the reply event of the vote requests, whose error number is an int. */
package com.wellebex.sdk.common.net.event;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class ResponseEvent {

    private final int requestId;
    private final int functionId;
    private final int errorNo;
    private final String errorInfo;
    private final byte[] body;

    public ResponseEvent(int requestId, int returnCode, BizPacket reply) {
        this.requestId = requestId;
        this.functionId = reply.getFunctionId();
        int no;
        try {
            no = Integer.parseInt(reply.getErrorNo());
        } catch (NumberFormatException e) {
            no = returnCode != 0 ? returnCode : -1;
        }
        this.errorNo = no;
        this.errorInfo = reply.getErrorInfo();
        this.body = reply.toBytes();
    }

    /** The id that the send call returned for the request. */
    public int getRequestId() {
        return requestId;
    }

    public int getFunctionId() {
        return functionId;
    }

    /** 0 when the request succeeded. */
    public int getErrorNo() {
        return errorNo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** The reply body, readable with a packet's byte[] constructor. */
    public byte[] getMessageBody() {
        return body;
    }

    public byte[] getData() {
        return body;
    }
}
