// Stand-in for the Robust hot-fix runtime (com.meituan.robust), written from its callers.
// No code of this build is instrumented, so no method consults the registered hooks; they are
// only kept.
package com.meituan.robust;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PatchProxy {

    private static final CopyOnWriteArrayList<RobustExtension> EXTENSIONS = new CopyOnWriteArrayList<>();

    private PatchProxy() {
    }

    public static boolean register(RobustExtension extension) {
        return extension != null && EXTENSIONS.addIfAbsent(extension);
    }
}
