/*
 * Checks that scale readings and errors sent through a WeightListener proxy reach a
 * WeightCallbackHandler, whose transact receives the parcelled calls, and that readings arrive on
 * a thread named ScaleWeightHandler. Delivery is asynchronous, so the callbacks put their text
 * into a blocking queue and the test polls it.
 */
package com.sankuai.hardware.mthwsrvmgrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Scale callbacks of the hardware service: a reading or an error sent across the binder reaches the
 * app's WeightCallbackHandler on its own handler thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeightCallbackTest {

    @Test
    public void weightAndErrorCrossTheBinder() throws Exception {
        BlockingQueue<String> calls = new ArrayBlockingQueue<>(4);
        WeightCallbackHandler handler = new WeightCallbackHandler() {
            @Override
            public void onWeightReceived(WeightInfo info) {
                // The thread name is recorded so the assertion proves which thread ran the
                // callback.
                calls.add(Thread.currentThread().getName() + " " + info.getWeight() + " " + info.getStable());
            }

            @Override
            public void onErrorReceived(int code, String failure) {
                calls.add(code + " " + failure);
            }
        };
        // the service holds a remote binder: calls go through the proxy and the parcel
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return handler.transact(code, data, reply, flags);
            }
        };
        WeightListener service = WeightListener.Stub.asInterface(remote);
        WeightInfo info = new WeightInfo();
        info.update(true, false, false, false, false, 0.005f, 1.25f);
        service.onWeight(info);
        service.onError(3, "overload");

        // Each poll waits up to 5 s and gives null on timeout; the order of the two polls requires
        // the weight to be delivered before the error.
        assertEquals("ScaleWeightHandler 1.25 true", calls.poll(5, TimeUnit.SECONDS));
        assertEquals("3 overload", calls.poll(5, TimeUnit.SECONDS));
        // Nothing beyond the two expected calls may have been queued by then.
        assertTrue(calls.isEmpty());
    }
}
