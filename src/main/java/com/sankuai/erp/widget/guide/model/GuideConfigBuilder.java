/*
 * Holds the settings for one highlighted area: a click callback, a show callback, an extra draw
 * callback and a list of guides placed relative to the area. Callers fill it through the nested
 * Builder, which writes straight into a single GuideConfigBuilder instance and hands that same
 * instance back from build(). The many click setters differ only in the callback interface they
 * accept. Each one wraps its argument into a ClickListener, so the rest of the guide code reads
 * just one field. Relative guides keep the order in which they were added.
 */
package com.sankuai.erp.widget.guide.model;

import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.listener.DrawListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个高亮区域的配置：点击回调、展示回调、附加绘制和相对高亮区域摆放的提示
 */
public class GuideConfigBuilder {

    /**
     * Null means no click handling. Each Builder click setter overwrites this field, so the last
     * call wins.
     */
    ClickListener clickListener;
    OnShowListener onShowListener;
    DrawListener drawListener;
    /**
     * The Builder adds only non-null guides, in call order; the same guide added twice appears
     * twice.
     */
    final List<BaseGuide> relativeGuides = new ArrayList<>();

    public ClickListener getClickListener() {
        return clickListener;
    }

    public OnShowListener getOnShowListener() {
        return onShowListener;
    }

    public DrawListener getDrawListener() {
        return drawListener;
    }

    public List<BaseGuide> getRelativeGuides() {
        // Returns the live list, not a copy, so changes made through it show up in this
        // configuration.
        return relativeGuides;
    }

    /**
     * 高亮区域被点击
     */
    public interface ClickListener {
        void onClick(GuideController controller, GuideBuilder builder);
    }

    /**
     * This and the next four interfaces take the same arguments as ClickListener; the Builder
     * adapts each of them into a ClickListener.
     */
    public interface OnClickListener {
        void onClick(GuideController controller, GuideBuilder builder);
    }

    public interface GuideClickListener {
        void onGuideClick(GuideController controller, GuideBuilder builder);
    }

    public interface OnGuideClickListener {
        void onGuideClick(GuideController controller, GuideBuilder builder);
    }

    public interface Callback {
        void onHighlightClick(GuideController controller, GuideBuilder builder);
    }

    public interface OnTargetClickListener {
        void onTargetClick(GuideController controller, GuideBuilder builder);
    }

    /**
     * 高亮区域展示
     */
    public interface OnShowListener {
        void onShow(GuideController controller, GuideBuilder builder);
    }

    public static class Builder {
        /**
         * Every setter mutates this one object, and build() returns it without copying.
         */
        private final GuideConfigBuilder options = new GuideConfigBuilder();

        public Builder clickListener(ClickListener listener) {
            options.clickListener = listener;
            return this;
        }

        public Builder setListener(ClickListener listener) {
            return clickListener(listener);
        }

        public Builder setOnClickListener(ClickListener listener) {
            return clickListener(listener);
        }

        public Builder setClickListener(ClickListener listener) {
            return clickListener(listener);
        }

        /**
         * A null listener stays null instead of being wrapped, so passing it clears the click
         * callback. Because clickListener has two overloads, a bare null literal needs a cast to
         * compile.
         */
        public Builder clickListener(final OnClickListener listener) {
            return clickListener(listener == null ? null : new ClickListener() {
                @Override
                public void onClick(GuideController controller, GuideBuilder builder) {
                    listener.onClick(controller, builder);
                }
            });
        }

        public Builder setClickListener(final GuideClickListener listener) {
            return clickListener(listener == null ? null : new ClickListener() {
                @Override
                public void onClick(GuideController controller, GuideBuilder builder) {
                    listener.onGuideClick(controller, builder);
                }
            });
        }

        public Builder setClickListener(final OnGuideClickListener listener) {
            return clickListener(listener == null ? null : new ClickListener() {
                @Override
                public void onClick(GuideController controller, GuideBuilder builder) {
                    listener.onGuideClick(controller, builder);
                }
            });
        }

        public Builder setClickCallback(final Callback callback) {
            return clickListener(callback == null ? null : new ClickListener() {
                @Override
                public void onClick(GuideController controller, GuideBuilder builder) {
                    callback.onHighlightClick(controller, builder);
                }
            });
        }

        public Builder setOnTargetClickListener(final OnTargetClickListener listener) {
            return clickListener(listener == null ? null : new ClickListener() {
                @Override
                public void onClick(GuideController controller, GuideBuilder builder) {
                    listener.onTargetClick(controller, builder);
                }
            });
        }

        /**
         * This and the following six setters are aliases that append through relativeGuide; none
         * of them replaces an earlier guide.
         */
        public Builder addGuide(BaseGuide guide) {
            return relativeGuide(guide);
        }

        public Builder setArrowGuide(BaseGuide guide) {
            return relativeGuide(guide);
        }

        public Builder setFloatPrompt(BaseGuide guide) {
            return relativeGuide(guide);
        }

        public Builder setPromptGuide(BaseGuide guide) {
            return relativeGuide(guide);
        }

        public Builder setDotPrompt(BaseGuide guide) {
            return relativeGuide(guide);
        }

        public Builder setDotGuide(BaseGuide guide) {
            return relativeGuide(guide);
        }

        public Builder addPrompt(BaseGuide guide) {
            return relativeGuide(guide);
        }

        public Builder setOnShowListener(OnShowListener listener) {
            options.onShowListener = listener;
            return this;
        }

        public Builder drawListener(DrawListener listener) {
            options.drawListener = listener;
            return this;
        }

        /**
         * Null guides are skipped silently and the builder is still returned, so call chains keep
         * working.
         */
        public Builder relativeGuide(BaseGuide guide) {
            if (guide != null) {
                options.relativeGuides.add(guide);
            }
            return this;
        }

        /**
         * Calling build() twice returns the same object, and setters called after build() still
         * change it.
         */
        public GuideConfigBuilder build() {
            return options;
        }
    }
}
