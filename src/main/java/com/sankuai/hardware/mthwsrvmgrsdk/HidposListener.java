/*
 * Defines a binder callback interface of seven methods plus the code that carries those calls
 * between processes. A caller gets an instance through Stub.asInterface. In the same process that
 * is the local Stub itself; otherwise it is a Proxy2 that writes each call's arguments into a
 * Parcel under a numbered transaction. On the receiving side Stub.onTransact reads the arguments
 * back in the same order and calls the matching method on the concrete subclass. If the remote
 * side does not handle a transaction code, a default implementation, set once through
 * setDefaultImpl, takes the call locally; DefaultImpl supplies one whose methods do nothing.
 */
package com.sankuai.hardware.mthwsrvmgrsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HidposListener extends IInterface {
    /**
     * Each method below has its own transaction code, numbered in declaration order: onStart 1,
     * onData 2, onFrame 3, onStop 4, onRaw 5, onState 6, onMessage 7.
     */
    void onStart(int code) throws RemoteException;

    void onData(int code, byte[] bytes) throws RemoteException;

    void onFrame(int code, byte[] bytes) throws RemoteException;

    void onStop(int code) throws RemoteException;

    void onRaw(byte[] bytes) throws RemoteException;

    void onState(int code) throws RemoteException;

    void onMessage(int code, String message) throws RemoteException;

    /**
     * Receiving-side base class: a subclass implements the seven callbacks, and the Binder runtime
     * delivers incoming transactions to onTransact, which unpacks them into those calls.
     */
    public abstract static class Stub extends Binder implements HidposListener {
        /**
         * Interface token that Proxy2 writes and onTransact checks; both sides spell the same
         * literal inline, and every copy must stay identical or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener";
        /**
         * These codes equal the literal case labels in onTransact and the codes Proxy2 passes to
         * transact; changing one without the others routes a call to the wrong method.
         */
        static final int TRANSACTION_onStart = 1;
        static final int TRANSACTION_onData = 2;
        static final int TRANSACTION_onFrame = 3;
        static final int TRANSACTION_onStop = 4;
        static final int TRANSACTION_onRaw = 5;
        static final int TRANSACTION_onState = 6;
        static final int TRANSACTION_onMessage = 7;

        /**
         * Registering this object under the token lets queryLocalInterface, and so asInterface,
         * return this Stub directly to callers in the same process instead of a proxy.
         */
        public Stub() {
            this.attachInterface(this, "com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and implements the
         * interface, it returns that local object. Otherwise it returns a new Proxy2 wrapping the
         * binder, so each call with a remote binder creates a fresh proxy.
         */
        public static HidposListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                return iin != null && iin instanceof HidposListener ? (HidposListener)iin : new HidposListener.Stub.Proxy2(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // interface transaction: answer with the descriptor
                case 1598968902:
                    reply.writeString("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    return true;
                case 1:
                    data.enforceInterface("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    // value is declared in this first case and reused by the later cases, since
                    // all cases share the switch's scope.
                    int value = data.readInt();
                    this.onStart(value);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    value = data.readInt();
                    // createByteArray yields null when the sender wrote a null array, so onData
                    // can receive null bytes.
                    byte[] bytes = data.createByteArray();
                    this.onData(value, bytes);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    value = data.readInt();
                    bytes = data.createByteArray();
                    this.onFrame(value, bytes);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    value = data.readInt();
                    this.onStop(value);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    bytes = data.createByteArray();
                    this.onRaw(bytes);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    value = data.readInt();
                    this.onState(value);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    value = data.readInt();
                    String message = data.readString();
                    this.onMessage(value, message);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Succeeds at most once. While a default is stored, any further call throws, even with
         * null; while none is stored, a null argument returns false and leaves it unset. For
         * example, setDefaultImpl(x) returns true, and a following setDefaultImpl(y) throws
         * IllegalStateException.
         */
        public static boolean setDefaultImpl(HidposListener impl) {
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy2.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static HidposListener getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        /**
         * Sending-side implementation: each method packs the token and its arguments into a pooled
         * Parcel and sends it through the wrapped binder. Because the flags argument is 0, the
         * call blocks until the reply comes back.
         */
        private static class Proxy2 implements HidposListener {
            private IBinder remote;
            /**
             * Static, so a single default is shared by every proxy of this interface;
             * Stub.setDefaultImpl and getDefaultImpl read and write it.
             */
            public static HidposListener sDefaultImpl;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener";
            }

            @Override
            public void onStart(int code) throws RemoteException {
                // Both parcels come from the Parcel pool and are returned by the finally block on
                // every exit, including the early fallback return and thrown exceptions.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    _data.writeInt(code);
                    // transact returns false when the remote side does not handle this code. Only
                    // in that case, and only if a default is set, the call runs on the default
                    // implementation in this process instead.
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (!_status && HidposListener.Stub.getDefaultImpl() != null) {
                        HidposListener.Stub.getDefaultImpl().onStart(code);
                        return;
                    }

                    // Rethrows an exception the remote side recorded in the reply; after
                    // writeNoException on the other side it returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onData(int code, byte[] bytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    _data.writeInt(code);
                    // The array goes after the code, matching the readInt then createByteArray
                    // order of case 2; its length is written first, so a null array arrives as
                    // null.
                    _data.writeByteArray(bytes);
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    if (!_status && HidposListener.Stub.getDefaultImpl() != null) {
                        HidposListener.Stub.getDefaultImpl().onData(code, bytes);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onFrame(int code, byte[] bytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    _data.writeInt(code);
                    _data.writeByteArray(bytes);
                    boolean _status = this.remote.transact(3, _data, _reply, 0);
                    if (!_status && HidposListener.Stub.getDefaultImpl() != null) {
                        HidposListener.Stub.getDefaultImpl().onFrame(code, bytes);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onStop(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    _data.writeInt(code);
                    boolean _status = this.remote.transact(4, _data, _reply, 0);
                    if (!_status && HidposListener.Stub.getDefaultImpl() != null) {
                        HidposListener.Stub.getDefaultImpl().onStop(code);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onRaw(byte[] bytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    // onRaw carries no int, so only the array follows the token, matching case 5.
                    _data.writeByteArray(bytes);
                    boolean _status = this.remote.transact(5, _data, _reply, 0);
                    if (!_status && HidposListener.Stub.getDefaultImpl() != null) {
                        HidposListener.Stub.getDefaultImpl().onRaw(bytes);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onState(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    _data.writeInt(code);
                    boolean _status = this.remote.transact(6, _data, _reply, 0);
                    if (!_status && HidposListener.Stub.getDefaultImpl() != null) {
                        HidposListener.Stub.getDefaultImpl().onState(code);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onMessage(int code, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sankuai.hardware.mthwsrvmgrsdk.IHidposListener");
                    _data.writeInt(code);
                    // writeString after writeInt matches the readInt then readString order of case
                    // 7.
                    _data.writeString(message);
                    boolean _status = this.remote.transact(7, _data, _reply, 0);
                    if (!_status && HidposListener.Stub.getDefaultImpl() != null) {
                        HidposListener.Stub.getDefaultImpl().onMessage(code, message);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Implementation whose callbacks all do nothing; installed through setDefaultImpl, it makes
     * calls whose transaction the remote side does not handle have no effect.
     */
    class DefaultImpl implements HidposListener {

        @Override
        public void onStart(int code) throws RemoteException {

        }

        @Override
        public void onData(int code, byte[] bytes) throws RemoteException {

        }

        @Override
        public void onFrame(int code, byte[] bytes) throws RemoteException {

        }

        @Override
        public void onStop(int code) throws RemoteException {

        }

        @Override
        public void onRaw(byte[] bytes) throws RemoteException {

        }

        @Override
        public void onState(int code) throws RemoteException {

        }

        @Override
        public void onMessage(int code, String message) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
