/*
 * Appends log lines to rotating files on one background HandlerThread. log formats a line and
 * posts it as a message, and the handler thread stamps it with a formatted time and appends it,
 * plain UTF-8 or encoded by PacketCodec, to the file at the current index. configure posts a scan
 * that deletes files without a numeric prefix and resumes at the index of the newest file.
 * writeToFile moves to the next index once a file passes 5 MiB, wrapping at fileCount, and a
 * counter refuses new messages while 50 are pending.
 */
package com.sankuai.erp.platform.component.log;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.erp.PacketCodec;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步日志写入器，使用线程的方式在后台写入文件
 */
public class AsyncLogWriter {
  /**
   * 日志记录子线程名称
   */
  private static final String THREAD_NAME = "LogMonitor";

  /**
   * 是否打印调试信息
   */
  private static final boolean DEBUG_ENABLED = false;
  /**
   * 分隔符
   */
  private static final String SEPARATOR = "_";
  /**
   * 日志文件名
   */
  private static final String LOG_FILE_NAME = "log.txt";
  /**
   * 加密日志文件名
   */
  private static final String ENCRYPTED_LOG_FILE_NAME = "encrylog.txt";
  /**
   * 日志文件夹名
   */
  private static final String RUNTIME_LOG_DIR_NAME = "RuntimeLog";

  /**
   * 单个日志文件的大小
   */
  private static final int MAX_FILE_SIZE = 5 * 1024 * 1024;
  /**
   * 默认的日志文件的个数
   */
  private static final int DEFAULT_FILE_COUNT = 30;
  /**
   * 最大待处理消息数量
   */
  private static final int MAX_PENDING_MESSAGES = 50;
  /**
   * 目录扫描
   */
  private static final int MSG_SCAN_FILES = 1;
  /**
   * 日志写入
   */
  private static final int MSG_WRITE_LOG = 2;

  private static final String BUNDLE_KEY_LOG = "KEY_LOG";
  private static final String BUNDLE_KEY_DATE = "KEY_DATE";

  /**
   * Built on first use by double-checked locking in getInstance; volatile publishes the fully
   * constructed writer.
   */
  private static volatile AsyncLogWriter instance;
  /**
   * Set by init; resolveLogDir passes it to LogFileUtils to check storage and permission.
   */
  private static Context appContext;
  /**
   * Printed in brackets at the start of every line; "--" until setLogTag changes it.
   */
  private static String logTag = "--";

  private SimpleDateFormat dateFormat;

  private int fileCount = DEFAULT_FILE_COUNT;
  /**
   * Resolved lazily on the handler thread and cached once non-empty; while storage is unavailable
   * it stays empty and is retried on each write.
   */
  private String logDir = "";
  /**
   * Empty until configure runs, so lines logged before init are dropped without touching disk.
   */
  private String storageDirName = "";
  private String appName = "erp";
  private String moduleName = "pos";
  private String encryptKey = "";
  private boolean encrypted = false;

  private LogHandler handler;
  /**
   * Index of the file being appended to, kept in 0..fileCount-1 by the wrap in writeToFile.
   */
  private AtomicInteger currentFileIndex;
  /**
   * Counts messages sent but not yet handled: raised in sendMessageAtTime, lowered at the start of
   * handleMessage.
   */
  private AtomicInteger pendingMessageCount;

  private AsyncLogWriter() {
    // HandlerThread.getLooper blocks until the new thread has prepared its looper, so the handler
    // can be created right away.
    HandlerThread thread = new HandlerThread(THREAD_NAME);
    thread.start();
    Looper looper = thread.getLooper();
    handler = new LogHandler(looper);
    currentFileIndex = new AtomicInteger();
    pendingMessageCount = new AtomicInteger();
    dateFormat = LogFileUtils.createDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
  }

  private static AsyncLogWriter getInstance() {
    if (instance == null) {
      synchronized (AsyncLogWriter.class) {
        if (instance == null) {
          instance = new AsyncLogWriter();
        }
      }
    }
    return instance;
  }

  /**
   * 写日志到文件
   *
   * @param tag
   * @param text
   */
  public static void log(String tag, String text) {
    getInstance().enqueueLog(tag, text);
  }

  /**
   * 日志框架初始化
   */
  public static void init(@NonNull String storageDirName, @NonNull String appName, @NonNull String moduleName, int fileCount, Context context) {
    if (context == null) {
      throw new NullPointerException("context cannot be null.");
    }
    // Only the application context is kept, so a passed Activity is not retained.
    appContext = context.getApplicationContext();
    // No key is given here, so files are written as plain UTF-8 with the log.txt suffix.
    getInstance().configure(storageDirName, appName, moduleName, fileCount, "", false);
  }

