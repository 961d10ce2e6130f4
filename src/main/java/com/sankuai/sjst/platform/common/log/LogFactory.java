/*
 * Thin wrapper that returns the Log4j 2 logger named after the given class.
 */
package com.sankuai.sjst.platform.common.log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 日志
 */
public class LogFactory {

    private LogFactory() {
    }

    public static Logger getLogger(Class<?> clazz) {
        return LogManager.getLogger(clazz);
    }
}
