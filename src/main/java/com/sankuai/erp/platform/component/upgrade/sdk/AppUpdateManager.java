/*
 * Wraps the upgrade SDK's singleton UpdateManager behind static calls that always pass the
 * application instance, so callers can start, check, cancel and configure updates without holding
 * the SDK themselves. initialize uses reflection to replace the SDK's internal Retrofit client
 * with one built here. startUpdate takes the values from an UpdateInfo2, usually made with its
 * builder, and hands them to the SDK. When the caller sets no callback, UpdateCallback receives
 * the version info, installs a view-state listener (the caller's or a default UpdateStateListener)
 * and asks the SDK to show the update with the stored signMd5.
 */
package com.sankuai.erp.platform.component.upgrade.sdk;

import com.meituan.android.uptodate.UpdateManager;
import com.meituan.android.uptodate.interfac.OnViewStateChangeListener;
import com.meituan.android.uptodate.model.VersionInfo;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;

import java.lang.reflect.Field;

/**
 * 升级 相关
 */
public class AppUpdateManager {

    /**
     * Its only work is the client swap. Errors during the swap are logged, not thrown, so a failed
     * swap leaves the SDK using whatever client it already had.
     */
    public static void initialize() {
        // 进行域名替换
        replaceRetrofitClient();
    }

    /**
     * Every argument is read from updateInfo, so a null updateInfo fails with a
     * NullPointerException. The caller's callback comes first in firstNonNull and a new
     * UpdateCallback bound to this updateInfo is the fallback. signMd5 and
     * onViewStateChangeListener are not passed to the SDK here; only UpdateCallback applies them,
     * so a caller-supplied callback leaves both unused.
     */
    public static void startUpdate(UpdateInfo2 updateInfo) {
        UpdateManager.getInstance(BaseApplication.getInstance()).startUpdate(
                updateInfo.versionCode,
                updateInfo.channel,
                updateInfo.evaAppName,
                updateInfo.userId,
                updateInfo.cityId,
                updateInfo.useDiff,
                ObjectUtils.firstNonNull(
                        updateInfo.callBack,
                        new UpdateCallback(updateInfo)));
    }

    public static void checkForUpdate() {
        UpdateManager.getInstance(BaseApplication.getInstance()).checkForUpdate();
    }

    /**
     * Unlike checkForUpdate, this overload also passes the application instance to the SDK.
     * UpdateStateListener.onCheckAgain uses this variant.
     */
    public static void checkForUpdateInContext() {
        UpdateManager.getInstance(BaseApplication.getInstance()).checkForUpdate(BaseApplication.getInstance());
    }

    public static void setUpdateStyle(int updateStyle) {
        UpdateManager.getInstance(BaseApplication.getInstance()).setUpdateStyle(updateStyle);
    }

    public static void cancelUpdate() {
        UpdateManager.getInstance(BaseApplication.getInstance()).cancelUpdate();
    }

    public static void setSilentMode(boolean useSilent) {
        UpdateManager.getInstance(BaseApplication.getInstance()).setSilentMode(useSilent);
    }

