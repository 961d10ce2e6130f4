/*
 * Holds a config version and two lists, one pairing POS versions with waiter versions and one
 * pairing waiter versions with POS versions; Lombok @Data generates the accessors.
 */
package com.sankuai.erp.cashier.component.net;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Data
@Keep
public class LinkedVersionConfig {
    private int version;
    private List<PosLinkVersion> posLinkVersions;
    private List<WaiterLinkVersion> waiterLinkVersions;


    @Data
    @Keep
    public class PosLinkVersion {
        private Integer version;
        private Integer waiterVersion;
    }


    @Data
    @Keep
    public class WaiterLinkVersion {
        private Integer version;
        private Integer posVersion;
    }


}
