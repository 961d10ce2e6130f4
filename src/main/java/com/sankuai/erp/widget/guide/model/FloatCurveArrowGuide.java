/*
 * Builds a text prompt with a curved arrow that sits diagonally off one corner of an anchor; the
 * anchor gravity picks one of four layouts and also steers placement. createView measures the text
 * to size the popup and places it against BaseGuide's anchor rect with Gravity.apply. It then
 * pushes the popup fully outside the anchor in the gravity's directions and shifts it sideways to
 * stay within the screen width. The result is written into FrameLayout margins and size. Screen
 * size comes from the GuideController, with display metrics as the fallback.
 */
package com.sankuai.erp.widget.guide.model;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.guide.core.GuideController;

/**
 * 浮动引导，带缓和曲线箭头，四个方向左上、左下、右上、右下
 */

public class FloatCurveArrowGuide extends BaseGuide {
    private static final String TAG = "FloatCurveArrowGuide";
    private String text;
    /**
     * Integer.MIN_VALUE marks "not given" and is replaced by 0 in createView. The value is the
     * horizontal gap between the anchor and the popup.
     */
    private int margin = Integer.MIN_VALUE;

    public FloatCurveArrowGuide(int anchorGravity, String text){
        //只能设置四个方向
        super(getLayoutRes(anchorGravity), anchorGravity);
        this.text = text;
    }

    public FloatCurveArrowGuide(int anchorGravity, String text, int margin){
        //只能设置四个方向
        super(getLayoutRes(anchorGravity), anchorGravity);
        this.text = text;
        this.margin = margin;
    }

    @LayoutRes
    public static int getLayoutRes(int anchorGravity) {
        switch (anchorGravity) {
            case Gravity.LEFT | Gravity.TOP:
                return R.layout.widget_curve_guide_arrow_prompt_lefttop;
            case Gravity.LEFT | Gravity.BOTTOM:
                return R.layout.widget_curve_guide_arrow_prompt_leftbottom;
            case Gravity.RIGHT | Gravity.TOP:
                return R.layout.widget_curve_guide_arrow_prompt_righttop;
            case Gravity.RIGHT | Gravity.BOTTOM:
                return R.layout.widget_curve_guide_arrow_prompt_rightbottom;
            // Any gravity other than the four corner combinations falls back to the right-bottom
            // layout.
            default:
                return R.layout.widget_curve_guide_arrow_prompt_rightbottom;
        }
    }

    @Override
    public View createView(ViewGroup parent, GuideController controller){
        Resources res = parent.getResources();
        // The cast requires the root of each of the four layouts to be a LinearLayout.
        LinearLayout promptLayout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        TextView tv = promptLayout.findViewById(R.id.widget_guide_arrow_prompt_tv);

        //文本宽度处理
        TextPaint tv_paint = tv.getPaint();
        int maxWidth = res.getDimensionPixelSize(R.dimen.xn560);
        int minWidth = res.getDimensionPixelSize(R.dimen.xn200);
        float line_space = res.getDimensionPixelSize(R.dimen.yn7);
        // Wraps the text at maxWidth with yn7 extra line spacing. The popup width is its widest
        // line, raised to minWidth: for example, a single 150 px line becomes 200 px if xn200
        // resolves to 200 px.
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
        int arrowMargin = res.getDimensionPixelSize(R.dimen.xn55);
        int horizontalPadding = res.getDimensionPixelSize(R.dimen.yn95);
        if (margin == Integer.MIN_VALUE) {
            margin = 0;
        }
        // The popup is the text width plus horizontal padding across, and the arrow area plus the
        // text height down.
        int popupWOneSide = textWidth + horizontalPadding;
        int popupH = arrowMargin + textHeight;
        //文本框定位处理
        Rect anchor = getAnchorRect(parent);
        Rect outRect = new Rect();
        Gravity.apply(gravity, popupWOneSide, popupH, anchor, outRect);
        //位置调整，防止越出屏幕
        Point screenSize = controller.getScreenSize();
        int screenW, screenH;
        if(screenSize != null){
            screenW = screenSize.x;
            screenH = screenSize.y;
        }else{
            screenW = res.getDisplayMetrics().widthPixels;
            screenH = res.getDisplayMetrics().heightPixels;
        }
        //箭头偏移量
        int arrowOffsetY = res.getDimensionPixelSize(R.dimen.yn6);
        int layoutDirection = promptLayout.getLayoutDirection();
        // Start and end bits are resolved to left and right using the layout direction; the
        // vertical bits need no resolving.
        int absGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
        int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontalGravity = absGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        //设置浮层偏移值
        switch (horizontalGravity) {
            case Gravity.LEFT:
                outRect.offset(-(outRect.width() + margin), 0);
                break;
            case Gravity.RIGHT:
                outRect.offset(outRect.width() + margin, 0);
                break;
            case Gravity.CENTER_HORIZONTAL:
            default:
                break;
        }
        switch (verticalGravity) {
            case Gravity.TOP:
                outRect.offset(0, -(outRect.height() + arrowOffsetY));
                break;
            case Gravity.BOTTOM:
                outRect.offset(0, outRect.height() + arrowOffsetY);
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
        // Reuses the params created by inflating against parent, which therefore must be
        // FrameLayout params. The left and top margins carry the position, and width and height
        // carry the computed box.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) promptLayout.getLayoutParams();
        //根据位置调整提示框
        lp.topMargin = outRect.top;
        lp.leftMargin = outRect.left;
        lp.rightMargin = outRect.right;
        lp.bottomMargin = outRect.bottom;
        lp.width = outRect.width();
        lp.height = outRect.height();
        promptLayout.setLayoutParams(lp);
        return promptLayout;
    }
}
