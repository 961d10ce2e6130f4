/*
 * Caches the chain settings fetched from the cloud in a process-wide singleton. getChainSetting
 * triggers a refresh only when nothing is cached. refresh sends a request unless a setting is
 * already cached and the last request started less than REFRESH_INTERVAL_MS ago. The cached value
 * changes only inside the success callback, so a caller reading right after refresh sees what was
 * cached before the response arrives, possibly null.
 */
package com.sankuai.erp.component.vip.util;

import android.os.SystemClock;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.ChainSettingRes;
import com.sankuai.erp.component.vip.http.basesetting.api.VipOnlineSettings;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.meituan.retrofit2.Call;

/**
 * @Description: 后台配置帮助类
 */

public class OnlineConfigHelper {

    private static final String TAG = VipUtils.buildLogTag("VipOnlineConfigHelper");
    public static final long REFRESH_INTERVAL_MS = 100L;
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static volatile OnlineConfigHelper instance;

    private ChainSettingRes chainSetting;
    /**
     * Taken from elapsedRealtime, which ignores wall-clock changes, and stamped when a request
     * starts rather than when it succeeds.
     */
    private long lastRefreshTime;

    public synchronized static OnlineConfigHelper getInstance() {
        if (instance == null) {
            instance = new OnlineConfigHelper();
        }
        return instance;
    }

    public ChainSettingRes getChainSetting() {
        if (chainSetting == null) {
            refresh();
        }
        return chainSetting;
    }

    public void refresh() {
        //已有配置时，刷新间隔内不重复请求
        if (chainSetting == null || SystemClock.elapsedRealtime() - lastRefreshTime >= REFRESH_INTERVAL_MS) {
            lastRefreshTime = SystemClock.elapsedRealtime();
            new ApiRequest<VipOnlineSettings, ChainSettingRes>()
                    .setApiClass(VipOnlineSettings.class)
                    .setCallFunction(new CallCreator<VipOnlineSettings, ChainSettingRes>() {
                        @Override
                        public Call<ApiResponse<ChainSettingRes>> createCall(VipOnlineSettings newApi) {
                            return newApi.call();
                        }
                    })
                    .setCallback(new ApiCallback<ChainSettingRes>() {
                        @Override
                        protected void onSuccess(ChainSettingRes result) {
                            // Overwrites the cache even when result is null; the error path leaves
                            // the old setting untouched and only logs.
                            chainSetting = result;
                        }

                        @Override
                        protected void onError(ApiException e) {
                            SdkLog.info(TAG, "refresh error" + e.getErrorMsg());
                        }
                    })
                    .execute(CloudApiHelper.getConfig());
        }
    }
}
