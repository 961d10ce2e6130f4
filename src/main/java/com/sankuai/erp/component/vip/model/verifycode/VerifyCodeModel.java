package com.sankuai.erp.component.vip.model.verifycode;

import com.sankuai.erp.sdk.http2.ApiCallback;

/**
 * Sends and checks member verification codes, and validates phone numbers. Every result comes back
 * through an ApiCallback<Object>.
 */
public interface VerifyCodeModel {


    /**
     * 发送校验码
     * @param customerId
     * @param apiCallback
     */
    void sendVerifyCode(long customerId, ApiCallback<Object> apiCallback);

    /**
     * 验证会员码
     * @param customerId
     * @param recordCode
     * @param apiCallback
     */
    void verifyCode(long customerId, String recordCode, String typeA, ApiCallback<Object> apiCallback);

    /**
     * 校验手机号
     * @param phone
     * @param type
     * @param apiCallback
     */
    void verifyPhone(String phone, int type, ApiCallback<Object> apiCallback);


}
