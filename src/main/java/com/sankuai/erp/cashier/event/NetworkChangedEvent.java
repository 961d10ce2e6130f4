/*
 * Describes a network state change as a Parcelable, so it can travel in an Intent, Bundle or
 * Binder call. A sender fills it through the setters, writeToParcel flattens the four fields, and
 * CREATOR rebuilds a new instance with the same values through the Parcel constructor.
 */
package com.sankuai.erp.cashier.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

/**
 * 网络通信状态变化事件
 */
@NoProGuard
public class NetworkChangedEvent implements Parcelable{
    public static final String TAG = "NetworkChangedEvent";

    /**
     * The change codes are plain ints stored in changedType; nothing here checks that a stored
     * value is one of them.
     */
    public static final int CHANGE_TO_CONNECT = 10;

    public static final int CHANGE_TO_DISCONNECT = 20;

    public static final int CHANGE_TO_DISCONNECT_DELAY = 30;

    public static final int FIRST_TIME_CONNECT = 40;

    public static final int FIRST_TIME_DISCONNECT = 50;

    /**
     * 网络类型
     */
    private int networkType;

    private String currentDomain;

    /**
     * Holds one of the CHANGE_TO_* or FIRST_TIME_* codes above.
     */
    private int changedType;

    /**
     * Stays 0 unless setDisConnectDelay is called; its accessors are named differently from the
     * field.
     */
    private int disconnectDays;

    /**
     * @return 网络类型
     */
    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getCurrentDomain() {
        return currentDomain;
    }

    public void setCurrentDomain(String currentDomain) {
        this.currentDomain = currentDomain;
    }

    public int getChangedType() {
        return changedType;
    }

    public void setChangedType(int changedType) {
        this.changedType = changedType;
    }

    /**
     * The value is in days. It is written to the Parcel after changedType.
     */
    public void setDisConnectDelay(int days) {
        this.disconnectDays = days;
    }

    public int getDisConnectDelay() {
        return this.disconnectDays;
    }

    public NetworkChangedEvent() {
    }

    /**
     * Reads networkType, currentDomain, changedType and disconnectDays in the same order they are
     * written.
     */
    protected NetworkChangedEvent(Parcel in) {
        networkType = in.readInt();
        // readString returns null for a null written by writeString, so a missing domain survives
        // the round trip.
        currentDomain = in.readString();
        changedType = in.readInt();
        disconnectDays = in.readInt();
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序需与读取顺序一致
        dest.writeInt(networkType);
        dest.writeString(currentDomain);
        dest.writeInt(changedType);
        dest.writeInt(disconnectDays);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named exactly so.
     */
    public static final Creator<NetworkChangedEvent> CREATOR = new Creator<NetworkChangedEvent>() {
        @Override
        public NetworkChangedEvent createFromParcel(Parcel in) {
            return new NetworkChangedEvent(in);
        }

        // Lets a Parcel build typed arrays of this event.
        @Override
        public NetworkChangedEvent[] newArray(int size) {
            return new NetworkChangedEvent[size];
        }
    };
}
