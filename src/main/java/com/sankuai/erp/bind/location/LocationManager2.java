/*
 * Wraps the Mars location SDK in a single shared instance that obtains a location fix and reports
 * it as a tracking event. startService configures the SDK service with the auth key and platform
 * UUID. startLocate or startReportingUpdates registers the internal LocationChangeHandler; on the
 * first fix with nonzero coordinates it stores latitude, longitude and address, removes itself and
 * sends them through EventTracker. startLocation and stopLocation do the same registration for
 * listeners owned by the caller, and getLatitude and getLongitude return the stored values, 0
 * until a fix has been accepted.
 */
package com.sankuai.erp.bind.location;

import android.content.Context;
import android.os.Bundle;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.MtLocationService;
import com.meituan.mars.android.libmain.defination.ILocationChangeListener;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.HashMap;

public class LocationManager2 {

    /**
     * 打点数据中心的页面ID
     */
    public static final String PAGE_CID_POS_LOCATION = "PAGE_CID_POS_LOCATION";
    /**
     * 打点数据中心的BID,获取经纬度和地址
     */
    public static final String PAGE_BID_POS_LOCATION_GET = "PAGE_BID_POS_LOCATION_GET";

    private static final String LOG_TAG = "locationPlugin";
    /**
     * Mars授权Key
     */
    private static final String AUTH_KEY = "YOUR_MARS_AUTH_KEY";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_ADDRESS = "address";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LocationManager2 instance;

    private double latitude = 0d;
    private double longitude = 0d;
    private String address = "";
    /**
     * One handler per instance; stopReportingUpdates removes it by identity, so this same object
     * must be the one registered.
     */
    private LocationChangeHandler locationListener = new LocationChangeHandler();

    private LocationManager2() {
    }

    public static LocationManager2 getInstance() {
        if (instance == null) {
            synchronized (LocationManager2.class) {
                if (instance == null) {
                    instance = new LocationManager2();
                }
            }
        }
        return instance;
    }

    public void start(Context context) {
        // Starts the service with Mars logging turned off.
        startService(context, false);
    }

    /**
     * 启动Mars定位SDK
     *
     * @param enableLoger 是否开启Mars定位输出Log
     */
    public void startService(Context context, boolean enableLoger) {
        // 开启Mars日志
        LogUtils.setLogEnabled(enableLoger, context);
        MtLocationService.Builder builder = new MtLocationService.Builder();
        builder.setAuthKey(AUTH_KEY).setContext(context) // 设置上下文Context
                .setRequestCityId(1)
                .setUuid(BaseConfig.getUuid()).build();
    }

    /**
     * Sends the stored latitude, longitude and address under their keys with the action "start".
     */
    private void reportLocation() {
        HashMap<String, Object> tags = new HashMap<>();
        tags.put(KEY_LATITUDE, latitude);
        tags.put(KEY_LONGITUDE, longitude);
        tags.put(KEY_ADDRESS, address);

        EventTracker.trackWithParams(PAGE_CID_POS_LOCATION, PAGE_BID_POS_LOCATION_GET, "start", tags);
    }

    /**
     * Called at app start: requests one location fix and reports it (same as
     * startReportingUpdates).
     */
    public void startLocate() {
        startReportingUpdates();
    }

    public void startReportingUpdates() {
        MtLocationManager.getInstance().requestLocationUpdates("all", 1000L, 1, locationListener);
    }

    public void stopReportingUpdates() {
        SdkLog.debug(LOG_TAG, "removeReportLocation");
        MtLocationManager.getInstance().removeUpdates(locationListener);
    }

    /**
     * Removes a listener given to startLocation; it must be the same instance that was registered.
     */
    public void stopLocation(ILocationChangeListener locationChangeListener) {
        SdkLog.debug(LOG_TAG, "removeLocation");
        MtLocationManager.getInstance().removeUpdates(locationChangeListener);
    }

    public void startLocation(ILocationChangeListener locationListener) {
        SdkLog.debug(LOG_TAG, "startLocation");
        MtLocationManager.getInstance().requestLocationUpdates("all", 1000L, 1, locationListener);
    }

    /**
     * 设置Mars用户ID
     */
    public void setUserId(String uuid) {
        MtLocationManager.getService().setUserid(uuid);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    private class LocationChangeHandler implements ILocationChangeListener {

        @Override
        public void onLocationChanged(MtLocation mtLocation) {
            SdkLog.debug(LOG_TAG, "LocationPlugin locationChangeListener onLocationChanged");
            // A missing location or extras is ignored and updates stay registered, so a later
            // callback can still deliver a fix.
            if (mtLocation == null || mtLocation.getExtras() == null) {
                SdkLog.debug(LOG_TAG, "location or extras is null");
                return;
            }

            Bundle mExtras = mtLocation.getExtras();
            // The bit test is true only for +0.0, so an exact zero coordinate counts as no fix and
            // is skipped, while -0.0 or any other value is accepted. For example, latitude 0.0
            // with longitude 116.4 is ignored.
            if (Double.doubleToLongBits(mtLocation.getLatitude()) == 0L
                    || Double.doubleToLongBits(mtLocation.getLongitude()) == 0L) {
                SdkLog.debug(LOG_TAG, "location not change Latitude:"
                        + mtLocation.getLatitude() + "Longitude:" + mtLocation.getLongitude());
                return;
            }

            // Values are stored before updates are removed and the report is sent, so
            // reportLocation sends this fix. Removing the handler means only the first accepted
            // fix is reported per registration, and address may be null if the extras lack the
            // key.
            latitude = mtLocation.getLatitude();
            longitude = mtLocation.getLongitude();
            address = mExtras.getString(KEY_ADDRESS);
            SdkLog.debug(LOG_TAG, "Latitude:" + latitude + "Longitude:" + longitude
                    + "Address:" + address);
            // 移除定位
            stopReportingUpdates();
            // 上报定位
            reportLocation();
        }

        @Override
        public void onError(MtLocation mtLocation) {
            // Errors are only logged; the handler stays registered and can still report a later
            // fix.
            if (mtLocation != null) {
                SdkLog.debug(LOG_TAG, "LocationPlugin locationChangeListener onError:"
                        + mtLocation.toString());
            } else {
                SdkLog.debug(LOG_TAG, "LocationPlugin locationChangeListener onError location is null");
            }
        }
    }
}
