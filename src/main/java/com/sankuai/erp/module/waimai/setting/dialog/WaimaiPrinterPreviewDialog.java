/*
 * Shows a full-screen, dimmed preview of printer layouts whose pages sit in a ViewFlipper and are
 * paged with previous and next buttons. The layout id comes from newInstance and is kept both in a
 * field and in the arguments. initViews wires the buttons and builds one shared animation listener
 * and four slide animations. Each page turn installs the matching pair of animations, and when the
 * outgoing animation ends the listener logs the displayed child and moves the
 * PrinterPreviewIndicator to it.
 */
package com.sankuai.erp.module.waimai.setting.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.widget.PrinterPreviewIndicator;
import com.sankuai.erp.platform.ui.BaseDialogFragment;
import com.sankuai.erp.sdk.logger.SdkLog;

public class WaimaiPrinterPreviewDialog extends BaseDialogFragment {

    private static final String LOG_TAG = "WaimaiPrinterPreviewDialog";

    private static final String ARG_LAYOUT_ID = "layout_id";

    /**
     * newInstance sets this directly. Zero means it is not yet known, and getLayoutId then reads
     * it from the arguments.
     */
    @LayoutRes
    private int layoutId;

    private PrinterPreviewIndicator indicator;

    private ViewFlipper viewFlipper;

    /**
     * Both directions share this listener. It is attached to whichever out animation is in use, so
     * the indicator only updates once the old page has finished sliding out.
     */
    private Animation.AnimationListener animationListener;

    /**
     * For previous, the new page slides in from the left and the old one leaves to the right. For
     * next, the new page enters from the right and the old one leaves to the left.
     */
    private Animation prevInAnimation;
    private Animation nextInAnimation;
    private Animation nextOutAnimation;
    private Animation prevOutAnimation;

    public static WaimaiPrinterPreviewDialog newInstance(@LayoutRes int layoutId) {
        WaimaiPrinterPreviewDialog dialog = new WaimaiPrinterPreviewDialog();
        dialog.layoutId = layoutId;
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_ID, layoutId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        // An instance the system recreates starts with layoutId at 0, so the id is restored from
        // ARG_LAYOUT_ID. If there are no arguments, the method returns 0.
        if (layoutId == 0 && getArguments() != null) {
            layoutId = getArguments().getInt(ARG_LAYOUT_ID);
        }
        return layoutId;
    }

    @Override
    protected void initViews(View root) {
        indicator = root.findViewById(R.id.printer_preview_indicator);
        viewFlipper = root.findViewById(R.id.printer_preview_view_flipper);

        root.findViewById(R.id.printer_preview_pre).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewFlipper != null) {
                    // The animation fields are only assigned at the end of initViews, after this
                    // listener is set. A click can only arrive once the views are shown, so the
                    // fields are filled by then.
                    viewFlipper.setInAnimation(prevInAnimation);
                    viewFlipper.setOutAnimation(prevOutAnimation);
                    viewFlipper.getOutAnimation().setAnimationListener(animationListener);
                    // ViewFlipper wraps around at the ends. With three pages, previous from index
                    // 0 shows index 2, and next from index 2 shows index 0.
                    viewFlipper.showPrevious();
                }
            }
        });

        root.findViewById(R.id.printer_preview_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewFlipper != null) {
                    viewFlipper.setInAnimation(nextInAnimation);
                    viewFlipper.setOutAnimation(nextOutAnimation);
                    viewFlipper.getOutAnimation().setAnimationListener(animationListener);
                    viewFlipper.showNext();
                }
            }
        });

        root.findViewById(R.id.printer_preview_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SdkLog.info(LOG_TAG, "current : " + viewFlipper.getDisplayedChild());
                // The index is read from getDisplayedChild after the switch, so the indicator
                // follows wraparounds too; for example, next on the last of three pages moves it
                // from 2 to 0.
                indicator.setCurrentIndex(viewFlipper.getDisplayedChild());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        prevInAnimation = AnimationUtils.makeInAnimation(getContext(), true);
        nextInAnimation = AnimationUtils.makeInAnimation(getContext(), false);

        nextOutAnimation = AnimationUtils.makeOutAnimation(getContext(), false);
        prevOutAnimation = AnimationUtils.makeOutAnimation(getContext(), true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The full-screen flag hides the status bar and the window fills the screen. The
            // background #7F000000 is black with alpha 0x7F, which is 127 out of 255 or about half
            // opacity.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7F000000")));
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }
}
