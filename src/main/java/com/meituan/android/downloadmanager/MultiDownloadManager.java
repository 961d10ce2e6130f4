/*
 * Client-side singleton that binds to MultiDownloadService in the same app and turns the blocking
 * IMultiDownloadService calls into fire-and-forget methods. Every public operation goes through
 * runWhenConnected. When the service is live, the call runs at once on the caller's thread.
 * Otherwise it is queued in pendingCalls and a bind is started, and onServiceConnected replays the
 * queue after storing the service. Local listeners are wrapped in DownloadCallback binder stubs
 * that repost each event to the main looper. callbacksByPath keeps persistent stubs per id and
 * listener, and listenerByPath keeps one self-removing progress stub per id, so the exact stub
 * objects can later be handed to the remove calls. A disconnect drops the service, the queue and
 * both maps.
 */
package com.meituan.android.downloadmanager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meituan.android.downloadmanager.callback.DownloadCallback;
import com.meituan.android.downloadmanager.util.DownloadPathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 提供一对一或一对多的下载管理
 */
public class MultiDownloadManager {

  /**
   * volatile so the unlocked first check in getInstance sees a fully constructed instance
   * published by another thread.
   */
  private static volatile MultiDownloadManager instance;

  public static final String ACTION_MULTI_DOWNLOAD_SERVICE = "com.meituan.android.intent.action.MultiDownloadService";
  /**
   * Null until onServiceConnected, and null again after unbindService or onServiceDisconnected;
   * runWhenConnected chooses between running and queuing by this field alone.
   */
  private IMultiDownloadService service;

  /**
   * Application context, so the singleton does not keep the first caller's Activity alive.
   */
  private Context context;
  /**
   * Only one listener is kept; a later setServiceListener replaces it.
   */
  private ServiceListener listener;

  /**
   * Filled from any calling thread by runWhenConnected and drained by runPendingCalls, hence the
   * synchronized wrapper.
   */
  private final List<Runnable> pendingCalls = Collections.synchronizedList(new ArrayList<Runnable>());

  /**
   * Receives the same connection events as serviceConnection; on connect it is notified before
   * queued calls are replayed.
   */
  public interface ServiceListener {
    void onServiceConnected(ComponentName name, IBinder binder);

    void onServiceDisconnected(ComponentName name);
  }

  public interface IntCallback {
    /**
     * Delivered on the thread that runs the call, which is the caller's thread for a direct call
     * and the connecting thread for a replayed one, so not necessarily the main thread.
     */
    void onResult(int result);
  }

  /**
   * 一个可远程调用的方法
   */
  public interface RemoteCall {
    /**
     * Lets each public method wrap its service calls so runWhenConnected can defer them and print
     * any RemoteException.
     */
    void invoke() throws RemoteException;
  }

  // 调用方法在binder线程池中, 为了与ui通信, 需要切到主线程
  private Map<String, Map<DownloadCallback, com.meituan.android.downloadmanager.DownloadCallback>> callbacksByPath = new HashMap<>();
  /**
   * Holds one progress stub per id; a second registration for the same id overwrites the stored
   * stub.
   */
  private Map<String, com.meituan.android.downloadmanager.DownloadCallback> listenerByPath = new HashMap<>();
  /**
   * Bound to the main looper, so every stub below delivers listener events on the main thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * 获取实例
   */
  public static MultiDownloadManager getInstance(Context context) {
    // The lock is taken only while instance is unset; once an instance exists, the context
    // argument is ignored.
    if (instance == null) {
      synchronized (MultiDownloadManager.class) {
        if (instance == null) {
          instance = new MultiDownloadManager(context);
        }
      }
    }
    return instance;
  }

  private MultiDownloadManager(Context context) {
    this.context = context.getApplicationContext();
  }

