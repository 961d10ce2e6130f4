/*
 * The option icons a navigation slot can show. Each pairs a drawable id with the action its click
 * performs; NONE pairs -1 with a no-op action.
 */
package com.sankuai.erp.bind.navigation;

import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.bind.R;

public enum OptionIconState {
    /**
     * Icon id -1 is a marker: NavigationState.getIcon returns null for NONE before it ever
     * resolves this id.
     */
    NONE(-1, NavigationAction.NOOP),
    BACK_ARROW(R.mipmap.bind_ic_login_back_arrow, NavigationAction.BACK_OR_CLOSE),
    /**
     * Back arrow and close differ only in the drawable they show; both run the same pop-back
     * action.
     */
    CLOSE(R.mipmap.bind_ic_login_close, NavigationAction.BACK_OR_CLOSE),;

    @DrawableRes
    private final int mIconId;
    private NavigationAction mAction;


    OptionIconState(@DrawableRes int iconId, NavigationAction action) {
        mIconId = iconId;
        mAction = action;
    }

    @DrawableRes
    public int getIconId() {
        return mIconId;
    }

    public void doClick(FragmentActivity activity) {
        if (mAction != null) {
            mAction.perform(activity);
        }
    }
}
