/*
 * Loads the shop's category list for a CategoryView. loadCategories returns at once when the view
 * is gone or not alive. Otherwise it shows loading and requests the categories for the POI id from
 * HeaderParamsHelper. The scheduled callback passes the data to showCategories or calls showError,
 * each after re-checking that the weakly held view is still there and alive.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.shop.bean.PoiCategoryListQueryResp;

import java.lang.ref.WeakReference;

public class CategoryPresenter implements CategoryContract.Presenter {
    private WeakReference<CategoryContract.CategoryView> view;

    public CategoryPresenter(CategoryContract.CategoryView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void loadCategories() {
        // With no live view, no request is sent at all.
        if (view.get() == null || !view.get().isAlive()) {
            return;
        }
        // The weak reference is read again here; it is expected to still hold the view checked
        // just above.
        view.get().showLoading();

        ApiClient.INSTANCE.getBossApi()
                .getPoiCategoryList(HeaderParamsHelper.INSTANCE.getPoiId())
                .compose(ApiResponseSubscriber.<BossApiResponse<PoiCategoryListQueryResp>>applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<PoiCategoryListQueryResp>>(view.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<PoiCategoryListQueryResp> response) {
                        // Re-read because the reply can arrive after the view has closed.
                        CategoryContract.CategoryView currentView = view.get();
                        if (currentView != null && currentView.isAlive()) {
                            currentView.showCategories(response.getData());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        CategoryContract.CategoryView currentView = view.get();
                        if (currentView != null && currentView.isAlive()) {
                            currentView.showError();
                        }
                    }
                });
    }

}
