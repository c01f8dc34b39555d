package com.wellebex.winner.network;

/**
 * 交易请求的发送，同 TradeNetworkSender。
 */
public class RequestSender extends TradeNetworkSender {
}
