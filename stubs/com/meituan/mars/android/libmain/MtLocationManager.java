// Stand-in for the maker's location SDK Mars (com.meituan.mars.android.libmain), written from its callers.
// The fixes come from Android's own LocationManager (last known fix of any provider); without a
// fix or a permission the listener hears onError.
package com.meituan.mars.android.libmain;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.meituan.mars.android.libmain.defination.ILocationChangeListener;

import java.util.List;

public class MtLocationManager {

    private static final MtLocationManager INSTANCE = new MtLocationManager();
    private static final MtLocationService SERVICE = new MtLocationService();

    private MtLocationManager() {
    }

    public static MtLocationManager getInstance() {
        return INSTANCE;
    }

    public static MtLocationService getService() {
        return SERVICE;
    }

    /**
     * Hands the listener the best last known fix at once.
     */
    public void requestLocationUpdates(String provider, long minTime, float minDistance, ILocationChangeListener listener) {
        if (listener == null) {
            return;
        }
        Location best = null;
        Context context = SERVICE.getContext();
        try {
            LocationManager manager = context == null ? null
                    : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = manager == null ? null : manager.getAllProviders();
            if (providers != null) {
                for (String name : providers) {
                    Location location = manager.getLastKnownLocation(name);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            }
        } catch (SecurityException e) {
            best = null;
        }
        if (best == null) {
            MtLocation error = new MtLocation(provider);
            error.setMessage("no location");
            listener.onError(error);
            return;
        }
        MtLocation location = new MtLocation(best.getProvider());
        location.set(best);
        listener.onLocationChanged(location);
    }

    public void removeUpdates(ILocationChangeListener listener) {
    }
}
