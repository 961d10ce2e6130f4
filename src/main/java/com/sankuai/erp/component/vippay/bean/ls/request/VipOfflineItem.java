/*
 * Single item nested in VipPayForm; Lombok names the boolean's accessors isUsed() and setUsed().
 */
package com.sankuai.erp.component.vippay.bean.ls.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.Data;

@NoProGuard
@Data
@Builder
public class VipOfflineItem {
    private boolean isUsed;
    private int type;
    private long campaignId;
}
