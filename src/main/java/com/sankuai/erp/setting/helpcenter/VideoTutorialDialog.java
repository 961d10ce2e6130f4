/*
 * Shows a video tutorial prompt as a centered, fixed-size dialog without a title bar. It is not
 * cancelable, so back presses and outside taps leave it open, and only its close layout dismisses
 * it.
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

/**
 * 视频教程提示弹窗
 *
 */
public class VideoTutorialDialog extends BaseFragmentDialog implements View.OnClickListener {
    public static final String TAG = "VideoTutorialDialog";
    public static VideoTutorialDialog newInstance() {

        return new VideoTutorialDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_tutorial_dialog;
    }

    @Override
    public void onActivityCreated(Bundle arguments) {
        super.onActivityCreated(arguments);

        // The window is sized in onActivityCreated, once the dialog exists. getDialogWindow
        // returns null when the activity or dialog is missing, and sizing is then skipped.
        Window window = getDialogWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(getResources().getDimensionPixelOffset(R.dimen.xn400),
                    getResources().getDimensionPixelOffset(R.dimen.yn457));
        }
    }

    @Override
    protected void initViews(View rootView) {
        LinearLayout closeImageView = rootView.findViewById(R.id.ll_helpcenter_onlineserver_layout_close);
        closeImageView.setOnClickListener(this);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls run in onCreate, before the dialog is built, so the no-title style takes
        // effect.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
    }



    @Override
    public void onClick(View view) {
        // This dialog registers itself as a click listener only on the close layout, so every
        // click that reaches here closes the dialog.
        dismiss();
    }

    @Nullable
    public Window getDialogWindow() {
        Window window = null;
        if (getActivity() != null && getDialog() != null) {
            window = getDialog().getWindow();
        }
        return window;
    }
}
