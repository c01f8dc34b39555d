/* Stand-in for the trading SDK (not available): the envelope sent on a connection. */
package com.wellebex.sdk.comm.api.packet;

import com.wellebex.sdk.comm.api.data.PacketData;
import com.wellebex.sdk.comm.impl.biz.BizPacket;

public interface NetPacket {

    int getPacketId();

    void setType(int type);

    int getType();

    void setFunctionId(int functionId);

    int getFunctionId();

    void setHeaderField(String key, String value);

    String getHeaderField(String key);

    void setBizPacket(BizPacket packet);

    void setData(PacketData data);

    /** The business packet or the data this envelope carries, or null. */
    BizPacket getPayload();

    void setBinary(boolean binary);

    void setSessionKey(String sessionKey);

    void setTimeout(String timeout);

    void setParam(String param);

    void setExtraParam(String key, String value);

    int getErrorNo();
}
