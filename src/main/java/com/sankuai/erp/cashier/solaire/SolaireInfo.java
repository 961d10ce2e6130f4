/*
 * Holds the process-wide Solaire state: tenant id, POI id, waimai flag and mode. The single
 * instance is created lazily with double-checked locking and seeded from UserCenter at that
 * moment. It is then changed through chainable setters before SolaireHelper saves it.
 */
package com.sankuai.erp.cashier.solaire;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 描述：Solaire实体信息
 */

public class SolaireInfo {
    private final String TAG_NAME = "SolaireInfo";
    /**
     * volatile so that a thread skipping the lock sees a fully built instance.
     */
    private static volatile SolaireInfo instance = null;


    private int tenantId;                   //租户ID

    private int poiId;                      //门店ID

    private boolean erpOpenWaimai;               //是否开通外卖

    private int mode;                          //表的状态 Solaire :枚举 0：初始值 1：模式一 2：模式二

    public static SolaireInfo getInstance() {
        if (instance == null) {
            synchronized (SolaireInfo.class) {
                if (instance == null) {
                    instance = new SolaireInfo();
                }
            }
        }
        return instance;
    }

    private SolaireInfo() {
        // Injection runs before the ids are read.
        CashierComponentHolder.getComponent().inject(this);
        // The ids are captured only once here, so later tenant or POI changes need the setters.
        tenantId = UserCenter.INSTANCE.getCurrentTenantId();
        poiId = UserCenter.INSTANCE.getCurrentPoiId();
        // mode starts at 0, and erpOpenWaimai keeps its default of false.
        mode = 0;
    }

    public int getTenantId() {
        return tenantId;
    }

    /**
     * Setters return the shared instance, which is this object since only getInstance calls the
     * constructor, so calls can be chained.
     */
    public SolaireInfo setTenantId(int tenantId) {
        this.tenantId = tenantId;
        return instance;
    }

    public int getPoiId() {
        return poiId;
    }

    public SolaireInfo setPoiId(int poiId) {
        this.poiId = poiId;
        return instance;
    }

    public boolean isErpOpenWaimai() {
        return erpOpenWaimai;
    }

    public SolaireInfo setErpOpenWaimai(boolean erpOpenWaimai) {
        Logger2.trace(TAG_NAME, "setErpOpenWaimai " + erpOpenWaimai);
        this.erpOpenWaimai = erpOpenWaimai;
        return instance;
    }

    public int getMode() {
        return mode;
    }

    public SolaireInfo setMode(int mode) {
        this.mode = mode;
        return instance;
    }

}
