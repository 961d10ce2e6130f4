/*
 * Switches the account SDK's required parameters to a per-brand app key, secret, bgSource and
 * partType, and can put back the parameters that were set before the first switch. switchBrand
 * asks queryAccountBrand for the brand of a user or store. That method calls the boss API and
 * answers "MEITUAN" on an empty result or an error. The answer selects the values passed to
 * applyAccountBrand, and the caller's callback fires afterwards. applyAccountBrand and
 * resetAccountBrand share the static saved params and debug flag, and each clears mAccountParamsAr
 * before setting new params.
 */
package com.sankuai.erp.bind.init;

import android.text.TextUtils;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.constants.AccountGlobal;
import com.sankuai.erp.bind.net.BossApiService;
import com.sankuai.erp.bind.net.RxTransformers;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.netframework.ApiManager;

import java.io.IOException;

public class AccountBrandManager {

    private static final String LOG_TAG = "AccountBrandUtils";

    /**
     * Holds the params installed before the first applyAccountBrand call; they are saved once and
     * never replaced, and the field is null until then. resetAccountBrand restores them, and every
     * AccountParams reads its shared getters from them.
     */
    private static EPassportSDK.IRequiredParams requiredParams;
    /**
     * Copied from the saved params at the same moment; it decides whether brand changes are shown
     * as a toast.
     */
    private static boolean logDebug;

    public static void switchBrand(String uid, String storeId, BrandSwitchCallback callback) {
        // The brand check runs in the query callback, after switchBrand has returned. Names match
        // ignoring case, so "deli" picks the same keys as "DELI", and the callback fires only
        // after the params are replaced.
        queryAccountBrand(uid, storeId, brand -> {
            if ("DELI".equalsIgnoreCase(brand)) {
                applyAccountBrand(brand, "YOUR_APP_KEY_1", "YOUR_APP_SECRET_1",
                        7, 1);
            } else if ("QIANJIN".equalsIgnoreCase(brand)) {
                applyAccountBrand(brand, "YOUR_APP_KEY_2", "YOUR_APP_SECRET_2",
                        104, 14);
            } else if ("ZHAOCAISHU".equalsIgnoreCase(brand)) {
                applyAccountBrand(brand, "YOUR_APP_KEY_3", "YOUR_APP_SECRET_3",
                        105, 15);
            } else if ("SABAO".equalsIgnoreCase(brand) || "LAIQIANKUAI".equalsIgnoreCase(brand)
                    || "ZHENZHU".equalsIgnoreCase(brand) || "LINNUO".equalsIgnoreCase(brand)
                    || "KESHAN".equalsIgnoreCase(brand)) {
                applyAccountBrand(brand, "YOUR_APP_KEY_4", "YOUR_APP_SECRET_4",
                        100, 10);
            } else {
                // Any other brand, including the "MEITUAN" fallback from queryAccountBrand, gets
                // the fifth key pair with bgSource 7 and partType 1.
                applyAccountBrand(brand, "YOUR_APP_KEY_5", "YOUR_APP_SECRET_5",
                        7, 1);
            }
            callback.onSwitchComplete();
        });
    }

    public static void applyAccountBrand(String brand, String appKey, String appSecret, int bgSource, int partType) {
        // Only the first call saves the SDK's params. Saving on later calls would store an
        // AccountParams, so reset could not restore the originals and its delegated getters would
        // call themselves without end.
        if (requiredParams == null) {
            requiredParams = AccountGlobal.INSTANCE.getRequiredParams();
            logDebug = requiredParams.getLogDebug();
        }
        AccountGlobal.INSTANCE.mAccountParamsAr.set(null);
        AccountGlobal.INSTANCE.setRequiredParams(new AccountParams(appKey, appSecret, bgSource, partType));

        Logger2.trace(LOG_TAG, "setAccountBrand: brand " + brand + ", appKey " + appKey + ", bgSource " + bgSource + ", partType " + partType);
        if (logDebug) {
            ToastUtils.show("set brand【" + brand + "】：" + appKey);
        }
    }

    public static void resetAccountBrand() {
        // Nothing was saved if no brand was ever applied, so the current params are left as they
        // are.
        if (requiredParams == null) {
            return;
        }
        AccountGlobal.INSTANCE.mAccountParamsAr.set(null);
        AccountGlobal.INSTANCE.setRequiredParams(requiredParams);

        Logger2.trace(LOG_TAG, "resetAccountBrand");
        if (logDebug) {
            ToastUtils.show("Reset brand");
        }
    }

    /**
     * 查询账号所归属牌子，结果为空或查询出错时回调 "MEITUAN"
     *
     * @param uid     不为空时不传 storeId
     * @param storeId 门店 ID
     * @param results 牌子查询结果回调
     */
    public static void queryAccountBrand(String uid, String storeId, BrandResultCallback results) {
        // A non-empty uid wins: storeId is sent as null, so the request carries one key or the
        // other.
        if (!TextUtils.isEmpty(uid)) {
            storeId = null;
        }
        BossApiService bossApiService = ApiManager.getInstance().getBossApi(BossApiService.class);
        rx.subscriptions.CompositeSubscription subscription = new rx.subscriptions.CompositeSubscription();
        subscription.add(bossApiService.getAccountBrand(uid, storeId)
                .compose(RxTransformers.unwrapAndSchedule())
                .subscribe(brand -> {
                    Logger2.trace(LOG_TAG, "queryBrand ret: " + brand);
                    // Null or empty results are treated like errors and resolve to "MEITUAN".
                    if (TextUtils.isEmpty(brand)) {
                        results.onBrandResolved("MEITUAN");
                    } else {
                        results.onBrandResolved(brand);
                    }
                }, throwable -> {
                    Logger2.trace(LOG_TAG, "queryBrand error", throwable);
                    results.onBrandResolved("MEITUAN");
                }));
    }

    /**
     * Key, secret, bgSource and partType are per brand, and every other getter reads the saved
     * requiredParams. An instance is therefore only usable after applyAccountBrand has filled that
     * field.
     */
    private static class AccountParams implements EPassportSDK.IRequiredParams {

        String appKey;
        String appSecret;
        int bgSource;
        int partType;

        AccountParams(String appKey, String appSecret, int bgSource, int partType) {
            this.appKey = appKey;
            this.appSecret = appSecret;
            this.bgSource = bgSource;
            this.partType = partType;
        }

        @Override
        public String getAppKey() {
            return appKey;
        }

        @Override
        public String getAppSecret() {
            return appSecret;
        }

        @Override
        public int getBgSource() {
            return bgSource;
        }

        @Override
        public int getPartType() {
            return partType;
        }

        @Override
        public String getAppVersion() {
            return requiredParams.getAppVersion();
        }

        @Override
        public String getSubBrandWaimaiAppKey() {
            return requiredParams.getSubBrandWaimaiAppKey();
        }

        @Override
        public String getSubBrandWaimaiAppSecret() {
            return requiredParams.getSubBrandWaimaiAppSecret();
        }

        @Override
        public String getUUID() {
            return requiredParams.getUUID();
        }

        @Override
        public String getFingerPrint() {
            return requiredParams.getFingerPrint();
        }

        @Override
        public boolean getLogDebug() {
            return requiredParams.getLogDebug();
        }

        @Override
        public String getBizServicePhone() {
            return requiredParams.getBizServicePhone();
        }
    }

    public interface BrandSwitchCallback {
        void onSwitchComplete();
    }

    public interface BrandResultCallback {
        void onBrandResolved(String brand);
    }
}
