/* Stand-in for the trading SDK (not available): a connection could not be used. */
package com.wellebex.sdk.comm.api.exception;

public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }
}
