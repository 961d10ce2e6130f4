/*
 * Shows a success message with an optional title that the user cannot close, then closes itself 3
 * seconds after show and reports completion. Title and tips can be set before or after onCreate:
 * the setters store the strings and update the views if they exist. The timer task runs on the
 * Timer's own thread. For that reason, the callback is posted to the main looper rather than
 * called directly. Each call to show schedules its own timer.
 */
package com.sankuai.erp.widget.activate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.dialog.BaseDialog2;

import java.util.Timer;
import java.util.TimerTask;

public class ActivateSuccessDialog extends BaseDialog2 {

    private TextView tipsView;
    private TextView titleView;
    private String tips;
    private String title;
    /**
     * May be null; then the dialog simply closes without reporting.
     */
    private SuccessCallback callback;

    public ActivateSuccessDialog(Context context, SuccessCallback callback) {
        super(context);
        this.callback = callback;
        // Together with the empty onBackPressed below, this leaves the timer as the only thing
        // that closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_ele_dialog_activate_success);
        tipsView = (TextView)findViewById(R.id.activate_success_tips);
        // Empty or null strings keep the layout's default text.
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
        }
        titleView = (TextView)findViewById(R.id.activate_success_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs 3000 ms after show on a background Timer thread; a new Timer is created on every
        // call.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();
                if (callback != null) {
                    // Posting to the main looper makes onFinished run on the UI thread even though
                    // this task does not.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFinished();
                            }
                        }
                    });
                }
            }
        }, 3000L);
    }

    /**
     * Stores the tips for onCreate and updates the view at once if it is already inflated.
     */
    public void setTips(final String tips) {
        this.tips = tips;
        if (tipsView != null) {
            tipsView.setText(tips);
        }
    }

    /**
     * Like setTips, this works before or after the dialog is created.
     */
    public void setTitle(final String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    public interface SuccessCallback {
        void onFinished();
    }
}
