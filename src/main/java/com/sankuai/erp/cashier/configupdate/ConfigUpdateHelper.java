/*
 * Sends config-update notices, handles incoming push messages, loads the full config or one
 * module's config when a pushed version is newer, and passes applied config on to listeners. Each
 * notify method wraps the caller's ResultCallback in a new NotifyCallback, starts the async call
 * on ConfigDownloadManager and reports a monitoring event right after starting it. Incoming pushes
 * reach either notifyLsUpdate (through handleLsPushMessage) or one of the two load methods
 * (through handleConfigPushUpdate). The load methods can show a DialogHelper loading dialog, call
 * applyEnvConfig on success, and show DialogHelper's failure dialog on error; that dialog's button
 * calls loadAllConfig. Listener messages are queued as ActionRunnable objects on a main-looper
 * Handler, so they are sent on the main thread in the order they were posted.
 */
package com.sankuai.erp.cashier.configupdate;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.component.ConfigHelper;
import com.sankuai.erp.cashier.component.check.PermissionConverter;
import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.cashier.data.ConfigChangeSender;
import com.sankuai.erp.cashier.monitor.MonitorConstants;
import com.sankuai.erp.cashier.monitor.MonitorReporter;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.ConfigVersion;
import com.sankuai.erp.component.configcenter.enums.ConfigModuleEnum;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.component.configcenter.to.SecondaryScreenConfigTO;
import com.sankuai.erp.component.configdownload.ConfigDownloadManager;
import com.sankuai.erp.component.configdownload.entity.HDUpdateConfig;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.framework.business.campaign.CampaignConfigInitHelper;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.kit.socketio.ChannelEnum;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.LoadingDialog2;
import com.sankuai.sjst.erp.cashier.thrift.model.base.Config;

import java.text.MessageFormat;
import java.util.HashMap;

/**
 * 配置更新Help类
 */
public class ConfigUpdateHelper {

    private static final String TAG = "config_update_ConfigUpdateHelper";

    /**
     * One Handler bound to the main looper is shared by every post in this class, so queued
     * actions run one after another on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Throwing here means the class cannot be instantiated even through reflection, and every
     * member is static.
     */
    private ConfigUpdateHelper() {
        throw new UnsupportedOperationException();
    }

    /**
     * 通知收银助手更新配置
     */
    public static void notifyLsUpdate(HDUpdateConfig hdUpdateConfig, ResultCallback callback) {
        // hdUpdateConfig must not be null: toString() throws before any notice is sent.
        Logger2.trace(TAG, "notifyLsUpdate : " + hdUpdateConfig.toString());
        NetModule.checkSocketIO();
        // A new NotifyCallback is created for each call, so concurrent notices keep their own
        // ResultCallback. The report below runs as soon as the async call starts, not when it
        // finishes.
        ConfigDownloadManager.getInstance(PosApplication.getInstance()).notifyHDUpdateConfigAsync(hdUpdateConfig, NotifyCallback.obtain(callback));

        // 埋点上报
        HashMap<String, Object> params = new HashMap<>();
        params.put("module", hdUpdateConfig.getModule());
        params.put("moduleAction", hdUpdateConfig.getAction());
        params.put("newConfigTs", hdUpdateConfig.getVersion());
        MonitorReporter.reportActionEvent(MonitorConstants.ActionEvent.NOTIFY_HD_UPDATE, params, "");
    }

    /**
     * 按配置通知收银助手更新配置
     *
     * @param notifyStr 模块名
     */
    public static void notifyLsUpdateByConfig(String notifyStr, Config config, ResultCallback callback) {
        NetModule.checkSocketIO();
        ConfigDownloadManager.getInstance(PosApplication.getInstance()).notifyHDTfUpdateConfigAsync(notifyStr, config, NotifyCallback.obtain(callback));

        // 埋点上报
        HashMap<String, Object> params = new HashMap<>();
        params.put("module", notifyStr);
        // newConfigTs is the sum of the versions of the menu, table and printer configs that are
        // present, and absent ones add 0. For example, menu 100, no table and printer 5 report
        // 105. config must be non-null.
        long version = 0L;
        if (config.getMenuConfig() != null) {
            version += config.getMenuConfig().getVersion();
        }
        if (config.getTableConfig() != null) {
            version += config.getTableConfig().getVersion();
        }
        if (config.getPrinterConfig() != null) {
            version += config.getPrinterConfig().getVersion();
        }
        params.put("newConfigTs", version);
        MonitorReporter.reportActionEvent(MonitorConstants.ActionEvent.NOTIFY_HD_TF_UPDATE, params, "");
    }

