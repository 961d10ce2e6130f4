/*
 * Image view that darkens while pressed. A private touch listener applies a colour filter on down
 * and clears it on up or cancel.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ClickImageView extends ImageView {

    public ClickImageView(Context context) {
        this(context, null);
    }

    public ClickImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupTouch();
    }

    private void setupTouch() {
        setOnTouchListener(touchListener);
    }

    /**
     * The field initializer runs before the constructor body, so this listener already exists when
     * setupTouch installs it. Any later setOnTouchListener call replaces it.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    applyGrayFilter();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setColorFilter(null);
                    break;
                case MotionEvent.ACTION_UP:
                    setColorFilter(null);
            }

            // Returning false leaves the event unconsumed, so normal press and click handling
            // still runs.
            return false;
        }
    };


    private void applyGrayFilter(){
        ColorMatrix cMatrix = new ColorMatrix();
        // Subtracts 50 from each of red, green and blue and leaves alpha unchanged. A channel at
        // 200 becomes 150, and anything below 50 clamps to 0.
        cMatrix.set(new float[]{1, 0, 0, 0, -50, 0, 1, 0, 0, -50, 0, 0, 1, 0, -50, 0, 0, 0, 1, 0});
        //应用上面的变换
        setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }
}
