/*
 * Caches the shop's business category from the boss API in one shared enum instance and serves it
 * as an Observable. getPoiInfoCategory emits the cached value first and falls back to
 * getPoiInfoCategoryFromRemote only when that value is null. The remote chain maps the response to
 * a category and writes it back into the cache in doOnNext. refreshPoiInfoCategory runs the remote
 * chain alone to overwrite the cache. The only shared state is mPoiInfoCategory, which
 * getPoiInfoCategory reads and the remote chain writes.
 */
package com.sankuai.erp.component.bosshd.common;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.shop.bean.PoiInfoHdResp;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessCategoryEnum;
import com.sankuai.erp.platform.component.log.Logger2;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 业态设置管理器
 **/
public enum BusinessSettingManager {
    /**
     * Single shared instance holding the cached category.
     */
    INSTANCE;

    private final String TAG = "BusinessSettingManager";

    /**
     * Written only by the remote chain, including null after a failed fetch.
     */
    private Integer mPoiInfoCategory;

    /**
     * Requests the shop info for the poi id that HeaderParamsHelper holds when this method is
     * called, then reduces the response to a category value.
     */
    private rx.Observable<Integer> getPoiInfoCategoryFromRemote() {
        return ApiClient.INSTANCE.getBossApi().getShopInfo(HeaderParamsHelper
                .INSTANCE.getPoiId())
                .compose(ApiResponseSubscriber.applySchedulers())
                .map(new Func1<BossApiResponse<PoiInfoHdResp>, Integer>() {
                    @Override
                    public Integer call(BossApiResponse<PoiInfoHdResp> resp) {
                        // Each failure returns null, which is logged, stored in the cache and
                        // later replaced by OTHER.
                        if (resp == null) {
                            Logger2.error(TAG, "获取业态失败，返回 response 为空");
                            return null;
                        }
                        if (!resp.isSuccess()) {
                            Logger2.error(TAG, "获取业态失败，" + resp.getError());
                            return null;
                        }
                        if (resp.getData() == null
                                || resp.getData().poiInfoHdVO == null
                                || resp.getData().poiInfoHdVO.category == null) {
                            Logger2.error(TAG, "获取业态失败，返回业态为空");
                            return null;
                        }
                        // The checks above ensure that every object on this path is non-null
                        // before it is read.
                        return resp.getData().poiInfoHdVO.category.category;
                    }
                })
                .doOnNext(new Action1<Integer>() {
                    @Override
                    public void call(Integer category) {
                        // Caches the remote result, so a failed fetch also clears a cached value.
                        mPoiInfoCategory = category;
                    }
                });
    }

    /**
     * 获取门店信息的业态
     *
     * @return 业态
     */
    public rx.Observable<Integer> getPoiInfoCategory() {
        // The cached value is captured when this method is called, not when the stream is
        // subscribed. takeFirst stops after the first non-null item, so a non-null cache ends the
        // stream and concat never subscribes to the remote request. A null cache is dropped and
        // the remote value is emitted instead.
        return rx.Observable.concat(
                rx.Observable.just(mPoiInfoCategory)
                        .doOnNext(new Action1<Integer>() {
                            @Override
                            public void call(Integer category) {
                                // Logs only on a cache hit; a null cache passes through without a
                                // log line.
                                if (category != null) {
                                    Logger2.debug(TAG, "从本地获取配置");
                                }
                            }
                        }),
                getPoiInfoCategoryFromRemote()
                        .map(new Func1<Integer, Integer>() {
                            @Override
                            public Integer call(Integer category) {
                                // Callers get OTHER on failure while the cache itself stays null.
                                if (category == null) {
                                    // Example: the cache is null and the server answers with
                                    // success false, so the remote map yields null and the cache
                                    // stays null. This step then emits OTHER, and the next call
                                    // fetches from the server again.
                                    return BusinessCategoryEnum.OTHER.getValue();
                                }
                                return category;
                            }
                        })
        )
                .takeFirst(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer category) {
                        // Only non-null categories reach subscribers.
                        return category != null;
                    }
                });
    }

    /**
     * 强制从服务端刷新业态数据
     */
    public void refreshPoiInfoCategory() {
        // The cache is updated by the remote chain itself; the error callback only logs.
        getPoiInfoCategoryFromRemote().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // A failed response still arrives here as a null category, so it is logged as a
                // successful refresh; only a thrown request error reaches the callback below.
                Logger2.debug(TAG, "刷新 poiInfoCategory 成功");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger2.error(TAG, "刷新 poiInfoCategory 失败");
            }
        });
    }
}
