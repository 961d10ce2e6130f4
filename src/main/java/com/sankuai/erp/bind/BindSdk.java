/*
 * Process-wide singleton that set-up code configures and the rest of the binding component reads
 * from. init, or the deprecated initWithConfig, creates the PreferenceStore, sets the beta flag
 * from isDebug, loads config through AppConfigUtil and registers the environment-change receiver.
 * The preference, Gson and Application getters all delegate to that store. Setters return this so
 * calls can be chained.
 */
package com.sankuai.erp.bind;

import android.app.Application;
import android.content.SharedPreferences;
import android.support.annotation.UiThread;

import com.google.gson.Gson;
import com.sankuai.erp.bind.component.PreferenceStore;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.log.Lifecycle2;
import com.sankuai.erp.bind.log.LogPrinter;
import com.sankuai.erp.bind.net.AppConfigUtil;
import com.sankuai.erp.bind.net.EnvChangeReceiver;
import com.sankuai.erp.componentcenter.api.ComponentCenter;

/**
 * 绑定组件的SDK
 */
public final class BindSdk {

    public static final String GROUP_NAME = "group_component_binding";
    public static final String BINDING_PATH_ENTRANCE = "com_sankuai_erp_binding_path_entrance";

    /**
     * Created lazily by getInstance; the second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    private static BindSdk instance;
    /**
     * Null until init or initWithConfig runs; every store getter dereferences it, so one of those
     * must be called first.
     */
    private PreferenceStore componentManager;
    /**
     * Set only through setLogger and null until then.
     */
    private Lifecycle2 logger;

    public static BindSdk getInstance() {
        if (instance == null) {
            synchronized (BindSdk.class) {
                if (instance == null) {
                    instance = new BindSdk();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化操作
     */
    @Deprecated
    public BindSdk initWithConfig(Application app, BindConfig configParams, boolean isDebug) {
        componentManager = PreferenceStore.create(app);
        AppConfigUtil.setBeta(isDebug);
        // The only difference from init: the passed legacy config is saved here instead of calling
        // initUserConfig.
        AppConfigUtil.saveLegacyConfig(configParams);
        EnvChangeReceiver.registerEnvChangeReceiver(app);
        if (isDebug) {
            ComponentCenter.enableDebug();
        }
        return this;
    }

    public BindSdk init(Application app, boolean isDebug) {
        componentManager = PreferenceStore.create(app);
        AppConfigUtil.setBeta(isDebug);
        AppConfigUtil.initUserConfig();
        EnvChangeReceiver.registerEnvChangeReceiver(app);
        if (isDebug) {
            ComponentCenter.enableDebug();
        }
        return this;
    }

    /**
     * 日志打印处理
     */
    public BindSdk setLogHandler(LogPrinter printer) {
        BindLog.setPrinter(printer);
        return this;
    }

    public BindSdk setLogger(Lifecycle2 logger) {
        this.logger = logger;
        return this;
    }

    public Lifecycle2 getLogger() {
        return logger;
    }

    @UiThread
    public SharedPreferences.Editor getEditor() {
        return componentManager.getEditor();
    }

    @UiThread
    public SharedPreferences getPreferences() {
        return componentManager.getPreferences();
    }

    public Gson getGson() {
        return componentManager.getGson();
    }


    public Application getApplication() {
        return componentManager.getApplication();
    }

    public boolean isNewBindPoi() {
        // Returns true when the key has never been written, so a fresh install counts as a new
        // bind.
        return getPreferences().getBoolean(BindConstants.IS_NEW_BIND_POI, true);
    }

    public void enableNewBindPoi() {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        getEditor().putBoolean(BindConstants.IS_NEW_BIND_POI, true).apply();
    }

    public void setNewBindPoi(boolean isNewBindPoi) {
        getEditor().putBoolean(BindConstants.IS_NEW_BIND_POI, isNewBindPoi).apply();
    }

    public int getCurrentTenantId(int currentTenantId) {
        // The argument is only a fallback, returned when CURRENT_TENANT_ID has not been stored.
        return getPreferences().getInt(BindConstants.CURRENT_TENANT_ID, currentTenantId);
    }
}
