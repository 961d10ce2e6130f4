/*
 * Keeps a running total of the image traffic sizes passed to onLargeTraffic, and sends a separate
 * report for each one over 1 MiB. Each size is posted to a Handler on the main looper, whose
 * handleMessage adds it to the volatile totalBytes. All updates therefore happen on one thread,
 * and getTotalBytes may lag calls still queued. Large entries become a large_picture log with URL,
 * size and page, sent through a BabelReporter built for that one report.
 */
package com.meituan.android.common.performance.statistics.traffic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.babel.BabelReporter;
import com.meituan.android.common.babel.EnvTracker;
import com.meituan.android.common.babel.Log;
import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.serialize.DefaultEnvironment;
import com.meituan.android.common.performance.utils.ActivityLifecycleManager;

import java.util.HashMap;
import java.util.Map;

class LargePictureReporter {

  private static final int LARGE_SIZE = 1024 * 1024;
  private volatile long totalBytes;

  private Handler handler;
  private static volatile LargePictureReporter instance;

  /**
   * Lazy shared instance through double-checked locking; the volatile field makes the fully
   * constructed object visible to other threads.
   */
  public static LargePictureReporter getInstance() {
    if (instance == null) {
      synchronized (LargePictureReporter.class) {
        if (instance == null) {
          instance = new LargePictureReporter();
        }
      }
    }
    return instance;
  }

  LargePictureReporter() {
    handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        totalBytes += msg.what;
      }
    };
  }

  public void onLargeTraffic(String url, int size, String page) {
    // Only sizes strictly above 1048576 with a non-empty URL are reported, but every size, large
    // or not, still goes into the total below. The int size travels in Message.what.
    if (size > LARGE_SIZE && !TextUtils.isEmpty(url)) {
      reportLargePicture(url, size, page);
    }
    if (handler != null) {
      Message message = new Message();
      message.what = size;
      handler.sendMessage(message);
    }
  }

  public long getTotalBytes() {
    return totalBytes;
  }

  private void reportLargePicture(String url, int size, String page) {
    final Context context = PerformanceManager.getContext();
    final DefaultEnvironment environment = PerformanceManager.getEnvironment();
    // Without a context or an environment the report is dropped silently.
    if (context == null || environment == null) {
      return;
    }
    Log.Builder builder = new Log.Builder();
    builder.type("large_picture");
    builder.ts(System.currentTimeMillis());
    Map<String, Object> map = new HashMap<>();
    map.put("url", url);
    map.put("traffic", size);
    // An explicit page wins; otherwise the current activity name is used, and if both are empty no
    // page key is set.
    if (!TextUtils.isEmpty(page)) {
      map.put("page", page);
    } else if (!TextUtils.isEmpty(ActivityLifecycleManager.currentActivityName))
      map.put("page", ActivityLifecycleManager.currentActivityName);
    map.put("c_activity_name", ActivityLifecycleManager.getRecordsAsString());
    builder.optional(map);
    BabelReporter.Builder reporterBuilder = new BabelReporter.Builder(context);
    reporterBuilder.envTracker(new EnvTracker() {
      @NonNull
      @Override
      public String a() {
        return environment.getToken();
      }

      @Override
      public String b() {
        return environment.getDeviceId();
      }
    });
    BabelReporter babelReporter = reporterBuilder.build();
    babelReporter.report(builder.build(), null);
  }

}
