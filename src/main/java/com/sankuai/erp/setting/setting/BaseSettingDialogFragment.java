/*
 * Base class for settings pages shown as full-screen dialog fragments. It supplies a fixed layout
 * with a title bar and a container, then inserts the view that the subclass builds. A left
 * title-bar click asks the subclass about unsaved changes and either prompts save or discard, or
 * closes at once. The `show`/`dismiss` overrides track whether this instance was shown as a
 * dialog, and `closeDialog` uses that to choose between dismissing and popping the fragment back
 * stack.
 */
package com.sankuai.erp.setting.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.ui.BaseDialogFragment;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

/**
 * Description : 设置中心功能的Fragment基类
 */
public abstract class BaseSettingDialogFragment extends BaseDialogFragment implements Router {

    CommonPageTitleLayout titleLayout;
    private LinearLayout containerLayout;
    /**
     * Set by each `show` variant and cleared by `dismiss`. It tells `closeDialog` whether to
     * dismiss or to pop the back stack.
     */
    private boolean isShowing = false;

    public Window getDialogWindow() {
        // Returns null before the fragment is attached, and when it has no dialog, for example
        // when it is used as a plain fragment.
        if (getActivity() != null && getDialog() != null) {
            return getDialog().getWindow();
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialogWindow();
        if (window != null) {
            // This runs in `onActivityCreated` because the dialog window exists by then. The
            // dialog is made to fill the screen and hide the status bar.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_setting_base_dialog_fragment;
    }

    @Override
    protected void initViews(View view) {
        containerLayout = view.findViewById(R.id.ll_setting_detail_container);
        titleLayout = view.findViewById(R.id.base_common_title);
        titleLayout.setTitleMode(11);
        titleLayout.setOnClickListener(new CommonPageTitleLayout.OnLeftBtnClickListener() {
            @Override
            public boolean onLeftBtnClick(int position) {
                if (hasUnsavedChanges()) {
                    showUnsavedDialog();
                } else {
                    closeDialog();
                }
                return false;
            }
        });
        // `titleLayout` is assigned before this call, so subclasses can call `setTitle` inside
        // `createContentView`. Null content, for example when there is no context, leaves the
        // container empty.
        View content = createContentView();
        if (!ObjectUtils.isEmpty(content)) {
            containerLayout.addView(content);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        isShowing = true;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // In this variant the flag is set before `super.show`, while the other two variants set it
        // afterwards.
        isShowing = true;
        return super.show(transaction, tag);
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        super.showNow(manager, tag);
        isShowing = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShowing = false;
    }

    /**
     * Both `setTitle` overloads do nothing before `initViews` has bound the title bar.
     */
    public void setTitle(@StringRes int titleId) {
        if (titleLayout != null) {
            titleLayout.setTitleString(titleId);
        }
    }

    public void setTitle(CharSequence title) {
        if (titleLayout != null) {
            titleLayout.setTitleString(title);
        }
    }

    public void showUnsavedDialog() {
        // The prompt cannot be cancelled, so the user must pick one button. "Not save" closes
        // without saving. "Save" calls `saveChanges` and then closes, whatever the save result.
        MessageDialog.builder().setCancelable(false).setCanceledOnTouchOutside(false).setMessage(getString(R.string.leave_will_you_save_it)).setLeftText(getString(R.string.dialog_not_save))
                .setRightText(getString(R.string.dialog_save)).setShowLeftButton(true).setShowRightButton(true).setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        closeDialog();
                    }
                }).setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        saveChanges();
                        dialog.dismiss();
                        closeDialog();
                    }
                }).build(getContext()).show();
    }

    public void closeDialog() {
        // When shown as a dialog, the page is dismissed. Otherwise it is popped from the back
        // stack, if a fragment manager is present.
        if (isShowing) {
            dismiss();
        } else if (!ObjectUtils.isEmpty(getFragmentManager())) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Builds the page body. It may return null, in which case the container is left empty.
     */
    abstract View createContentView();

    /**
     * Checked on a left title-bar click to decide whether the save prompt is needed.
     */
    abstract boolean hasUnsavedChanges();

    /**
     * Called from the prompt's save button. Subclasses may also call it themselves.
     */
    abstract void saveChanges();
}
