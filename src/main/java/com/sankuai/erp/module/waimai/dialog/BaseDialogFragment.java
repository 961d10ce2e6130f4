/*
 * Provides the shared base for the module's MVP dialog fragments. It sets a no-title style,
 * inflates the subclass layout from getLayoutId and binds its annotated views with ButterKnife,
 * then passes the view to onContentCreated. Once the activity exists, it centers the dialog
 * window, applies the background and sizes the window from getDialogWidth and getDialogHeight.
 * show, dismiss and dismissAllowingStateLoss log any exception the superclass throws and drop it,
 * so callers never see a failure from them. The ButterKnife binding made in onCreateView is
 * released in onDestroy, and lifecycle observers are registered on this fragment's own lifecycle.
 */
package com.sankuai.erp.module.waimai.dialog;

import android.arch.lifecycle.LifecycleObserver;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sankuai.erp.componentcenter.api.BaseDialogV4Fragment;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;

public abstract class BaseDialogFragment<P extends IPresenter> extends BaseDialogV4Fragment implements MvpView<P> {
    /**
     * Log tag for the three guarded show and dismiss calls; show reaches it as this.tag because
     * its parameter named tag hides this field.
     */
    private final String tag = "BaseDialogFragment";
    /**
     * Set in onCreateView and released in onDestroy; it stays null if no view was ever created,
     * which the null check in onDestroy allows for.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog is built, for the no-title
        // flag and the theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.waimai_base_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onContentCreated(view);
    }

    /**
     * Empty hook that runs once the view is inflated and bound, so subclasses can use their
     * ButterKnife fields here.
     */
    protected void onContentCreated(View view) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window styling happens here rather than in onCreateView because the dialog window exists
        // only after the dialog is built; getDialogWindow returns null when there is no activity
        // or dialog, and then nothing is styled.
        Window window = getDialogWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            applyWindowStyle(window);
        }
    }

    /**
     * Override point for subclasses that need other window styling; the default sets the shared
     * background and a fixed size taken from the two abstract dimension getters.
     */
    protected void applyWindowStyle(@NonNull Window window) {
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.waimai_bind_bg));
        window.setLayout(getDialogWidth(), getDialogHeight());
    }

    /**
     * Width in pixels, passed straight to Window.setLayout.
     */
    public abstract int getDialogWidth();

    public abstract int getDialogHeight();

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public boolean isViewActive() {
        // The view counts as active only while the fragment is attached to its activity.
        return isAdded();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An exception from the superclass is logged and dropped, so the caller carries on and the
        // dialog may simply not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            SdkLog.error(this.tag, "dialog fragment show err", e);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            SdkLog.error(tag, "dialog fragment dismiss err", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            SdkLog.error(tag, "dialog fragment dismissAllowingStateLoss err", e);
        }
    }

    @Override
    public void bindLifecycle(@NonNull LifecycleObserver observer) {
        // The observer follows this fragment's lifecycle and receives its events until
        // unbindLifecycle removes it.
        getLifecycle().addObserver(observer);
    }

    @Override
    public void unbindLifecycle(@NonNull LifecycleObserver observer) {
        getLifecycle().removeObserver(observer);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    public Window getDialogWindow() {
        // Returns null before attach, after detach, or when the fragment has no dialog.
        if (getActivity() == null || getDialog() == null) {
            return null;
        }
        return getDialog().getWindow();
    }
}
