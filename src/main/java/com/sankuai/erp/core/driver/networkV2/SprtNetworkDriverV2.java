/*
 * Network driver for this printer brand. It adds nothing to DefaultNetworkDriverV2 and only passes
 * its arguments to the parent constructor.
 */
package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.driver.DriverConfig2;

/**
 * 思普瑞特网络打印机驱动，收发与默认网络驱动相同
 */
public class SprtNetworkDriverV2 extends DefaultNetworkDriverV2 {

    public SprtNetworkDriverV2(String puid, DriverParams params, DriverConfig2 config) {
        super(puid, params, config);
    }
}
