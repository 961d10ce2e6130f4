/*
 * Base dialog for the online-pay screens. It holds the argument Bundle, the result callback and
 * one reusable loading dialog, and it reports page view and page disappear statistics. Subclasses
 * build their views in initViewAndListener, which the one-argument and PayBeanArgs constructors
 * call from inside the super constructor. That means it runs before any subclass field initializer
 * or constructor body. setArguments then stores the Bundle and calls onArgumentsSeted. dismiss
 * always hides the loading dialog first, and statistics fire only when a subclass supplies a
 * non-empty getCid.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.component.config.bean.onlinepay.PayBeanArgs;
import com.sankuai.erp.platform.util.StatisticsUtil;

/**
 * 外卖支付二级页面基类
 */
public class OnlinePayBaseDialog extends BaseDialog {
    /**
     * Cached result of getPageInfoKey; it stays null until first requested.
     */
    private String mPageInfoKey;

    protected Bundle mArguments;
    protected LoadingDialog mLoadingDialog;
    protected ResultCallback mCallback;

    public OnlinePayBaseDialog(Context context) {
        super(context);
        initViewAndListener();
    }

    /**
     * Unlike the other two constructors, this one does not call initViewAndListener.
     */
    public OnlinePayBaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * 供组件化对外类使用
     */
    public OnlinePayBaseDialog(Context context, PayBeanArgs payArgs) {
        // payArgs is not read here, so this gives the same setup as the one-argument constructor.
        super(context);
        initViewAndListener();
    }

    /**
     * Runs during construction, before subclass fields are initialized. A value assigned here is
     * lost if the subclass field also has its own initializer.
     */
    protected void initViewAndListener() {
    }

    /**
     * A null Bundle is still stored, but onArgumentsSeted is skipped.
     */
    public void setArguments(Bundle arguments) {
        mArguments = arguments;
        if (mArguments != null) {
            onArgumentsSeted();
        }
    }

    protected void onArgumentsSeted() {

    }

    /**
     * Returns "" when no arguments are set. When arguments exist, a missing key gives
     * Bundle.getString's null instead.
     */
    protected String getArgumentValue(String key) {
        if (mArguments != null) {
            return mArguments.getString(key);
        }

        return "";
    }

    protected void setCallback(ResultCallback callback) {
        mCallback = callback;
    }

    protected ResultCallback getmCallback() {
        return mCallback;
    }

    @Optional
    @OnClick(R.id.dismiss_btn)
    protected void onCloseDialog(View view) {
        onClickDismissBtn();
        dismiss();
    }

    protected void onClickDismissBtn() {

    }


    /**
     * One loading dialog is created and then reused. A later call only changes its text, and show
     * is skipped while it is already visible.
     */
    protected void showLoading(String hint) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext(), hint);
        } else {
            mLoadingDialog.setLoadingText(hint);
        }

        if (mLoadingDialog.isShowing()) {
            return;
        }

        mLoadingDialog.show();
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Hide the loading dialog first so it does not stay on screen after this dialog closes.
        dismissLoading();
        super.dismiss();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        // Both getCid and getPageInfoKey must be non-empty. The base getCid returns "", so only
        // subclasses that override it report.
        if (checkParamValid()) {
            StatisticsUtil.pageView(getPageInfoKey(), getCid());
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (checkParamValid()) {
            StatisticsUtil.pageDisappear(getPageInfoKey(), getCid());
        }
    }

    private boolean checkParamValid() {
        return !TextUtils.isEmpty(getCid()) && !TextUtils.isEmpty(getPageInfoKey());
    }

    protected String getCid() {
        return "";
    }

    protected String getPageInfoKey() {
        // Looked up lazily and cached; an empty result is not kept and is looked up again on the
        // next call.
        if (TextUtils.isEmpty(mPageInfoKey)) {
            mPageInfoKey = PageCidUtil.getPageInfoKey(this);
        }

        return mPageInfoKey;
    }
}
