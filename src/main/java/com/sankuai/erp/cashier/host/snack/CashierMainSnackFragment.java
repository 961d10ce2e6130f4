/*
 * Drives the snack cashier main screen, which has only an ordering and a checkout layout, by
 * swapping four child fragments on HostRouter routes. onAttach registers the two snack paths and
 * onDetach removes them. onViewCreated builds the children, shares one ShoppingCartPresenter
 * between the cart and the console, and calls switchFragmentStatus, which onShown repeats.
 * switchFragmentStatus reads the extras and CartStateManager, builds route arguments with a saved
 * order id as fallback, and dispatches. onRouteChanged sets the cart state, shows and hides
 * children, and loads or skips the snack order depending on the anti-checkout and dual-screen
 * flags.
 */
package com.sankuai.erp.cashier.host.snack;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.cashier.host.CashierBaseFragment;
import com.sankuai.erp.cashier.host.R;
import com.sankuai.erp.checkout.CheckoutFragment;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.dish.DishMenuContainerFragment;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.business.shopping.StockHelper;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform2.hostrouter.HostRouter;
import com.sankuai.erp.platform2.hostrouter.RouteListener;
import com.sankuai.erp.platform2.hostrouter.RouterTable;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.business.ShoppingCartPrefs;
import com.sankuai.erp.shoppingcart.fragment.DishConsoleFragment;
import com.sankuai.erp.shoppingcart.fragment.ShoppingCartFragment;
import com.sankuai.erp.shoppingcart.presenter.ShoppingCartPresenter;
import com.sankuai.erp.shoppingcart.utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashierMainSnackFragment extends CashierBaseFragment implements SnackCashierContract.SnackViewContract, RouteListener {

    public static final String TAG = "CashierMainSnackFragment";

    private DishConsoleFragment dishConsoleFragment;
    private ShoppingCartFragment shoppingCartFragment;
    private CheckoutFragment checkoutFragment;

    private DishMenuContainerFragment dishMenuContainerFragment;


    /**
     * Returns a fresh instance; route registration happens later, in onAttach.
     */
    public static CashierMainSnackFragment registerMessages() {
        return new CashierMainSnackFragment();

    }

    /**
     * 只有一个点餐态，一个结账态，两种状态
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        List<String> routes = new ArrayList<>();

        routes.add("/snack/router_dish_menu");//切换点餐
        routes.add("/snack/router_checkout");//切换结账

        // Undone in onDetach, so routes reach this fragment only between attach and detach.
        HostRouter.getInstance().register(this, routes);
        Logger2.info(TAG, "onAttach " + routes);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SnackCashierPresenter(this);

        //初始化所有的fragment
        dishMenuContainerFragment = DishMenuContainerFragment.newInstance(1);//右侧点餐界面
        dishConsoleFragment = DishConsoleFragment.newInstance();//右侧结算界面
        // The 1 passed here and to DishMenuContainerFragment is the value both snack branches of
        // onRouteChanged pass to setBusinessType; the dinner screen passes 2.
        shoppingCartFragment = ShoppingCartFragment.newInstance(1);//左侧购物车
        checkoutFragment = CheckoutFragment.newInstance();//收银结账页面

        //presenter
        ShoppingCartPresenter shoppingCartPresenter = new ShoppingCartPresenter(shoppingCartFragment, dishConsoleFragment);
        // A single presenter is bound to both the cart and the console, so they share one cart.
        shoppingCartFragment.bindPresenter(shoppingCartPresenter);
        dishConsoleFragment.onPresenterAttached(shoppingCartPresenter);


        // Routing runs before the check below. The check then forwards the cart's current hidden
        // flag so the cart starts in step with its visibility, and it is skipped when the cart is
        // not added.
        switchFragmentStatus();
        if (shoppingCartFragment.isAdded()) {
            shoppingCartFragment.onHiddenChanged(shoppingCartFragment.isHidden());
        }
        Logger2.info(TAG, "onViewCreated ");
    }

    /**
     * The order id comes from extras first, then from ShoppingCartPrefs when extras are missing or
     * hold an empty id. Example: no extras and a saved id "B7" give {orderId=B7,
     * isAntiCheckout=false, fromDualScreen=false}. With no saved id either, the method returns
     * null.
     */
    @Nullable
    private Map<String, String> buildRouteArguments() {
        String orderId = null;
        boolean isAntiCheckout = false;
        boolean isFromDualScreenPay = false;
        if (extras != null) {
            orderId = extras.getString("orderId");
            isAntiCheckout = extras.getBoolean("isAntiCheckout");
            isFromDualScreenPay = extras.getBoolean("fromDualScreen");
        }
        if (TextUtils.isEmpty(orderId)) {
            orderId = ShoppingCartPrefs.getCurrentOrderId(getContext());
        }
        if (!TextUtils.isEmpty(orderId)) {
            HashMap<String, String> args = new HashMap<>();
            args.put("orderId", orderId);
            args.put("isAntiCheckout", String.valueOf(isAntiCheckout));
            args.put("fromDualScreen", String.valueOf(isFromDualScreenPay));
            return args;
        }
        return null;
    }

    private void switchFragmentStatus() {
        // Returns before touching the business type, stock or routes when the fragment is not
        // attached or the cart is not in snack mode.
        if (!isAdded()) {
            return;
        }
        if (!CartStateManager.isSnack()) {
            return;
        }
        boolean isAntiCheckout = false;
        boolean isFromDualScreenPay = false;
        if (extras != null) {
            isAntiCheckout = extras.getBoolean("isAntiCheckout");
            isFromDualScreenPay = extras.getBoolean("fromDualScreen");
        }
        Logger2.trace(TAG, "switchFragmentStatus, isAntiCheckout = " + isAntiCheckout + " , isFromDualScreenPay = " + isFromDualScreenPay);
        // The business type switches to SNACK unless the screen came from dual-screen payment
        // without anti-checkout. As (isAntiCheckout, fromDualScreen), (false,false), (true,false)
        // and (true,true) switch, and only (false,true) skips; onRouteChanged uses the same rule
        // to decide whether to load the order.
        if (isAntiCheckout || !isFromDualScreenPay) {
            presenter.switchBusinessType(BusinessTypeEnum.SNACK);
        }
        // Stock is refreshed on every pass, so on view creation and again on each onShown.
        StockHelper.refreshStock(true);
        Map<String, String> args = buildRouteArguments();
        // Only the ordering and checkout states dispatch; any other cart state leaves the layout
        // unchanged.
        if (CartStateManager.isOrdering()) {
            String dishMenuRoute = "/snack/router_dish_menu";
            HostRouter.getInstance().dispatch(dishMenuRoute, args);
        } else if (CartStateManager.isCheckout()) {
            String checkoutRoute = "/snack/router_checkout";
            HostRouter.getInstance().dispatch(checkoutRoute, args);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.debug(TAG, " onHiddenChanged hidden=" + hidden);
        dispatchOnHiddenChanged(hidden);
    }


    @Override
    protected void onShown() {
        super.onShown();
        Logger2.info(TAG, "onFragmentShow ");
        // Re-derives the layout from CartStateManager each time the screen is shown.
        switchFragmentStatus();
    }

    /**
     * 通知购物车生命周期关闭
     */
    @Override
    protected void onHidden() {
        super.onHidden();
        Logger2.info(TAG, "onFragmentHide ");
        // On hide, the cart module receives a CLOSE life-cycle message through PosMessageSender;
        // the dinner screen sends nothing on hide.
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.SHOPPING_CART_LIFE_CYCLE, Action.ShoppingCartLifeCycle.CLOSE));

    }


    @Override
    protected int getLayoutId() {
        // Same layout as the dinner screen; it must contain left_container, right_container and
        // right_console.
        return R.layout.host_fragment_cashier_main;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        Logger2.info(TAG, "onDetach ");

        HostRouter.getInstance().unregister(this);
    }


    @Override
    public void onRouteChanged(@NonNull RouterTable.Route route) {
        // All four dinner paths are ignored before any transaction begins. Any other unmatched
        // path still commits a transaction and logs an error in the default branch.
        if ("/dinner/router_dish_menu".equals(route.getPath())
                || "/dinner/router_checkout".equals(route.getPath())) {
            return;
        }
        if ("/dinner/router_table".equals(route.getPath())
                || "/dinner/router_table_selected".equals(route.getPath())) {
            return;
        }
        beginTransaction();
        final String dishMenuRoute = "/snack/router_dish_menu";
        final String checkoutRoute = "/snack/router_checkout";
        switch (route.getPath()) {
            case dishMenuRoute://点餐
                //状态机设置快餐下的点餐态
                CartStateManager.setBusinessType(1);
                CartStateManager.setCashierState(2);
                //fragement处理
                showFragment(R.id.left_container, shoppingCartFragment);
                showFragment(R.id.right_console, dishConsoleFragment);
                showFragment(R.id.right_container, dishMenuContainerFragment);
                showFragment(R.id.right_container, checkoutFragment);
                hideFragment(checkoutFragment);
                Logger2.trace(TAG, "切换到快餐点餐态");
                break;
            case checkoutRoute://结账态
                //状态机设置快餐下的结账态
                CartStateManager.setBusinessType(1);
                CartStateManager.setCashierState(3);
                //fragement处理
                showFragment(R.id.left_container, shoppingCartFragment);
                showFragment(R.id.right_console, dishConsoleFragment);
                showFragment(R.id.right_container, checkoutFragment);
                hideFragment(dishMenuContainerFragment);
                Logger2.trace(TAG, "切换到快餐结账态");
                break;
            default:
                SLog.e(TAG, "snack wrong router");
                break;
        }
        commitTransaction();
        if (shoppingCartFragment != null) {
            shoppingCartFragment.updateRoleView();
            // 加载订单数据
            String currentOrderId = route.getParams().get("orderId");
            // false is the fallback passed for each flag. Example: params {orderId=C3,
            // isAntiCheckout=false, fromDualScreen=true} skip loading and clear extras, while the
            // same params with fromDualScreen=false load order C3.
            boolean isAntiCheckout = ParseUtils.parseBooleanOrDefault(route.getParams().get("isAntiCheckout"), false);
            boolean isFromDualScreenPay = ParseUtils.parseBooleanOrDefault(route.getParams().get("fromDualScreen"), false);
            Logger2.trace(TAG, "orderId = " + currentOrderId + " , isAntiCheckout = " + isAntiCheckout + " , isFromDualScreenPay = " + isFromDualScreenPay);
            // 双屏支付过来且非反结账时不加载订单，只清空参数
            if ((isAntiCheckout || !isFromDualScreenPay)) {
                shoppingCartFragment.loadSnackOrderData(currentOrderId, isAntiCheckout);
            } else {
                Logger2.trace(TAG, "clear arguments");
                // After this clear, the next switchFragmentStatus reads both flags as false and
                // takes the order id only from ShoppingCartPrefs, so the dual-screen skip applies
                // to one pass.
                extras.clear();
            }

        }

    }

    private void dispatchOnHiddenChanged(boolean hidden) {
        // Unlike the dinner screen, the cart here receives both hidden and shown events.
        Logger2.info(TAG, "dispatchOnHiddenChanged ");
        if (shoppingCartFragment != null) {
            shoppingCartFragment.onHiddenChanged(hidden);
        }
        if (dishMenuContainerFragment != null) {
            dishMenuContainerFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    protected void onCheckoutSuccess(CheckoutSuccessResult success) {
        super.onCheckoutSuccess(success);
        // Clearing the saved id stops buildRouteArguments from falling back to the order just paid
        // on the next pass.
        ShoppingCartPrefs.clearCurrentOrderId(getContext());
    }

    public void refreshShoppingCart() {
        // Does nothing until onViewCreated has built the cart; after that it shows the cart's exit
        // dialog.
        if (shoppingCartFragment == null) {
            return;
        }
        shoppingCartFragment.showExitDialog();
    }

}
