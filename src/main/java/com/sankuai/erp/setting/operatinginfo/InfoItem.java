/*
 * Holds the texts and the image for one info card and is created through the nested Builder. The
 * constructor copies each Builder field once, so later changes to the Builder do not reach an item
 * already built. Any field that was never set stays null. An item can carry both a drawable and an
 * imageUrl: the card binder shows the drawable first and then loads the URL into the same view.
 */
package com.sankuai.erp.setting.operatinginfo;

import android.graphics.drawable.Drawable;

public class InfoItem {
    private String title;
    private String subTitleLeft1;
    private String subTitleLeft2;
    private String subTitleRight1;
    private String subTitleRight2;
    private Drawable image;
    private String imageUrl;

    /**
     * Public, but it only accepts a Builder; build() is the usual way to create an item.
     */
    public InfoItem(Builder builder) {
        this.title = builder.title;
        this.subTitleLeft1 = builder.subTitleLeft1;
        this.subTitleLeft2 = builder.subTitleLeft2;
        this.subTitleRight1 = builder.subTitleRight1;
        this.subTitleRight2 = builder.subTitleRight2;
        this.image = builder.image;
        this.imageUrl = builder.imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getImage() {
        return image;
    }

    public String getSubTitleLeft1() {
        return subTitleLeft1;
    }

    public String getSubTitleLeft2() {
        return subTitleLeft2;
    }

    public String getSubTitleRight1() {
        return subTitleRight1;
    }

    public String getSubTitleRight2() {
        return subTitleRight2;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Each setter returns the Builder for chaining, and calling it again overwrites the earlier
     * value. build can be called more than once; each call gives a new item holding the values at
     * that moment.
     */
    public static class Builder {
        private String title;
        private String subTitleLeft1;
        private String subTitleLeft2;
        private String subTitleRight1;
        private String subTitleRight2;
        private Drawable image;
        private String imageUrl;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setImage(Drawable image) {
            this.image = image;
            return this;
        }

        public Builder setSubTitleLeft1(String subTitleLeft1) {
            this.subTitleLeft1 = subTitleLeft1;
            return this;
        }

        public Builder setSubTitleLeft2(String subTitleLeft2) {
            this.subTitleLeft2 = subTitleLeft2;
            return this;
        }

        public Builder setSubTitleRight1(String subTitleRight1) {
            this.subTitleRight1 = subTitleRight1;
            return this;
        }

        public Builder setSubTitleRight2(String subTitleRight2) {
            this.subTitleRight2 = subTitleRight2;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public InfoItem build() {
            return new InfoItem(this);
        }
    }
}
