package com.sankuai.erp.cashier.data;

import com.sankuai.erp.cashier.configupdate.ConfigPushUpdateTO;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.domain.socketio.MessageEnum;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.kit.socketio.ChannelEnum;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.sdk.socketio.SocketManager;

public class ConfigChangeSender {

    /**
     * Broadcasts the config center's last modify time, as the version of a config update without a
     * module (the whole config), tagged with this device's uuid, over the given socket channel.
     */
    public static void sendMasterConfigChange(ChannelEnum channel) {
        Message message = Message.obtain(channel, true);
        message.setMsgType(MessageEnum.MASTER_CONFIG_CHANGE.getType());
        ConfigPushUpdateTO update = new ConfigPushUpdateTO();
        update.setVersion(ConfigCenter.getModifyTime());
        message.setData(GsonUtils.toJson(update));
        message.setDeviceId(BaseConfig.uuid);
        SocketManager.getInstance().send(message);
    }

}
