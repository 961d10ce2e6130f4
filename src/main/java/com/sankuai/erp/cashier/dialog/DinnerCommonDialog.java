/*
 * A fragment dialog with a title, a message, a close icon and confirm and cancel buttons, set up
 * through a Builder. Builder.build or buildAt creates the fragment and attaches the builder,
 * options and listeners; buildAt also stores a position in the arguments, which initView reads
 * back and the listeners receive. onViewCreated applies the builder's texts, visibility and
 * backgrounds, onActivityCreated sizes the window, and onStart centres it. The builder lives only
 * in a field, so an instance without one keeps the layout's own look and size, and onDestroyView
 * drops the builder and listeners.
 */
package com.sankuai.erp.cashier.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;
import com.sankuai.erp.platform.ui.DialogCallback;
import com.sankuai.erp.platform.util.DensityUtil;
import com.sankuai.erp.widget.util.DialogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 公共弹窗
 */
@Deprecated
public class DinnerCommonDialog extends BaseFragmentDialog implements View.OnClickListener {

    /**
     * 数据的位置,默认为0
     */
    private int position;

    /**
     * 通用弹窗
     */
    @BindView(R.id.iv_common_dialog_cancel)
    ImageView mIvCommonDialogCancel;
    @BindView(R.id.tv_common_dialog_title)
    TextView mTvCommonDialogTitle;
    @BindView(R.id.tv_common_dialog_content)
    TextView mTvCommonDialogContent;
    @BindView(R.id.btn_common_dialog_confirm)
    Button mBtnCommonDialogConfirm;
    @BindView(R.id.btn_common_dialog_cancel)
    Button mBtnCommonDialogCancel;

    /**
     * Kept only in memory, not in the arguments Bundle.
     */
    private Builder builder;

    private static final String ARG_POSITION = "position";

    private CancelListener cancelListener;
    private ConfirmListener confirmListener;

