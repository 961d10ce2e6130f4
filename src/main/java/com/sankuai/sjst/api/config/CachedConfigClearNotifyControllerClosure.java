/*
 * Lets TraceAspect call back into the cache clear: run ignores its argument, takes the controller
 * and join point from the state array given at construction, calls doPostBody, and returns null.
 */
package com.sankuai.sjst.api.config;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CachedConfigClearNotifyControllerClosure extends AroundClosure {


    public CachedConfigClearNotifyControllerClosure(Object[] acts) {

        super(acts);
    }


    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        CachedConfigClearNotifyController target = (CachedConfigClearNotifyController) state[0];
        JoinPoint point = (JoinPoint) state[1];
        CachedConfigClearNotifyController.doPostBody(target, point);
        return null;
    }
}
