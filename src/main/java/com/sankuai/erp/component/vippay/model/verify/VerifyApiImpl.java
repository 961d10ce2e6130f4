/*
 * Sends member verification requests to the server and hands each reply to the caller's callback.
 * Every method follows one pattern: build an ApiRequest typed with a service interface and a
 * result type, give it a CallCreator that turns the captured arguments into a Retrofit call,
 * attach the callback, and execute it on a client. No method returns a value or keeps per-call
 * state, so results exist only inside the callback. The only shared value is CODE_TYPE, used by
 * the code-sending and code-checking requests.
 */
package com.sankuai.erp.component.vippay.model.verify;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.bean.erp.request.ParameterVipSearch;
import com.sankuai.erp.component.vippay.bean.erp.request.VerifySkipBody;
import com.sankuai.erp.component.vippay.bean.erp.request.VipVerifyPwdBody;
import com.sankuai.erp.component.vippay.bean.erp.response.VerifyConfig;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.net.LsVipPayService;
import com.sankuai.erp.component.vippay.net.VipPayHttpClient;
import com.sankuai.erp.component.vippay.net.VipPayRxClient;
import com.sankuai.erp.component.vippay.net.VipPayService;
import com.sankuai.erp.component.vippay.util.BeanMapUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

import java.util.List;

/**
 * Every method except login goes through VipPayService on VipPayRxClient. Login uses
 * LsVipPayService on VipPayHttpClient, as PayCenterImpl.logout does.
 */
public class VerifyApiImpl implements VerifyApi {

    /**
     * sendCode and verifyCode both send this value together with the same "0" first argument.
     * Change them together so the two requests stay consistent.
     */
    private static final int CODE_TYPE = 1;

    /**
     * The matching members arrive as a List of VipInfo in the callback. The method itself returns
     * at once, so callers must not read results until the callback runs.
     */
    @Override
    public void searchVip(final ParameterVipSearch search, ApiCallback<List<VipInfo>> callback) {
        // Parameters are final so the anonymous CallCreator can capture them. They are read only
        // when the call is created.
        new ApiRequest<VipPayService, List<VipInfo>>()
                .setApiClass(VipPayService.class)
                .setCallFunction(new CallCreator<VipPayService, List<VipInfo>>() {
                    // The service instance comes from the ApiRequest configured above. This method
                    // only builds the call, and execute on VipPayRxClient runs it.
                    @Override
                    public Call<ApiResponse<List<VipInfo>>> createCall(VipPayService apiService) {
                        // search must not be null. memberNo goes as its own argument, and the
                        // whole object is also converted by BeanMapUtils.toMap.
                        return apiService.vipVerify(search.memberNo, BeanMapUtils.toMap(search));
                    }
                })
                .setCallback(callback)
                .execute(VipPayRxClient.getClient());
    }

    /**
     * staffId is an int here, while sendCode, verifyCode and resetPwd take it as a long. A caller
     * holding a long id must narrow it before calling.
     */
    @Override
    public void getVerifyConfig(final int staffId, ApiCallback<VerifyConfig> callback) {
        new ApiRequest<VipPayService, VerifyConfig>()
                .setApiClass(VipPayService.class)
                .setCallFunction(new CallCreator<VipPayService, VerifyConfig>() {
                    @Override
                    public Call<ApiResponse<VerifyConfig>> createCall(VipPayService apiService) {
                        // staffId is captured from the final parameter and sent unchanged, with no
                        // range or sign check.
                        return apiService.getVerifyConfig(staffId);
                    }
                })
                .setCallback(callback)
                .execute(VipPayRxClient.getClient());
    }

    /**
     * The callback is typed Object, so the reply body carries no typed fields. Callers can rely
     * only on success or failure.
     */
    @Override
    public void saveVerifySkipLog(final VerifySkipBody body, ApiCallback<Object> callback) {
        new ApiRequest<VipPayService, Object>()
                .setApiClass(VipPayService.class)
                .setCallFunction(new CallCreator<VipPayService, Object>() {
                    @Override
                    public Call<ApiResponse<Object>> createCall(VipPayService apiService) {
                        // body is passed straight through, and nothing here checks it for null or
                        // fills in fields.
                        return apiService.saveVerifySkipLog(body);
                    }
                })
                .setCallback(callback)
                .execute(VipPayRxClient.getClient());
    }

