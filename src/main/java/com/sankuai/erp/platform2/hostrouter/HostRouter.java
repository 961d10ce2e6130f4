/*
 * Sends string paths to listeners registered per route, through one shared singleton whose
 * listener map is static. A path is turned into a Route object from RouterTable; dispatch ignores
 * unknown paths and routes with no listeners. Before notifying, each dispatch replaces the
 * contents of the route's shared params map, so a listener should read the params during its
 * callback. Registration stops at the first unknown path in the list.
 */
package com.sankuai.erp.platform2.hostrouter;

import android.support.annotation.NonNull;

import com.sankuai.erp.platform2.hostrouter.RouterTable.Route;
import com.sankuai.erp.platform2.hostrouter.RouterTable.RouteKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HostRouter {

    private static Map<Route, Set<RouteListener>> listeners = new HashMap<>();

    private static HostRouter instance = new HostRouter();

    private HostRouter() {
    }

    public static HostRouter getInstance() {
        return instance;
    }

    public void dispatch(@NonNull @RouteKey String path, Map<String, String> params) {
        Route route = RouterTable.routes.get(path);
        if (route == null) {
            return;
        }
        Set<RouteListener> routeListeners = listeners.get(route);
        if (routeListeners == null) {
            return;
        }
        // Clearing first keeps params from an earlier dispatch out of this one; a null or empty
        // map leaves the route with no params.
        route.params.clear();
        if (params != null && !params.isEmpty()) {
            route.params.putAll(params);
        }
        for (RouteListener listener : routeListeners) {
            listener.onRouteChanged(route);
        }
    }

    /**
     * Empty map passed by the path-only dispatch, so that call leaves the route's params empty.
     */
    private static Map<String, String> defaultParams = new HashMap<>();

    public void dispatch(@NonNull @RouteKey String path) {
        dispatch(path, defaultParams);
    }

    public void unregister(RouteListener target) {
        if (target == null) {
            return;
        }
        // Removes the target from every route's set; sets left empty stay in the map.
        for (Map.Entry<Route, Set<RouteListener>> entry : listeners.entrySet()) {
            if (entry.getValue().contains(target)) {
                entry.getValue().remove(target);
            }
        }
    }

    public void register(RouteListener target, @RouteKey List<String> path) {
        if (target == null || path == null) {
            return;
        }
        for (String s : path) {
            Route route = RouterTable.routes.get(s);
            if (route == null) {
                // An unknown path ends the whole loop: for paths A, X, B with X unknown, A stays
                // registered and B is never registered.
                return;
            }
            Set<RouteListener> routeListeners = listeners.get(route);
            if (routeListeners == null) {
                routeListeners = new HashSet<>();
                listeners.put(route, routeListeners);
            }
            // HashSet drops duplicates, so registering the same listener twice for one route still
            // notifies it once per dispatch.
            routeListeners.add(target);
        }
    }
}
