package com.wellebex.winner.trade.base;

/**
 * 场外（OTC）产品的适当性校验：确认书请求走5003功能组并带 businsys_type=6，
 * 风险揭示书签署后不再发送28043。
 */
public interface SpecialSuitabilityContract extends SuitabilityContract {
}
