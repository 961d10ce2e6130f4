/*
 * Base fragment that inflates the subclass layout, binds ButterKnife fields and creates the
 * presenter in onCreateView, then hands the view to initView from onViewCreated. It implements the
 * MvpView callbacks: liveness follows isAdded, and a single lazily created LoadingDialog is shown
 * only while the fragment is visible and resumed. The permission dialog closes the host activity.
 */
package com.sankuai.erp.component.bosshd.mvpbase;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseFragment;
import com.sankuai.erp.component.bosshd.common.LoadingDialog;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.sdk.logger.SdkLog;

public abstract class BaseMvpFragment<T extends Presenter> extends BaseFragment implements MvpView {
    protected T presenter;
    private LoadingDialog loadingDialog;
    /**
     * Set in onResume and cleared in onStop, not onPause, so showLoading still works between pause
     * and stop.
     */
    private boolean resumed;

    public abstract @LayoutRes
    int getLayoutRes();

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binding happens before createPresenter, so the subclass's bound fields are
        // already set when the presenter is built.
        final View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Empty hook called from onViewCreated after onCreateView has returned the view; subclasses
     * override it for setup.
     */
    protected void initView(View view) {
    }

    /**
     * 创建用于控制该视图的Presenter
     *
     * @return 创建用于控制该视图的Presenter
     */
    protected abstract T createPresenter();

    @Override
    public boolean isAlive() {
        return isAdded();
    }

    @Override
    public void showLoading() {
        // A hidden, detached or not-resumed fragment skips the loading dialog without any message;
        // dismissLoading has no such guard.
        if (isHidden() || isDetached() || !resumed) {
            return;
        }
        SdkLog.info(getClass().getName(), "show load " + getClass().getName());
        // One LoadingDialog is created on first use and reused, shown through the child fragment
        // manager so it belongs to this fragment.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void dismissLoading() {
        SdkLog.info(getClass().getName(), "diss load " + getClass().getName());
        // Nothing happens if loading was never shown.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String toast) {
        ToastUtils.showShort(toast);
    }

    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public void showPerMissionDialog() {
        // Both buttons finish the host activity, so the screen cannot go on without the
        // permission.
        CommonDialog.Builder.create(getActivity())
                .setMessage(R.string.bosshd_no_permission_hint)
                .setRightButton(R.string.bosshd_ensure, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        getActivity().finish();
                    }
                })
                .setLeftButton(R.string.bosshd_cancel, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        getActivity().finish();
                    }
                })
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }
}
