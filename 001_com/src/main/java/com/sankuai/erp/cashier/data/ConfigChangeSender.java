package com.sankuai.erp.cashier.data;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.domain.socketio.MessageEnum;
import com.sankuai.erp.kit.socketio.ChannelEnum;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.sdk.socketio.SocketManager;

public class ConfigChangeSender {

    /**
     * Broadcasts the config center's last modify time, as a string, tagged with this device's
     * uuid, over the given socket channel.
     */
    public static void sendMasterConfigChange(ChannelEnum channel) {
        Message message = Message.obtain(channel, true);
        message.setMsgType(MessageEnum.MASTER_CONFIG_CHANGE.getType());
        message.setData(String.valueOf(ConfigCenter.getModifyTime()));
        message.setDeviceId(BaseConfig.uuid);
        SocketManager.getInstance().send(message);
    }

}
