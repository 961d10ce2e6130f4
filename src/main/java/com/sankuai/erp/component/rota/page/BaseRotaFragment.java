/*
 * Supplies the shared behaviour of the pages hosted in the rota pager. It runs initView after the
 * view is created and releaseViews after it is destroyed. It implements the page view contract
 * with one lazily built loading dialog, and with toasts that are skipped once the activity is gone
 * or finishing. initData is left for callers to invoke; the scroll page calls it on a visible
 * page.
 */
package com.sankuai.erp.component.rota.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.LoadingDialog2;

/**
 * Base for the pages inside the rota pager. Subclasses supply initView, initData and releaseViews.
 */
public abstract class BaseRotaFragment extends BaseFragment implements RotaPageContracts.RotaPageView {

    /**
     * Created on the first showLoading that finds a live activity and reused afterwards; until
     * then it stays null, which dismissLoading tolerates.
     */
    private LoadingDialog2 loadingDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    /** 在onDestroyView中调用 */
    protected abstract void releaseViews();

    @Override
    public void dismissLoading() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading(String msg) {
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        // The dialog is built only once, with the first message. Later calls update the text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), msg);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public boolean isViewInactive() {
        // True as soon as any one of the four conditions holds; for example, a hidden page that is
        // still attached counts as inactive.
        return isFragmentDetach() || !isVisible() || hidden || getContext() == null;
    }

    /** 显示吐司 */
    @Override
    public void showToast(String msg) {
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        ToastUtils.show(msg);
    }

    /** 显示警告, 与吐司相同 */
    @Override
    public void showWarning(String msg) {
        showToast(msg);
    }
}
