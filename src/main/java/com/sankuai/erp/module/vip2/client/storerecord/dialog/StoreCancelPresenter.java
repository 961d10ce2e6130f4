/*
 * Sends the request that cancels a stored-value bill and turns the result into view updates. The
 * dialog is held weakly and re-read in each callback. On a success with a non-null id, the bill's
 * record event gets that id and its record dialog is shown even if the dialog is gone. A refresh
 * message is sent on success in all cases, and on error only while the view is still present.
 */
package com.sankuai.erp.module.vip2.client.storerecord.dialog;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.model.bill.BillModel;
import com.sankuai.erp.component.vip.model.bill.BillModelImpl;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.bean.store.StoreCancelBean;
import com.sankuai.erp.module.vip2.client.common.MessageSender;
import com.sankuai.erp.module.vip2.component.VipRecordUtil;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;

public class StoreCancelPresenter implements StoreCancelContract.Presenter {
    private static final String TAG = "StoreCancelPresenter";

    private BillModel                        billModel;
    private WeakReference<StoreCancelContract.View2> viewRef;

    /**
     * Package-private, created by the dialog itself; the view is held weakly so the request does
     * not keep the dialog alive.
     */
    StoreCancelPresenter(StoreCancelContract.View2 view) {
        this.viewRef = new WeakReference<>(view);
        this.billModel = new BillModelImpl();
    }

    @Override
    public void release() {

    }

    @Override
    public void cancelBill(final StoreCancelBean bean) {
        // Only the bill id is sent; the rest of the bean is used for the record dialog.
        billModel.cancelStoreBill(bean.mId, new ApiCallback<Long>() {
            @Override
            protected void onError(ApiException e) {
                // When the view is gone, no error toast is shown and no refresh message is sent.
                final StoreCancelContract.View2 view2 = getView();
                if (view2 == null) {
                    return;
                }
                view2.hideLoading();
                view2.showError(e.getErrorMsg());
                MessageSender.sendRefreshMessage();
            }

            @Override
            protected void onSuccess(Long data) {
                // A non-null id counts as success; for example, an id of 123 becomes the event's
                // bill id "123".
                if (data != null) {
                    bean.mRecordEvent.setBillId(String.valueOf(data));
                    VipRecordUtil.showRecordDialog(bean.mRecordEvent);
                }

                final StoreCancelContract.View2 view2 = getView();
                if (view2 == null) {
                    MessageSender.sendRefreshMessage();
                    return;
                }
                view2.hideLoading();
                // On a null id the dialog stays open and shows the failure text; on success it
                // closes first and then shows the success toast.
                if (data != null) {
                    view2.onCancelSuccess(data);
                    view2.showError(AppContext.getContext().getString(R.string.vip2_undo_success));
                } else {
                    view2.showError(AppContext.getContext().getString(R.string.vip2_undo_fail));
                }
                MessageSender.sendRefreshMessage();
            }
        });
    }

    /**
     * Returns null when the dialog has been collected; every lookup is logged.
     */
    private StoreCancelContract.View2 getView() {
        StoreCancelContract.View2 view2 = viewRef == null ? null : viewRef.get();
        SdkLog.info(TAG, "getValidView is " + view2);
        return view2;
    }
}