    /**
     * 通知收银助手更新指定模块配置
     */
    public static void notifyLsModuleUpdate(String module, ResultCallback callback) {
        NetModule.checkSocketIO();
        // Unlike the two notify methods above, this one sends no monitoring report.
        ConfigDownloadManager.getInstance(PosApplication.getInstance()).notifyPushUpdateConfigAsync(module, NotifyCallback.obtain(callback));
    }

    /**
     * The message is parsed as a PushMsg JSON. If parsing yields null, the whole raw string is
     * passed on as the module name to notifyLsModuleUpdate.
     */
    public static void handleLsPushMessage(String message, ResultCallback callback) {
        Logger2.trace(TAG, "notifyLsUpdate : " + message);
        PushMsg pushMsg = GsonUtils.fromJson(message, PushMsg.class);
        if (pushMsg == null) {
            Logger2.trace(TAG, "notifyLsUpdate : pushMsg is null");
            notifyLsModuleUpdate(message, callback);
            return;
        }
        Logger2.trace(TAG, "notifyLsUpdate : " + pushMsg.toString());
        String source = pushMsg.getSource();
        // A message without a header gets an empty module, which never equals "printer", so a
        // POS_HD message without a header is dropped.
        String module = pushMsg.getHeader() == null ? "" : pushMsg.getHeader().getModule();
        // 来自POS HD的推送只处理打印机模块
        if (TextUtils.equals(source, ConfigSource.POS_HD.getSource()) && !TextUtils.equals(module, "printer")) {
            Logger2.trace(TAG, "notifyLsUpdate : pushMsg is from pos hd, return");
            return;
        }
        // convert() turns the push into an HDUpdateConfig, so accepted pushes take the same path
        // as a direct notifyLsUpdate call.
        notifyLsUpdate(pushMsg.convert(), callback);
    }

    /**
     * Reports a failure with code 0 and the given message. NotifyCallback.onError calls it, and a
     * null callback is ignored.
     */
    public static void notifyCallback(ResultCallback callback, String message) {
        if (callback != null) {
            callback.onFailure(0, message);
        }
    }

