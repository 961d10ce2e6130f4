/*
 * Turns failed business API responses into user-facing reactions on the main thread. handle()
 * converts the common HTTP response into the platform ApiResponse and passes it to
 * dispatchBusinessError. That method drops null, successful, activity-less and logged-out cases,
 * then posts a Message keyed by error code to a main-looper handler. The handler checks the
 * current activity again and shows a dialog, calls the kick-off callback, or starts the upgrade or
 * downgrade flow. The static currentDialog, cleared by ResetDialogOnDismiss, keeps at most one
 * tracked error dialog up; checkMasterPosConflict feeds the same handler from a background ping.
 */
package com.sankuai.erp.cashier.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.WelComeActivity;
import com.sankuai.erp.cashier.component.net.LinkageConfigUtil;
import com.sankuai.erp.cashier.component.net.ResponseCallback;
import com.sankuai.erp.cashier.configupdate.ConfigUpdateHelper;
import com.sankuai.erp.cashier.diagnostic.NetworkMonitorManager;
import com.sankuai.erp.setting.operatinginfo.WaiterQrcodeResponse;
import com.sankuai.erp.common.http.interceptor.BusinessExceptionInterceptor;
import com.sankuai.erp.component.posruntime.LoginStatusHelper;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.message.PushManager;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.sdk.socketio.SocketManager;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.MessageFormat;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Singleton reached through getInstance(); it implements the interceptor's handler hook, whose
 * handle() forwards to handleResponse.
 */
public class BusinessExceptionDispatcher implements BusinessExceptionInterceptor.BusinessExceptionHandler {

    /**
     * Message.what codes for cases without a numeric error code of their own; the permission,
     * config-version, upgrade and downgrade cases reuse their error codes (401, 91005, 112, 111)
     * as the what value.
     */
    private static final int WHAT_KICK_OFF = 123;
    private static final int WHAT_ALREADY_HAS_MASTER = 124;
    private static final int WHAT_CONFIG_NOT_MATCH = 125;

    /**
     * 踢下线发送提示
     */
    private static final String KICK_OFF_KEY = "KICK_OFF";
    /**
     * 局域网已经存在主收银
     */
    private static final String MASTER_POS_KEY = "HasMasterPos";
    /**
     * 租户门店信息与主收银不一致
     */
    private static final String TENANT_POI_MISMATCH_KEY = "TENANT_POI_NOT_MATCH_TAG";
    /**
     * App需要升级
     */
    public static final int ERROR_APP_UPGRADE = 112;
    /**
     * App需要降级
     */
    public static final int ERROR_APP_DOWNGRADE = 111;

    /**
     * Error code for a session kicked off by the server; it is the first code tested in
     * dispatchBusinessError.
     */
    private static final int ERROR_KICKED_OFF = 10;
    private static final int ERROR_NO_PERMISSION = 401;
    private static final String TAG = "BusinessExceptionHandle";
    /**
     * The one tracked error dialog, shared by every show method: a new error dialog is skipped
     * while this one exists and its owner is not gone.
     */
    private static MessageDialog currentDialog;
    /**
     * Bound to the main looper, so every dialog and callback runs on the UI thread, whatever
     * thread dispatchBusinessError was called from.
     */
    private MessageDispatchHandler handler = new MessageDispatchHandler();

    private BusinessExceptionDispatcher() {
    }

    public static BusinessExceptionDispatcher getInstance() {
        return SingletonHolder.instance;
    }

    private static boolean isCurrentActivityNull() {
        return PosApplication.getCurrentActivity() == null;
    }

