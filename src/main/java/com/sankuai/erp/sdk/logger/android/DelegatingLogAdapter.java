/*
 * Forwards records to an application-supplied LogSink held in static state and set through
 * setSink. The message is built with the throwable's stack trace appended and a placeholder for
 * empty text. In direct mode the sink is called with the record as is. In async mode the text
 * first passes through a PrettyFormatStrategy with no method lines, whose strategy converts the
 * int priority back and calls the sink. Both paths read the sink under the LogAdapter.class lock.
 */
package com.sankuai.erp.sdk.logger.android;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.sankuai.erp.sdk.logger.adapter.LogAdapter;
import com.sankuai.erp.sdk.logger.adapter.LogPriority;

public class DelegatingLogAdapter implements LogAdapter {
  /**
   * With no sink set, every record is discarded.
   */
  private static LogSink sink;

  private static boolean async;

  private static FormatStrategy asyncPrinter = PrettyFormatStrategy.newBuilder().methodCount(0)
      .methodOffset(0).logStrategy(new LogStrategy() {
            @Override
            public void log(int priority, String tag, String message) {
              // Same lock as setSink, so a sink swap cannot happen between the isLoggable check
              // and write.
              synchronized (LogAdapter.class) {
                if (sink != null && sink.isLoggable(LogPriority.getLogPriority
                    (priority), tag)) {
                  sink.write(LogPriority.getLogPriority(priority), tag, message);
                }
              }
            }
          }).build();

  /**
   * Declared final so subclasses cannot change how records reach the sink.
   */
  @Override public final void log(LogPriority priority, String tag, String msg, Throwable throwable) {
    if (throwable != null && msg != null) {
      msg = msg + " : " + LogUtils.getStackTraceString(throwable);
    }
    if (throwable != null && msg == null) {
      msg = LogUtils.getStackTraceString(throwable);
    }
    if (LogUtils.isEmpty(msg)) {
      msg = "Empty/NULL log message";
    }

    // In async mode the sink receives text laid out by PrettyFormatStrategy rather than the bare
    // message.
    if (async) {
      asyncPrinter.log(priority.getPriority(), tag, msg);
    }else {
      synchronized (LogAdapter.class) {
        if (sink != null && sink.isLoggable(priority, tag)) {
          sink.write(priority, tag, msg);
        }
      }
    }
  }

  @Override public final boolean isLoggable(LogPriority priority, String tag) {
    return true;
  }


  public static void setSink(LogSink sink) {
    setSink(sink, false);
  }

  /**
   * The flag chooses the path for every later log call; the single-argument setSink selects the
   * direct path.
   */
  public static void setSink(LogSink sink, boolean isAsyncLog) {
    async = isAsyncLog;
    synchronized (LogAdapter.class) {
      DelegatingLogAdapter.sink = sink;
    }
  }

  /**
   * Implementations receive the final text and decide themselves which levels and tags to accept.
   */
  public interface LogSink {
    void write(LogPriority level, String tag, String message);
    boolean isLoggable(LogPriority level, String tag);
  }
}
