/* Stand-in for the trading SDK (not available): the listeners told of every reply. */
package com.wellebex.sdk.comm.impl.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventCenter {

    private static final List<NetworkEventListener> listeners = new CopyOnWriteArrayList<>();

    private EventCenter() {
    }

    public static void register(NetworkEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(NetworkEventListener listener) {
        listeners.remove(listener);
    }

    public static void fire(Object event) {
        for (NetworkEventListener listener : listeners) {
            listener.onNetworkEvent(event);
        }
    }
}
