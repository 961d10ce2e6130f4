/*
 * Callback run by HostRouter for each dispatch to a path it registered for.
 */
package com.sankuai.erp.platform2.hostrouter;

import android.support.annotation.NonNull;

import com.sankuai.erp.platform2.hostrouter.RouterTable.Route;

public interface RouteListener {

    void onRouteChanged(@NonNull Route route);

}
