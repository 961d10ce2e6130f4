/*
 * Provides one lazily created PayCenter whose init asks the component center to run the pay
 * center's setup, addressed by group APP_KEY and path INIT_KEY.
 */
package com.sankuai.erp.cashier.paycenter;

import android.content.Context;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

/**
 * 支付中心
 *
 */
public class PayCenter {
    // 服务分组
    public static final String APP_KEY = "online_paycenter";
    // 支付中心初始化
    public static final String INIT_KEY = "paycenter_init";

    private static PayCenter instance;

    private PayCenter() {
    }

    /**
     * 获取单例
     *
     * @return PayCenter
     */
    public static synchronized PayCenter getInstance() {
        // The whole method is synchronized, so concurrent first calls cannot create two instances.
        if (instance == null) {
            instance = new PayCenter();
        }
        return instance;
    }

    /**
     * 初始化支付中心
     */
    public void init(Context context) {
        ComponentCenter.call(context, new CcpData.CcpDataBuilder().setComponentGroup(APP_KEY)
                .setPath(INIT_KEY)
                .build());
    }
}
