/*
 * String constants for event types; each value is the lowercase form of its constant name, such as
 * START = "start".
 */
package com.sankuai.erp.shoppingcart.platform;

public class EventNames {

    public static final class EventType {

        public final static String START = "start";

        public final static String QUIT = "quit";

        public final static String CLICK = "click";

        public final static String EDIT = "edit";

        public final static String VIEW = "view";

        public final static String ORDER = "order";

        public final static String PAY = "pay";

        public final static String SLIDE = "slide";
    }
}
