/*
 * Measures network bytes per page and per session from UidTrafficCounter, subtracting the image
 * bytes totalled by LargePictureReporter. onStart registers with SessionCollector and builds a
 * Handler on its looper. setPageName, markPageEnd, startMonitoring and stopMonitoring only post
 * messages, so the page fields change on that one thread in arrival order. A page runs from a
 * MSG_SAMPLE snapshot, through an optional end snapshot on MSG_PAGE_START, to MSG_SESSION, which
 * saves the page bean to storage and a session bean to TrafficSessionStore. getSessionSummary,
 * called through the Collector interface, reports the session delta and moves the session
 * baselines forward.
 */
package com.meituan.android.common.performance.statistics.traffic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.android.common.performance.serialize.Collector;
import com.meituan.android.common.performance.serialize.SessionCollector;
import com.meituan.android.common.performance.serialize.TrafficSessionStore;
import com.meituan.android.common.performance.statistics.BaseMonitor;

import java.util.List;

/**
 * App流量统计，分页面和session统计流量
 */

class TrafficStatistics extends BaseMonitor implements Collector {

  private UidTrafficCounter trafficCounter = new UidTrafficCounter();

  /**
   * Counter readings that bound the current page; resetPage zeroes pageEndTraffic, so it stays 0
   * unless a matching page end is recorded.
   */
  private long pageStartTraffic;
  private long pageEndTraffic;
  private long sessionStartTraffic;

  /**
   * Readings of LargePictureReporter's total, taken together with the page traffic readings and
   * used to subtract image bytes.
   */
  private long pageStartCpu;
  private long pageEndCpu;
  /**
   * Session baseline of the LargePictureReporter total, moved together with sessionStartTraffic by
   * resetSession; both start at 0.
   */
  private long sessionEndCpu;
  private volatile String pageName;

  private Handler handler;

  private static final int MSG_SAMPLE = 0;
  private static final int MSG_SESSION = 1;
  private static final int MSG_PAGE_START = 2;
  private static final int MSG_PAGE_NAME = 3;

  public static final String TYPE = "traffic";


  @Override
  public void onStart() {
    super.onStart();
    storage.setType(TYPE);
    SessionCollector.getInstance().addCollector(this);
    Looper looper = SessionCollector.getInstance().getLooper();
    // With no looper the handler stays null, and every posting method below then does nothing.
    if (looper != null) {
      handler = new Handler(looper) {
        @Override
        public void handleMessage(Message msg) {
          if (msg == null) {
            return;
          }
          switch (msg.what) {
            case MSG_SAMPLE:
              resetPage(trafficCounter.getTotalBytes(), LargePictureReporter.getInstance().getTotalBytes());
              break;
            case MSG_PAGE_START:
              // The end snapshot is taken only if the page named here equals the last name set
              // through setPageName.
              if (msg.obj instanceof CharSequence && TextUtils.equals((CharSequence) msg.obj, pageName)) {
                pageEndTraffic = trafficCounter.getTotalBytes();
                pageEndCpu = LargePictureReporter.getInstance().getTotalBytes();
              }
              break;
            case MSG_PAGE_NAME:
              if (msg.obj instanceof String) {
                pageName = (String) msg.obj;
              }
              break;
            case MSG_SESSION:
              reportPage();
              reportSession();
            default:
              break;
          }
        }
      };
      handler.sendEmptyMessage(MSG_SAMPLE);
    }
  }

  public void setPageName(String page) {
    if (handler != null) {
      Message message = Message.obtain();
      message.what = MSG_PAGE_NAME;
      message.obj = page;
      handler.sendMessage(message);
    }
  }


  @Override
  public boolean startMonitoring() {
    if (handler != null) {
      handler.sendEmptyMessage(MSG_SAMPLE);
    }
    return true;
  }


  public boolean markPageEnd(String page) {
    if (handler != null) {
      Message message = Message.obtain();
      message.what = MSG_PAGE_START;
      message.obj = page;
      handler.sendMessage(message);
    }
    return true;
  }

