/*
 * Carries one network status change as a Parcelable value: the network type, the domain in use,
 * the kind of change and a disconnect count. Setters fill it, writeToParcel flattens the four
 * fields, and CREATOR rebuilds a copy through the Parcel constructor.
 */
package com.sankuai.erp.setting.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

/**
 *    网络状态变换事件
 */
@NoProGuard
public class NetworkChangedEvent implements Parcelable {
    public final static String TAG = "NetworkChangedEvent";
    /**
     * The change codes are plain ints; nothing in this class checks that changedType holds one of
     * them.
     */
    public static final int CHANGE_TO_CONNECT = 10;            //改变为连接状态
    public static final int CHANGE_TO_DISCONNECT = 20;         //改变为断开连接
    public static final int CHANGE_TO_DISCONNECT_DELAY = 30;   //延迟断开连接
    public static final int FIRST_TIME_CONNECT = 40;       //首次连接
    public static final int FIRST_TIME_DISCONNECT = 50;       //首次断开
    private int networkType;       //网络类型
    private String currentDomain;  //当前使用的域名
    private int changedType;       //变化类型
    /**
     * Read and written through getDisConnectDelay and setDisConnectDelay.
     */
    private int disconnectDays;        //断开连接的天数
    public NetworkChangedEvent() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them: networkType, currentDomain,
     * changedType, disconnectDays. A new field must go in the same place in both methods.
     */
    protected NetworkChangedEvent(Parcel in) {

        networkType = in.readInt();
        currentDomain = in.readString();
        changedType = in.readInt();
        disconnectDays = in.readInt();

    }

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
    public void setDisConnectDelay(int disConnectDelay){
        this.disconnectDays = disConnectDelay;
    }
    public int getDisConnectDelay(){
        return disconnectDays;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(networkType);
        // currentDomain may be null; Parcel.writeString and readString carry a null through
        // unchanged.
        dest.writeString(currentDomain);
        dest.writeInt(changedType);
        dest.writeInt(disconnectDays);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android unparcels this class through a public static field named CREATOR. Because the
     * Creator type here is raw, createFromParcel and newArray return Object. Each one hands off to
     * a typed helper that builds the event, or an array of size null slots.
     */
    public static final Parcelable.Creator<NetworkChangedEvent> CREATOR = new Parcelable.Creator() {
        public NetworkChangedEvent readEvent(Parcel parcel) {
            return new NetworkChangedEvent(parcel);
        }

        public NetworkChangedEvent[] newEventArray(int size) {
            return new NetworkChangedEvent[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readEvent(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newEventArray(size);
        }
    };
}
