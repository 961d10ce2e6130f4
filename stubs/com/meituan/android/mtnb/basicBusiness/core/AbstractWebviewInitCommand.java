// Stand-in for the maker's JS bridge SDK: base class of the command that answers a page's bridge
// initialisation with the login token, device id, city and location the app supplies.
package com.meituan.android.mtnb.basicBusiness.core;

import android.location.Location;

import com.meituan.android.interfaces.f;

public abstract class AbstractWebviewInitCommand implements f {

    public interface CityListener {
        void onHaveCity(long cityId);
    }

    public interface LocationListener {
        void onLocationGot(Location location);
    }

    protected abstract void addCityListener(CityListener cityListener);

    protected abstract String getLoginToken();

    protected abstract String getUuid();

    protected abstract void addLocationListener(LocationListener locationListener);
}
