package com.sankuai.erp.framework.business.campaign;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A full-reduction campaign (满减) of the downloaded config, as the cart meets it: the campaign
 * store matches it from the order's dishes and the calculator takes its reduction off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FullReduceCampaignTest {
    /** Noodles 10.00 (spu 11); campaign 501: from 20.00 take 5.00 off, from 30.00 take 8.00 off. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"campaignConfigV2\":{\"version\":1,\"campaigns\":[{\"id\":501,\"title\":\"满减\",\"targetType\":1,\"preferenceType\":5,"
            + "\"preferenceRules\":[{\"conditionCount\":3000,\"preferenceValue\":800},{\"conditionCount\":2000,\"preferenceValue\":500}]}]}}";

    private static boolean printerAdded;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // What the app's start does first (PosApplication): server clock, log printer.
        TimeTools.initTime(app);
        if (!printerAdded) {
            Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + (t == null ? "" : " " + t)));
            printerAdded = true;
        }
        EnvDataTO config = new Gson().fromJson(CONFIG, EnvDataTO.class);
        Framework.getInstance().createBuilder().withConfig(config, ConfigPreferences.getPosConfig(app));
        // what the start's config step (ConfigUpdateHelper.applyEnvConfig) does with the campaigns
        CampaignConfigInitHelper.initCampaignConfigs(config.getCampaignConfigV2().getCampaigns());
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
    }

    /** Later tests of this sandbox get the built-in rules only. */
    @After
    public void tearDown() {
        CampaignMatcher.initCampaignConfig(null, null, null, null);
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
    }

    /** Below the first step nothing is taken off; each step reached takes its own reduction, not the sum. */
    @Test
    public void reductionFollowsTheStepTheDishesReach() {
        DishSpecService cart = UseCaseRegistry.getUseCase(DishSpecService.class);
        DishInfo noodles = cart.getItemById(11);
        OrderResult one = OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        assertEquals(1000, one.getAmount());
        assertEquals(1000, one.getReceivable());

        cart.getItemById(11);
        OrderResult two = OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        assertEquals(2000, two.getAmount());
        assertEquals(1500, two.getReceivable());

        cart.getItemById(11);
        assertEquals(2200, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getReceivable());

        // the dish taken off again: back below the second step
        cart.removeItems(noodles.getUuid());
        assertEquals(1500, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getReceivable());
    }
}
