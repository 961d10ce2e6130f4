package com.sankuai.sjst.aspect;

import com.sankuai.sjst.platform.common.log.LogFactory;

import org.apache.logging.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 控制器方法的耗时跟踪。
 * The controllers hold the calls that the AspectJ weaver put in them; this class answers them
 * (aspectOf and the around advice) without weaving anything again.
 */
public class TraceAspect {

    private static final Logger LOGGER = LogFactory.getLogger(TraceAspect.class);

    private static final TraceAspect INSTANCE = new TraceAspect();

    public static TraceAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    /**
     * 执行被包裹的方法并记录耗时，异常原样抛出
     */
    public Object around(ProceedingJoinPoint point) throws Throwable {
        long begin = System.currentTimeMillis();
        try {
            return point.proceed();
        } finally {
            LOGGER.info("{} cost {} ms", point.getSignature().toShortString(), System.currentTimeMillis() - begin);
        }
    }
}
