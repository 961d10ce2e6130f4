/*
 * Downloads POS configuration from two remote APIs, a JSON-style LsConfigApi and a Thrift
 * LsThriftConfigApi, and merges the results into an EnvDataTO. It applies that data to
 * ConfigCenter and keeps a per-POI serialized copy in a cache file. Background tasks fetch the
 * data, the apply or initConfigCenter methods load it into memory, and notifyIfModified compares
 * ConfigVersion.getModifyTime() with the stored lastModifyTime to decide whether to post a change
 * message to the main thread. A full update (doPosUpdate) first asks the server to pull fresh
 * config when this device is the master POS, then loads everything and reports progress through
 * the main Handler. The class also forwards push, HD and Tf update notices to the server.
 */
package com.sankuai.erp.component.configdownload;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.ConfigInitService;
import com.sankuai.erp.component.configcenter.ConfigVersion;
import com.sankuai.erp.component.configcenter.enums.ConfigModuleEnum;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.entity.HDUpdateConfig;
import com.sankuai.erp.component.configdownload.event.EventBusHelper;
import com.sankuai.erp.component.configdownload.net.LsConfigApi;
import com.sankuai.erp.component.configdownload.net.LsThriftConfigApi;
import com.sankuai.erp.component.configdownload.util.CashierLogger;
import com.sankuai.erp.component.configdownload.util.ConfigModuleVersionBuilder;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.configdownload.util.ConfigResponseConverter;
import com.sankuai.erp.component.configdownload.util.ResponseErrors;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.framework.util.FileUtils;
import com.sankuai.erp.framework.util.ProtostuffUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpAsyncTask;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.erp.sdk.lshttp.ResponseCenter;
import com.sankuai.erp.sdk.lshttp.ResponseConverter;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.sjst.erp.cashier.thrift.model.base.Config;
import com.sankuai.sjst.erp.cashier.thrift.model.base.ConfigRespThrift;
import com.sankuai.sjst.ls.to.BooleanRespThrift;
import com.sankuai.sjst.ls.to.config.ConfigModuleVersion;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Single process-wide instance. Its synchronized methods (the full update, the cache read and
 * apply, and the synchronous notices) share the instance monitor, so a running full update blocks
 * a cache read until it finishes.
 */
public class ConfigDownloadManager {

    /**
     * Module name sent with noticeLsPullConfig when the master POS asks the server to pull config
     * during doPosUpdate.
     */
    private static final String TABLE_CONFIG_MODULE = "tableConfig";
    /**
     * The current POI id is appended to this prefix, and the result is resolved under the app's
     * files directory, so each POI gets its own cache file.
     */
    private static final String CACHE_FILE_PREFIX = "/meituan/erp/config_cache/cache_";
    /**
     * Thrown when the master POS pull notice returns false, and used for an empty module in
     * loadSingleConfigAsync; handleLoadError logs it and records a CashierLogger event.
     */
    private static final int ERROR_LOCAL_SERVER_CONFIG = -101;
    /**
     * Thrown by doPosUpdate when loadFullConfig returns null because the JSON part or the required
     * Thrift menu or table sections are missing.
     */
    private static final int ERROR_POS_CONFIG = -102;
    /**
     * handleLoadError checks this code and only writes a log line for it, with no CashierLogger
     * event.
     */
    private static final int ERROR_SAVE_CONFIG = -103;
    private static final String LOG_TAG = "config_update_ConfigDownloadManager";
    /**
     * Created on the first getInstance call and never replaced, so getContext returns null until
     * then.
     */
    private static ConfigDownloadManager instance;
    // pos端配置的有效变更时间
    private volatile long lastModifyTime = -1;
    /**
     * Volatile so the double-checked lazy init in getLsConfigApi publishes a fully built API
     * object to other threads.
     */
    private volatile LsConfigApi lsConfigApi;
    /**
     * Filled lazily by getLsThriftConfigApi with the same double-checked pattern as lsConfigApi.
     */
    private volatile LsThriftConfigApi lsThriftConfigApi;
    private Application application;
    /**
     * Progress, success and config-change runnables are all posted here, so they run on the main
     * thread in the order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 配置下载回调接口
     * 额外实现了进度回调
     */
    public interface LoadCallback<T> {

        /**
         * Posted to the main thread by doPosUpdate after progress 100, carrying the applied
         * EnvDataTO.
         */
        void onSuccess2(T result);

        /**
         * Receives the percent values posted by doPosUpdate, in order 10, then 30 on the master
         * POS or 20 otherwise, then 90 and 100; the message is always empty.
         */
        void onProgress(String message, int percents);

        /**
         * Called from loadConfigAsync's onError after handleLoadError has logged the failure.
         */
        void onError3(Throwable e);

    }

    private ConfigDownloadManager(Application application) {
        this.application = application;
    }

    /**
     * A null argument throws even when the instance already exists. Later calls ignore their
     * argument and return the manager bound to the first Application.
     */
    public static synchronized ConfigDownloadManager getInstance(Application application) {
        if (application == null) {
            throw new NullPointerException("Context must not be null!");
        }
        if (instance == null) {
            instance = new ConfigDownloadManager(application);
        }
        return instance;
    }

