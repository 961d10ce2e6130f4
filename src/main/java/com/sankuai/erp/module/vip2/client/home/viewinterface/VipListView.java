/*
 * Callback contract for a VIP list screen: the loading state, delivered pages with their paging
 * info, completion, and failures given as code plus message.
 */
package com.sankuai.erp.module.vip2.client.home.viewinterface;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipBean;

import java.util.List;

public interface VipListView {
    void showLoading();

    void onVipListLoaded(List<VipBean> pageList);

    void onLoadComplete();

    void onPageInfoLoaded(ApiResponse.PageInfo pageInfo);

    void onError(int code, String msg);
}
