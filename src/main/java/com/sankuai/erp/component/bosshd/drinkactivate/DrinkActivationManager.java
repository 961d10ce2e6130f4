/*
 * Decides whether the drink feature is activated, either from a locally stored hash or by asking
 * the boss API, and submits activation codes. Each request carries a token hashed from the drink
 * type. Each reply's bizToken must equal a hash the client computes itself, or the reply is
 * downgraded to failed or not activated. Results go to small callback interfaces: onResult for a
 * decided answer, and onFailure with a message for a stream error or an unsuccessful response.
 */
package com.sankuai.erp.component.bosshd.drinkactivate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.widget.activate.HashUtils;

import rx.Observer;

/**
 * 饮品激活管理类.
 */
public class DrinkActivationManager {


    public static final String SP_KEY_DRINK_ACTIVATE = "sp_key_drink_activate";
    public static final int DRINK_TYPE = 4;
    /**
     * The type as the string "4", which is hashed into each request's bizToken.
     */
    public static final String DRINK_TYPE_TOKEN = DRINK_TYPE + "";

    /**
     * 单例 inner class,避免多线程访问带来的问题.
     */
    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, on the first getInstance call; class
         * initialization runs only once, even with concurrent callers.
         */
        private static DrinkActivationManager INSTANCE = new DrinkActivationManager();
    }

    public static DrinkActivationManager getInstance() {
        return DrinkActivationManager.SingletonHolder.INSTANCE;
    }


    /**
     * 判断饮品是否已经激活.
     */
    public boolean isDrinkActivated(Context context) {
        // A missing or empty value means not activated; otherwise the value must exactly equal the
        // hash of "true".
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String result = pref.getString(SP_KEY_DRINK_ACTIVATE, "");
        if (TextUtils.isEmpty(result)) {
            return false;
        }

        String magicToken = HashUtils.generateKey("true");
        if (magicToken.equals(result)) {
            return true;
        }
        return false;
    }


    /**
     * 饮品激活.
     */
    public void activateDrink2(String code, final ActivateCallback callback) {
        ActivateTO to = new ActivateTO();
        to.activationCode = code;
        to.type = DRINK_TYPE;
        to.bizToken = HashUtils.generateKey(DRINK_TYPE_TOKEN);
        ApiClient.INSTANCE.getBossApi().activateDrink(to).compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new Observer<BossApiResponse<ActivateResultTO>>() {


                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors raised by the observable chain end up here, and the
                                // callback receives only the exception message, which may be null.
                                callback.onFailure(e.getMessage());
                            }

                            @Override
                            public void onNext(BossApiResponse<ActivateResultTO> response) {
                                handleResponse(response);
                            }


                            /**
                             * handle response.
                             */
                            public void handleResponse(BossApiResponse<ActivateResultTO> response) {
                                if (response.isSuccess()) {
                                    ActivateResultTO result = response.getData();
                                    String magicToken = HashUtils.generateKey("true");
                                    // The reply token must equal the hash of "true", the same
                                    // value isDrinkActivated compares against; a reply with
                                    // success true but any other token is reported as false.
                                    if (!magicToken.equals(result.bizToken)) {
                                        // bizToken校验不通过时视为激活失败
                                        result.success = false;
                                    }
                                    callback.onResult(result.success);
                                } else {
                                    // Unsuccessful responses go to onFailure with the server's
                                    // error text, never to onResult.
                                    callback.onFailure(response.getError());
                                }

                            }

                        }
                );
    }


    /**
     * 判断饮品是否已激活.
     */
    public void checkIsActivate(final CheckActivateCallback callback) {
        // Same request shape as activation but without a code: type 4 and the hashed "4" token.
        final CheckIsActivateTO to = new CheckIsActivateTO();
        to.type = DRINK_TYPE;
        to.bizToken = HashUtils.generateKey(DRINK_TYPE_TOKEN);
        ApiClient.INSTANCE.getBossApi().checkIsActivateDrink(to)
                .compose(ApiResponseSubscriber.applySchedulers()).subscribe(new Observer<BossApiResponse<CheckIsActivateResultTO>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onNext(BossApiResponse<CheckIsActivateResultTO> response) {
                handleResponse(response);
            }


            /**
             * handle response.
             */
            public void handleResponse(BossApiResponse<CheckIsActivateResultTO> response) {
                if (response.isSuccess()) {
                    CheckIsActivateResultTO result = response.getData();
                    // The expected token depends on the returned status: a reply with status 2
                    // must carry the hash of "2". A mismatch forces status to 1, so the check
                    // below yields false.
                    String magicToken = HashUtils.generateKey(result.status + "");
                    if (!magicToken.equals(result.bizToken)) {
                        // bizToken校验不通过时视为未激活
                        result.status = CheckIsActivateResultTO.STATUS_NOT_ACTIVATED;
                    }
                    if (null != result) {
                        // Freeze takes precedence over status: freeze true gives false even for
                        // status 2. If not frozen, status 2 or -1 gives true, while 0 and 1 give
                        // false.
                        if (!result.freeze && (result.status == CheckIsActivateResultTO.STATUS_ACTIVATED || result.status == CheckIsActivateResultTO.STATUS_BACK)) {
                            callback.onResult(true);
                        } else {
                            callback.onResult(false);
                        }
                    } else {
                        callback.onResult(false);
                    }
                } else {
                    callback.onFailure(response.getError());
                }

            }
        });

    }


    public interface ActivateCallback {
        void onResult(boolean activateResult);

        void onFailure(String message);
    }


    public interface CheckActivateCallback {
        void onResult(boolean checkResult);

        void onFailure(String message);
    }
}
