/*
 * Base fragment for order screens. It inflates the layout id a subclass supplies, runs the
 * initViews and initData hooks, and tracks hidden state so that its dialog helpers can skip work
 * when the screen cannot draw. It owns one reusable loading dialog and one retry dialog, and
 * releases both in onDestroyView. A failed request shows a retry dialog for HTTP errors and a hint
 * dialog otherwise, and the retry button resubscribes the request. Permission requests and jumps
 * to dish and checkout pages pass through shared guards that check the UI state and the current
 * business type.
 */
package com.sankuai.erp.component.order.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.component.OrderSkipRouter;
import com.sankuai.erp.component.order.contract.AntiCheckoutContract;
import com.sankuai.erp.component.order.entity.to.OrderBaseTO;
import com.sankuai.erp.component.order.rx.BaseRxPresenter;
import com.sankuai.erp.component.order.util.OrderDialogs;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.LoadingDialog2;
import com.sankuai.erp.widget.dialog.MessageDialog;

import java.text.MessageFormat;

/**
 * 订单fragment基类
 */
public abstract class BaseOrderFragment<P> extends Fragment implements RetryableView, PermissionRequester, AntiCheckoutContract.AntiCheckoutView, BaseView {

    private static final String TAG = "BaseOrderFragment";
    /**
     * Latest value from onHiddenChanged; isUiUnavailable reads it so that dialogs are not shown
     * while the fragment is hidden.
     */
    protected boolean hidden;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Subclasses supply only the layout id; inflation and its error reporting live in
        // inflateView.
        return inflateView(inflater, container, getLayoutId());
    }

    /**
     * 提取Fragment/dialog重复地在onCreateView中创建Inflater
     *
     * @param inflater  获取Inflater
     * @param container 获取rootView的Container
     * @param layoutId  R.layout.id
     * @return 返回加载到当前布局的View
     */
    private View inflateView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(layoutId, container, false);
        } catch (Exception e) {
            Logger2.trace(TAG, "createView err, ex, " + e);
            // Logs the error, then rethrows it as a RuntimeException that carries the layout id,
            // so the crash names the resource that failed.
            throw new RuntimeException("error xml id = " + layoutId, e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before data, so initData can fill views that initViews has already
        // bound.
        initViews(view);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The value is stored before the callbacks run, so onShown and onHidden already see it
        // through isUiUnavailable.
        this.hidden = hidden;
        if (!hidden) {
            onShown();
        } else {
            onHidden();
        }
    }

    protected void onShown() {
    }

    protected void onHidden() {
    }

    @Override
    public boolean isValid() {
        // Returns true when there is no activity or the fragment is detached; isUiUnavailable and
        // dismissLoading treat true as meaning the UI must not be touched.
        return getActivity() == null || isDetached();
    }

    protected void initViews(View view) {
    }

    protected void initData() {
    }

    /**
     * Created on the first showLoading and reused after that; onDestroyView sets it back to null,
     * so the next view builds one with a fresh context.
     */
    private LoadingDialog2 loadingDialog;

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String message) {
        // Does nothing when there is no activity, the fragment is detached, not visible or hidden,
        // or there is no context.
        if (isUiUnavailable()) {
            return;
        }

        // Reuse keeps one loading dialog per fragment; a second call only changes its text.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog2(getContext(), message);
        } else {
            this.loadingDialog.setMessage(message);
        }

        // If the dialog is already visible, the new message is enough and show is not called
        // again.
        if (this.loadingDialog.isShowing()) {
            return;
        }

        this.loadingDialog.show();
    }

    @Override
    public void showConflictDialog(String message, boolean isCancelable) {
        if (isUiUnavailable()) {
            return;
        }
        // Reuses the loading dialog to show the conflict message; the cancelable flag is set after
        // it is shown and stays on the shared dialog for later showLoading calls.
        showLoading(message);
        if (loadingDialog != null) {
            loadingDialog.setCancelable(isCancelable);
        }
    }

    @Override
    public void dismissLoading() {
        // Only isValid is checked, not the full isUiUnavailable test, so a loading dialog can
        // still be dismissed while the fragment is hidden or not visible.
        if (isValid()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both dialogs hold the old view's context; dismissing and clearing them keeps them off
        // screen once the view is gone and forces new ones to be built later.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        if (this.retryDialog != null) {
            this.retryDialog.dismiss();
            this.retryDialog = null;
        }
    }

    /**
     * UI资源不可用
     *
     * @return true-不可用，false-可用
     */
    public boolean isUiUnavailable() {
        // Any one condition is enough; for example, a hidden fragment with a live activity still
        // returns true because hidden is true.
        return isValid() || !isVisible() || hidden || getContext() == null;
    }

    /**
     * Only one retry dialog is kept; showRetryDialog dismisses the previous one before building a
     * new one.
     */
    private MessageDialog retryDialog;

    @Override
    public <T> void showRetryView(Throwable t, String message, final BaseRxPresenter.RxRequestable<T>
            rxRequestable) {
        if (isUiUnavailable()) {
            return;
        }

        // HTTP errors get a retry dialog; every other error gets a hint dialog through showToast2,
        // unless the check below filters it out.
        if (ExceptionCenter.isHttpError(t)) {
            showRetryDialog(message, rxRequestable);
        } else {
            if (t instanceof ApiException) {
                ApiException apiException = (ApiException) t;
                // An ApiException with code 91005, 112 or 111 shows nothing at all, neither a
                // dialog nor a hint.
                boolean noNeedToast = apiException.getErrorCode() == 91005
                        || apiException.getErrorCode() == 112
                        || apiException.getErrorCode() == 111;
                if (noNeedToast) {
                    return;
                }
            }

            showToast2(message);
        }
    }

    private <T> void showRetryDialog(String message, final BaseRxPresenter.RxRequestable<T>
            rxRequestable) {
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        }

        retryDialog = MessageDialog.builder()
                .setMessage(message)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setLeftButtonText(getResources().getString(R.string.bt_text_retry))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // Retry resubscribes the same observable with the same subscriber, so the
                        // request and its result handling run again.
                        rxRequestable.getObservable().subscribe(rxRequestable.getSubscriber());
                    }
                })
                .build(getContext());
        retryDialog.show();
    }

    /**
     * Shows the message in a hint dialog through OrderDialogs rather than a toast; subclasses can
     * override it to change how non-HTTP errors appear.
     */
    protected void showToast2(String message) {
        OrderDialogs.showHintDialog(getContext(), message);
    }

    @Override
    public void requestPermission(final Permission.PermissionItem permissionItem, final PermissionCallback callback, int flag) {
        // The request code is the current user id cast to int. Both results are dropped when the
        // UI is unavailable or no callback was given, so callers may pass null.
        new PermissionManager.PermissionRequestBuilder()
                .setPermission(permissionItem)
                .setOptions(flag)
                .setRequestCode((int) UserCenter.INSTANCE.getUserId())
                .setCallback(new com.sankuai.erp.permission.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (BaseOrderFragment.this.isUiUnavailable()) {
                            return;
                        }

                        if (null == callback) {
                            return;
                        }
                        callback.onGranted(permissionItem);
                    }

                    @Override
                    public void onDenied() {
                        if (BaseOrderFragment.this.isUiUnavailable()) {
                            return;
                        }

                        if (null == callback) {
                            return;
                        }
                        callback.onDenied(permissionItem);
                    }
                })
                .check(new PosPermissionHandler(getChildFragmentManager()));
    }

    public boolean checkPermission(Permission.PermissionItem permissionItem) {
        return true;
    }

    /**
     * Layout resource inflated in onCreateView; a bad id surfaces as the RuntimeException from
     * inflateView.
     */
    protected abstract int getLayoutId();

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    /**
     * Blocks a jump into the other business mode. With current DINNER and next type 1, or current
     * SNACK and next type 2, it shows a tip, logs an error and returns false; DINNER with 2, for
     * example, returns true. The flag only chooses between checkout and anti-checkout wording.
     */
    public boolean canJump(boolean isAntiCheckout, int nextBusinessType) {
        BusinessTypeEnum currentBusinessType = ConfigCenter.getBusinessConfigService().getBusinessType();

        if (BusinessTypeEnum.DINNER == currentBusinessType && 1 == nextBusinessType) {
            showToast(getString(isAntiCheckout ? R.string.order_no_snack_jump_anti_checkout_tip : R.string.order_no_snack_jump_checkout_tip));
            Logger2.error(TAG, LogMessages.formatOrderM(MessageFormat.format("没有开启快餐，想跳转快餐{0}页面：禁止", isAntiCheckout ? "反结账" : "结账")));
            return false;
        } else if (BusinessTypeEnum.SNACK == currentBusinessType && 2 == nextBusinessType) {
            showToast(getString(isAntiCheckout ? R.string.order_no_dinner_jump_anti_checkout_tip : R.string.order_no_dinner_jump_checkout_tip));
            Logger2.error(TAG, LogMessages.formatOrderM(MessageFormat.format("没有开启正餐，想跳转正餐{0}页面：禁止", isAntiCheckout ? "反结账" : "结账")));
            return false;
        }
        return true;
    }

    @Override
    public void showOrderInfo(OrderBaseTO orderBaseTO) {
        // Type 1, which jumpToCheckoutPage sends to snack checkout, is ignored here, so canJump
        // below only sees other types and the target is always the dish page.
        if (1 == orderBaseTO.getBusinessType()) {
            // 不处理快餐订单
            return;
        }

        if (!canJump(false, orderBaseTO.getBusinessType())) {
            return;
        }

        OrderSkipRouter.skipToDishes(getContext(), orderBaseTO.getLocalId());
    }

    @Override
    public void jumpToCheckoutPage(String orderLocalId, int businessType, boolean isAntiCheckout) {
        // A null or empty order id does nothing.
        if (TextUtils.isEmpty(orderLocalId)) {
            return;
        }

        if (!canJump(isAntiCheckout, businessType)) {
            return;
        }

        // Type 1 goes to snack checkout; every other type, not only 2, goes to the regular
        // checkout.
        if (1 == businessType) {
            OrderSkipRouter.skipToSnackCheckout(getContext(), orderLocalId, isAntiCheckout);
        } else {
            OrderSkipRouter.skipToCheckout(getContext(), orderLocalId, isAntiCheckout);
        }
    }
}
