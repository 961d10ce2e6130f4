/*
 * Sends a changed dish category to the server and reports the outcome to a view that is held only
 * weakly. The caller builds the presenter with its view and then calls bindSideDish. The view
 * shows loading and the request runs on the shared subscriber's schedulers. The success or failure
 * callback then calls onBindResult with true or false.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateReq;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;

/**
 * 菜品分类绑定备注，通过更新分类实现
 */
public class BindSideDishPresenter implements BindSideDishContract.BindPresenter {
    private static final String TAG = "BindSideDishPresenter";
    /**
     * Weak so that a pending request does not keep a closed view alive. Every use calls get()
     * again and checks isAlive, because the referent may be cleared between calls.
     */
    private WeakReference<BindSideDishContract.BindSideDishView> viewRef = null;

    public BindSideDishPresenter(BindSideDishContract.BindSideDishView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void bindSideDish(DishCateV2 dishCate) {
        if (viewRef.get() != null && viewRef.get().isAlive()) {
            viewRef.get().showLoading();
        }
        // The store id from the shared header helper is the first argument, and the category is
        // wrapped in a request object. The subscriber gets viewRef.get() at subscription time, and
        // that value may already be null.
        ApiClient.INSTANCE.getBossApi().modifyCate(HeaderParamsHelper.INSTANCE.getPoiId(),new DishCateReq(dishCate))
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<DishCateV2>>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<DishCateV2> result) {
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            viewRef.get().onBindResult(true);
                        }
                        SdkLog.info(TAG, result.toString());
                    }

                    @Override
                    protected void onFailure(BossApiResponse result) {
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            viewRef.get().onBindResult(false);
                        }
                        // The error text is toasted even when the view is gone, but the bind
                        // result is sent only to a live view.
                        ToastUtils.showShort(result.getError());
                        SdkLog.error(TAG, result.getError());
                    }
                });
    }
}
