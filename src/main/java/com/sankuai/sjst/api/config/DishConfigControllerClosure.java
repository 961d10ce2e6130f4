/*
 * Lets TraceAspect run the mandatory-dish lookup: run ignores its argument, reads the controller
 * and join point from the state array given at construction, and returns
 * getMandatoryDishSettingBody's result.
 */
package com.sankuai.sjst.api.config;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DishConfigControllerClosure extends AroundClosure {


    public DishConfigControllerClosure(Object[] acts) {

        super(acts);
    }


    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        DishConfigController target = (DishConfigController) state[0];
        JoinPoint point = (JoinPoint) state[1];
        Object __result = DishConfigController.getMandatoryDishSettingBody(target, point);
        return __result;


    }
}
