/* Stand-in for the trading SDK (not available): a payload that a NetPacket carries. */
package com.wellebex.sdk.comm.api.data;

public interface PacketData {
}
