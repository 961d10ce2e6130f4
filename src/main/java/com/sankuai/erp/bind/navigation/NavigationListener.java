/*
 * Callback invoked with a tag and its label data when a tagged navigation option is used.
 */
package com.sankuai.erp.bind.navigation;

public interface NavigationListener {
    void onNavigate(String tag, NavigationLabel labelInfo);
}