    /**
     * Only registers the EnvDataTO schema with ProtostuffUtils, which readCachedConfig and
     * saveConfigToCache serialize through; the cache file is not touched.
     */
    public void clearEnvDataCache() {
        ProtostuffUtils.registerSchema(EnvDataTO.class);
    }

    @Nullable
    public static Context getContext() {
        return instance == null ? null : instance.application;
    }

    /**
     * Double-checked locking: the unsynchronized first check skips the lock after init, and the
     * second check inside the lock stops two threads from both creating the API.
     */
    private LsConfigApi getLsConfigApi() {
        if (lsConfigApi == null) {
            synchronized (this) {
                if (lsConfigApi == null) {
                    // http请求
                    lsConfigApi = ApiManager.getInstance().getApi2(LsConfigApi.class);
                }
            }
        }
        return lsConfigApi;
    }

    private LsThriftConfigApi getLsThriftConfigApi() {
        if (lsThriftConfigApi == null) {
            synchronized (this) {
                if (lsThriftConfigApi == null) {
                    // Built once per manager from ApiManager's Thrift factory; every Thrift fetch
                    // and notice below goes through this object.
                    lsThriftConfigApi = ApiManager.getInstance().getThriftApi2(LsThriftConfigApi.class);
                }
            }
        }
        return lsThriftConfigApi;
    }

    /**
     * Blocking call that holds the instance lock for the whole request. An empty queryJson returns
     * false without any request, and ApiException from ResponseCenter propagates to the caller.
     */
    @WorkerThread
    public synchronized boolean notifyPushUpdateConfig(String queryJson) throws ApiException {
        if (TextUtils.isEmpty(queryJson)) {
            SdkLog.error(LOG_TAG, "queryJson is empty, notifyHDUpdateConfig failure");
            return false;
        }
        SdkLog.debug(LOG_TAG, "开始执行同步 noticeByHDUpdateConfig" + queryJson);
        return ResponseCenter.executeCall(getLsConfigApi().noticeByPushUpdateConfig(queryJson));
    }

