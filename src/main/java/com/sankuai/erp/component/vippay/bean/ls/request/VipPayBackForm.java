/*
 * Request form that carries an order id and version plus a list of VipPayBackItem entries.
 */
package com.sankuai.erp.component.vippay.bean.ls.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@NoProGuard
@Data
@Builder
public class VipPayBackForm {
    private String orderId;
    private int orderVersion;
    private List<VipPayBackItem> items;
}
