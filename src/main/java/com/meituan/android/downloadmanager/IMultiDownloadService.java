/*
 * Defines the cross-process download service contract and the Binder plumbing that carries it.
 * Callers hold an IMultiDownloadService, which asInterface resolves either to the in-process Stub
 * itself or to a Proxy2 that marshals each call into a Parcel. Proxy2 writes the interface token
 * and then the arguments in a fixed order, and sends them under one of the TRANSACTION_ codes. On
 * the receiving side, Stub.onTransact checks the token, reads the arguments back in the same order
 * and dispatches to the abstract methods that a service implementation supplies. Every method is a
 * blocking two-way call whose reply carries either an exception or the result, and callback
 * arguments travel as binders.
 */
package com.meituan.android.downloadmanager;

/**
 * Every method throws RemoteException because the proxy implementation forwards it to another
 * process; a same-process Stub object is called directly instead.
 */
public interface IMultiDownloadService extends android.os.IInterface {
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder
      implements com.meituan.android.downloadmanager.IMultiDownloadService {
    /**
     * Interface token written first into every request and checked by enforceInterface on receipt;
     * proxy and stub must use the identical string or each transaction fails with a
     * SecurityException.
     */
    private static final java.lang.String DESCRIPTOR =
        "com.meituan.android.downloadmanager.IMultiDownloadService";

    /** Construct the stub and attach it to the interface. */
    public Stub() {
      // Registering the descriptor lets queryLocalInterface on this binder return this object,
      // which is how asInterface skips the proxy for callers in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.meituan.android.downloadmanager.IMultiDownloadService
     * interface, generating a proxy if needed.
     */
    public static com.meituan.android.downloadmanager.IMultiDownloadService asInterface(
        android.os.IBinder obj) {
      // A null binder yields null, so callers must check the result before use.
      if ((obj == null)) {
        return null;
      }
      // Non-null only when obj is a local Stub registered under this descriptor; a binder from
      // another process returns null here and falls through to Proxy2.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null)
          && (iin instanceof com.meituan.android.downloadmanager.IMultiDownloadService))) {
        return ((com.meituan.android.downloadmanager.IMultiDownloadService) iin);
      }
      // A new Proxy2 is created on each call and never cached, so two calls with the same binder
      // return distinct wrappers around it.
      return new Proxy2(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
        throws android.os.RemoteException {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code) {
        // Answers the platform's descriptor query with the token, without running any service
        // method.
        case INTERFACE_TRANSACTION:
          {
            reply.writeString(descriptor);
            return true;
          }
        case TRANSACTION_getCount:
          {
            // Each case rejects a request whose token differs before reading any argument, then
            // writes the no-exception header that Proxy2's readException consumes, followed by any
            // return value.
            data.enforceInterface(descriptor);
            int count = this.getCount();
            reply.writeNoException();
            reply.writeInt(count);
            return true;
          }
        case TRANSACTION_setMaxConcurrent:
          {
            data.enforceInterface(descriptor);
            int maxConcurrent = data.readInt();
            this.setMaxConcurrent(maxConcurrent);
            reply.writeNoException();
            return true;
          }
        case TRANSACTION_startDownload:
          {
            data.enforceInterface(descriptor);
            // Strings are read in the order Proxy2.startDownload writes them (id, url, path,
            // name); reordering either side silently swaps the values.
            java.lang.String id = data.readString();
            java.lang.String url = data.readString();
            java.lang.String filePath = data.readString();
            java.lang.String fileName = data.readString();
            this.startDownload(id, url, filePath, fileName);
            reply.writeNoException();
            return true;
          }
        case TRANSACTION_cancelTask:
          {
            data.enforceInterface(descriptor);
            java.lang.String id = data.readString();
            this.cancelTask(id);
            reply.writeNoException();
            return true;
          }
        case TRANSACTION_addListener:
          {
            data.enforceInterface(descriptor);
            java.lang.String id = data.readString();
            // The callback arrives as a binder and is turned back into a DownloadCallback before
            // dispatch, so calls the implementation makes on it go to the process that registered
            // it.
            com.meituan.android.downloadmanager.DownloadCallback callback =
                com.meituan.android.downloadmanager.DownloadCallback.Stub.asInterface(
                    data.readStrongBinder());
            this.addListener(id, callback);
            reply.writeNoException();
            return true;
          }
        case TRANSACTION_addProgressListener:
          {
            data.enforceInterface(descriptor);
            // Same layout as addListener, one string and then one callback binder;
            // MultiDownloadManager passes the download id in this slot.
            java.lang.String path = data.readString();
            com.meituan.android.downloadmanager.DownloadCallback callback =
                com.meituan.android.downloadmanager.DownloadCallback.Stub.asInterface(
                    data.readStrongBinder());
            this.addProgressListener(path, callback);
            reply.writeNoException();
            return true;
          }
        case TRANSACTION_removeListener:
          {
            data.enforceInterface(descriptor);
            java.lang.String path = data.readString();
            com.meituan.android.downloadmanager.DownloadCallback callback =
                com.meituan.android.downloadmanager.DownloadCallback.Stub.asInterface(
                    data.readStrongBinder());
            this.removeListener(path, callback);
            reply.writeNoException();
            return true;
          }
        case TRANSACTION_removeProgressListener:
          {
            data.enforceInterface(descriptor);
            java.lang.String url = data.readString();
            com.meituan.android.downloadmanager.DownloadCallback callback =
                com.meituan.android.downloadmanager.DownloadCallback.Stub.asInterface(
                    data.readStrongBinder());
            this.removeProgressListener(url, callback);
            reply.writeNoException();
            return true;
          }
        default:
          {
            // Unknown codes, and platform codes other than the descriptor query, are left to
            // Binder's default handling.
            return super.onTransact(code, data, reply, flags);
          }
      }
    }

    /**
     * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order and are shared by Stub
     * and Proxy2, so both ends of a connection must agree on the numbering, and inserting a method
     * shifts every later code.
     */
    static final int TRANSACTION_getCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_setMaxConcurrent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_startDownload = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_cancelTask = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_addListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_addProgressListener =
        (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_removeListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_removeProgressListener =
        (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);

    /** Proxy that forwards calls to the remote binder. */
    private static class Proxy2 implements com.meituan.android.downloadmanager.IMultiDownloadService {
      /**
       * Binder of the serving side; every call goes through its transact.
       */
      private android.os.IBinder mRemote;

      Proxy2(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        // Returns the wrapped binder rather than this proxy, so passing a proxy back through IPC
        // hands over the original binder.
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public int getCount() throws android.os.RemoteException {
        // Both parcels come from the platform pool and are returned in the finally block, even
        // when transact or readException throws.
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        int _result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 make the call synchronous: this thread blocks until the serving onTransact has
          // filled reply.
          mRemote.transact(TRANSACTION_getCount, data, reply, 0);
          // Rethrows any exception the serving side recorded in place of writeNoException, before
          // the result is read.
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return _result;
      }

      @Override
      public void setMaxConcurrent(int executors) throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // The single int is what the stub reads back as maxConcurrent.
          data.writeInt(executors);
          mRemote.transact(TRANSACTION_setMaxConcurrent, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void startDownload(
          java.lang.String id, java.lang.String url, java.lang.String path, java.lang.String name)
          throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // The write order must match the reads in the startDownload case of onTransact.
          data.writeString(id);
          data.writeString(url);
          data.writeString(path);
          data.writeString(name);
          mRemote.transact(TRANSACTION_startDownload, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void cancelTask(java.lang.String id) throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(id);
          mRemote.transact(TRANSACTION_cancelTask, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void addListener(java.lang.String path,
          com.meituan.android.downloadmanager.DownloadCallback callback)
          throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(path);
          // A null callback is sent as a null binder rather than calling asBinder on null.
          data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
          mRemote.transact(TRANSACTION_addListener, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void addProgressListener(
          java.lang.String path, com.meituan.android.downloadmanager.DownloadCallback callback)
          throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(path);
          data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
          mRemote.transact(TRANSACTION_addProgressListener, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void removeListener(java.lang.String path,
          com.meituan.android.downloadmanager.DownloadCallback callback)
          throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(path);
          data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
          mRemote.transact(TRANSACTION_removeListener, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void removeProgressListener(
          java.lang.String path, com.meituan.android.downloadmanager.DownloadCallback callback)
          throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(path);
          data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
          mRemote.transact(TRANSACTION_removeProgressListener, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }

  /**
   * Implemented by the serving object; for calls from another process, onTransact invokes these on
   * one of the process's binder threads.
   */
  public int getCount() throws android.os.RemoteException;

  public void setMaxConcurrent(int executors) throws android.os.RemoteException;

  public void startDownload(
      java.lang.String id, java.lang.String url, java.lang.String path, java.lang.String name)
      throws android.os.RemoteException;

  public void cancelTask(java.lang.String id) throws android.os.RemoteException;

  public void addListener(java.lang.String path,
      com.meituan.android.downloadmanager.DownloadCallback callback)
      throws android.os.RemoteException;

  public void addProgressListener(
      java.lang.String path, com.meituan.android.downloadmanager.DownloadCallback callback)
      throws android.os.RemoteException;

  public void removeListener(java.lang.String path,
      com.meituan.android.downloadmanager.DownloadCallback callback)
      throws android.os.RemoteException;

  /**
   * Takes the same argument layout as addProgressListener; the manager passes back the same id and
   * stub object it registered, so the service can match them.
   */
  public void removeProgressListener(
      java.lang.String url, com.meituan.android.downloadmanager.DownloadCallback callback)
      throws android.os.RemoteException;
}
