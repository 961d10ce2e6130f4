/*
 * Full-screen dialog without a title bar that hosts a PrintGuidanceView. Tapping the view's start
 * control notifies the optional OnStartListener and then dismisses the dialog. The listener is
 * read only at click time, so it may be set before or after show.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.sankuai.erp.cashier.print.widget.PrintGuidanceView;

/**
 * 打印机新手指导弹窗
 */
public class PrintGuidanceDialog extends ManagedDialog {
    private PrintGuidanceView guidanceView;
    private OnStartListener listener;

    public PrintGuidanceDialog(
        Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView below, because Android requires
        // window features to be requested before any content is added.
        Window window = getWindow();

        // 无标题栏、全屏
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 指导页面
        guidanceView = new PrintGuidanceView(getContext());
        guidanceView.setOnClickStartListener(new PrintGuidanceView.StartClickListener() {
            @Override
            public void onStartClick(PrintGuidanceView view) {
                // A null listener means the tap only closes the dialog.
                if (listener != null) {
                    listener.onStart();
                }
                dismiss();
            }
        });
        // After the content is set, the window is stretched to MATCH_PARENT in both directions so
        // the guide covers the whole screen.
        setContentView(guidanceView);

        // 全屏显示
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void setListener(OnStartListener listener) {
        this.listener = listener;
    }

    public interface OnStartListener {
        void onStart();
    }
}
