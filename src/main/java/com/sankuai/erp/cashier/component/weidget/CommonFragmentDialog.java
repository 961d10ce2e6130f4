/*
 * Builds a configurable message dialog. Chained setters store a title, body text, custom view,
 * button labels with their listeners, comments and flags, and initView reads them once to show
 * only the parts that were given. Every value is read when the view is built, and cancelable is
 * read when the Dialog is created, so the setters must run before the dialog is shown. Button
 * clicks go through one onClick to the confirm or cancel listener, which receives the dialog and
 * is left to dismiss it. Only the close icon dismisses on its own. Comments are drawn into the
 * bound DishCommentContainer by a DishCommentFiller.
 */
package com.sankuai.erp.cashier.component.weidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.widget.util.DialogUtils;

import java.util.Collection;
import java.util.List;

/**
 * 通用FragmentDialog，可用来显示用多种形式，包含文字、自定义View以及确定取消等按钮
 */
@Deprecated
public class CommonFragmentDialog extends BaseFragmentDialog implements View.OnClickListener {
    /*************************************用户控件***************************************/
    @BindView(R.id.platform_order_comment_container)
    DishCommentContainer commentContainer;
    /*************************************可设值属性***************************************/
    private ImageView closeImage;
    // 确定，取消
    private Button confirmButton;
    private Button cancelButton;
    // 标题
    private String title;
    // 内容部分
    protected LinearLayout contentLayout;
    // 确定部分
    protected LinearLayout confirmLayout;
    // 内容文字
    private String contentText;
    // 确定文字，点击事件
    private String confirmText;
    private String cancelText;
    private OnDialogButtonListener confirmListener;
    private OnDialogButtonListener cancelListener;
    // 自定义内容View
    private View customView;
    /**
     * Read only in onCreateDialog, so it affects taps outside the dialog, and it stays false
     * unless the setter is called.
     */
    private boolean cancelable;
    // 是否显示关闭图标
    private boolean closeVisible = true;
    /**
     * Remarks passed to DishCommentFiller in bindComments. Leaving them unset leaves the comment
     * container as the layout defines it.
     */
    private List<String> comments;

    /**
     * Centers the window after super.onStart, once the dialog window exists, and again each time
     * the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        DialogUtils.centerDialogFragment(this);
    }

    /**
     * 初始化UI
     */
    @Override
    protected void initView(View contentView) {
        // 自定义的部分
        contentLayout = contentView.findViewById(R.id.ll_dialog_content_view);
        confirmLayout = contentView.findViewById(R.id.ll_dialog_confirm_view);
        // The close icon is looked up even without a title, so closeVisible below can still hide
        // it.
        closeImage = contentView.findViewById(R.id.iv_close);
        confirmButton = contentView.findViewById(R.id.bt_confirm);
        cancelButton = contentView.findViewById(R.id.bt_cancel);
        // 没有标题则不显示
        if (!TextUtils.isEmpty(title)) {
            // 显示标题
            View titleLayout = contentView.findViewById(R.id.fl_dialog_title_view);
            TextView titleView = contentView.findViewById(R.id.tv_title);

            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
            // The close icon gets its click listener only when a title is set, so without a title
            // tapping it does nothing.
            closeImage.setOnClickListener(this);
        }

        // Text is added before the custom view, so when both are set the text comes first in
        // contentLayout.
        if (!TextUtils.isEmpty(contentText)) {
            addContentText(contentText);
        }

        if (customView != null) {
            addCustomView(customView);
        }

        // A button is shown and wired only when its label is non-empty. A listener passed with an
        // empty label is stored but never reached.
        if (!TextUtils.isEmpty(confirmText)) {
            showConfirmButton(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            showCancelButton(cancelText);
        }

        // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
        if (!closeVisible) {
            closeImage.setVisibility(View.INVISIBLE);
        }

        bindComments();
    }

    /**
     * 隐藏按钮
     */
    public void hideButtons() {
        // The buttons stay null until initView has run, so a call made earlier does nothing and is
        // not remembered.
        if (cancelButton == null || confirmButton == null) {
            return;
        }

        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
    }

    /**
     * 显示取消按钮
     */
    protected void showCancelButton(String cancelText) {
        // Makes the shared button row visible as well as this button, so either show method alone
        // is enough to reveal the row.
        confirmLayout.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(this);
        cancelButton.setText(cancelText);
    }

    /**
     * 显示确定按钮
     */
    protected void showConfirmButton(String confirmText) {
        confirmLayout.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(confirmText);
    }

    // 默认添加的是居中View
    protected void addContentText(String contentText) {
        contentLayout.setVisibility(View.VISIBLE);

        // Uses getActivity(), so the fragment must be attached when this runs.
        TextView contentView = createTextView(getActivity(), contentText);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(contentView, params);
    }

    /**
     * Adds the given view as it is, wrap_content and centered. The view must not already have a
     * parent, or addView throws IllegalStateException.
     */
    protected void addCustomView(View customView) {
        contentLayout.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(customView, params);
    }

    private void bindComments() {
        // The raw cast lets the List go to CollectionUtils.isEmpty. Filling is skipped when that
        // reports empty or when no container was bound.
        if (CollectionUtils.isEmpty((Collection) comments) || commentContainer == null) {
            return;
        }
        DishCommentFiller filler = new DishCommentFiller(getActivity(), commentContainer);
        filler.setComments(comments);
        filler.fillComments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // cancelable is applied only here, when the Dialog is created, so calling
        // setCanceledOnTouchOutside after that has no effect.
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /*************************************方便链式调用的设置方法*********************************/

    public CommonFragmentDialog setCanceledOnTouchOutside(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CommonFragmentDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonFragmentDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    /**
     * The label and listener are stored together. The click reaches the listener only if the label
     * was non-empty when initView ran.
     */
    public CommonFragmentDialog setConfirmButton(String confirmText, OnDialogButtonListener confirmListener) {
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;

        return this;
    }

    public CommonFragmentDialog setCancelButton(String cancelText, OnDialogButtonListener cancelListener) {
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;

        return this;
    }

    public CommonFragmentDialog setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public CommonFragmentDialog setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
        return this;
    }

    /*************************************事件部分***************************************/
    @Override
    public void onClick(View v) {
        // 按钮点击事件
        if (v == closeImage) {
            // dismissAllowingStateLoss lets the close icon work even after the host state was
            // saved. No listener is told about the close.
            dismissAllowingStateLoss();
        } else if (v == confirmButton) {
            if (confirmListener != null) {
                // The dialog stays open unless the listener dismisses it, for example with
                // dialog.dismissAllowingStateLoss().
                confirmListener.onDialogClick(this);
            }
        } else if (v == cancelButton) {
            if (cancelListener != null) {
                cancelListener.onDialogClick(this);
            }
        }
    }

    /*************************************内部接口和简单Utils***************************************/
    public interface OnDialogButtonListener {
        /**
         * Receives the dialog whose button was clicked, so one listener can close or inspect it.
         */
        void onDialogClick(CommonFragmentDialog dialog);
    }

    /**
     * setTextSize(24) uses the TextView default unit, scaled pixels. The colour comes from the app
     * resource through the context.
     */
    protected TextView createTextView(Context context, String textString) {
        TextView textView = new TextView(context);
        textView.setText(textString);
        textView.setTextColor(context.getResources().getColor(R.color.platform_colorBlack));
        textView.setTextSize(24);

        return textView;
    }

    /**
     * Not chainable, unlike the other setters. The list is read once, in initView.
     */
    public void setComments(List<String> comments) {
        this.comments = comments;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.platform_common_dialog;
    }
}
