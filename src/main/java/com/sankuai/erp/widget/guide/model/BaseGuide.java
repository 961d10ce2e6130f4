/*
 * Base for prompt views placed next to a highlight. A subclass builds its view in createView and
 * uses getAnchorRect to find the highlight's bounds within the parent. GuideBuilder assigns the
 * highlight when the prompt is registered, and the controller may reassign it when prompts are
 * moved.
 */
package com.sankuai.erp.widget.guide.model;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.widget.guide.core.GuideController;

/**
 * 相对高亮区域摆放的提示，子类负责创建提示视图
 */
public abstract class BaseGuide {

    protected int layoutRes;

    protected int gravity;

    /**
     * The highlight this prompt is placed against; set when the prompt is added to a highlight.
     */
    protected HighLight highLight;

    public BaseGuide(int layoutRes, int gravity) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
    }

    public void setHighLight(HighLight highLight) {
        this.highLight = highLight;
    }

    public abstract View createView(ViewGroup parent, GuideController controller);

    /**
     * 高亮区域在parent中的位置
     */
    protected Rect getAnchorRect(ViewGroup parent) {
        // With no highlight, an empty 0,0,0,0 rect is returned rather than null.
        Rect rect = new Rect();
        if (highLight == null) {
            return rect;
        }
        RectF rectF = highLight.getRect(parent);
        // The float edges are truncated toward zero, not rounded.
        rect.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        return rect;
    }
}
