/*
 * Callback contract for a view that receives a list of VipPreApplyInfo entries, an API page error,
 * or an error code with a message.
 */
package com.sankuai.erp.module.vip.client.home.viewinterface;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.bean.result.VipPreApplyInfo;

import java.util.List;

public interface HomeCardView {

    void onCards(List<VipPreApplyInfo> applyInfos);

    void onApiError(ApiResponse.PageInfo pageInfo);

    void onError(int code, String msg);
}
