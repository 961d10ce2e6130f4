package com.sankuai.erp.checkout.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.paycenter.scancode.contants.OnlinePayStatusEnum;
import com.sankuai.paycenter.scancode.presenter.OnlinePaySdkManager;

import org.eclipse.jetty.server.Server;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Online pay at checkout: part of a snack order paid in cash, WeChat tapped opens the pay dialog
 * for what is still owed (onSelectChanged), and the code scanned into it (showPayResult) is paid
 * online: the order held on the local server, the pay taken by the pay centre, the page told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class CheckoutOnlinePayTest extends AppLocalServerSupport {
    /** Noodles 10.00 (spu 11); cash and WeChat are valid pay types. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true},"
            + "{\"payTypeId\":7,\"name\":\"微信\",\"valid\":true}]}}";
    private static final int CASH = PayTypeEnum.CASHIER.getTypeId();
    private static final int WEIXIN = PayTypeEnum.WEIXIN.getTypeId();

    /** What the presenter told the page, in order: method name and arguments. */
    private final List<String> shown = new CopyOnWriteArrayList<>();

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void weChatTakesWhatIsOwed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // The order and pay services keep the local-server clients of their first use in this
        // process; the clients a fresh process would give them, pointed at this test's local server.
        for (String[] client : new String[][] {{"OrderServiceImpl", "orderApi", "getOrderApi"},
                {"OnlinePayServiceImpl", "payApi", "getPayApi"}}) {
            Class<?> service = Class.forName("com.sankuai.erp.framework.service." + client[0]);
            Field field = service.getDeclaredField(client[1]);
            field.setAccessible(true);
            field.set(service.getEnumConstants()[0], ApiFactory.class.getMethod(client[2]).invoke(ApiFactory.ins()));
        }
        // What the develop build's start does: build info offline (the env switch on), then the
        // self-check's pay SDK (SelfCheckActivity), on the cloud address.
        BuildInfoManager.getInstance().getBuildInfo().setOffline(true);
        OnlinePaySdkManager.getInstance().init(app);
        // The pay centre is the cloud (a stand-in of its own on the same store, as OnlinePaySdkTest has it).
        Server cloud = CloudStandIn.start(0, store);
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(cloud));
        try {
            CheckoutPresenter presenter = new CheckoutPresenter(page());
            UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
            OrderCalculatorImpl.getInstance().calculateCurrentOrder();
            presenter.setButtonsEnabled(true, true); // the page's load

            assertTrue(presenter.checkPayType(CASH));
            idleUntil(() -> DataCenter.getInstance().getOrder().getPays().size() == 1);
            presenter.removePayInfo(PayInfoVO.builder().payTypeId(CASH).payedStr("4.00").build());
            idleUntil(() -> OrderCalculatorImpl.getInstance().calculateCurrentOrder().getPayed() == 400);

            presenter.checkPayType(WEIXIN);
            assertTrue(shown.toString(), shown.contains("onSelectChanged[7, 600, false]"));

            presenter.showPayResult(WEIXIN, 600, "130012345678", false);
            idleUntil(() -> weChat() != null && weChat().getTradeNo() != null);
            assertTrue(shown.toString(), shown.stream().noneMatch(s -> s.startsWith("onSelectCode")));
            idleUntil(() -> store.find(CloudStore.PAYS, "tradeno", weChat().getTradeNo())
                    .get("payStatus").getAsInt() == OnlinePayStatusEnum.PAYING.getPayStatus()); // sent to the pay centre
            store.setPayStatus(weChat().getTradeNo(), OnlinePayStatusEnum.PAID.getPayStatus()); // the customer pays
            idleUntil(() -> shown.stream().anyMatch(s -> s.startsWith("onSelectCode")));
            assertTrue(shown.toString(), shown.contains("onSelectCode[" + app.getString(R.string.pay_success) + "]"));
            assertEquals(1000, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getPayed());
        } finally {
            cloud.stop();
        }
    }

    private static Pay weChat() {
        for (Pay pay : DataCenter.getInstance().getOrder().getPays()) {
            if (pay.getPayTypeId() == WEIXIN) {
                return pay;
            }
        }
        return null;
    }

    /** The page's side of the contract: its context, and what it is told. */
    private CheckoutContract.CheckoutPresenter page() {
        return (CheckoutContract.CheckoutPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CheckoutContract.CheckoutPresenter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getHostContext")) {
                        return RuntimeEnvironment.getApplication();
                    }
                    shown.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
                });
    }
}
