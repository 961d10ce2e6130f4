/*
 * Static holder for the environment switcher. init stores the app context and provider and builds
 * the device query pair ("platform", deviceId) that FetchDomainTask sends, and other classes read
 * these through the getters. init must therefore run before openConfigure or any EnvCache call.
 */
package com.sankuai.erp.platform.component.envconfig;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import java.util.List;

/**
 * @Title: EnvConfig
 * @Description: 用于配置环境，实现环境快速切换
 */

public class EnvConfig {

    private static EnvProvider provider;

    private static Pair<String, String> deviceParams;

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static EnvProvider getProvider() {
        return provider;
    }

    public static Pair<String, String> getDeviceParams() {
        return deviceParams;
    }

    /**
     * 获取当前切换环境的信息
     */
    @Nullable
    public static EnvEntity getCurrentEntity() {
        return EnvCache.loadEntity();
    }

    /**
     * The context is stored before the device id is checked, so a throw here leaves appContext set
     * while the provider and device pair stay unchanged.
     */
    public static void init(Context context, EnvProvider provider) {
        appContext = context;
        if (TextUtils.isEmpty(provider.getDeviceId())) {
            throw new IllegalStateException("deviceId cannot be null");
        } else {
            EnvConfig.deviceParams = new Pair<String, String>("platform", provider.getDeviceId());
        }
        EnvConfig.provider = provider;
    }

    public static void openConfigure(@NonNull Context context) {
        Intent intent = new Intent(context, ConfigureActivity.class);
        context.startActivity(intent);
    }


    /**
     * getEntities supplies local entries and may return null, applyConfig returns true to have the
     * entity cached, and getDeviceId must be non-empty or init throws.
     */
    public interface EnvProvider {

        List<EnvEntity> getEntities();

        boolean applyConfig(Context context, EnvEntity entity);

        String getDeviceId();
    }


}