    /**
     * The swap depends on the SDK's RetrofitManager declaring a field named exactly "retrofit". If
     * it doesn't, getDeclaredField throws NoSuchFieldException, the catch below logs it, and
     * nothing is replaced.
     */
    private static void replaceRetrofitClient() {
        try {
            com.meituan.android.uptodate.retrofit.RetrofitManager retrofitManager =
                    com.meituan.android.uptodate.retrofit.RetrofitManager.getInstance(BaseApplication.getInstance(), false);
            Field field = retrofitManager.getClass().getDeclaredField("retrofit");
            field.setAccessible(true);
            // The replacement reuses the SDK's own UpdateConverterFactory and adds an RxJava call
            // adapter, so the SDK's responses are still parsed by its converter while requests go
            // to the base URL set here.
            field.set(retrofitManager, new Retrofit.Builder()
                    .baseUrl("https://api.mobile.example/")// API Url
                    .callFactory(UrlConnectionCallFactory.create(60000, 1800000))// 请求库
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())// Call Adapter
                    .addConverterFactory(com.meituan.android.uptodate.retrofit.UpdateConverterFactory.create())// type Converter
                    .build());
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Holds the values startUpdate and UpdateCallback read; they are private fields with no
     * setters. Outside this package it can only be made through builder(), because the constructor
     * is package-private. The field defaults (-1 for the ids, empty signMd5) are always
     * overwritten by the constructor. For example, a builder that never calls setUserId produces
     * userId 0, not -1.
     */
    public static class UpdateInfo2 {
        private int versionCode;
        private String channel;
        private String evaAppName;
        private int userId = -1;
        private int cityId = -1;
        private boolean useDiff;
        private String signMd5 = "";
        private com.meituan.android.uptodate.interfac.UpdateCallback callBack;
        private OnViewStateChangeListener onViewStateChangeListener;

        UpdateInfo2(int versionCode,
                    String channel,
                    String evaAppName,
                    int userId,
                    int cityId,
                    boolean isUseDiff,
                    String signMd5,
                    com.meituan.android.uptodate.interfac.UpdateCallback callBack,
                    OnViewStateChangeListener onViewStateChangeListener) {
            this.versionCode = versionCode;
            this.channel = channel;
            this.evaAppName = evaAppName;
            this.userId = userId;
            this.cityId = cityId;
            this.useDiff = isUseDiff;
            this.signMd5 = signMd5;
            this.callBack = callBack;
            this.onViewStateChangeListener = onViewStateChangeListener;
        }

        public static UpdateInfo2Builder builder() {
            return new UpdateInfo2Builder();
        }

        /**
         * A mutable builder whose setters each return this for chaining. Unset fields keep Java
         * defaults: 0 for the ints, false for useDiff, and null for the Strings, the callback and
         * the listener.
         */
        public static class UpdateInfo2Builder {
            private int versionCode;
            private String channel;
            private String evaAppName;
            private int userId;
            private int cityId;
            private boolean useDiff;
            private String signMd5;
            private com.meituan.android.uptodate.interfac.UpdateCallback callBack;
            private OnViewStateChangeListener onViewStateChangeListener;

            UpdateInfo2Builder() {
            }

            public UpdateInfo2Builder setVersionCode(int versionCode) {
                this.versionCode = versionCode;
                return this;
            }

            public UpdateInfo2Builder setChannel(String channel) {
                this.channel = channel;
                return this;
            }

            public UpdateInfo2Builder setEvaAppName(String evaAppName) {
                this.evaAppName = evaAppName;
                return this;
            }

            public UpdateInfo2Builder setUserId(int userId) {
                this.userId = userId;
                return this;
            }

            public UpdateInfo2Builder setCityId(int cityId) {
                this.cityId = cityId;
                return this;
            }

            public UpdateInfo2Builder setUseDiff(boolean useDiff) {
                this.useDiff = useDiff;
                return this;
            }

            public UpdateInfo2Builder setSignMd5(String signMd5) {
                this.signMd5 = signMd5;
                return this;
            }

            public UpdateInfo2Builder setCallBack(com.meituan.android.uptodate.interfac.UpdateCallback callBack) {
                this.callBack = callBack;
                return this;
            }

            public UpdateInfo2Builder setOnViewStateChangeListener(
                    OnViewStateChangeListener onViewStateChangeListener) {
                this.onViewStateChangeListener = onViewStateChangeListener;
                return this;
            }

            /**
             * The short-named methods forward to the set* methods, so both styles write the same
             * fields. For example, tenantId(7) stores 7 as userId, and appKey("x") stores "x" as
             * evaAppName.
             */
            public UpdateInfo2Builder channel(String channel) {
                return setChannel(channel);
            }

            /**
             * 应用在升级服务上的标识
             */
            public UpdateInfo2Builder appKey(String appKey) {
                return setEvaAppName(appKey);
            }

            public UpdateInfo2Builder tenantId(int tenantId) {
                return setUserId(tenantId);
            }

            public UpdateInfo2Builder versionCode(int versionCode) {
                return setVersionCode(versionCode);
            }

            /**
             * 升级过程的界面状态回调
             */
            public UpdateInfo2Builder handler(OnViewStateChangeListener handler) {
                return setOnViewStateChangeListener(handler);
            }

            /**
             * build and build3 each return a new UpdateInfo2 from the builder's current values.
             * The builder can be reused, and later setter calls don't change an object already
             * built.
             */
            public UpdateInfo2 build() {
                return build3();
            }

            public UpdateInfo2 build3() {
                return new UpdateInfo2(versionCode, channel, evaAppName, userId, cityId, useDiff, signMd5, callBack, onViewStateChangeListener);
            }

            /**
             * Lists every builder field; the callback and the listener appear through their own
             * toString.
             */
            @Override
            public String toString() {
                return "AppUpdateManager.UpdateInfo.UpdateInfoBuilder(" +
                        "versionCode=" + versionCode +
                        ", channel=" + channel +
                        ", evaAppName=" + evaAppName +
                        ", userId=" + userId +
                        ", cityId=" + cityId +
                        ", useDiff=" + useDiff +
                        ", signMd5=" + signMd5 +
                        ", callBack=" + callBack +
                        ", onViewStateChangeListener=" + onViewStateChangeListener + ")";
            }
        }
    }

    /**
     * The fallback callback startUpdate uses when the caller gives none. It keeps the UpdateInfo2
     * it was created with so it can later read signMd5 and the listener.
     */
    private static class UpdateCallback implements com.meituan.android.uptodate.interfac.UpdateCallback {
        private final UpdateInfo2 updateInfo;

        UpdateCallback(UpdateInfo2 updateInfo) {
            this.updateInfo = updateInfo;
        }

        @Override
        public void onVersionInfo(VersionInfo versionInfo) {
            // On a null version info it returns at once, so no listener is installed and nothing
            // is shown.
            if (versionInfo == null) {
                return;
            }
            // The listener is set on the singleton before showUpdate, so it is in place when the
            // update view begins reporting state. Without a caller listener, a fresh
            // UpdateStateListener is created on each call.
            UpdateManager.getInstance(BaseApplication.getInstance())
                    .setViewStateChangeListener(ObjectUtils.firstNonNull(updateInfo.onViewStateChangeListener, new UpdateStateListener()));
            UpdateManager.getInstance(BaseApplication.getInstance()).showUpdate(versionInfo, updateInfo.signMd5);
        }
    }
}
