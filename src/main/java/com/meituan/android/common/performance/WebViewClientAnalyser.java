/*
 * Times WebView page loads from the started callback to the finished or error callback and reports
 * them as metrics tagged with host plus path. reportUrls holds the start time of the load in
 * progress, and skipSets holds URLs passed to shouldOverrideUrlLoading. Callbacks are expected in
 * the order override, started, then finished or error, and each one clears reportUrls. Neither
 * collection is synchronized.
 */
package com.meituan.android.common.performance;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * webview 加载时间、错误率统计
 * PV: 每次加载完了统计一次 FINISH ，或者 ERROR
 */
class WebViewClientAnalyser {

    private static final String TAG = "PerformanceWebClient";

    // 异常case，不认为是正常的加载
    private static final int MAX_TIME = 2 * 60 * 1000; // 2 分钟

    /**
     * Start times come from uptimeMillis, which does not count deep sleep.
     */
    Map<String, Long> reportUrls = new HashMap<>();
    Set<String> skipSets = new HashSet<>();
    public void shouldOverrideUrlLoading(String url) {
        skipSets.add(url);
    }

    public void onPageStarted(String url) {
        long end = SystemClock.uptimeMillis();
        if (!reportUrls.isEmpty()) {
            Set<String> keySets = reportUrls.keySet();
            // Any start still pending is reported as a load lasting until now before state is
            // reset.
            for (String key : keySets) { // 如果前面有上报的加载没有完成统计 不应该出现 除非有丢失的回调漏掉的
                reportLoadTime(key, end - reportUrls.get(key));
            }
        }
        reportUrls.clear();
        // An overridden URL is not timed, and skipSets is kept so that its finish callback is also
        // skipped; any other URL clears skipSets.
        if (skipSets.contains(url)) {
            Log.d(TAG, "skip url on startLoad");
            return;
        }
        skipSets.clear();
        reportUrls.put(url, end);
    }

    public void onPageFinished(String url) {
        long end = SystemClock.uptimeMillis();
        // remove returns true only once, so a later finish for the same URL is handled normally.
        if (skipSets.remove(url)) {
            Log.d(TAG, "skip url on loadFinish");
            reportUrls.clear();
            return;
        }
        if (reportUrls.containsKey(url)) {
            reportLoadTime(url, end - reportUrls.get(url));
        }
        reportUrls.clear();// 加载成功就把前面的都清掉
    }

    public void onReceivedError(String url, int errorCode) {
        long end = SystemClock.uptimeMillis();
        if (reportUrls.containsKey(url)) {
            reportLoadError(url, end - reportUrls.get(url), errorCode);
        } else {// 没有start回调时不知道startTime，加载时间记为0
            reportLoadError(url, 0, errorCode);
        }
        reportUrls.clear();
    }

    private void reportLoadTime(String url, long time) {
        try {
            if (isBadCase(time)) {
                return;
            }

            Map<String, Object> tags = new HashMap<>();
            Uri uri = Uri.parse(url);
            // Scheme, query and fragment are dropped; a URL without a host yields "null" followed
            // by the path.
            tags.put("name", uri.getHost() + uri.getPath());

            Map<String, Object> timerValues = new HashMap<>();
            timerValues.put("mobile.webview.load", time);
            PerformanceManager.reportMetrics("timer", timerValues, tags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportLoadError(String url, long time, int errorCode) {
        try {
            if (isBadCase(time)) {
                return;
            }

            Map<String, Object> tags = new HashMap<>();
            Uri uri = Uri.parse(url);
            tags.put("name", uri.getHost() + uri.getPath());
            tags.put("code", errorCode);

            Map<String, Object> timerValues = new HashMap<>();
            timerValues.put("mobile.webview.load", time);
            PerformanceManager.reportMetrics("timer", timerValues, tags);

            Map<String, Object> counterValues = new HashMap<>();
            // The counter increment is sent as the string "1".
            counterValues.put("mobile.webview.error", "1");
            PerformanceManager.reportMetrics("counter", counterValues, tags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isBadCase(long time) {
        // Example: 130000 ms exceeds the 120000 ms limit and is dropped, as is any negative
        // difference.
        return time < 0 || time > MAX_TIME;
    }
}
