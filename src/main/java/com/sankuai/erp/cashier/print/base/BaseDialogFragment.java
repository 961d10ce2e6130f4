/*
 * Base for the print module's dialog fragments. It inflates the layout from getLayoutResId, binds
 * it with ButterKnife and passes the view to initViews. It builds a no-title, fullscreen dialog
 * whose window is centered and sized in onActivityCreated through configureWindow, getDialogWidth
 * and getDialogHeight. A touch-down outside every EditText hides the soft keyboard. The show and
 * dismiss overrides add the fragment to DialogManager or remove it, and log failures instead of
 * rethrowing them. As an MvpView it attaches presenters to its lifecycle and shows loading dialogs
 * and toasts.
 */
package com.sankuai.erp.cashier.print.base;

import android.app.Dialog;
import android.arch.lifecycle.LifecycleObserver;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import java.util.List;

import butterknife.ButterKnife;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.dialog.DialogManager;
import com.sankuai.erp.cashier.print.dialog.LoadingDialog;
import com.sankuai.erp.cashier.print.mvpbase.MvpView;
import com.sankuai.erp.cashier.print.util.KeyboardUtils;
import com.sankuai.erp.componentcenter.api.BaseDialogV4Fragment;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

public abstract class BaseDialogFragment extends BaseDialogV4Fragment implements MvpView {


    private static final String TAG = "BaseDialogFragment";

    /**
     * Root of the inflated layout, kept so isPointInEditText can scan its touchables; while it is
     * null, no point counts as inside an EditText.
     */
    private View contentView;

    /**
     * Loading dialog last created by showMessage; each call replaces it, and hideLoading dismisses
     * it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Page id cache filled lazily by getPageId.
     */
    private String pageId;

    /**
     * Reused buffers for screen position and bounds in isPointInEditText, so a touch-down
     * allocates no new objects.
     */
    private int[] location = new int[2];

    private Rect touchRect = new Rect();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set in onCreate, before onCreateDialog reads getTheme() to build the
        // dialog.
        setStyle(STYLE_NO_TITLE, R.style.print_dialog);
    }

    /**
     * Final so every subclass gets the same inflate-and-bind step; subclasses give only the layout
     * id and do their setup in initViews.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment itself places the returned view into
        // the dialog window.
        contentView = inflater.inflate(getLayoutResId(), container, false /* attachToRoot */);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // On ACTION_DOWN the raw screen coordinates are checked against the on-screen bounds of
        // the EditTexts, and the keyboard is hidden when the touch lands elsewhere; the event is
        // always passed on to super.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) ev.getRawX();
                    int y = (int) ev.getRawY();
                    if (!isPointInEditText(x, y)) {
                        KeyboardUtils.hideKeyboard(getWindow());
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        // setCancelable on the fragment governs back-key dismissal, while the outside-touch rule
        // is set on the dialog itself; both default to false here.
        setCancelable(isDialogCancelable());
        dialog.setCanceledOnTouchOutside(isDialogCanceledOnTouchOutside());

        Window window = dialog.getWindow();
        if (window != null) {
            // The fullscreen flag keeps the status bar hidden while the dialog shows, and
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains
            // focus.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        return dialog;
    }

    /**
     * isPointInEditText
     *
     * @return 点在editText内
     */
    private boolean isPointInEditText(int x, int y) {
        if (contentView == null) {
            return false;
        }
        // Only EditTexts among the touchables are tested. Example: an EditText at screen (100,
        // 200) sized 300x80 gives the rect [100,200,400,280], so a touch at (250, 260) falls
        // inside and the keyboard stays open.
        List<View> touchables = contentView.getTouchables();

        for (View touchAbleView : touchables) {
            if (touchAbleView instanceof EditText) {
                touchAbleView.getLocationOnScreen(location);
                touchRect.left = location[0];
                touchRect.top = location[1];
                touchRect.right = location[0] + touchAbleView.getWidth();
                touchRect.bottom = location[1] + touchAbleView.getHeight();

                if (touchRect.contains(x, y)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 初始化view
     */
    protected void initViews(View contentView) {
    }

    /**
     * 返回布局文件
     */
    protected abstract int getLayoutResId();

    /**
     * Dialog 宽度
     */
    protected int getDialogWidth() {
        // Default window width in pixels, taken from a dimension resource; subclasses override it
        // for another size.
        return getActivity().getResources().getDimensionPixelSize(R.dimen.xn800);
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Called from onActivityCreated; subclasses override it to change gravity, background or size.
     */
    protected void configureWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(null);
        window.setLayout(getDialogWidth(), getDialogHeight());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The window is sized here, after the dialog and its content exist; when no dialog or
        // window exists, nothing is applied.
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        configureWindow(window);
    }

    /**
     * dialog 是否支持back键消除
     *
     * @return
     */
    protected boolean isDialogCancelable() {
        return false;
    }

    /**
     * 触摸屏幕外区域，是否响应dialog消除
     *
     * @return
     */
    protected boolean isDialogCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The fragment is added to DialogManager before showing; if showing throws, the entry is
     * removed again and the error is only logged.
     */
    @Override
    public void showNow(FragmentManager manager, String tag) {
        try {
            DialogManager.getInstance().add(this);
            super.showNow(manager, tag);
        } catch (Exception e) {
            DialogManager.getInstance().remove(this);
            Logger2.error(TAG, "show dialogFragment 失败：" + getClass().getName(), e);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            DialogManager.getInstance().add(this);
            super.show(manager, tag);
        } catch (Exception e) {
            DialogManager.getInstance().remove(this);
            Logger2.error(TAG, "show dialogFragment 失败：" + getClass().getName(), e);
        }
    }

    @Override
    public void dismiss() {
        try {
            // Removal comes before the super call, so the fragment is unregistered even when
            // dismissing throws.
            DialogManager.getInstance().remove(this);
            super.dismiss();
        } catch (Exception e) {
            Logger2.error(TAG, "dismiss dialogFragment 失败：" + getClass().getName(), e);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            DialogManager.getInstance().remove(this);
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            Logger2.error(TAG, "dismiss dialogFragment 失败：" + getClass().getName(), e);
        }
    }

    /**
     * desc:提示代码没有执行到onCreateView
     */
    private void logNotInitialized(String tag) {
        SdkLog.error(TAG, tag + " 未初始化，必须在 onCreateView() 的 super.onCreateView() 执行完以及之后的声明周期调用");
    }

    @Override
    public boolean isViewActive() {
        // Unlike BaseMvpFragment, this also requires that the fragment is not detached.
        return getContext() != null && isAdded() && !isDetached();
    }

    @Override
    public void attachPresenter(@NonNull LifecycleObserver lifecycle) {
        getLifecycle().addObserver(lifecycle);
    }

    @Override
    public void detachPresenter(@NonNull LifecycleObserver lifecycle) {
        getLifecycle().removeObserver(lifecycle);
    }

    @Override
    public void refresh() {
        showMessage("加载中...", true);
    }

    @Override
    public void showMessage(String message, boolean cancelable) {

        // Nothing is shown once the host activity is missing or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Any previous loading dialog is dismissed before a new instance is made, so only the
        // newest one stays on screen.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setMessage(message);
        loadingDialog.showLoading(getFragmentManager(), true);
    }

    @Override
    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showInFragment(this, message);
    }

    public String getPageId() {
        // The page id is looked up on first use and cached; an empty result is looked up again on
        // the next call.
        if (TextUtils.isEmpty(pageId)) {
            pageId = PageCidUtil.getPageCid(this);
        }
        return pageId;
    }


}
