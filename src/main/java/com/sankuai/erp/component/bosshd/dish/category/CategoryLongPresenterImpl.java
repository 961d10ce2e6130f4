/*
 * Deletes a category for a screen that offers only that action. It shows loading, sends the id
 * along with the getPoiId() value, and passes success or failure back to the view. The view is
 * held weakly and checked for presence and liveness before each call, so a response that arrives
 * after the view is gone only produces the failure toast and log.
 */
package com.sankuai.erp.component.bosshd.dish.category;

import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.dish.bean.CateDeleteReq;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.table.bean.BooleanResp;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;

public class CategoryLongPresenterImpl implements CategoryLongContract.CategoryLongPresenter {
    private static final String TAG = "CategoryLongPresenter";

    private WeakReference<CategoryLongContract.CategoryLongView> viewRef;

    public CategoryLongPresenterImpl(CategoryLongContract.CategoryLongView view) {
        viewRef = new WeakReference<>(view);
    }


    @Override
    public void deleteCategory(int cateId) {
        if (viewRef.get() != null && viewRef.get().isAlive()) {
            viewRef.get().showLoading();
        }
        // The request and callbacks match the edit presenter's delete. On failure the error is
        // toasted whatever its code, with no dialog path.
        ApiClient.INSTANCE.getBossApi().deleteCate(HeaderParamsHelper.INSTANCE.getPoiId(), new CateDeleteReq(cateId))
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<BooleanResp>>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<BooleanResp> response) {
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            viewRef.get().onCategoryDeleted(true);
                        }
                        SdkLog.info(TAG, response.toString());
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        // The false flag is delivered before the toast, so the view can clear its
                        // loading state even when the request fails.
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            viewRef.get().onCategoryDeleted(false);
                        }
                        ToastUtils.showShort(response.getError());
                        SdkLog.error(TAG, response.getError());
                    }
                });
    }
}
