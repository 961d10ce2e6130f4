/*
 * Immutable description of one navigation bar slot: an option icon with its click action, an
 * option text, and a label with width bounds. The builder is the only way to set it. Each part
 * defaults to a shared empty instance, and bindViews pushes all three onto the views supplied by
 * the caller.
 */
package com.sankuai.erp.bind.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NavigationState {
    private OptionIconState iconState = OptionIconState.NONE;
    private NavigationLabel labelInfo = NavigationLabel.EMPTY;
    private NavigationText text = NavigationText.EMPTY;

    @Nullable
    public Drawable getIcon(Context context) {
        // NONE carries -1 as its icon id, so it is caught here before any resource lookup is made.
        if (context == null || iconState == OptionIconState.NONE) {
            return null;
        }
        return context.getResources().getDrawable(iconState.getIconId());
    }

    /**
     * Delegates to the icon state's action, so NONE clicks do nothing and BACK_ARROW or CLOSE
     * clicks pop back.
     */
    public void performClick(FragmentActivity activity) {
        if (iconState != null) {
            iconState.doClick(activity);
        }
    }

    public String getText() {
        return text != null ? text.getText() : "";
    }

    public int getMinWidth() {
        // A null label yields width bounds of 0 rather than throwing.
        return labelInfo != null ? labelInfo.getMinWidth() : 0;
    }

    public int getMaxWidth() {
        return labelInfo != null ? labelInfo.getMaxWidth() : 0;
    }

    public OptionIconState getIconState() {
        return iconState;
    }

    public NavigationLabel getLabelInfo() {
        return labelInfo;
    }

    public NavigationText getTextInfo() {
        return text;
    }

    public void bindViews(ImageView optionIcon, TextView optionText, TextView labelView) {
        optionIcon.setImageDrawable(getIcon(optionIcon.getContext()));
        // Visibility checks identity against the shared EMPTY, so only that instance hides the
        // view; a separately built empty text still shows. INVISIBLE keeps the view's layout
        // space, so the bar does not shift.
        optionText.setVisibility(text == NavigationText.EMPTY ? View.INVISIBLE : View.VISIBLE);
        if (text != NavigationText.EMPTY && text != null) {
            optionText.setText(getText());
        }
        // The label uses the same identity rule as the text: only NavigationLabel.EMPTY hides the
        // label view.
        labelView.setVisibility(labelInfo == NavigationLabel.EMPTY ? View.INVISIBLE : View.VISIBLE);
        if (labelInfo != NavigationLabel.EMPTY && labelInfo != null) {
            labelView.setText(labelInfo.getLabel());
        }
    }


    /**
     * The builder starts from the same NONE and EMPTY defaults as the state, so any part left
     * unset renders hidden.
     */
    public static class Builder {
        private OptionIconState iconState = OptionIconState.NONE;
        private NavigationLabel labelInfo = NavigationLabel.EMPTY;
        private NavigationText text = NavigationText.EMPTY;

        public Builder setIconState(OptionIconState iconState) {
            this.iconState = iconState;
            return this;
        }

        public Builder setLabelInfo(NavigationLabel labelInfo) {
            this.labelInfo = labelInfo;
            return this;
        }

        public Builder setText(NavigationText text) {
            this.text = text;
            return this;
        }


        /**
         * Fields are copied into a fresh instance, so later builder calls do not change states
         * that were already built.
         */
        public NavigationState build() {
            NavigationState state = new NavigationState();
            state.iconState = iconState;
            state.labelInfo = labelInfo;
            state.text = text;
            return state;
        }
    }

}
