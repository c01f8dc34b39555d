package com.wellebex.winner.trade.query;

import com.wellebex.sdk.common.event.data.ResponseEvent;
import com.wellebex.sdk.common.packet.trade.otc.OtcTradePacket;

/**
 * 保存查询应答并刷新绑定的列表。
 */
public interface QueryResultManager {

    /** 最近一次应答的数据包，行号与列表的行号一致 */
    OtcTradePacket getResultPacket();

    void setResponse(ResponseEvent event);
}
