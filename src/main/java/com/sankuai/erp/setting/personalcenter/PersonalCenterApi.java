/*
 * Declares one GET call, sent with a JSON content type, that fetches the current staff record as
 * an RxJava 1 Observable of ApiResponse wrapping StaffTO.
 */
package com.sankuai.erp.setting.personalcenter;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;

public interface PersonalCenterApi {
    /**
     * 获取当前员工信息
     *
     * @return {@link com.sankuai.erp.common.http.ApiResponse<StaffTO>}StaffTO 当前员工信息
     */
    @GET("/api/v1/staffs/current")
    @Headers({ "Content-Type: application/json" })
    rx.Observable<ApiResponse<StaffTO>> getStaffTO();
}
