/*
 * A retry prompt shown when binding fails, with an error message, a retry action and a link to
 * another page for entering an IP. Setters return the dialog for chaining and must be called
 * before the view is built, because initView reads the message and the showGotoIp flag. Whether
 * the device is a master POS decides the extra UI: on a master device the hint, the link and its
 * divider are hidden and the link gets no click handler. The two actions go to optional listeners,
 * which receive the dialog.
 */
package com.sankuai.erp.bind.widget;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;
import com.sankuai.erp.widget.util.DialogUtils;

public class RetryDialog extends BaseFragmentDialog {

    TextView retryView;
    TextView gotoIpView;
    TextView errorMsgView;
    View gotoIpLine;
    TextView masterPosHintView;
    private String message;
    /**
     * True by default; false hides the link on any device.
     */
    private boolean showGotoIp = true;

    public static RetryDialog newInstance() {
        RetryDialog f = new RetryDialog();
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_slave_retry_dialog;
    }

    @Override
    protected void initView(View rootView) {
        retryView = rootView.findViewById(R.id.tv_retry);
        errorMsgView = rootView.findViewById(R.id.tv_error_msg);
        gotoIpLine = rootView.findViewById(R.id.view_line_goto_ip_page);
        gotoIpView = rootView.findViewById(R.id.tv_goto_ip_page);
        masterPosHintView = rootView.findViewById(R.id.check_master_pos_hint);
        // The hint shows only on devices that are not the master POS.
        masterPosHintView.setVisibility(
            PosPreferences.isMasterPos(BindSdk.getInstance().getApplication()) ? View.GONE : View.VISIBLE);
        // The link needs both the flag and a non-master device; the divider below uses the same
        // test so they always show or hide together.
        gotoIpView.setVisibility(showGotoIp && !PosPreferences.isMasterPos(BindSdk.getInstance().getApplication()) ?
            View.VISIBLE :
            View.GONE);
        gotoIpLine.setVisibility(showGotoIp && !PosPreferences.isMasterPos(BindSdk.getInstance().getApplication()) ?
            View.VISIBLE :
            View.GONE);
        // On a master device the link gets no click handler, matching the hidden view.
        gotoIpView.setOnClickListener(PosPreferences.isMasterPos(BindSdk.getInstance().getApplication()) ? null :
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, tapping the link does nothing.
                    if (gotoIpListener != null) {
                        gotoIpListener.onGotoIpClick(RetryDialog.this);
                    }
                }
            });
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performRetry();
            }
        });
        // A null message leaves the error text empty.
        errorMsgView.setText(message);
        DialogUtils.centerDialogFragment(this);
    }

    public RetryDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public RetryDialog setShowGotoIp(boolean gotoIp) {
        showGotoIp = gotoIp;
        return this;
    }

    public interface RetryListener {

        void onRetry(DialogFragment dialog);
    }

    private RetryListener retryListener;

    public RetryDialog setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
        return this;
    }

    private GotoIpListener gotoIpListener;

    public RetryDialog setGotoIpListener(GotoIpListener gotoIpListener) {
        this.gotoIpListener = gotoIpListener;
        return this;
    }

    /**
     * Public, so code can start a retry the same way a tap does; it does nothing without a
     * listener.
     */
    public void performRetry() {
        if (retryListener != null) {
            retryListener.onRetry(this);
        }
    }

    public interface GotoIpListener {

        void onGotoIpClick(DialogFragment dialog);
    }
}
