/*
 * Thread factory that names each thread with the constructor's name plus "-thread-" and a counter
 * that starts at 1. For example, "scan" gives "scan-thread-1", then "scan-thread-2". Threads go
 * into the security manager's group if one is installed, otherwise into the creating thread's
 * group. They are always made non-daemon at normal priority.
 */
package com.sankuai.erp.diagnosis;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory{

    private final AtomicInteger threadNumber = new AtomicInteger(1);

    private final ThreadGroup group;
    private final String namePrefix;

    public NamedThreadFactory(String name){
        SecurityManager securityManager = System.getSecurityManager();
        group = securityManager !=null ? securityManager.getThreadGroup() :Thread.currentThread().getThreadGroup();
        namePrefix =name +"-thread-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // A stack size of 0 asks for no particular stack size. getAndIncrement keeps numbers
        // unique when threads are created concurrently.
        Thread t = new Thread(group, runnable, namePrefix+threadNumber.getAndIncrement(),0);
        if(t.isDaemon())
            t.setDaemon(false);
        if(t.getPriority()!=Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
