/*
 * Resolves its layout id through three overridable levels, getLayoutId to getLayoutResId to
 * getContentLayoutId, so a subclass may override any one of them. With a non-zero id it inflates
 * the layout and runs the view hooks in a fixed order; with 0 it defers to DialogFragment.
 * setOptions and setDialogOptions put the same close callback into both option fields. The two
 * dismiss callbacks are stored separately and both fire in onDismiss.
 */
package com.sankuai.erp.platform.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

/**
 * 描述: DialogFragment 基类。
 * <p>
 * 布局：getLayoutId（默认取 getLayoutResId，再默认取 getContentLayoutId）不为 0 时由基类加载，
 * 为 0 时由子类自己在 onCreateView 中创建。
 * <p>
 * 钩子（布局加载后依次调用）：readArguments(View) 读取参数，initView(View)、initViews(View) 初始化控件，
 * onContentViewCreated(View) 内容视图已创建；initComponent() 在 onCreate 中调用。
 * <p>
 * 回调：关闭按钮回调 {@link DialogOptions}（setOptions / setDialogOptions），
 * 弹窗消失回调 {@link DialogCallback}（withDialogCallback / setCallback）。
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    /**
     * 点击弹窗关闭按钮时的回调，由子类在关闭时调用
     */
    public interface DialogOptions {

        void onClose();

        /**
         * 同 onClose
         */
        default void onCallback() {
            // The default just forwards to onClose, so implementers only write onClose and either
            // entry point runs it.
            onClose();
        }
    }

    /**
     * 关闭按钮回调（setOptions 设置）
     */
    protected DialogOptions closeCallback;

    /**
     * 关闭按钮回调（setDialogOptions 设置，与 closeCallback 为同一个）
     */
    protected DialogOptions dialogOptions;

    /**
     * 弹窗消失时的回调（withDialogCallback 设置）
     */
    protected DialogCallback vipParameter;

    /**
     * 弹窗消失时的回调（setCallback 设置）
     */
    protected DialogCallback callback;

    /**
     * 子类 ButterKnife 绑定结果，onDestroyView 时解绑
     */
    protected Unbinder birthdayPicker;

    /**
     * Set in onDestroy and never reset, so isDestroyed stays true for the rest of this instance's
     * life.
     */
    private boolean destroyed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            // With a 0 layout id no hook runs at all, readArguments and initViews included; the
            // subclass owns view creation.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layoutId, container, false);
        // The hooks run in this order on the inflated view, so readArguments can set state that
        // initView, initViews and onContentViewCreated rely on.
        readArguments(view);
        initView(view);
        initViews(view);
        onContentViewCreated(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (birthdayPicker != null) {
            // unbind throws IllegalStateException when the bindings are already cleared; that case
            // is ignored and the field is cleared either way.
            try {
                birthdayPicker.unbind();
            } catch (IllegalStateException ignored) {
                // 已解绑
            }
            birthdayPicker = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (vipParameter != null) {
            vipParameter.onDismiss(this);
        }
        // When the same callback was passed to both withDialogCallback and setCallback, it runs
        // once, not twice; vipParameter always fires first.
        if (callback != null && callback != vipParameter) {
            callback.onDismiss(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * 是否以弹窗方式显示
     */
    public void setDialogEnabled(boolean enabled) {
        setShowsDialog(enabled);
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * 布局 id，为 0 时由子类自行创建视图
     */
    @LayoutRes
    protected int getLayoutId() {
        return getLayoutResId();
    }

    @LayoutRes
    protected int getLayoutResId() {
        return getContentLayoutId();
    }

    @LayoutRes
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * onCreate 中调用，用于依赖注入等
     */
    protected void initComponent() {
    }

    /**
     * 布局加载后读取参数
     */
    protected void readArguments(View view) {
    }

    /**
     * 布局加载后初始化控件
     */
    protected void initView(View view) {
    }

    protected void initViews(View view) {
    }

    /**
     * 内容视图已创建
     */
    protected void onContentViewCreated(View contentView) {
    }

    public void setOptions(DialogOptions options) {
        this.closeCallback = options;
        this.dialogOptions = options;
    }

    public void setDialogOptions(DialogOptions options) {
        setOptions(options);
    }

    public BaseFragmentDialog withDialogCallback(DialogCallback dialogCallback) {
        this.vipParameter = dialogCallback;
        return this;
    }

    public BaseFragmentDialog setCallback(DialogCallback dialogCallback) {
        this.callback = dialogCallback;
        return this;
    }
}
