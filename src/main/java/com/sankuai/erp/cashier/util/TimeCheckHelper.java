/*
 * Supplies a reference time for judging whether the device clock is plausible, and builds the two
 * dialogs that send the user to the system date settings. The reference is the app bar time saved
 * in the cashier component's preferences. When none is saved, it is the build time held as a
 * constant string and parsed in GMT+08:00. saveAppBarTime must run before getCurrentTime for the
 * saved value to be used.
 */
package com.sankuai.erp.cashier.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 系统时间校验帮助类
 */

public class TimeCheckHelper {

    private final static String logTag = "TimeCheckHelper";

    /**
     * 获取参考时间：如果有保存的appbar时间，则优先取保存的时间，
     * 否则取apk打包时间。
     *
     * @return 返回参考时间
     */
    public static long getCurrentTime() {
        long savedTime = getSavedAppBarTime();
        // A stored 0 counts as no saved time. It is also what getSavedAppBarTime reads when the
        // key was never written, and what saveAppBarTime stores when parseLongOrDefault falls back
        // to its 0L default.
        return savedTime == 0 ? getApkBuildTime() : savedTime;
    }

    /**
     * 保存app bar时间。
     *
     * @param strTime app bar时间。
     */
    public static void saveAppBarTime(String strTime) {
        long time = StringUtils2.parseLongOrDefault(strTime, 0L);
        SharedPreferences.Editor preferencesEditor = CashierComponentHolder.getComponent().getPreferences().edit();
        // apply writes asynchronously, so this method returns before the value is on disk.
        preferencesEditor.putLong("app_bar_time", time);
        preferencesEditor.apply();
    }

    private static long getSavedAppBarTime() {
        SharedPreferences prefs = CashierComponentHolder.getComponent().getPreferences();
        long appBarTime = prefs.getLong("app_bar_time", 0L);
        return appBarTime;
    }

    private static long getApkBuildTime() {
        // Format: "b" + yyyyMMddHHmmss
        String dateStr = "b20240515205118";
        if (TextUtils.isEmpty(dateStr)) {
            return TimeTools.getTime();
        }

        long appTime;
        // The prefix is stripped only when present, so a bare fourteen-digit string parses the
        // same way.
        if (dateStr.startsWith("b")) {
            dateStr = dateStr.substring(1);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Fixing the zone makes the result independent of the device's zone: 00:00:00 in the
        // string becomes 16:00:00 UTC of the previous day.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        try {
            Date date = simpleDateFormat.parse(dateStr);
            appTime = date.getTime();
        } catch (ParseException e) {
            SdkLog.error(logTag, "getApkBuildTime failed, ", e);
            appTime = TimeTools.getTime();
        }
        return appTime;
    }

    /**
     * 系统非法的时间弹窗
     *
     * @param context activity context
     */
    public static MessageDialog createIllegalTimeDialog(final Context context) {
        // Neither back nor an outside tap closes this dialog, and its only button opens settings
        // without dismissing it. So the dialog is still showing when the user comes back from
        // settings.
        return MessageDialog.builder()
                .setMessage(context.getString(R.string.current_time_illegal_text))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setRightButtonVisible(true)
                .setRightButtonText(context.getString(R.string.go_time_setting))
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The intent adds no FLAG_ACTIVITY_NEW_TASK, so context must be an
                        // Activity, as the javadoc asks.
                        Intent dialogIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
                        context.startActivity(dialogIntent);
                    }
                })
                .build(context);

    }

    /**
     * 系统时间提示弹窗
     *
     * @param context activity context
     */
    public static MessageDialog createTimePromptDialog(final Context context) {
        MessageDialog messageDialog = MessageDialog.builder()
                .setMessage(context.getString(R.string.current_time_prompt_text))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setRightButtonVisible(true)
                .setLeftButtonVisible(true)
                .setLeftButtonText(context.getString(R.string.text_i_know))
                .setRightButtonText(context.getString(R.string.go_time_setting))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        Intent dialogIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
                        context.startActivity(dialogIntent);
                    }
                })
                .build(context);
        return messageDialog;
    }

}
