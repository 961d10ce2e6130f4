package com.sankuai.erp.component.bosshd.netclient;

import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuCard;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuItem;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuStatus;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * 风味菜单对应的Service
 */
public interface FlavorBossApiService {
    /**
     * 获取菜单明细
     */
    @GET("api/v1/icon/internetrestaurantforhd")
    Observable<BossApiResponse<MenuItem>> getInternetRestaurantMenu(
            @Query("poiId") String poiId);

    /**
     * 提交修改后的菜单明细
     */
    @POST("api/v1/icon/internetrestaurant/details")
    Observable<BossApiResponse<MenuCard>> getInternetRestaurantDetails(
            @Query("poiId") String poiId, @Body MenuStatus menu);
}
