/*
 * Runs the detail screen's network calls with RxJava and reports results to the view it was built
 * with. Each call adds its subscription to one shared CompositeSubscription and shows loading on
 * subscribe. It hides loading on success or failure, and toasts the response error on failure or
 * on a result that is not TRUE. The view is held weakly and read through getView, which returns it
 * only while alive, so a closed screen gets no callbacks. getAllCategories chains two requests;
 * finish and delete each send one with the promotion id.
 */
package com.sankuai.erp.component.bosshd.discount.detail;

import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.ThirdBusinessBean;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 优惠详情Presenter
 */
public class DiscountDetailPresenter implements DiscountDetailContract.Presenter {
    private static final String TAG = "d";

    /**
     * Every request started here is added to it, so unsubscribing it cancels all pending calls.
     */
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Weak, so a pending request does not keep a dismissed fragment in memory.
     */
    private WeakReference<DiscountDetailContract.View2> viewRef;

    /**
     * Set from the first response in getAllCategories: true only when that response succeeded with
     * non-null data whose business value is 1.
     */
    private boolean campaignManager;

    public DiscountDetailPresenter(DiscountDetailContract.View2 view2) {
        viewRef = new WeakReference<>(view2);
    }

    @Override
    public void getAllCategories() {
        SdkLog.debug(TAG, "getAllCategories");
        // Any response from the first request, even an unsuccessful one, leads on to
        // getCategoryAll; only an error from the first observable stops the chain.
        subscriptions.add(ApiClient.INSTANCE.getBossApi().getRelatedWaiMai()
                .flatMap(new Func1<BossApiResponse<ThirdBusinessBean>, Observable<BossApiResponse<List<DishCateV2>>>>() {
                    @Override
                    public Observable<BossApiResponse<List<DishCateV2>>> call(BossApiResponse<ThirdBusinessBean> thirdBusinessBean) {
                        campaignManager = thirdBusinessBean != null && thirdBusinessBean.isSuccess()
                                && thirdBusinessBean.getData() != null
                                && thirdBusinessBean.getData().getBusiness() == 1;
                        return ApiClient.INSTANCE.getBossApi()
                                .getCategoryAll();
                    }
                })
                .compose(ApiResponseSubscriber.applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        DiscountDetailContract.View2 view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                })
                .subscribe(new ApiResponseSubscriber<BossApiResponse<List<DishCateV2>>>(getView()) {
                    @Override
                    protected void onSuccess(BossApiResponse<List<DishCateV2>> response) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            SdkLog.debug(TAG, "getAllCategories succeed");
                            getView().onCategoriesLoaded(response.getData());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        SdkLog.debug(TAG, "getAllCategories onFailed: " + response.getError());
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        // The toast does not need the view, so it is shown even after the view is
                        // gone.
                        ToastUtils.showShort(response.getError());
                    }
                }));
    }

    /**
     * Returns null both after the weak reference is cleared and once isAlive is false; each caller
     * checks for null.
     */
    private DiscountDetailContract.View2 getView() {
        DiscountDetailContract.View2 view2 = viewRef.get();
        if (view2 != null && view2.isAlive()) {
            return view2;
        }
        return null;
    }

    @Override
    public void finishCurrentDiscount(Promotion promotion) {
        SdkLog.debug(TAG, "finishCurrentDiscount");
        // Sends only the promotion id, so promotion must be non-null.
        subscriptions.add(ApiClient.PREFERENTIAL_API.getDiscountApiService().stopPromotion(promotion.id)
                .compose(ApiResponseSubscriber.applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        DiscountDetailContract.View2 view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                })
                .subscribe(new ApiResponseSubscriber<BossApiResponse<Boolean>>(getView()) {
                    @Override
                    protected void onSuccess(BossApiResponse<Boolean> response) {
                        // Loading is hidden before the result is checked, so it goes away on TRUE
                        // and on any other result.
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        SdkLog.debug(TAG, "BossApiResponse succeed");
                        // Only TRUE data counts as finished. FALSE or null data shows the response
                        // error instead and leaves the dialog open.
                        if (Boolean.TRUE.equals(response.getData())) {
                            if (getView() != null) {
                                getView().onDiscountFinished();
                            }
                        } else {
                            ToastUtils.showShort(response.getError());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        SdkLog.debug(TAG, "BossApiResponse onFailed: " + response.getError());
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        ToastUtils.showShort(response.getError());
                    }
                }));
    }

    @Override
    public void deleteDiscount(Promotion promotion) {
        SdkLog.debug(TAG, "deleteDiscount");
        // Same flow as finishCurrentDiscount using delPromotion. A TRUE result calls
        // onDiscountDeleted, which closes the dialog and broadcasts refresh.
        subscriptions.add(ApiClient.PREFERENTIAL_API.getDiscountApiService().delPromotion(promotion.id)
                .compose(ApiResponseSubscriber.applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        DiscountDetailContract.View2 view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                })
                .subscribe(new ApiResponseSubscriber<BossApiResponse<Boolean>>(getView()) {
                    @Override
                    protected void onSuccess(BossApiResponse<Boolean> response) {
                        SdkLog.debug(TAG, "deleteDiscount succeed");
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        if (Boolean.TRUE.equals(response.getData())) {
                            if (getView() != null) {
                                getView().onDiscountDeleted();
                            }
                        } else {
                            ToastUtils.showShort(response.getError());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        SdkLog.debug(TAG, "deleteDiscount onFailed: " + response.getError());
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        ToastUtils.showShort(response.getError());
                    }
                }));
    }

}
