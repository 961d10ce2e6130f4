package com.sankuai.erp.vippay.verify.view;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;

import java.util.List;

/**
 * Screen that shows one member's info, a page of members with its paging info, or an error
 * message.
 */
public interface VipListView {
    /**
     * 显示会员信息
     *
     * @param vipInfo
     */
    void showVipInfo(VipInfo vipInfo);

    /**
     * 错误信息
     *
     * @param message
     */
    void showError(String message);

    /**
     * 显示会员列表
     *
     * @param vipInfoList
     * @param pageInfo
     */
    void showVipPage(List<VipInfo> vipInfoList, ApiResponse.PageInfo pageInfo);
}
