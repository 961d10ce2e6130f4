/*
 * Plain holder for dot settings, read directly by DotPromptGuide in the same package. The Builder
 * writes into one instance created in its constructor, and build() returns that same instance, so
 * setters called after build() still change it. Size, gravity and offsets stay 0 unless set.
 */
package com.sankuai.erp.widget.guide.model;

import android.support.annotation.ColorInt;

public class DotPromptGuideOptions {
    @ColorInt
    int color;
    int size;
    int gravity;
    int offsetX;
    int offsetY;

    private DotPromptGuideOptions() {
    }

    public static class Builder {
        private DotPromptGuideOptions options;

        /**
         * Colour is taken here, so every built options object has one; all other values are
         * optional setters.
         */
        public Builder(@ColorInt int color) {
            options = new DotPromptGuideOptions();
            options.color = color;
        }

        public Builder setGravity(int gravity) {
            options.gravity = gravity;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            options.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            options.offsetY = offsetY;
            return this;
        }

        public Builder setSize(int size) {
            options.size = size;
            return this;
        }

        public DotPromptGuideOptions build() {
            return options;
        }
    }
}
