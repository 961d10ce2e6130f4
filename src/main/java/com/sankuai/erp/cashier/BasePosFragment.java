/*
 * Base fragment that owns one lazily created loading dialog, reuses it across showLoading calls
 * and releases it when the view is destroyed.
 */
package com.sankuai.erp.cashier;

import com.sankuai.erp.cashier.component.weidget.LoadingDialog;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseFragment;

/**
 * <p>
 * 基础Fragment
 * </p>
 */
public abstract class BasePosFragment extends BaseFragment implements BaseView {

    private LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String msg) {
        // Without a context no dialog can be built, so the call does nothing; an existing dialog
        // only gets the new message.
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), msg);
        } else {
            loadingDialog.setMessage(msg);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismiss failures are logged and swallowed, and the field is cleared so the next
        // showLoading builds a fresh dialog.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                Logger2.error("", e.getMessage(), e);
            }
            loadingDialog = null;
        }
    }

    public boolean isDetachedOrHidden() {
        // True when the fragment is detached, not visible, flagged hidden, or has no context.
        return isFragmentDetach() || !isVisible() || hidden || getContext() == null;
    }
}
