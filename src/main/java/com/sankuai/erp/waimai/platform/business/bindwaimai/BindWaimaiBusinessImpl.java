/*
 * Singleton that turns each takeaway-binding operation into an asynchronous HTTP request. Each
 * method checks its input, logs, then builds an ApiRequest whose CallCreator maps the service
 * interface to a single call and executes it on a client. Binding and unbinding go through the
 * boss client, the shop list through the settle client and the advertisement through the platform
 * client. Results and failures reach the caller only through the passed ApiCallback. When a guard
 * rejects the input, the method returns early and the callback is never invoked, so callers should
 * not wait on it in that case.
 */
package com.sankuai.erp.waimai.platform.business.bindwaimai;

import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.api.ApiBossService;
import com.sankuai.erp.waimai.platform.api.ApiPlatService;
import com.sankuai.erp.waimai.platform.api.ApiSettleService;
import com.sankuai.erp.waimai.platform.api.BossApiClient;
import com.sankuai.erp.waimai.platform.api.PlatformApiClient;
import com.sankuai.erp.waimai.platform.api.SettleApiClient;
import com.sankuai.erp.waimai.platform.bean.WaimaiBindAdTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiBindResultTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopTO;
import com.sankuai.erp.waimai.platform.util.LogTagFactory;
import com.sankuai.meituan.retrofit2.Call;

import java.util.List;

/**
 * 账户绑定相关Business实现类
 *
 */
public class BindWaimaiBusinessImpl implements BindWaimaiBusiness {

    /**
     * Log tag shared by every message from this class.
     */
    private static final String TAG = LogTagFactory.create("BindWaimaiBusiness");

    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static BindWaimaiBusinessImpl instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private BindWaimaiBusinessImpl() {
    }

    /**
     * Checks for null once without locking and again inside the class lock, so that concurrent
     * first calls create a single instance between them.
     */
    public static BindWaimaiBusinessImpl getInstance() {
        if (instance == null) {
            synchronized (BindWaimaiBusinessImpl.class) {
                if (instance == null) {
                    instance = new BindWaimaiBusinessImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 外卖绑定
     */
     @Override
     public void bindWaimaiShop(final WaimaiShopTO shop, ApiCallback<WaimaiBindResultTO> callback) {

         // A null shop is only logged: no request is sent and the callback is never called.
         if (shop == null) {
             SdkLog.warn(TAG, "bindWaimaiShop  WaimaiShopTO  is null");
             return;
         }
         SdkLog.info(TAG, "bindWaimaiShop:   shop_id:" + shop.id + "---shop_name:" + shop.name);
         // The shop is handed to the boss service's bindWaimaiShop call, and the CallCreator
         // builds that call only when execute supplies the service implementation.
         new ApiRequest<ApiBossService, WaimaiBindResultTO>()
                 .setApiClass(ApiBossService.class)
                 .setCallFunction(new CallCreator<ApiBossService, WaimaiBindResultTO>() {
                     @Override
                     public Call<ApiResponse<WaimaiBindResultTO>> createCall(ApiBossService apiService) {
                         return apiService.bindWaimaiShop(shop);
                     }
                 })
                 .setCallback(callback)
                 .execute(BossApiClient.getInstance().getClient());
    }

    /**
     * 解除外卖绑定
     */
    @Override
    public void unBindWaimaiShop(final String waimaiToken, ApiCallback<String> callback) {

        // TextUtils.isEmpty treats both null and an empty string as missing, so either case skips
        // the request without calling the callback.
        if (TextUtils.isEmpty(waimaiToken)) {
            SdkLog.warn(TAG, "unBindWaimaiShop  waimaiToken  is null");
            return;
        }
        SdkLog.info(TAG, "unBindWaimaiShop");
        // waimaiToken is final so that the anonymous CallCreator can read it when the call is
        // created.
        new ApiRequest<ApiBossService, String>()
                .setApiClass(ApiBossService.class)
                .setCallFunction(new CallCreator<ApiBossService, String>() {
                    @Override
                    public Call<ApiResponse<String>> createCall(ApiBossService apiService) {
                        return apiService.unBindWaimaiShop(waimaiToken);
                    }
                })
                .setCallback(callback)
                .execute(BossApiClient.getInstance().getClient());
    }


    /**
     * 获取已经绑定的外卖店铺列表
     */
    @Override
    public void getWaimaiShopList(final String token, ApiCallback<List<WaimaiShopTO>> callback) {

        // Same guard as unbinding: a null or empty token sends nothing and leaves the callback
        // uncalled.
        if (TextUtils.isEmpty(token)) {
            SdkLog.warn(TAG, "getWaimaiShopList  waimaiToken  is null");
            return;
        }
        SdkLog.info(TAG, "bindWaimaiShop");
        new ApiRequest<ApiSettleService, List<WaimaiShopTO>>()
                .setApiClass(ApiSettleService.class)
                .setCallFunction(new CallCreator<ApiSettleService, List<WaimaiShopTO>>() {
                    @Override
                    public Call<ApiResponse<List<WaimaiShopTO>>> createCall(ApiSettleService apiService) {
                        // The second argument is always the constant 2 here and cannot be chosen
                        // by the caller.
                        return apiService.getWaimaiShopList(token, 2);
                    }
                })
                .setCallback(callback)
                .execute(SettleApiClient.getInstance().getHttpClient());
    }

    /**
     * Takes no input, so unlike the other methods it has no guard and always sends a request.
     */
    @Override
    public void getWaimaiBindAD(ApiCallback<WaimaiBindAdTO> callback) {
        SdkLog.info(TAG, "getWaimaiBindAD: 获取外卖弹窗广告");
        new ApiRequest<ApiPlatService, WaimaiBindAdTO>()
                .setApiClass(ApiPlatService.class)
                .setCallFunction(new CallCreator<ApiPlatService, WaimaiBindAdTO>() {
                    @Override
                    public Call<ApiResponse<WaimaiBindAdTO>> createCall(ApiPlatService apiService) {
                        return apiService.getWaimaiBindAD();
                    }
                })
                .setCallback(callback)
                .execute(PlatformApiClient.getInstance().getHttpClient());
    }
}
