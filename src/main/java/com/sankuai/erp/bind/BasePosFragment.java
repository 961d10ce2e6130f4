/*
 * Base fragment that remembers its root view from onViewCreated and keeps one loading dialog
 * reused across calls with updated text. showLoading only needs a context; the dialog is dismissed
 * and dropped in onDestroyView, so the next view gets a fresh one.
 */
package com.sankuai.erp.bind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.bind.widget.LoadingDialog2;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.ui.BaseFragment;

/**
 * POS Fragment
 */
public abstract class BasePosFragment extends BaseFragment implements BaseView {

    protected View rootView;
    /*---弹窗--*/
    private LoadingDialog2 loadingDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null until onViewCreated runs, and not cleared in onDestroyView.
        rootView = view;
    }

    /**
     * 显示默认的加载对话框
     */
    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * 显示加载对话框
     *
     * @param text 提示语
     */
    @Override
    public void showLoading(String text) {
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), text);
        } else {
            // A reused dialog only gets its message changed before show.
            loadingDialog.setMessage(text);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulled so a showLoading after the view is recreated builds a new dialog.
            loadingDialog = null;
        }
    }

    public boolean isUnavailable() {
        return isFragmentDetach() || !isVisible() || hidden || getContext() == null;
    }

}
