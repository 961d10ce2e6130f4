package com.sankuai.erp.shoppingcart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.cashier.component.check.PermissionConverter;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.dish.presenter.DishMenuContract;
import com.sankuai.erp.dish.presenter.DefaultDishMenuPresenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;
import com.sankuai.erp.shoppingcart.dialog.DishFetchDialog;
import com.sankuai.erp.shoppingcart.presenter.ShoppingCartPresenter;
import com.sankuai.erp.shoppingcart.widgets.DishOperateView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The dish operations of the cart's operation bar (ShoppingCartFragment.handleKey, as DishOperateView
 * hands on a tapped operation): each key reaches the presenter step that does it, and that step
 * opens its dish-console panel or asks the local server; and the menu's scanner input, which the
 * cart page hears. The cart page of a snack order, one bowl
 * of noodles picked and selected; staff 100 may cancel orders and urge dishes. A sandbox of its
 * own: the cart's state, the staff's permissions and the Application stay here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi",
        instrumentedPackages = "com.sankuai.erp.shoppingcart.fragment.sandbox")
public class DishOperationsTest extends AppLocalServerSupport {
    /** Noodles 10.00 (spu 11). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]}}";
    /** Role 3 (staff 100): cancel order (1406), urge (1105) and pay (1303). */
    private static final String PERMISSIONS = "{\"accountRoles\":{\"100\":[{\"id\":3}]},"
            + "\"rolePermissions\":{\"3\":[{\"operation\":\"1406\"},{\"operation\":\"1105\"},{\"operation\":\"1303\"}]}}";

    /** What the cart asked of the dish console, by method name. */
    private final Map<String, Object> console = new ConcurrentHashMap<>();
    private ActivityController<FragmentActivity> controller;
    private ShoppingCartFragment cart;
    private ShoppingCartPresenter presenter;
    private Object previousApp;