    /**
     * Only non-master devices react. The target version is parsed from the error message, and 0
     * aborts; otherwise the QR code info for that version is fetched asynchronously and the
     * upgrade dialog uses its download URL.
     */
    public static void handleUpgradeRequired(ApiResponse responseBody) {
        if (!PosPreferences.isMasterPos(PosApplication.getInstance())) {
            String upgradeContent = LinkageConfigUtil.getUpgradeContent();
            int versionCode = LinkageConfigUtil.parseVersionCode(responseBody.getErrorMsg(""));
            if (versionCode == 0) {
                Logger2.debug(TAG, "versionCode is 0");
                return;
            }
            // upgradeContent is read before the request and captured by the callback; a failed
            // fetch is only logged, so the user sees nothing.
            LinkageConfigUtil.fetchWaiterQrCode(versionCode, new ResponseCallback<WaiterQrcodeResponse>() {

                @Override
                public void onSuccess(WaiterQrcodeResponse response) {
                    LinkageConfigUtil.showUpgradeDialog(response.downloadUrl, upgradeContent);
                }

                @Override
                public void onError(Throwable t) {
                    Logger2.exception(TAG, t);
                }
            });
        } else {
            Logger2.debug(TAG, "current is master pos");
        }
    }

    /**
     * Non-master devices only; the dialog text is built from the server's error message with no
     * network call, unlike the upgrade path.
     */
    public static void handleDowngradeRequired(ApiResponse responseBody) {
        if (!PosPreferences.isMasterPos(PosApplication.getInstance())) {
            String downgradeContent = LinkageConfigUtil.getDegradeContent(responseBody.getErrorMsg(""));
            LinkageConfigUtil.showDegradeDialog(downgradeContent);
        } else {
            Logger2.debug(TAG, "current is master pos");
        }
    }

    /**
     * Copies code and data; an Error object is built only for unsuccessful responses, carrying
     * error code, message and type, so a successful result has no error.
     */
    private ApiResponse toApiResponse(com.sankuai.erp.common.http.ApiResponse commonResponse) {
        ApiResponse result = new ApiResponse<>();
        result.setCode(commonResponse.getCode());
        result.setData(commonResponse.getData());
        if (!commonResponse.isSuccessful()) {
            ApiResponse.Error error = new ApiResponse.Error();
            error.setCode(commonResponse.getErrorCode());
            error.setMessage(commonResponse.getErrorMsg(""));
            error.setType(commonResponse.getError().getType());
            result.setError(error);
        }
        return result;
    }

    /**
     * Converts first because dispatchBusinessError works on the platform ApiResponse type.
     */
    public <Res> void handleResponse(com.sankuai.erp.common.http.ApiResponse<Res> responseBody) {
        ApiResponse apiResponse = toApiResponse(responseBody);
        dispatchBusinessError(apiResponse);
    }

    /**
     * Recognised error codes are 10, 105, 91005, 401, 112 and 111; any other failure is only
     * trace-logged. Every guard before them returns silently after a trace log.
     */
    public <Res> void dispatchBusinessError(ApiResponse<Res> body) {

        if (body == null) {
            Logger2.trace(TAG, "body为null，不进入异常处理流程");

            return;
        }

        if (body.isSuccess()) {
            Logger2.trace(TAG, "请求成功");

            return;
        }


        if (isCurrentActivityNull()) {
            Logger2.trace(TAG, "获取CurrentActivity == null, 当前环境无法处理业务异常");
            return;
        }

        // Once a kick-off below sets KICKED_OFF, this guard drops every later error; for example,
        // a 401 arriving just after a code 10 shows no dialog.
        if (LoginStatusHelper.getInstance().getLoginStatus() != LoginStatusHelper.LoginStatus.LOGIN) {
            Logger2.trace(TAG, "不是登录状态,不处理踢下线逻辑");
            return;
        }
        Logger2.trace(TAG, MessageFormat.format("业务异常：{0}", body));

        if (body.getErrorCode() == ERROR_KICKED_OFF) {
            Logger2.trace(TAG, "被理踢下线");
            //终止推送的接收并断开长连接
            PushManager.getInstance().onBackground();
            LoginStatusHelper.getInstance().setLoginStatus(LoginStatusHelper.LoginStatus.KICKED_OFF);
            SocketManager.getInstance().disconnect();

            Message handleMsg = new Message();
            handleMsg.obj = body;
            handleMsg.what = WHAT_KICK_OFF;
            // Drops any kick-off message still queued, so at most one is pending, carrying the
            // latest body.
            handler.removeMessages(WHAT_KICK_OFF);
            handler.sendMessage(handleMsg);
        } else if (body.getErrorCode() == 105) {
            Logger2.trace(TAG, "租户门店信息与主收银不同");

            Message handleMsg = new Message();
            handleMsg.obj = body;
            handleMsg.what = WHAT_CONFIG_NOT_MATCH;
            handler.sendMessage(handleMsg);
        } else if (body.getErrorCode() == 91005) {
            Logger2.trace(TAG, "配置版本与主收银不符合");

            Message handleMsg = new Message();
            handleMsg.obj = body;
            // The what value is the error code itself; handleMessage matches it by what alone,
            // without checking the obj type.
            handleMsg.what = 91005;
            handler.sendMessage(handleMsg);
        } else if (body.getErrorCode() == ERROR_NO_PERMISSION) {
            Logger2.trace(TAG, "没有权限");

            Message handleMsg = new Message();
            handleMsg.obj = body;
            handleMsg.what = ERROR_NO_PERMISSION;

            handler.sendMessage(handleMsg);
        } else if (body.getErrorCode() == ERROR_APP_UPGRADE) {
            Logger2.trace(TAG, "App需要升级");
            Message handleMsg = new Message();
            handleMsg.obj = body;
            handleMsg.what = ERROR_APP_UPGRADE;
            handler.sendMessage(handleMsg);
        } else if (body.getErrorCode() == ERROR_APP_DOWNGRADE) {
            Logger2.trace(TAG, "App需要降级");
            Message handleMsg = new Message();
            handleMsg.obj = body;
            handleMsg.what = ERROR_APP_DOWNGRADE;
            handler.sendMessage(handleMsg);
        }
    }

