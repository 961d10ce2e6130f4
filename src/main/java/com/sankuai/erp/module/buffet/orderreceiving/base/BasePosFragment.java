/*
 * Base for fragments that show a loading dialog. One LoadingDialog2 is created lazily and reused
 * with a new message on later calls. It is dismissed and dropped when the view is destroyed, so
 * the next view builds a fresh one.
 */
package com.sankuai.erp.module.buffet.orderreceiving.base;

import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.widget.dialog.LoadingDialog2;

public abstract class BasePosFragment extends BaseFragment implements BaseView {
    private LoadingDialog2 loadingDialog;

    @Override
    public void showLoading() {
        this.showLoading("加载中...");
    }

    @Override
    public void showLoading(final String message) {
        // Without a context the dialog cannot be built, so the call is skipped silently.
        if (this.getContext() == null) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog2(this.getContext(), message);
        }
        else {
            this.loadingDialog.setMessage(message);
        }
        this.loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    public boolean isUnavailable() {
        // True when the fragment is detached, not visible, hidden, or has no context; any one of
        // these is enough.
        return this.isFragmentDetach() || !this.isVisible() || this.hidden || this.getContext() == null;
    }
}
