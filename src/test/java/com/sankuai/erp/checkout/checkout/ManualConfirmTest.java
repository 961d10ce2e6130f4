package com.sankuai.erp.checkout.checkout;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.paycenter.scancode.contants.OnlinePayStatusEnum;
import com.sankuai.paycenter.scancode.presenter.OnlinePaySdkManager;

import org.eclipse.jetty.server.Server;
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
 * The manual confirmation of an online pay at checkout: WeChat for the bill, the code scanned, the
 * pay centre stops answering while the pay is still paying, so the page asks the cashier
 * (onOnlinePayResult, the ManualConfirmDialog); the cashier's 支付失败 (onRepay) marks it not paid
 * and the pay is taken off the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class ManualConfirmTest extends AppLocalServerSupport {
    /** Noodles 10.00 (spu 11); cash and WeChat are valid pay types. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true},"
            + "{\"payTypeId\":7,\"name\":\"微信\",\"valid\":true}]}}";
    private static final int WEIXIN = PayTypeEnum.WEIXIN.getTypeId();

    /** What the presenter told the page, in order: method name and arguments. */
    private final List<String> shown = new CopyOnWriteArrayList<>();
    /** The result the page is asked to confirm by hand. */
    private volatile OnlinePayResult asked;

    /** Job: an unknown pay result is asked of the cashier; 支付失败 takes the pay off the order. */
    @Test
    public void unknownPayIsConfirmedFailedByHand() throws Exception {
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

            presenter.checkPayType(WEIXIN);
            presenter.showPayResult(WEIXIN, 1000, "130012345678", false);
            idleUntil(() -> weChat() != null && weChat().getTradeNo() != null
                    && store.find(CloudStore.PAYS, "tradeno", weChat().getTradeNo()) != null
                    && store.find(CloudStore.PAYS, "tradeno", weChat().getTradeNo())
                    .get("payStatus").getAsInt() == OnlinePayStatusEnum.PAYING.getPayStatus()); // sent to the pay centre
            cloud.stop(); // the pay centre no longer answers the status polls
            idleUntil(() -> asked != null);
            assertEquals(PayStatusEnum.PAYING.getStatus(), asked.getStatus());

            // The dialog's 支付失败 (CheckoutFragment.onOnlinePayResult's onRepay).
            asked.setStatus(PayStatusEnum.NOT_PAY.getStatus());
            presenter.showOnlinePayStatus(asked, true);
            idleUntil(() -> weChat() == null);
            assertEquals(0, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getPayed());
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
                    if (method.getName().equals("onOnlinePayResult")) {
                        asked = (OnlinePayResult) args[0];
                    }
                    shown.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
                });
    }
}
