/*
 * Helpers for the async log writer: a date format fixed to GMT+08:00 with Locale.CHINA, a
 * current-time source, and the log path on external storage. The path is returned only when
 * storage is mounted and write permission is granted; otherwise it is an empty string, which the
 * writer treats as a reason not to write.
 */
package com.sankuai.erp.platform.component.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 文件、日志相关工具类
 */
class LogFileUtils {
  /**
   * 权限管理 声明写入外部存储权限
   */
  private static final String WRITE_EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

  private static final TimeZone CHINA_TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");
  /**
   * One shared Calendar fixed to GMT+08:00, which getCurrentTimeMillis updates on each call.
   */
  private static final Calendar calendar = Calendar.getInstance(CHINA_TIME_ZONE, Locale.CHINA);


  public static long getCurrentTimeMillis() {
    //处理外网时区获取,GMT+08:00是北京时间
    calendar.setTimeInMillis(System.currentTimeMillis());
    // Returns the same epoch milliseconds as System.currentTimeMillis; the time zone matters only
    // when formatting, which createDateFormat handles.
    return calendar.getTimeInMillis();
  }

  public static SimpleDateFormat createDateFormat(String pattern) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    return dateFormat;
  }

  /**
   * 获取日志存储目录路径,不可用时返回空串
   *
   * @param context
   * @param storeFileName
   * @return
   */
  public static String getLogFilePath(Context context, String storeFileName) {
    if (isExternalStorageMounted() && hasWritePermission(context)) {
      // For example, storeFileName "erp" gives the external storage root path followed by /erp.
      return new File(Environment.getExternalStorageDirectory().getPath(), storeFileName).getPath();
    }
    return "";
  }

  /**
   * 判断外部存储空间是否可以进行读写功能
   *
   * @return
   */
  public static boolean isExternalStorageMounted() {
    boolean mounted = false;
    try {
      // Any exception while reading the storage state counts as not mounted.
      mounted = Environment.MEDIA_MOUNTED.equals(Environment
          .getExternalStorageState());
    } catch (Exception e) {
      //ignore
    }
    return mounted;
  }

  /**
   * 判断写入文件的权限
   *
   * @return
   */
  private static boolean hasWritePermission(Context context) {
    return context.checkCallingOrSelfPermission(WRITE_EXTERNAL_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
  }
}
