/*
 * Base fragment that holds a binding object from the subclass's createBinding, a reusable loading
 * dialog and an optional BindNavigator listener. getBinding creates the binding lazily for use
 * before the view exists, but onCreateView always builds a new one and replaces it. showLoading
 * and dismissLoading do nothing while isUnavailable is true. unbindEditTexts detaches fields from
 * a keyboard helper and clears their touch and focus listeners.
 */
package com.sankuai.erp.bind;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sankuai.erp.bind.widget.PosKeyboardHelper;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.widget.dialog.LoadingDialog2;

/**
 * Base fragment with a lazily created binding and a loading dialog.
 */
public abstract class BaseBindFragment<T extends BindCallback> extends BaseFragment implements BaseView {

    /*---绑定--*/
    private T binding;

    /*---弹窗--*/
    private LoadingDialog2 loadingDialog;

    /*---外层容器-*/
    private BindNavigator listener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces any binding that getBinding made earlier, so a reference cached before view
        // creation is a different instance afterwards.
        binding = createBinding();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String text) {
        if (isUnavailable()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), text);
        } else {
            // An existing dialog is reused and only its message changes.
            loadingDialog.setMessage(text);
        }
        // Already showing: the new text is applied without calling show again.
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (isUnavailable()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isUnavailable() {
        // True when detached, not visible, hidden, or without a context; for example a fragment
        // that is added but hidden cannot show or dismiss the dialog.
        return isFragmentDetach() || !isVisible() || hidden || getContext() == null;
    }

    /***
     * 如果在创建view之前需要bind try使用这个。
     */
    protected T getBinding() {
        // Lazy creation for callers that need the binding before onCreateView.
        if (binding == null) {
            binding = createBinding();
        }
        return binding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed but kept, so after the view is recreated showLoading reuses this same dialog
        // with new text.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected abstract T createBinding();

    @Nullable
    public BindNavigator getListener() {
        return listener;
    }

    public void setListener(BindNavigator listener) {
        this.listener = listener;
    }

    /**
     * Detaches the keyboard helper and the listeners from the given EditTexts.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void unbindEditTexts(PosKeyboardHelper helper, EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (null == editText) {
                continue;
            }
            // Cleared only when the helper currently targets this field; a null helper is allowed,
            // and the listeners are then still removed.
            if (null != helper && helper.editText == editText) {
                helper.editText = null;
            }
            editText.setOnTouchListener(null);
            editText.setOnFocusChangeListener(null);
        }
    }
}
