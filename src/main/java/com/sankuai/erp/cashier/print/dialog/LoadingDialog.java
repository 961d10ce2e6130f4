/*
 * Shows a transparent, untitled, undimmed DialogFragment holding a LoadingView at the centre of
 * the screen, with an optional message. showLoading adds the fragment through a transaction that
 * tolerates state loss, and dismiss removes it the same way. The loadingShown flag stops repeated
 * show or dismiss calls from acting twice. The message is read only in onCreateView, so setMessage
 * must be called before the view is created.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sankuai.erp.cashier.print.dialog.view.LoadingView;
import com.sankuai.erp.platform.component.log.Logger2;

public class LoadingDialog extends DialogFragment {

    private boolean loadingShown;

    private String loadingMessage;

    /**
     * The arguments bundle is empty; the message comes only from setMessage.
     */
    public static LoadingDialog newInstance() {
        Bundle args = new Bundle();

        LoadingDialog fragment = new LoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is set, which is why the title
        // is removed here and not in onActivityCreated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The value 0x0 is fully transparent, so only the LoadingView shows and the default dialog
        // background does not.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        LoadingView loadingView = new LoadingView(getContext());
        if (!TextUtils.isEmpty(loadingMessage)) {
            loadingView.setLoadingDes(loadingMessage);
        }
        return loadingView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Setting dimAmount to 0 and clearing FLAG_DIM_BEHIND keeps the screen behind the dialog
        // from darkening.
        layoutParams.dimAmount = 0.0f;
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // Touching outside never closes the dialog. Whether Back closes it depends on the flag
        // passed to showLoading.
        getDialog().setCanceledOnTouchOutside(false);
    }

    public void showLoading(FragmentManager fragmentManager) {
        showLoading(fragmentManager, false);
    }

    /**
     * 显示加载框
     *
     * @param fragmentManager        FragmentManager
     * @param isCancelableOnBackKeys 按返回键是否取消
     */
    public void showLoading(FragmentManager fragmentManager, boolean isCancelableOnBackKeys) {
        try {
            // Returns early if the dialog is already shown or attached, so a second call with a
            // different back-key setting changes nothing.
            if (loadingShown || isAdded()) {
                return;
            }
            loadingShown = true;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, "loading");
            // commitAllowingStateLoss lets the add go through after the host has saved its state,
            // where commit would throw. The transaction runs later, not at once.
            transaction.commitAllowingStateLoss();
            transaction.show(this);
            setCancelable(isCancelableOnBackKeys);
        } catch (Exception e) {
            // 忽略异常
        }
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void dismiss() {
        try {
            // When the flag is false nothing happens, so calling dismiss before showLoading, or
            // twice, has no effect.
            if (loadingShown) {
                loadingShown = false;
                // The flag is cleared even when there is no FragmentManager, so a later
                // showLoading can run again.
                if (getFragmentManager() != null) {
                    dismissAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    /**
     * 设置加载框文字
     *
     * @param loadingMessage 加载文字消息
     */
    public void setMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
        } catch (Exception e) {
            // Logs teardown exceptions from the superclass under an empty tag instead of letting
            // them propagate.
            Logger2.error("", e.getMessage(), e);
        }
    }
}
