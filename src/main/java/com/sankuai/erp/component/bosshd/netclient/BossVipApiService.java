/*
 * Retrofit interface with one GET call, which returns a paged list of VIP balance bills as an
 * RxJava Observable. It is used through ApiClient's getBossVipService.
 */
package com.sankuai.erp.component.bosshd.netclient;

import com.sankuai.erp.component.bosshd.statement.gather.bean.VipBillVO;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface BossVipApiService {
    /**
     * 获取VIP余额流水
     */
    @GET("api/v1/crm/bills/assets")
    Observable<BossApiPageResponse<List<VipBillVO>>> getVipBillList(@Query("poiId") Integer poiId, @Query("startTime") Long startTime, @Query("endTime") Long endTime, @Query("localTime") Long localTime, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

}
