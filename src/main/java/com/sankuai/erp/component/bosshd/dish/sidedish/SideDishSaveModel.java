/*
 * Posts a side dish to the server and passes the dish the server returns to a weakly held select
 * view. The view gets nothing if it has been collected or if the response carries no data. On
 * failure the server's error is shown, in a dialog for one response code and as a toast for every
 * other code.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.app.Activity;

import com.sankuai.erp.component.bosshd.common.DialogUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishReq;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;

import java.lang.ref.WeakReference;

public class SideDishSaveModel implements SideDishContracts.SideDishSavePresenter {
    /**
     * Weak so that the request does not keep the view alive. It is read again when the response
     * arrives.
     */
    private WeakReference<SideDishContracts.SideDishSelectView> viewRef = null;

    public SideDishSaveModel(SideDishContracts.SideDishSelectView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void saveSideDish(final Activity activity,SideDishV2TO sideDish) {
        SideDishReq req = new SideDishReq();
        req.sideDish =sideDish;
        ApiClient.INSTANCE.getBossApi().postSideDish(req)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<SideDishV2TO>>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<SideDishV2TO> result) {
                        if (result == null) {
                            return;
                        }
                        SideDishContracts.SideDishSelectView view = viewRef.get();
                        if (view != null  && result != null && result.getData() != null) {
                            view.onSideDishSelected(result.getData());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse result) {
                        // Response code 21910 shows the error in a dialog hosted by the activity.
                        // Every other code only shows a toast.
                        if (result.getCode() == 21910) {
                            DialogUtils.showDialog(activity, null, result.getError());
                        } else {
                            ToastUtils.showShort(result.getError());
                        }
                    }
                });
    }
}