    /**
     * The code is sent to the mobile number given. verifyCode later checks it with the same "0"
     * and CODE_TYPE, so the two calls must keep matching values.
     */
    @Override
    public void sendCode(final long staffId, final long mobile, ApiCallback<Object> callback) {
        new ApiRequest<VipPayService, Object>()
                .setApiClass(VipPayService.class)
                .setCallFunction(new CallCreator<VipPayService, Object>() {
                    @Override
                    public Call<ApiResponse<Object>> createCall(VipPayService apiService) {
                        // mobile is a long, so a leading zero or a + prefix cannot be kept.
                        return apiService.sendCode("0", staffId, CODE_TYPE, mobile);
                    }
                })
                .setCallback(callback)
                .execute(VipPayRxClient.getClient());
    }

    /**
     * The callback's success or failure is the only signal of whether the code matched, because
     * the result type is Object.
     */
    @Override
    public void verifyCode(final long staffId, final String code, ApiCallback<Object> callback) {
        new ApiRequest<VipPayService, Object>()
                .setApiClass(VipPayService.class)
                .setCallFunction(new CallCreator<VipPayService, Object>() {
                    // code is forwarded as given, with no trimming, length or empty check. An
                    // empty or padded code reaches the server unchanged.
                    @Override
                    public Call<ApiResponse<Object>> createCall(VipPayService apiService) {
                        // Uses the same "0" and CODE_TYPE as sendCode. code stays a String, so
                        // leading zeros are kept.
                        return apiService.verifyCode("0", staffId, CODE_TYPE, code);
                    }
                })
                .setCallback(callback)
                .execute(VipPayRxClient.getClient());
    }

    /**
     * Only staffId is sent, so which password is reset depends entirely on that id.
     */
    @Override
    public void resetPwd(final long staffId, ApiCallback<Object> callback) {
        new ApiRequest<VipPayService, Object>()
                .setApiClass(VipPayService.class)
                .setCallFunction(new CallCreator<VipPayService, Object>() {
                    @Override
                    public Call<ApiResponse<Object>> createCall(VipPayService apiService) {
                        // staffId is a long and is passed without conversion, unlike the int taken
                        // by getVerifyConfig.
                        return apiService.resetPwd(staffId);
                    }
                })
                .setCallback(callback)
                .execute(VipPayRxClient.getClient());

    }

    /**
     * Like the other Object-typed calls, the outcome is read from the callback's success or
     * failure, not from a result body.
     */
    @Override
    public void verifyPayPwd(final VipVerifyPwdBody body, ApiCallback<Object> callback) {
        new ApiRequest<VipPayService, Object>()
                .setApiClass(VipPayService.class)
                .setCallFunction(new CallCreator<VipPayService, Object>() {
                    @Override
                    public Call<ApiResponse<Object>> createCall(VipPayService apiService) {
                        // body is sent as the whole request, with no local validation of its
                        // fields.
                        return apiService.verifyPayPwd(body);
                    }
                })
                .setCallback(callback)
                .execute(VipPayRxClient.getClient());
    }

    /**
     * The Integer result type matches PayCenterImpl.logout, which takes the same VipLoginForm on
     * the same service and client.
     */
    @Override
    public void login(final VipLoginForm form, ApiCallback<Integer> callback) {
        new ApiRequest<LsVipPayService, Integer>()
                .setApiClass(LsVipPayService.class)
                .setCallFunction(new CallCreator<LsVipPayService, Integer>() {
                    @Override
                    public Call<ApiResponse<Integer>> createCall(LsVipPayService apiService) {
                        // Runs on VipPayHttpClient, like PayCenterImpl, not on VipPayRxClient.
                        return apiService.login(form);
                    }
                })
                .setCallback(callback)
                .execute(VipPayHttpClient.getHttpClient());
    }
}
