// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.libcore.network;

import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

import rx.Observable;

/**
 * The account server's requests.
 */
public interface EPassportApi {

    @POST("/api/v1/account/login")
    Observable<BizApiResponse<User>> login(@Body Map<String, String> params);

    @POST("/api/v1/account/mobile/login")
    Observable<BizApiResponse<User>> mobileLogin(@Body Map<String, String> params);

    @POST("/api/v1/account/signup")
    Observable<BizApiResponse<User>> register(@Body Map<String, String> params);

    @POST("/api/v1/sms/send")
    Observable<BizApiResponse<SendSmsResult>> sendSmsCode(@Body Map<String, String> params);

    @POST("/api/v2/sms/send")
    Observable<BizApiResponse<PhoneResult>> sendSmsCodeV2(@Body Map<String, String> params);

    @POST("/api/v1/sms/verify")
    Observable<BizApiResponse<PhoneResult>> verifySmsCode(@Body Map<String, String> params);

    @POST("/api/v1/account/password/reset")
    Observable<BizApiResponse<PhoneResult>> resetPassword(@Body Map<String, String> params);

    @POST("/api/v1/account/list")
    Observable<BizApiResponse<AccInfo>> getAccounts(@Body Map<String, String> params);
}
