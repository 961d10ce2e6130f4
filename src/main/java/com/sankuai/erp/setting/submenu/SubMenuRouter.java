/*
 * Sends an ActionCode to the component center as the body of a CCP request addressed to group
 * "submenu" and path "process". Both the fragment and the presenter dispatch through this single
 * static method.
 */
package com.sankuai.erp.setting.submenu;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

/**
 * 子菜单路由类
 */
public class SubMenuRouter {

    public static final String MODULE_NAME = "submenu";
    public static final String ACTION_NAME = "process";

    /**
     * 消息分发接口
     * @param action
     *  Action消息体
     */
    public static void dispatch(ActionCode action) {
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(MODULE_NAME)
                .setPath(ACTION_NAME)
                .setBody(action)
                .build();
        // The context and callback are both null, so the caller gets no result back from this
        // call.
        ComponentCenter.call(null, ccpData, null);
    }
}
