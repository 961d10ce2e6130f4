/*
 * Routes this package's log messages to a single ILogger installed once; until one is set, every
 * log call is silently dropped.
 */
package com.sankuai.peripheral.manage;

import com.sankuai.peripheral.util.Preconditions;

class LogFacade {

    /**
     * Volatile so the unsynchronized log methods see a logger set under the class lock.
     */
    private static volatile ILogger logger;

    static synchronized void setLogger(ILogger logger) {
        Preconditions.checkNotNull(logger, "Logger is null.");
        // The first logger wins; a later call keeps it and only reports, through the newly passed
        // logger, which one is installed.
        if (LogFacade.logger == null) {
            LogFacade.logger = logger;
            logger.log(ILogger.LEVEL.INFO, "MLog", "Logger init success.", null);
        } else {
            logger.log(ILogger.LEVEL.INFO, "MLog", "Logger has been initialized by " + LogFacade.logger, null);
        }
    }

    public static void debug(String tag, String message) {
        if (logger != null) {
            logger.log(ILogger.LEVEL.DEBUG, tag, message, null);
        }
    }

    public static void info(String tag, String message) {
        if (logger != null) {
            logger.log(ILogger.LEVEL.INFO, tag, message, null);
        }
    }

    public static void warn(String tag, String message) {
        if (logger != null) {
            logger.log(ILogger.LEVEL.WARN, tag, message, null);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        if (logger != null) {
            logger.log(ILogger.LEVEL.ERROR, tag, message, throwable);
        }
    }

}
