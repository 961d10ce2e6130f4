// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.widgets.popupListWindow;

/**
 * Rows of a PopupListWindow.
 */
public final class PopupListData {

    private PopupListData() {
    }

    public static class Item {
        private final String text;

        public Item(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
