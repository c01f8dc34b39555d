/*
 * Sends cancel requests for one market's orders. The constructor loads the list config once.
 * Responses with function id 7768 replace `dataset` before the base class handles them.
 * `sendCancel` then reads the chosen row of that dataset to build a withdraw packet, so a 7768
 * response must have filled `dataset` before any cancel is sent.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import android.os.Handler;

import com.wellebex.sdk.common.biz.packet.trade.TradeDataPacket;
import com.wellebex.sdk.common.biz.packet.trade.connect.StockConnectWithdrawPacket;
import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.util.TradeDataFactory;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trade.bus.stock.StockCancelPage;
import com.wellebex.winner.trade.model.TradeResult;

/**
 * 撤单处理
 */
public final class SHStockCancelPage extends StockCancelPage {
	public SHStockCancelPage() {
		listConfig = TradeDataFactory.getConfig("1-21-58-3");
	}

	@Override
	public final TradeResult handleResponse(NetworkEvent msg) {
        // Only this function id rebuilds `dataset`; every other response reaches the superclass
        // with the previous dataset left as it was.
        if(7768 == msg.getFunctionId()){
            dataset = new TradeDataPacket(msg.getData());
        }
	    return super.handleResponse(msg);
    }

	@Override
	public final void sendCancel(int index, Handler callback){
        StockConnectWithdrawPacket packet = new StockConnectWithdrawPacket();
        packet.setExchangeType("S");
        // Moves the dataset cursor so the following `getField` calls read the row the user picked.
        dataset.setIndex(index);

        String entrustNo = dataset.getField("entrust_no");
        packet.setField("stock_account", dataset.getField("stock_account"));
        packet.setEntrustNo(entrustNo);

        packet.setEntrustNo(dataset.getField("entrust_no"));
        TradeNetworkSender.send(packet, callback);
    }
}
