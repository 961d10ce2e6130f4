/*
 * Groups one refund request's result: its database row id, a status code and the refund result
 * bean.
 */
package com.sankuai.erp.framework.business.bean;

import com.sankuai.paycenter.scancode.param.RefundResultBean;

public class RequestRefundResultBean {

    /**
     * 数据库主键
     */
    public long dbID;
    /**
     * 状态
     */
    public int status;
    public RefundResultBean mRefundPayBean;
}
