/*
 * Request form with an order id and version, one VipOfflineItem and a list of VipPayItem entries,
 * assembled through Lombok's builder.
 */
package com.sankuai.erp.component.vippay.bean.ls.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@NoProGuard
@Data
@Builder
public class VipPayForm {

    private String orderId;
    private int orderVersion;
    private VipOfflineItem offlineItem;
    private List<VipPayItem> payItems;
}