    public void notifyPushUpdateConfigAsync(@NonNull String queryJson, @NonNull final ErpCallback<Boolean> callback) {
        if (callback == null) {
            SdkLog.error(LOG_TAG, "callback == null, notifyHDUpdateConfig failure");
            return;
        }
        if (TextUtils.isEmpty(queryJson)) {
            SdkLog.error(LOG_TAG, "queryJson is empty, notifyHDUpdateConfig failure");
            callback.onError(ApiException.builder().errorType(ErrorType.CLIENT).errorMsg("参数queryJson为空"));
            return;
        }
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws ApiException {
                SdkLog.debug(LOG_TAG, "开始执行异步 noticeByHDUpdateConfig" + queryJson);
                return ResponseCenter.executeCall(getLsConfigApi().noticeByPushUpdateConfig(queryJson));
            }

            @Override
            public void onSuccess(@NotNull Boolean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(@NotNull ApiException e) {
                callback.onError(e);
                SdkLog.debug(LOG_TAG, e.toString());
            }
        });
    }

    @WorkerThread
    public synchronized boolean notifyHDUpdateConfig(@NonNull HDUpdateConfig config) throws ApiException {
        if (config == null || config.isEmpty()) {
            Logger2.trace(LOG_TAG, "queryJson is empty, notifyHDUpdateConfig failure");
            return false;
        }
        Logger2.trace(LOG_TAG, "开始执行同步 noticeByHDUpdateConfig" + config);
        return ResponseCenter.executeCall(
                getLsConfigApi()
                        .noticeByHDUpdateConfig(
                                config.getAction(), config.getModule(), config.getVersion(), config.getEntity(), ""));
    }

    /**
     * Same validation as notifyHDUpdateConfig. A failure is passed to callback.onError, and a
     * missing callback ends the call silently after a log line.
     */
    public void notifyHDUpdateConfigAsync(@NonNull HDUpdateConfig config, @NonNull final ErpCallback<Boolean> callback) {
        if (callback == null) {
            Logger2.trace(LOG_TAG, "callback == null, notifyHDUpdateConfig failure");
            return;
        }
        if (config == null || config.isEmpty()) {
            Logger2.trace(LOG_TAG, "queryJson is empty, notifyHDUpdateConfig failure");
            callback.onError(ApiException.builder().errorType(ErrorType.CLIENT).errorMsg("参数HDUpdateConfig为空"));
            return;
        }
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws ApiException {
                Logger2.trace(LOG_TAG, "开始执行异步 noticeByHDUpdateConfig" + config);
                return ResponseCenter.executeCall(
                        getLsConfigApi()
                                .noticeByHDUpdateConfig(
                                        config.getAction(), config.getModule(), config.getVersion(), config.getEntity(), ""));
            }

            @Override
            public void onSuccess(@NotNull Boolean entity) {
                Logger2.trace(LOG_TAG, "notifyByHDUpdateConfig onSuccess, " + entity);
                callback.onSuccess(entity);
            }

            @Override
            public void onError(@NotNull ApiException e) {
                Logger2.trace(LOG_TAG, "notifyByHDUpdateConfig failed, ", e);
                callback.onError(e);
            }
        });
    }

    /**
     * Pushes a changed Thrift Config for one module to the server and applies it locally.
     * Non-table modules are applied before the request, and the table module only after the server
     * answers true. The callback may be null; the two preconditions are a non-empty module and a
     * non-null config.
     */
    public void notifyHDTfUpdateConfigAsync(@Nullable final String module, @Nullable final Config config, final ErpCallback<Boolean> callback) {
        if (TextUtils.isEmpty(module) || config == null) {
            Logger2.trace(LOG_TAG, "queryJson is empty, notifyByHDTfUpdateConfig failure");
            if (callback != null) {
                callback.onError(ApiException.builder().errorType(ErrorType.CLIENT).errorMsg("参数notifyByHDTfUpdateConfig为空"));
            }
            return;
        }
        // 先更新本地配置
        final ConfigModuleEnum moduleEnum = ConfigModuleEnum.getConfigModule(module);
        if (moduleEnum != ConfigModuleEnum.TABLE) { //桌台等待Boss端回调再做更新
            // Applied before the request is sent, so memory already holds the new value when the
            // request starts; onError does not undo it.
            applyTfConfig(module, config, true);
        }
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws ApiException {
                // A converter is passed in so BooleanRespThrift's own status becomes the
                // ApiResponse code and error that ResponseCenter inspects.
                BooleanRespThrift resp = ResponseCenter.executeThriftCall(getLsThriftConfigApi().noticeByHDUpdateTfConfig(config), new ResponseConverter<BooleanRespThrift>() {
                    @Nullable
                    @Override
                    public ApiResponse convert(BooleanRespThrift source) {
                        return toResponse(source);
                    }

                    @Nullable
                    public ApiResponse<BooleanRespThrift> toResponse(BooleanRespThrift resp) {
                        if (resp == null) return null;
                        ApiResponse<BooleanRespThrift> response = new ApiResponse<>();
                        // A missing status counts as success, so a response without status still
                        // yields the data and a success code.
                        final int code = resp.status == null ? ResponseErrors.successCode : resp.status.code;
                        final String msg = resp.status == null ? null : resp.status.meassge;
                        response.setCode(code);
                        response.setData(resp);
                        response.setError(ResponseErrors.createError(code, msg));
                        return response;
                    }
                });
                // A null response, or one whose result is false, becomes false rather than an
                // error, so onSuccess runs with entity false.
                return resp != null && resp.result;
            }

            @Override
            public void onSuccess(@NotNull Boolean entity) {
                // The table module is applied only here, once the request has returned true
                // without an exception. Otherwise, table config in memory keeps its old value.
                if (moduleEnum == ConfigModuleEnum.TABLE && entity) { //桌台等待Boss端回调再做更新
                    applyTfConfig(module, config, true);
                }
                // Runs on every success, even when entity is false. It saves whatever ConfigCenter
                // holds when the background task runs.
                saveCacheAsync();
                if (callback != null) {
                    callback.onSuccess(entity);
                }
            }

            @Override
            public void onError(@NotNull ApiException e) {
                Logger2.error(LOG_TAG, "notifyByHDTfUpdateConfig failed, ", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 从L拉取json类型配置
     */
    @WorkerThread
    private EnvDataTO fetchJsonConfigData() throws ApiException {
        // Sends the current version of every module so the server can work out what changed since
        // this POS last synced.
        final Map versionMap = ConfigVersion.getAllVersion();
        return ResponseCenter.executeCall(getLsConfigApi().syncUpdateJsonConfigData(versionMap));
    }

    @WorkerThread
    private Config fetchUpdatedTfConfig() throws ApiException {
        // The module version is built from local state. A response with no data returns null
        // instead of throwing, so callers must handle null.
        ConfigModuleVersion tfVersion = ConfigModuleVersionBuilder.buildModuleVersion();
        ConfigRespThrift response = ResponseCenter.executeThriftCall(getLsThriftConfigApi().syncUpdateTfConfigData(tfVersion), new ConfigResponseConverter());
        if (response != null && response.data != null) {
            return response.data;
        }
        return null;
    }

    /**
     * 从L同步变更过的配置
     */
    @WorkerThread
    private EnvDataTO fetchUpdatedConfigData() throws ApiException {
        // JSON changes are fetched first, then Thrift changes. When the Thrift fetch returns null,
        // the JSON result keeps whatever menu and table values it already carried.
        EnvDataTO envDataTO = fetchJsonConfigData();
        Config config = fetchUpdatedTfConfig();
        if (config != null) {
            envDataTO.setMenuConfigV2(config.getMenuConfig());
            envDataTO.setTableConfig(config.getTableConfig());
        }
        return envDataTO;
    }

    /**
     * 从L获取json类型配置数据, module为null表示获取全部
     */
    @WorkerThread
    private EnvDataTO fetchJsonConfig(String module) throws ApiException {
        return ResponseCenter.executeCall(getLsConfigApi().getJsonConfigData(module));
    }

    /**
     * 从L获取thrift类型配置，module为null表示获取全部
     */
    @WorkerThread
    private EnvDataTO fetchTfConfig(String module) throws ApiException {
        // Always returns a non-null object. When the response is empty, its menu and table fields
        // stay unset, so loadFullConfig's null checks on those fields are what detect a missing
        // Thrift payload.
        EnvDataTO envDataTO = new EnvDataTO();
        ConfigRespThrift configRespThrift = ResponseCenter.executeThriftCall(getLsThriftConfigApi().getTfConfigData(module), new ConfigResponseConverter());
        if (configRespThrift != null && configRespThrift.data != null) {
            Config config = configRespThrift.data;
            envDataTO.setTableConfig(config.getTableConfig());
            envDataTO.setMenuConfigV2(config.getMenuConfig());
        }
        return envDataTO;
    }

    /**
     * 同步方式执行
     */
    @WorkerThread
    private synchronized boolean loadModuleFromLs(String module) {
        // Failures never escape: an ApiException is logged and leads to the false return. The
        // Thrift path never yields null, so on that path only an exception makes this return
        // false.
        EnvDataTO envDataTO = null;
        try {
            boolean isTf = ConfigModuleEnum.isTfConfigModule(module);
            Logger2.trace(LOG_TAG, "isTfConfigModule " + isTf);
            if (isTf) {
                envDataTO = fetchTfConfig(module);
            } else {
                envDataTO = fetchJsonConfig(module);
            }
        } catch (ApiException e) {
            Logger2.error(LOG_TAG, "从LS获取" + module + "模块的配置失败，", e);
        }
        if (envDataTO == null) {
            Logger2.error(LOG_TAG, "从LS获取" + module + "模块的配置 envDataTO is null");
            return false;
        }
        Logger2.error(LOG_TAG, "从LS获取" + module + "模块的配置成功");
        // Applied only after a non-null result, so a failed fetch leaves memory unchanged.
        applyConfig(module, envDataTO);
        return true;
    }

    /**
     * 加载全部配置:
     * 1. 全部json配置
     * 2. 全部二进制配置
     * 3. 将2合并入1，形成全部配置
     *
     * @return 全部配置集合
     */
    @Nullable
    @WorkerThread
    private synchronized EnvDataTO loadFullConfig() throws ApiException {
        // json配置
        EnvDataTO jsonData = fetchJsonConfig(null);
        // 二进制配置
        EnvDataTO tfData = fetchTfConfig(null);
        // Returning null here makes doPosUpdate throw ERROR_POS_CONFIG. Example: the JSON fetch
        // succeeds but the Thrift table section is null, so nothing is merged and the cache is not
        // written.
        if (jsonData == null || tfData == null
                || tfData.getMenuConfigV2() == null || tfData.getTableConfig() == null) {
            // 要求二进制配置项一定返回
            return null;
        }
        // 将二进制配置放入json配置中
        jsonData.setTableConfig(tfData.getTableConfig());
        jsonData.setMenuConfigV2(tfData.getMenuConfigV2());

        // The cache is written before the caller applies the data, so the file holds exactly the
        // set that initConfigCenter will load.
        saveConfigToCache(jsonData);
        return jsonData;
    }

    /**
     * 异步从L获取json类型配置
     */
    private void loadJsonConfigAsync(final String module, final ErpCallback<EnvDataTO> callback) {
        // On success the module is applied and a cache save is then scheduled. The save snapshots
        // ConfigCenter, so it includes this change alongside every other loaded module.
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<EnvDataTO>() {

            @Override
            public EnvDataTO doInBackground() throws ApiException {
                return fetchJsonConfig(module);
            }

            @Override
            public void onSuccess(@NotNull EnvDataTO envDataTO) {
                Logger2.error(LOG_TAG, "加载json配置成功, module: " + module);
                applyConfig(module, envDataTO);
                saveCacheAsync();
                if (callback != null) {
                    callback.onSuccess(envDataTO);
                }
            }

            @Override
            public void onError(@NotNull ApiException e) {
                handleLoadError(e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 异步从L获取thrift类型配置
     */
    private void loadTfConfigAsync(final String module, final ErpCallback<EnvDataTO> callback) {
        // Same flow as loadJsonConfigAsync, but applyConfig only updates the menu and table
        // sections for a Thrift module.
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<EnvDataTO>() {

            @Override
            public EnvDataTO doInBackground() throws ApiException {
                return fetchTfConfig(module);
            }

            @Override
            public void onSuccess(@NotNull EnvDataTO envDataTO) {
                Logger2.error(LOG_TAG, "加载thrift配置成功, module: " + module);
                applyConfig(module, envDataTO);
                saveCacheAsync();
                if (callback != null) {
                    callback.onSuccess(envDataTO);
                }
            }

            @Override
            public void onError(@NotNull ApiException e) {
                handleLoadError(e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 异步加载全部配置(二进制+json)
     */
    public void loadAllConfigAsync(final ErpCallback<EnvDataTO> callback) {
        // Uses initConfigCenter for a full re-init instead of a partial apply. No cache save is
        // scheduled because loadFullConfig has already written the file.
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<EnvDataTO>() {

            @Override
            public EnvDataTO doInBackground() throws ApiException {
                return loadFullConfig();
            }

            @Override
            public void onSuccess(@NotNull EnvDataTO envDataTO) {
                Logger2.error(LOG_TAG, "加载所有配置成功");
                initConfigCenter(envDataTO);
                if (callback != null) {
                    callback.onSuccess(envDataTO);
                }
            }

            @Override
            public void onError(@NotNull ApiException e) {
                Logger2.error(LOG_TAG, "加载所有配置失败" + e);
                handleLoadError(e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * An empty module is rejected as a CLIENT error with ERROR_LOCAL_SERVER_CONFIG. Otherwise
     * ConfigModuleEnum decides between the Thrift and JSON loaders.
     */
    public void loadSingleConfigAsync(@NonNull final String module, final ErpCallback<EnvDataTO> callback) {
        if (StringUtils2.isEmpty(module)) {
            ApiException e = ApiException.builder()
                    .errorType(ErrorType.CLIENT)
                    .errorCode(ERROR_LOCAL_SERVER_CONFIG)
                    .errorMsg("module 不能为空");
            if (callback != null) {
                callback.onError(e);
            }
            return;
        }
        boolean isTf = ConfigModuleEnum.isTfConfigModule(module);
        Logger2.trace(LOG_TAG, "loadSingleConfigFromLS tfConfigModule is " + isTf);
        if (isTf) {
            loadTfConfigAsync(module, callback);
        } else {
            loadJsonConfigAsync(module, callback);
        }
    }

    /**
     * 从L获取变更了的配置
     */
    public void loadUpdatedConfigAsync(final ErpCallback<EnvDataTO> callback) {
        // Every section of the merged change set goes through applyAllConfig, and then the
        // ConfigCenter snapshot is saved to the cache file.
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<EnvDataTO>() {
            @Override
            public EnvDataTO doInBackground() throws ApiException {
                return fetchUpdatedConfigData();
            }

            @Override
            public void onSuccess(@NotNull EnvDataTO envDataTO) {
                Logger2.trace(LOG_TAG, "加载 变更配置数据成功");
                applyAllConfig(envDataTO);
                saveCacheAsync();
                if (callback != null) {
                    callback.onSuccess(envDataTO);
                }
            }

            @Override
            public void onError(@NotNull ApiException e) {
                handleLoadError(e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Success reaches the caller through doPosUpdate, which posts onSuccess2 itself, so onSuccess
     * here only logs. Errors reach onError3 after handleLoadError.
     */
    public void loadConfigAsync(final LoadCallback<EnvDataTO> callback) {
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<EnvDataTO>() {
            @Override
            public EnvDataTO doInBackground() throws ApiException {
                return doPosUpdate(callback);
            }

            @Override
            public void onSuccess(@NotNull EnvDataTO envDataTO) {
                Logger2.trace(LOG_TAG, "加载配置成功");
            }

            @Override
            public void onError(@NotNull ApiException e) {
                handleLoadError(e);
                if (callback != null) {
                    callback.onError3(e);
                }
            }
        });
    }

    /**
     * 同步方式更新POS配置
     */
    @WorkerThread
    public synchronized void runPosUpdate() {
        // Passing a null callback means the posted progress and success runnables do nothing.
        // Errors are logged and swallowed, so callers cannot tell whether the update succeeded.
        try {
            doPosUpdate(null);
        } catch (ApiException e) {
            handleLoadError(e);
        }
    }

    /**
     * 从缓存文件中加载配置到内存 - 同步方式
     */
    public synchronized boolean applyCachedConfig() {
        // Returns false when there is no usable cache. Otherwise ConfigCenter is re-initialised
        // from the file, and a change message is sent unless the modify time equals the last
        // recorded one.
        EnvDataTO data = readCachedConfig();
        if (data == null) {
            Logger2.error(LOG_TAG, "从cache获取配置失败");
            return false;
        }
        initConfigCenter(data);
        return true;
    }

    /**
     * 从缓存中读取配置文件
     */
    @Nullable
    @WorkerThread
    public synchronized EnvDataTO readCachedConfig() {
        // The file name depends on the POI id current at call time. Any exception, such as a
        // missing file or a decode failure, becomes null, and so does data without a business
        // config, so callers treat an incomplete cache as absent.
        try {
            File cacheFile = getCacheFile();
            byte[] bytes = FileUtils.readBytes(cacheFile);
            EnvDataTO data = ProtostuffUtils.deserialize(bytes, EnvDataTO.class);
            return (data == null || data.getBusinessConfig() == null) ? null : data;
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "loadConfigFromCache", e);
            return null;
        }
    }

	/**
	 * 保存完整配置数据到缓存文件
	 */
    private void saveConfigToCache(EnvDataTO envDataTO) {
        try {
            // 序列化到缓存文件
            byte[] data = ProtostuffUtils.serialize(envDataTO);
            File cacheFile = getCacheFile();
            FileUtils.writeBytes(data, cacheFile);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "saveConfigToCache", e);
        }
    }

    private File getCacheFile() {
        // Example: for POI id 42 the file ends in cache_42. The file changes whenever UserCenter's
        // current POI changes.
        return new File(application.getFilesDir(), CACHE_FILE_PREFIX + UserCenter.INSTANCE.getCurrentPoiId());
    }

    private void saveCacheAsync() {
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // Reads ConfigCenter when the task runs rather than when it was scheduled, so the
                // saved data is the state at that later moment.
                EnvDataTO envDataTO = ConfigCenter.getConfigDataService().getRawConfigData();
                saveConfigToCache(envDataTO);
                return true;
            }

            @Override
            public void onSuccess(@NotNull Boolean entity) {
                SdkLog.info(LOG_TAG, "保存缓存配置成功");
            }

            @Override
            public void onError(@NotNull ApiException e) {
                handleLoadError(e);
            }
        });
    }

    /**
     * POS配置拉取操作，实现逻辑
     * | 非主POS        | 主POS          |
     * | ---------     | -------       |
     * | 从L拉取全部配置 | 通知L拉取配置    |
     * |                | 从L拉取全部配置  |
     */
    private synchronized EnvDataTO doPosUpdate(LoadCallback<EnvDataTO> callback) throws ApiException {
        Logger2.trace(LOG_TAG, "pos更新配置开始");
        reportProgress(10, callback);
        if (PosPreferences.isMasterPos(application)) { // 主POS
            Logger2.error(LOG_TAG, "主POS先通知LS从云端拉取配置");
            //请求LS通知云端更新配置
            boolean result = ResponseCenter.executeCall(getLsConfigApi().noticeLsPullConfig(TABLE_CONFIG_MODULE, needFirstTimeOrNewPoi()));
            if (!result) {
                throw ApiException.builder().errorType(ErrorType.CLIENT).errorCode(ERROR_LOCAL_SERVER_CONFIG).errorMsg("LocalServer更新配置失败");
            }
            reportProgress(30, callback);
        } else { // 非主POS
            reportProgress(20, callback);
        }

        // 请求L获取全部配置
        EnvDataTO envDataTO = loadFullConfig();
        if (envDataTO == null) {
            throw ApiException.builder().errorType(ErrorType.CLIENT).errorCode(ERROR_POS_CONFIG).errorMsg("Pos更新配置失败");
        }

        reportProgress(90, callback);

        // Must follow the null check, since initConfigCenter would otherwise hand null to
        // ConfigCenter.init.
        initConfigCenter(envDataTO);

        reportProgress(100, callback);

        postCallback(envDataTO, callback);

        return envDataTO;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 应用（更新内存）更新后的二进制配置，并通知组件
     */
    private void applyTfConfig(String module, Config tfData, boolean fromBossHd) {
        // Only the menu and table sections of a Thrift Config are updated. fromBossHd is passed
        // through to the change message sent to other components.
        ConfigCenter.getConfigInitService().updateConfig(tfData.getMenuConfig()).updateConfig(tfData.getTableConfig());
        UserCenter.INSTANCE.setConfigTimestamp(ConfigVersion.getModifyTime());
        notifyIfModified(module, fromBossHd);
        // notifyIfModified has already stored this value, so this write sets the same timestamp
        // again.
        lastModifyTime = ConfigVersion.getModifyTime();
    }

    /**
     * Unlike applyConfig, every section is updated in one pass. The null module makes
     * ConfigUpdateNotifier send the generic UPDATE action instead of a per-module one.
     */
    private void applyAllConfig(EnvDataTO tfData) {
        ConfigCenter.getConfigInitService()
                .updateConfig(tfData.getMenuConfigV2())
                .updateConfig(tfData.getTableConfig())
                .updateConfig(tfData.getCampaignConfigV2())
                .updateConfig(tfData.getPayConfig())
                .updateConfig(tfData.getOnlineConfig())
                .updateConfig(tfData.getDebtorConfig())
                .updateConfig(tfData.getSecondaryScreenConfig())
                .updateConfig(tfData.getBusinessConfig())
                .updateConfig(tfData.getPermissionConfig())
                .updateConfig(tfData.getStaffConfig())
                .updateConfig(tfData.getPoiBusinessConfig())
                .updateConfig(tfData.getCrmConfig())
                .updateConfig(tfData.getHdPoiConfig());
        UserCenter.INSTANCE.setConfigTimestamp(ConfigVersion.getModifyTime());
        notifyIfModified(null, false);
        lastModifyTime = ConfigVersion.getModifyTime();
    }

    /**
     * 应用（更新内存）更新后的配置，并通知组件
     */
    private void applyConfig(String module, EnvDataTO envDataTO) {
        ConfigInitService configInitService = ConfigCenter.getConfigInitService();
        // The module type picks the sections: a Thrift module updates menu and table, and any
        // other module updates every JSON section, not just the one requested.
        if (ConfigModuleEnum.isTfConfigModule(module)) {
            configInitService.updateConfig(envDataTO.getMenuConfigV2()).updateConfig(envDataTO.getTableConfig());
        } else {
            configInitService.updateConfig(envDataTO.getCampaignConfigV2())
                    .updateConfig(envDataTO.getPayConfig())
                    .updateConfig(envDataTO.getOnlineConfig())
                    .updateConfig(envDataTO.getDebtorConfig())
                    .updateConfig(envDataTO.getSecondaryScreenConfig())
                    .updateConfig(envDataTO.getBusinessConfig())
                    .updateConfig(envDataTO.getPermissionConfig())
                    .updateConfig(envDataTO.getStaffConfig())
                    .updateConfig(envDataTO.getPoiBusinessConfig())
                    .updateConfig(envDataTO.getCrmConfig())
                    .updateConfig(envDataTO.getHdPoiConfig());
        }
        UserCenter.INSTANCE.setConfigTimestamp(ConfigVersion.getModifyTime());
        notifyIfModified(module, false);
        lastModifyTime = ConfigVersion.getModifyTime();
    }

    /**
     * 初始化配置中心
     */
    private void initConfigCenter(EnvDataTO envDataTO) {
        // Re-initialises the whole center from the downloaded data plus the local POS preferences,
        // instead of updating section by section.
        ConfigCenter.init(envDataTO, ConfigPreferences.getPosConfig(application));
        UserCenter.INSTANCE.setConfigTimestamp(ConfigVersion.getModifyTime());
        notifyAllIfModified();
    }

    private void notifyAllIfModified() {
        // Skips the broadcast only when a time has been recorded and equals the current modify
        // time. Example: stored 500 and current 500 skips; stored -1 or current 600 notifies. The
        // current time is then stored either way.
        if (lastModifyTime >= 0 && (lastModifyTime - ConfigVersion.getModifyTime() == 0)) {
            Logger2.trace(LOG_TAG, "两次配置更新时间相同，不通知更新");
        } else {
            //通知其他组件配置已更改
            notifyConfigUpdateComplete(null, false);
        }
        lastModifyTime = ConfigVersion.getModifyTime();
    }

    /**
     * Same skip rule as notifyAllIfModified, but the module name and fromBossHd are passed on so a
     * module-specific action can be sent.
     */
    private void notifyIfModified(String module, boolean fromBossHd) {
        if (lastModifyTime >= 0 && (lastModifyTime - ConfigVersion.getModifyTime() == 0)) {
            Logger2.trace(LOG_TAG, "两次配置更新时间相同，不通知更新");
        } else {
            //通知其他组件配置已更改
            notifyConfigUpdateComplete(module, fromBossHd);
        }
        lastModifyTime = ConfigVersion.getModifyTime();
    }

    /**
     * 回调进度时的runnable实例
     */
    static    private class ProgressReporter implements Runnable {

        /**
         * Raw LoadCallback; run only calls onProgress, so the generic type is not needed here.
         */
        private LoadCallback callback;
        private int progress;

        private ProgressReporter() {
        }

        /**
         * Returns a new instance on each call, so a runnable waiting in the main queue runs with
         * the callback and progress it was posted with.
         */
        public static ProgressReporter obtain(LoadCallback callback, int progress) {
            ProgressReporter reporter = new ProgressReporter();
            reporter.callback = callback;
            reporter.progress = progress;
            return reporter;
        }

        @Override
        public void run() {
            // A null callback, as in runPosUpdate, turns the posted runnable into a no-op.
            if (callback != null) {
                callback.onProgress("", progress);
            }
        }
    }

    private void reportProgress(int progress, LoadCallback<EnvDataTO> callback) {
        Logger2.trace(LOG_TAG, "pos更新配置进度 - " + progress);
        // Progress is logged on the worker thread, but delivery waits until the main Handler runs
        // the runnable.
        post(ProgressReporter.obtain(callback, progress));
    }

    private void postCallback(final EnvDataTO data, final LoadCallback<EnvDataTO> callback) {
        // Posted after the progress runnables, so onSuccess2 arrives after the 100 percent report.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess2(data);
                }
            }
        });
    }

    /**
     * 是否是新POI或第一次使用时需要初始化LS配置
     */
    private boolean needFirstTimeOrNewPoi() {
        // is_first_time defaults to false and is_new_bind_poi to true, so on fresh preferences the
        // first call returns true. The new-POI flag is then set false, so later calls return true
        // only if is_first_time is true.
        SharedPreferences preferences = ConfigPreferences.defaultPreferences(application);
        boolean isFirstTime = preferences.getBoolean("is_first_time", false);
        boolean isNewPoi = ConfigPreferences.defaultPreferences(application).getBoolean("is_new_bind_poi", true);

        if (isNewPoi) {
            ConfigPreferences.defaultEditor(application).putBoolean("is_new_bind_poi", false).apply();
        }

        return isFirstTime || isNewPoi;
    }

    /**
     * Every code except ERROR_SAVE_CONFIG both logs and records a CashierLogger event;
     * ERROR_SAVE_CONFIG is only logged.
     */
    private void handleLoadError(ApiException e) {
        if (e.getErrorCode() == ERROR_LOCAL_SERVER_CONFIG) {
            Logger2.error(LOG_TAG, "[getConfig] onError LocalServer配置信息下载失败.", e);
            CashierLogger.logEventWithException("配置数据下载",
                    " 配置下载失败",
                    "配置信息下载失败", e);
        } else if (e.getErrorCode() == ERROR_POS_CONFIG) {
            Logger2.error(LOG_TAG, "[getConfig] onError pos配置信息下载失败.", e);
            CashierLogger.logEventWithException("配置数据下载",
                    " 配置下载失败",
                    "配置信息下载失败", e);
        } else if (e.getErrorCode() == ERROR_SAVE_CONFIG) {
            Logger2.error(LOG_TAG, "[getConfig] onError pos配置信息保存失败.", e);
        } else {
            Logger2.error(LOG_TAG, "[getConfig] onError pos配置更新失败.", e);
            CashierLogger.logEventWithException("配置数据下载",
                    " 配置下载失败",
                    "配置信息下载失败", e);
        }
    }

    /**
     * 通知其他组件配置已更改。
     */
    private void notifyConfigUpdateComplete(String module, boolean fromBossHd) {
        Logger2.trace(LOG_TAG, "[notifyConfigUpdateComplete]");
        // 设置标识符
        clearPosUpdateFlags();

        EventBusHelper.resetConfigUpdateComplete();
        // 通知组件更新配置
        post(new ConfigUpdateNotifier(ConfigModuleEnum.getConfigModule(module), fromBossHd));
        // 同步 -- pos从L中获取配置成功，更新内存
        Logger2.trace(LOG_TAG, "END ：POS从LS获取配置成功更新到内存, module: " + module);
    }

    private void clearPosUpdateFlags() {
        // Only the master POS changes the flags; two separate edits each write their own key.
        if (PosPreferences.isMasterPos(application)) {
            // 主POS更新完配置，NeedUpdateConfig 要设为false,告知其他端有新的配置更新
            Logger2.trace(LOG_TAG, "主POS更新完配置，告知其他端有新的配置更新");
            SharedPreferences preferences = ConfigPreferences.defaultPreferences(application);
            preferences.edit().putBoolean("is_need_update_config", false).apply();
            preferences.edit().putBoolean("is_first_time", false).apply();
        }
    }

    /**
     * 用于更新完配置以后通知其他组件
     */
    static private class ConfigUpdateNotifier implements Runnable {

        /**
         * Maps a module to the message action sent on change; a module missing from the map falls
         * back to UPDATE in resolveAction.
         */
        private static Map<ConfigModuleEnum, Enum> MODULE_ACTION_MAP = new HashMap<>();
        private boolean fromBossHd;

        static {
            MODULE_ACTION_MAP.put(ConfigModuleEnum.PRINTER, Action.Config.PRINTER);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.MENU, Action.Config.MENU);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.TABLE, Action.Config.TABLE);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.CAMPAIGN, Action.Config.CAMPAIGN);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.CRM, Action.Config.CRM);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.PAY, Action.Config.PAY);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.ONLINE_BUSINESS, Action.Config.ONLINE_BUSINESS);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.DEBTOR, Action.Config.DEBTOR);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.SECONDARY_SCREEN, Action.Config.SECONDARY_SCREEN);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.BUSINESS, Action.Config.BUSINESS);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.PERMISSION, Action.Config.PERMISSION);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.STAFF, Action.Config.STAFF);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.PRINTER, Action.Config.PRINTER);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.POI_BUSINESS, Action.Config.POI_BUSINESS);
            MODULE_ACTION_MAP.put(ConfigModuleEnum.POI_INFO, Action.Config.POI_INFO);
        }

        private ConfigModuleEnum configModule;

        /**
         * fromBossHd keeps its default false with this constructor.
         */
        private ConfigUpdateNotifier(ConfigModuleEnum configModule) {
            this.configModule = configModule;
        }

        private ConfigUpdateNotifier(ConfigModuleEnum configModule, boolean fromBossHd) {
            this.configModule = configModule;
            this.fromBossHd = fromBossHd;
        }

        /**
         * Example: TABLE maps to Action.Config.TABLE. A null module, or one with no map entry,
         * gives Action.Config.UPDATE.
         */
        private Enum resolveAction() {
            Enum action = Action.Config.UPDATE;
            if (configModule != null) {
                action = MODULE_ACTION_MAP.get(configModule);
            }
            return action == null ? Action.Config.UPDATE : action;
        }

        @Override
        public void run() {
            // Runs on the main thread through mainHandler and sends the CONFIG module message with
            // fromBossHd as its payload object.
            PosMessageSender.sendMessageWithObject(MessageAction.create(Action.Module.CONFIG, resolveAction()), fromBossHd);
            Logger2.trace(LOG_TAG, "配置更新成功，通知其他组件更新, module, " + configModule + ", mFromBossHd: " + fromBossHd);
        }
    }

}