    /**
     * 检查局域网内是否已存在主收银,若已存在则弹窗提示.
     *
     * @param deviceInfo deviceInfo
     */
    public void checkMasterPosConflict(final DeviceInfo deviceInfo) {
        // A null deviceInfo does nothing. The ping runs on the IO scheduler and its result arrives
        // on the main thread; only a true result posts WHAT_ALREADY_HAS_MASTER with the deviceInfo
        // whose poiName fills the dialog text.
        if (deviceInfo != null) {
            Observable.OnSubscribe pingOnSubscribe = new Observable.OnSubscribe() {

                @Override
                public void call(Object o) {
                    doPing((Subscriber<? super Boolean>) o);
                }

                public void doPing(Subscriber<? super Boolean> subscriber) {
                    subscriber.onNext(NetworkMonitorManager.getInstance().pingPlatform());
                }
            };
            Observable.create(pingOnSubscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    //这里不做展示处理
                    Logger2.error(TAG, e.getMessage());
                }

                @Override
                public void onNext(Boolean isAlreadyHasMasterPos) {
                    Logger2.trace(TAG, "alreadyHasMasterPos ping :" + isAlreadyHasMasterPos);
                    if (isAlreadyHasMasterPos) {
                        Message handleMsg = new Message();
                        handleMsg.obj = deviceInfo;
                        handleMsg.what = WHAT_ALREADY_HAS_MASTER;
                        handler.sendMessage(handleMsg);
                    }
                }
            });
        }
    }

    /**
     * Only one callback is held and a new one replaces the old; after clearKickoffCallback a
     * kick-off falls back to a toast and an error log.
     */
    public void setKickoffCallback(KickoffCallback callback) {
        if (handler != null) {
            handler.setCallback(callback);
        }
    }

    public void clearKickoffCallback() {
        if (handler != null) {
            handler.setCallback(null);
        }
    }

    @Override
    public void handle(com.sankuai.erp.common.http.ApiResponse response) {
        handleResponse(response);
    }

    /**
     * Enum singleton listener attached to each tracked dialog; any dismissal clears currentDialog
     * so the next error dialog can show.
     */
    private enum ResetDialogOnDismiss implements DialogInterface.OnDismissListener {
        INSTANCE;

        @Override
        public void onDismiss(DialogInterface dialog) {
            currentDialog = null;
        }
    }

    /**
     * Holder idiom: the instance is created when the holder class is first initialised, on the
     * first getInstance() call.
     */
    private static class SingletonHolder {
        private static BusinessExceptionDispatcher instance = new BusinessExceptionDispatcher();
    }

    /**
     * Lets a screen render the kick-off page itself; it receives the queued Message, whose obj is
     * the failing ApiResponse.
     */
    public interface KickoffCallback {
        void updateKickoffPage(Message handleMsg);
    }

    /**
     * Static nested class, so it keeps no reference to the dispatcher; callback is read only
     * inside handleMessage, on the main thread.
     */
    private static class MessageDispatchHandler extends Handler {
        private KickoffCallback callback;

        MessageDispatchHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity is checked again because it may have closed between posting and
            // handling; such messages are dropped, not retried.
            if (msg.obj == null || isCurrentActivityNull()) {
                return;
            }

            // Each branch pairs a what code with the expected obj type, and a message matching no
            // branch is ignored.
            if (msg.what == WHAT_KICK_OFF && msg.obj instanceof ApiResponse) {
                Logger2.debug(TAG, "prepare to send kick off msg");
                if (callback != null) {
                    callback.updateKickoffPage(msg);
                } else {
                    ToastUtils.show("被踢下线了，请重新登录");
                    SdkLog.error(TAG, "没有注册BusinessExceptionCallback，被踢下线消息被忽略");
                }
            } else if (msg.what == WHAT_ALREADY_HAS_MASTER && msg.obj instanceof DeviceInfo) {
                showAlreadyHasMasterPosDialog(((DeviceInfo) msg.obj));
            } else if (msg.what == WHAT_CONFIG_NOT_MATCH && msg.obj instanceof ApiResponse) {
                showTenantPoiMismatchDialog(((ApiResponse) msg.obj));
            } else if (msg.what == 91005) {
                showConfigChangeDialog();
            } else if (msg.what == ERROR_NO_PERMISSION && msg.obj instanceof ApiResponse) {
                showNoPermissionDialog();
            } else if (msg.what == ERROR_APP_UPGRADE && msg.obj instanceof ApiResponse) {
                handleUpgradeRequired((ApiResponse) msg.obj);
            } else if (msg.what == ERROR_APP_DOWNGRADE && msg.obj instanceof ApiResponse) {
                handleDowngradeRequired((ApiResponse) msg.obj);
            }
        }

        public void setCallback(KickoffCallback callback) {
            this.callback = callback;
        }

        /**
         * Shows only when the current activity is alive, focused and a MainActivity; otherwise it
         * returns, logging only in the non-MainActivity case.
         */
        private void showConfigChangeDialog() {
            Activity activity = PosApplication.getCurrentActivity();
            if (activity == null || activity.isDestroyed() || !activity.hasWindowFocus()) {
                return;
            } else if (!(activity instanceof MainActivity)) {
                Logger2.trace(TAG, "配置变化，非主收银页面收到消息，不展示对话框");
            } else {
                // It yields to a tracked dialog but never records itself in currentDialog, so it
                // does not block later error dialogs, and repeated 91005 messages can each open
                // one.
                if (currentDialog != null && !currentDialog.isOwnerGone()) {
                    SdkLog.info(TAG, "目前已有一个异常弹窗显示，直接跳过不显示该弹窗 showConfigNotMatchDialog failure");
                    return;
                }

                // 该弹窗不记录为当前弹窗
                MessageDialog configDialog = MessageDialog.syncMaskHeight()
                        .setTitle(PosApplication.getInstance().getString(R.string.master_pos_config_change_title))
                        .setMessage(PosApplication.getInstance().getString(R.string.master_pos_config_change_message))
                        .setRightText(PosApplication.getInstance().getString(R.string.update_config_confirm_txt))
                        .setCancelable(false)
                        .setRightButtonVisible(false)
                        .setCloseButtonVisible(true)
                        .setLeftButtonVisible(false)
                        .setRightClickListener(new RightClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                ConfigUpdateHelper.loadAllConfig();
                            }
                        }).create(activity);
                configDialog.show();
            }
        }

        /**
         * Same liveness, focus and single-dialog checks as the other dialogs; the message is the
         * server's error text.
         */
        private void showTenantPoiMismatchDialog(final ApiResponse businessInfo) {
            Activity activity = PosApplication.getCurrentActivity();
            if (activity == null || activity.isDestroyed() || !activity.hasWindowFocus()) {
                return;
            }

            if (currentDialog != null && !currentDialog.isOwnerGone()) {
                SdkLog.info(TAG, "目前已有一个异常弹窗显示，直接跳过不显示该弹窗 showTenantPoiNotMatchDialog failure");
                return;
            }

            currentDialog = MessageDialog.syncMaskHeight()
                    .setTitle("温馨提示")
                    .setMessage(businessInfo.getErrorMsg(""))
                    .setLeftText("返回登录页")
                    .setCancelable(true)
                    .setRightButtonVisible(false)
                    .setCloseButtonVisible(false)
                    .setLeftButtonVisible(false)
                    .setLeftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // Re-runs application bootstrap, restarts through the welcome screen,
                            // then dismisses; the other return-to-login buttons use the same
                            // sequence.
                            PosApplication.getInstance().onBootstrap();
                            WelComeActivity.restartApp();
                            dialog.dismiss();
                        }
                    })
                    .create(activity);
            currentDialog.show();
            currentDialog.addOnDismissListener(ResetDialogOnDismiss.INSTANCE);
        }

        /**
         * The right button only dismisses; the left one re-bootstraps and restarts the app.
         */
        void showAlreadyHasMasterPosDialog(final DeviceInfo deviceInfo) {
            Activity activity = PosApplication.getCurrentActivity();
            if (activity == null || activity.isDestroyed() || !activity.hasWindowFocus()) {
                return;
            }

            if (currentDialog != null && !currentDialog.isOwnerGone()) {
                SdkLog.info(TAG, "目前已有一个异常弹窗显示，直接跳过不显示该弹窗 showAlreadyHasMasterPosDialog failure");
                return;
            }

            currentDialog = MessageDialog.syncMaskHeight()
                    .setTitle("温馨提示")
                    .setMessage(MessageFormat.format(
                            "当前局域网内已存在门店【{0}】的主收银台", deviceInfo.poiName))
                    .setRightText("我知道了")
                    .setLeftText("返回登录页")
                    .setRightButtonVisible(false)
                    .setCancelable(true)
                    .setCloseButtonVisible(true)
                    .setLeftButtonVisible(false)
                    .setRightClickListener(new RightClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setLeftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            PosApplication.getInstance().onBootstrap();
                            WelComeActivity.restartApp();

                            dialog.dismiss();

                        }
                    })
                    .create(activity);

            currentDialog.show();
            currentDialog.addOnDismissListener(ResetDialogOnDismiss.INSTANCE);
        }

        void showNoPermissionDialog() {
            Activity activity = PosApplication.getCurrentActivity();

            // Unlike the other dialogs, window focus is not required, so this one can show while
            // the activity lacks focus.
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            if (currentDialog != null && !currentDialog.isOwnerGone()) {
                SdkLog.info(TAG, "目前已有一个异常弹窗显示，直接跳过不显示该弹窗 showNoPermissionDialog failure");

                return;
            }

            // Not cancelable; the right button re-bootstraps and restarts the app.
            currentDialog = MessageDialog.syncMaskHeight()
                    .setTitle("温馨提示")
                    .setMessage("登录失败,请重新登录")
                    .setRightText("重新登录")
                    .setCancelable(false)
                    .setCloseButtonVisible(true)
                    .setRightButtonVisible(false)
                    .setLeftButtonVisible(false)
                    .setRightClickListener(new RightClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            PosApplication.getInstance().onBootstrap();
                            WelComeActivity.restartApp();
                            dialog.dismiss();
                        }
                    })
                    .create(activity);
            currentDialog.show();
            currentDialog.addOnDismissListener(ResetDialogOnDismiss.INSTANCE);
        }
    }
}
