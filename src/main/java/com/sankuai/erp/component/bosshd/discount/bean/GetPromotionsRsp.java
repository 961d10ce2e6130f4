/*
 * Response for one page of promotions: the paging info plus that page's Promotion items.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import com.sankuai.erp.component.bosshd.netclient.BossApiPageResponse;

import java.util.List;

public class GetPromotionsRsp {
    public BossApiPageResponse.PageInfo page;
    public List<Promotion> items;
}