  public static void init(@NonNull String storageDirName, @NonNull String appName, @NonNull String moduleName, int fileCount,
                          Context context, String encryptKey, boolean encrypted) {
    if (context == null) {
      throw new NullPointerException("context cannot be null.");
    }
    appContext = context.getApplicationContext();
    getInstance().configure(storageDirName, appName, moduleName, fileCount, encryptKey, encrypted);
  }

  /**
   * 停止日志线程，释放资源
   */
  public static void shutdown() {
    // Drops all pending messages and quits the looper, so lines logged afterwards are not written.
    getInstance().stopThread();
  }

  public static synchronized void setLogTag(String tag) {
    logTag = tag;
  }


  private void configure(@NonNull String storageDirName, @NonNull String appName, @NonNull String moduleName,
                         int fileCount, String encryptKey, boolean encrypted) {
    // An empty storageDirName leaves every setting unchanged and posts no scan.
    if (TextUtils.isEmpty(storageDirName)) {
      return;
    }
    this.storageDirName = storageDirName;
    this.appName = appName;
    this.moduleName = moduleName;
    // Zero or negative counts fall back to 30, so the modulo in writeToFile never divides by zero.
    this.fileCount = fileCount <= 0 ? DEFAULT_FILE_COUNT : fileCount;
    this.encryptKey = encryptKey;
    this.encrypted = encrypted;
    // The handler handles messages in order, so writes queued after this call run after the scan
    // and use the recovered index.
    Message message = handler.obtainMessage();
    message.what = MSG_SCAN_FILES;
    handler.sendMessage(message);
  }

  private String resolveLogDir() {
    if (TextUtils.isEmpty(storageDirName)) {
      return "";
    }
    String logFilePath = LogFileUtils.getLogFilePath(appContext, storageDirName);
    if (TextUtils.isEmpty(logFilePath)) {
      return "";
    }
    // For example, storageDirName "erp" gives the external storage root followed by
    // /erp/RuntimeLog.
    return logFilePath + "/" + RUNTIME_LOG_DIR_NAME;
  }

  private void stopThread() {
    // A null token removes every pending message and callback of this handler.
    handler.removeCallbacksAndMessages(null);
    handler.getLooper().quit();
  }

  /**
   * 将日志加入任务队列
   *
   * @param tag  日志标签
   * @param text 日志内容
   */
  private synchronized void enqueueLog(String tag, String text) {
    Message message = handler.obtainMessage();
    StringBuilder log = new StringBuilder();
    // For example, logTag "--", tag "Net" and text "ok" give "[--]Net : ok" followed by a newline.
    log.append("[").append(logTag).append("]").append(tag).append(" : ").append(text).append('\n');
    Bundle bundle = new Bundle();
    bundle.putSerializable(BUNDLE_KEY_LOG, log);
    // The timestamp is taken when the line is queued, so a line that waits in the queue still
    // shows the time of the call.
    bundle.putLong(BUNDLE_KEY_DATE, LogFileUtils.getCurrentTimeMillis());
    message.what = MSG_WRITE_LOG;
    message.setData(bundle);
    // If 50 messages are already pending, sendMessageAtTime refuses this one and the line is lost.
    handler.sendMessage(message);
  }

  /**
   * 将日志写入文件
   *
   * @param text
   */
  private void writeToFile(String text) throws IOException {
    // Runs only on the handler thread, which is where logDir is read and written.
    if (TextUtils.isEmpty(logDir)) {
      logDir = resolveLogDir();
    }
    if (TextUtils.isEmpty(logDir)) {
      return;
    }

    File dir = new File(logDir);
    if (!dir.exists()) {
      if (!dir.mkdirs()) {
        return;
      }
    }

    // For example, index 3 with app "erp" and module "pos" names the file "3_erp_pos_log.txt".
    File file = new File(logDir, buildFileName(currentFileIndex.get()));
    if (!file.exists()) {
      if (!file.createNewFile()) {
        return;
      }
    }

    FileOutputStream fos = null;
    FileChannel channel = null;
    try {
      // Opened in append mode, so earlier lines in the same slot are kept.
      fos = new FileOutputStream(file, true);
      channel = fos.getChannel();
      // Uses the same condition as getFileSuffix, so encoded lines go only to encrylog.txt files
      // and plain lines only to log.txt files.
      if (encrypted && !TextUtils.isEmpty(encryptKey)) {
        channel.write(PacketCodec.encodePacket(text, encryptKey));
      } else {
        channel.write(Charset.forName("utf8").encode(text));
      }
    } catch (IOException ignored) {
    } finally {
      // Closing the stream also closes its channel, so the second close has nothing left to do.
      closeQuietly(fos);
      closeQuietly(channel);
    }

    // Deletes the file one slot ahead, so the slot that rotation moves into next starts empty. For
    // example, with fileCount 30 and index 29 it removes index 0.
    File oldFile = new File(logDir, buildFileName((currentFileIndex.get() + 1) % fileCount));
    if (oldFile.exists()) {
      oldFile.delete();
    }
    // Size is checked after writing, so a file can pass 5 MiB by one line before the index moves.
    // With fileCount 30, index 29 wraps to 0.
    if (file.length() > MAX_FILE_SIZE) {
      currentFileIndex.incrementAndGet();
      if (currentFileIndex.get() == fileCount) {
        currentFileIndex.set(0);
      }
    }
  }

