/*
 * Sets the app-wide uuid in BaseConfig, StatisticsClient and ConfigManager. It takes the uuid from
 * the default shared preferences when cached there, and otherwise from OneIdHandler
 * asynchronously. A uuid obtained from OneIdHandler is written back to the preferences, so later
 * launches take the synchronous path.
 */
package com.sankuai.erp.bind.utils;

import android.app.Application;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.meituan.android.common.statistics.StatisticsClient;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.config.ConfigManager;
import com.sankuai.erp.platform.BaseConfig;

/**
 * description: 初始化 uuid
 */
public class UnionIdInitializer {
    private static final String LOG_TAG = "UnionIdUtil";

    /**
     * description: 初始化 uuid
     *
     * @param application Application
     */
    public static void init(final Application application) {
        String defaultUUIDPref = PreferenceManager.getDefaultSharedPreferences(application).getString("uuid", "");
        // An empty or missing cached value counts as absent.
        if (TextUtils.isEmpty(defaultUUIDPref)) {
            // 本地没有缓存时通过 OneId 获取 uuid
            final OneIdHandler instance = OneIdHandler.getInstance(application);
            instance.init();
            instance.getOneId(new IOneIdCallback() {
                @Override
                public void call(final String localUUID) {
                    if (!TextUtils.isEmpty(localUUID)) {
                        // The callback may run after init returns, so BaseConfig.uuid keeps its
                        // prior value until then.
                        BaseConfig.uuid = localUUID;
                        StatisticsClient.setUnionId(BaseConfig.uuid);
                        PreferenceManager.getDefaultSharedPreferences(application).edit().putString("uuid", localUUID)
                                .apply();
                        ConfigManager.getInstance().setUnionId(BaseConfig.getUuid());
                        // The callback removes itself once a uuid is applied, so later id changes
                        // no longer reach it.
                        instance.unRegisterOneIdChangeListener(this);
                        BindLog.warn(LOG_TAG, "from oneId:" + localUUID);
                    } else {
                        // Falls back to whatever uuid BaseConfig already holds, without saving it
                        // to preferences; if that is empty too, the listener stays registered.
                        if (!TextUtils.isEmpty(BaseConfig.getUuid())) {
                            ConfigManager.getInstance().setUnionId(BaseConfig.getUuid());
                            instance.unRegisterOneIdChangeListener(this);
                            BindLog.warn(LOG_TAG, "from BaseConfig.getUnionId:" + BaseConfig.getUuid());
                        } else {
                            BindLog.notice("BindComponentInitHelper", "unionId is null");
                        }
                    }
                }
            });
        } else {
            // The cached value is applied synchronously, and OneIdHandler is not initialized on
            // this path.
            BaseConfig.uuid = defaultUUIDPref;
            StatisticsClient.setUnionId(BaseConfig.uuid);
            ConfigManager.getInstance().setUnionId(BaseConfig.getUuid());
        }
    }
}
