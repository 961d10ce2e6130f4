package com.sankuai.erp.cashier.crash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sankuai.erp.cashier.SignedApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The crash handler that the app's start installs (PosApplication: CrashHandler with its timeout
 * filter): an uncaught timeout (a finalizer watchdog's) is dropped, any other crash goes on to the
 * handler that was there before. A sandbox of its own, so this start is the one that installs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CrashHandlerTest.App.class, instrumentedPackages = "com.sankuai.erp.cashier.crash.sandbox")
public class CrashHandlerTest {
    /** The handler that the platform had before the app started: it records what reaches it. */
    private static final AtomicReference<Throwable> reached = new AtomicReference<>();
    private static Thread.UncaughtExceptionHandler before;

    public static class App extends SignedApplication {
        @Override
        public void onCreate() {
            before = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reached.set(e));
            super.onCreate();
        }
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void timeoutsAreDroppedOtherCrashesGoOn() {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CrashHandler);

        installed.uncaughtException(Thread.currentThread(), new TimeoutException("finalize() timed out"));
        assertNull(reached.get());

        IllegalStateException crash = new IllegalStateException("crash");
        installed.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, reached.get());
    }
}
