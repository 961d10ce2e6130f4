/*
 * Web view init command that answers every request with fixed values: a constant city id, fixed
 * login token and uuid strings, and a constant location.
 */
package com.sankuai.erp.cashier.webview.mtnb;

import android.location.Location;

import com.meituan.android.mtnb.basicBusiness.core.AbstractWebviewInitCommand;

public class TestWebviewInitCommand extends AbstractWebviewInitCommand {
    @Override
    protected void addCityListener(AbstractWebviewInitCommand.CityListener cityListener) {
        // Calls the listener synchronously, before this method returns; the location listener
        // below is handled the same way.
        cityListener.onHaveCity(6L);
    }

    @Override
    protected String getLoginToken() {
        return "loginToken";
    }

    @Override
    protected String getUuid() {
        return "id";
    }

    @Override
    protected void addLocationListener(AbstractWebviewInitCommand.LocationListener locationListener) {
        Location location = new Location("forTest");
        location.setLatitude(111.0d);
        location.setLongitude(999.0d);
        locationListener.onLocationGot(location);
    }
}
