/*
 * Static logging front end: each level's overloads funnel into dispatch, which hands level, tag,
 * message and throwable to every registered Printer2 in insertion order. Levels are ordered ints
 * from verbose 0 to trace 5. FilePrinter uses that order to filter file output and can mirror
 * lines to logcat through LogcatPrinter. A printer must be added before any log call, or dispatch
 * throws.
 */
package com.sankuai.erp.platform.component.log;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * 日志系统,支持多级别,多打印组件等
 */
public class Logger2 {
  /**
   * getMinLevel is compared against these values, and trace is the highest, so a minimum of error
   * still lets trace lines through.
   */
  public static final int LEVEL_VERBOSE = 0;
  public static final int LEVEL_DEBUG = 1;
  public static final int LEVEL_INFO = 2;
  public static final int LEVEL_WARN = 3;
  public static final int LEVEL_ERROR = 4;

  public static final int LEVEL_TRACE = 5;

  /**
   * 配置好的打印器列表
   */
  private static ArrayList<Printer2> printers = new ArrayList<>(2);


  /**
   * 增加日志打印器
   *
   * @param printer
   */
  public static void addPrinter(@NonNull Printer2 printer) {
    printers.add(printer);
  }


  public static void verbose(String message) {
    verbose("", message);
  }

  public static void verbose(String tag, String message) {
    verbose(tag, message, null);
  }

  public static void verbose(String tag, String message, Throwable throwable) {
    dispatch(LEVEL_VERBOSE, tag, message, throwable);
  }

  public static void debug(String message) {
    debug("", message);
  }

  public static void debug(String tag, String message) {
    debug(tag, message, null);
  }

  public static void debug(String tag, String message, Throwable throwable) {
    dispatch(LEVEL_DEBUG, tag, message, throwable);
  }

  public static void info(String message) {
    info("", message);
  }

  public static void info(String tag, String message) {
    info(tag, message, null);
  }

  public static void info(String tag, String message, Throwable throwable) {
    dispatch(LEVEL_INFO, tag, message, throwable);
  }

  public static void warn(String message) {
    warn("", message);
  }

  public static void warn(String tag, String message) {
    warn(tag, message, null);
  }

  public static void warn(String tag, String message, Throwable throwable) {
    dispatch(LEVEL_WARN, tag, message, throwable);
  }

  /**
   * 打印错误日志
   *
   * @param message
   */
  public static void error(String message) {
    error("", message);
  }

  /**
   * Resolves to error(String, Throwable), giving an empty tag and an empty message; the line still
   * goes out because the throwable is non-null.
   */
  public static void error(Throwable throwable) {
    error("", throwable);
  }

  public static void error(String tag, String message) {
    error(tag, message, null);
  }

  /**
   * 打印异常
   *
   * @param message   异常信息
   * @param throwable 异常
   */
  public static void error(String message, Throwable throwable) {
    // The empty tag is replaced with "AppLog" by the printers in this file.
    error("", message, throwable);
  }

  public static void error(String tag, String message, Throwable throwable) {
    dispatch(LEVEL_ERROR, tag, message, throwable);
  }

  public static void e(String tag, String message, Throwable throwable) {
    error(tag, message, throwable);
  }

  /**
   * 记录异常（error 级别）
   */
  public static void logException(Throwable throwable) {
    error("", throwable);
  }

  public static void logException(String tag, Throwable throwable) {
    // The throwable's message becomes the log message.
    exception(tag, throwable);
  }

  public static void logThrowable(Throwable throwable) {
    error("", throwable);
  }

  /**
   * 普通日志（debug 级别）
   */
  public static void log(String message) {
    debug(message);
  }

  public static void log(String tag, String message) {
    debug(tag, message);
  }

  /**
   * 简写，同 error(tag, message)
   */
  public static void e(String tag, String message) {
    error(tag, message);
  }

  /**
   * 致命错误，按 error 级别输出并标记 FATAL
   */
  public static void fatal(String tag, String message) {
    // For example, "disk full" is logged at error level as "[FATAL] disk full".
    error(tag, "[FATAL] " + message);
  }

  /**
   * 记录异常
   */
  public static void exception(Throwable throwable) {
    error("", throwable);
  }

  public static void exception(String tag, Throwable throwable) {
    // A null throwable gives an empty message, which dispatch drops; a throwable with a null
    // message is logged with the text "null".
    error(tag, throwable == null ? "" : String.valueOf(throwable.getMessage()), throwable);
  }

  /**
   * 记录需要留存的业务日志（写入 trace 级别）
   */
  public static void record(String tag, String message) {
    // Goes out at trace, the highest level, so a FilePrinter with any minimum from verbose to
    // trace writes it.
    trace(tag, message);
  }

