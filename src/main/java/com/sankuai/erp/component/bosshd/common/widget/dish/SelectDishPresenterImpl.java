/*
 * Loads the dish categories for the selection dialog over the network and reports the outcome to
 * the view. Each load first queries a related business setting and stores the result in a flag,
 * then chains the category request. The results arrive after the schedulers from
 * ApiResponseSubscriber are applied. The view is held weakly and checked with isAlive before each
 * use, so a closed dialog is not touched.
 */
package com.sankuai.erp.component.bosshd.common.widget.dish;

import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.ThirdBusinessBean;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SelectDishPresenterImpl implements SelectDishContract.Presenter {

    /**
     * Weak so that a pending request does not keep a dismissed dialog reachable.
     */
    private WeakReference<SelectDishContract.SelectDishView> viewRef;

    /**
     * Collects the subscription of each load; every loadDishes call adds one more.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;


    private boolean waiMaiEnabled = false;

    public SelectDishPresenterImpl(SelectDishContract.SelectDishView view) {
        viewRef = new WeakReference<>(view);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void loadDishes() {
        subscriptions.add(ApiClient.INSTANCE.getBossApi().getRelatedWaiMai().flatMap(new Func1<BossApiResponse<ThirdBusinessBean>, Observable<BossApiResponse<List<DishCateV2>>>>() {
            @Override
            public Observable<BossApiResponse<List<DishCateV2>>> call(BossApiResponse<ThirdBusinessBean> response) {
                // The category request is sent whatever this response says. A null or failed
                // response only leaves the flag false.
                waiMaiEnabled = response != null && response.isSuccess() && response.getData() != null && response.getData().getBusiness() == 1;

                return ApiClient.INSTANCE.getBossApi().getCategoryAll();
            }
        }).compose(ApiResponseSubscriber.applySchedulers()).doOnSubscribe(new rx.functions.Action0() {
            @Override
            public void call() {
                SelectDishContract.SelectDishView view = getView();
                if (view != null) view.showLoading();
            }
        }).subscribe(new ApiResponseSubscriber<BossApiResponse<List<DishCateV2>>>(getView()) {
            @Override
            protected void onSuccess(BossApiResponse<List<DishCateV2>> response) {
                if (SelectDishPresenterImpl.this.getView() != null) {
                    SelectDishPresenterImpl.this.getView().hideStateView();
                    // Hides the state view first, so a retry view left by an earlier failure
                    // disappears once the categories arrive.
                    SelectDishPresenterImpl.this.getView().showCategories(response.getData());
                }
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                if (SelectDishPresenterImpl.this.getView() != null) {
                    SelectDishPresenterImpl.this.getView().showStateView();
                }
                // The toast is shown even when the view is gone.
                ToastUtils.showShort(response.getError());
            }
        }));
    }

    private SelectDishContract.SelectDishView getView() {

        SelectDishContract.SelectDishView view = viewRef.get();
        // Returns null both when the reference was cleared and when the view reports it is not
        // alive, so callers need only one null check.
        if (view == null || !view.isAlive())
            return null;
        return view;
    }
}
