/*
 * Keyed registry of navigation states and their click listeners. Callers look up, replace, or
 * attach a listener to a slot by its string tag.
 */
package com.sankuai.erp.bind.navigation;

import android.support.annotation.Nullable;

public interface NavigationStateStore {
    /**
     * Returns null when no state has been stored for the tag.
     */
    @Nullable
    NavigationState findNavigationStateByTag(String tag);


    void setNavigationByTag(String tag, NavigationState state);
    void setMoreOptionClickListener(String tag, NavigationListener listener);
}
