/*
 * Adds the shared request parameters taken from UserInfoManager and BuildInfoManager, either to a
 * URI being built or to a parameter map. appendCommonParams and appendSdkParams append query
 * parameters to the caller's Uri.Builder and return nothing, while putCommonParams writes into the
 * caller's map. Each call reads the managers at that moment, so user and build info must be set
 * first, or the beans' default values are sent.
 */
package com.sankuai.erp.sdk.config;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.platform.util.DeviceUtils;

import java.util.Map;

/**
 * 拼接公共请求参数工具类
 */
public class RequestParamHelper {

    public static final String PARAM_ONE = "1";
    public static final String PARAM_TWO = "2";

    public static final String OS_CATE_POS = "2";
    public static final String OS_ANDROID = "android";
    public static final String PLATFORM_ANDROID_POS = "androidpos";

    private static final RequestParamHelper instance = new RequestParamHelper();

    private RequestParamHelper() {
    }

    public static RequestParamHelper getInstance() {
        return instance;
    }

    public void appendCommonParams(Uri.Builder uriBuilder) {
        // pos_brand is rewritten only when the configured brand equals the exact literal checked;
        // TextUtils.equals also treats a null brand as unequal, so any other value is sent
        // unchanged.
        uriBuilder.appendQueryParameter("login_token", UserInfoManager.getInstance().getLoginToken())
                .appendQueryParameter("device_id", BuildInfoManager.getInstance().getDeviceId())
                .appendQueryParameter("platform", BuildInfoManager.getInstance().getPlatform())
                .appendQueryParameter("os_type", BuildInfoManager.getInstance().getOsType())
                .appendQueryParameter("os", BuildInfoManager.getInstance().getOs())
                .appendQueryParameter("uuid", BuildInfoManager.getInstance().getUuid())
                .appendQueryParameter("role", BuildInfoManager.getInstance().getRole())
                .appendQueryParameter("mpos_id", UserInfoManager.getInstance().getPosId())
                .appendQueryParameter("pos_brand", TextUtils.equals("MT", PosBuildConfig.INSTANCE.BRAND_IDENTIFY) ? "MEITUAN" : PosBuildConfig.INSTANCE.BRAND_IDENTIFY)
                .appendQueryParameter("os-cate", OS_CATE_POS)
                .appendQueryParameter("os", OS_ANDROID)
                .appendQueryParameter("model", Build.MODEL)
                .appendQueryParameter("sn", DeviceUtils.getSerialNumber());
    }

    public void appendSdkParams(Uri.Builder uriBuilder) {
        uriBuilder.appendQueryParameter("sdk", BuildInfoManager.getInstance().getSdk())
                .appendQueryParameter("model", BuildInfoManager.getInstance().getModel())
                .appendQueryParameter("channel", BuildInfoManager.getInstance().getChannel());
    }

    /**
     * v, versionCode, s and pos_brand are always overwritten, and versionCode is sent as text, so
     * 0 becomes "0"; unlike the URI form, pos_brand here is the raw brand value.
     */
    public void putCommonParams(Map<String, String> paramsMap) {
        paramsMap.put("v", BuildInfoManager.getInstance().getVersionName());
        paramsMap.put("versionCode", String.valueOf(BuildInfoManager.getInstance().getVersionCode()));
        paramsMap.put("s", BuildInfoManager.getInstance().getSource());
        paramsMap.put("pos_brand", PosBuildConfig.INSTANCE.BRAND_IDENTIFY);
        // poiId and tenantId are filled only when absent, so a caller that put poiId "42" keeps
        // it; a key already present with a null value also counts as present and is left alone.
        if (!paramsMap.containsKey("poiId")) {
            paramsMap.put("poiId", UserInfoManager.getInstance().getPoiId());
        }
        if (!paramsMap.containsKey("tenantId")) {
            paramsMap.put("tenantId", UserInfoManager.getInstance().getTenantId());
        }
    }
}
