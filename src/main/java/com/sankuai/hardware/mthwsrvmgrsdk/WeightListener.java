/*
 * Defines the binder callback through which a scale reading or a scale error reaches a listener. A
 * Stub unpacks incoming transactions and a private Proxy2 packs outgoing ones. A reading travels
 * as an int marker followed, when the marker is 1, by the WeightInfo fields that writeToParcel
 * writes; the Stub rebuilds it with WeightInfo.CREATOR, so a receiver in another process gets a
 * new object. An error travels as an int followed by a string. Every proxy call is synchronous,
 * and when the receiver does not handle the code, the call goes instead to the single static
 * default impl, if one was set.
 */
package com.sankuai.hardware.mthwsrvmgrsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for weight readings and scale errors.
 */
public interface WeightListener extends IInterface {
    /**
     * Transaction 1. info may be null; through a Proxy2 a non-null one is rebuilt on the receiving
     * side from the marshalled fields, while a local Stub receives the caller's own object.
     */
    void onWeight(WeightInfo info) throws RemoteException;

    /**
     * Transaction 2; the int is marshalled before the string, and a null message arrives as null.
     */
    void onError(int code, String message) throws RemoteException;

    public abstract static class Stub extends Binder implements WeightListener {
        /**
         * Each proxy writes this token and each onTransact case checks it; it must be identical on
         * both ends.
         */
        private static final String DESCRIPTOR = "com.sankuai.hardware.mthwsrvmgrsdk.IWeightListener";
        /**
         * Wire codes are passed literally to transact and matched by the case labels in
         * onTransact; here they follow declaration order.
         */
        static final int TRANSACTION_onWeight = 1;
        static final int TRANSACTION_onError = 2;

        public Stub() {
            // Registers this Stub for queryLocalInterface, so in-process callers reach it directly
            // without marshalling.
            this.attachInterface(this, "com.sankuai.hardware.mthwsrvmgrsdk.IWeightListener");
        }

        /**
         * Null gives null; a binder whose local interface is a WeightListener is returned as is;
         * any other binder gets a new Proxy2.
         */
        public static WeightListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.sankuai.hardware.mthwsrvmgrsdk.IWeightListener");
                return iin != null && iin instanceof WeightListener ? (WeightListener)iin : new Stub.Proxy2(obj);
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
                    reply.writeString("com.sankuai.hardware.mthwsrvmgrsdk.IWeightListener");
                    return true;
                case 1:
                    data.enforceInterface("com.sankuai.hardware.mthwsrvmgrsdk.IWeightListener");
                    // Set from the marker: 1 from a proxy means a payload follows, 0 means null.
                    WeightInfo info;
                    // a non-zero marker means a WeightInfo follows
                    if (0 != data.readInt()) {
                        // createFromParcel relies on readBoolean, so a WeightInfo payload can only
                        // be read on API 29 and above.
                        info = WeightInfo.CREATOR.createFromParcel(data);
                    } else {
                        // No payload was written, so nothing further is read for this call.
                        info = null;
                    }

                    // info may be null when the sender passed null.
                    this.onWeight(info);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.sankuai.hardware.mthwsrvmgrsdk.IWeightListener");
                    // Read before the message, in the order the proxy wrote them.
                    int errorCode = data.readInt();
                    String message = data.readString();
                    this.onError(errorCode, message);
                    reply.writeNoException();
                    return true;
                default:
                    // Codes other than 1, 2 and the interface transaction return false through
                    // Binder, which lets the calling proxy's default impl take the call.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * One-time slot. A second non-null set throws, and null returns false and leaves the slot
         * empty.
         */
        public static boolean setDefaultImpl(WeightListener impl) {
            // Tested first, so after a non-null impl is stored every later call throws, including
            // with null.
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy2.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static WeightListener getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        /**
         * Holds only the remote binder; the default impl lives in a static field and is shared by
         * every proxy.
         */
        private static class Proxy2 implements WeightListener {
            private IBinder remote;
            public static WeightListener sDefaultImpl;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Returns the same string the Stub's interface transaction answers with.
             */
            public String getInterfaceDescriptor() {
                return "com.sankuai.hardware.mthwsrvmgrsdk.IWeightListener";
            }

            @Override
            public void onWeight(WeightInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sankuai.hardware.mthwsrvmgrsdk.IWeightListener");
                    // An int marker, 1 or 0, precedes the payload so the receiver can tell null
                    // from a real reading. It must match the check in onTransact.
                    if (info != null) {
                        // Marker 1: the seven WeightInfo fields follow in writeToParcel order.
                        _data.writeInt(1);
                        // writeToParcel uses writeBoolean and needs API 29.
                        info.writeToParcel(_data, 0);
                    } else {
                        // Marker 0: nothing follows, and the receiver passes null to onWeight.
                        _data.writeInt(0);
                    }

                    // Flags 0 make the call block until the receiver's onTransact returns.
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (!_status && WeightListener.Stub.getDefaultImpl() != null) {
                        // The fallback receives the caller's own object, not one rebuilt from the
                        // parcel.
                        WeightListener.Stub.getDefaultImpl().onWeight(info);
                        return;
                    }

                    // Rethrows an exception the receiver recorded; after writeNoException it
                    // returns without throwing.
                    _reply.readException();
                } finally {
                    // Both pooled parcels are recycled on every exit path, including the fallback
                    // return and a thrown exception.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onError(int code, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sankuai.hardware.mthwsrvmgrsdk.IWeightListener");
                    // Written in the order case 2 reads them: code first, then message.
                    _data.writeInt(code);
                    _data.writeString(message);
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    // The fallback gets the same code and message directly, without going through
                    // the parcel.
                    if (!_status && WeightListener.Stub.getDefaultImpl() != null) {
                        WeightListener.Stub.getDefaultImpl().onError(code, message);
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
     * No-op fallback. asBinder returns null.
     */
    class DefaultImpl implements WeightListener {
        @Override
        public void onWeight(WeightInfo info) throws RemoteException {

        }

        @Override
        public void onError(int code, String message) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
