/*
 * Animates a bitmap snapshot of one view flying along a curve to another view. The builder
 * collects the source view, target view and duration, and build() snapshots the source into an
 * overlay view on the window's decor view and prepares a 100 ms delay animator. start() runs that
 * delay. When the delay ends, the overlay is shown at 40% scale, start and end points are read
 * from both views' visible rectangles, and the fly animator moves the overlay there, removing it
 * from its parent when it ends or is cancelled. Calls must run with(), the setters, build(), then
 * start().
 */
package com.sankuai.erp.checkout.checkout.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 飞动画
 */
public class FlyAnimator {
    /**
     * 尺寸比例
     */
    private static final float START_SCALE = 0.4f;
    /**
     * 固定延时
     */
    private Animator delayAnimator;
    /**
     * 飞行的对象
     */
    private View flyView;

    private Activity activity;

    private FlyAnimator(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获得Builder对象
     *
     * @param activity 当前的上下文
     * @return Builder对象
     */
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * 启用动画
     *
     * @param builder Builder对象
     */
    private void startAnimation(final Builder builder) {
        // The snapshot is taken now, at build time, while positions are read only when the delay
        // ends.
        final ValueAnimator flyAnimator = createFlyAnimator(builder.fromView);

        // A duration of 0, the default when setDuration is never called, makes the flight finish
        // at once.
        flyAnimator.setDuration(builder.duration);

        // 固定延时后开始飞行动画
        delayAnimator = ValueAnimator.ofInt(0, 0);
        // ofInt(0, 0) animates nothing; it only serves as a 100 ms timer whose end listener starts
        // the flight.
        delayAnimator.setDuration(100);
        delayAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                flyView.setVisibility(View.VISIBLE);
                // 设置缩放
                flyView.setScaleX(START_SCALE);
                flyView.setScaleY(START_SCALE);
                // Points are computed here, after the delay, so they match where both views are
                // when the flight begins.
                configureAnimator(flyAnimator, builder.fromView, builder.toView);
                flyAnimator.start();
            }
        });
    }

    /**
     * 设置一次动画所需要的起始点、终点和计算器。
     */
    private void configureAnimator(ValueAnimator flyAnimator, View fromView, View toView) {
        Rect rect = new Rect();
        fromView.getGlobalVisibleRect(rect);

        // Only the top-left corners are used, in the root coordinates that getGlobalVisibleRect
        // reports.
        float startX = rect.left;
        float startY = rect.top;

        toView.getGlobalVisibleRect(rect);

        float endX = rect.left;
        float endY = rect.top;

        // 起点
        PointF startF = new PointF(startX, startY);
        // 终点
        PointF endF = new PointF(endX, endY);
        // 贝塞尔曲线控制点
        PointF controlF = new PointF(startX, 0);

        // The control point sits straight above the start at y = 0, so the path bows upward: start
        // (200, 500) to end (800, 300) passes (350, 200) at t = 0.5.
        BezierEvaluator bezierEvaluator = new BezierEvaluator(controlF);
        flyAnimator.setObjectValues(startF, endF);
        flyAnimator.setEvaluator(bezierEvaluator);
    }

    /**
     * 创建一个飞入的动画
     * 创建一个fromView的截屏并放在window的顶层，将这个截屏动画化，从fromView移动到toView
     */
    private ValueAnimator createFlyAnimator(View fromView) {
        // The overlay is created and added to the decor view at most once per FlyAnimator, sized
        // to the source view, and stays invisible until the delay ends.
        if (flyView == null) {
            flyView = new View(activity);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(flyView, new ViewGroup.LayoutParams(fromView.getWidth(), fromView.getHeight()));
        }
        flyView.setVisibility(View.INVISIBLE);

        // 创建一个Bitmap,绘制fromView到这个Bitmap中
        Bitmap bitmap = Bitmap.createBitmap(fromView.getWidth(), fromView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        fromView.draw(canvas);
        fromView.invalidate();

        // 将这个bitmap设置为flyView的背景
        flyView.setBackground(new BitmapDrawable(activity.getResources(), bitmap));

        // 创建飞动画
        final ValueAnimator flyAnimator = new ValueAnimator();
        flyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                // Translation is set to the curve point itself, in the same root coordinates as
                // the rectangles read in configureAnimator.
                flyView.setTranslationX(pointF.x);
                flyView.setTranslationY(pointF.y);
            }
        });
        flyAnimator.addListener(new AnimatorListenerAdapter() {
            // 动画被取消时，移除飞行的View
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // The parent check keeps removal from running twice, since a cancelled
                // ValueAnimator also reports its end.
                if (flyView.getParent() != null) {
                    ((ViewGroup) flyView.getParent()).removeView(flyView);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (flyView.getParent() != null) {
                    ((ViewGroup) flyView.getParent()).removeView(flyView);
                }
            }
        });
        return flyAnimator;
    }

    /**
     * 启动动画
     */
    public void start() {
        // The delay animator exists here because build() has already run startAnimation.
        delayAnimator.start(); //开始延时，结束后开始飞行动画
    }

    /**
     * Builder
     */
    public static class Builder {
        private Activity activity;
        private View fromView;
        private View toView;
        /**
         * Milliseconds passed to the fly animator's setDuration.
         */
        private int duration;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setFromView(View fromView) {
            this.fromView = fromView;
            return this;
        }

        public Builder setToView(View toView) {
            this.toView = toView;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * build() already prepares the snapshot and animators, so fromView must be set before it;
         * start() then launches them.
         */
        public FlyAnimator build() {
            FlyAnimator flyAnimator = new FlyAnimator(activity);
            flyAnimator.startAnimation(this);
            return flyAnimator;
        }

    }
}
