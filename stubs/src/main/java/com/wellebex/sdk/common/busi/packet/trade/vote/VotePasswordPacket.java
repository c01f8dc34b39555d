/* Stand-in for the trading SDK (not available): the vote-password service request and reply (function 302), see BizPacket. */
package com.wellebex.sdk.common.busi.packet.trade.vote;

import com.wellebex.sdk.comm.impl.biz.BizPacket;
import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.net.event.ResponseEvent;

public class VotePasswordPacket extends TradePacket {

    public VotePasswordPacket() {
        super(103, 302);
    }

    public VotePasswordPacket(byte[] data) {
        super(data);
    }

    public void setStockCode(String value) {
        setValue("stock_code", value);
    }

    public void setExchangeType(String value) {
        setValue("exchange_type", value);
    }

    public void setStockAccount(String value) {
        setValue("stock_account", value);
    }

    public void setBusinessType(String value) {
        setValue("business_type", value);
    }

    public void setEntrustAmount(String value) {
        setValue("entrust_amount", value);
    }

    public void setEntrustProp(String value) {
        setValue("entrust_prop", value);
    }

    public void setCheckCode(String value) {
        setValue("check_code", value);
    }

    /** "0" when the request succeeded, as getErrorNo. */
    public String getResultCode() {
        return getErrorNo();
    }

    @Override
    public Object createReplyEvent(int requestId, int returnCode, BizPacket reply) {
        return new ResponseEvent(requestId, returnCode, reply);
    }
}
