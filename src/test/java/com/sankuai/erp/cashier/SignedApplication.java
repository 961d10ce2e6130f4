package com.sankuai.erp.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * The manifest's DevelopApplication as Android installs it: Robolectric installs the package
 * without a signing certificate, which a real install always has (BaseConfig reads it at start).
 * Robolectric's paused main looper can't run the nested Looper.loop() that
 * FrameworkExceptionHandler posts (it never returns), so that one message is taken off the queue.
 * Android's runtime gives every process a default uncaught-exception handler before the
 * Application starts (it logs "FATAL EXCEPTION" as AndroidRuntime); the JVM has none, so the host
 * gives one, which the app's CrashHandler then keeps as the handler before it.
 */
public class SignedApplication extends DevelopApplication {
    @Override
    public void onCreate() {
        byte[] certificate = new byte[300]; // a certificate's length; its DER header 30 82
        certificate[0] = 0x30;
        certificate[1] = (byte) 0x82;
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature(certificate)};
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> Log.e("AndroidRuntime", "FATAL EXCEPTION: " + thread.getName(), e));
        }
        super.onCreate();
        try {
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
                if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(
                        "com.sankuai.erp.cashier.util.FrameworkExceptionHandler")) {
                    m.getTarget().removeCallbacks(m.getCallback());
                    break;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
