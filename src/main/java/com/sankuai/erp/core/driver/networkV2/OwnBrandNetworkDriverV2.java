/*
 * Driver for the own-brand network printers. It adds nothing to DefaultNetworkDriverV2 and only
 * passes its arguments to the parent constructor.
 */
package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.driver.DriverConfig2;

/**
 * 自有品牌（MTPRT / MT80 / MTDP）网络打印机驱动，收发与默认网络驱动相同
 */
public class OwnBrandNetworkDriverV2 extends DefaultNetworkDriverV2 {

    public OwnBrandNetworkDriverV2(String puid, DriverParams params, DriverConfig2 config) {
        super(puid, params, config);
    }
}
