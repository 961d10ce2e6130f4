/*
 * Callback contract for a view that receives a VipTodayInfo result, an API page error, or an error
 * code with a message.
 */
package com.sankuai.erp.module.vip.client.home.viewinterface;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.bean.result.VipTodayInfo;

public interface HomeInfoView {

    void onInfo(VipTodayInfo info);

    void onApiError(ApiResponse.PageInfo body);

    void onError(int code, String msg);
}
