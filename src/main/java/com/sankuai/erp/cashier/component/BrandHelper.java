/*
 * Static helpers that read the installed application's display label, report that label as a brand
 * tracking event, and expose the build's brand identifier from PosBuildConfig.
 */
package com.sankuai.erp.cashier.component;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class BrandHelper {

    private static final String TAG="BrandHelper";

    private static final String BRAND_KEY="brand";

    /**
     * Looks up the label through the application's own PackageManager and package name. Any
     * exception, such as a lookup or cast failure, is swallowed, and the empty string is returned
     * instead.
     */
    public static String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        String applicationName="";
        try {
            packageManager = PosApplication.getInstance().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(PosApplication.getInstance().getPackageName(), 0);
            applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
            Logger2.debug(TAG, "applicationName:"+applicationName);
        } catch (Exception e) {
            //不用处理
        }

        return applicationName;
    }

    /**
     * Sends one event under the operation brand ids with the action "start" and a single brand
     * entry, which is empty when the label lookup failed.
     */
    public static void reportBrand(){
        Map<String,Object> param=new HashMap<String,Object>();
        param.put(BRAND_KEY,getApplicationName());
        EventTracker.reportEvent("PAGE_BID_OPERATION_BRAND",
                "PAGE_BID_OPERATION_BRAND_LABEL",
                "start", param);
        Logger2.debug(TAG, "BrandHelper reportBrand");
    }

    public static String getBrandIdentify() {
        return PosBuildConfig.INSTANCE.BRAND_IDENTIFY;
    }
}
