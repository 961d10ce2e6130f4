/*
 * Checks that a typed dish remark is refused when the back-office text audit finds a blocked word,
 * and saved when it finds none. It starts the CloudStandIn server on a free port with a seeded
 * store plus one audit word, points the BOSS_API host setting at it, builds the menu from CONFIG
 * and creates a ShoppingCartPresenter whose views are proxies from view(). The proxies copy a
 * String first argument of showSuccess into warning. Results come back asynchronously, so each
 * step polls the main looper until its condition holds. @After restores the build info and stops
 * the server.
 */
package com.sankuai.erp.shoppingcart.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.Gson;
import com.sankuai.erp.bind.net.BossEnvLoader;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.widget.tag.TagItemView;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A typed dish remark (the remark panel's custom tag, ShoppingCartPresenter.showTagPopup) goes
 * through the back office's text audit before it is saved: a remark holding a word the shop may not
 * show is refused with that word, a clean one is the dish's remark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemarkAuditTest {
    /** Noodles 10.00 a bowl (spu 11). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]}}";

    /**
     * Filled by the proxy views when showSuccess gets a String; the first wait loop ends once it
     * is non-null. It is never cleared, so the second remark's wait has to watch the dish comment
     * instead.
     */
    private final AtomicReference<String> warning = new AtomicReference<>();
    private Server server;
    /**
     * Read when the instance is built, before the test replaces the build info, so stopCloud can
     * put the same object back.
     */
    private final BuildInfoBean buildInfo = BuildInfoManager.getInstance().getBuildInfo();

    /** The stand-in stops and the build info is put back, so later tests of the sandbox see the app's own. */
    @After
    public void stopCloud() throws Exception {
        BuildInfoManager.getInstance().setBuildInfo(buildInfo);
        server.stop();
    }

    /** Job: "不要辣条" is refused naming 辣条 and not saved; "少盐" is saved as the remark. */
    @Test
    public void remarkWithABlockedWordIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        TimeTools.initTime(app);
        Logger2.addPrinter((level, tag, message, t) -> { });
        CloudStore store = CloudStore.seeded();
        // The single word the audit will match; "不要辣条" contains it and "少盐" does not.
        store.add(CloudStore.AUDIT_WORDS, CloudStore.row("word", "辣条"));
        // Port 0 lets the server bind any free port; CloudStandIn.port reads the real one back for
        // the host setting below.
        server = CloudStandIn.start(0, store);
        // the back office's host as the start sets it up: the bind part's host file, then the host setting
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        EnvManager.getInstance().setContext(app);
        BossEnvLoader.apply();
        EnvManager.getInstance().put("BOSS_API", "http://127.0.0.1:" + CloudStandIn.port(server) + "/bossapi/");
        // The menu must exist before selectDish(11), because spu 11 is its only dish.
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        // Resetting the snack order and then setting snack ordering state gives the presenter an
        // empty cart in the state the cashier uses.
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        CartStateManager.setBusinessType(CartStateManager.SNACK);
        CartStateManager.setCashierState(CartStateManager.ORDERING);
        // Both views answer every call with false, 0 or null, so the presenter runs without real
        // UI.
        ShoppingCartPresenter cart = new ShoppingCartPresenter(view(ShoppingCartContract.CartView.class),
                view(ShoppingCartContract.CartCallback.class));
        DishSpecService dishes = UseCaseRegistry.getUseCase(DishSpecService.class);
        cart.selectDish(11);
        // Makes the only cart item, noodles, the one the remark applies to; the assertions read
        // its comment.
        cart.setOrder(dishes.listItems().get(0));

        // The audit request runs off the main thread and its result is handled through the main
        // looper, so nothing is decided when this call returns.
        cart.showTagPopup("不要辣条", "", null, new TagItemView.TagData<>());
        // At most 500 rounds of idling the main looper and sleeping 10 ms, roughly 5 s of wall
        // time, before the assertion reports a timeout.
        for (int i = 0; i < 500 && warning.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("warning " + warning.get(), warning.get() != null && warning.get().contains("辣条"));
        // TextUtils.isEmpty accepts both null and "", so either means the refused remark was not
        // stored.
        assertTrue(TextUtils.isEmpty(dishes.listItems().get(0).getComment()));

        cart.showTagPopup("少盐", "", null, new TagItemView.TagData<>());
        // Ends as soon as the comment is non-empty, because warning still holds the first refusal.
        for (int i = 0; i < 500 && TextUtils.isEmpty(dishes.listItems().get(0).getComment()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("少盐", dishes.listItems().get(0).getComment());
    }

    /**
     * Proxies any interface: it returns false for boolean, 0 for int and null for every other
     * return type.
     */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(RemarkAuditTest.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // args is null for methods without parameters, so it is checked before args[0] is
            // read.
            if ("showSuccess".equals(method.getName()) && args != null && args[0] instanceof String) {
                warning.set((String) args[0]);
            }
            Class<?> returns = method.getReturnType();
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
        }));
    }
}
