/*
 * Checks that AIDL callback interfaces carry calls from a service-side proxy to the app's Stub.
 * remote wraps a Stub in a plain Binder so asInterface builds a proxy; each proxy call is
 * marshalled into a Parcel, and the wrapper's onTransact hands it to the Stub's transact to be
 * unmarshalled. The Stubs append what they receive to calls, whose order and text the tests
 * assert.
 */
package com.sankuai.hardware.mthwsrvmgrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Print and HID callbacks of the hardware service: what the service sends through its proxy of the
 * app's callback reaches the app's Stub in order, arguments intact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HardwareCallbacksTest {
    /**
     * Filled by the Stubs; JUnit makes a new test instance for each test, so each test starts with
     * it empty.
     */
    private final List<String> calls = new ArrayList<>();

    /** The service holds a remote binder: each call goes through the proxy and a parcel. */
    private static IBinder remote(Binder stub) {
        // A Binder with no local interface attached, so asInterface cannot hand back the Stub and
        // must build a proxy that parcels every call.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void printResultAndCompletionReachTheApp() throws Exception {
        PrintCallback.Stub app = new PrintCallback.Stub() {
            @Override
            public void onResult(int code, String message) {
                calls.add(code + " " + message);
            }

            @Override
            public void onComplete() {
                calls.add("complete");
            }
        };
        PrintCallback service = PrintCallback.Stub.asInterface(remote(app));
        // A negative code and a non-ASCII message check that both survive the parcel unchanged.
        service.onResult(-7, "缺纸");
        service.onComplete();
        assertEquals(Arrays.asList("-7 缺纸", "complete"), calls);
        // in the app's own process the Stub is handed back, no proxy
        assertEquals(app, PrintCallback.Stub.asInterface(app));
    }

    @Test
    public void scannerSessionReachesTheApp() throws Exception {
        HidposListener.Stub app = new HidposListener.Stub() {
            @Override public void onStart(int code) { calls.add("start " + code); }
            @Override public void onData(int code, byte[] bytes) { calls.add("data " + code + " " + (bytes == null ? null : new String(bytes))); }
            // Reads bytes.length, so this callback is only sent a non-null array here.
            @Override public void onFrame(int code, byte[] bytes) { calls.add("frame " + code + " " + bytes.length); }
            @Override public void onStop(int code) { calls.add("stop " + code); }
            @Override public void onRaw(byte[] bytes) { calls.add("raw " + bytes.length); }
            @Override public void onState(int code) { calls.add("state " + code); }
            @Override public void onMessage(int code, String message) { calls.add("message " + code + " " + message); }
        };
        HidposListener service = HidposListener.Stub.asInterface(remote(app));
        service.onStart(1);
        service.onState(2);
        service.onData(1, "6901234567892".getBytes());
        // A null array crosses as null and is recorded as the text null.
        service.onData(1, null);
        service.onFrame(1, new byte[]{0x02, 0x03});
        service.onRaw(new byte[3]);
        service.onMessage(5, "unplugged");
        service.onStop(1);
        assertEquals(Arrays.asList("start 1", "state 2", "data 1 6901234567892", "data 1 null", "frame 1 2", "raw 3",
                "message 5 unplugged", "stop 1"), calls);
        // Generated asInterface answers null for a null binder.
        assertNull(HidposListener.Stub.asInterface(null));
    }
}
