/*
 * Immutable wrapper around a navigation option's text, with a shared empty instance used as a
 * marker for "no text".
 */
package com.sankuai.erp.bind.navigation;

public class NavigationText {
    public static final NavigationText EMPTY = new NavigationText("");

    private String text;

    public NavigationText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
