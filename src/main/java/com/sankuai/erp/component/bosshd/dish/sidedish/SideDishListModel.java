/*
 * Fetches the side dish list and batch-deletes dishes through the boss API on behalf of a list
 * view. The view is held weakly and fetched again inside each response callback, so results meant
 * for a discarded view are dropped. Load results go to onSideDishesLoaded. Delete outcomes go to
 * onDeleteResult, carrying either the server's flag or false after a failed request.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.CommonIntegerListData;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishBeanV2;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;

import java.lang.ref.WeakReference;

/**
 * 配菜列表model层
 */

public class SideDishListModel implements SideDishContracts.SideDishListPresenter {

    private WeakReference<SideDishContracts.SideDishListView> viewRef = null;

    public SideDishListModel(SideDishContracts.SideDishListView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void loadSideDishes() {
        // The loading indicator is started only for a view that is still referenced and reports
        // itself alive; the network call is made either way.
        if (viewRef.get() != null && viewRef.get().isAlive()) {
            viewRef.get().showLoading();
        }
        ApiClient.INSTANCE.getBossApi()
                .getSideDishs()
                .compose(ApiResponseSubscriber.<BossApiResponse<SideDishBeanV2>>applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<SideDishBeanV2>>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<SideDishBeanV2> response) {
                        if(response == null) {
                            return;
                        }
                        SideDishContracts.SideDishListView view = viewRef.get();
                        // Only the sideDishes list inside the response bean is passed on; if the
                        // bean is missing, the view is not called at all.
                        if (view != null && response != null && response.getData() != null) {
                            view.onSideDishesLoaded(response.getData().sideDishes);
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        ToastUtils.showShort(response.getError());
                    }
                });
    }

    /**
     * The caller builds the id list; it is sent together with the current poi id, in the same way
     * as the single-dish delete in SideDishEditModel.
     */
    @Override
    public void deleteSideDishes(CommonIntegerListData idList) {
        ApiClient.INSTANCE.getBossApi()
                .deleteSideDish(HeaderParamsHelper.INSTANCE.getPoiId(), idList)
                .compose(ApiResponseSubscriber.<BossApiResponse>applySchedulers())
                .subscribe(new ApiResponseSubscriber(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse response) {
                        if(response == null) {
                            return;
                        }
                        SideDishContracts.SideDishListView view = viewRef.get();
                        // Reports the server's own success flag, which can be false even on this
                        // path; a response without data reports nothing.
                        if (view != null && response.getData() != null) {
                            view.onDeleteResult(response.isSuccess());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        ToastUtils.showShort(response.getError());
                        SideDishContracts.SideDishListView view = viewRef.get();
                        if (view != null) {
                            view.onDeleteResult(false);
                        }
                    }

                    // This empty onNext replaces whatever the base subscriber does with each item
                    // emitted for this request.
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
