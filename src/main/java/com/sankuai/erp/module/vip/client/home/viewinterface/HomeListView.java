/*
 * Callback contract for a member list view. It receives a single member, a list of members, one
 * updated member, an API page error, or an error code with a message.
 */
package com.sankuai.erp.module.vip.client.home.viewinterface;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.bean.result.VipMemberInfo;

import java.util.List;

public interface HomeListView {
    void onMember(VipMemberInfo result);

    void onItems(List<VipMemberInfo> member);

    void onItemUpdated(VipMemberInfo member);

    void onApiError(ApiResponse.PageInfo pageInfo);

    void onError(int code, String msg);
}
