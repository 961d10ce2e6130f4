/*
 * Returns the mandatory-dish settings for the current tenant and store. getMandatoryDishSetting
 * goes through TraceAspect's around advice, using a closure that calls
 * getMandatoryDishSettingBody. The body reads the tenant and store ids from RequestContext, loads
 * the BUSINESS config module, and converts its mandatory-dish part with ConfigTransferHelper. A
 * static join point built at class load describes the public method to the aspect.
 */
package com.sankuai.sjst.api.config;

import com.sankuai.sjst.aspect.TraceAspect;
import com.sankuai.sjst.config.base.constants.ConfigModuleEnum;
import com.sankuai.sjst.config.base.service.ConfigNodeFacade;
import com.sankuai.sjst.config.base.service.IConfigService;
import com.sankuai.sjst.helper.config.ConfigTransferHelper;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.vo.config.MandatoryDishConfigVO;
import com.sankuai.sjst.platform.api.RequestContext;
import com.sankuai.sjst.platform.to.envdata.EnvDataTO;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 菜品配置
 *
 */
@RequestMapping(path = "/api/v1/pos/config/dish")
public class DishConfigController {

    /**
     * getMandatoryDishSetting 方法执行的连接点
     */
    private static JoinPoint.StaticPart getMandatoryDishSettingJoinPoint = null;

    /**
     * 日志
     */
    private static final Logger log;

    /**
     * ConfigNodeFacade
     */
    @Inject
    private ConfigNodeFacade configNodeFacade;

    /**
     * 配置服务
     */
    @Inject
    IConfigService configService;

    static {
        // This builds the join-point description, which must be set before getMandatoryDishSetting
        // passes it to Factory.makeJP.
        preClinit();
        log = LoggerFactory.getLogger(DishConfigController.class);
    }

    private static void preClinit() {
        Factory factory = new Factory("DishConfigController.java", DishConfigController.class);
        getMandatoryDishSettingJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMandatoryDishSetting",
                "com.sankuai.sjst.api.config.DishConfigController", "", "", "",
                "com.sankuai.sjst.ls.vo.config.MandatoryDishConfigVO"), 31);
    }

    /**
     * 被 TraceAspect 包裹执行的方法体.
     *
     * @return 必点菜配置
     */
    static final MandatoryDishConfigVO getMandatoryDishSettingBody(DishConfigController controller, JoinPoint point) {
        // The tenant and store ids come from the request context, not from method parameters.
        RequestContext.Context context = RequestContext.get();
        EnvDataTO envDataTO = controller.configService.loadJsonConfig(context.getTenantId(), context.getPoiId(), ConfigModuleEnum.BUSINESS);
        // If any level is missing, from the loaded config down to the mandatory-dish entry, a
        // default MandatoryDishConfigVO is returned and this path never returns null. For example,
        // if loadJsonConfig returns null, the caller receives a newly built empty settings object.
        if (envDataTO == null || envDataTO.businessConfig == null || envDataTO.businessConfig.businessSettingTO == null || envDataTO.businessConfig.businessSettingTO.getMandatoryDishConfig() == null) {
            return new MandatoryDishConfigVO();
        }
        // This is reached only when every level is non-null, so transfer never receives null here.
        return ConfigTransferHelper.MandatoryDish.transfer(envDataTO.businessConfig.businessSettingTO.getMandatoryDishConfig());
    }

    /**
     * 获取开台必点菜的配置.
     *
     * @return 必点菜配置
     */
    @RequestMapping(method = RequestMethod.GET, name = "获取开台必点的配置", path = "/mandatory")
    public MandatoryDishConfigVO getMandatoryDishSetting() {
        try {
            // Builds the runtime join point with this as both the executing object and the target
            // object.
            JoinPoint point = Factory.makeJP(getMandatoryDishSettingJoinPoint, this, this);
            TraceAspect aspect = TraceAspect.aspectOf();
            // DishConfigControllerClosure reads index 0 as the controller and index 1 as the join
            // point.
            Object[] args = {this, point};
            // Whatever the advice returns is cast to MandatoryDishConfigVO; when the advice
            // proceeds through the closure, that value is the body's result.
            return (MandatoryDishConfigVO) aspect.around(new DishConfigControllerClosure(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows any Throwable from the advice or the body without wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * 不经包装地重新抛出任意异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables pass without being declared or wrapped.
        throw (T) thrown;
    }

}
