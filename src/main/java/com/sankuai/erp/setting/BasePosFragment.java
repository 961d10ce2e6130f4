/*
 * Base fragment giving subclasses a loading dialog and an availability check. One LoadingDialog2
 * is built on the first showLoading and reused with a new message afterwards; onDestroyView
 * dismisses it and clears the field so a later showLoading builds a new one.
 */
package com.sankuai.erp.setting;

import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.widget.dialog.LoadingDialog2;

public abstract class BasePosFragment extends BaseFragment implements BaseView {

    private LoadingDialog2 loadingDialog;

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String message) {
        // No dialog can be built without a context, so the call is skipped while getContext is
        // null.
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), message);
        } else {
            loadingDialog.setMessage(message);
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
        if (loadingDialog == null) {
            return;
        }

        loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * 判断当前Fragment是否不可用状态
     *
     * @return 不可用状态，true，可用状态，false
     */
    public boolean isUnavailable() {
        // Any one condition, including the inherited hidden flag, marks the fragment unusable.
        return isFragmentDetach() || !isVisible() || hidden || getContext() == null;
    }
}
