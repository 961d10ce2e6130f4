/*
 * Collects the settings for a GuideController and hands them over in build, which copies the page
 * list and reads the other fields directly. The many set* methods are aliases for label, anchor
 * and addPage, so any of them can be used in their place. show builds and shows in one call. The
 * fields are package-private so the controller's constructor can read them.
 */
package com.sankuai.erp.widget.guide.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.widget.guide.listener.GuideStateListener;
import com.sankuai.erp.widget.guide.listener.PageListener;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.util.GuideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导的构建器：标签、是否总是展示、引导层容器和各页引导
 */
public class GuideControllerBuilder {

    final Context context;
    String label;
    /**
     * Defaults to true, so the once-only record is ignored unless alwaysShow(false) is called.
     */
    boolean alwaysShow = true;
    boolean cancelable;
    boolean autoDismiss;
    /**
     * Defaults to true; setEnabled(false) makes show do nothing.
     */
    boolean enabled = true;
    ViewGroup anchor;
    /**
     * Pages are shown in the order addPage was called.
     */
    final List<GuideBuilder> pages = new ArrayList<>();
    GuideStateListener stateListener;
    PageListener pageListener;

    public GuideControllerBuilder(Context context) {
        this.context = context;
    }

    public GuideControllerBuilder label(String label) {
        this.label = label;
        return this;
    }

    /**
     * false 时同一 label 只展示一次
     */
    public GuideControllerBuilder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    /**
     * 引导层的容器；不是ViewGroup时使用其父布局
     */
    public GuideControllerBuilder anchor(View anchor) {
        // If GuideUtil yields no container, show later logs an error and shows nothing.
        this.anchor = GuideUtil.findGuideContainer(anchor);
        return this;
    }

    public GuideControllerBuilder addPage(GuideBuilder page) {
        // Null pages are dropped, so they never count toward the page total.
        if (page != null) {
            pages.add(page);
        }
        return this;
    }

    public GuideControllerBuilder setLabel(String label) {
        return label(label);
    }

    public GuideControllerBuilder setTag(String tag) {
        return label(tag);
    }

    public GuideControllerBuilder setAlwaysShow(boolean alwaysShow) {
        return alwaysShow(alwaysShow);
    }

    public GuideControllerBuilder setAnchor(View anchor) {
        return anchor(anchor);
    }

    public GuideControllerBuilder setAnchorView(View anchor) {
        return anchor(anchor);
    }

    public GuideControllerBuilder setContentView(View anchor) {
        return anchor(anchor);
    }

    public GuideControllerBuilder setRootView(View anchor) {
        return anchor(anchor);
    }

    public GuideControllerBuilder setTarget(View anchor) {
        return anchor(anchor);
    }

    public GuideControllerBuilder addGuidePage(GuideBuilder page) {
        return addPage(page);
    }

    public GuideControllerBuilder addGuide(GuideBuilder page) {
        return addPage(page);
    }

    public GuideControllerBuilder setGuideBuilder(GuideBuilder page) {
        return addPage(page);
    }

    public GuideControllerBuilder setBuilder(GuideBuilder page) {
        return addPage(page);
    }

    public GuideControllerBuilder setName(String name) {
        return label(name);
    }

    /**
     * Adds a page exactly like addPage; it sets no controller-wide options.
     */
    public GuideControllerBuilder setOptions(GuideBuilder page) {
        return addPage(page);
    }

    /**
     * 点击高亮区域以外的位置时翻页（最后一页则关闭）
     */
    public GuideControllerBuilder setCancelable(boolean cancelable) {
        // An outside tap turns the page when either this flag or the page's everywhereCancelable
        // is set. If the page has a HighLightListener, that listener receives the tap instead.
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 点击高亮区域并回调后关闭引导
     */
    public GuideControllerBuilder setAutoDismiss(boolean autoDismiss) {
        // Calls dismiss rather than next, so any later pages are skipped.
        this.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * 不可用时 show 不展示引导
     */
    public GuideControllerBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public GuideControllerBuilder stateListener(GuideStateListener listener) {
        this.stateListener = listener;
        return this;
    }

    public GuideControllerBuilder pageListener(PageListener listener) {
        this.pageListener = listener;
        return this;
    }

    /**
     * Each build makes a new controller over its own copy of the page list, while the GuideBuilder
     * objects themselves are shared.
     */
    public GuideController build() {
        return new GuideController(this);
    }

    public GuideController show() {
        return build().show();
    }
}
