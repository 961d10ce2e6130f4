/*
 * Shows a sequence of guide pages over an anchor ViewGroup, one GuideLayout at a time, and tracks
 * which page is current. show first checks the enabled flag and, when alwaysShow is off, a
 * SharedPreferences flag keyed by the label, and only then shows page 0. showPage, next and
 * dismiss swap or remove the overlay and notify the page and state listeners. Prompts can also be
 * moved from their own highlight to another highlight on the same page; the controller remembers
 * where each one came from and puts it back when a page is next shown.
 */
package com.sankuai.erp.widget.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.guide.listener.GuideStateListener;
import com.sankuai.erp.widget.guide.listener.PageListener;
import com.sankuai.erp.widget.guide.model.BaseGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.HighLight;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 引导控制器：按页展示引导层，负责翻页、关闭和“只展示一次”的记录
 */
public class GuideController {

    private static final String TAG = "GuideController";
    private static final String SP_NAME = "widget_guide";

    private final Context context;
    private final String label;
    private final boolean alwaysShow;
    private final boolean cancelable;
    private final boolean autoDismiss;
    private final boolean enabled;
    private final ViewGroup anchor;
    private final List<GuideBuilder> pages;
    private final GuideStateListener stateListener;
    private final PageListener pageListener;
    /**
     * The overlay attached to the anchor at the moment, or null after dismiss.
     */
    private GuideLayout currentLayout;
    /**
     * Stays -1 until the first page is shown; dismiss leaves it at the last page shown.
     */
    private int current = -1;
    private boolean showing;
    /**
     * Prompts moved by updateGuides/next(List): they follow the focused highlight of the page.
     */
    private final List<BaseGuide> movedGuides = new ArrayList<>();
    /**
     * Highlight each moved prompt was taken from, so it can be put back when the page is shown again.
     */
    private final Map<BaseGuide, HighLight> originalHighLights = new LinkedHashMap<>();
    /**
     * The highlight last tapped or moved to. next(List) starts from it and updateGuides targets
     * it; it is cleared on every page change.
     */
    private HighLight focusHighLight;

    GuideController(GuideControllerBuilder builder) {
        this.context = builder.context;
        this.label = builder.label;
        this.alwaysShow = builder.alwaysShow;
        this.cancelable = builder.cancelable;
        this.autoDismiss = builder.autoDismiss;
        this.enabled = builder.enabled;
        this.anchor = builder.anchor;
        this.pages = new ArrayList<>(builder.pages);
        this.stateListener = builder.stateListener;
        this.pageListener = builder.pageListener;
    }

