/*
 * Holds the content and behaviour settings of one on-screen message, such as its title, subtitle,
 * buttons, tone, display time and attached data. The nested Builder gathers values one call at a
 * time, and build() copies them into a new MessageVO through the private constructor. After
 * construction every field can still be changed with its setter. Three getters substitute a
 * default when their field is null: cancelable becomes true, display time becomes 5000 ms and
 * showRight becomes false. Every other getter returns its field as stored, so it may be null.
 */
package com.sankuai.erp.component.model;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class MessageVO {
    /**
     * Fluent builder: each setter stores its argument and returns the same builder, so calls can
     * be chained and any field can be left unset. Fields left unset stay null, or 0 for iconResId.
     */
    @NoProGuard
    public static final class Builder {
        /**
         * A null type is passed through unchanged. The MESSAGE_TYPE_ constants below supply the
         * values 1 to 4.
         */
        private Integer type;
        /**
         * Primitive, so if it is never set the built message carries 0.
         */
        private int iconResId;
        private String title;
        private String subTitle;
        /**
         * Left null on purpose when not set, so that MessageVO.getCancelable() falls back to its
         * default of true.
         */
        private Boolean isCancelable;
        private String btnLeftContent;
        private String btnRightContent;
        private String cancelText;
        private String hitToneUrl;
        /**
         * Left null when not set, so that MessageVO.getShowMillis() falls back to 5000.
         */
        private Long showMillis;
        private String data;
        private Boolean showRight;

        public Builder type(Integer type){
            this.type = type;
            return this;
        }

        public Builder iconResId(int iconResId){
            this.iconResId = iconResId;
            return this;
        }

        public Builder title(String title){
            this.title = title;
            return this;
        }

        public Builder subTitle(String subTitle){
            this.subTitle = subTitle;
            return this;
        }

        public Builder isCancelable(Boolean isCancelable){
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder btnLeftContent(String leftContent){
            this.btnLeftContent = leftContent;
            return this;
        }

        public Builder btnRightContent(String rightContent){
            this.btnRightContent = rightContent;
            return this;
        }

        public Builder cancelText(String cancelText){
            this.cancelText = cancelText;
            return this;
        }

        public Builder hitToneUrl(String hitToneUrl){
            this.hitToneUrl = hitToneUrl;
            return this;
        }

        public Builder showMillis(Long showMillis){
            this.showMillis = showMillis;
            return this;
        }

        public Builder data(String data){
            this.data = data;
            return this;
        }

        public Builder showRight(Boolean showRight){
            this.showRight = showRight;
            return this;
        }

        /**
         * Each call creates a new MessageVO from the builder's current values. One builder can
         * therefore produce several messages, and setter calls made after build() do not change
         * messages already built.
         */
        public MessageVO build(){
            return new MessageVO(this);
        }

    }


    public static final int MESSAGE_TYPE_TABLE_CARD = 1;  //餐位卡

    public static final int MESSAGE_TYPE_NETWORK = 2;  //网络
    public static final int MESSAGE_TYPE_OPERATION = 3;  // 用户操作提示
    public static final int MESSAGE_TYPE_PRINTER = 4;  // 打印机提示


    /**
     * Defaults are applied only inside the getters and are never written into the fields. Setting
     * a field back to null therefore restores its default.
     */
    private static final Boolean DEFAULT_SHOW_RIGHT = false;
    // 默认是否可以被cancel
    private static final Boolean DEFAULT_IS_CANCELABLE = true;
    // 默认显示时间5s
    private static final Long DEFAULT_SHOW_MILLIS = 5000L;

    private Integer type;
    // 图标ResId
    private int iconResId;
    // 标题
    private String title;
    // 副标题
    private String subTitle;
    // 是否可被cancel
    private Boolean isCancelable;
    // 左侧按钮文字
    private String btnLeftContent;
    // 右侧按钮文字
    private String btnRightContent;
    // 取消文字
    private String cancelText;
    // 提示音
    private String hitToneUrl;
    // 提示语展示时长
    private Long showMillis;
    // 行为数据
    private String data;
    // 是否显示右侧提示语
    private Boolean showRight;

    /**
     * Copies every builder field one-to-one. isCancelable is assigned directly while the others go
     * through their setters, but the setters are plain assignments, so the result is the same.
     */
    private MessageVO(Builder builder) {
        this.setType(builder.type);
        this.setIconResId(builder.iconResId);
        this.setTitle(builder.title);
        this.setSubTitle(builder.subTitle);
        this.isCancelable = builder.isCancelable;
        this.setCancelText(builder.cancelText);
        this.setBtnLeftContent(builder.btnLeftContent);
        this.setBtnRightContent(builder.btnRightContent);
        this.setHitToneUrl(builder.hitToneUrl);
        this.setShowMillis(builder.showMillis);
        this.setData(builder.data);
        this.setShowRight(builder.showRight);
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Null maps to DEFAULT_IS_CANCELABLE. A message built without isCancelable(...) reports true,
     * and an explicit false is kept.
     */
    public Boolean getCancelable() {
        return isCancelable == null ? DEFAULT_IS_CANCELABLE : isCancelable;
    }

    public void setCancelable(Boolean cancelable) {
        isCancelable = cancelable;
    }

    public String getBtnLeftContent() {
        return btnLeftContent;
    }

    public void setBtnLeftContent(String btnLeftContent) {
        this.btnLeftContent = btnLeftContent;
    }

    public String getBtnRightContent() {
        return btnRightContent;
    }

    public void setBtnRightContent(String btnRightContent) {
        this.btnRightContent = btnRightContent;
    }

    public String getHitToneUrl() {
        return hitToneUrl;
    }

    public void setHitToneUrl(String hitToneUrl) {
        this.hitToneUrl = hitToneUrl;
    }

    /**
     * Only null is replaced. An unset value yields 5000, while an explicit 0L is returned as 0.
     */
    public Long getShowMillis() {
        return showMillis == null ? DEFAULT_SHOW_MILLIS : showMillis;
    }

    public void setShowMillis(Long showMillis) {
        this.showMillis = showMillis;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Null maps to DEFAULT_SHOW_RIGHT, so an unset value reads as false.
     */
    public Boolean getShowRight(){
        return showRight == null? DEFAULT_SHOW_RIGHT: showRight;
    }

    public void setShowRight(Boolean showRight){
        this.showRight = showRight;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }
}
