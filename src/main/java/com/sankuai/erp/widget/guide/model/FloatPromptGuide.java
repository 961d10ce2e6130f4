/*
 * Builds a floating text bubble placed beside an anchor rectangle, with a background whose arrow
 * side is picked from the gravity. createView measures the text with a StaticLayout and sizes the
 * popup from it. It aligns the popup on the anchor, pushes it outside the anchor by margin, and
 * shifts it sideways to stay on screen. It then writes the result into FrameLayout margins and
 * sets the arrow background through createBackground. The margin field is resolved on the first
 * createView call and stays set after that.
 */
package com.sankuai.erp.widget.guide.model;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.guide.core.GuideController;

/**
 * 浮动引导
 */

public class FloatPromptGuide extends BaseGuide {
    private static final String TAG = "FloatPromptGuide";
    private String text;
    /**
     * MIN_VALUE marks "no margin given"; createView replaces it with the xn14 dimension.
     */
    private int margin = Integer.MIN_VALUE;

    public FloatPromptGuide(int gravity, String text){
        super(R.layout.widget_guide_arrow_prompt, gravity);
        this.text = text;
    }

    public FloatPromptGuide(int gravity, String text, int margin){
        super(R.layout.widget_guide_arrow_prompt, gravity);
        this.text = text;
        this.margin = margin;
    }

    @Override
    public View createView(ViewGroup parent, GuideController controller) {
        Resources res = parent.getResources();
        // The cast requires the layout to have a FrameLayout root; layoutRes is always
        // widget_guide_arrow_prompt here, as both constructors pass it.
        final FrameLayout promptLayout = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        TextView tv = promptLayout.findViewById(R.id.widget_guide_arrow_prompt_tv);

        //文本宽度处理
        TextPaint tv_paint = tv.getPaint();
        // Text wraps at maxWidth, and the widest line is kept, with minWidth as a floor, so a
        // short one-line text still gets a bubble minWidth wide.
        int maxWidth = res.getDimensionPixelSize(R.dimen.xn360);
        int minWidth = res.getDimensionPixelSize(R.dimen.xn200);
        float line_space = res.getDimensionPixelSize(R.dimen.yn7);
        StaticLayout staticLayout = new StaticLayout(text, tv_paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, line_space, true);
        int textWidth = 0;
        for (int i = 0; i < staticLayout.getLineCount(); i++) {
            textWidth = (int) Math.max(textWidth, staticLayout.getLineWidth(i));
        }
        if (textWidth < minWidth) {
            textWidth = minWidth;
        }
        int textHeight = staticLayout.getHeight();
        tv.setText(text);
        //尺寸处理
        int arrowSize = res.getDimensionPixelSize(R.dimen.xn6);
        int horizontalPadding = res.getDimensionPixelSize(R.dimen.xn20);
        int verticalPadding = res.getDimensionPixelSize(R.dimen.yn20);
        // The default is written back to the field, so later createView calls on the same guide
        // see a real value and skip this step.
        if (margin == Integer.MIN_VALUE) {
            margin = res.getDimensionPixelSize(R.dimen.xn14);
        }
        // Arrow room is reserved on every side because the arrow may point any way. For example,
        // text 200, padding 20 and arrow 6 give 200 + 40 + 12 = 252.
        int popupW = arrowSize * 2 + textWidth + horizontalPadding * 2;
        int popupH = arrowSize * 2 + textHeight + verticalPadding * 2;
        //文本框定位处理
        Rect anchor = getAnchorRect(parent);
        Rect outRect = new Rect();
        // Gravity.apply only aligns the popup inside the anchor rect; the switches below move it
        // outside.
        Gravity.apply(gravity, popupW, popupH, anchor, outRect);
        //位置调整，防止越出屏幕
        Point screenSize = controller.getScreenSize();
        int screenW, screenH;
        // A null screen size from the controller falls back to the display metrics.
        if(screenSize != null){
            screenW = screenSize.x;
            screenH = screenSize.y;
        }else{
            screenW = res.getDisplayMetrics().widthPixels;
            screenH = res.getDisplayMetrics().heightPixels;
        }
        //箭头方向
        int arrowGravity = Gravity.TOP;
        int layoutDirection = promptLayout.getLayoutDirection();
        int absGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
        int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontalGravity = absGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        //设置浮层偏移值
        switch (horizontalGravity) {
            case Gravity.LEFT:
                arrowGravity = Gravity.RIGHT;
                // The popup's right edge ends margin px left of the anchor. For example, anchor
                // left 500, width 252 and margin 14 give 234..486.
                outRect.offset(-(outRect.width() + margin), 0);
                break;
            case Gravity.RIGHT:
                arrowGravity = Gravity.LEFT;
                outRect.offset(outRect.width() + margin, 0);
                break;
            case Gravity.CENTER_HORIZONTAL:
            default:
                arrowGravity = Gravity.TOP;
                break;
        }
        switch (verticalGravity) {
            case Gravity.TOP:
                arrowGravity = Gravity.BOTTOM;
                outRect.offset(0, -(outRect.height() + margin));
                break;
            case Gravity.BOTTOM:
                arrowGravity = Gravity.TOP;
                outRect.offset(0, outRect.height() + margin);
                break;
            case Gravity.CENTER_VERTICAL:
            default:
                break;
        }
        //调整浮层位置，防止出屏
        Rect overlapBounds = new Rect(0, 0, screenW - 0, screenH);
        int offsetX = 0;
        //内容超屏无需处理，位置取微调不保证可见
        if(!overlapBounds.contains(outRect) && outRect.width() < overlapBounds.width()){
            if(outRect.left < overlapBounds.left){
                offsetX = overlapBounds.left - outRect.left;
            }else if(outRect.right > overlapBounds.right){
                offsetX = overlapBounds.right - outRect.right;
            }
        }
        outRect.offset(offsetX, 0);
        // The cast holds only when the parent produced FrameLayout.LayoutParams during inflation.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) promptLayout.getLayoutParams();
        //根据位置调整提示框
        lp.topMargin = outRect.top;
        lp.leftMargin = outRect.left;
        lp.rightMargin = outRect.right;
        lp.bottomMargin = outRect.bottom;
        lp.width = outRect.width();
        lp.height = outRect.height();
        promptLayout.setLayoutParams(lp);
        // Each side's padding is its padding plus arrowSize, matching the popupW/popupH sums, so
        // the text area equals the measured text size.
        promptLayout.setPadding(horizontalPadding + arrowSize, verticalPadding +
                arrowSize, horizontalPadding + arrowSize, verticalPadding + arrowSize);
        //设置气泡背景图与箭头
        promptLayout.setBackground(createBackground(res, arrowSize, arrowGravity, -offsetX));
        return promptLayout;
    }

    /** 背景气泡工厂，根据箭头方向设置背景 */
    private ArrowGuideDrawable createBackground(Resources res, int arrowSpace, int arrowGravity, int arrowLineOffset){
        // Integer division: an arrowSpace of 6 gives a width of 14.
        final int arrowWidth = arrowSpace * 7 / 3;
        // The corner radius comes from the x4 dimension; the arrow width is derived from
        // arrowSpace above.
        int radius = res.getDimensionPixelSize(R.dimen.x4);
        return new ArrowGuideDrawable(arrowWidth, arrowSpace, arrowLineOffset, radius, arrowGravity);
    }
}
