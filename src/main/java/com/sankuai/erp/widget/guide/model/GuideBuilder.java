/*
 * Describes one guide page: the highlight areas cut out of the mask with their prompt options, the
 * mask colour, an optional full-screen layout with ids that turn the page, listeners, a voice to
 * play and a bottom prompt. It is a fluent builder whose many alias methods all lead to a few core
 * setters. GuideController and GuideLayout read it back through the getters when the page is shown
 * and drawn. Highlights keep their insertion order, which sets the order used by next(List) and
 * decides which highlight wins a tap where they overlap.
 */
package com.sankuai.erp.widget.guide.model;

import android.graphics.Color;
import android.view.View;

import com.sankuai.erp.widget.guide.listener.HighLightListener;
import com.sankuai.erp.widget.guide.listener.ViewClickListener;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页引导：背景、高亮区域、引导布局、底部提示与语音
 */
public class GuideBuilder {

    private final List<HighLight> highLights = new ArrayList<>();
    /**
     * Defaults to true, so outside taps turn the page unless this is switched off.
     */
    private boolean everywhereCancelable = true;
    private int backgroundColor = Color.parseColor("#b2000000");
    /**
     * 0 means no layout is inflated.
     */
    private int layoutRes;
    /**
     * Never null: layout replaces a null array with an empty one.
     */
    private int[] clickToDismissIds = new int[0];
    private ViewClickListener viewClickListener;
    private HighLightListener highLightListener;
    private GuideVoiceEnum voice;
    private BottomPromptGuideOptions bottomPromptOptions;
    private int priority;

    public static GuideBuilder create() {
        return new GuideBuilder();
    }

    public static GuideBuilder newInstance() {
        return new GuideBuilder();
    }

    public GuideBuilder setVoice(GuideVoiceEnum voice) {
        return voice(voice);
    }

    public GuideBuilder setBackgroundColor(int color) {
        return backgroundColor(color);
    }

    public GuideBuilder setMaskColor(int color) {
        return backgroundColor(color);
    }

    /**
     * cancelable, setCancelable, setOutsideTouchable, setTouchable, setOutsideCancelable and
     * setSkippable all set the same everywhereCancelable flag.
     */
    public GuideBuilder cancelable(boolean cancelable) {
        return everywhereCancelable(cancelable);
    }

    public GuideBuilder setCancelable(boolean cancelable) {
        return everywhereCancelable(cancelable);
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        return everywhereCancelable(touchable);
    }

    public GuideBuilder setTouchable(boolean touchable) {
        return everywhereCancelable(touchable);
    }

    public GuideBuilder setOutsideCancelable(boolean cancelable) {
        return everywhereCancelable(cancelable);
    }

    /**
     * 不可跳过的引导页，点击高亮区域以外不翻页
     */
    public GuideBuilder setSkippable(boolean skippable) {
        return everywhereCancelable(skippable);
    }

    public GuideBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public GuideBuilder highlight(View view, GuideConfigBuilder options) {
        return addHighLight(view, options);
    }

    public GuideBuilder setBottomPromptOptions(BottomPromptGuideOptions options) {
        return bottomPrompt(options);
    }

    public GuideBuilder setGuideOptions(BottomPromptGuideOptions options) {
        return bottomPrompt(options);
    }

    public GuideBuilder setTarget(View view, GuideConfigBuilder options) {
        return addHighLight(view, options);
    }

    public GuideBuilder setLayoutRes(int layoutRes) {
        return layout(layoutRes);
    }

    public GuideBuilder setBottomPrompt(BottomPromptGuideOptions options) {
        return bottomPrompt(options);
    }

    public GuideBuilder layoutListener(ViewClickListener listener) {
        return viewClickListener(listener);
    }

    public GuideBuilder addHighlight(View view, GuideConfigBuilder options) {
        return addHighLight(view, options);
    }

    public GuideBuilder addTarget(View view, GuideConfigBuilder options) {
        return addHighLight(view, options);
    }

    public GuideBuilder setTargetView(View view, GuideConfigBuilder options) {
        return addHighLight(view, options);
    }

    public GuideBuilder voice(GuideVoiceEnum voice) {
        this.voice = voice;
        return this;
    }

    public GuideBuilder backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * 点击高亮区域以外的任意位置是否进入下一页
     */
    public GuideBuilder everywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    /**
     * 引导层布局，以及点击后关闭本页的view id
     */
    public GuideBuilder layout(int layoutRes, int... clickToDismissIds) {
        this.layoutRes = layoutRes;
        // A layout call with no ids, or with a null array, leaves an empty id list.
        this.clickToDismissIds = clickToDismissIds == null ? new int[0] : clickToDismissIds;
        return this;
    }

    public GuideBuilder viewClickListener(ViewClickListener listener) {
        this.viewClickListener = listener;
        return this;
    }

    public GuideBuilder highLightListener(HighLightListener listener) {
        this.highLightListener = listener;
        return this;
    }

    public GuideBuilder bottomPrompt(BottomPromptGuideOptions options) {
        this.bottomPromptOptions = options;
        return this;
    }

    public GuideBuilder addHighLight(View view) {
        // A plain rectangle with no corner radius, no padding and no prompts.
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, null, null);
    }

    public GuideBuilder addHighLight(View view, GuideConfigBuilder options) {
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, null, options);
    }

    public GuideBuilder addHighLight(View view, HighLight.Shape shape, int round, int padding, GuideConfigBuilder options) {
        return addHighLight(view, shape, round, padding, null, options);
    }

    public GuideBuilder addHighLight(View view, HighLight.Shape shape, int round, int padding, float[] offsets, GuideConfigBuilder options) {
        ViewHighLight highLight = new ViewHighLight(view, shape, round, padding, offsets, options);
        // Prompts are linked to the new highlight here, so they must be added to options before
        // this call; prompts added afterwards keep whatever highlight they had.
        if (options != null) {
            for (BaseGuide guide : options.getRelativeGuides()) {
                guide.setHighLight(highLight);
            }
        }
        // Insertion order is kept; next(List) and tap matching both follow it.
        highLights.add(highLight);
        return this;
    }

    public List<HighLight> getHighLights() {
        // Returns the live list rather than a copy; GuideController and GuideLayout iterate it
        // directly.
        return highLights;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public ViewClickListener getViewClickListener() {
        return viewClickListener;
    }

    public HighLightListener getHighLightListener() {
        return highLightListener;
    }

    public GuideVoiceEnum getVoice() {
        return voice;
    }

    public BottomPromptGuideOptions getBottomPromptOptions() {
        return bottomPromptOptions;
    }
}
