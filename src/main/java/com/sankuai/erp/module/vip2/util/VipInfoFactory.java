/*
 * Builds a VipInfoBean that carries a bill's customer id and a reference to the bill itself; a
 * null bill gives null.
 */
package com.sankuai.erp.module.vip2.util;

import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip2.client.bean.VipInfoBean;

/**
 * Desc: VIPInfo构造工厂
 */
public final class VipInfoFactory {
    /**
     * Private so that only the static factory method is used.
     */
    private VipInfoFactory() {
    }

    /**
     * 从VIPBILL中构造VipInfo
     *
     * @param vipBillBean
     * @return
     */
    public static VipInfoBean fromBill(VIPBillBean vipBillBean) {
        if (vipBillBean == null) {
            return null;
        }
        VipInfoBean vipInfoBean = new VipInfoBean();
        vipInfoBean.mCustomerId = vipBillBean.customerId;
        vipInfoBean.mVipBillBean = vipBillBean;
        return vipInfoBean;
    }
}
