/*
 * Builds the config center from JSON configs and checks what its pay, staff, poi, business, dish,
 * campaign and debtor services answer. Each test starts from the same CONFIG, because init runs
 * the framework builder with it before every test; some tests then load another full config or
 * send one module update. After each test, a config with empty campaign and debtor lists is loaded
 * and the debtor manager reloads from it, because those lists carry over into later tests until a
 * config names them again.
 */
package com.sankuai.erp.component.configcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.checkout.pay.helper.DebtorManager;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.dish.utils.DishCampaignResolver;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishSaleStatusEnum;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.framework.util.DayOfWeekUtils;
import com.sankuai.erp.platform.component.log.Logger2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The config center as the framework builder starts it (the config download does the same): the local server's JSON config, then the
 * pay, staff and poi services that the screens ask.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigCenterTest {
    /**
     * Three pay types, of which type 7 is marked invalid, and two staff sharing bizAccId 100 with
     * Li listed first; the tests below count on exactly these values.
     */
    private static final String CONFIG = "{\"modifyTime\":99,"
            + "\"hdPoiConfig\":{\"version\":1,\"hdpoi\":{\"poiName\":\"Noodle House\",\"phone\":\"0101\"}},"
            + "\"payConfig\":{\"version\":3,\"payConfigs\":["
            + "{\"payTypeId\":1,\"name\":\"现金\",\"chargeName\":\"找零\",\"valid\":true},"
            + "{\"payTypeId\":7,\"name\":\"微信扫码\",\"valid\":false,\"online\":true},"
            + "{\"payTypeId\":8,\"name\":\"支付宝扫码\",\"valid\":true,\"online\":true}]},"
            + "\"staffConfig\":{\"version\":2,\"staffs\":["
            + "{\"staffId\":11,\"bizAccId\":100,\"name\":\"Li\",\"bizAcctLogin\":\"li\"},"
            + "{\"staffId\":12,\"bizAccId\":100,\"name\":\"Wang\",\"bizAcctLogin\":\"wang\"}]}}";

    private final Gson gson = new Gson();

    /**
     * Static because JUnit makes a new instance for each test, so an instance field would add one
     * more printer per test and print each log line several times.
     */
    private static boolean printerAdded;

    @Before
    public void init() {
        // what the app's start does before any part runs: a log printer
        if (!printerAdded) {
            Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + (t == null ? "" : " " + t)));
            printerAdded = true;
        }
        // Runs before every test, so each test starts from CONFIG even after an earlier test
        // replaced parts of it.
        Framework.getInstance().createBuilder().withConfig(gson.fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
    }

    /** Campaigns and debtors stay until a config names them again: none are left for later tests. */
    @After
    public void noCampaignsOrDebtors() {
        // Loads lists that are present but empty, so the campaigns and debtors from the previous
        // test are dropped.
        Framework.getInstance().createBuilder().withConfig(gson.fromJson("{\"modifyTime\":1,\"campaignConfigV2\":{\"campaigns\":[]},"
                + "\"debtorConfig\":{\"debtors\":[]}}", EnvDataTO.class), ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        // Must come after the config above, so the debtor manager reads the emptied debtor list.
        DebtorManager.getInstance().loadDebtors();
    }

    /** Job: the services answer from the downloaded config. */
    @Test
    public void servicesAnswerFromTheConfig() {
        PayConfigService pay = ConfigCenter.getPayConfigService();
        List<PayConfig> valid = pay.getValidPayConfig();
        // Type 7 has valid false, so two of the three remain, in the order they were loaded: 1,
        // then 8.
        assertEquals(2, valid.size());
        assertEquals(1, valid.get(0).getPayTypeId());
        assertEquals(8, valid.get(1).getPayTypeId());
        assertEquals("找零", pay.getChargeName(1));
        assertTrue(pay.isOnlinePay(8));
        assertTrue(pay.isSupportCodePay());
        // An unknown pay type id gets a fixed fallback name, not null.
        assertEquals("未知支付方式", pay.getPayName(99));

        // Staff lookups take the first match in load order.
        assertEquals("Li", ConfigCenter.getStaffConfigService().loadStaffNameByBizAccId(100));
        assertEquals("wang", ConfigCenter.getStaffConfigService().loadStaffLoginAccountByStaffId(12));
        // An unknown staff id gives an empty string, not null.
        assertEquals("", ConfigCenter.getStaffConfigService().loadStaffNameByStaffId(13));
        assertEquals("Noodle House", ConfigCenter.getPoiConfigService().getPoiName());
        assertEquals(99, ConfigCenter.getModifyTime());
    }

    /** A module update applies only with another version; a full init keeps absent list sections. */
    @Test
    public void updatesFollowVersions() {
        ConfigInitService service = ConfigCenter.getConfigInitService();
        EnvDataTO.PaymentListConfig sameVersion = gson.fromJson("{\"version\":3,\"payConfigs\":[{\"payTypeId\":9,\"valid\":true}]}", EnvDataTO.PaymentListConfig.class);
        // Version 3 is the one already loaded, so this update is ignored and both valid types
        // remain.
        service.updateConfig(sameVersion);
        assertEquals(2, ConfigCenter.getPayConfigService().getValidPayConfig().size());

        EnvDataTO.PaymentListConfig newVersion = gson.fromJson("{\"version\":4,\"payConfigs\":[{\"payTypeId\":9,\"valid\":true}]}", EnvDataTO.PaymentListConfig.class);
        service.updateConfig(newVersion);
        // The new version replaces the whole pay list rather than merging into it: one type
        // remains, not four.
        assertEquals(1, ConfigCenter.getPayConfigService().getAllPayConfig().size());
        // The only remaining type, 9, is not marked online, so code pay is no longer offered.
        assertFalse(ConfigCenter.getPayConfigService().isSupportCodePay());

        // A full config without the pay and staff sections keeps them, but the poi section is cleared.
        Framework.getInstance().createBuilder().withConfig(gson.fromJson("{\"modifyTime\":100}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        // The pay list from the version-4 update survives a full config that has no pay section.
        assertEquals(9, ConfigCenter.getPayConfigService().getAllPayConfig().get(0).getPayTypeId());
        assertEquals("Li", ConfigCenter.getStaffConfigService().loadStaffNameByStaffId(11));
        // The poi section is absent from this full config, so the poi name becomes null instead of
        // being kept.
        assertNull(ConfigCenter.getPoiConfigService().getPoiName());
        assertEquals(100, ConfigCenter.getModifyTime());
    }

    /** The shop's business modes: dinner alone, then both once the poi business module adds snack; self-service ordering on. */
    @Test
    public void businessModeFollowsTheShopsBusinesses() {
        // Business type 2 on its own gives dinner only; isOpenDcCode 1 turns self-service ordering
        // on, and clearingTime is read as it is given.
        Framework.getInstance().createBuilder().withConfig(gson.fromJson("{\"modifyTime\":1,"
                + "\"poiBusinessConfig\":{\"version\":1,\"poiBusinesses\":[{\"businessType\":2}]},"
                + "\"businessConfig\":{\"version\":1,\"businessSettingTO\":{\"isOpenDcCode\":1,\"clearingTime\":4}}}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        BusinessConfigService business = ConfigCenter.getBusinessConfigService();
        assertTrue(business.isSupportDinner());
        assertFalse(business.isSupportSnack());
        assertTrue(business.isSupportDC());
        assertEquals(4, business.getClearingTime());

        // Version 2 adds business type 1. The service obtained earlier then reports both types, so
        // it must read the current config rather than a copy taken when it was obtained.
        ConfigCenter.getConfigInitService().updateConfig(gson.fromJson(
                "{\"version\":2,\"poiBusinesses\":[{\"businessType\":2},{\"businessType\":1}]}", EnvDataTO.PoiBuzConfig.class));
        assertEquals(BusinessTypeEnum.ALL, business.getBusinessType());
        assertTrue(business.isSupportSnack());
    }

    /** A dish's campaign badge (as the dish cards resolve it): a running dish discount shows, an ended one does not. */
    @Test
    public void dishCampaignsShowOnlyWhileTheyRun() {
        // Campaign 1 has no dates and gives an 80 discount on sku 111 (noodles). Campaign 2 covers
        // sku 121 (tea) but only during January 2020, so it has ended.
        Framework.getInstance().createBuilder().withConfig(gson.fromJson("{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,"
                + "\"posMenuList\":[{\"posDishCateList\":[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
                + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"price\":1000}]},"
                + "{\"id\":12,\"name\":\"tea\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"cup\",\"dishSkuList\":[{\"id\":121,\"price\":500}]}]}]}]},"
                + "\"campaignConfigV2\":{\"version\":1,\"campaigns\":[{\"id\":1,\"title\":\"noodles 8折\",\"targetType\":2,\"preferenceType\":1,"
                + "\"preferenceRules\":[{\"conditionDishes\":[{\"dishType\":2,\"dishId\":111}],\"preferenceValue\":80}]},"
                + "{\"id\":2,\"title\":\"tea free\",\"targetType\":2,\"preferenceType\":4,\"startDate\":\"20200101\",\"endDate\":\"20200131\","
                + "\"startTime\":\"00:00\",\"endTime\":\"23:59\",\"preferenceRules\":[{\"conditionDishes\":[{\"dishType\":2,\"dishId\":121}]}]}]}}",
                EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        List<DishSpu> dishes = ConfigCenter.getDishConfigService().getAllDishSpu();
        assertEquals(DishCampaignTypeEnum.DISCOUNT, DishCampaignResolver.resolveCampaignType(dishes.get(0)));
        // The tea's only campaign has ended, so the tea shows no badge.
        assertEquals(DishCampaignTypeEnum.NONE, DishCampaignResolver.resolveCampaignType(dishes.get(1)));
        // The ended campaign is still held by the campaign service; only the badge resolution
        // leaves it out.
        assertEquals(2, ConfigCenter.getCampaignConfigService().getAllCampaign().size());
    }

    /** A dish sold all day on one weekday only is out of time on another day. */
    @Test
    public void dishSoldOnOneWeekdayIsOutOfTimeOnOthers() {
        // For a day number from 1 to 7, this gives the next day and wraps 7 to 1. Today 3 gives 4,
        // and today 7 gives 1, so the result never equals today.
        int otherDay = DayOfWeekUtils.toDayOfWeek(DateUtils.nowMillis()) % 7 + 1;
        Framework.getInstance().createBuilder().withConfig(gson.fromJson("{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,"
                + "\"posMenuList\":[{\"posDishCateList\":[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
                + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"price\":1000}],"
                + "\"spuSaleTime\":{\"beginDate\":\"20200101\",\"endDate\":\"20991231\",\"beginTime\":\"00:00:00\",\"endTime\":\"23:59:59\","
                + "\"weekdays\":\"" + otherDay + "\"}}]}]}]}}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        // The dish is configured with status 1, but because its sale weekday is not today it is
        // reported as out of time.
        assertEquals(DishSaleStatusEnum.OUT_OF_TIME, ConfigCenter.getDishConfigService().getAllDishSpu().get(0).getStatus());
    }

    /** The debtors the checkout's on-account pay offers: one line per valid company, a closed company left out. */
    @Test
    public void debtorsOfferedAreTheValidCompanies() {
        // Debtor 2 has status 0 and is therefore invalid. Acme has two individuals.
        Framework.getInstance().createBuilder().withConfig(gson.fromJson("{\"modifyTime\":1,\"debtorConfig\":{\"version\":1,\"debtors\":["
                + "{\"id\":1,\"companyName\":\"Acme\",\"type\":1,\"status\":1,\"individuals\":[{\"id\":11,\"name\":\"Zhang\"},{\"id\":12,\"name\":\"Zhao\"}]},"
                + "{\"id\":2,\"companyName\":\"Old Co\",\"type\":1,\"status\":0,\"individuals\":[{\"id\":21,\"name\":\"Qian\"}]}]}}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        assertEquals("Acme", ConfigCenter.getDebtorConfigService().getDebtorConfig(1).getCompanyName());
        // The invalid debtor can still be looked up by id; it is only flagged as invalid.
        assertFalse(ConfigCenter.getDebtorConfigService().getDebtorConfig(2).isValid());
        DebtorManager.getInstance().loadDebtors();
        // Only one line appears, although Acme has two individuals, because the offer is one line
        // per valid company and Old Co is left out.
        assertEquals(1, DebtorManager.getInstance().getUniqueDebtors().size());
        assertEquals("Acme", DebtorManager.getInstance().getUniqueDebtors().get(0).getCompanyName());
    }
}
