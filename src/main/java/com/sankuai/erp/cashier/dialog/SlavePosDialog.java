/*
 * Shows a main message and an optional sub message in the common dialog frame, with confirm and
 * cancel buttons configured through the builder returned by getParams. The text setters store
 * values in fields, and readArguments copies them into the two text views. The button setters
 * write straight into the builder instead. type is stored for callers to read back and plays no
 * part in what is displayed here.
 */
package com.sankuai.erp.cashier.dialog;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.BaseApplication;

public class SlavePosDialog extends DinnerCommonDialogOld {
    /**
     * These values are only stored in type; this class never branches on them.
     */
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    @BindView(R.id.tv_main_msg)
    TextView mTvMainMsg;

    @BindView(R.id.tv_sub_msg)
    TextView mTvSubMsg;

    private String title;
    private String subMessage;
    /**
     * Becomes true only through setSubMessage, so the sub message view stays hidden unless that is
     * called.
     */
    private boolean subMsgVisible = false;

    private int type = MODE_1;

    public static SlavePosDialog newInstance() {
        SlavePosDialog dialog = new SlavePosDialog();
        dialog.setParams(defaultOptions());
        return dialog;
    }

    public static SlavePosDialog createWithType(int type) {
        SlavePosDialog dialog = new SlavePosDialog();
        dialog.setParams(defaultOptions());
        dialog.setType(type);
        return dialog;
    }

    private static DinnerCommonDialogBuilder defaultOptions() {
        // Hides the title and takes the confirm and cancel texts from string resources.
        return builder().setTitleVisible(View.GONE)
                .setConfirmTextRes(R.string.order_confirm)
                .setCancelTextRes(R.string.order_i_know);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.slave_dialog_content;
    }

    @Override
    protected void readArguments(View view) {
        super.readArguments(view);
        mTvMainMsg.setText(title);
        mTvSubMsg.setVisibility(subMsgVisible ? View.VISIBLE : View.GONE);
        mTvSubMsg.setText(subMessage);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SlavePosDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SlavePosDialog setTitleRes(@StringRes int title) {
        // The string is resolved right away through the application instance, not when the dialog
        // is shown.
        this.title = BaseApplication.getInstance().getString(title);
        return this;
    }

    public SlavePosDialog setSubMessage(String subMessage) {
        this.subMessage = subMessage;
        this.subMsgVisible = true;
        return this;
    }

    public SlavePosDialog configureButton(boolean showFirst, CancelClickListener listener) {
        return configureButton(showFirst, null, listener);
    }

    public SlavePosDialog configureButton(boolean showFirst, String firstText, CancelClickListener listener) {
        // Writes to the builder from getParams, like the other button setters.
        DinnerCommonDialogBuilder builder = getParams();
        // A null firstText keeps the current cancel text, which by default comes from
        // order_i_know.
        if (firstText != null) {
            builder.setCancelText(firstText);
        }
        // showFirst true hides the confirm button and leaves only cancel; false shows it.
        builder.setConfirmVisible(showFirst ? View.GONE : View.VISIBLE);
        // The listener is attached to the cancel button.
        setCancelClickListener(listener);
        return this;
    }


    public SlavePosDialog setConfirmText(String confirmText) {
        getParams().setConfirmText(confirmText);
        return this;
    }

    public SlavePosDialog setCancelText(String cancelText) {
        getParams().setCancelText(cancelText);
        return this;
    }

    public SlavePosDialog setConfirmVisible(boolean confirmVisible) {
        getParams().setConfirmVisible(confirmVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SlavePosDialog setCancelVisible(boolean cancelVisible) {
        getParams().setCancelVisible(cancelVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public void setDialogCancelable(boolean cancelable) {
        getParams().setCancelable(cancelable);
    }

}
