/*
 * A single executor thread whose name begins with NGNewThread- or a caller-given prefix; it only
 * configures the SingleThreadExecutor base.
 */
package com.sankuai.ng.common.threadpool;

class NewThreadPool extends SingleThreadExecutor {
    private static final String NAME_PREFIX = "NGNewThread-";

    public NewThreadPool() {
        super(new NGThreadFactory(NAME_PREFIX), true);
    }

    public NewThreadPool(String prefix) {
        super(new NGThreadFactory(prefix), true);
    }
}
