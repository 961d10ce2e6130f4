/*
 * Holds string constants for analytics: the module name and, in EventAction, the action names that
 * go with events.
 */
package com.sankuai.erp.dish.platform;

public class AnalyticsConstants {
    public static final String MODULE_NAME = "internetrestaurant";

    /**
     * One lowercase string per kind of user action.
     */
    public static final class EventAction {
        public static final String START = "start";
        public static final String QUIT = "quit";
        public static final String CLICK = "click";
        public static final String EDIT = "edit";
        public static final String VIEW = "view";
        public static final String ORDER = "order";
        public static final String PAY = "pay";
        public static final String SLIDE = "slide";
    }
}
