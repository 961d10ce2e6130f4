/*
 * Shows an error message with a retry action and, on non-master devices, a link for connecting to
 * the master POS. Callers chain setMessage, setGotoIpEnabled and the two listener setters on the
 * instance from newInstance. readArguments copies those fields into the views, so they must be set
 * before it runs. Clicks go to the listeners with this dialog as the argument, and a missing
 * listener makes the click do nothing.
 */
package com.sankuai.erp.cashier.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.component.posruntime.PosPreferences;

/**
 *  重试公共弹窗
 *
 **/
public class RetryDialog extends DinnerCommonDialogOld {

    @BindView(R.id.tv_error_msg)
    TextView mTvErrorMsg;

    @BindView(R.id.view_line_goto_ip_page)
    View mViewLineGotoIpPage;

    @BindView(R.id.tv_goto_ip_page)
    TextView mTvGotoIpPage;

    @BindView(R.id.check_master_pos_hint)
    TextView mCheckMasterPosHint;

    private OnRetryListener retryListener;

    private OnGotoIpListener gotoIpListener;

    /**
     * Defaults to true, so the link appears on non-master devices unless it is turned off.
     */
    private boolean gotoIpEnabled = true;

    private String message;

    public static RetryDialog newInstance() {
        RetryDialog dialog = new RetryDialog();
        dialog.setParams(defaultOptions());
        return dialog;
    }

    private static DinnerCommonDialogBuilder defaultOptions() {
        // Sets the width to 500 and hides the title, cancel and confirm buttons; retry comes from
        // the content layout's own tv_retry view.
        return builder().setWidth(500)
                .setTitleVisible(View.GONE)
                .setCancelVisible(View.GONE)
                .setConfirmVisible(View.GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.slave_retry_dialog;
    }

    @Override
    protected void readArguments(View view) {
        super.readArguments(view);
        // The master-POS hint appears only when this device is not the master.
        mCheckMasterPosHint.setVisibility(PosPreferences.isMasterPos(getContext()) ? View.GONE : View.VISIBLE);
        // The link and its divider line show only when the link is enabled and this device is not
        // the master. For example, gotoIpEnabled true on a master device still hides both.
        boolean visible = gotoIpEnabled && !PosPreferences.isMasterPos(PosApplication.getInstance());
        mTvGotoIpPage.setVisibility(visible ? View.VISIBLE : View.GONE);
        mViewLineGotoIpPage.setVisibility(visible ? View.VISIBLE : View.GONE);
        // On a master device the click listener is set to null.
        mTvGotoIpPage.setOnClickListener(PosPreferences.isMasterPos(PosApplication.getInstance()) ? null : new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gotoIpListener != null) {
                    gotoIpListener.onGotoIpClick(RetryDialog.this);
                }
            }
        });
        mTvErrorMsg.setText(message);
    }

    public RetryDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public RetryDialog setGotoIpEnabled(boolean gotoIpEnabled) {
        this.gotoIpEnabled = gotoIpEnabled;
        return this;
    }

    public RetryDialog setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
        return this;
    }


    public RetryDialog setGotoIpListener(OnGotoIpListener gotoIpListener) {
        this.gotoIpListener = gotoIpListener;
        return this;
    }

    /**
     * Wired to the tv_retry view by the view binding class.
     */
    @OnClick(R.id.tv_retry)
    public void onRetry() {
        if (retryListener != null) {
            retryListener.onRetryClick(this);
        }
    }

    public interface OnRetryListener {

        /**
         * 重试时调用
         *
         * @param dialog 对话框
         */
        void onRetryClick(DialogFragment dialog);
    }


    public interface OnGotoIpListener {

        /**
         * 点击连接主pos时调用
         *
         * @param dialog 点击的dialog
         */
        void onGotoIpClick(DialogFragment dialog);
    }

}
