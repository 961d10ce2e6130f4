/*
 * Turns request failures into dialogs for a fragment whose subclasses make requests. handleError
 * separates network failures, which get a retry dialog that can re-run the original request or
 * open IP entry, from other failures, which get a one-button message dialog. ApiExceptions with
 * certain codes show nothing. Every dialog goes through the child fragment manager under the same
 * tag.
 */
package com.sankuai.erp.cashier;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.sankuai.erp.bind.InputIpAddressDialog;
import com.sankuai.erp.cashier.dialog.DinnerCommonDialog;
import com.sankuai.erp.cashier.dialog.RetryDialog;
import com.sankuai.erp.domain.component.net.errorhanding.ApiException;
import com.sankuai.erp.domain.component.net.errorhanding.ExceptionCenter2;
import com.sankuai.erp.platform.util.FragmentUtils;

public abstract class BaseRetryFragment extends BasePosFragment implements ErrorHandler {
    private static final String RETRY_FRAGMENT_TAG = "RETRY_FRAGMENT";
    /**
     * 网络异常处理中心
     *
     * @param error
     * @param requestSource 重新发起请求参数
     */
    @Override
    public <T> void handleError(Throwable error, String errormsg, final BaseRequestHelper.RequestSource<T> requestSource) {
        // The retry, error and IP dialogs all use RETRY_FRAGMENT_TAG, so this check applies to
        // each of them. No new dialog is shown while that tagged fragment is still visible.
        if (!FragmentUtils.isFragmentInvisible(getChildFragmentManager(), RETRY_FRAGMENT_TAG)) {
            // The error and its requestSource are dropped here rather than queued, so a second
            // failure while a dialog is up is silently lost.
            return;
        }
        //显示重试弹窗
        if (ExceptionCenter2.isNetworkError(error)) {
            //无网络错误
            RetryDialog
                    .newInstance()
                    .setMessage(errormsg)
                    .setGotoIpListener(new RetryDialog.OnGotoIpListener() {
                        // The IP dialog is added before this retry dialog is dismissed, and it
                        // skips the visibility check that handleError makes.
                        @Override
                        public void onGotoIpClick(DialogFragment fragment) {
                            //去设置IP地址
                            showIpAddressDialog();
                            // dismissAllowingStateLoss avoids an IllegalStateException if the
                            // fragment state has already been saved.
                            fragment.dismissAllowingStateLoss();
                        }
                    })
                    .setRetryListener(new RetryDialog.OnRetryListener() {
                        @Override
                        public void onRetryClick(DialogFragment fragment) {
                            //重试
                            requestSource.getObservable().subscribe(requestSource.getObserver());
                            fragment.dismissAllowingStateLoss();
                        }
                    })
                    .show(getChildFragmentManager(), RETRY_FRAGMENT_TAG);
        } else {
            // Only non-network errors reach this branch; any error that is not an ApiException
            // always goes on to showErrorDialog.
            if (error instanceof ApiException) {
                ApiException ex = (ApiException) error;
                // 这些错误码不显示消息弹窗
                if (ex.getCode() == 91005 || ex.getCode() == 112 || ex.getCode() == 111) {
                    // Returning before showErrorDialog means these codes end with no visible
                    // feedback from this class.
                    return;
                }
            }
            //服务错误
            showErrorDialog(errormsg);
        }
    }

    /**
     * 显示ErrorDialog
     *
     * @param errormsg
     */
    protected void showErrorDialog(String errormsg) {
        // Shows only the message and a confirm button; title, close icon and cancel are hidden,
        // and confirming just dismisses, with no retry path.
        DinnerCommonDialog
                .builder()
                .setContent(errormsg)
                .setConfirmText("知道了")
                .setShowTitle(View.GONE)
                .setShowConfirm(View.VISIBLE)
                .setShowCloseIcon(View.GONE)
                .setShowCancel(View.GONE)
                .setConfirmListener(new DinnerCommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, int position) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show(getChildFragmentManager(), RETRY_FRAGMENT_TAG);
    }

    /**
     * 显示IP设置Dialog
     */
    private void showIpAddressDialog() {
        // A new dialog instance is created on every call.
        InputIpAddressDialog dialog = new InputIpAddressDialog();
        // Not cancelable, so the user must leave through the dialog's own buttons.
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), RETRY_FRAGMENT_TAG);
    }
}
