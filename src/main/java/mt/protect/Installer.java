/*
 * Loads native libraries and hands classes to native code for installation. The body of install
 * runs at most once: it starts SoLoader, loads the main library, calls installFShell, then marks
 * native code as ready. Any installClass call made before that point is queued in pendingClasses
 * and replayed by install. All shared static state is touched only while holding the Installer
 * class lock.
 */
package mt.protect;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.facebook.soloader.SoLoader;

import java.util.HashMap;
import java.util.Map;

@MtProtected
public class Installer {
    /**
     * This is also the XOR key for decodeString. Because it is public and non-final, reassigning
     * it changes every later decode.
     */
    public static String copyright = "Copyright (c) 2018 MTProtect.";
    private static boolean installed = false;
    /**
     * True only after the libraries loaded and installFShell returned. installClass checks it
     * before calling native code.
     */
    private static boolean nativeReady = false;
    /**
     * Maps each waiting class to its int argument. A repeat request for the same class overwrites
     * the earlier value.
     */
    private static Map<Class, Integer> pendingClasses = new HashMap();

    private static void initSoLoader(Context context) {
        try {
            // Failures are ignored here, because loadLibrary falls back to System.loadLibrary.
            SoLoader.init(context, false);
        } catch (Throwable t) {
        }
    }

    public static synchronized void install(Context context) {
        synchronized (Installer.class) {
            if (installed) {
                return;
            }
            // Set before the native steps, so if any of them throws, later calls still return
            // early and nothing is retried.
            installed = true;
            try {
                initSoLoader(context);
                loadLibrary("mtprotect");
                installFShell(context);
                if (shouldInstallD2c()) {
                    loadLibrary("mtprotect2c");
                    installD2c(context);
                }
                nativeReady = true;
                // Install classes that were requested before the native part was ready
                if (!pendingClasses.isEmpty()) {
                    // nativeReady is already true, so each call goes straight to native code
                    // instead of queuing again.
                    for (Map.Entry<Class, Integer> entry : pendingClasses.entrySet()) {
                        installClass(entry.getKey(), entry.getValue().intValue());
                    }
                    // Cleared after the loop, because removing entries during iteration would
                    // throw ConcurrentModificationException.
                    pendingClasses.clear();
                }
            } catch (Throwable t) {
                // A failure before nativeReady is set leaves it false, so later installClass calls
                // keep queuing.
                ErrorReporter.logError(t);
            }
        }
    }

    /**
     * Returns the native result when ready. Otherwise it queues the class and returns false.
     */
    public static synchronized boolean installClass(Class cls, int i) {
        synchronized (Installer.class) {
            if (nativeReady) {
                try {
                    boolean installClassN = installClassN(cls, i);
                    return installClassN;
                } catch (Throwable t) {
                    ErrorReporter.logError(t);
                    return false;
                }
            }
            // If install already ran but native setup did not finish, this is reported as an
            // error. Before install, it is only logged.
            if (installed) {
                ErrorReporter.reportMessage("MtProtect get some error when try to load class " + cls.getName() + ". Please report this information");
            } else {
                Log.e("MtProtect", "MtProtect is not installed when try to load class " + cls.getName());
            }
            pendingClasses.put(cls, Integer.valueOf(i));
            return false;
        }
    }

    /**
     * Tries SoLoader first, then the system loader. A failure there propagates to the catch in
     * install.
     */
    private static void loadLibrary(String str) throws Exception {
        try {
            SoLoader.loadLibrary(str);
        } catch (Throwable t) {
            System.loadLibrary(str);
        }
    }

    private static boolean shouldInstallD2c() {
        return false;
    }

    // Base64-decodes the input and XORs it with the copyright text; returns the input on failure
    public static String decodeString(String str) {
        try {
            byte[] decode = Base64.decode(str, 0);
            int length = copyright.length();
            int i = 0;
            // Starting at -1 makes byte 0 use key character 0. With a 10-character key, byte 12
            // uses character 2.
            int keyIndex = -1;
            while (i < decode.length) {
                keyIndex = (keyIndex + 1) % length;
                // Applying XOR twice with the same key character restores the original byte.
                decode[i] = (byte) (decode[i] ^ copyright.charAt(keyIndex));
                i++;
            }
            return new String(decode, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    public static native Object doCommandNative(Object obj, int i);

    private static native void installD2c(Context context);

    private static native void installFShell(Context context);

    private static native boolean installClassN(Class cls, int i);
}
