/*
 * Defines a two-method binder callback for print results. A Stub handles the receiving side and a
 * private Proxy2 handles the sending side. asInterface picks between them: a Stub registered in
 * the same process is returned directly, and any other binder is wrapped in a Proxy2. Each proxy
 * method writes the interface token and its arguments and calls transact with flags 0. It then
 * either rethrows an exception the receiver wrote into the reply or, when the receiver did not
 * handle the code, forwards the call to the static default impl. That default impl is a single
 * slot shared by every proxy and can be filled once.
 */
package com.sankuai.hardware.mthwsrvmgrsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for print results. Calls are synchronous, as in the other listeners.
 */
public interface PrintCallback extends IInterface {
    /**
     * Sent as transaction 2 with the int written before the string; a null message is carried
     * through writeString and readString and arrives as null.
     */
    void onResult(int code, String message) throws RemoteException;

    /**
     * Sent as transaction 1 with only the interface token and no arguments.
     */
    void onComplete() throws RemoteException;

    public abstract static class Stub extends Binder implements PrintCallback {
        /**
         * Each proxy call writes this string as the token and each onTransact case checks it; both
         * ends must use exactly this string, which the methods repeat as a literal.
         */
        private static final String DESCRIPTOR = "com.sankuai.hardware.mthwsrvmgrsdk.IPrintCallback";
        /**
         * Codes do not follow declaration order: onComplete is 1 and onResult is 2. The proxy and
         * onTransact must keep this pairing.
         */
        static final int TRANSACTION_onComplete = 1;
        static final int TRANSACTION_onResult = 2;

        public Stub() {
            // Lets queryLocalInterface find this Stub, so asInterface in the same process returns
            // it without going through a Proxy2.
            this.attachInterface(this, "com.sankuai.hardware.mthwsrvmgrsdk.IPrintCallback");
        }

        /**
         * Returns null for a null binder and the local Stub when the binder lives in this process;
         * otherwise it returns a new Proxy2 around the binder, so each call makes a new proxy.
         */
        public static PrintCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.sankuai.hardware.mthwsrvmgrsdk.IPrintCallback");
                return iin != null && iin instanceof PrintCallback ? (PrintCallback)iin : new Stub.Proxy2(obj);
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
                    reply.writeString("com.sankuai.hardware.mthwsrvmgrsdk.IPrintCallback");
                    return true;
                case 1:
                    data.enforceInterface("com.sankuai.hardware.mthwsrvmgrsdk.IPrintCallback");
                    // No arguments are read; only the interface token is checked.
                    this.onComplete();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.sankuai.hardware.mthwsrvmgrsdk.IPrintCallback");
                    // Read in the same order the proxy writes them: int first, then string.
                    int resultCode = data.readInt();
                    String message = data.readString();
                    this.onResult(resultCode, message);
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder, which returns false for codes it does not know,
                    // so a Proxy2 on the other end then tries its default impl.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Same one-time rule as the other listeners. A second non-null set throws, and null
         * returns false.
         */
        public static boolean setDefaultImpl(PrintCallback impl) {
            // Checked before impl, so once a non-null impl is stored even setDefaultImpl(null)
            // throws.
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy2.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static PrintCallback getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        /**
         * Marshals calls for a remote binder and holds no state besides that binder; sDefaultImpl
         * is static and shared by every instance.
         */
        private static class Proxy2 implements PrintCallback {
            private IBinder remote;
            public static PrintCallback sDefaultImpl;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Returns the same descriptor that the Stub answers with for the interface
             * transaction.
             */
            public String getInterfaceDescriptor() {
                return "com.sankuai.hardware.mthwsrvmgrsdk.IPrintCallback";
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sankuai.hardware.mthwsrvmgrsdk.IPrintCallback");
                    // If the receiver does not handle code 1, the default impl, when set, gets the
                    // call in this process.
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (!_status && PrintCallback.Stub.getDefaultImpl() != null) {
                        PrintCallback.Stub.getDefaultImpl().onComplete();
                        return;
                    }

                    // Rethrows an exception the receiver recorded in the reply; after
                    // writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    // Runs on every exit, including the fallback return and a thrown exception, so
                    // both pooled parcels always go back.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onResult(int code, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sankuai.hardware.mthwsrvmgrsdk.IPrintCallback");
                    // Written in the order case 2 reads them: int first, then string.
                    _data.writeInt(code);
                    _data.writeString(message);
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    // The fallback happens only when transact returned false and a default impl is
                    // set; otherwise the reply is checked for an exception.
                    if (!_status && PrintCallback.Stub.getDefaultImpl() != null) {
                        PrintCallback.Stub.getDefaultImpl().onResult(code, message);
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
    class DefaultImpl implements PrintCallback {

        @Override
        public void onResult(int code, String message) throws RemoteException {

        }

        @Override
        public void onComplete() throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
