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
    private boolean everywhereCancelable = true;
    private int backgroundColor = Color.parseColor("#b2000000");
    private int layoutRes;
    private int[] clickToDismissIds = new int[0];
    private ViewClickListener viewClickListener;
    private HighLightListener highLightListener;
    private GuideVoiceEnum voice;
    private BottomPromptGuideOptions bottomPromptOptions;

    public static GuideBuilder create() {
        return new GuideBuilder();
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
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, null, null);
    }

    public GuideBuilder addHighLight(View view, GuideConfigBuilder options) {
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, null, options);
    }

    public GuideBuilder addHighLight(View view, HighLight.Shape shape, int round, int padding, float[] offsets, GuideConfigBuilder options) {
        ViewHighLight highLight = new ViewHighLight(view, shape, round, padding, offsets, options);
        if (options != null) {
            for (BaseGuide guide : options.getRelativeGuides()) {
                guide.setHighLight(highLight);
            }
        }
        highLights.add(highLight);
        return this;
    }

    public List<HighLight> getHighLights() {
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
