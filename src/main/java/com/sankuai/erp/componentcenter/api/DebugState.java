/*
 * Holds the process-wide debug flag, off until enableDebug, which ComponentCenter reads when
 * building fallback factories.
 */
package com.sankuai.erp.componentcenter.api;

/**
 * Desction:           debug 状态
 */
final class DebugState {
    private static boolean debug = false;
    
    static boolean isDebug() {
        return debug;
    }
    
    static void setDebug(boolean debug) {
        DebugState.debug = debug;
    }
}
