/*
 * Holds the settings for the bottom prompt view: an optional custom layout, content text, left and
 * right button texts with click listeners, the key-step list and a callback run after inflation.
 * Values are collected on the nested Builder, and build() wraps that Builder rather than copying
 * it. Each getter therefore reads the Builder's current field, so a setter called after build()
 * still changes what the built options return.
 */
package com.sankuai.erp.widget.guide.model;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.sankuai.erp.widget.guidestate.GuideKeyStepEnum;

import java.util.ArrayList;
import java.util.List;

public final class BottomPromptGuideOptions {
    /**
     * Never null for instances made by build(), because the constructor rejects a null builder.
     */
    private Builder builder;

    private BottomPromptGuideOptions() {

    }

    private BottomPromptGuideOptions(Builder builder) {
        if (builder == null) {
            throw new NullPointerException("BottomPromptGuideOptions builder is null");
        }
        this.builder = builder;
    }

    @LayoutRes
    public int getLayoutRes() {
        return builder.layoutRes;
    }

    public String getContent() {
        return builder.content;
    }

    public String getRightButtonText() {
        return builder.rightButtonText;
    }

    public List<GuideKeyStepEnum> getKeySteps() {
        return builder.keySteps;
    }

    public ClickListener getRightButtonListener() {
        return builder.rightButtonListener;
    }

    public String getLeftButtonText() {
        return builder.leftButtonText;
    }

    public ClickListener getLeftButtonListener() {
        return builder.leftButtonListener;
    }

    public ViewCallback getViewCallback() {
        return builder.viewCallback;
    }

    public interface ViewCallback {
        void onViewInflated(View view);
    }

    /**
     * 按钮点击事件
     */
    public interface ClickListener {
        /**
         * 按钮点击事件
         */
        void onClick();
    }

    /**
     * Defaults are layoutRes -1, meaning the built-in prompt layout, and keySteps as an empty
     * list; every text, listener and callback starts null.
     */
    public static class Builder {
        @LayoutRes
        private int layoutRes = -1;
        private ViewCallback viewCallback;
        private String content;
        private String rightButtonText;
        private String leftButtonText;
        private List<GuideKeyStepEnum> keySteps = new ArrayList<>();
        private ClickListener rightButtonListener;
        private ClickListener leftButtonListener;

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setViewCallback(ViewCallback viewCallback) {
            this.viewCallback = viewCallback;
            return this;
        }

        /**
         * 默认规范为 内容说明: 动作说明
         *
         * @param content 提示内容
         * @return Builder
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 按钮文本，不设置则隐藏按钮
         *
         * @param rightButtonText 按钮文本
         * @param listener 按钮点击事件
         * @return Builder
         */
        public Builder setRightButton(String rightButtonText, ClickListener listener) {
            this.rightButtonText = rightButtonText;
            this.rightButtonListener = listener;
            return this;
        }

        /**
         * A null or empty text hides this button in the default layout, and the listener may be
         * null.
         */
        public Builder setLeftButton(String leftButtonText, ClickListener listener) {
            this.leftButtonListener = listener;
            this.leftButtonText = leftButtonText;
            return this;
        }

        /**
         * Null is accepted and treated like an empty list by BottomPromptGuide: the key-step row
         * is hidden and the second voice toggle is shown.
         */
        public Builder setKeySteps(List<GuideKeyStepEnum> keySteps) {
            this.keySteps = keySteps;
            return this;
        }

        /**
         * Each call returns a new wrapper around the same Builder, so all options built from one
         * Builder share its state.
         */
        public BottomPromptGuideOptions build() {
            return new BottomPromptGuideOptions(this);
        }
    }
}
