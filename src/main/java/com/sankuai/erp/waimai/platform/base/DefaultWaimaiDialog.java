/*
 * A full-screen dialog fragment aligned to the bottom, built from a base layout with a title slot,
 * a content slot and left and right buttons. After the view is created, bindViews replaces each
 * slot's placeholder with a layout chosen by the subclass, at the same position, and then applies
 * the button texts and hidden flags. Clicks on the two buttons go to a single DialogClickListener.
 * The setters return this for chaining. Most flags are read only inside bindViews, so apart from
 * setTitleHidden, changing them after binding has no visible effect.
 */
package com.sankuai.erp.waimai.platform.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.erp.waimai.platform.R;
import com.sankuai.erp.waimai.platform.util.AppContextHolder;

public class DefaultWaimaiDialog extends DialogFragment implements View.OnClickListener {

    protected ViewStub titleStub;

    protected ViewStub contentStub;

    protected LinearLayout rootLayout;

    protected View titleView;

    protected View contentView;

    protected Button leftButton;

    protected Button rightButton;

    //按钮左侧文本
    private String leftText;
    //按钮右侧文本
    private String rightText;

    /**
     * Checked in bindViews: when true, the title placeholder stays and no title layout is
     * inflated. contentFixed does the same for the content slot.
     */
    boolean titleHidden;

    boolean contentFixed;

    // 是否隐藏左侧
    boolean leftHidden;

    // 是否隐藏右侧
    boolean rightHidden;

    /**
     * Receives both button clicks. It is replaced by setButtons and setListener, and a null
     * listener means clicks are ignored.
     */
    private DialogClickListener listener;

    /**
     * 按钮点击事件
     */
    public interface DialogClickListener {
        /**
         * 点击左侧按钮
         *
         * @param v View
         */
        void onLeftClick(View v);

        /**
         * 点击右侧按钮
         *
         * @param v View
         */
        void onRightClick(View v);
    }

    /**
     * Order matters: inflateTitle and inflateContent read rootLayout, and updateButtons needs both
     * buttons to be found first.
     */
    protected void bindViews(View view) {
        titleStub = view.findViewById(R.id.vs_title);
        contentStub = view.findViewById(R.id.vs_content);
        rootLayout = view.findViewById(R.id.ll_root);
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        inflateTitle();
        inflateContent();
        updateButtons();
    }

    private void updateButtons() {
        leftButton.setText(getLeftText());
        rightButton.setText(getRightText());

        // The hidden flags only ever set GONE, so a false flag leaves the button with the
        // visibility the layout gave it.
        if (leftHidden) {
            leftButton.setVisibility(View.GONE);
        }
        if (rightHidden) {
            rightButton.setVisibility(View.GONE);
        }
    }

    public String getLeftText(){
        // Null and empty both fall back to the default label, so setLeftText("") shows the default
        // rather than a blank button.
        return TextUtils.isEmpty(leftText) ? "取消" : leftText;
    }

    public String getRightText(){
        return TextUtils.isEmpty(rightText) ? "确定" : rightText;
    }

    /**
     * 添加标题到对话框
     */
    private void inflateTitle() {
        // Null means the placeholder was already removed or never existed, so a repeated bindViews
        // does not add a second title.
        View vsTitle = rootLayout.findViewById(R.id.vs_title);
        if (vsTitle == null || vsTitle == titleView) {
            //已添加标题.
            return;
        }
        int titleLayoutId = getTitleLayoutId();
        // A layout id of zero or less from getTitleLayoutId, or titleHidden, keeps the placeholder
        // as it is.
        if (titleLayoutId <= 0 || titleHidden) {
            //不使用标题.
            return;
        }

        // Inflated with rootLayout as parent so it gets layout params, but not attached, so it can
        // be inserted at the placeholder's index.
        titleView = LayoutInflater.from(getContext()).inflate(titleLayoutId, rootLayout, false);

        onTitleInflated(titleView);

        //寻找original view的index并替换
        int count = rootLayout.getChildCount();
        // Only the direct children of rootLayout are scanned. Removing the placeholder and adding
        // at index i keeps the order: a placeholder at index 0 becomes the title at index 0.
        for (int i = 0; i < count; i++) {
            View child = rootLayout.getChildAt(i);
            if (child.getId() == R.id.vs_title) {
                rootLayout.removeView(child);
                //添加到rootView
                rootLayout.addView(titleView, i);
                break;
            }
        }
    }

