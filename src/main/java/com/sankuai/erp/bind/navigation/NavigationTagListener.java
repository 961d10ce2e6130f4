/*
 * Callback that reports a new integer value for the navigation slot named by a tag.
 */
package com.sankuai.erp.bind.navigation;

public interface NavigationTagListener {
    void onValueChanged(String tag, int value);
}
