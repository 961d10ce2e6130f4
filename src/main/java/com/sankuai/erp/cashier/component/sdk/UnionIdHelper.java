/*
 * Resolves the device union id and makes it available to the rest of the app. fetchUnionId tries
 * three sources in order: the id already in BaseConfig.uuid, the UnionIdStore cache, and then the
 * asynchronous OneIdHandler callback. If that callback gives nothing and no id is set yet, it
 * falls back to a device serial. saveUnionId writes a found id to BaseConfig, the build info, the
 * default preferences and, when asked, the statistics client.
 */
package com.sankuai.erp.cashier.component.sdk;

import android.app.Application;
import android.preference.PreferenceManager;

import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.util.DeviceInfoUtil;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.BuildInfoManager;

public class UnionIdHelper {

    private static final String TAG = "POS_UnionIdHelper";

    /**
     * 获取Union Id
     */
    public static void fetchUnionId(final Application application, final boolean needperformStatistic) {
        String uuid = BaseConfig.uuid;

        //如果内存中已有
        if (!DeviceInfoUtil.isEmpty(uuid)) {
            // The in-memory case skips saveUnionId entirely; it only pushes the id to
            // StatisticsClient when requested.
            if (needperformStatistic) {
                com.meituan.android.common.statistics.StatisticsClient.setUnionId(uuid);
            }
            Logger2.trace(TAG, "get unionid from BaseConfig.uuid:" + uuid);
            return;
        }

        //如果SP中已有
        uuid = UnionIdStore.getInstance(PosApplication.getInstance()).getUnionId();

        if (!DeviceInfoUtil.isEmpty(uuid)) {
            // An id found in the old store is copied to every place saveUnionId writes, including
            // the default preferences under "uuid".
            saveUnionId(uuid, application, needperformStatistic);
            Logger2.trace(TAG, "get unionid from old sp:" + uuid);
            return;
        }

        //去从oneid中取
        final OneIdHandler oneIdHandler = OneIdHandler.getInstance(PosApplication.getInstance());
        // init is called on the shared handler instance before getOneId is requested.
        oneIdHandler.init();
        oneIdHandler.getOneId(new IOneIdCallback() {
            @Override
            public void call(String callbackUuid) {
                if (!DeviceInfoUtil.isEmpty(callbackUuid)) {
                    saveUnionId(callbackUuid, application, needperformStatistic);
                    Logger2.trace(TAG, "get unionid from oneid:" + callbackUuid);
                    // Once a non-empty id is saved, the callback unregisters itself from the
                    // handler's change listeners.
                    oneIdHandler.unRegisterOneIdChangeListener(this);
                } else {
                    // If another path set BaseConfig.uuid meanwhile, an empty callback only logs
                    // an error, keeps that id and leaves the callback registered.
                    if (DeviceInfoUtil.isEmpty(BaseConfig.uuid)) {
                        //如果回调数据为空，而此时uuid也为空
                        String serialId = DeviceInfoUtil.getDeviceInfo(application);
                        saveUnionId(serialId, application, needperformStatistic);
                        oneIdHandler.unRegisterOneIdChangeListener(this);
                        Logger2.trace(TAG, "get unionid from DeviceInfoUtil:" + serialId);
                    } else {
                        Logger2.error(TAG, "UnionId callback is empty And Current BaseConfig.uuid = " + BaseConfig.uuid);
                    }
                }
            }
        });
    }

    /**
     * BaseConfig.uuid is set first and the StatisticsClient call reads it back, so both see the
     * same value. The preference write uses apply(), so it is asynchronous.
     */
    private static void saveUnionId(final String unionid, Application application,
                                    boolean needperformStatistic) {
        BaseConfig.uuid = unionid;
        BuildInfoBean buildInfo = BuildInfoManager.getInstance().getBuildInfo();
        buildInfo.setUuid(unionid);
        BuildInfoManager.getInstance().setBuildInfo(buildInfo);
        if (needperformStatistic) {
            com.meituan.android.common.statistics.StatisticsClient.setUnionId(BaseConfig.uuid);
        }
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("uuid", unionid).apply();
    }

}
