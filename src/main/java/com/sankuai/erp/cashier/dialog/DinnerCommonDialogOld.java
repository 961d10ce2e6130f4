/*
 * Shows a centered confirm/cancel dialog whose title, subtitle, text content, button labels,
 * visibility and size come from a DinnerCommonDialogBuilder. The builder's build or
 * buildForPosition creates the dialog through newInstance. It stores the builder as params and
 * copies the builder's listeners and callbacks onto the dialog. onCreateView inflates the layout
 * and picks text or custom content. onViewCreated copies params into the bound views and wires the
 * three click targets, and onActivityCreated sizes the window. Button clicks pass the stored
 * position to the listeners, and onDestroyView drops params and both listeners.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;
import com.sankuai.erp.platform.ui.DialogCallback;
import com.sankuai.erp.platform.util.DensityUtil;

@Deprecated
public class DinnerCommonDialogOld extends BaseFragmentDialog implements View.OnClickListener {

    /**
     * Bundle key for the position; newInstance(int, …) writes it and readArguments reads it back.
     */
    private static final String POSITION_KEY = "position";

    @BindView(R.id.btn_common_dialog_cancel)
    Button mBtnCommonDialogCancel;

    @BindView(R.id.btn_common_dialog_confirm)
    Button mBtnCommonDialogConfirm;

    @BindView(R.id.iv_common_dialog_cancel)
    ImageView mIvCommonDialogCancel;

    @BindView(R.id.tv_common_dialog_title)
    TextView mTvCommonDialogTitle;

    @BindView(R.id.view_line_common_dialog_title)
    View mViewLineCommonDialogTitle;

    /**
     * These three are looked up by hand in onCreateView, because that method uses them before its
     * ButterKnife bind call runs.
     */
    TextView contentText;
    TextView subtitleText;
    FrameLayout contentContainer;

    private CancelClickListener cancelListener;
    private ConfirmClickListener confirmListener;

    /**
     * Index handed back to both click listeners. It stays 0 when the dialog came from build, which
     * sets no arguments.
     */
    private int position;
    /**
     * Set before the dialog is shown and read in onViewCreated and onActivityCreated. It is
     * cleared in onDestroyView, so a view created again afterwards gets no styling and no sizing.
     */
    private DinnerCommonDialogBuilder params;

    /**
     * Routes the base-class callback setter to setDialogCallback, so both entry points store into
     * the same callback field.
     */
    @Override
    public BaseFragmentDialog setCallback(DialogCallback callback) {
        return setDialogCallback(callback);
    }

    /**
     * The position travels in the arguments bundle, but params is held only in a field, not in the
     * bundle.
     */
    public static DinnerCommonDialogOld newInstance(int position, DinnerCommonDialogBuilder params) {

        Bundle bundle = new Bundle();
        bundle.putInt(POSITION_KEY, position);
        DinnerCommonDialogOld dialog = new DinnerCommonDialogOld();
        dialog.setParams(params);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * No arguments are set here, so readArguments leaves position at 0.
     */
    public static DinnerCommonDialogOld newInstance(DinnerCommonDialogBuilder params) {
        DinnerCommonDialogOld dialog = new DinnerCommonDialogOld();
        dialog.setParams(params);
        return dialog;
    }

    public void setParams(DinnerCommonDialogBuilder params) {
        this.params = params;
    }

    public DinnerCommonDialogBuilder getParams() {
        return params;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view is built; applyWindowLayout centers the window and sizes it from
        // params, or does nothing when params is null.
        applyWindowLayout(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dinner_common_dialog_old, container, false);
        contentText = view.findViewById(R.id.tv_common_dialog_content);
        subtitleText = view.findViewById(R.id.tv_common_dialog_subtitle);
        contentContainer = view.findViewById(R.id.fl_common_dialog_content);

        // getContentLayoutId returns 0 in this class, so the text view is shown. A subclass that
        // returns a layout id hides the text and inflates that layout into the container instead.
        if (getContentLayoutId() != 0) {
            contentText.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            contentContainer.addView(View.inflate(getContext(), getContentLayoutId(), null));
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        }

        // Fills the five @BindView fields from the inflated view; the returned handle is stored in
        // birthdayPicker.
        birthdayPicker = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void readArguments(View view) {
        // Arguments exist only for dialogs made by newInstance with a position.
        if (getArguments() != null) {
            position = getArguments().getInt(POSITION_KEY);
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With null params, applyParams does nothing and the views keep their layout defaults; the
        // click listeners are attached either way.
        applyParams(params);
        mIvCommonDialogCancel.setOnClickListener(this);
        mBtnCommonDialogConfirm.setOnClickListener(this);
        mBtnCommonDialogCancel.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the builder and listeners together with the view; a recreated view then sees
        // null params.
        this.params = null;
        this.cancelListener = null;
        this.confirmListener = null;
    }

    /**
     * Copies every builder setting onto the bound views. Hidden means GONE, so hidden pieces take
     * no space, and the title and its divider line both follow showTitle.
     */
    private void applyParams(DinnerCommonDialogBuilder params) {
        if (params != null) {
            setCancelable(params.cancelable);
            mIvCommonDialogCancel.setVisibility(params.showCloseButton ? View.VISIBLE : View.GONE);
            mTvCommonDialogTitle.setVisibility(params.showTitle ? View.VISIBLE : View.GONE);
            subtitleText.setVisibility(params.showSubtitle ? View.VISIBLE : View.GONE);
            mViewLineCommonDialogTitle.setVisibility(params.showTitle ? View.VISIBLE : View.GONE);

            mTvCommonDialogTitle.setText(params.title);
            subtitleText.setText(params.subtitle);
            contentText.setText(params.content);
            mBtnCommonDialogConfirm.setVisibility(params.showConfirm ? View.VISIBLE : View.GONE);
            mBtnCommonDialogCancel.setVisibility(params.showCancel ? View.VISIBLE : View.GONE);

            mBtnCommonDialogCancel.setText(params.cancelText);
            mBtnCommonDialogConfirm.setText(params.confirmText);
            // Each button's background depends on whether the other button is shown: with both
            // visible they get the paired selectors, and a lone button gets a single-button
            // background. For example, showConfirm=false gives the cancel button the single
            // background.
            mBtnCommonDialogCancel.setBackgroundResource(params.showConfirm ? R
                    .drawable.v2_line_button_bg_selector_1 : R.drawable.dinner_common_dialog_single_btn_confirm_bg);
            mBtnCommonDialogConfirm.setBackgroundResource(params.showCancel ? R
                    .drawable.v2_line_button_bg_selector_2 : R.drawable.dinner_common_dialog_single_btn_cancel_bg);
        }
    }

    /**
     * Centers the window and converts the builder sizes from dp to pixels, where 0 means
     * WRAP_CONTENT. With the builder defaults (width 500, height 0), the window is dp2px(500) wide
     * and wraps its content in height.
     */
    private void applyWindowLayout(DinnerCommonDialogBuilder params) {
        if (params == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        window.setLayout(
                params.width != 0 ? DensityUtil.dp2px(getActivity(), params.width) : ViewGroup.LayoutParams.WRAP_CONTENT,
                params.height != 0 ?
                        DensityUtil.dp2px(getActivity(), params.height) :
                        ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Cancel and confirm call their listener with the dialog and the position, then the
        // overridable hook; neither path dismisses the dialog here. The close icon dismisses with
        // state loss allowed, so it does not throw after state is saved, then calls
        // dialogOptions.onClose.
        switch (v.getId()) {
            case R.id.btn_common_dialog_cancel:
                if (cancelListener != null) {
                    cancelListener.onClick(getDialog(), position);
                }
                onCancelClicked(v);
                break;
            case R.id.btn_common_dialog_confirm:
                if (confirmListener != null) {
                    confirmListener.onClick(getDialog(), position);
                }
                onConfirmClicked(v);
                break;
            case R.id.iv_common_dialog_cancel:
                dismissAllowingStateLoss();
                if (dialogOptions != null) {
                    dialogOptions.onClose();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Subclass hooks that run after the cancel or confirm listener; empty in this class.
     */
    protected void onCancelClicked(View view) {

    }

    protected void onConfirmClicked(View view) {

    }

    /**
     * Returns this for chaining. build passes values that may be null, and onClick checks for null
     * before calling a listener.
     */
    public DinnerCommonDialogOld setCancelClickListener(CancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public DinnerCommonDialogOld setConfirmClickListener(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public DinnerCommonDialogOld setDialogCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public static DinnerCommonDialogBuilder builder() {
        return new DinnerCommonDialogBuilder();
    }

    /**
     * 0 selects the plain text content in onCreateView.
     */
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    public interface CancelClickListener {
        void onClick(Dialog dialog, int position);
    }

    public interface ConfirmClickListener {
        void onClick(Dialog dialog, int position);
    }

    /**
     * Mutable settings holder that only builder() can create, since the constructor is private.
     * The same instance becomes the dialog's params, so changes made after build but before the
     * view is created still show up.
     */
    public static final class DinnerCommonDialogBuilder {

        public String title;
        public String subtitle;
        public String content;
        public String cancelText;
        public String confirmText;
        /**
         * By default the close button, both buttons and the title are shown, and the subtitle is
         * hidden.
         */
        public boolean showCloseButton = true;
        private boolean showConfirm = true;
        private boolean showCancel = true;
        public boolean showTitle = true;
        public boolean showSubtitle = false;
        private BaseFragmentDialog.DialogOptions callback;
        private CancelClickListener cancelListener;
        private ConfirmClickListener confirmListener;
        private DialogCallback dismissCallback;

        /**
         * Sizes are in dp; 0 means wrap content, as applyWindowLayout handles it.
         */
        private int width = 500;
        private int height = 0;
        public boolean cancelable = true;

        private DinnerCommonDialogBuilder() {

        }

        /**
         * build and buildForPosition differ only in whether a position argument is set; each
         * copies this builder's callbacks onto the new dialog.
         */
        public DinnerCommonDialogOld build() {
            DinnerCommonDialogOld dialog = DinnerCommonDialogOld.newInstance(this);
            dialog.setDialogOptions(callback);
            dialog.setCancelClickListener(cancelListener);
            dialog.setConfirmClickListener(confirmListener);
            dialog.setDialogCallback(dismissCallback);
            return dialog;
        }

        public DinnerCommonDialogOld buildForPosition(int position) {
            DinnerCommonDialogOld dialog = DinnerCommonDialogOld.newInstance(position, this);
            dialog.setDialogOptions(callback);
            dialog.setCancelClickListener(cancelListener);
            dialog.setConfirmClickListener(confirmListener);
            dialog.setDialogCallback(dismissCallback);
            return dialog;
        }

        public DinnerCommonDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public DinnerCommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * String resources are resolved at once through the application instance, not when the
         * dialog is shown.
         */
        public DinnerCommonDialogBuilder setTitleRes(@StringRes int titleRes) {
            this.title = BaseApplication.getInstance().getString(titleRes);
            return this;
        }

        public DinnerCommonDialogBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public DinnerCommonDialogBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public DinnerCommonDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DinnerCommonDialogBuilder setContentRes(@StringRes int contentRes) {
            this.content = BaseApplication.getInstance().getString(contentRes);
            return this;
        }

        /**
         * Setting a subtitle also hides the title and its divider. Calling
         * setTitleVisible(View.VISIBLE) afterwards shows them again.
         */
        public DinnerCommonDialogBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            this.showSubtitle = true;
            this.showTitle = false;
            return this;
        }

        public DinnerCommonDialogBuilder setSubtitleRes(@StringRes int subtitleRes) {
            this.subtitle = BaseApplication.getInstance().getString(subtitleRes);
            this.showSubtitle = true;
            this.showTitle = false;
            return this;
        }

        /**
         * Only View.VISIBLE means shown; INVISIBLE and GONE both become GONE in applyParams.
         */
        public DinnerCommonDialogBuilder setTitleVisible(int visable) {
            this.showTitle = visable == View.VISIBLE;
            return this;
        }


        public DinnerCommonDialogBuilder setCloseButtonVisible(int visable) {
            this.showCloseButton = visable == View.VISIBLE;
            return this;
        }

        public DinnerCommonDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public DinnerCommonDialogBuilder setConfirmVisible(int visable) {
            this.showConfirm = visable == View.VISIBLE;
            return this;
        }

        public DinnerCommonDialogBuilder setCancelVisible(int visable) {
            this.showCancel = visable == View.VISIBLE;
            return this;
        }

        public DinnerCommonDialogBuilder setCancelTextRes(@StringRes int cancelTextRes) {
            this.cancelText = BaseApplication.getInstance().getString(cancelTextRes);
            return this;
        }

        public DinnerCommonDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public DinnerCommonDialogBuilder setConfirmTextRes(@StringRes int confirmTextRes) {
            this.confirmText = BaseApplication.getInstance().getString(confirmTextRes);
            return this;
        }

        /**
         * Becomes the dialog's DialogOptions, whose onClose runs when the close icon is tapped.
         */
        public DinnerCommonDialogBuilder setCallback(BaseFragmentDialog.DialogOptions callback) {
            this.callback = callback;
            return this;
        }

        public DinnerCommonDialogBuilder setCancelListener(CancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public DinnerCommonDialogBuilder setConfirmListener(ConfirmClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Handed to setDialogCallback by build and buildForPosition.
         */
        public DinnerCommonDialogBuilder setDismissCallback(DialogCallback dismissCallback) {
            this.dismissCallback = dismissCallback;
            return this;
        }
    }

}