    /**
     * Sets no arguments, so position stays at its default 0.
     */
    public static DinnerCommonDialog newInstance(Builder builder) {
        DinnerCommonDialog dialog = new DinnerCommonDialog();
        dialog.setBuilder(builder);
        return dialog;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The position goes into the arguments, while the builder goes into a field.
     */
    public static DinnerCommonDialog newInstance(int position, Builder builder) {
        DinnerCommonDialog fragment = new DinnerCommonDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setBuilder(builder);
        fragment.setArguments(args);
        return fragment;
    }

    public Builder getBuilder() {
        return builder;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogUtils.centerDialogFragment(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizing runs here, once the dialog window exists; with no builder the window keeps its
        // default size.
        applyWindowLayout(builder);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dinner_common_dialog, container, false);
        // Keeps the binder handle returned for this view in birthdayPicker.
        birthdayPicker = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreateView inflates dinner_common_dialog itself.
        return 0;
    }

    @Override
    protected void initView(View view) {
        // Only buildAt puts a position into the arguments; otherwise it stays 0.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public BaseFragmentDialog withDialogCallback(DialogCallback dialogCallback) {
        // Routes the callback into vipParameter through setVipParameter.
        return setVipParameter(dialogCallback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Content comes from the builder, but the three click listeners are attached even when the
        // builder is null.
        applyBuilder(builder);
        mIvCommonDialogCancel.setOnClickListener(this);
        mBtnCommonDialogConfirm.setOnClickListener(this);
        mBtnCommonDialogCancel.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the dialog holds no builder or listeners, so a view created again would show
        // only the layout's defaults.
        builder = null;
        cancelListener = null;
        confirmListener = null;
    }

    /**
     * 根据建造者设置弹窗内容
     *
     * @param builder 建造者
     */
    private void applyBuilder(Builder builder) {
        if (builder == null) {
            return;
        }
        setCancelable(builder.cancelable);
        mIvCommonDialogCancel.setVisibility(builder.showCloseIcon ? View.VISIBLE : View.GONE);
        mTvCommonDialogTitle.setVisibility(builder.showTitle ? View.VISIBLE : View.GONE);
        mTvCommonDialogTitle.setText(builder.title);
        mTvCommonDialogContent.setText(builder.content);
        mBtnCommonDialogConfirm.setVisibility(builder.showConfirm ? View.VISIBLE : View.GONE);
        mBtnCommonDialogCancel.setVisibility(builder.showCancel ? View.VISIBLE : View.GONE);
        mBtnCommonDialogCancel.setText(builder.cancelText);
        mBtnCommonDialogConfirm.setText(builder.confirmText);
        // When cancel is shown, confirm uses the paired background, otherwise the single-button
        // one. The cancel button does the same based on showConfirm.
        mBtnCommonDialogConfirm.setBackgroundResource(builder.showCancel
                ? R.drawable.dinner_common_dialog_confirm_bg
                : R.drawable.dinner_common_dialog_single_btn_confirm_bg);
        mBtnCommonDialogCancel.setBackgroundResource(builder.showConfirm
                ? R.drawable.dinner_common_dialog_cancel_bg
                : R.drawable.dinner_common_dialog_single_btn_cancel_bg);
    }

    private void applyWindowLayout(Builder builder) {
        if (builder == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // A size of 0 means wrap content; other sizes are dp converted to pixels. With the
        // defaults, width 500 dp becomes pixels for the activity's density and the height wraps.
        window.setLayout(
                builder.width != 0
                        ? DensityUtil.dpToPx(getActivity(), builder.width)
                        : WindowManager.LayoutParams.WRAP_CONTENT,
                builder.height != 0
                        ? DensityUtil.dpToPx(getActivity(), builder.height)
                        : WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // The close icon dismisses, allowing state loss, and then runs closeCallback. Each button
        // reports to its listener with the position and then runs its hook, and neither button
        // dismisses the dialog itself.
        switch (v.getId()) {
            case R.id.iv_common_dialog_cancel:
                dismissAllowingStateLoss();
                if (closeCallback != null) {
                    closeCallback.onCallback();
                }
                break;
            case R.id.btn_common_dialog_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm(getDialog(), position);
                }
                onConfirmClick(v);
                break;
            case R.id.btn_common_dialog_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel(getDialog(), position);
                }
                onCancelClick(v);
                break;
            default:
                break;
        }
    }

    /**
     * Hook for subclasses that runs after the confirm listener; it does nothing here.
     */
    protected void onConfirmClick(View view) {

    }

    protected void onCancelClick(View view) {

    }

    public DinnerCommonDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public DinnerCommonDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public DinnerCommonDialog setVipParameter(DialogCallback dialogCallback) {
        this.vipParameter = dialogCallback;
        return this;
    }

    public interface CancelListener {

        void onCancel(Dialog dialog, int position);

    }

    public interface ConfirmListener {
        void onConfirm(Dialog dialog, int position);
    }

    /**
     * 弹窗建造者
     */
    public static final class Builder {

        public String title;
        public String content;
        public String cancelText;
        public String confirmText;
        public boolean showCloseIcon = true;
        public boolean showTitle = true;
        public boolean cancelable = true;
        /**
         * 是否显示,确定按钮
         */
        private boolean showConfirm = true;
        /**
         * 是否显示,取消按钮
         */
        private boolean showCancel = true;
        /**
         * 弹窗宽度,单位(dp)
         */
        private int width = 500;
        /**
         * 弹窗高度,单位(dp)
         */
        private int height = 0;
        private BaseFragmentDialog.DialogOptions callback;
        private CancelListener cancelListener;
        private ConfirmListener confirmListener;
        private DialogCallback dialogCallback;


        /**
         * The private constructor leaves builder() as the only way to get a Builder.
         */
        private Builder() {
        }

        /**
         * build and buildAt attach the same options and listeners; only buildAt records a
         * position.
         */
        public DinnerCommonDialog build() {
            DinnerCommonDialog dialog = DinnerCommonDialog.newInstance(this);
            dialog.setOptions(callback);
            dialog.setCancelListener(cancelListener);
            dialog.setConfirmListener(confirmListener);
            dialog.setVipParameter(dialogCallback);
            return dialog;
        }

        public DinnerCommonDialog buildAt(int position) {
            DinnerCommonDialog dialog = DinnerCommonDialog.newInstance(position, this);
            dialog.setOptions(callback);
            dialog.setCancelListener(cancelListener);
            dialog.setConfirmListener(confirmListener);
            dialog.setVipParameter(dialogCallback);
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleRes(@StringRes int title) {
            // The string is resolved right away through the application instance, so the builder
            // stores plain text.
            this.title = BaseApplication.getInstance().getString(title);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentRes(@StringRes int content) {
            this.content = BaseApplication.getInstance().getString(content);
            return this;
        }

        /**
         * Any value other than View.VISIBLE, including View.INVISIBLE, hides the title.
         */
        public Builder setShowTitle(int visible) {
            this.showTitle = visible == View.VISIBLE;
            return this;
        }

        public Builder setShowCloseIcon(int visible) {
            this.showCloseIcon = visible == View.VISIBLE;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setShowConfirm(int visible) {
            this.showConfirm = visible == View.VISIBLE;
            return this;
        }

        public Builder setShowCancel(int visible) {
            this.showCancel = visible == View.VISIBLE;
            return this;
        }

        public Builder setCancelTextRes(@StringRes int cancelText) {
            this.cancelText = BaseApplication.getInstance().getString(cancelText);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setConfirmTextRes(@StringRes int confirmText) {
            this.confirmText = BaseApplication.getInstance().getString(confirmText);
            return this;
        }

        public Builder setCallback(BaseFragmentDialog.DialogOptions callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }
        public Builder setDialogCallback(DialogCallback dialogCallback) {
            this.dialogCallback = dialogCallback;
            return this;
        }
        @Retention(RetentionPolicy.SOURCE)
        public @interface DialogStyle {

        }
    }
}
