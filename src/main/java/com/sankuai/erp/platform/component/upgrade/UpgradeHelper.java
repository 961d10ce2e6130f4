/*
 * Opens an upgrade URL with an ACTION_VIEW intent and records in a volatile static flag that an
 * upgrade has begun.
 */
package com.sankuai.erp.platform.component.upgrade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 按给定地址强制升级：在浏览器 / 下载器中打开安装包地址
 */
public final class UpgradeHelper {

    private static final String TAG = "UpgradeHelper";

    /**
     * 是否已开始一次升级
     */
    public static volatile boolean isUpgrading;

    private UpgradeHelper() {
    }

    public static boolean isUpgrading() {
        return isUpgrading;
    }

    /**
     * A null activity or an empty URL returns without touching the flag. The flag is set before
     * the activity starts and is reset only when no app can handle the URL. Nothing here clears it
     * after a successful launch.
     */
    public static void startUpdate(Activity activity, String upgradeUrl) {
        if (activity == null || TextUtils.isEmpty(upgradeUrl)) {
            Logger2.warn(TAG, "startUpdate skipped, activity or url empty");
            return;
        }
        isUpgrading = true;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeUrl));
            // NEW_TASK starts the viewer in its own task instead of the caller's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            isUpgrading = false;
            Logger2.error(TAG, "no activity to open upgrade url " + upgradeUrl, e);
        }
    }
}
