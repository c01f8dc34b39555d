package com.wellebex.winner.trade.query;

/**
 * 查询需要数据时被调用，由它发送查询请求。
 */
public interface QueryListener {

    void onQuery();
}