  /**
   * A failed close is written to logcat and never thrown to the caller.
   */
  private static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (Exception e) {
      Log.e(THREAD_NAME, e.getMessage(), e);
    }
  }

  private String buildFileName(long index) {
    StringBuilder builder = new StringBuilder();
    builder.append(index)
        .append(SEPARATOR)
        .append(appName)
        .append(SEPARATOR)
        .append(moduleName)
        .append(SEPARATOR)
        .append(getFileSuffix());
    return builder.toString();
  }

  /**
   * Encryption applies only when the flag is set and the key is non-empty; otherwise the plain
   * suffix is used.
   */
  private String getFileSuffix() {
    return encrypted && !TextUtils.isEmpty(encryptKey) ? ENCRYPTED_LOG_FILE_NAME : LOG_FILE_NAME;
  }

  /**
   * Runs on the LogMonitor thread; it handles the directory scan and log writes one message at a
   * time.
   */
  private final class LogHandler extends Handler {
    LogHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
      // Swallowing exceptions keeps the looper thread alive: a failing message is dropped and
      // later ones still run.
      try {
        super.dispatchMessage(msg);
      } catch (Exception ex) {
      }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
      // Handler routes its send calls through sendMessageAtTime, so both scan and write messages
      // count toward the limit of 50; at the limit it returns false without queueing.
      if (pendingMessageCount.get() >= MAX_PENDING_MESSAGES) {
        return false;
      }
      pendingMessageCount.incrementAndGet();
      return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void handleMessage(Message msg) {
      // Lowered before the work starts, so a message that later throws still frees its slot.
      pendingMessageCount.decrementAndGet();
      switch (msg.what) {
        case MSG_SCAN_FILES:
          if (TextUtils.isEmpty(logDir)) {
            logDir = resolveLogDir();
          }
          if (TextUtils.isEmpty(logDir)) {
            return;
          }
          File dir = new File(logDir);
          if (!dir.exists() && !dir.mkdirs()) {
            return;
          }
          long lastModifyTime = 0L;
          File[] files = dir.listFiles();
          // First pass: a name whose part before the first "_" is not an integer is deleted, e.g.
          // "notes.txt". For valid names the newest modification time is kept.
          if (files != null && dir.listFiles().length != 0) {
            File[] listedFiles = dir.listFiles();
            for (int i = listedFiles.length - 1; i >= 0; i--) {
              File file = listedFiles[i];
              try {
                // files whose name does not start with an index are deleted
                Integer.valueOf(file.getName().split(SEPARATOR)[0]);
                lastModifyTime = Math.max(file.lastModified(), lastModifyTime);
              } catch (Exception e) {
                file.delete();
              }
            }
          }

          // Second pass: the index is taken from the file whose modification time equals the
          // newest one. If several match, the last one listed wins, and with no files the index
          // stays 0.
          int currentIndex = 0;
          if (dir.listFiles() != null && dir.listFiles().length != 0) {
            File[] listedFiles = dir.listFiles();
            for (File file : listedFiles) {
              if (file.lastModified() != lastModifyTime) {
                continue;
              }
              try {
                currentIndex = Integer.valueOf(file.getName().split(SEPARATOR)[0]);
              } catch (Exception e) {
              }
            }
          }

          currentFileIndex.set(currentIndex);
          return;

        case MSG_WRITE_LOG:
          Bundle data = msg.getData();
          // A missing timestamp reads as 0.
          Long time = data.getLong(BUNDLE_KEY_DATE, 0);
          Date date = new Date(time);
          StringBuilder log = (StringBuilder) data.getSerializable(BUNDLE_KEY_LOG);
          // The line written is the formatted time, " | ", then the queued text.
          String content = dateFormat.format(date) + " | " + log;
          try {
            writeToFile(content);
          } catch (IOException ignored) {
          }
          return;

        default:
          break;
      }
    }
  }
}
