/*
 * Adds nothing to DefaultNetworkDriverV2: channel, TSPL-or-ESC encoder choice, job transmitter and
 * status watcher are all inherited.
 */
package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.driver.DriverConfig2;

/**
 * 针式（ESC）网络打印机驱动，收发与默认网络驱动相同
 */
public class EscBumpNetworkDriverV2 extends DefaultNetworkDriverV2 {

    public EscBumpNetworkDriverV2(String puid, DriverParams params, DriverConfig2 config) {
        super(puid, params, config);
    }
}
