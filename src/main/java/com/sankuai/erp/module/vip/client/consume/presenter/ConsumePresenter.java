/*
 * Loads a filtered list of member bills and a bill summary for a consume screen and pushes the
 * results to a view it holds only weakly. loadBills and loadBillsChecked pass a permission check,
 * show loading, stamp localTime on the shared parameter object and send its map to the bill API.
 * loadSummary follows the same steps for all-bills queries only, without a loading indicator.
 * Every callback looks the view up again through getView and drops the result if the view is gone.
 */
package com.sankuai.erp.module.vip.client.consume.presenter;

import android.text.TextUtils;

import com.sankuai.erp.module.vip.client.consume.viewinterface.ConsumeView;
import com.sankuai.erp.module.vip.http.consume.api.ApiVipConsume;
import com.sankuai.erp.module.vip.http.consume.api.ApiVipConsumeSummary;
import com.sankuai.erp.module.vip.http.consume.bean.parameter.ParameterVipConsume;
import com.sankuai.erp.module.vip.http.consume.bean.result.ResultVipConsumeSummary;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.util.BeanMapUtils;
import com.sankuai.erp.module.vip.util.PermissionChecker;

import java.lang.ref.WeakReference;
import java.util.List;

public class ConsumePresenter {

    /**
     * The weak reference lets the view be collected while a request is pending, so each callback
     * must re-read it and handle null.
     */
    private WeakReference<ConsumeView> viewRef;

    public ConsumePresenter(ConsumeView view) {
        viewRef = new WeakReference<>(view);
    }

    public void loadBills(final ParameterVipConsume consume) {
        // The permission check runs with admin set to true, while loadSummary passes false to the
        // same check.
        loadBillsChecked(consume, true);
    }

    public void loadBillsChecked(final ParameterVipConsume consume, boolean admin) {
        // If the view is already gone, no request is sent and no loading indicator is shown.
        final ConsumeView view = getView();
        if (view == null) {
            return;
        }

        // 权限校验
        if (!PermissionChecker.checkConsumeReportPermission(admin)) {
            return;
        }

        // Loading is shown only after both early returns, so a skipped request never leaves an
        // indicator that nothing will hide.
        view.showLoading();

        // The caller's parameter object itself is changed, and the time is set before the object
        // is turned into the request map.
        consume.localTime = System.currentTimeMillis();
        ApiHelper.execute(ApiHelper.create(ApiVipConsume.class).call(BeanMapUtils.toMap(consume)), new ApiCallback<List<VIPBillBean>>() {

            @Override
            protected void onError(int code, String message) {
                // The view may have been collected while the request was in flight, so it is
                // fetched again rather than reusing the outer variable.
                final ConsumeView view = ConsumePresenter.this.getView();
                if (view == null) {
                    return;
                }

                view.showError(code, message);
                // On error the indicator is hidden after the message is shown; if the view is
                // gone, neither runs.
                view.hideLoading();
            }

            @Override
            protected void onSuccessWithPage(List<VIPBillBean> data, ApiResponse.PageInfo pageInfo) {
                final ConsumeView view = ConsumePresenter.this.getView();
                if (view == null) {
                    return;
                }

                view.showBills(data, pageInfo);

                // 查询指定会员时，刷新会员信息
                if (!TextUtils.isEmpty(consume.memberNo)) {
                    view.showMemberInfo();
                }

                view.hideLoading();
            }
        });
    }

    /**
     * 加载汇总信息
     */
    public void loadSummary(ParameterVipConsume consume) {
        // 此查询只针对查询所有账单
        if (!TextUtils.isEmpty(consume.memberNo)) {
            // Member queries return before the permission check, so localTime is not updated for
            // them.
            return;
        }

        // 权限校验
        if (!PermissionChecker.checkConsumeReportPermission(false)) {
            return;
        }

        consume.localTime = System.currentTimeMillis();
        // Errors go to the same showError as bill loading, but no loading state is shown or hidden
        // for the summary.
        ApiHelper.execute(ApiHelper.create(ApiVipConsumeSummary.class).call(BeanMapUtils.toMap(consume)), new ApiCallback<ResultVipConsumeSummary>() {

            @Override
            protected void onError(int code, String message) {
                final ConsumeView view = ConsumePresenter.this.getView();
                if (view == null) {
                    return;
                }

                view.showError(code, message);
            }

            @Override
            protected void onSuccess(ResultVipConsumeSummary result) {
                final ConsumeView view = ConsumePresenter.this.getView();
                if (view == null) {
                    return;
                }

                view.showSummary(result);
            }
        });
    }

    private ConsumeView getView() {
        // Both an absent reference and a collected view give null, and callers treat either as a
        // reason to drop the result.
        if (viewRef == null) {
            return null;
        }

        return viewRef.get();
    }
}
