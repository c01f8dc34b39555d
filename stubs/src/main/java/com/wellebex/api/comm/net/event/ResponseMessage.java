/*
 * Stand-in for the trading SDK (not available): the reply event that a connection posts to a
 * Handler as Message.obj. NetworkEvent is the one class behind it and its other names.
 */
package com.wellebex.api.comm.net.event;

public interface ResponseMessage {

    int getFunctionId();

    /** The id that the send call returned for the request. */
    int getRequestId();

    int getEventId();

    /** 0 when the request succeeded, 1 when the server refused it, -1 when no server answered. */
    int getReturnCode();

    /** "0" when the request succeeded. */
    String getErrorNo();

    String getErrorInfo();

    /** The reply body, readable with a packet's byte[] constructor. */
    byte[] getMessageBody();

    byte[] getData();

    byte[] getBody();

    byte[] getContent();
}
