package com.sankuai.erp.component.rota.model;

import com.sankuai.erp.component.rota.bean.RotaFinishInfoTO;
import com.sankuai.erp.component.rota.bean.RotaFreezeReqThrift;
import com.sankuai.erp.component.rota.bean.RotaFreezeRespThrift;
import com.sankuai.erp.component.rota.bean.RotaOverviewTO;
import com.sankuai.erp.component.rota.bean.RotaShiftReqThrift;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 服务接口（Thrift）
 */

public interface RotaThriftApi {

    /**
     * 流水视图
     */
    @POST("api/v1/pos/rota/overview/v2")
    Call<RotaOverviewTO> loadRotaOverview(@Query("modifyTime") long modifyTime);

    /**
     * 当前流水读数
     */
    @POST("/api/v1/pos/rota/freeze/v2")
    Call<RotaFreezeRespThrift> freezeRota(@Query("freezeTime") long freezeTime, @Body RotaFreezeReqThrift freezeReq);

    /**
     * 查看历史交接班记录详情
     */
    @POST("/api/v1/pos/rota/history/detail/v2")
    Call<RotaFreezeRespThrift> loadHistoryRotaDetail(@Query("operateId") String operateId, @Body RotaFreezeReqThrift freezeReq);

    /**
     * 交班，合计POS流水，并生成交接班记录
     */
    @POST("/api/v1/pos/rota/shift/v2")
    Call<RotaFinishInfoTO> shiftRota(@Query("createdTime") long createdTime, @Query("freezeTime") long freezeTime, @Body RotaShiftReqThrift shift);

}
