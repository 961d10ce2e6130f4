/*
 * Renders one guide page as a full-size overlay. It fills the page's background colour and cuts
 * each highlight's shape out with a CLEAR paint. It then adds as children the page layout, each
 * highlight's prompts, any prompts the controller has moved and an optional bottom prompt. A tap
 * whose down and up both land in a highlight goes to that highlight's listener; taps elsewhere
 * turn the page when the page or the controller allows it. The controller creates one instance per
 * page shown and calls inflateContent after attaching it.
 */
package com.sankuai.erp.widget.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.erp.widget.guide.model.BaseGuide;
import com.sankuai.erp.widget.guide.model.BottomPromptGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.GuideConfigBuilder;
import com.sankuai.erp.widget.guide.model.HighLight;

import java.util.List;

/**
 * 一页引导的遮罩层：画背景并挖出高亮区域，摆放引导布局与提示，分发点击
 */
@SuppressLint("ViewConstructor")
public class GuideLayout extends FrameLayout {

    private final GuideBuilder page;
    private final GuideController controller;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;

    public GuideLayout(Context context, GuideBuilder page, GuideController controller) {
        super(context);
        this.page = page;
        this.controller = controller;
        // ViewGroups skip onDraw by default; this turns it on so the mask gets painted.
        setWillNotDraw(false);
        // Clickable so the overlay consumes touches and the views beneath it do not receive them.
        setClickable(true);
        // Drawing into a software layer gives the CLEAR xfermode an offscreen buffer to erase, so
        // the holes show the content beneath.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * 加入父布局后再添加子视图，提示需要按高亮区域在父布局中的位置摆放
     */
    void inflateContent() {
        int layoutRes = page.getLayoutRes();
        if (layoutRes != 0) {
            // Inflated with this view as parent so the layout params resolve, then attached
            // separately by addView.
            View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
            addView(view);
            for (int id : page.getClickToDismissIds()) {
                View dismissView = view.findViewById(id);
                if (dismissView != null) {
                    dismissView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismiss ids move to the next page; the whole guide closes only when
                            // they are tapped on the last page.
                            controller.next();
                        }
                    });
                }
            }
            if (page.getViewClickListener() != null) {
                // Receives the inflated view once, together with the controller, so callers can
                // wire their own clicks and navigation.
                page.getViewClickListener().onClick(view, controller);
            }
        }
        for (HighLight highLight : page.getHighLights()) {
            GuideConfigBuilder options = highLight.getOptions();
            if (options == null) {
                continue;
            }
            // createView may return null, and such prompts are skipped.
            for (BaseGuide guide : options.getRelativeGuides()) {
                View view = guide.createView(this, controller);
                if (view != null) {
                    addView(view);
                }
            }
            if (options.getOnShowListener() != null) {
                // Fires per highlight after its prompts are added, on every inflate, including the
                // rebuild after prompts are moved.
                options.getOnShowListener().onShow(controller, page);
            }
        }
        // Moved prompts are added after the highlight prompts, so they draw on top of them.
        for (BaseGuide guide : controller.getMovedGuides()) {
            View view = guide.createView(this, controller);
            if (view != null) {
                addView(view);
            }
        }
        if (page.getBottomPromptOptions() != null) {
            // A new BottomPromptGuide is built on every inflate and docked to the bottom at full
            // width.
            View prompt = new BottomPromptGuide(page.getBottomPromptOptions()).createView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
            addView(prompt, lp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The mask covers the whole canvas before any holes are cut.
        canvas.drawColor(page.getBackgroundColor());
        for (HighLight highLight : page.getHighLights()) {
            // Each highlight rect is recomputed on every draw, relative to this layout.
            RectF rectF = highLight.getRect(this);
            switch (highLight.getShape()) {
                case CIRCLE:
                    // The radius is half the larger side, so the circle covers the whole rect:
                    // 100×40 gives a radius of 50.
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), Math.max(rectF.width(), rectF.height()) / 2, holePaint);
                    break;
                case OVAL:
                    canvas.drawOval(rectF, holePaint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rectF, highLight.getRadius(), highLight.getRadius(), holePaint);
                    break;
                case CUSTOM_ROUND_RECTANGLE:
                    // The offsets are reused as per-corner radii.
                    float[] corners = highLight.getOffsets();
                    if (corners != null && corners.length >= 4) {
                        // 四个角依次为左上、右上、右下、左下
                        float[] radii = new float[]{corners[0], corners[0], corners[1], corners[1],
                                corners[2], corners[2], corners[3], corners[3]};
                        // Each value is repeated as the x and y radius of its corner, so every
                        // corner is circular.
                        Path path = new Path();
                        path.addRoundRect(rectF, radii, Path.Direction.CW);
                        canvas.drawPath(path, holePaint);
                    } else {
                        // With fewer than four values, this falls back to the single radius.
                        canvas.drawRoundRect(rectF, highLight.getRadius(), highLight.getRadius(), holePaint);
                    }
                    break;
                case RECTANGLE:
                default:
                    canvas.drawRect(rectF, holePaint);
                    break;
            }
            GuideConfigBuilder options = highLight.getOptions();
            if (options != null && options.getDrawListener() != null) {
                // Runs after this highlight's hole is cut, so extras can be drawn over the cleared
                // area.
                options.getDrawListener().drawExtras(canvas, rectF);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept so a tap counts only when down and up land in the same
                // highlight.
                downX = event.getX();
                downY = event.getY();
                // Returning true on down is what makes this view receive the matching up.
                return true;
            case MotionEvent.ACTION_UP:
                // There is no movement threshold: every up is handled as a tap.
                handleClick(event.getX(), event.getY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void handleClick(float x, float y) {
        List<HighLight> highLights = page.getHighLights();
        // When highlights overlap, the first one added wins.
        for (HighLight highLight : highLights) {
            RectF rectF = highLight.getRect(this);
            if (rectF.contains(x, y) && rectF.contains(downX, downY)) {
                // Focus is set before the listeners run, so updateGuides or next(List) called
                // inside them works against this highlight.
                controller.setFocusHighLight(highLight);
                GuideConfigBuilder options = highLight.getOptions();
                // A highlight's own click listener takes precedence, and the page
                // HighLightListener is the fallback. Neither of them turns the page by itself.
                if (options != null && options.getClickListener() != null) {
                    options.getClickListener().onClick(controller, page);
                } else if (page.getHighLightListener() != null) {
                    page.getHighLightListener().onHighLightChanged(controller, page);
                }
                // autoDismiss closes the guide even if the listener has already moved to another
                // page.
                if (controller.isAutoDismiss()) {
                    controller.dismiss();
                }
                return;
            }
        }
        // Because the page-level flag defaults to true, outside taps turn the page unless a page
        // turns them off.
        if (page.isEverywhereCancelable() || controller.isCancelable()) {
            // A page HighLightListener replaces the default next() for outside taps as well, and
            // focus is not changed.
            if (page.getHighLightListener() != null) {
                page.getHighLightListener().onHighLightChanged(controller, page);
            } else {
                controller.next();
            }
        }
    }
}
