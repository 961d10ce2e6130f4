/*
 * Exposes the campaign-matching and dish-calculation singletons through static getters, and
 * registerAll installs those same two instances into ServiceLocator.
 */
package com.sankuai.erp.framework.service.calculate;

import com.sankuai.erp.framework.service.CampaignService;
import com.sankuai.erp.framework.service.OrderCalculateService;
import com.sankuai.erp.framework.service.ServiceLocator;

/**
 * Classname CalculateServiceRegistry
 * Description 计算服务注册
 */
public class CalculateServiceRegistry {

    /**
     * Fixed at class load, so getService and getHandler work whether or not registerAll has run.
     */
    private static CampaignService service = CampaignMatchServiceImpl.INSTANCE;
    private static OrderCalculateService handler = DefaultDishHandler.INSTANCE;

    public static OrderCalculateService getHandler() {
        return handler;
    }

    public static CampaignService getService() {
        return service;
    }

    /**
     * Only ServiceLocator's references are set here; the static fields above are not changed.
     */
    public static void registerAll() {
        ServiceLocator.setCampaignService(CampaignMatchServiceImpl.INSTANCE);
        ServiceLocator.setOrderCalculateService(DefaultDishHandler.INSTANCE);
    }

}
