/*
 * Fetches dish details and deletes dishes through the shared API client, sending results to a
 * weakly held view. Each request shows loading first, runs on the schedulers from
 * ApiResponseSubscriber, then calls the view only if it still exists and reports alive, so a
 * closed screen is not touched. A failure becomes a null details object or a false delete result,
 * plus the server's error text shown as the title.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDeleteReqV2TO;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DishModifyPresenterImpl implements DishModifyContract.DishModifyPresenter {

    private static final String TAG = "DishLongPresenter";

    /**
     * Weak, so a pending request does not keep a finished view in memory; get() may return null at
     * any time, hence the check before each use.
     */
    private WeakReference<DishModifyContract.DishModifyView> viewRef;

    public DishModifyPresenterImpl(DishModifyContract.DishModifyView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void deleteDish2(int id, int scope) {
        if (viewRef.get() != null && viewRef.get().isAlive()) {
            viewRef.get().showLoading();
        }

        // Sends a delete for the single id with the given scope; the subscriber receives the
        // current view, which may already be null.
        ApiClient.INSTANCE.getBossApi().deleteDish(buildDeleteRequest(id, scope))
                .compose(ApiResponseSubscriber.<BossApiResponse>applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse t) {
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            viewRef.get().onDeleteResult(true);
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse arg) {
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            viewRef.get().onDeleteResult(false);
                            viewRef.get().showTitle(arg.getError());
                        }
                    }
                });
    }

    @Override
    public void loadDetails(int id) {
        if (viewRef.get() != null && viewRef.get().isAlive()) {
            viewRef.get().showLoading();
        }

        ApiClient.INSTANCE.getBossApi().getDishDetails(id, true, false)
                .compose(ApiResponseSubscriber.<BossApiResponse<DishDetailsV2>>applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<DishDetailsV2>>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<DishDetailsV2> t) {
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            viewRef.get().showDishDetails(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse arg) {
                        if (viewRef.get() != null && viewRef.get().isAlive()) {
                            // A null here tells the view the load failed, so showDishDetails must
                            // accept null.
                            viewRef.get().showDishDetails(null);
                            viewRef.get().showTitle(arg.getError());
                        }
                    }
                });
    }

    /**
     * Wraps one id in a list, e.g. id 42 and scope 2 give ids [42] with scope 2.
     */
    private DishDeleteReqV2TO buildDeleteRequest(int id, int scope) {
        DishDeleteReqV2TO ret = new DishDeleteReqV2TO();
        ret.ids = new ArrayList<>();
        ret.ids.add(id);
        ret.scope = scope;
        return ret;
    }

}
