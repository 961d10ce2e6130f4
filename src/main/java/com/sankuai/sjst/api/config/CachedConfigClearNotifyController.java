/*
 * Clears every cached config through ICachedConfigService.clearAll, running that call inside
 * TraceAspect's around advice. A static join-point description is built once at class load. Each
 * doPost call builds a runtime join point, packs the controller and join point into a closure, and
 * hands it to the aspect, which reaches doPostBody through that closure. Throwables from the
 * advice are rethrown unchanged.
 */
package com.sankuai.sjst.api.config;

import com.sankuai.sjst.aspect.TraceAspect;
import com.sankuai.sjst.config.user.service.ICachedConfigService;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;

import java.io.IOException;

import javax.inject.Inject;
import javax.servlet.ServletException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * CachedConfigClearNotifyController
 *
 */
@RequestMapping(path = "/api/v1/pos/config/")
public class CachedConfigClearNotifyController {

    /**
     * doPost 方法执行的连接点
     */
    private static JoinPoint.StaticPart doPostJoinPoint = null;

    /**
     * cachedConfigService
     */
    @Inject
    private ICachedConfigService cachedConfigService;

    static {
        // This must finish before any doPost call, because doPost passes doPostJoinPoint to
        // Factory.makeJP.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("CachedConfigClearNotifyController.java", CachedConfigClearNotifyController.class);
        // Describes doPost as a public ("1"), no-argument void method that declares
        // ServletException and IOException; TraceAspect sees this signature through the join
        // point.
        doPostJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "doPost", "com.sankuai.sjst.api.config.CachedConfigClearNotifyController",
                "", "", "javax.servlet.ServletException:java.io.IOException", "void"), 27);
    }

    /**
     * 被 TraceAspect 包裹执行的方法体
     */
    static final void doPostBody(CachedConfigClearNotifyController controller, JoinPoint point) {
        // This is the actual work, and the aspect reaches it only through
        // CachedConfigClearNotifyControllerClosure.run.
        controller.cachedConfigService.clearAll();
    }

    /**
     * 清理缓存配置.
     */
    @RequestMapping(method = RequestMethod.POST, path = "cache/clear")
    @Deprecated
    public void doPost() throws ServletException, IOException {
        try {
            JoinPoint point = Factory.makeJP(doPostJoinPoint, this, this);
            TraceAspect aspect = TraceAspect.aspectOf();
            // Order matters: the closure reads index 0 as the controller and index 1 as the join
            // point.
            Object[] args = {this, point};
            // Whatever the advice returns is discarded, since doPost is void.
            aspect.around(new CachedConfigClearNotifyControllerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 不经包装地重新抛出任意异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, is thrown as is. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
