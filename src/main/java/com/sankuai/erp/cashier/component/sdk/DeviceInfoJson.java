/*
 * Gathers store, tenant, account, device and app-build details into one JSON object for tracking
 * reports. The values come from UserCenter, BuildInfoManager, PosPreferences, PosBuildConfig and
 * android.os.Build. The class cannot be instantiated and has one static builder, which creates a
 * fresh object on each call.
 */
package com.sankuai.erp.cashier.component.sdk;

import android.content.Context;
import android.os.Build;

import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;

import org.json.JSONObject;

/**
 * 埋点公共参数：门店、租户、设备与版本信息
 */
final class DeviceInfoJson {

    private DeviceInfoJson() {
    }

    /**
     * Any exception stops filling: fields already put are kept and later ones are dropped. The
     * result is never null, but it may be empty.
     */
    static JSONObject buildDeviceInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The context is needed only for the master-POS lookup further down.
            Context context = AppContext.getContext();
            BuildInfoManager buildInfoManager = BuildInfoManager.getInstance();
            // Keys are put in this fixed order, so moving a line changes which keys survive when
            // an earlier getter throws.
            jsonObject.put("poiId", UserCenter.INSTANCE.getCurrentPoiId());
            jsonObject.put("tenantId", UserCenter.INSTANCE.getCurrentTenantId());
            jsonObject.put("SN", Build.SERIAL);
            jsonObject.put("version", buildInfoManager.getVersionCode());
            jsonObject.put("versionName", buildInfoManager.getVersionName());
            jsonObject.put("isMasterPos", PosPreferences.isMasterPos(context));
            jsonObject.put("accountId", UserCenter.INSTANCE.getUserId());
            jsonObject.put("posId", UserCenter.INSTANCE.getPosId());
            jsonObject.put("poiName", UserCenter.INSTANCE.getCurrentPoiName());
            jsonObject.put("uuid", buildInfoManager.getUuid());
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("brandName", PosBuildConfig.INSTANCE.BRAND_NAME);
        } catch (Exception e) {
            // 取不到的字段不上报
        }
        // Callers must handle missing keys rather than expect all twelve.
        return jsonObject;
    }
}
