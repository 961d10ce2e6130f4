// Stand-in for the maker's code-log SDK (com.dianping.codelog), written from its callers: writes to the Android log.
package com.dianping.codelog;

import android.util.Log;

public final class CodeLog {

    private CodeLog() {
    }

    public static void error(Class<?> source, String message) {
        Log.e(source.getSimpleName(), message);
    }
}
