/*
 * Turns an implicit service Intent into an explicit one. It asks the PackageManager which services
 * match the Intent and pins the Intent to the component of the single match; callers get null when
 * that cannot be done.
 */
package com.sankuai.erp.cashier.print.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * @description 隐式Intent转换成显式Intent
 */
public class ExplicitIntentUtils {

    /**
     * 隐式Intent转显式Intent
     *
     * @param context        context
     * @param implicitIntent 隐式Intent
     * @return 返回显式的Intent
     */
    public static Intent toExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks for no extra resolve metadata, since only the matched service's package and
        // class name are read below.
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);

        // 只有唯一匹配的Service时才转换
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }

        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        // The copy keeps the original action, data, extras and flags and only adds the component,
        // so the system delivers it to exactly that service.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }
}
