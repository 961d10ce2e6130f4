/*
 * Opens a boss HD page through the component center. callComponent wraps the path and data in a
 * BossHdJumpCCP.ProtocolBean, serializes it to JSON and calls the manager path of the boss HD
 * group, using the current activity, or the application when none is tracked, as the context.
 */
package com.sankuai.erp.cashier.bosshd;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.component.bosshd.component.BossHdJumpCCP;
import com.sankuai.erp.component.bosshd.component.HostInfo;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.domain.support.JsonUtils;

/**
 * 通过组件中心打开管家HD的页面（由BossHdJumpCCP按path跳转）
 */
public final class BossHdDispatchCCP {

    private BossHdDispatchCCP() {
    }

    public static void callComponent(String path) {
        // The one-argument form sends an empty string as data, not null.
        callComponent(path, "");
    }

    public static void callComponent(String path, String data) {
        BossHdJumpCCP.ProtocolBean protocolBean = new BossHdJumpCCP.ProtocolBean();
        protocolBean.path = path;
        protocolBean.data = data;
        ComponentCenter.call(PosApplication.getCurrentContext(), new CcpData.CcpDataBuilder()
                .setComponentGroup(HostInfo.BOSSHD_GROUP_COMPONENT)
                .setPath(HostInfo.BOSSHD_PATH_MANAGER)
                .setBody(JsonUtils.toJson(protocolBean))
                .build());
    }
}
