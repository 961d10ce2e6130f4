/*
 * Carries a customer id and password for payment verification; the generated toString prints both
 * fields, password included.
 */
package com.sankuai.erp.component.vippay.bean.erp.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 用户支付验证
 **/
@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoProGuard
@Builder(builderClassName ="VipVerifyPwdBodyBuilder",builderMethodName = "")
public class VipVerifyPwdBody {

    /**
     * Written by hand because the empty builderMethodName keeps Lombok from generating it.
     */
    public static  VipVerifyPwdBodyBuilder builder(){
        return new VipVerifyPwdBodyBuilder();
    }

    /**
     * 用户id
     */
    public long customerId;

    /**
     * 密码
     */
    public String pwd;
}
