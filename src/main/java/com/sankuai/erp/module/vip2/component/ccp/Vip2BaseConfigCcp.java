/*
 * Component-center entry for the vip2 base config. onCall initialises VipManager with the given
 * context, refreshes permissions, then may ask the vip component for its own base config. The
 * callback is never used.
 */
package com.sankuai.erp.module.vip2.component.ccp;

import android.content.Context;

import com.sankuai.erp.component.vip.util.VipManager;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.module.vip2.component.ComponentCallUtil;
import com.sankuai.erp.module.vip2.component.ComponentConstants;
import com.sankuai.erp.module.vip2.util.PermissionChecker;
import com.sankuai.erp.sdk.config.UserInfoManager;

/**
 * des:VIP2.0基础配置组件
 */
@Route(group = ComponentConstants.VIP2_COMPONENT_PACKAGE, name = ComponentConstants.VIP2_BASE_CONFIG_CCP)
public class Vip2BaseConfigCcp implements CallableComponent {

    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback callback, Formatter2 formatter2) {

        //会员Manager初始化
        VipManager.init(context);

        // VipManager.init runs first because the later ComponentCallUtil call reads
        // VipManager.getContext().
        PermissionChecker.refreshPermissions();

        ensureVipBaseConfig();

    }

    /**
     * Skips the vip component call when the user is on CRM version one.
     */
    private void ensureVipBaseConfig() {

        if (!UserInfoManager.getInstance().isCrmVersionOne()) {
            //调用会员组件的基础配置
            ComponentCallUtil.callVipBaseConfig();
        }

    }
}
