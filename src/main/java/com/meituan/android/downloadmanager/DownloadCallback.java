/*
 * Binder callback interface through which the download service pushes total size, progress, a text
 * message, success and failure to a client, which may live in another process. Stub is the
 * receiving side: onTransact reads the arguments from the incoming Parcel in the order Proxy2
 * wrote them and calls the matching abstract method. Proxy2 is the sending side: each method
 * writes the interface token and its arguments, calls transact and rethrows any exception the
 * receiver reported. Both sides must agree on transaction codes and argument order, or a call
 * reaches the wrong method or reads garbage.
 */
package com.meituan.android.downloadmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DownloadCallback extends IInterface {

    void onSuccess() throws RemoteException;

    void onTotalBytes(long totalBytes) throws RemoteException;

    void onProgress(long progress, long total) throws RemoteException;

    void onMessage(String message) throws RemoteException;

    void onFailure() throws RemoteException;


    abstract class Stub extends Binder implements DownloadCallback {

        /**
         * Every proxy call writes this token first and every stub case checks it with
         * enforceInterface, so both ends must use exactly this string or the call fails with a
         * SecurityException.
         */
        private static final String DESCRIPTOR = "com.meituan.android.downloadmanager.ICallbackService";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in this order; a client and service built
         * with different numbering would route a call to the wrong method, so new codes go after
         * onFailure.
         */
        static final int TRANSACTION_onTotalBytes = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_onMessage = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registers this object as the local implementation so asInterface can return it
            // directly to callers in the same process, skipping marshalling.
            attachInterface(this, DESCRIPTOR);
        }


        /**
         * Returns null for a null binder, the object itself when queryLocalInterface finds a
         * same-process DownloadCallback, and otherwise a Proxy2 that turns each call into a
         * transaction.
         */
        public static DownloadCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof DownloadCallback) {
                return (DownloadCallback) iin;
            }
            return new DownloadCallback.Stub.Proxy2(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        /**
         * Caller-side view of a remote callback; it keeps only the IBinder and sends one
         * transaction per method call.
         */
        private static class Proxy2 implements DownloadCallback {

            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            @Override
            public void onTotalBytes(long totalBytes) throws RemoteException {
                // Both parcels come from the Parcel pool and are recycled in finally, so they go
                // back even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(totalBytes);
                    // Flags 0 makes this a blocking two-way call, so the worker waits until the
                    // remote onTotalBytes returns; readException then rethrows any exception the
                    // stub wrote into the reply.
                    remote.transact(Stub.TRANSACTION_onTotalBytes, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onProgress(long progress, long total) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // progress is written before total because onTransact reads the two longs back
                    // in that same order.
                    _data.writeLong(progress);
                    _data.writeLong(total);
                    remote.transact(Stub.TRANSACTION_onProgress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onMessage(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null and readString gives null back, so a null message
                    // crosses unchanged.
                    _data.writeString(message);
                    remote.transact(Stub.TRANSACTION_onMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFailure() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onFailure, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answering the descriptor query lets a remote getInterfaceDescriptor identify
                    // this binder.
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onTotalBytes:
                    data.enforceInterface(DESCRIPTOR);
                    long totalBytes = data.readLong();
                    onTotalBytes(totalBytes);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_onProgress:
                    data.enforceInterface(DESCRIPTOR);
                    long progress = data.readLong();
                    long total = data.readLong();
                    onProgress(progress, total);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_onMessage:
                    data.enforceInterface(DESCRIPTOR);
                    String message = data.readString();
                    onMessage(message);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    onSuccess();
                    reply.writeNoException();
                    return true;

                case TRANSACTION_onFailure:
                    data.enforceInterface(DESCRIPTOR);
                    onFailure();
                    reply.writeNoException();
                    return true;

            }
            // Codes not listed here fall through to Binder's default handling instead of being
            // treated as callbacks.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
