/*
 * Routed component variant that expects the call body to already be a BossSyncThriftPosBean object
 * rather than text. It checks that action, module and config are all present, then forwards only
 * module and config to ConfigUpdateHelper.notifyLsUpdateByConfig with the caller's callback;
 * action is only logged. Every rejection logs an error, passes a message to
 * ConfigUpdateHelper.notifyCallback and returns, so the callback also hears about failures.
 */
package com.sankuai.erp.cashier.component;

import android.content.Context;
import android.support.annotation.Keep;

import com.sankuai.erp.component.bosshd.sync.bean.BossSyncThriftPosBean;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.cashier.configupdate.ConfigUpdateHelper;

/**
 * Boss HD的tf协议配置中心
 */
@Keep
@Route(group = "com.sankuai.erp.component", name = "BossHDTfConfigCenter")
public class BossHDTfConfigCenter implements CallableComponent {
    private static final String TAG = "config_update_BossHDTfConfigCenter";

    /**
     * 组件启动方法
     */
    @Override
    public void onCall(Context ctx, CcpData data, final ResultCallback callback, Formatter2 format) {
        // Null data is rejected first, because calling getBody on it would throw.
        if (null == data) {
            String errorMsg = "管家HD调Tf接口输入参数有误，CCPData不能为null";
            SdkLog.error(TAG, errorMsg);
            ConfigUpdateHelper.notifyCallback(callback, errorMsg);
            return;
        }

        Object o = data.getBody();

        // A body of any other type, and a null body, lands in the else branch below.
        if (o instanceof BossSyncThriftPosBean) {
            BossSyncThriftPosBean config = (BossSyncThriftPosBean) o;
            if (null == config) {
                String errorMsg = "Tf数据转换失败，管家HD通知LS更新配置失败";
                SdkLog.error(TAG, errorMsg);
                ConfigUpdateHelper.notifyCallback(callback, "Tf数据转换失败，JSON格式有问题，管家HD通知LS更新配置失败");
                return;
            }
            // All three fields are required, so a bean with module set but config null, for
            // example, is rejected here and never reaches the update call.
            if (null == config ||
                    config.action == null ||
                    config.module == null ||
                    config.config == null) {
                String errorMsg = "管家HD传递Tf数据有问题，有必传字段为空，管家HD通知LS更新配置失败";
                SdkLog.error(TAG, errorMsg);
                ConfigUpdateHelper.notifyCallback(callback, errorMsg);
                return;
            } else {
                SdkLog.debug(TAG, "action: " + config.action + ", module: " + config.module);

                SdkLog.debug(TAG, "START ：管家HD调POS通知LS去拉取Tf配置数据");
                ConfigUpdateHelper.notifyLsUpdateByConfig(config.module, config.config, callback);
            }
        } else {
            String errorMsg = "管家HD调Tf接口输入参数有误，CCPData的body应该是JSON串";
            SdkLog.error(TAG, errorMsg);
            ConfigUpdateHelper.notifyCallback(callback, errorMsg);
        }
    }
}
