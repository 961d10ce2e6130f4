/*
 * Abstract fluent builder that holds dialog settings in public fields with defaults: spacing,
 * gravity, column count, title, button visibility, text and listeners, cancel behavior and a style
 * flag. A subclass's create(Context) reads these fields to produce its dialog of type T. Each
 * setter writes one field and returns this. The alias setters forward to a primary setter, so both
 * names write the same field. Because the fields are public, callers can also read or assign them
 * directly, which skips any setter logic.
 */
package com.sankuai.erp.widget.dialog;

import android.content.Context;
import android.view.Gravity;

/**
 * 带底部按钮的弹窗构建器抽象基类
 */
public abstract class DialogBuilder<T> {
    /**
     * The style used when setStyle is never called.
     */
    public static final int DEFAULT_FLAG = 1;

    public int spacing = 4;

    public int gravity = Gravity.CENTER;

    /**
     * Starts at 1; setColumnCount keeps it at 1 or more, but a direct write to this public field
     * is not clamped.
     */
    public int columnCount = 1;

    public String title;

    /**
     * setHasTitle writes this same field, so setHasTitle(false) and setShowImage(false) have the
     * same effect.
     */
    public boolean showImage = true;

    public boolean showLeftButton = false;

    public boolean showRightButton = false;

    public boolean cancelable = true;

    public boolean canceledOnTouchOutside = true;

    public boolean showCloseButton = true;

    public String leftText;

    public String rightText;

    public int style = DEFAULT_FLAG;

    /**
     * Null until setLeftListener or setLeftClickListener is called; both write this field, and the
     * same holds for rightListener and its two setters.
     */
    public LeftClickListener leftListener;

    public RightClickListener rightListener;

    /**
     * These setters return DialogBuilder<T>, so in a chain, subclass-specific setters must come
     * before the base setters.
     */
    public DialogBuilder<T> setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public DialogBuilder<T> setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Zero or negative input is clamped, e.g. setColumnCount(0) or setColumnCount(-2) stores 1,
     * while setColumnCount(3) stores 3.
     */
    public DialogBuilder<T> setColumnCount(int columnCount) {
        //保底一列
        this.columnCount = columnCount <= 0 ? 1 : columnCount;
        return this;
    }

    public DialogBuilder<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder<T> setShowImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public DialogBuilder<T> setShowLeftButton(boolean showLeftButton) {
        this.showLeftButton = showLeftButton;
        return this;
    }

    public DialogBuilder<T> setShowRightButton(boolean showRightButton) {
        this.showRightButton = showRightButton;
        return this;
    }

    public DialogBuilder<T> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder<T> setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public DialogBuilder<T> setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public DialogBuilder<T> setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public DialogBuilder<T> setStyle(int style) {
        this.style = style;
        return this;
    }

    public DialogBuilder<T> setLeftListener(LeftClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public DialogBuilder<T> setRightListener(RightClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    /**
     * Each subclass builds its own dialog from the fields above.
     */
    /**
     * Same as setShowImage: NormalDialog shows its title row only when this is true.
     */
    /**
     * Same as setRightText.
     */
    public DialogBuilder<T> setConfirmText(String confirmText) {
        // Writes rightText, the field that setRightText and setRightButtonText also write, so
        // whichever of the three runs last wins.
        return setRightText(confirmText);
    }

    /**
     * Same as setLeftText.
     */
    public DialogBuilder<T> setCancelText(String cancelText) {
        // Writes leftText, which setLeftText and setLeftButtonText also write.
        return setLeftText(cancelText);
    }

    /**
     * Whether a touch outside closes the dialog; applies only while the dialog is cancelable.
     * Default true.
     */
    public DialogBuilder<T> setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DialogBuilder<T> setHasTitle(boolean hasTitle) {
        return setShowImage(hasTitle);
    }

    public DialogBuilder<T> setHasLeftButton(boolean showLeftButton) {
        // showLeftButton starts false and stays false unless this or setShowLeftButton sets it.
        return setShowLeftButton(showLeftButton);
    }

    public DialogBuilder<T> setHasRightButton(boolean showRightButton) {
        return setShowRightButton(showRightButton);
    }

    public DialogBuilder<T> setLeftButtonText(String leftText) {
        return setLeftText(leftText);
    }

    public DialogBuilder<T> setRightButtonText(String rightText) {
        return setRightText(rightText);
    }

    public DialogBuilder<T> setLeftClickListener(LeftClickListener leftListener) {
        return setLeftListener(leftListener);
    }

    public DialogBuilder<T> setRightClickListener(RightClickListener rightListener) {
        return setRightListener(rightListener);
    }

    /**
     * Subclasses build T from the fields above here. build forwards to this method, so overriding
     * create changes both entry points.
     */
    public abstract T create(Context context);

    /**
     * Same as create; some callers use this name.
     */
    public T build(Context context) {
        return create(context);
    }
}
