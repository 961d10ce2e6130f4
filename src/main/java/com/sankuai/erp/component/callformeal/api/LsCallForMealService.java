package com.sankuai.erp.component.callformeal.api;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.sjst.ls.to.order.CallListResultVO;
import com.sankuai.sjst.ls.to.order.PickupListResultVO;
import com.sankuai.sjst.ls.to.order.PickupResultVO;

import java.util.Map;

public interface LsCallForMealService {
    /**
     * ls 获取叫号点餐列表接口
     * @param params 参数
     * @return call
     */
    @GET("/api/v1/order/call/list")
    Call<CallListResultVO> getCallList(@QueryMap Map<String, Object> params);

    /**
     *ls 获取自提点餐列表接口服
     * @param params 参数
     * @return call
     */
    @GET("/api/v1/order/pickup/list")
    Call<PickupListResultVO> getPickUpList(@QueryMap Map<String, Object> params);

    /**
     * ls 自取点餐接口
     * @param params 查询参数
     * @return call
     */
    @POST("/api/v1/order/pickup")
    Call<PickupResultVO> pickUp(@QueryMap Map<String, Object> params);
}
