/*
 * Runs a looping scan animation that slides a bitmap horizontally across the screen width. The
 * constructor reads the diagnosis_large attribute, defaulting to true, to choose the large or
 * normal image, and setup adds it as an ImageView and posts scanRunnable after a short delay. Each
 * run starts a four-second TranslateAnimation and re-posts itself after the same duration, so
 * passes repeat back to back until stopScan clears the handler queue and drops the handler.
 */
package com.sankuai.erp.diagnosis.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.erp.diagnosis.R;

public class ScanStatusLayout extends LinearLayout {
    private Handler handler;

    private ImageView scanImage;

    /**
     * Bitmap width in pixels; together with screenWidth it sets where each pass starts and ends.
     */
    private int imageWidth;
    private int screenWidth;

    private final static int START_DELAY = 10;
    private final static int ANIMATION_DURATION = 4000;

    private boolean large;

    public ScanStatusLayout(Context context) {
        this(context, null);
    }

    public ScanStatusLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanStatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.diagnosis_ScanStatusLayout);
        large = a.getBoolean(R.styleable.diagnosis_ScanStatusLayout_diagnosis_large, true);
        a.recycle();
        setup(context);
    }


    private void setup(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager setup returns here, so no image is added and no animation is
        // scheduled.
        if (wm == null) {
            return;
        }

        // Width of the default display in pixels, used as the horizontal travel distance.
        screenWidth = wm.getDefaultDisplay().getWidth();
        handler = new Handler();

        scanImage = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        scanImage.setLayoutParams(layoutParams);

        Bitmap image;
        if (large) {
            image = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.diagnosis_img_scan_for_large)).getBitmap();
        } else {
            image = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.diagnosis_img_scan)).getBitmap();
        }

        imageWidth = image.getWidth();
        scanImage.setImageBitmap(image);
        addView(scanImage);
        handler.postDelayed(scanRunnable, START_DELAY);

    }

    /**
     * 循环运动线程
     */
    private Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            // A pass starts one image width to the left, off the left edge, and ends at
            // screenWidth minus two thirds of the image width; imageWidth 300 and screenWidth 1920
            // give -300 to 1720. Integer division truncates, so imageWidth 100 ends at screenWidth
            // - 66.
            TranslateAnimation transAnim = new TranslateAnimation(-imageWidth, screenWidth + (-imageWidth * 2) / 3, 0, 0);
            transAnim.setDuration(ANIMATION_DURATION);
            scanImage.setAnimation(transAnim);
            scanImage.startAnimation(transAnim);
            // Once stopScan has set handler to null, a run already in progress does not schedule
            // another pass.
            if (handler != null) {
                handler.postDelayed(scanRunnable, ANIMATION_DURATION);
            }
        }
    };

    public void stopScan() {
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
