/*
 * Provides a lazily created singleton that sends four kinds of takeaway activation requests
 * through ApiBossService on the BossApiClient client, with the caller's ApiCallback receiving each
 * outcome. Activation and the activation check both attach a bizToken, built by hashing the type
 * and current tenant id and then hashing that result concatenated with itself. The pop-window
 * query and the no-more-reminders call forward the caller's request bean unchanged, with no token.
 * Renewal and plain activation share one code path and differ only in the source field.
 */
package com.sankuai.erp.module.waimai.activate;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.framework.util.HashUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.api.BossApiClient;
import com.sankuai.erp.waimai.platform.api.ApiBossService;
import com.sankuai.erp.waimai.platform.bean.ActivateResultTO;
import com.sankuai.erp.waimai.platform.bean.ActivateTO;
import com.sankuai.erp.waimai.platform.bean.CheckIsActivateResultTO;
import com.sankuai.erp.waimai.platform.bean.CheckIsActivateTO;
import com.sankuai.erp.waimai.platform.bean.NoMoreRemindersReqBean;
import com.sankuai.erp.waimai.platform.bean.QueryNeedPopWindowReqBean;
import com.sankuai.erp.waimai.platform.bean.QueryNeedPopWindowResultTO;
import com.sankuai.meituan.retrofit2.Call;

public class ActivateApi {

    /**
     * Sent as activateSource for renewals; plain activation sends null in its place.
     */
    private static final String RENEW_SOURCE = "renew";

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, when the JVM initialises
     * this nested class.
     */
    private static class SingletonHolder {
        private static ActivateApi INSTANCE = new ActivateApi();
    }

    public static ActivateApi getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 激活外卖
     *
     * @param type             类型：外卖美团 或 外卖饿了么
     * @param activationCode   激活码
     * @param apiCallback      回调
     */
    public void activate(final int type,
                         final String activationCode,
                         final ApiCallback<ActivateResultTO> apiCallback) {
        // Plain activation with no source, as the three-argument overload documents.
        activate(type, activationCode, null, apiCallback);
    }

    public void renew(final int type,
                      final String activationCode,
                      final ApiCallback<ActivateResultTO> apiCallback) {
        // Same request as activate, with the source marked as a renewal.
        activate(type, activationCode, RENEW_SOURCE, apiCallback);
    }

    /**
     * 激活外卖
     *
     * @param type             类型：外卖美团 或 外卖饿了么
     * @param activationCode   激活码
     * @param activateSource   激活来源 重新激活：renew，其他激活目前为null
     * @param apiCallback      回调
     */
    public void activate(final int type,
                         final String activationCode,
                         final String activateSource,
                         final ApiCallback<ActivateResultTO> apiCallback) {
        final ActivateTO bean = new ActivateTO();
        bean.activationCode = activationCode;
        bean.type = type;
        bean.activateSource = activateSource;
        try {
            // Worked example: type 2 and tenant 1001 hash "2_1001" to h, and the token is then the
            // hash of h followed by h.
            String bizTokenItem = HashUtils.hash(type + "_" + UserCenter.INSTANCE.getCurrentTenantId());
            String bizToken = HashUtils.hash(bizTokenItem + bizTokenItem);
            bean.bizToken = bizToken;
        } catch (Exception e) {
            SdkLog.error("WaimaiActivate", "bizToken build error : " + e);
        }
        // The CallCreator receives the service instance and returns the call to run; every type
        // goes to the same service method, with the type carried inside the bean.
        new ApiRequest<ApiBossService, ActivateResultTO>().setApiClass(ApiBossService.class).setCallFunction(new CallCreator<ApiBossService, ActivateResultTO>() {
            @Override
            public Call<ApiResponse<ActivateResultTO>> createCall(ApiBossService caller) {
                return caller.activateEleWaimai(bean);
            }
        }).setCallback(apiCallback).execute(BossApiClient.getInstance().getClient());
    }

    /**
     * 当前poi 是否开通
     */
    public void checkIsActivate(final ApiCallback<CheckIsActivateResultTO> apiCallback,
                                final int type) {
        final CheckIsActivateTO bean = new CheckIsActivateTO();
        bean.type = type;
        try {
            // For the same type and tenant this yields the same token as activate.
            String bizTokenItem = HashUtils.hash(type + "_" + UserCenter.INSTANCE.getCurrentTenantId());
            String bizToken = HashUtils.hash(bizTokenItem + bizTokenItem);
            bean.bizToken = bizToken;
        } catch (Exception e) {
            SdkLog.error("WaimaiActivate", "bizToken build error : " + e);
        }
        new ApiRequest<ApiBossService, CheckIsActivateResultTO>().setApiClass(ApiBossService.class).setCallFunction(new CallCreator<ApiBossService, CheckIsActivateResultTO>() {
            @Override
            public Call<ApiResponse<CheckIsActivateResultTO>> createCall(ApiBossService caller) {
                // The poi id is read when the call is created inside createCall, not when
                // checkIsActivate is invoked.
                return caller.checkIsActivateEleWaimai(UserCenter.INSTANCE.getCurrentPoiId(), bean);
            }
        }).setCallback(apiCallback).execute(BossApiClient.getInstance().getClient());
    }


    /**
     * 查询当前点位是否需要弹窗
     */
    public void queryNeedPopWindow(ApiCallback<QueryNeedPopWindowResultTO> apiCallback, QueryNeedPopWindowReqBean request) {
        new ApiRequest<ApiBossService, QueryNeedPopWindowResultTO>().setApiClass(ApiBossService.class).setCallFunction(new CallCreator<ApiBossService, QueryNeedPopWindowResultTO>() {
            @Override
            public Call<ApiResponse<QueryNeedPopWindowResultTO>> createCall(ApiBossService caller) {
                // The request bean is passed straight through with no token added.
                return caller.queryNeedPopWindow(request);
            }
        }).setCallback(apiCallback).execute(BossApiClient.getInstance().getClient());
    }


    /**
     * 用户点击不再提醒
     */
    public void noMoreReminders(ApiCallback<Boolean> apiCallback, NoMoreRemindersReqBean request) {
        new ApiRequest<ApiBossService, Boolean>().setApiClass(ApiBossService.class).setCallFunction(new CallCreator<ApiBossService, Boolean>() {
            @Override
            public Call<ApiResponse<Boolean>> createCall(ApiBossService caller) {
                // Same pattern as queryNeedPopWindow; the callback receives a Boolean result.
                return caller.noMoreReminders(request);
            }
        }).setCallback(apiCallback).execute(BossApiClient.getInstance().getClient());
    }
}