    /**
     * 拉取全部配置
     *
     * @param newVersion 最新配置版本号
     */
    private static void loadAllConfigVersion(long newVersion, final boolean showLoading) {
        // The global modify time is the baseline for the full load, while loadModuleConfig
        // compares against one module's version instead.
        long currentVersion = ConfigVersion.getModifyTime();
        SdkLog.debug(TAG, MessageFormat.format("开始加载全部配置，newVersion：{0}, currentVersion: {1}", newVersion, currentVersion));
        // The load is skipped only when both versions are positive and the new one is not larger.
        // Example: new 200 with current 200 skips, new 201 loads, and new 0 (as passed by
        // loadAllConfig) always loads.
        if (newVersion > 0 && currentVersion > 0 && newVersion <= currentVersion) {
            SdkLog.debug(TAG, "全部缓存配置已是最新版本，无需更新");
            return;
        }
        //  埋点上报
        HashMap<String, Object> params = new HashMap<>();
        // The start report is sent only after the skip check, so skipped full loads report
        // nothing.
        params.put("curConfigTs", currentVersion);
        params.put("newConfigTs", newVersion);
        MonitorReporter.reportActionEvent(MonitorConstants.ActionEvent.LOAD_CONFIG_START, params, "");

        // Each load keeps its own dialog, so its callbacks dismiss only that one. A null value means
        // no dialog to dismiss: either loading was not requested or DialogHelper refused to create
        // one.
        final LoadingDialog2 loadingDialog = showLoading ? DialogHelper.showLoading("配置更新中...") : null;
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        ConfigDownloadManager configDownloadManager = ConfigDownloadManager.getInstance(PosApplication.getInstance());
        ErpCallback<EnvDataTO> callback = new ErpCallback<EnvDataTO>() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull EnvDataTO envDataTO) {
                // 全局配置更新
                applyEnvConfig(envDataTO);

                // 关闭加载框
                if (loadingDialog != null) {
                    try {
                        // An exception from dismiss is logged rather than thrown, so the success
                        // log and report below still run.
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        Logger2.error(TAG, e.getMessage(), e);
                    }
                }
                SdkLog.info(TAG, "配置更新成功");
                // 埋点上报 - 更新成功
                HashMap<String, Object> params = new HashMap<>();
                // The result event carries an empty map. Success sends an empty message and
                // failure sends the exception's message, which is how the two are told apart.
                MonitorReporter.reportActionEvent(MonitorConstants.ActionEvent.LOAD_CONFIG_RESULT, params, "");

            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException e) {
                // 异常处理
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception ex) {
                        Logger2.error(TAG, ex.getMessage(), ex);
                    }
                }
                // The failure dialog's button starts loadAllConfig with the loading dialog shown,
                // so a failed automatic load can be retried by hand.
                DialogHelper.showUpdateFailure("自动更新配置失败，请手动更新");
                SdkLog.error(TAG, "loadConfig() 更新配置失败", e);

                // 上报异常信息 - 更新失败
                HashMap<String, Object> params = new HashMap<>();
                MonitorReporter.reportActionEvent(MonitorConstants.ActionEvent.LOAD_CONFIG_RESULT, params, e.getMessage());
            }
        };
        // The master POS loads only updated config and other devices load all of it. Both paths
        // share the same callback.
        if (PosPreferences.isMasterPos(PosApplication.getInstance())) {
            configDownloadManager.loadUpdatedConfigAsync(callback);
        } else {
            configDownloadManager.loadAllConfigAsync(callback);
        }
    }

    /**
     * 只加载单模块配置
     *
     * @param configStr  模块名
     * @param newVersion 最新配置版本号
     */
    private static void loadModuleConfig(String configStr, long newVersion, final boolean showLoading) {
        // The module string is mapped to a ConfigModuleEnum, and that module's own stored version
        // is the baseline for the skip check below.
        ConfigModuleEnum configEnum = ConfigModuleEnum.getConfigModule(configStr);
        long currentVersion = ConfigVersion.getModuleVersion(configEnum);

        // Unlike the full load, the start event is reported before the up-to-date check, so it is
        // sent even when nothing is loaded.
        HashMap<String, Object> params = new HashMap<>();
        params.put("module", configStr);
        params.put("curConfigTs", currentVersion);
        params.put("newConfigTs", newVersion);
        MonitorReporter.reportActionEvent(MonitorConstants.ActionEvent.LOAD_CONFIG_START, params, "");

        Logger2.trace(TAG, "开始加载LS配置，newVersion：" + newVersion + ", currentVersion: " + currentVersion);
        if (newVersion > 0 && currentVersion > 0 && newVersion <= currentVersion) {
            Logger2.trace(TAG, configStr + "缓存配置已是最新版本，无需更新");
            // When MENU or PRINTER is already current, the printer action is still posted so
            // listeners refresh. postPrinterAction ignores its argument, so null is fine.
            if (ConfigModuleEnum.MENU == configEnum || ConfigModuleEnum.PRINTER == configEnum) {
                // 菜单或打印机配置已是最新时，仍通知打印机配置刷新
                postPrinterAction(null);
            }
            return;
        }
        // Each load keeps its own dialog, so its callbacks dismiss only that one. A null value means
        // no dialog to dismiss: either loading was not requested or DialogHelper refused to create
        // one.
        final LoadingDialog2 loadingDialog = showLoading ? DialogHelper.showLoading("配置更新中...") : null;
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        ConfigDownloadManager configDownloadManager = ConfigDownloadManager.getInstance(PosApplication.getInstance());

        configDownloadManager.loadSingleConfigAsync(configStr, new ErpCallback<EnvDataTO>() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull EnvDataTO envDataTO) {
                // The whole EnvDataTO returned for one module goes through the same applyEnvConfig
                // as a full load.
                applyEnvConfig(envDataTO);
                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        Logger2.error(TAG, e.getMessage(), e);
                    }
                }
                Logger2.trace(TAG, "配置更新成功");
                // 埋点上报 - 更新成功
                HashMap<String, Object> params = new HashMap<>();
                MonitorReporter.reportActionEvent(MonitorConstants.ActionEvent.LOAD_CONFIG_RESULT, params, "");
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException e) {
                // 异常处理
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception ex) {
                        Logger2.error(TAG, ex.getMessage(), ex);
                    }
                }
                DialogHelper.showUpdateFailure("自动更新配置失败，请手动更新");
                Logger2.error(TAG, "loadConfig() 更新配置失败", e);

                // 上报异常信息 - 更新失败
                HashMap<String, Object> params = new HashMap<>();
                MonitorReporter.reportActionEvent(MonitorConstants.ActionEvent.LOAD_CONFIG_RESULT, params, e.getMessage());
            }
        });
    }

    /**
     * 全局配置更新通知下游
     *
     * @param envDataTO 配置及部分env获取到的配置
     */
    public static void applyEnvConfig(EnvDataTO envDataTO) {
        // 本地配置更新
        ConfigHelper.initConfig();
        // 配置更新后通知所有订阅者
        ConfigChangeSender.sendMasterConfigChange(ChannelEnum.ALL);
        // 批量初始化活动子项
        initCampaignConfig(envDataTO);
        // 权限配置变更事件通知订阅者
        initPermissionConfig(envDataTO);
        // 二屏配置更新
        initSecondaryScreenConfig(envDataTO);
    }

    /**
     * Runs only when both the campaign config and its list are non-null. The configs are
     * initialised on the calling thread before the CAMPAIGN action is queued.
     */
    private static void initCampaignConfig(EnvDataTO envDataTO) {
        EnvDataTO.CampaignListConfig campaignConfig = envDataTO.getCampaignConfigV2();
        if (campaignConfig != null && campaignConfig.getCampaigns() != null) {
            CampaignConfigInitHelper.initCampaignConfigs(campaignConfig.getCampaigns());
            // 发送活动配置更新事件
            mainHandler.post(ActionRunnable.forAction(Action.Config.CAMPAIGN));
        }
    }

    /**
     * PermissionManager receives the converted permissions before the PERMISSION action is queued,
     * so the new data is already set when the main thread sends it.
     */
    private static void initPermissionConfig(EnvDataTO envDataTO) {
        EnvDataTO.PermissionConfig permissionConfig = envDataTO.getPermissionConfig();
        if (permissionConfig != null && permissionConfig.getPosAllPermission() != null) {
            PosPermissionConfigTO posPermissionConfigTO = permissionConfig.getPosAllPermission();
            SdkLog.info(TAG, "initConfigRelated # posPermissionConfigTO" + posPermissionConfigTO);
            PermissionManager.getInstance().initData(PermissionConverter.convertPermissions(posPermissionConfigTO));
            mainHandler.post(ActionRunnable.forAction(Action.Config.PERMISSION));
        }
    }

    /**
     * Posts whenever the wrapper is present, even if getSecondaryScreen() returns null, and sends
     * that inner value as the message object.
     */
    public static void initSecondaryScreenConfig(EnvDataTO envDataTO) {
        if (envDataTO.getSecondaryScreenConfig() != null) {
            SecondaryScreenConfigTO secondaryScreenConfig = envDataTO.getSecondaryScreenConfig().getSecondaryScreen();
            mainHandler.post(ActionRunnable.forSecondaryScreen(secondaryScreenConfig));
        }
    }

    /**
     * The argument is not read; this always queues a PRINTER action with a null message object.
     */
    public static void postPrinterAction(EnvDataTO envDataTO) {
        mainHandler.post(ActionRunnable.forAction(Action.Config.PRINTER));
    }

    /**
     * Holds one config action and, for SECONDARY_SCREEN only, a payload. forAction leaves
     * secondaryScreen null, so those messages carry a null object.
     */
    private static class ActionRunnable implements Runnable {

        Enum action;
        SecondaryScreenConfigTO secondaryScreen;

        // 每次投递使用独立实例，避免排队中的消息被后续调用覆盖
        static ActionRunnable forAction(Enum action) {
            ActionRunnable runnable = new ActionRunnable();
            runnable.action = action;
            return runnable;
        }

        static ActionRunnable forSecondaryScreen(SecondaryScreenConfigTO secondaryScreen) {
            ActionRunnable runnable = new ActionRunnable();
            runnable.secondaryScreen = secondaryScreen;
            runnable.action = Action.Config.SECONDARY_SCREEN;
            return runnable;
        }

        @Override
        public void run() {
            // Every message is sent under module CONFIG with this instance's action and payload.
            PosMessageSender.sendMessageWithObject(MessageAction.create(Action.Module.CONFIG, action), secondaryScreen);
        }
    }

    /**
     * 拉取单个配置的消息到达
     *
     * @param configPushUpdateTO 配置变更通知体
     */
    public static void handleConfigPushUpdate(ConfigPushUpdateTO configPushUpdateTO) {
        // Push-triggered loads never show the loading dialog. Without a module (the master POS's
        // notice) the whole config is loaded when its version is newer.
        if (configPushUpdateTO.getModule() == null) {
            loadAllConfigVersion(configPushUpdateTO.getVersion(), false);
            return;
        }
        // The pushed version is compared against this module's stored version, and no loading
        // dialog is shown.
        loadModuleConfig(configPushUpdateTO.getModule(), configPushUpdateTO.getVersion(), false);
    }

    /**
     * Passing 0 bypasses the up-to-date check, so a manual call always loads and shows the loading
     * dialog.
     */
    public static void loadAllConfig() {
        loadAllConfigVersion(0L, true);
    }

    /**
     * Adapts the Boolean result of a notify call to the caller's ResultCallback: success forwards
     * the Boolean, and failure forwards the error message with code 0 and shows a toast.
     */
    private static class NotifyCallback implements ErpCallback<Boolean> {

        private static NotifyCallback INSTANCE = new NotifyCallback();

        private ResultCallback callback;

        private void invokeCallback(ResultCallback callback, Boolean aBoolean) {
            if (callback != null) {
                callback.onSuccess(aBoolean);
            }
        }

        @Override
        public void onSuccess(@org.jetbrains.annotations.NotNull Boolean aBoolean) {
            onNotifySuccess(aBoolean);
        }

        /**
         * Creates a new instance on every call; callback may be null, and then results are only
         * logged.
         */
        public static NotifyCallback obtain(ResultCallback callback) {
            NotifyCallback notifyCallback = new NotifyCallback();
            notifyCallback.callback = callback;
            return notifyCallback;
        }

        @Override
        public void onError(@org.jetbrains.annotations.NotNull ApiException e) {
            // The error message reaches the caller through notifyCallback, and the toast is shown
            // whether or not a callback was given.
            Logger2.trace(TAG, "notifyLsUpdate(hdUpdateConfig)通知LS更新配置失败", e);
            notifyCallback(callback, e.getErrorMsg());
            ToastUtils.show("通知收银助手自动更新配置失败");
        }

        /**
         * The caller is notified before the success is logged.
         */
        public void onNotifySuccess(Boolean response) {
            invokeCallback(this.callback, response);
            Logger2.trace(TAG, "通知LS拉配置通知成功了 : " + response);
        }
    }

}
