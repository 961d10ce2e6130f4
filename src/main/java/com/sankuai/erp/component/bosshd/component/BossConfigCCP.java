/*
 * Init route that logs the call and then initialises AppUtils and BossHdManager, in that order,
 * both with the application context. The request body is ignored, and resultCallback is never
 * invoked, even if initialisation throws.
 */
package com.sankuai.erp.component.bosshd.component;

import android.content.Context;

import com.sankuai.erp.component.bosshd.BossHdManager;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.sdk.logger.SdkLog;

/**
 * 对boss HD进行初始化
 */
@Route(group = HostInfo.BOSSHD_GROUP_COMPONENT, name = HostInfo.BOSSHD_PATH_INIT)
public class BossConfigCCP implements CallableComponent {
    private final String TAG = BossConfigCCP.class.getSimpleName();

    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback resultCallback, Formatter2 formatter2) {
        SdkLog.info(TAG, "receive init call");
        // The application context is passed rather than the caller's context, and AppUtils is set
        // up before the manager.
        AppUtils.init(context.getApplicationContext());
        BossHdManager.getInstance().initialize(context.getApplicationContext());
    }
}
