package com.sankuai.erp.checkout.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.cashier.component.check.PermissionConverter;
import com.sankuai.erp.checkout.CheckoutFragment;
import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The checkout screen as CheckoutFragment drives its presenter on a snack order: a pay type tapped
 * (checkPayType), the amount typed into a pay line (removePayInfo) and the pay line's 撤销
 * (addPayInfo); the whole-order custom discount (showAlert) and what a tapped pay type waits for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutPayRulesTest {
    /** Noodles 10.00 (spu 11); cash is a valid pay type. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true}]}}";
    private static final int CASH = PayTypeEnum.CASHIER.getTypeId();

    private static boolean printerAdded;

    private final List<String> notices = new ArrayList<>();
    private CheckoutPresenter presenter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        TimeTools.initTime(app);
        if (!printerAdded) {
            Logger2.addPrinter((level, tag, message, t) -> { });
            printerAdded = true;
        }
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // The fragment's side of the contract: its context, and what it is told to show.
        CheckoutContract.CheckoutPresenter view = (CheckoutContract.CheckoutPresenter) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {CheckoutContract.CheckoutPresenter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getHostContext")) {
                        return app;
                    }
                    if (method.getName().equals("onSelectCode")) {
                        notices.add((String) args[0]);
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
                });
        presenter = new CheckoutPresenter(view);
    }

    /** Job: cash for the receivable, the amount typed over it gives change, 撤销 takes the pay off again. */
    @Test
    public void cashIsTakenEditedAndCancelled() throws Exception {
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        OrderCalculatorImpl.getInstance().calculateCurrentAsync(null);
        settle();
        presenter.setButtonsEnabled(true, true); // the page's load (MSG_REFRESH_ALL)

        assertTrue(presenter.checkPayType(CASH));
        settle();
        assertEquals(1000, onlyPay().getPayed());

        PayInfoVO line = PayInfoVO.builder().payTypeId(CASH).payedStr("50.00").build();
        presenter.removePayInfo(line);
        settle();
        assertEquals(5000, onlyPay().getPayed());
        OrderResult result = OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        assertEquals(4000, result.getChangeOddment());

        presenter.addPayInfo(line);
        settle();
        assertTrue(DataCenter.getInstance().getOrder().getPays().isEmpty());
        assertEquals(0, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getPayed());
    }

    /** The whole-order custom discount chosen on the checkout page (8折, handed on as 8000) lowers what is to be paid. */
    @Test
    public void customDiscountLowersTheReceivable() throws Exception {
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        presenter.setButtonsEnabled(true, true);
        presenter.showAlert(8000, "熟客", false);
        settle();
        assertEquals(800, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getReceivable());
    }

    /**
     * Job: on the checkout page itself, 现金 and 2, 0 typed on the page's keyboard pay 20.00 on the cash row; then
     * 整单自定义折扣 opens the discount entry, whose 8 (8折) lowers the receivable, the single cash pay follows it
     * and the change row agrees with the cash row (8.00 paid, 0.00 left).
     */
    @Test
    public void pageTakesTheCustomDiscountAndTypedCash() throws Exception {
        // The app's own Application (toasts read it) and a cashier allowed custom discounts.
        BaseApplication own = new BaseApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(own, RuntimeEnvironment.getApplication());
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object previousApp = instance.get(null);
        instance.set(null, own);
        ActivityController<FragmentActivity> controller = null;
        UserInfoManager.getInstance().setUserInfo(UserInfoBean.builder().setUserId(100).build());
        PermissionManager.getInstance().initData(PermissionConverter.convertPermissions(new Gson().fromJson(
                "{\"accountRoles\":{\"100\":[{\"id\":3}]},\"rolePermissions\":{\"3\":[{\"operation\":\"1306\"}]}}",
                PosPermissionConfigTO.class)));
        try {
            UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
            OrderCalculatorImpl.getInstance().calculateCurrentAsync(null);
            settle();
            controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            FragmentActivity activity = controller.get();
            CheckoutFragment page = CheckoutFragment.newInstance();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            page.onEnabledChanged(true); // the page's load
            settle();

            page.getView().findViewById(R.id.quick_cash).performClick();
            settle();
            View keys = page.getView().findViewById(R.id.key_board);
            tap(find(keys, "2"));
            settle();
            tap(find(keys, "0"));
            settle();
            assertEquals(2000, onlyPay().getPayed());

            tap(find(page.getView(), "整单自定义折扣"));
            settle();
            DialogFragment discount = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("dialog_custom_order_discount");
            assertNotNull("the custom discount entry opens", discount);
            ((EditText) discount.getDialog().findViewById(R.id.discount1_ev)).setText("8");
            discount.getDialog().findViewById(R.id.confirm_btn).performClick();
            settle();
            assertEquals(800, DataCenter.getInstance().getOrderResult().getReceivable());
            assertEquals(800, onlyPay().getPayed());
            List<PayInfoVO> rows = ((AccountAdapter) ((RecyclerView) page.getView().findViewById(R.id.account_recycler_view))
                    .getAdapter()).getPayInfoList();
            assertEquals("8.00", rows.get(rows.size() - 2).getPayedStr());
            assertEquals("the change row reads what the cash row leaves", "0.00", rows.get(rows.size() - 1).getPayedStr());
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy(); // the page stops listening to order messages
            }
            instance.set(null, previousApp);
        }
    }

    /** A person's tap: on the view, or the nearest one around it that answers taps (a list row). */
    private static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The page's shown view of that text, laid out on the 1280x800 screen. */
    private static View find(View view, String text) {
        if (view.getRootView().getWidth() == 0) {
            View root = view.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1280, 800);
        }
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Before the page has loaded, and on an empty order, a tapped pay type adds no pay. */
    @Test
    public void payTypeWaitsForDataAndDishes() throws Exception {
        assertFalse(presenter.checkPayType(CASH));
        assertEquals(1, notices.size());

        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        presenter.setButtonsEnabled(true, true);
        assertFalse(presenter.checkPayType(CASH));
        assertEquals("您还没有点菜呢", notices.get(notices.size() - 1));
        assertTrue(DataCenter.getInstance().getOrder().getPays().isEmpty());
    }

    private Pay onlyPay() {
        List<Pay> list = DataCenter.getInstance().getOrder().getPays();
        assertEquals(1, list.size());
        return list.get(0);
    }

    /** The calculator runs on its own thread and answers on the main looper. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }
}
