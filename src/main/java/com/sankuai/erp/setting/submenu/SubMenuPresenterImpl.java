/*
 * Drives the "more" page. It sends money-box and download requests to SubMenuRouter as ActionCode
 * messages, and it runs three loads on MorePageModel. Each load hides the view's loading indicator
 * and then shows either the returned text or the error message. As a CallableComponent, onCall
 * triggers the same download dispatch. cancelRequests cancels all three loads at once.
 */
package com.sankuai.erp.setting.submenu;

import android.content.Context;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.setting.configdownload.SyncDataFragmentDialog;
import com.sankuai.erp.setting.net.MorePageCallback;
import com.sankuai.erp.setting.net.MorePageModel;

/**
 * SubMenu的Presenter
 */
public class SubMenuPresenterImpl implements CallableComponent, SubMenuContract.Presenter {

    public static final String TAG = "SubMenuPresenter";

    private SubMenuContract.View2 view;
    private MorePageModel settingNet;

    public SubMenuPresenterImpl(SubMenuContract.View2 view) {
        // The view must not be null, and the message passed here goes to checkNotNull. The model
        // comes from MorePageModel.getInstance() rather than being passed in.
        this.view = PriceFormatUtil.checkNotNull(view, "navigatorView cannot be null!");
        settingNet = MorePageModel.getInstance();
    }

    private void updateDialogProgress(SyncDataFragmentDialog dialog, int progress) {
        if (view.isFragmentDetach() || dialog == null) {
            return;
        }

        dialog.postProgress(progress);
    }

    private void showDialogResult(SyncDataFragmentDialog dialog, boolean success, Throwable error) {
        if (view.isFragmentDetach() || dialog == null) {
            return;
        }

        dialog.onSyncFinished(success, error);
    }

    @Override
    public void openMoneyBox() {
        Logger2.info(TAG, LogMessages.formatPresenterMessage("- openMoneyBox..."));
        // The fragment calls this only after the money-box permission is granted. The presenter
        // does not check the permission again.
        SubMenuRouter.dispatch(new ActionCode(ActionCode.ACTION_OPEN_MONEYBOX));
    }

    @Override
    public void requestAppDownload() {
        SubMenuRouter.dispatch(new ActionCode(ActionCode.ACTION_DOWNLOAD));
    }

    @Override
    public void syncData() {
        // Both callbacks hide loading first and then show text in the view's message dialog. On
        // success the dialog shows the returned string, and on failure it shows the exception's
        // message.
        settingNet.loadPrimary(new MorePageCallback<String>() {
            @Override
            public void onSuccess(String rst) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(rst);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(ex.getMessage());
                }
            }
        });
    }

    @Override
    public void syncSettings() {
        // Reports its outcome the same way as syncData, but through loadSecondary.
        settingNet.loadSecondary(new MorePageCallback<String>() {
            @Override
            public void onSuccess(String rst) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(rst);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(ex.getMessage());
                }
            }
        });
    }

    @Override
    public void syncUsers() {
        // Reports its outcome the same way as syncData, but through loadFallback.
        settingNet.loadFallback(new MorePageCallback<String>() {
            @Override
            public void onSuccess(String rst) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(rst);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(ex.getMessage());
                }
            }
        });
    }

    @Override
    public void bindDialog(SyncDataFragmentDialog dialog) {

    }

    @Override
    public void cancelRequests() {
        // Cancels all three loads unconditionally, whichever of them were actually started.
        settingNet.cancelPrimary();
        settingNet.cancelSecondary();
        settingNet.cancelFallback();
    }

    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback callback, Formatter2 formatter) {
        // Ignores all four arguments, so the supplied ResultCallback is never invoked. The only
        // effect is the ACTION_DOWNLOAD dispatch.
        requestAppDownload();
    }

    @Override
    public void release() {

    }

}