    /**
     * 展示第一页。未设置alwaysShow时，同一label只展示一次
     */
    public GuideController show() {
        if (!enabled) {
            return this;
        }
        if (anchor == null || pages.isEmpty()) {
            SdkLog.error(TAG, "guide " + label + " has no anchor or no page");
            return this;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Once-only check: with alwaysShow false, a label that is already recorded skips the
        // guide. A null label is never recorded, so such a guide always shows.
        if (!alwaysShow && label != null && sp.getBoolean(label, false)) {
            return this;
        }
        if (label != null) {
            // The flag is written even when alwaysShow is true, so a later controller with the
            // same label and alwaysShow false will skip the guide.
            sp.edit().putBoolean(label, true).apply();
        }
        showing = true;
        // Page 0 exists because pages was checked to be non-empty; onShow runs after the overlay
        // is attached.
        showPage(0);
        if (stateListener != null) {
            stateListener.onShow(this);
        }
        return this;
    }

    public void showPage(int position) {
        // Out-of-range positions are ignored, and the current page stays up.
        if (anchor == null || position < 0 || position >= pages.size()) {
            return;
        }
        removeCurrentLayout();
        // Prompts moved on the previous page go back to their original highlights before the new
        // layout is built, so a page shown again starts from its configured placement.
        restoreMovedGuides();
        movedGuides.clear();
        focusHighLight = null;
        current = position;
        GuideBuilder page = pages.get(position);
        // addView must come before inflateContent; in the other order, prompts would be created in
        // a layout that has no parent yet.
        currentLayout = new GuideLayout(context, page, this);
        anchor.addView(currentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        currentLayout.inflateContent();
        // Set here as well so that showPage called directly, without show, still lets dismiss run.
        showing = true;
        if (page.getVoice() != null) {
            GuideInstance.INSTANCE.playGuideVoice(page.getVoice());
        }
        if (pageListener != null) {
            pageListener.onPageChanged(position);
        }
    }

    /**
     * 下一页，没有下一页时关闭
     */
    public void next() {
        // On the last page this closes the guide: with 3 pages, current 2 leads to dismiss.
        if (current + 1 < pages.size()) {
            showPage(current + 1);
        } else {
            dismiss();
        }
    }

    /**
     * 把提示移到最近一次点击的高亮区域旁，并重绘当前页
     */
    public void updateGuides(List<BaseGuide> guides) {
        moveGuides(guides, focusHighLight);
    }

    /**
     * 把提示移到当前页的下一个高亮区域旁，并重绘当前页
     */
    public void next(List<BaseGuide> guides) {
        if (current < 0 || current >= pages.size()) {
            return;
        }
        List<HighLight> highLights = pages.get(current).getHighLights();
        // With no focus yet, index is -1, so the first highlight is chosen. With focus on the last
        // highlight, nothing happens.
        int index = focusHighLight == null ? -1 : highLights.indexOf(focusHighLight);
        if (index + 1 < highLights.size()) {
            moveGuides(guides, highLights.get(index + 1));
        }
    }

    private void moveGuides(List<BaseGuide> guides, HighLight target) {
        // updateGuides called before any highlight has been tapped passes a null target and does
        // nothing.
        if (guides == null || target == null || current < 0) {
            return;
        }
        // Detaches the prompts from every highlight on the page. Only the first owner of each
        // prompt is remembered, so repeated moves still restore it to its original highlight.
        for (HighLight highLight : pages.get(current).getHighLights()) {
            if (highLight.getOptions() != null) {
                for (BaseGuide guide : guides) {
                    if (!originalHighLights.containsKey(guide)
                            && highLight.getOptions().getRelativeGuides().contains(guide)) {
                        originalHighLights.put(guide, highLight);
                    }
                }
                // Removed from the highlight lists so that inflateContent does not create them a
                // second time alongside the moved copies.
                highLight.getOptions().getRelativeGuides().removeAll(guides);
            }
        }
        // Only the latest batch follows the focus. Prompts from an earlier move drop out of the
        // layout but stay in originalHighLights until a page is shown again.
        movedGuides.clear();
        for (BaseGuide guide : guides) {
            guide.setHighLight(target);
            movedGuides.add(guide);
        }
        focusHighLight = target;
        // The page is rebuilt here directly instead of through showPage, so moved prompts are not
        // restored, no voice plays and the page listener is not called.
        int page = current;
        removeCurrentLayout();
        current = page;
        currentLayout = new GuideLayout(context, pages.get(page), this);
        anchor.addView(currentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        currentLayout.inflateContent();
    }

    boolean isCancelable() {
        return cancelable;
    }

    boolean isAutoDismiss() {
        return autoDismiss;
    }

    /**
     * Read by GuideLayout.inflateContent to add the moved prompts to each new layout.
     */
    List<BaseGuide> getMovedGuides() {
        return movedGuides;
    }

    /**
     * Called by GuideLayout when a highlight is tapped, before that highlight's listeners run.
     */
    void setFocusHighLight(HighLight highLight) {
        this.focusHighLight = highLight;
    }

    public void dismiss() {
        // Repeated calls are ignored, so onDismiss fires once per showing. Moved prompts are not
        // restored here; that waits for the next showPage.
        if (!showing) {
            return;
        }
        removeCurrentLayout();
        showing = false;
        if (stateListener != null) {
            stateListener.onDismiss(this);
        }
    }

    public void remove() {
        dismiss();
    }

    public boolean isShowing() {
        return showing;
    }

    public int getCurrentPage() {
        return current;
    }

    public String getLabel() {
        return label;
    }

    /**
     * 引导层可用的区域大小
     */
    public Point getScreenSize() {
        // Returns null while the anchor has no width, for example before its first layout.
        if (anchor == null || anchor.getWidth() == 0) {
            return null;
        }
        return new Point(anchor.getWidth(), anchor.getHeight());
    }

    private void restoreMovedGuides() {
        for (Map.Entry<BaseGuide, HighLight> entry : originalHighLights.entrySet()) {
            entry.getKey().setHighLight(entry.getValue());
            // getOptions cannot be null here, because moveGuides only records highlights that have
            // options. Each prompt is appended to the end of its highlight's list, so its order
            // among that highlight's prompts can change.
            entry.getValue().getOptions().getRelativeGuides().add(entry.getKey());
        }
        originalHighLights.clear();
    }

    /**
     * Detaches the layout from whatever parent holds it; current is left as it is.
     */
    private void removeCurrentLayout() {
        if (currentLayout != null && currentLayout.getParent() != null) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
    }
}
