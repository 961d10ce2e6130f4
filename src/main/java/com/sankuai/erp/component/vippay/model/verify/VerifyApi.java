/*
 * Declares the verification steps around member payment: find a member, read the verification
 * settings for a staff member, log a skipped check, check a pay password, send and check a code,
 * reset a password, and log a member in. Each result comes back through an ApiCallback.
 */
package com.sankuai.erp.component.vippay.model.verify;

import com.sankuai.erp.component.vippay.bean.erp.request.ParameterVipSearch;
import com.sankuai.erp.component.vippay.bean.erp.request.VerifySkipBody;
import com.sankuai.erp.component.vippay.bean.erp.request.VipVerifyPwdBody;
import com.sankuai.erp.component.vippay.bean.erp.response.VerifyConfig;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.util.List;

/**
 *<p>
 *Description: 验证部分
 *</p>
 */
public interface VerifyApi {

    void searchVip(ParameterVipSearch vipSearch, ApiCallback<List<VipInfo>> callback);

    /**
     * staffId is an int here but a long in sendCode, verifyCode and resetPwd.
     */
    void getVerifyConfig(int staffId, ApiCallback<VerifyConfig> callback);

    void saveVerifySkipLog(VerifySkipBody skipLog , ApiCallback<Object> callback);

    void verifyPayPwd(VipVerifyPwdBody body,  ApiCallback<Object> callback);

    void sendCode(long staffId, long mobile, ApiCallback<Object> callback);

    void verifyCode(long staffId, String code, ApiCallback<Object> callback);

    void resetPwd(long staffId, ApiCallback<Object> callback);

    /**
     * Mirrors PayCenter.logout: it takes the same VipLoginForm and returns an Integer.
     */
    void login(VipLoginForm form, ApiCallback<Integer> callback);

}
