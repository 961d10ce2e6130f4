/*
 * Computes points on a quadratic Bezier curve between two PointF values through one fixed control
 * point, so a ValueAnimator can move along that curve.
 */
package com.sankuai.erp.checkout.checkout.animator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 二阶贝塞尔计算器
 */
public class BezierEvaluator implements TypeEvaluator {
    /**
     * 控制点
     */
    private PointF controlPoint;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (PointF) startValue, (PointF) endValue);
    }

    public BezierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    /**
     * 计算方法
     */
    public PointF interpolate(float t, PointF p0, PointF p1) {
        // At t = 0.5 the weights are 0.25, 0.5 and 0.25, so start x 0, control x 0 and end x 100
        // give x = 25.
        float x = (1 - t) * (1 - t) * p0.x + 2 * t * (1 - t) * controlPoint.x + t * t * p1.x;
        float y = (1 - t) * (1 - t) * p0.y + 2 * t * (1 - t) * controlPoint.y + t * t * p1.y;
        return new PointF(x, y);
    }
}
