/*
 * Holds the current channel type and pushes it to AsyncLogWriter as the log tag on every change;
 * the enum overload forwards the channel's type.
 */
package com.sankuai.erp.platform.component.log;

/**
 * 日志所属的设备通道（主 POS / 副 POS 等，见 ChannelEnum 的 type），写入日志标签
 */
public final class LogChannelConfig {

    private static volatile String channelType = "";

    private LogChannelConfig() {
    }

    public static void setChannelType(String type) {
        // A null type is normalized to "", so getChannelType never returns null.
        channelType = type == null ? "" : type;
        AsyncLogWriter.setLogTag(channelType);
    }

    public static void setChannelType(com.sankuai.erp.platform.component.socketio.ChannelEnum channel) {
        setChannelType(channel == null ? null : channel.getType());
    }

    public static String getChannelType() {
        return channelType;
    }
}
