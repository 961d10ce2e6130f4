/*
 * Sends one member shift record to SaveRecordModelImpl per call and drives the dialog with the
 * result. Before the request it shows loading and counts an attempt. The callback then hides
 * loading and either reports failure, or toasts success and closes the view. The view is reached
 * through a WeakReference and fetched again at each step, so the work stops quietly once the view
 * has been collected.
 */
package com.sankuai.erp.module.vip2.client.save2ls;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.bean.vip.VipRecordEvent;
import com.sankuai.erp.component.vip.model.saverecord.SaveRecordModel;
import com.sankuai.erp.component.vip.model.saverecord.SaveRecordModelImpl;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;

public class SaveRecordNoticePresenter implements SaveRecordContract.Presenter {

    private static final String LOG_TAG = "SaveRecordNoticePresenter";

    /**
     * Weak, so a request still in flight does not keep the dialog alive; it is read only through
     * getValidView.
     */
    private WeakReference<SaveRecordContract.View2> viewRef;
    private SaveRecordModel saveRecordModel;

    SaveRecordNoticePresenter(SaveRecordContract.View2 view) {
        this.viewRef = new WeakReference<>(view);
        this.saveRecordModel = new SaveRecordModelImpl();
    }

    @Override
    public void saveRecord(VipRecordEvent event) {
        SdkLog.info(LOG_TAG, "会员交班数据落库请求开始");

        SaveRecordContract.View2 view = getValidView();
        // Without a live view nothing is sent and no attempt is counted.
        if (view == null) {
            return;
        }

        // Both view calls come before the request, so the attempt counts even if it fails at once.
        view.showLoading();
        view.showInternal();

        saveRecordModel.saveRecord(event, new ApiCallback<Boolean>() {
            @Override
            protected void onError(ApiException e) {
                SdkLog.info(LOG_TAG, "会员交班数据落库 onUiError " + e.getErrorMsg());
                // Fetched again because the view may have been collected while the request was
                // pending.
                SaveRecordContract.View2 view = getValidView();
                if (view == null) {
                    return;
                }

                view.hideLoading();
                view.onSaveFailed();
            }

            @Override
            protected void onSuccess(Boolean data) {
                // The Boolean result is only logged: reaching onSuccess alone is treated as saved.
                SdkLog.info(LOG_TAG, "会员交班数据落库 onUiSuccess data is " + data);
                SaveRecordContract.View2 view = getValidView();
                if (view == null) {
                    return;
                }

                view.hideLoading();
                // The toast text is read from the application context, and the toast is shown
                // before dismissInternal closes the dialog.
                view.showToast(AppContext.getContext().getString(R.string.vip2_save_record_notice_success));
                view.dismissInternal();
            }
        });
    }

    private SaveRecordContract.View2 getValidView() {
        // A null reference and a cleared weak reference both give null, which each caller treats
        // as "stop".
        SaveRecordContract.View2 view = viewRef == null ? null : viewRef.get();
        SdkLog.info(LOG_TAG, "getValidView view is " + view);
        return view;
    }

    @Override
    public void detach() {

    }
}
