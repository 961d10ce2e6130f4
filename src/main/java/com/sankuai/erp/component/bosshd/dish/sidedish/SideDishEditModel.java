/*
 * Sends side dish saves and single-dish deletes to the boss API and reports the results back to an
 * edit view. Both methods build a request body and subscribe with the shared ApiResponseSubscriber
 * schedulers. On success each method looks the view up again through a weak reference, so a view
 * that has been collected is skipped. Failures are shown to the user directly instead of being
 * passed to the view.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.app.Activity;

import com.sankuai.erp.component.bosshd.common.DialogUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.CommonIntegerListData;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishReq;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;

import java.lang.ref.WeakReference;

/**
 * 配菜编辑model层
 */

public class SideDishEditModel implements SideDishContracts.SideDishEditPresenter {

    /**
     * Weak, so pending requests do not keep the view reachable; it is read afresh in every
     * callback because it may be cleared between subscribe and response.
     */
    private WeakReference<SideDishContracts.SideDishEditView> viewRef = null;

    public SideDishEditModel(SideDishContracts.SideDishEditView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Wraps the dish in a SideDishReq and sends it through putSideDish; the activity is captured
     * only for the error dialog.
     */
    @Override
    public void saveSideDish(final Activity activity, SideDishV2TO sideDish) {
        SideDishReq req = new SideDishReq();
        req.sideDish = sideDish;
        ApiClient.INSTANCE.getBossApi()
                .putSideDish(req)
                .compose(ApiResponseSubscriber.<BossApiResponse<SideDishV2TO>>applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<SideDishV2TO>>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<SideDishV2TO> response) {
                        if(response == null) {
                            return;
                        }
                        final SideDishContracts.SideDishEditView view = viewRef.get();
                        // The saved dish returned by the server reaches the view only when both
                        // the view and the payload exist; a response without data is ignored
                        // silently.
                        if (view != null && response != null && response.getData() != null) {
                            view.onSideDishSaved(response.getData());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        // 错误码21910以弹窗展示错误信息，其余以toast展示
                        if(response.getCode() == 21910){
                            // The dialog is shown on the activity passed into saveSideDish, with a
                            // null title and the server's error text as its message.
                            DialogUtils.showDialog(activity, null, response.getError());
                        }else {
                            ToastUtils.showShort(response.getError());
                        }
                    }
                });
    }

    /**
     * Uses the batch delete endpoint with a one-element id list, sent together with
     * HeaderParamsHelper's current poi id.
     */
    @Override
    public void deleteSideDish2(Integer id) {
        CommonIntegerListData data = new CommonIntegerListData();
        data.addId(id);
        ApiClient.INSTANCE.getBossApi()
                .deleteSideDish(HeaderParamsHelper.INSTANCE.getPoiId(),data)
                .compose(ApiResponseSubscriber.<BossApiResponse>applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse response) {
                        if(response == null) {
                            return;
                        }
                        SideDishContracts.SideDishEditView view = viewRef.get();
                        // Deletion is reported only when the response carries data; on failure the
                        // view is not called and only a toast appears.
                        if (view != null && response.getData() != null) {
                            view.onSideDishDeleted();
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        ToastUtils.showShort(response.getError());
                    }
                });
    }

}
