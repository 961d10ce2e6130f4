/*
 * Receives a routed component call whose body should be a JSON string, parses it into an
 * HDUpdateConfig, and hands a valid config to ConfigUpdateHelper.notifyLsUpdate along with the
 * caller's callback. Each rejection path (null data, a non-string body, a failed parse, or a
 * config whose isEmpty is true) logs an error, reports a message through
 * ConfigUpdateHelper.notifyCallback and returns, so the callback also receives a result when the
 * call fails.
 */
package com.sankuai.erp.cashier.component;

import android.content.Context;
import android.support.annotation.Keep;

import com.sankuai.erp.component.configdownload.entity.HDUpdateConfig;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.cashier.configupdate.ConfigUpdateHelper;

/**
 * Boss HD配置中心组件，服务于ccp组件
 */
@Keep
@Route(group = "com.sankuai.erp.component", name = "BossHDConfigCenter")
public class BossHDConfigCenter implements CallableComponent {
    private static final String TAG = "config_update_BossHDConfigCenter";

    /**
     * 组件启动方法
     */
    @Override
    public void onCall(Context ctx, CcpData data, final ResultCallback callback, Formatter2 format) {
        // A null CcpData is rejected before getBody is called, since calling it on null would
        // throw.
        if (null == data) {
            String errorMsg = "管家HD调接口输入参数有误，CCPData不能为null";
            SdkLog.error(TAG, errorMsg);
            ConfigUpdateHelper.notifyCallback(callback, errorMsg);
            return;
        }


        Object o = data.getBody();
        SdkLog.debug(TAG, data.toString());

        // instanceof is also false for a null body, so a missing body falls through to the else
        // branch below.
        if (o instanceof String) {
            String bodyJson = (String) o;

            // GsonUtils.fromJson returning null is treated as malformed JSON, and the callback
            // gets a longer message than the one that is logged.
            final HDUpdateConfig config = GsonUtils.fromJson(bodyJson, HDUpdateConfig.class);
            if (null == config) {
                String errorMsg = "数据转换失败，管家HD通知LS更新配置失败";
                SdkLog.error(TAG, errorMsg);
                ConfigUpdateHelper.notifyCallback(callback, "数据转换失败，JSON格式有问题，管家HD通知LS更新配置失败");
                return;
            }
            if (config.isEmpty()) {
                String errorMsg = "管家HD传递数据有问题，有必传字段为空，管家HD通知LS更新配置失败";
                SdkLog.error(TAG, errorMsg);
                ConfigUpdateHelper.notifyCallback(callback, errorMsg);
                return;
            }
            SdkLog.error("ConfigUpdate", "START ：管家HD调POS通知LS去拉取配置");
            ConfigUpdateHelper.notifyLsUpdate(config, callback);
        } else {
            String errorMsg = "管家HD调接口输入参数有误，CCPData的body应该是JSON串";
            SdkLog.error(TAG, errorMsg);
            ConfigUpdateHelper.notifyCallback(callback, errorMsg);
        }
    }
}