  public static void trace(String message) {
    trace("", message);
  }

  public static void trace(String tag, String message) {
    trace(tag, message, null);
  }

  public static void trace(String tag, String message, Throwable throwable) {
    dispatch(LEVEL_TRACE, tag, message, throwable);
  }

  /**
   * 分发日志到所有打印器
   *
   * @param level
   * @param message
   */
  private static void dispatch(int level, String tag, String message, Throwable throwable) {
    // Throws on the first log call while no printer has been added.
    if (printers.isEmpty()) {
      throw new IllegalStateException("No printer ！ You must add a printer like ELog.addPrinter()");
    }

    // Null or empty messages reach no printer unless a throwable is passed with them.
    if (TextUtils.isEmpty(message) && throwable == null) {
      return;
    }

    // Each printer gets the same arguments and does its own tag defaulting and filtering.
    for (Printer2 printer : printers) {
      printer.print(level, tag, message, throwable);
    }
  }

  /**
   * 基础打印器接口
   */
  public interface Printer2 {
    void print(int level, String tag, String message, Throwable throwable);
  }


  /**
   * Maps each level to the matching android.util.Log call; trace goes to debug, and unknown levels
   * print nothing.
   */
  private static class LogcatPrinter implements Printer2 {
    @Override
    public void print(int level, String tag, String message, Throwable throwable) {
      if (TextUtils.isEmpty(tag)) {
        tag = "AppLog";
      }
      // Log.getStackTraceString returns an empty string for null, so without a throwable only the
      // message is printed.
      String messageFinal = message + Log.getStackTraceString(throwable);

      switch (level) {
        case LEVEL_VERBOSE: {
          Log.v(tag, messageFinal);
          break;
        }
        case LEVEL_DEBUG: {
          Log.d(tag, messageFinal);
          break;
        }
        case LEVEL_INFO: {
          Log.i(tag, messageFinal);
          break;
        }
        case LEVEL_WARN: {
          Log.w(tag, messageFinal);
          break;
        }
        case LEVEL_ERROR: {
          Log.e(tag, messageFinal);
          break;
        }
        case LEVEL_TRACE: {
          Log.d(tag, messageFinal);
          break;
        }
        default:
          break;
      }
    }
  }

  /**
   * 文件打印器
   */
  public static abstract class FilePrinter extends LogcatPrinter {

    @Override
    public void print(int level, String tag, String message, Throwable throwable) {
      if (TextUtils.isEmpty(tag)) {
        tag = "AppLog";
      }

      //输出安卓控制台统一
      if (isLogcatEnabled()) {
        super.print(level, tag, message, throwable);
      }

      // For example, with a minimum of LEVEL_WARN (3), an info line (2) stops here and an error
      // line (4) is written.
      if (level < getMinLevel()) {
        return;
      }

      // With no throwable the content is the message followed by a tab.
      String content = message + "\t" + formatThrowable(throwable);
      write(tag, content);
    }

    /**
     * 最低打印级别
     *
     * @return
     */
    public abstract int getMinLevel();

    /**
     * 写入文件
     *
     * @param tag
     * @param message
     */
    public abstract void write(String tag, String message);

    /**
     * 是否同时打印安卓控制台
     *
     * @return
     */
    public abstract boolean isLogcatEnabled();

    /**
     * 文件类打印的异常信息,超时等常见网络异常只输出简要信息
     *
     * @param throwable
     * @return
     */
    private String formatThrowable(Throwable throwable) {
      // Checks run in order, and only the throwable itself and its direct cause are inspected.
      if (throwable == null) {
        return "";
      }
      String throwableMessage = throwable.getMessage();
      if (throwable instanceof SocketTimeoutException
          || (throwable.getCause() != null && throwable.getCause() instanceof SocketTimeoutException)) {
        // A timeout, direct or as the cause, is replaced by this fixed text instead of a stack
        // trace.
        return "SocketTimeoutException 网络请求超时";
      }
      if (throwable instanceof ConnectException
          || (throwable.getCause() != null && throwable.getCause() instanceof ConnectException)) {
        // A connect failure keeps only the outer throwable's message.
        return throwable.getMessage();
      }
      if (throwable instanceof PackageManager.NameNotFoundException) {
        // Only a NameNotFoundException whose message names this package gets the short text; any
        // other falls through to the full stack trace.
        if (!TextUtils.isEmpty(throwableMessage) && throwableMessage.contains("com.pitaya.buckettool")) { //没有安装全家桶
          return "PackageManager.NameNotFoundException 没安装全家桶";
        }
      }

      // Any other throwable is written with its full stack trace.
      return Log.getStackTraceString(throwable);
    }
  }
}
