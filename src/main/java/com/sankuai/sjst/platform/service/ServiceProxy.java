/*
 * Wraps an object in a JDK dynamic proxy that exposes every interface declared on its class and
 * superclasses. Each call is forwarded to the object, and its duration is logged at debug level.
 * Only interface methods are reachable through the proxy, so callers must hold it by an interface
 * type.
 */
package com.sankuai.sjst.platform.service;

import com.sankuai.sjst.platform.common.log.LogFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Singleton;

import org.apache.logging.log4j.Logger;

/**
 * 服务代理：按实现类的接口生成代理，记录每次调用的耗时
 */
@Singleton
public class ServiceProxy {

    private static final Logger LOGGER = LogFactory.getLogger(ServiceProxy.class);

    @SuppressWarnings("unchecked")
    public <T> T bind(Object target) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        // Walks the superclass chain because getInterfaces lists only interfaces declared directly
        // on a class. The LinkedHashSet drops repeats while keeping their order.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                interfaces.add(i);
            }
        }
        return (T) Proxy.newProxyInstance(target.getClass().getClassLoader(), interfaces.toArray(new Class<?>[0]),
                (proxy, method, args) -> {
                    long begin = System.currentTimeMillis();
                    try {
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflection wrapper so the caller sees the target's own
                        // exception rather than InvocationTargetException.
                        throw e.getCause();
                    } finally {
                        // Runs in finally, so calls that throw are timed too.
                        LOGGER.debug("{}.{} cost {} ms", target.getClass().getSimpleName(), method.getName(),
                                System.currentTimeMillis() - begin);
                    }
                });
    }
}
