package com.sankuai.erp.framework.service;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.service.calculate.CalculateServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The service locator and the use-case registry hand every caller the one registered service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceLocatorTest {

    /** Lookups give the registered singletons (the calculators from the registry); a null set keeps them. */
    @Test
    public void locatorHandsOnTheRegisteredServices() {
        assertSame(CalculateServiceRegistry.getService(), ServiceLocator.getCampaignService());
        assertSame(CalculateServiceRegistry.getHandler(), ServiceLocator.getOrderCalculateService());
        assertSame(TableServiceImpl.INSTANCE, ServiceLocator.getTableService());
        ServiceLocator.setOrderService(null);
        assertSame(OrderServiceImpl.INSTANCE, ServiceLocator.getOrderService());
        assertSame(CampaignUpdateServiceImpl.INSTANCE, ServiceLocator.getCampaignUpdateService());
    }

    /** A case asked for by a class the registry has no entry for is refused, never null. */
    @Test
    public void registryRefusesAnUnregisteredCase() {
        try {
            UseCaseRegistry.getUseCase(Runnable.class);
            fail();
        } catch (IllegalArgumentException expected) {
            // 没有找出该Case
        }
    }
}
