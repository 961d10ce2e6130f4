/*
 * Defines the fixed set of route paths and builds one Route object per path when the class loads.
 * HostRouter looks routes up here by path string and keys its listeners by these same Route
 * instances. Each Route's params map is overwritten on every dispatch to that path.
 */
package com.sankuai.erp.platform2.hostrouter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public final class RouterTable {

    /**
     * Marks strings meant to be one of the path constants below; CLASS retention keeps it out of
     * runtime reflection.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface RouteKey {

    }

    public static final String DINNER_TABLE = "/dinner/router_table";

    public static final String DINNER_TABLE_SELECTED = "/dinner/router_table_selected";

    public static final String DINNER_DISH_MENU = "/dinner/router_dish_menu";

    public static final String DINNER_CHECKOUT = "/dinner/router_checkout";

    public static final String SNACK_DISH_MENU = "/snack/router_dish_menu";

    public static final String SNACK_CHECKOUT = "/snack/router_checkout";

    /**
     * Package-private lookup from path to its single Route; HostRouter ignores any path not put
     * here.
     */
    static Map<String, Route> routes = new HashMap<>();

    static {
        routes.put(DINNER_TABLE, new Route(DINNER_TABLE));
        routes.put(DINNER_TABLE_SELECTED, new Route(DINNER_TABLE_SELECTED));
        routes.put(DINNER_DISH_MENU, new Route(DINNER_DISH_MENU));
        routes.put(DINNER_CHECKOUT, new Route(DINNER_CHECKOUT));
        routes.put(SNACK_DISH_MENU, new Route(SNACK_DISH_MENU));
        routes.put(SNACK_CHECKOUT, new Route(SNACK_CHECKOUT));
    }

    public static class Route {

        @RouteKey
        String path;

        /**
         * Mutable and shared: getParams returns this same map, which HostRouter clears and refills
         * on each dispatch.
         */
        Map<String, String> params = new HashMap<>();

        Route(@RouteKey String path) {
            this.path = path;
        }

        @RouteKey
        public String getPath() {
            return path;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