  private synchronized void bindService() {
    // Binding is asynchronous, so this normally returns with service still null; BIND_AUTO_CREATE
    // starts the service if it is not running.
    if (service == null) {
      Intent intent = new Intent(context, MultiDownloadService.class);
      context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
  }

  private void runPendingCalls() {
    // A synchronized list must be locked while it is iterated. Queued calls normally run on the
    // thread that delivers onServiceConnected, which is the main thread, or on the queuing thread
    // when the service connected while the call was being queued.
    synchronized (pendingCalls) {
      for (Runnable call : pendingCalls) {
        call.run();
      }
      // The list is cleared only after every queued call has run, while the list lock is still
      // held, so an add from another thread waits and lands after the clear.
      pendingCalls.clear();
    }
  }

  public void setServiceListener(ServiceListener listener) {
    this.listener = listener;
    // Setting a listener also starts a bind, so a caller can connect early before issuing any
    // download call.
    if (service == null) {
      bindService();
    }
  }

  public void unbindService() {
    // The platform does not deliver onServiceDisconnected for an explicit unbind, so the maps and
    // queue keep their contents here; only service is reset, and the next call binds again.
    context.unbindService(serviceConnection);
    service = null;
  }

  public void getCount(final IntCallback callback) {
    runWhenConnected(new RemoteCall() {
      @Override
      public void invoke() throws RemoteException {
        // A blocking binder call; the callback runs on the same thread right after it returns.
        int count = service.getCount();
        if (callback != null) {
          callback.onResult(count);
        }
      }
    });
  }

  public void setMaxConcurrent(final int maxConcurrent) {
    runWhenConnected(new RemoteCall() {
      @Override
      public void invoke() throws RemoteException {
        service.setMaxConcurrent(maxConcurrent);
      }
    });
  }

  public void cancelTask(final String id) {
    runWhenConnected(new RemoteCall() {
      @Override
      public void invoke() throws RemoteException {
        // Cancels first, then unregisters the progress stub stored for the id, if there is one.
        service.cancelTask(id);
        unregisterProgressListener(id);
      }
    });
  }

  /**
   * 下载
   *
   * @param id       标识
   * @param url      地址
   * @param path     下载到目录
   * @param fileName 文件名
   */
  public void startDownload(final String id, final String url, final String path, final String fileName) {

    // No progress listener: registerProgressListener returns early on a null callback.
    startDownload(id, url, path, fileName, null);
  }

  /**
   * 下载
   * */
    public void startDownload(final String id, final String url, final String path, final String fileName, final DownloadCallback callback) {

    runWhenConnected(new RemoteCall() {
      @Override
      public void invoke() throws RemoteException {
        // The progress stub is registered before the download starts, so events sent as soon as
        // startDownload runs already have a target.
        registerProgressListener(id, callback);
        service.startDownload(id, url, path, fileName);
      }
    });
  }

  /**
   * 从存储中删除已下载完的文件
   */
  public void deleteDownloadedFile(String path, String filename) {
    String dest = getFilePath(path, filename);
    // Null or empty means no path could be built, and nothing is touched.
    if (TextUtils.isEmpty(dest)) {
      return;
    }
    File destFile = new File(dest);
    // Only a regular file is deleted; a directory at that path is left alone.
    if (destFile.exists() && destFile.isFile()) {
      destFile.delete();
    }
  }

  /**
   * 构建文件路径
   *
   * @param path     指定的下载路径
   * @param fileName 文件名
   * @return 文件路径, 未指定路径时使用默认目录
   */
  public String getFilePath(String path, String fileName) {
    // A null or empty path selects the context-based overload of DownloadPathUtils.getFilePath;
    // any other path goes to the path-based overload.
    return TextUtils.isEmpty(path) ? DownloadPathUtils.getFilePath(context, fileName) : DownloadPathUtils.getFilePath(path, fileName);
  }

  /**
   * 在{@link #runWhenConnected(RemoteCall)}绑定服务成功后执行
   * 添加监听
   *  @param id       标识
   * @param listener 回调监听
   */
  public void addListener(final String id, final DownloadCallback listener) {
    runWhenConnected(new RemoteCall() {
      @Override
      public void invoke() throws RemoteException {
        registerListener(id, listener);
      }
    });
  }

  /**
   * 在{@link #runWhenConnected(RemoteCall)}绑定服务成功后执行
   * 移除监听
   *
   * @param id       标识
   * @param listener 回调监听
   */
  public void removeListener(final String id, final DownloadCallback listener) {
    runWhenConnected(new RemoteCall() {
      @Override
      public void invoke() throws RemoteException {
        unregisterListener(id, listener);
      }
    });
  }

  /**
   * 在{@link #runWhenConnected(RemoteCall)}绑定服务成功后执行
   * 移除所有相同id的监听
   *
   * @param id 标识
   */
  public void removeAllListeners(final String id) {
    runWhenConnected(new RemoteCall() {
      @Override
      public void invoke() throws RemoteException {
        unregisterAllListeners(id);
      }
    });
  }

  /**
   * 注册监听
   *
   * @param id       标识
   * @param listener 回调监听
   * @throws RemoteException 远程调用可能抛出的异常
   */
  private synchronized void registerListener(String id, final DownloadCallback listener) throws RemoteException {
    // A blank id or a null listener is ignored, so nothing is sent to the service for it.
    if (TextUtils.isEmpty(id) || listener == null) {
      return;
    }
    Map<DownloadCallback, com.meituan.android.downloadmanager.DownloadCallback> cs = callbacksByPath.get(id);
    if (cs == null) {
      // Keyed by the local listener object, so one id can hold several listeners, each with its
      // own stub.
      cs = new WeakHashMap<>();
      callbacksByPath.put(id, cs);
    }
    // A listener already registered for this id is not wrapped again, so repeated addListener
    // calls give the service one stub per id and listener pair.
    if (cs.containsKey(listener)) {
      return;
    }
    // Persistent stub: unlike the progress stub, it never removes itself, so it stays registered
    // until removeListener, removeAllListeners or a disconnect.
    com.meituan.android.downloadmanager.DownloadCallback callback = new com.meituan.android.downloadmanager.DownloadCallback.Stub() {

      @Override
      public void onTotalBytes(final long length) throws RemoteException {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            listener.onTotalBytes(length);
          }
        });
      }