    @Before
    public void openCart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        // the app's start hands use-case callbacks to the main thread, where the cart's views are
        Framework.getInstance().createBuilder().withScheduler(AndroidSchedulers.mainThread()).withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        CartStateManager.setBusinessType(CartStateManager.SNACK);
        CartStateManager.setCashierState(CartStateManager.ORDERING);
        // The app's own Application, which toasts read.
        BaseApplication own = new BaseApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(own, app);
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        previousApp = instance.get(null);
        instance.set(null, own);
        PermissionManager.getInstance().initData(PermissionConverter.convertPermissions(
                new Gson().fromJson(PERMISSIONS, PosPermissionConfigTO.class)));
        // What the snack cashier page does: the cart, its presenter on the cart and the console.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        cart = ShoppingCartFragment.newInstance(1);
        presenter = new ShoppingCartPresenter(cart, console());
        cart.bindPresenter(presenter);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        DishSpecService dishes = UseCaseRegistry.getUseCase(DishSpecService.class);
        presenter.selectDish(11);
        presenter.setOrder(dishes.listItems().get(0));
        console.clear();
    }

    @After
    public void closeCart() throws Exception {
        controller.pause().stop().destroy();
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, previousApp);
    }

    /** Job: the dish keys open their console panels (count, weight, spec, side dish, remark, discount, campaign, retreat, transfer). */
    @Test
    public void dishKeysOpenTheirPanels() {
        String[][] panels = {{"key_amount_view", "onCancel"}, {"key_weight_view", "onConfirm"},
            {"key_standard", "onDismiss"}, {"key_drink_standard", "onRetry"}, {"key_comment", "onRefresh"},
            {"key_add_dish", "onFinish"}, {"key_discount", "onLoadStart"}, {"key_buy_get", "onLoadSuccess"},
            {"key_retreat", "onLoadFailure"}, {"key_transfer", "onSelectionsCleared"}};
        for (String[] panel : panels) {
            console.clear();
            cart.handleKey(panel[0]);
            assertEquals(panel[0], "[" + panel[1] + "]", console.keySet().toString());
        }
    }

    /**
     * Job (title bar, 挂单 then 取单): the held order leaves the cart; 取单 lists it, and the pick brings its
     * dish back.
     */
    @Test
    public void heldOrderIsListedAndFetchedBack() throws Exception {
        DishSpecService dishes = UseCaseRegistry.getUseCase(DishSpecService.class);
        cart.getView().findViewById(R.id.llayout_dish_snack_save).performClick();
        idleUntil(() -> dishes.countItems() == 0);
        cart.getView().findViewById(R.id.rlayout_dish_snack_fetch).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DishFetchDialog);
        DishFetchDialog holds = (DishFetchDialog) ShadowDialog.getLatestDialog();
        assertEquals("noodles", holds.getSelectedSummary().getDishList().get(0).getName());
        assertEquals("删除存单", ((TextView) holds.findViewById(R.id.btn_cancel)).getText().toString());
        assertEquals("取单", ((TextView) holds.findViewById(R.id.btn_ensure)).getText().toString());
        holds.findViewById(R.id.btn_ensure).performClick();
        idleUntil(() -> dishes.countItems() == 1);
        assertEquals("noodles", dishes.listItems().get(0).getName());
    }

    /** The cart's list ends with the order's remark row. */
    @Test
    public void cartListEndsWithTheRemarkRow() {
        RecyclerView list = (RecyclerView) cart.getView().findViewById(com.sankuai.erp.shoppingcart.R.id.shopping_cart)
                .findViewById(com.sankuai.erp.shoppingcart.R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        assertTrue(list.getChildAt(list.getAdapter().getItemCount() - 1) instanceof TextView);
    }

    /** Cancel order, after the permission: the console asks for the reason (no discount is touched). */
    @Test
    public void cancelOrderAsksForTheReason() throws Exception {
        cart.handleKey("key_cancel_order");
        idleUntil(() -> console.containsKey("onSelectionsUpdated"));
    }

    /** Print order: the local server prints the order's pre-bill; no console panel opens. */
    @Test
    public void printOrderPrintsThePreBill() throws Exception {
        // the cart holds the order on the local server when the first dish is picked
        idleUntil(() -> number("SELECT print_count FROM orders WHERE order_id = ?", DataCenter.getCurrentOrderId()) == 0);
        cart.handleKey("key_print_order");
        idleUntil(() -> number("SELECT print_count FROM orders WHERE order_id = ?", DataCenter.getCurrentOrderId()) == 1);
        assertTrue(console.isEmpty());
    }

    /** Later serving marks the dish to be served later; its cancel takes the mark back. */
    @Test
    public void laterServingIsMarkedAndTakenBack() throws Exception {
        DishSpecService dishes = UseCaseRegistry.getUseCase(DishSpecService.class);
        cart.handleKey("key_later_serving");
        idleUntil(() -> dishes.listItems().get(0).isLaterFood());
        cart.handleKey("key_cancel_serving");
        idleUntil(() -> !dishes.listItems().get(0).isLaterFood());
    }

    /** Job (menu pane, scanner input): a dish code read by the scanner on the menu is ordered by the cart. */
    @Test
    public void scannedDishCodeIsOrdered() throws Exception {
        new DefaultDishMenuPresenter(menu()).onQrCodeScanned("N1");
        idleUntil(() -> OrderCalculatorImpl.getInstance().calculateCurrentOrder().getAmount() == 2000);
    }

    /** Job (quick pay): the cart's quick cash pay, after the pay permission, checks the order out on the local server. */
    @Test
    public void quickCashPayChecksTheOrderOut() throws Exception {
        idleUntil(() -> number("SELECT COUNT(*) FROM orders WHERE order_id = ?", DataCenter.getCurrentOrderId()) == 1);
        String orderId = DataCenter.getCurrentOrderId();
        presenter.selectDish(11);
        presenter.selectDish(11);
        List<Integer> results = new CopyOnWriteArrayList<>();
        presenter.bindDishDetail(PayTypeEnum.CASHIER.getTypeId(), results::add); // what QuickPayView's cash button asks
        idleUntil(() -> results.contains(200) || results.contains(-1));
        assertEquals("[199, 200]", results.toString());
        assertEquals(3000, number("SELECT SUM(payed) FROM order_pay WHERE order_id = ?", orderId));
    }

    /**
     * More (dinner, ordering): the bar's 更多 opens the order operations, batch and cancel order among
     * them and table transfer hidden; a tap on one closes the popup and hands its key on (合并账单: the merge of orders).
     */
    @Test
    public void moreOpensTheOrderOperations() {
        // a dinner order taking its first dish
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.DINNER);
        CartStateManager.setBusinessType(CartStateManager.DINNER);
        presenter.selectDish(11);
        CartStateManager.setCashierState(CartStateManager.ORDERING); // the dinner ordering page
        List<String> keys = new ArrayList<>();
        DishOperateView bar = new DishOperateView(controller.get());
        bar.setBtnClickListener(keys::add);
        controller.get().setContentView(bar);
        bar.setDishItemAndUpdate(UseCaseRegistry.getUseCase(DishSpecService.class).listItems().get(0));
        bar.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1280, 2000);
        bar.findViewWithTag("key_more").performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        View operations = more.getContentView();
        assertEquals(View.VISIBLE, operations.findViewWithTag("key_batch").getVisibility());
        assertEquals(View.VISIBLE, operations.findViewWithTag("key_cancel_order").getVisibility());
        assertEquals(View.GONE, operations.findViewWithTag("key_table_transfer").getVisibility());

        operations.findViewWithTag("key_batch").performClick();
        assertFalse(more.isShowing());
        assertEquals("[key_batch]", keys.toString());
        // 合并账单 merges another table's order into this one (合单); 拼桌 opens a second order on this table
        bar.findViewWithTag("key_more").performClick();
        TextView mergeBills = (TextView) operations.findViewWithTag("key_merge_order");
        assertEquals("合并账单", mergeBills.getText().toString());
        mergeBills.performClick();
        assertEquals("[key_batch, key_merge_order]", keys.toString());
    }

    /** Urge, after the permission: the kitchen is asked to hurry the selected dish. */
    @Test
    public void urgeAsksTheKitchen() throws Exception {
        idleUntil(() -> number("SELECT COUNT(*) FROM orders WHERE order_id = ?", DataCenter.getCurrentOrderId()) == 1);
        cart.handleKey("key_urge");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("催菜成功", ShadowToast.getTextOfLatestToast());
    }

    /** Delete: the selected dish leaves the order and the console's panels close. */
    @Test
    public void deleteTakesTheDishOff() throws Exception {
        cart.handleKey("key_delete");
        idleUntil(() -> UseCaseRegistry.getUseCase(DishSpecService.class).countItems() == 0);
        assertTrue(console.containsKey("onClear"));
        assertFalse(console.containsKey("onConfirm"));
    }

    private static DishMenuContract.DishMenuView menu() {
        return (DishMenuContract.DishMenuView) Proxy.newProxyInstance(DishOperationsTest.class.getClassLoader(),
                new Class<?>[] {DishMenuContract.DishMenuView.class}, (proxy, method, args) -> null);
    }

    private ShoppingCartContract.CartCallback console() {
        return (ShoppingCartContract.CartCallback) Proxy.newProxyInstance(DishOperationsTest.class.getClassLoader(),
                new Class<?>[] {ShoppingCartContract.CartCallback.class}, (proxy, method, args) -> {
                    console.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
                    Class<?> returns = method.getReturnType();
                    return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
                });
    }
}
