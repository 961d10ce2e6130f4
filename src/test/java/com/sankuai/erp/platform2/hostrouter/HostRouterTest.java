package com.sankuai.erp.platform2.hostrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host router hands a route change (checkout, dish menu ...) with its params to the fragments
 * registered for that path, as the cashier host and the shopping cart use it.
 */
public class HostRouterTest {
    private final List<Map<String, String>> seen = new ArrayList<>();
    private final RouteListener listener = route -> seen.add(new HashMap<>(route.getParams()));

    @After
    public void tearDown() {
        HostRouter.getInstance().unregister(listener);
    }

    /** A dispatch reaches the listener with its params; the next one without params clears them. */
    @Test
    public void dispatchReachesTheRegisteredListener() {
        HostRouter.getInstance().register(listener, Collections.singletonList(RouterTable.DINNER_CHECKOUT));
        Map<String, String> params = new HashMap<>();
        params.put("orderId", "O-1");
        HostRouter.getInstance().dispatch(RouterTable.DINNER_CHECKOUT, params);
        HostRouter.getInstance().dispatch(RouterTable.DINNER_CHECKOUT);
        assertEquals(2, seen.size());
        assertEquals("O-1", seen.get(0).get("orderId"));
        assertTrue(seen.get(1).isEmpty());
    }

    /** Registration stops at an unknown path (later paths are skipped); other paths don't reach it. */
    @Test
    public void unknownPathStopsTheRegistration() {
        List<String> paths = new ArrayList<>();
        paths.add(RouterTable.SNACK_DISH_MENU);
        paths.add("/no/such/route");
        paths.add(RouterTable.SNACK_CHECKOUT);
        HostRouter.getInstance().register(listener, paths);
        HostRouter.getInstance().dispatch(RouterTable.SNACK_CHECKOUT);
        HostRouter.getInstance().dispatch(RouterTable.DINNER_TABLE);
        assertTrue(seen.isEmpty());
        HostRouter.getInstance().dispatch(RouterTable.SNACK_DISH_MENU);
        assertEquals(1, seen.size());
        HostRouter.getInstance().unregister(listener);
        HostRouter.getInstance().dispatch(RouterTable.SNACK_DISH_MENU);
        assertEquals(1, seen.size());
    }
}
