/*
 * Carries a paged member search query that is built through the builder, with equality and hash
 * codes covering all four fields.
 */
package com.sankuai.erp.component.vippay.bean.erp.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 搜索会员请求参数
 **/
@Builder(builderClassName = "ParameterVipSearchBuilder",builderMethodName = "")
@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoProGuard
public class ParameterVipSearch {
    /**
     * The empty builderMethodName stops Lombok from generating this entry point, so it is written
     * here.
     */
    public static ParameterVipSearchBuilder builder(){return new ParameterVipSearchBuilder();}

    /**
     * 会员卡号
     */
    public String memberNo;

    /**
     * 页号
     */
    public int pageNo ;

    /**
     * 每页记录数
     */
    public int pageSize;

    public long customerId;
}
