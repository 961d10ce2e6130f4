/*
 * Caches one server flag that is fetched asynchronously and refreshed on demand; each successful
 * fetch stores the flag and posts VipDetailMessage. PermissionChecker.loadPermissions also
 * triggers a fetch through the package-private loadPreConfig.
 */
package com.sankuai.erp.module.vip.util;

import com.sankuai.erp.module.vip.bean.message.VipDetailMessage;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.home.api.ApiPreConfig;
import com.sankuai.message.lib.MessageBus;

public class PreConfigChecker {
    private static boolean preConfigEnabled;

    private static boolean bypassChecks = false;

    /**
     * A failed fetch leaves the cached flag unchanged.
     */
    static void loadPreConfig() {
        ApiHelper.execute(ApiHelper.create(ApiPreConfig.class).call(), new ApiCallback<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {
                preConfigEnabled = data;
                notifyPreConfigUpdated();
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    private static void notifyPreConfigUpdated() {
        // 更新会员详情
        MessageBus.post(new VipDetailMessage());
    }

    /**
     * 获取预配置状态
     */
    public static boolean isPreConfigEnabled() {
        return checkPreConfig(true);
    }

    /**
     * 检查预配置状态
     *
     * @param checkRemote 是否检查远程状态更新缓存
     */
    public static boolean checkPreConfig(boolean checkRemote) {
        if (bypassChecks) {
            return true;
        }

        // Only a false flag triggers a refetch, and this call still returns false; once the flag
        // is true it is not refetched here and changes only through loadPermissions.
        if (checkRemote) {
            if (!preConfigEnabled) {
                loadPreConfig();
            }
        }

        return preConfigEnabled;
    }
}
