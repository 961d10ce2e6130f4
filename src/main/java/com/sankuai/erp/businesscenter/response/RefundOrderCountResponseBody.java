package com.sankuai.erp.businesscenter.response;

import com.sankuai.erp.waimai.platform.bean.RefundOrderCountTO;

/**
 * <p>
 * 退单数量Response对象
 * </p>
 */
public class RefundOrderCountResponseBody extends RefundOrderCountTO {
}
