/*
 * Base fragment giving subclasses one reusable loading dialog and a check for whether the fragment
 * can still show UI. showLoading builds the dialog on first use and afterwards only swaps its
 * message. onDestroyView dismisses the dialog and drops it, so the next view gets a new one built
 * on the current context.
 */
package com.sankuai.erp.module.onlineorder.client.fragment;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.widget.dialog.LoadingDialog2;

public abstract class BasePosFragment extends BaseFragment implements Router, BaseView {

	private LoadingDialog2 mLoadingDialog;

	@Override
	public void showLoading() {
		showLoading("加载中...");
	}

	@Override
	public void showLoading(String msg) {
		// Without a context the dialog cannot be built, so the call does nothing.
		if (getContext() == null) {
			return;
		}
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog2(getContext(), msg);
		} else {
			mLoadingDialog.setMessage(msg);
		}
		mLoadingDialog.show();
	}

	@Override
	public void dismissLoading() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}

	/**
	 * fragment是否结束
	 */
	public boolean isFragmentOver() {
		// Returns true as soon as any one of the four conditions holds.
		return isFragmentDetach() || !isVisible() || hidden || getContext() == null;
	}

}
