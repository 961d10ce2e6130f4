/*
 * Runs the category edit screen's server calls: query, modify, create and delete. Each one shows
 * the view's loading state, sends a request through the shared API client along with
 * HeaderParamsHelper's getPoiId() value, and reports the result back through a matching view
 * callback. The view is held weakly and checked for presence and liveness before every use, so a
 * response that arrives after the screen is gone does not touch it. Create and modify read the
 * form from the view and stop before any request when the name is empty.
 */
package com.sankuai.erp.component.bosshd.dish.category;

import android.app.Activity;
import android.text.TextUtils;

import com.sankuai.erp.component.bosshd.common.DialogUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.dish.bean.CateDeleteReq;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateReq;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.table.bean.BooleanResp;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;

public class CategoryClickPresenter implements CategoryEditContract.CategoryEditPresenter {
    private static final String TAG = "CategoryClickPresenter";

    /**
     * Held weakly so this presenter does not keep a closed view reachable. get() may return null
     * at any later moment, which is why every access is guarded.
     */
    private WeakReference<CategoryEditContract.CategoryEditView> viewRef;

    public CategoryClickPresenter(CategoryEditContract.CategoryEditView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void queryCategory(int cateId) {
        // The guard repeats at each use rather than once per method, because the referent can be
        // cleared between the request and its response.
        if (viewRef.get() != null && viewRef.get().isAlive()) {
            viewRef.get().showLoading();
        }
        // compose applies the subscriber's thread schedulers before subscribing. The subscriber is
        // given the view as it is right now, which may already be null.
        ApiClient.INSTANCE.getBossApi().queryCate(cateId, HeaderParamsHelper.INSTANCE.getPoiId())
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<DishCateV2>>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<DishCateV2> response) {
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            // Only the data part of the response reaches the view. The whole
                            // response object is what gets logged.
                            viewRef.get().showCategory(response.getData());
                        }
                        SdkLog.info(TAG, response.toString());
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        // A failed query gives the view no callback. The user sees only the toast,
                        // and the error text is logged.
                        ToastUtils.showShort(response.getError());
                        SdkLog.error(TAG, response.getError());
                    }
                });
    }

    @Override
    public void modifyCategory(Activity activity) {
        // The category comes from the view's current form, so the view must still be present when
        // this method is called.
        DishCateV2 cate = viewRef.get().getCategory();
        // Validation runs before showLoading, so a rejected form never starts a request.
        if (!validateCategory(cate)) {
            return;
        }

        if (viewRef.get() != null && viewRef.get().isAlive()) {
            viewRef.get().showLoading();
        }
        // The edited category is wrapped in a DishCateReq and sent along with the getPoiId()
        // value.
        ApiClient.INSTANCE.getBossApi().modifyCate(HeaderParamsHelper.INSTANCE.getPoiId(), new DishCateReq(cate))
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<DishCateV2>>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<DishCateV2> response) {
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            viewRef.get().onCategoryModified(true);
                        }
                        SdkLog.info(TAG, response.toString());
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            // The view gets the same onCategoryModified callback on both paths,
                            // with false here so it can leave its loading or editing state.
                            viewRef.get().onCategoryModified(false);
                        }
                        // Only error code 21910 is shown as a dialog on the passed activity. Every
                        // other failure code becomes a short toast.
                        if (response.getCode() == 21910) {
                            //弹出错误提示
                            DialogUtils.showDialog(activity, null, response.getError());
                        } else {
                            ToastUtils.showShort(response.getError());
                        }
                        SdkLog.error(TAG, response.getError());
                    }
                });
    }

    @Override
    public void createCategory(Activity activity, boolean isContinued) {
        // isContinued plays no part in the request. It is passed back unchanged to
        // onCategorySaved, where the view uses it to choose between resetting and closing.
        DishCateV2 cate = viewRef.get().getCategory();
        if (!validateCategory(cate)) {
            return;
        }

        if (viewRef.get() != null && viewRef.get().isAlive()) {
            viewRef.get().showLoading();
        }
        // Uses the same request wrapper as modify. Only the endpoint differs.
        ApiClient.INSTANCE.getBossApi().createCate(HeaderParamsHelper.INSTANCE.getPoiId(), new DishCateReq(cate))
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<DishCateV2>>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<DishCateV2> response) {
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            viewRef.get().onCategorySaved(true, isContinued);
                        }
                        SdkLog.info(TAG, response.toString());
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            viewRef.get().onCategorySaved(false, isContinued);
                        }
                        // Same split as in modifyCategory: code 21910 gets a dialog on the
                        // activity, anything else a toast.
                        if (response.getCode() == 21910) {
                            //弹出错误提示
                            DialogUtils.showDialog(activity, null, response.getError());
                        } else {
                            ToastUtils.showShort(response.getError());
                        }
                        SdkLog.error(TAG, response.getError());
                    }
                });
    }

    @Override
    public void deleteCategory(int cateId) {
        if (viewRef.get() != null && viewRef.get().isAlive()) {
            viewRef.get().showLoading();
        }
        // The id is wrapped in CateDeleteReq. A BooleanResp payload comes back, but the view
        // receives only true for success or false for failure, not the payload's value.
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
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            viewRef.get().onCategoryDeleted(false);
                        }
                        // Unlike create and modify, a failed delete always shows a toast, whatever
                        // the error code.
                        ToastUtils.showShort(response.getError());
                        SdkLog.error(TAG, response.getError());
                    }
                });
    }

    /**
     * 验证必填项
     */
    private boolean validateCategory(DishCateV2 category) {
        // The name is the only required field. isEmpty treats both null and "" as missing, while a
        // name made only of spaces passes. Loading is dismissed in case the view had already shown
        // it, and returning false makes the caller stop before any request.
        if (TextUtils.isEmpty(category.name)) {
            ToastUtils.showShort("请填写分类名称");
            if (viewRef.get() != null && viewRef.get().isAlive()) {
                viewRef.get().dismissLoading();
            }
            return false;
        }

        return true;
    }
}
