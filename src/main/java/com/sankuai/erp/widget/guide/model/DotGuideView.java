/*
 * Draws two concentric circles centered in the view and animates them in an endless pulse.
 * Geometry and ripples are set up lazily from onDraw once the view has a size, which also builds
 * and starts the animator set; each animator then updates the shared ripple list and requests a
 * redraw. The set restarts itself when it ends unless it was cancelled; detaching cancels it and
 * reattaching starts it again.
 */
package com.sankuai.erp.widget.guide.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws two concentric ripples that pulse in a repeating animation.
 */
public class DotGuideView extends View {

    private int centerX;

    private int centerY;

    private int innerRadius;

    /**
     * Zero until the first draw sets it from the view size.
     */
    private int radius;

    private static final int DEFAULT_DURATION = 1000;

    private static final String TAG = "DotGuideView";

    /**
     * Shared by both ripples; its color comes from setMainColor, while its alpha is overwritten
     * for each ripple on every draw.
     */
    private Paint paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);

    private List<Ripple> ripples = new ArrayList<>();

    /**
     * Null until the first draw, so attaching before that starts nothing.
     */
    private AnimatorSet animatorSet;

    public DotGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DotGuideView(Context context) {
        this(context, null);
    }

    public DotGuideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a set that detaching cancelled; isStarted prevents starting it twice.
        if (null != animatorSet && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
    }

    private void cancelAnimator() {
        if (null != animatorSet) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Running setup here means it waits for the first draw with real dimensions.
        updateRipples();
        canvas.drawColor(Color.TRANSPARENT);

        //draw ripples
        for (Ripple ripple : ripples) {
            paint.setAlpha(ripple.getAlpha());
            canvas.drawCircle(centerX, centerY, ripple.getRadius(), paint);
        }
    }

    private void updateRipples() {
        // Rebuilds on the first draw or when the size changes. For a 100 by 80 view the radius is
        // 40 and the center is 50,40.
        if (radius == 0 || radius != Math.min(getWidth() / 2, getHeight() / 2)) {
            radius = Math.min(getWidth() / 2, getHeight() / 2);
            innerRadius = (int)(radius * 0.6f);
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;

            // Outer ripple has the full radius at 0.3 of the alpha; inner ripple has 0.6 of the
            // radius at full alpha. With radius 40 and alpha 255 they draw at radius 40 with alpha
            // 76 and radius 24 with alpha 255.
            ripples.clear();
            ripples.add(new Ripple(radius, 1.0d, 0.3d, 0xFF));
            ripples.add(new Ripple(radius, 0.6d, 1.0d, 0xFF));
            // Cancels the running set before a new one replaces it, so the old set's listener does
            // not restart it.
            cancelAnimator();
            startAnimation();
        }
    }

    private void startAnimation() {
        animatorSet = new AnimatorSet();
        //透明度过渡
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 255).setDuration(DEFAULT_DURATION / 6);
        // Fades both ripples in from 0 to 255 over 166 ms, the integer result of 1000 / 6.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int values = (int)animation.getAnimatedValue();
                for (Ripple ripple : ripples) {
                    ripple.setAlpha(values);
                }
                postInvalidate();

            }
        });
        //scale 动画
        ValueAnimator radiusAnimator = ValueAnimator.ofFloat(1.0f, 3.0f / 4.0f * 0.85714285f).setDuration(7 * DEFAULT_DURATION / 10);
        // Shrinks the ripples' maximum radius from the full radius to 9/14 of it over 700 ms; with
        // radius 40 this ends at 25, so the inner ripple draws at 15.
        radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float values = (float)animation.getAnimatedValue();
                int maxRadius = (int)(radius * values);
                for (Ripple ripple : ripples) {
                    ripple.setMaxRadius(maxRadius);
                }
                postInvalidate();

            }
        });

        //scale动画 （scale：9 / 14 -》11 / 14）
        ValueAnimator radiusAnimator_05 = ValueAnimator.ofFloat(3.0f / 4.0f * 0.85714285f, 11.0f / 14.0f)
                .setDuration(3 * DEFAULT_DURATION / 10);
        // Grows the maximum radius back from 9/14 to 11/14 of the radius over 300 ms.
        radiusAnimator_05.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float values = (float)animation.getAnimatedValue();
                int radiusValue = (int)(radius * values);
                for (Ripple ripple : ripples) {
                    ripple.setMaxRadius(radiusValue);
                }
                postInvalidate();
            }
        });

        //透明值过渡
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(255, 0)
                .setDuration(DEFAULT_DURATION / 2);
        // Fades both ripples out from 255 to 0 over 500 ms.
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int values = (int)animation.getAnimatedValue();
                for (Ripple ripple : ripples) {
                    ripple.setAlpha(values);
                }
                postInvalidate();
            }
        });
        // Leaves the ripples invisible at full radius once the fade-out finishes.
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (Ripple ripple : ripples) {
                    ripple.setAlpha(0);
                    ripple.setMaxRadius(radius);
                }
                postInvalidate();
            }
        });

        // Changes no value; it only adds 500 ms of duration to the set.
        ValueAnimator end = ValueAnimator.ofInt(0, 0).setDuration(DEFAULT_DURATION / 2);
        // Each after call makes the fade-in passed to play wait for the given delay or animator,
        // and with starts the shrinking animator together with the fade-in.
        animatorSet.play(valueAnimator).after(DEFAULT_DURATION / 3).with(radiusAnimator).after(radiusAnimator_05).after(alphaAnimator).after(end);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Reset on each start; it separates an end caused by cancel from a natural end, since
            // cancelling a set also reports an end.
            private boolean cancelled;
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (cancelled) {
                    return;
                }
                // Restarting here keeps the pulse looping until the set is cancelled.
                animatorSet.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                cancelled = false;
            }
        });
        animatorSet.start();
    }

    /**
     * Per-ripple alpha replaces this color's alpha component at draw time.
     */
    public void setMainColor(int color) {
        paint.setColor(color);
    }


    /**
     * One circle whose radius and alpha are a shared animated value multiplied by the ripple's own
     * fixed factor.
     */
    private static class Ripple {

        private double scale;

        private int maxRadius;

        private double alphaScale;

        /**
         * 0-255
         */
        private int alpha;


        Ripple(int maxRadius, double scale, double alphaScale, int alpha) {
            this.scale = scale;
            this.maxRadius = maxRadius;
            this.alphaScale = alphaScale;
            this.alpha = alpha;
        }

        public void setMaxRadius(int maxRadius) {
            this.maxRadius = maxRadius;
        }

        public double getScale() {
            return scale;
        }

        /**
         * Example: scale 0.6 and maxRadius 25 give 15.
         */
        public int getRadius() {
            return (int)(scale * maxRadius);
        }

        /**
         * Example: alpha 255 and alphaScale 0.3 give 76.5, truncated to 76.
         */
        public int getAlpha() {
            return (int)(alpha * alphaScale);
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setScale(double scale) {
            this.scale = scale;
        }

        @Override
        public String toString() {
            return "Ripple{" + "radius=" + getRadius() + ", alpha=" + alpha + '}';
        }
    }

}
