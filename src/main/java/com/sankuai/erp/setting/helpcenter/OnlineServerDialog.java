/*
 * Shows the online service help as a centered dialog with no title that back and outside touches
 * cannot cancel. Its window size comes from two dimension resources and is applied once the dialog
 * window exists. Within this class, tapping the close layout is what dismisses it.
 */
package com.sankuai.erp.setting.helpcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.sankuai.erp.platform.ui.BaseFragmentDialog;
import com.sankuai.erp.setting.R;

public class OnlineServerDialog extends BaseFragmentDialog implements View.OnClickListener {

    public static final String TAG = "OnlineServerDialog";

    public static OnlineServerDialog newInstance() {
        return new OnlineServerDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.online_server_dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The window is sized here, after the dialog has been created; if getDialogWindow returns
        // null, sizing is skipped and the window keeps its default layout.
        super.onActivityCreated(savedInstanceState);
        Window window = getDialogWindow();
        if (window != null) {
            // 设置对话框居中
            window.setGravity(Gravity.CENTER);
            // 设置对话框的宽高
            window.setLayout(getResources().getDimensionPixelOffset(R.dimen.xn400),
                    getResources().getDimensionPixelOffset(R.dimen.yn457));
        }
    }

    @Override
    protected void initView(View view) {
        // The whole close layout is the click target and routes to onClick, which dismisses the
        // dialog.
        LinearLayout submitView = view.findViewById(R.id.ll_helpcenter_onlineserver_layout_close);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because of this, back presses and outside touches do not close the dialog.
        setCancelable(false);
        // 无标题样式
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Returns null when the fragment is not attached to an activity or has no dialog, so callers
     * must check for null.
     */
    public Window getDialogWindow() {
        return (getActivity() != null && getDialog() != null) ? getDialog().getWindow() : null;
    }
}
