/*
 * Loads one status filter's promotions page by page, and handles stop and delete requests, for a
 * list view. refresh resets to page 1, advances requestGeneration and requests. loadMore requests
 * the current pageIndex, which advances after each successful page, and dispatchPromotions
 * replaces the list on page 1 and appends later pages. Stop and delete show loading, then on a
 * true result ask the view to broadcast a reload, otherwise toast the server error. All calls run
 * through RxJava with the shared scheduler transformer and an ApiResponseSubscriber bound to the
 * view.
 */
package com.sankuai.erp.component.bosshd.discount;

import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.discount.bean.GetPromotionsRsp;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.functions.Action0;

/**
 * 优惠活动列表 Presenter
 */
public class PreferentialPresenter implements PreferentialContract.Presenter {

    private String TAG = PreferentialPresenter.class.getSimpleName();

    /**
     * Same value as DiscountConst.PAGE_SIZE. A response with this many items or more means another
     * page may exist.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The next page to request, set to 1 by refresh. It advances only in onSuccess when data
     * arrives, so a failed load-more asks for the same page again.
     */
    private int pageIndex;

    /**
     * Advanced by refresh so that responses to requests made before it are ignored.
     */
    private int requestGeneration;

    PreferentialContract.View2 view;
    private int statue;
    /**
     * The weak reference is used only by the page-request subscriber; stop and delete pass the
     * strong view field.
     */
    private WeakReference<PreferentialContract.View2> viewRef = null;

    public PreferentialPresenter(PreferentialContract.View2 view, int statue) {
        this.view = view;
        this.statue = statue;
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void refresh() {
        SdkLog.debug(TAG, "refreshData");
        view.showRefresh(true);
        view.showNetworkError(false);
        pageIndex = 1;
        // Example: if the generation is 3, refresh makes it 4, and a page response still in flight
        // from generation 3 is dropped in onSuccess, so stale items cannot land in the fresh list.
        requestGeneration++;
        requestPromotions();
    }

    @Override
    public void loadMore() {
        SdkLog.debug(TAG, "loadMore");
        // No reset and no generation change, so load-more responses count as part of the current
        // generation.
        requestPromotions();
    }

    @Override
    public void stopPromotion2(long id) {
        SdkLog.debug(TAG, "stopCampagin");
        ApiClient.PREFERENTIAL_API.getDiscountApiService()
                .stopPromotion(id)
                .compose(ApiResponseSubscriber.<BossApiResponse<Boolean>>applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (null == view) {
                            return;
                        }
                        view.showLoading();
                    }
                })
                .subscribe(new ApiResponseSubscriber<BossApiResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<Boolean> data) {
                        SdkLog.debug(PreferentialPresenter.this.TAG, "succeed");
                        if (null == PreferentialPresenter.this.view) {
                            return;
                        }
                        PreferentialPresenter.this.view.dismissLoading();
                        // Boolean.TRUE.equals treats a null data value like false, which leads to
                        // the error toast.
                        if (Boolean.TRUE.equals(data.getData())) {
                            // The reload goes out as a broadcast, so every open list tab
                            // refreshes, not only this one.
                            PreferentialPresenter.this.view.reloadPromotions();
                        } else {
                            ToastUtils.showShort(data.getError());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse data) {
                        SdkLog.debug(PreferentialPresenter.this.TAG, "onFailed: " + data.getError());
                        ToastUtils.showShort(data.getError());
                        if (null == PreferentialPresenter.this.view) {
                            return;
                        }
                        PreferentialPresenter.this.view.dismissLoading();
                    }
                });
    }

    @Override
    public void deletePromotion(long id) {
        ApiClient.PREFERENTIAL_API.getDiscountApiService()
                .delPromotion(id)
                .compose(ApiResponseSubscriber.<BossApiResponse<Boolean>>applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (null == view) {
                            return;
                        }
                        view.showLoading();
                    }
                })
                .subscribe(new ApiResponseSubscriber<BossApiResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<Boolean> data) {
                        if (null == PreferentialPresenter.this.view) {
                            return;
                        }
                        PreferentialPresenter.this.view.dismissLoading();
                        if (Boolean.TRUE.equals(data.getData())) {
                            PreferentialPresenter.this.view.reloadPromotions();
                        } else {
                            ToastUtils.showShort(data.getError());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse data) {
                        ToastUtils.showShort(data.getError());
                        if (null == PreferentialPresenter.this.view) {
                            return;
                        }
                        PreferentialPresenter.this.view.dismissLoading();
                    }
                });
    }

    private boolean hasMorePages(List<Promotion> promotions) {
        // Example: 20 items gives true, while 19 items or a null list gives false, which turns
        // load-more off.
        return promotions != null && promotions.size() >= PAGE_SIZE;
    }

    private void requestPromotions() {
        // Captured at request time so the callback can tell whether a refresh happened in the
        // meantime.
        final int generation = requestGeneration;
        ApiClient.PREFERENTIAL_API.getDiscountApiService()
                .getPromotions(statue, pageIndex, PAGE_SIZE)
               .compose((ApiResponseSubscriber.<BossApiResponse<GetPromotionsRsp>>applySchedulers()))
               .subscribe(new ApiResponseSubscriber<BossApiResponse<GetPromotionsRsp>>(viewRef.get()) {
                   @Override
                   protected void onSuccess(BossApiResponse<GetPromotionsRsp> data) {
                       if (null == PreferentialPresenter.this.view
                               || generation != PreferentialPresenter.this.requestGeneration) {
                           return;
                       }
                       if (data != null
                               && data.getData() != null) {
                           // Dispatching before the increment lets dispatchPromotions see the page
                           // just received, so page 1 replaces the list.
                           PreferentialPresenter.this.dispatchPromotions(data.getData().items);
                           PreferentialPresenter.this.pageIndex++;
                       }
                       // The indicator is hidden even when the data is null, so it does not stay
                       // visible.
                       PreferentialPresenter.this.view.showRefresh(false);
                   }

                   @Override
                   protected void onFailure(BossApiResponse data) {
                       ToastUtils.showShort(data.getError());
                       if (null == PreferentialPresenter.this.view) {
                           return;
                       }

                       // The view shows this error only when it holds no items; with items already
                       // loaded, only the toast appears.
                       PreferentialPresenter.this.view.showNetworkError(true);
                       PreferentialPresenter.this.view.showRefresh(false);
                   }
               });
    }

    private void dispatchPromotions(List<Promotion> promotions) {
        // pageIndex still equals the page just received here, because onSuccess increments it
        // after this call.
        if (pageIndex == 1) {
            view.showPromotions(promotions, hasMorePages(promotions));
        } else {
            view.appendPromotions(promotions, hasMorePages(promotions));
        }
    }
}
