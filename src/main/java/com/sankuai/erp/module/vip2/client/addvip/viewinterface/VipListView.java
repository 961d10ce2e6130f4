/*
 * Callbacks for the member list page: one loaded page of members together with its paging info, or
 * a failure text.
 */
package com.sankuai.erp.module.vip2.client.addvip.viewinterface;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipBean;

import java.util.List;

/**
 * 会员列表页View
 */
public interface VipListView {

    void onVipsLoaded(List<VipBean> vipList, ApiResponse.PageInfo pageInfo);

    void onLoadFailed(String error);
}
