// Stand-in for the Landi terminal SDK (com.landicorp.android.eptapi), written from its callers.
package com.landicorp.android.eptapi.listener;

import android.os.Parcel;

import com.landicorp.android.eptapi.utils.ListenerHost;

/**
 * A listener for events of a terminal device (e.g. a card found).
 */
public abstract class CardListener {

    private final ListenerHost host;
    private String deviceName;

    public CardListener() {
        this(null);
    }

    public CardListener(ListenerHost host) {
        this.host = host;
    }

    public ListenerHost getHost() {
        return host;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    protected abstract void handleEvent(Parcel data);

    public abstract void cancel();

    public abstract int getEventId();
}
