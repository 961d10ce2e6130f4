/*
 * Creates daemon threads named with the given prefix, a dash and a counter starting at 1, so a
 * factory named print yields print-1, print-2 and so on. Daemon threads do not keep the JVM alive.
 */
package com.sankuai.erp.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 带名字的线程工厂，线程名为 name-序号
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
