/*
 * Holds fixed string constants: two name prefixes and two package names.
 */
package com.sankuai.erp.componentcenter.model;

public class Constants2 {

    public static final String ROUTER_FACTORY_PREFIX = "Router_Factory_";
    /**
     * Only this package constant ends with a dot, so a simple name can be appended to it directly
     * to form a qualified name.
     */
    public static final String ROUTER_PACKAGE = "com.sankuai.erp.componentcenter._router.";
    public static final String EVENT_DISPATCHER_PREFIX = "Event_Dispatcher_";
    public static final String EVENT_PACKAGE = "com.sankuai.erp.componentcenter._event";
}
