/*
 * Drives the create-discount screen by running two RxJava requests and passing results to a view
 * held weakly. getAllCategories chains a business lookup into a category fetch, and
 * createPromotion submits a Promotion; both show loading on subscribe, dismiss it when a result
 * arrives, and add their subscription to subscriptions. Every view call goes through getView,
 * which yields null once the view is collected or no longer alive, so each callback checks it
 * first.
 */
package com.sankuai.erp.component.bosshd.discount.create;

import android.app.Activity;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.DialogUtils;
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
import rx.subscriptions.CompositeSubscription;

public class DiscountCreatePresenter implements DiscountCreateContract.CreateContractPresenter {
    private String tag = DiscountCreatePresenter.class.getSimpleName();
    /**
     * Weak so the presenter does not keep a finished view in memory.
     */
    private WeakReference<DiscountCreateContract.CreateContractView> viewRef;
    /**
     * Holding every request here lets one unsubscribe on the composite cancel all requests still
     * running.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public DiscountCreatePresenter(DiscountCreateContract.CreateContractView view){
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void getAllCategories() {
        SdkLog.debug(tag,"getAllCategories");
        // The business lookup runs first, and its result only sets isWaiMaiBusiness; the category
        // request follows whenever the lookup emits a response, even an unsuccessful one.
        subscriptions.add(ApiClient.INSTANCE.getBossApi().getRelatedWaiMai()
                .flatMap(new Func1<BossApiResponse<ThirdBusinessBean>, Observable<BossApiResponse<List<DishCateV2>>>>() {
                    @Override
                    public Observable<BossApiResponse<List<DishCateV2>>> call(BossApiResponse<ThirdBusinessBean> thirdBusinessBeanBossApiResponse) {
                        isWaiMaiBusiness = (thirdBusinessBeanBossApiResponse != null &&
                                thirdBusinessBeanBossApiResponse.isSuccess() &&
                                thirdBusinessBeanBossApiResponse.getData() != null &&
                                thirdBusinessBeanBossApiResponse.getData().getBusiness() == 1);
                        return ApiClient.INSTANCE.getBossApi().getCategoryAll();
                    }
                })
                .compose(ApiResponseSubscriber.applySchedulers()).doOnSubscribe(new Action0(){
            @Override
            public void call() {
                DiscountCreateContract.CreateContractView view = getView();
                if (view!=null) view.showLoading();
            }
        })
        .subscribe(new ApiResponseSubscriber<BossApiResponse<List<DishCateV2>>>(getView()) {

            @Override
            protected void onSuccess(BossApiResponse<List<DishCateV2>> response) {
                SdkLog.debug(tag,"getAllCategories succeed");
                // getView is called again instead of reusing a saved view, since the view can die
                // between calls.
                if (getView() != null){
                    getView().dismissLoading();
                    getView().showCategories(response.getData());

                }
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                SdkLog.debug(tag,"getAllCategories onFailed");
                if (getView() != null){
                    getView().dismissLoading();
                }
                // The toast is shown even when the view is gone.
                ToastUtils.showShort(response.getError());

            }
        }));
    }

    /**
     * Returns null when the reference is cleared or isAlive is false, so any view returned is
     * alive at the moment of the call.
     */
    private DiscountCreateContract.CreateContractView getView(){
        DiscountCreateContract.CreateContractView view = viewRef.get();
        if (view != null && view.isAlive())
            return view;
        return null;
    }

    /**
     * activity is final because the failure callback below captures it for the dialog.
     */
    @Override
    public void createPromotion(final Activity activity, Promotion data) {
        SdkLog.debug(tag,"createPromotion");
        subscriptions.add(ApiClient.PREFERENTIAL_API.getDiscountApiService()
                .addPromotion(data)
                .compose(ApiResponseSubscriber.applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        DiscountCreateContract.CreateContractView view = getView();
                        if (view != null) view.showLoading();
                    }
                })
                .subscribe(new ApiResponseSubscriber<BossApiResponse<Long>>(getView()) {


                    @Override
                    protected void onSuccess(BossApiResponse<Long> response) {
                        if (getView() != null){
                            getView().dismissLoading();
                            // A response with null data counts as no creation: loading is
                            // dismissed but onCreateSuccess and the success toast are skipped.
                            if (response.getData() != null){
                                SdkLog.debug(tag,"createPromotion succeed");
                                getView().onCreateSuccess();
                                ToastUtils.showShortRes(R.string.bosshd_discount_create_success);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        SdkLog.debug(tag,"createPromotion onFailed: "+response.getError());
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        // Code 21910 shows its error text in a dialog on the passed activity;
                        // every other code gets a short toast instead.
                        if (response.getCode() == 21910){
                            DialogUtils.showDialog(activity,null,response.getError());
                        }else ToastUtils.showShort(response.getError());
                    }
                }));
    }


    /**
     * Set on each getAllCategories call; true only when the lookup response is non-null,
     * successful, has data and getBusiness() equals 1.
     */
    private boolean isWaiMaiBusiness;


}
