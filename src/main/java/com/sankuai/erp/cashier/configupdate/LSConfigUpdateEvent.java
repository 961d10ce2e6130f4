/*
 * Event registered under the framework package and the config-update key from
 * ThriftResponseConverter. Handling it logs the payload and calls
 * ConfigUpdateHelper.loadAllConfig.
 */
package com.sankuai.erp.cashier.configupdate;

import com.sankuai.erp.componentcenter.api.CCPEvent;
import com.sankuai.erp.framework.util.ThriftResponseConverter;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 本地服务返回"配置已更新"（91005）时由框架发出，收到后重新拉取全部配置
 */
public class LSConfigUpdateEvent extends CCPEvent {
    private static final String TAG = "config_update_LSConfigUpdateEvent";

    public LSConfigUpdateEvent() {
        super(ThriftResponseConverter.FRAMEWORK_PACKAGE, ThriftResponseConverter.CONFIG_UPDATE_KEY);
    }

    @Override
    protected void handle(String name, Object args) {
        Logger2.trace(TAG, "收到LS配置更新通知：" + args);
        // The reload ignores name and args, so every delivery triggers the same call.
        ConfigUpdateHelper.loadAllConfig();
    }
}
