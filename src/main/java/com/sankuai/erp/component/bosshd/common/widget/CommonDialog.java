/*
 * Builds a modal dialog from a Params object that the nested Builder fills in. In onCreate the
 * dialog reads those values and inflates one of several title or message layouts into view stubs.
 * It then adds optional bottom buttons, sizes the window, and wires the cancel and dismiss
 * listeners. Taps on the buttons, the close text and the close icon all go through onClick, which
 * calls the matching OnButtonClickListener and then usually dismisses. When a page name is set,
 * onStart and onStop log page start and end for statistics.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.widget.dialog.BaseDialog2;

public class CommonDialog extends BaseDialog2 implements View.OnClickListener {

    /**
     * 小尺寸
     */
    public final static int WIDTH_SMALL = DimenUtils.getDimen(R.dimen.xn400);

    /**
     * 中等尺寸
     */
    public final static int WIDTH_MEDIUM = DimenUtils.getDimen(R.dimen.xn600);

    /**
     * 大尺寸
     */
    public final static int WIDTH_LARGE = DimenUtils.getDimen(R.dimen.xn800);

    /**
     * Values for Params.bottomStyle, with STYLE_ADSORB as the default; setupButtons treats any
     * value other than STYLE_ADSORB as the float layout.
     */
    public static final int STYLE_ADSORB = 1;
    public static final int STYLE_FLOAT = 2;

    private final Params params;

    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;
    private TextView messageView;
    private ImageView closeImage;
    private TextView closeTextView;
    private FrameLayout customBottomLayout;
    private ViewStub titleStub;
    private ViewStub contentStub;
    private ViewStub bottomStub;
    /**
     * Defaults to true. When false, left, right and close-text taps only call their listeners and
     * leave the dialog open, while the close icon still dismisses.
     */
    private boolean dismissOnButtonClick = true;

    /**
     * Keeps a reference to the builder's Params rather than a copy, so values are read when
     * onCreate, onStart and onClick run, not when the dialog is built.
     */
    protected CommonDialog(Params params) {
        super(params.context);
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The three stubs are looked up right after the content view is set because every setup
        // method below inflates into them.
        setContentView(R.layout.bosshd_dialog_base_normal_layout);

        titleStub = findViewById(R.id.title_and_message_stub);
        contentStub = findViewById(R.id.custom_content_stub);
        bottomStub = findViewById(R.id.bottom_btn_stub);
        // A non-empty message wins and uses setupMessage, which ignores any content view.
        // Otherwise, a content view or a non-empty title gets the title-and-close bar, and with
        // none of the three no header is inflated. Example: title "Tip", empty message and no
        // content view goes to setupTitleAndClose.
        if (!TextUtils.isEmpty(params.message)) {
            setupMessage();
        } else if (
                params.contentView != null ||
                        ((TextUtils.isEmpty(params.message) && !TextUtils.isEmpty(params.title)))
                ) {
            setupTitleAndClose();
        }
        // Buttons are set up on every branch, including a dialog with no header at all.
        setupButtons();

        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = params.width;
        if (params.specialFlags){
            // This is a plain assignment, so it replaces every flag the window already had with
            // these two instead of adding them.
            attr.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        window.setAttributes(attr);

        // Both default to false in Params, so unless the builder changes them the dialog ignores
        // back presses and taps outside it.
        setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        setCancelable(params.cancelable);

        addOnDismissListener(params.onDismissListener);
        setOnCancelListener(params.onCancelListener);
    }

    /**
     * Called only when there is no message. It inflates the title bar with a close control and,
     * when one is set, the custom content below it.
     */
    private void setupTitleAndClose() {
        titleStub.setLayoutResource(R.layout.bosshd_dialog_title_and_close);
        final View titleLayoutView = titleStub.inflate();
        ViewGroup.LayoutParams layoutParams = titleLayoutView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams
                .MATCH_PARENT;
        // Header height is forced to the yn83 dimension, whatever height the inflated layout
        // declares.
        layoutParams.height = DimenUtils.getDimen(R.dimen.yn83);
        titleLayoutView.setLayoutParams(layoutParams);
        titleView = titleLayoutView.findViewById(R.id.title);
        closeImage = titleLayoutView.findViewById(R.id.close_img);
        closeTextView = titleLayoutView.findViewById(R.id.tv_close);
       int expandSize =  DimenUtils.getDimen(R.dimen.xn20);
        // Grows the close icon's touch target by xn20 on every side so the small icon is easier to
        // hit.
        ViewUtils2.expandTouchArea(closeImage, expandSize, expandSize, expandSize, expandSize);
        closeImage.setOnClickListener(this);
        titleView.setText(params.title);
        // A non-empty close text swaps the icon for the text view: the icon is hidden, and the
        // text gets the click handler and the same enlarged touch area. Its tap reaches
        // closeListener in onClick.
        if (!StringUtils2.isEmpty(params.closeText)){
            closeTextView.setText(params.closeText);
            closeImage.setVisibility(View.GONE);
            closeTextView.setOnClickListener(this);
            ViewUtils2.expandTouchArea(closeTextView, expandSize, expandSize, expandSize, expandSize);
        }
        if (params.contentView != null) {
            // The content stub's inflated root is cast to ViewGroup and receives the content view
            // at full width and wrapped height.
            ViewGroup group = (ViewGroup) contentStub.inflate();
            group.addView(params.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows the message, with a title above it when a non-empty title is set; no content view is
     * added on this path.
     */
    private void setupMessage() {

        ViewGroup group;
        if (!TextUtils.isEmpty(params.title)) {
            titleStub.setLayoutResource(R.layout.bosshd_dialog_title_and_message);
            group = (ViewGroup) titleStub.inflate();
            messageView = group.findViewById(R.id.message);
            // The title is looked up across the whole dialog, which finds the one inside the
            // title-and-message layout just inflated.
            titleView = findViewById(R.id.title);
            titleView.setText(params.title);
        } else {
            titleStub.setLayoutResource(R.layout.bosshd_dialog_single_message);
            // Giving the inflated root the id message makes findViewById on that root return the
            // root itself, so the single-message layout's root serves as messageView.
            titleStub.setInflatedId(R.id.message);
            messageView = titleStub.inflate().findViewById(R.id.message);
        }
        messageView.setText(params.message);
    }

    private void setupButtons() {
        // With both texts empty the bottom stub is never inflated, and leftButton and rightButton
        // stay null.
        if (TextUtils.isEmpty(params.leftText) && TextUtils.isEmpty(params.rightText)) {
            return;
        }
        // Example: bottomStyle 2 inflates the float layout at height yn100, while the default 1
        // inflates the adsorb layout at yn60.
        if (params.bottomStyle == STYLE_ADSORB) {
            bottomStub.setLayoutResource(R.layout.bosshd_dialog_adsorb_bottom_button);
        } else {
            bottomStub.setLayoutResource(R.layout.bosshd_dialog_float_bottom_button);
        }
        final ViewGroup groupView = (ViewGroup) bottomStub.inflate();
        ViewGroup.LayoutParams layoutParams = groupView.getLayoutParams();
        layoutParams.height = params.bottomStyle == STYLE_ADSORB ? DimenUtils.getDimen(R.dimen.yn60) : DimenUtils.getDimen(R.dimen.yn100);

        groupView.setLayoutParams(layoutParams);

        leftButton = groupView.findViewById(R.id.left_btn);
        rightButton = groupView.findViewById(R.id.right_btn);

        // The custom bottom view is added only when bottomStyle equals STYLE_FLOAT exactly,
        // although any non-adsorb value inflates the float layout.
        if (params.bottomStyle == STYLE_FLOAT) {
            customBottomLayout = groupView.findViewById(R.id.custom_bottom_action_layout);
            if (params.bottomView != null) {
                customBottomLayout.addView(params.bottomView);
            }
        }

        // Each button is shown only when its text is non-empty, so in a one-button dialog the
        // other button is set to GONE and gets no click handler.
        if (!TextUtils.isEmpty(params.leftText)) {
            leftButton.setOnClickListener(this);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(params.leftText);
        } else {
            leftButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(params.rightText)) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(this);
            rightButton.setText(params.rightText);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start is logged only for a non-empty page name, and onStop uses the same guard so every
        // logged start has a matching end.
        if (!TextUtils.isEmpty(params.pageName)) {
            StatisticsUtils.logPageStart(getPageName(), params.pageName);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(params.pageName)) {
            StatisticsUtils.logPageEnd(getPageName(), params.pageName);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Key derived from this dialog instance by the statistics library; onStart and onStop both use
     * it, so start and end entries match.
     */
    public String getPageName() {
        return com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(this);
    }

    /**
     * Dispatches by view id. The close icon has no listener branch and only reaches the dismiss
     * step below.
     */
    @Override
    public void onClick(final View v) {
        int viewId = v.getId();
        if (viewId == R.id.left_btn) {
            if (params.leftListener != null) {
                params.leftListener.onButtonClick(this, v);
            }
        } else if (viewId == R.id.right_btn) {
            if (params.rightListener != null) {
                params.rightListener.onButtonClick(this, v);
            }
        } else if (viewId == R.id.tv_close) {
            if (params.closeListener != null) {
                params.closeListener.onButtonClick(this, v);
            }
        }
        // The listener has already run, so it could still use the dialog. The close icon always
        // dismisses, even when dismissOnButtonClick is false.
        if (dismissOnButtonClick || viewId == R.id.close_img) {
            dismiss();
        }

    }

    public void setDismissOnButtonClick(boolean dismissOnButtonClick) {
        this.dismissOnButtonClick = dismissOnButtonClick;
    }

    /**
     * Fluent builder that writes into a single Params object, with every setter returning this.
     * The resource-id overloads resolve their strings through params.context, so the context given
     * to the constructor must not be null.
     */
    public static class Builder {

        public static Builder create(Context context) {
            return new Builder(context);
        }

        /**
         * The params field initializer runs before this constructor body even though it is
         * declared below it, so params is already set here.
         */
        public Builder(Context context) {
            params.context = context;
        }

        private Params params = new Params();

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            return setTitle(params.context.getString(resId));
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int resId) {
            return setMessage(params.context.getString(resId));
        }

        public Builder setLeftText(CharSequence text) {
            params.leftText = text;
            return this;
        }

        public Builder setSpecialFlags(boolean specialFlags){
            params.specialFlags = specialFlags;
            return this;
        }

        public Builder setLeftText(@StringRes int resId) {
            return setLeftText(params.context.getString(resId));
        }

        public Builder setRightText(CharSequence text) {
            params.rightText = text;
            return this;
        }

        public Builder setRightText(@StringRes int resId) {
            return setRightText(params.context.getString(resId));
        }

        /**
         * Sets the text through setLeftText and stores the listener. A listener with empty text is
         * never wired, because the button is then hidden.
         */
        public Builder setLeftButton(CharSequence text, OnButtonClickListener l) {
            setLeftText(text);
            params.leftListener = l;
            return this;
        }

        public Builder setRightButton(CharSequence text, OnButtonClickListener l) {
            setRightText(text);
            params.rightListener = l;
            return this;
        }

        public Builder setLeftButton(@StringRes int resId, OnButtonClickListener l) {
            return setLeftButton(params.context.getString(resId), l);
        }

        public Builder setRightButton(@StringRes int resId, OnButtonClickListener l) {
            return setRightButton(params.context.getString(resId), l);
        }

        public Builder setContentView(View contentView) {
            params.contentView = contentView;
            return this;
        }

        public Builder setContentView(@LayoutRes int layoutResId) {
            // Inflated with no parent, so the layout's root loses its XML layout params.
            // setupTitleAndClose later adds it with full width and wrapped height.
            return setContentView(LayoutInflater.from(params.context).inflate(layoutResId, null));
        }

        /**
         * 设置宽度，可以使用 {@link CommonDialog#WIDTH_SMALL}、{@link CommonDialog#WIDTH_MEDIUM} 和{@link CommonDialog#WIDTH_LARGE}
         */
        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        /**
         * Expects STYLE_ADSORB or STYLE_FLOAT.
         */
        public Builder setBottomStyle(int bottomStyle) {
            params.bottomStyle = bottomStyle;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            params.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            params.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            params.onCancelListener = onCancelListener;
            return this;
        }

        /**
         * Used only when the title-and-close bar is shown, that is when the message is empty.
         */
        public Builder setCloseText(String text){
            params.closeText = text;
            return this;
        }

        public Builder setCloseText(@StringRes int resText) {
            return setCloseText(params.context.getString(resText));
        }

        /**
         * Called for taps on the close text only, never for the close icon.
         */
        public Builder setOnCloseListener(OnButtonClickListener onButtonClickListener){
            params.closeListener = onButtonClickListener;
            return this;
        }

        public Builder setCustomBottomView(View bottomView) {
            params.bottomView = bottomView;
            return this;
        }

        /**
         * A non-empty name turns on the page start and end logging in onStart and onStop.
         */
        public Builder setPageName(String pageName) {
            params.pageName = pageName;
            return this;
        }

        /**
         * Builds and shows in one step, returning the shown dialog so the caller can dismiss it or
         * change dismissOnButtonClick.
         */
        public CommonDialog show() {
            CommonDialog dialog = build();
            dialog.show();
            return dialog;
        }

        /**
         * Every dialog built here shares this builder's Params. Setters called later still reach
         * earlier dialogs, for example through the listeners read in onClick.
         */
        public CommonDialog build() {
            return new CommonDialog(params);
        }

    }

    /**
     * Holds the builder's values with defaults: small width, adsorb buttons, not cancelable, and
     * not cancelled on an outside touch.
     */
    private static class Params {
        public Context context;
        public CharSequence title;
        public CharSequence message;
        public CharSequence leftText;
        public CharSequence rightText;
        public View bottomView;
        public int width = WIDTH_SMALL;
        public int bottomStyle = STYLE_ADSORB;
        public String pageName;
        public boolean canceledOnTouchOutside;
        public boolean cancelable = false;
        public boolean specialFlags;
        public View contentView;
        public OnButtonClickListener leftListener;
        public OnButtonClickListener rightListener;
        public OnButtonClickListener closeListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnCancelListener onCancelListener;
        public CharSequence closeText;

    }

    /**
     * Receives the dialog and the tapped view, and runs before any automatic dismiss.
     */
    public interface OnButtonClickListener {
        void onButtonClick(CommonDialog dialog, View v);
    }

}
