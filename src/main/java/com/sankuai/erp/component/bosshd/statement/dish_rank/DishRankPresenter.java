/*
 * Holds the scene, dish-type and sort filters for the dish ranking, and turns each page request
 * into a getDishRankList call with the time range converted from milliseconds to seconds. The
 * fragment changes the filters through the setters and then calls loadPage. Paging and delivery of
 * results come from PagedListPresenter.
 */
package com.sankuai.erp.component.bosshd.statement.dish_rank;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiPageResponse;
import com.sankuai.erp.component.bosshd.statement.gather.detail.PagedDetailContract;
import com.sankuai.erp.component.bosshd.statement.gather.detail.PagedListPresenter;

import java.util.List;

import rx.Observable;

public class DishRankPresenter extends PagedListPresenter<DishRankBean> {
    /**
     * These codes are the fragment's SCENE_, TYPE_ and SORT_ constants and are sent to the API as
     * they are.
     */
    private int sceneType;
    private int typeType;
    private int sortType;

    public DishRankPresenter(PagedDetailContract.View2<DishRankBean> view, long startTime, long endTime,
                             int sceneType, int typeType, int sortType) {
        super(view, startTime, endTime);

        this.sceneType = sceneType;
        this.typeType = typeType;
        this.sortType = sortType;
    }


    /**
     * Integer division truncates, so 90,500 ms becomes 90 s.
     */
    @Override
    protected Observable<BossApiPageResponse<List<DishRankBean>>> requestPage(int pageIndex, int pageSize) {
        // 接口时间单位为秒
        return ApiClient.INSTANCE.getBossApi().getDishRankList(
                getStartTime() / 1000L,
                getEndTime() / 1000L,
                sceneType,
                typeType,
                sortType,
                pageIndex,
                pageSize);
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public int getTypeType() {
        return typeType;
    }

    public void setTypeType(int typeType) {
        this.typeType = typeType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