      @Override
      public void onProgress(final long bytesWritten, final long totalSize) throws RemoteException {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            listener.onProgress(bytesWritten, totalSize);
          }
        });
      }

      @Override
      public void onMessage(final String message) throws RemoteException {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            listener.onMessage(message);
          }
        });
      }

      @Override
      public void onSuccess() throws RemoteException {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            listener.onSuccess();
          }
        });
      }

      @Override
      public void onFailure() throws RemoteException {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            listener.onFailure();
          }
        });
      }
    };

    // This entry is what unregisterListener later uses to find this exact stub for
    // service.removeListener.
    cs.put(listener, callback);
    service.addListener(id, callback);
  }


  /**
   * 注册进度监听, 结束后自动移除
   *
   * @param id       标识
   * @param listener 回调监听
   * @throws RemoteException 远程调用可能抛出的异常
   */
  private synchronized void registerProgressListener(final String id, final DownloadCallback listener) throws RemoteException {
    // Unlike registerListener there is no duplicate check: each call builds a new stub.
    if (TextUtils.isEmpty(id) || listener == null) {
      return;
    }
    com.meituan.android.downloadmanager.DownloadCallback callback = new com.meituan.android.downloadmanager.DownloadCallback.Stub() {

      @Override
      public void onTotalBytes(final long length) throws RemoteException {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            listener.onTotalBytes(length);
          }
        });
      }

      @Override
      public void onProgress(final long bytesWritten, final long totalSize) throws RemoteException {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            listener.onProgress(bytesWritten, totalSize);
          }
        });
      }

      @Override
      public void onMessage(final String message) throws RemoteException {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            listener.onMessage(message);
            // onMessage is treated as terminal, like onSuccess and onFailure. Example:
            // onTotalBytes, several onProgress calls and then onSuccess reach the listener, and
            // the onSuccess runnable then removes the id's stub from listenerByPath and from the
            // service.
            try {
              // Runs on the main thread inside the posted runnable and takes the manager lock like
              // the other register methods.
              unregisterProgressListener(id);
            } catch (RemoteException e) {
              e.printStackTrace();
            }
          }
        });
      }

      @Override
      public void onSuccess() throws RemoteException {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            listener.onSuccess();
            try {
              unregisterProgressListener(id);
            } catch (RemoteException e) {
              e.printStackTrace();
            }
          }
        });
      }

      @Override
      public void onFailure() throws RemoteException {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            listener.onFailure();
            try {
              unregisterProgressListener(id);
            } catch (RemoteException e) {
              e.printStackTrace();
            }
          }
        });
      }
    };

    // Overwrites any stub already stored for this id, so only the latest one can be removed
    // through unregisterProgressListener.
    listenerByPath.put(id, callback);
    service.addProgressListener(id, callback);
  }

  /**
   * 移除进度监听
   *
   * @throws RemoteException 远程调用可能抛出的异常
   */
  private synchronized void unregisterProgressListener(String id) throws RemoteException {
    if (TextUtils.isEmpty(id)) {
      return;
    }

    // remove returns null when no stub is stored, for example on a second terminal event or on
    // cancelTask after the download ended, and no remote call is then made.
    com.meituan.android.downloadmanager.DownloadCallback callback = listenerByPath.remove(id);
    if (callback == null) {
      return;
    }

    // The same id and stub object passed to addProgressListener are sent back so the service can
    // match the registration.
    service.removeProgressListener(id, callback);
  }

  /**
   * 移除监听
   *
   * @param id       标识
   * @param listener 回调监听
   * @throws RemoteException 远程调用可能抛出的异常
   */
  private synchronized void unregisterListener(String id, DownloadCallback listener) throws RemoteException {
    if (TextUtils.isEmpty(id) || listener == null) {
      return;
    }

    Map<DownloadCallback, com.meituan.android.downloadmanager.DownloadCallback> cs = callbacksByPath.get(id);
    if (cs == null) {
      return;
    }
    // The stub is found through the local listener; a listener never added for this id gives null,
    // and nothing is sent.
    com.meituan.android.downloadmanager.DownloadCallback callback = cs.remove(listener);
    if (callback == null) {
      return;
    }
    service.removeListener(id, callback);
  }

  /**
   * 移除所有相同 id 的监听
   *
   * @param id 标识
   * @throws RemoteException 远程调用可能抛出的异常
   */
  private synchronized void unregisterAllListeners(String id) throws RemoteException {
    if (TextUtils.isEmpty(id)) {
      return;
    }

    // Detaching the id's whole map up front means a later addListener for this id starts with a
    // fresh map.
    Map<DownloadCallback, com.meituan.android.downloadmanager.DownloadCallback> cs = callbacksByPath.remove(id);
    if (cs == null) {
      return;
    }
    // 需要遍历所有的cs调用方法
    for (Map.Entry<DownloadCallback, com.meituan.android.downloadmanager.DownloadCallback> entry : cs.entrySet()) {
      com.meituan.android.downloadmanager.DownloadCallback callback = entry.getValue();
      if (callback != null) {
        service.removeListener(id, callback);
      }
    }
    cs.clear();
  }

  /**
   * 在服务绑定成功后执行一个调用
   * 若未绑定则先缓存一个调用，并触发绑定动作
   *
   * @param call 一个调用
   */
  private void runWhenConnected(final RemoteCall call) {
    if (service == null) {
      // Wrapped so that a RemoteException during the later replay is printed and does not stop the
      // remaining queued calls.
      pendingCalls.add(new Runnable() {
        @Override
        public void run() {
          try {
            call.invoke();
          } catch (RemoteException e) {
            e.printStackTrace();
          }
        }
      });
      bindService();
      if (service != null) {
        runPendingCalls();
      }
    } else {
      try {
        // Direct path: runs on the caller's thread and blocks for the binder call; a
        // RemoteException is printed and never rethrown to the caller.
        call.invoke();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  private ServiceConnection serviceConnection = new ServiceConnection() {

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
      // Set before the listener and the replay, so queued calls find it non-null; a call issued
      // from listener.onServiceConnected runs at once, ahead of the queued ones.
      service = IMultiDownloadService.Stub.asInterface(binder);
      if (listener != null) {
        listener.onServiceConnected(name, binder);
      }
      runPendingCalls();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      if (listener != null) {
        listener.onServiceDisconnected(name);
      }
      // Queued calls are dropped rather than kept for a reconnection, and both stub maps are
      // emptied, so listeners must be added again after the next connect.
      service = null;
      pendingCalls.clear();
      listenerByPath.clear();
      for (Map.Entry<String, Map<DownloadCallback, com.meituan.android.downloadmanager.DownloadCallback>> entry : callbacksByPath.entrySet()) {
        Map<DownloadCallback, com.meituan.android.downloadmanager.DownloadCallback> map = entry.getValue();
        map.clear();
      }
      callbacksByPath.clear();
    }
  };

}
