/*
 * Reports errors in two ways. Each non-null throwable is wrapped in MtProtectException and passed
 * to the registered callback, whose own failures are swallowed. It is then logged with the class
 * and line of its first stack frame.
 */
package mt.protect;

import android.util.Log;

import mt.protectinl.utils.ErrorCallback;

public class ErrorReporter {
    private static boolean initialized;
    private static ErrorCallback callback;

    public static void setCallback(ErrorCallback errorCallback) {
        callback = errorCallback;
    }

    private static void reportToCallback(Throwable t) {
        if (callback != null) {
            try {
                callback.onError(new MtProtectException(t));
            } catch (Throwable ignored) {
            }
        }
    }

    public static void logError(Throwable t) {
        if (t == null) {
            return;
        }
        reportToCallback(t);
        Log.e("mtpcrash", "[-] Error : " + t.getStackTrace()[0].getClassName() + "(" + t.getStackTrace()[0].getLineNumber() + "): " + t.getLocalizedMessage());
    }

    public static void reportMessage(String message) {
        // Turns the text into an exception so it follows the same callback and logging path.
        logError(new MtProtectException(message));
    }
}
