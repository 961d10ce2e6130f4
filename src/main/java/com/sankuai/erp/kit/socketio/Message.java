/*
 * Carries one socket message: the target device group as its ChannelEnum wire string, whether the
 * sender receives it too, an internal message type, a string payload and the sender's device id.
 * GsonMessageCodec maps these field names directly to JSON keys. @Keep stops the Android shrinker
 * from removing or renaming the class, which that reflection relies on. JsonMessageCodec.decode
 * builds its result with the no-arg constructor before filling it.
 */
package com.sankuai.erp.kit.socketio;

import android.support.annotation.Keep;

/**
 * 消息实体
 */
@Keep
public class Message {
    /**
     * 目标通道类型
     * see {@link com.sankuai.erp.kit.socketio.ChannelEnum}
     */
    private String targetType;
    /**
     * 是否包括自己
     */
    private boolean includeSelf;
    /**
     * 消息分类，内部通讯协议
     */
    private String msgType;
    /**
     * 实际发送数据
     */
    private String data;
    /**
     * 发送数据者的deviceId
     */
    private String deviceId;

    public Message(String targetType, boolean includeSelf) {
        this.targetType = targetType;
        this.includeSelf = includeSelf;
    }

    public Message() {
        super();
    }

    /**
     * @param targetType  设备类型
     * @param includeSelf 是否包括自己
     * @return 消息实体类
     */
    public static Message obtain(ChannelEnum targetType, boolean includeSelf) {
        // Stores the enum's wire string, so ChannelEnum.WAITER_APP becomes "WAITER_APP"; msgType,
        // data and deviceId start null.
        return new Message(targetType.getType(), includeSelf);
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public boolean isIncludeSelf() {
        return includeSelf;
    }

    public void setIncludeSelf(boolean includeSelf) {
        this.includeSelf = includeSelf;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "Message{" +
                "targetType='" + targetType + '\'' +
                ", includeSelf=" + includeSelf +
                ", msgType='" + msgType + '\'' +
                ", data='" + data + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