  @Override
  public boolean stopMonitoring() {
    if (handler != null) {
      handler.sendEmptyMessage(MSG_SESSION);
    }
    return true;
  }

  private void reportPage() {
    long totalBytes = trafficCounter.getTotalBytes();
    if (totalBytes <= 0) {
      //can not calculate, report nothing
      return;
    }

    // Example: counter 5000, pageStartTraffic 1000, pageEndTraffic 3000, pageStartCpu 200,
    // pageEndCpu 500 and reporter total 800 give total 2000 and totalBytes 4000. After subtracting
    // bigCpu 600 and c 300, traffic 3400 and page traffic 1700 are saved.
    long total = pageEndTraffic - pageStartTraffic;
    totalBytes = totalBytes - pageStartTraffic;

    long bigCpu = LargePictureReporter.getInstance().getTotalBytes() - pageStartCpu;
    long c = pageEndCpu - pageStartCpu;
    // Image deltas are subtracted only when positive; a negative one, as when no end snapshot was
    // taken, is left out.
    if (bigCpu > 0) {
      totalBytes -= bigCpu;
    }
    if (c > 0) {
      total -= c;
    }
    if (totalBytes <= 0) {
      //can not calculate, report nothing
      return;
    }
    TrafficBean bean = new TrafficBean();
    bean.setName(pageName);
    bean.setTraffic(totalBytes);
    bean.setPageTraffic(total);
    bean.setPagePictureTraffic(c);
    bean.setPictureTraffic(bigCpu);
    storage.save(bean);
  }

  private void reportSession() {
    long totalBytes = trafficCounter.getTotalBytes();
    if (totalBytes <= 0) {
      return;
    }
    totalBytes -= sessionStartTraffic;
    long bigCpu = LargePictureReporter.getInstance().getTotalBytes() - sessionEndCpu;
    if (bigCpu > 0) {
      totalBytes -= bigCpu;
    }
    if (totalBytes > 0) {
      TrafficBean bean = new TrafficBean();
      bean.setName("session");
      bean.setTraffic(totalBytes);
      bean.setPictureTraffic(bigCpu);
      TrafficSessionStore.saveSession(bean.toJson().toString());
    }
  }

  @Override
  public String getSessionSummary() {
    long totalBytes = trafficCounter.getTotalBytes();
    long bigCpu = LargePictureReporter.getInstance().getTotalBytes();
    // Example: counter 10000 with baseline 4000 and reporter total 3000 with baseline 1000 give
    // traffic 6000 minus 2000, so 4000 is returned.
    long traffic = totalBytes - sessionStartTraffic;
    long c = bigCpu - sessionEndCpu;
    // The baselines move to the current readings before the result is built, so each call covers
    // only the bytes since the previous call, even when it returns null.
    resetSession(totalBytes, bigCpu);
    if (c > 0) {
      traffic -= c;
    }
    if (traffic > 0) {
      TrafficBean bean = new TrafficBean();
      bean.setName("session");
      bean.setTraffic(traffic);
      bean.setPictureTraffic(c);
      return bean.toJson().toString();
    }
    return null;
  }

  private void resetPage(long value, long cpuBytes) {
    pageStartTraffic = value;
    pageEndTraffic = 0;
    pageStartCpu = cpuBytes;
    pageEndCpu = 0;
  }

  private void resetSession(long value, long cpuBytes) {
    sessionStartTraffic = value;
    sessionEndCpu = cpuBytes;
  }

  @Override
  public void flush() {
    TrafficSessionStore.clearSessions();
  }

  @Override
  public String getLatestFile() {
    List<String> list = TrafficSessionStore.loadSessions();
    if (list.size() > 0) {
      return list.get(0);
    }
    return null;
  }


  @Override
  public String getTag() {
    return "tsd";
  }

  @Override public void onStop() {
    super.onStop();
    SessionCollector.getInstance().removeCollector(this);
  }
}