    protected void onTitleInflated(View titleView) {

    }

    /**
     * 添加内容到对话框
     */
    private void inflateContent() {
        View vsContent = rootLayout.findViewById(R.id.vs_content);
        if (vsContent == null || vsContent == contentView) {
            //已添加内容.
            return;
        }
        int contentLayoutId = getContentLayoutId();
        // Same rules as the title: a layout id of zero or less, or contentFixed, keeps the
        // placeholder.
        if (contentLayoutId <= 0 || contentFixed) {
            //不使用内容.
            return;
        }

        contentView = LayoutInflater.from(getContext()).inflate(contentLayoutId, rootLayout, false);

        onContentInflated(contentView);

        //寻找original view的index并替换
        int count = rootLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rootLayout.getChildAt(i);
            if (child.getId() == R.id.vs_content) {
                rootLayout.removeView(child);
                //添加到rootView
                rootLayout.addView(contentView, i);
                break;
            }
        }
    }

    protected void onContentInflated(View contentView) {

    }

    /**
     * Override this or getTitleLayoutId to choose the slot layouts. Returning 0 leaves that slot's
     * placeholder in place.
     */
    protected int getContentLayoutId() {
        return R.layout.waimai_default_dialog_content;
    }

    protected int getTitleLayoutId() {
        return R.layout.waimai_default_dialog_title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        onPrepareArguments(bundle);
        return inflater.inflate(R.layout.waimai_base_dialog, container);
    }

    protected void onPrepareArguments(Bundle bundle) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener is set, and only the two button ids are dispatched.
        if (listener == null || v == null) {
            return;
        }
        if (v.getId() == R.id.btn_left) {
            listener.onLeftClick(v);
        } else if (v.getId() == R.id.btn_right) {
            listener.onRightClick(v);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The full-screen style, MATCH_PARENT width and height, and zero decor padding make the
        // window fill the screen, with its content aligned to the bottom.
        Dialog dialog = new Dialog(getActivity(), R.style.WaimaiDialogFullScreen);

        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);// 底部显示
            window.getDecorView().setPadding(0, 0, 0, 0);// 紧贴宽度边界
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度占满屏幕
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;// 高度同上
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
            window.setAttributes(lp);// 设置生效
        }
        return dialog;
    }

    public DefaultWaimaiDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public DefaultWaimaiDialog setLeftTextRes(int leftText) {
        // Resolved at call time through the application context rather than the dialog's own
        // context, so this works before the fragment is attached.
        this.leftText = AppContextHolder.getAppContext().getString(leftText);
        return this;
    }

    public DefaultWaimaiDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public DefaultWaimaiDialog setRightTextRes(int rightText) {
        this.rightText =  AppContextHolder.getAppContext().getString(rightText);
        return this;
    }

    public DefaultWaimaiDialog setTitleHidden(boolean titleHidden) {
        this.titleHidden = titleHidden;
        if (titleView != null) {
            // The only flag that also updates an already inflated view. Before bindViews, it
            // instead stops the title from being inflated.
            titleView.setVisibility(this.titleHidden ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public DefaultWaimaiDialog setContentFixed(boolean contentFixed) {
        this.contentFixed = contentFixed;
        return this;
    }

    public DefaultWaimaiDialog setLeftHidden(boolean leftHidden) {
        // Read only in updateButtons, so calling this after the view is bound has no effect until
        // a new view is created.
        this.leftHidden = leftHidden;
        return this;
    }

    public DefaultWaimaiDialog setRightHidden(boolean rightHidden) {
        this.rightHidden = rightHidden;
        return this;
    }

    public DefaultWaimaiDialog setListener(DialogClickListener listener) {
        // Null texts keep the current labels, so only the listener changes.
        this.setButtons(null, null, listener);
        return this;
    }

    public DefaultWaimaiDialog setButtons(String leftText, String rightText, DialogClickListener listener) {
        if (leftText != null) {
            this.leftText = leftText;
        }
        if (rightText != null) {
            this.rightText = rightText;
        }
        // Unlike the texts, the listener is always replaced, so setButtons(a, b, null) clears it.
        this.listener = listener;
        return this;
    }

    @Override
    public void onDestroyView() {
         // Exceptions from the superclass teardown are caught and discarded, so destruction
         // continues.
         try {
             super.onDestroyView();
         }catch (Exception e){

         }
    }
}
