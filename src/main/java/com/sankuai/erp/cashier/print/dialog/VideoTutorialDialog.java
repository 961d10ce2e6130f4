/*
 * Shows a centred, fixed-size dialog that can only be closed through its close area. onCreate
 * turns off back and outside-tap cancelling and removes the title bar. Any click delivered to
 * onClick dismisses the dialog. The window is sized in onActivityCreated, once the dialog and its
 * window exist.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;

public class VideoTutorialDialog extends BaseFragmentDialog implements View.OnClickListener {

    public static VideoTutorialDialog newInstance() {
        VideoTutorialDialog videoTutorialDialog = new VideoTutorialDialog();
        return videoTutorialDialog;
    }

    public static final String TAG = "VideoTutorialDialog";

    @Override
    protected int getLayoutId() {
        return R.layout.print_video_tutorial_dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getWindow returns null when there is no activity or dialog, and sizing is skipped in
        // that case.
        Window window = getWindow();

        if (null != window) {
            window.setGravity(Gravity.CENTER);
            // getDimensionPixelOffset truncates each dimension to whole pixels for the window
            // size.
            window.setLayout(getResources().getDimensionPixelOffset(R.dimen.xn400),
                    getResources().getDimensionPixelOffset(R.dimen.yn457));
        }
    }

    @Override
    protected void initViews(View view) {
        LinearLayout linCloseLayoutHelp = view.findViewById(R.id.ll_helpcenter_onlineserver_layout_close);
        // The dialog itself is the click listener, so a tap on the close area reaches onClick.
        linCloseLayoutHelp.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Theme 0 keeps the default dialog theme while STYLE_NO_TITLE removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Returns null when there is no activity or no dialog yet, so callers must check the result.
     */
    public Window getWindow() {
        if (null == getActivity() || null == getDialog()) {
            return null;
        }
        return getDialog().getWindow();
    }

}
