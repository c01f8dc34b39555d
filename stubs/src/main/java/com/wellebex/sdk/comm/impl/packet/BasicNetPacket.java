/* Stand-in for the trading SDK (not available): the envelope of one request on a connection. */
package com.wellebex.sdk.comm.impl.packet;

import com.wellebex.sdk.comm.api.data.PacketData;
import com.wellebex.sdk.comm.api.packet.NetPacket;
import com.wellebex.sdk.comm.impl.biz.BizPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BasicNetPacket implements NetPacket {

    private static final AtomicInteger ids = new AtomicInteger();

    private final int packetId = ids.incrementAndGet();
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> extraParams = new HashMap<>();
    private int type;
    private int functionId;
    private BizPacket payload;
    private boolean binary;
    private String sessionKey;
    private String timeout;
    private String param;
    private int errorNo;

    @Override
    public int getPacketId() {
        return packetId;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    @Override
    public int getFunctionId() {
        return payload != null ? payload.getFunctionId() : functionId;
    }

    @Override
    public void setHeaderField(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public String getHeaderField(String key) {
        return headers.get(key);
    }

    @Override
    public void setBizPacket(BizPacket packet) {
        payload = packet;
    }

    @Override
    public void setData(PacketData data) {
        payload = (BizPacket) data;
    }

    @Override
    public BizPacket getPayload() {
        return payload;
    }

    @Override
    public void setBinary(boolean binary) {
        this.binary = binary;
    }

    @Override
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    @Override
    public void setParam(String param) {
        this.param = param;
    }

    @Override
    public void setExtraParam(String key, String value) {
        extraParams.put(key, value);
    }

    @Override
    public int getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }
}
