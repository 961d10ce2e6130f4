/*
 * Drives the dinner cashier main screen by swapping six child fragments between a table, an
 * ordering and a checkout layout in response to HostRouter routes. onAttach registers the four
 * dinner paths and onDetach unregisters them. onViewCreated builds the children, wires one
 * ShoppingCartPresenter to both the cart and the console, and then calls routeByStatus.
 * routeByStatus reads CartStateManager and dispatches the matching route. onRouteChanged applies
 * that route: it sets the cart state, shows and hides children between beginTransaction and
 * commitTransaction, and reloads the table order into the cart. onShown repeats routeByStatus, so
 * returning to the screen restores the layout for the current state.
 */
package com.sankuai.erp.cashier.host.dinner;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.cashier.host.CashierBaseFragment;
import com.sankuai.erp.cashier.host.CashierMainContract;
import com.sankuai.erp.cashier.host.R;
import com.sankuai.erp.cashier.host.poswidgetcenter.PosWidgetCenterProvider;
import com.sankuai.erp.checkout.CheckoutFragment;
import com.sankuai.erp.component.poswidgetcenter.PosWidgetCenterFragment;
import com.sankuai.erp.component.table.TableFragment;
import com.sankuai.erp.dish.DishMenuContainerFragment;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform2.hostrouter.HostRouter;
import com.sankuai.erp.platform2.hostrouter.RouteListener;
import com.sankuai.erp.platform2.hostrouter.RouterTable;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.fragment.DishConsoleFragment;
import com.sankuai.erp.shoppingcart.fragment.ShoppingCartFragment;
import com.sankuai.erp.shoppingcart.presenter.ShoppingCartPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 正餐收银主页面
 * 固定在dinner这个分支
 **/
public class CashierMainDinnerFragment extends CashierBaseFragment implements CashierMainContract.View2, RouteListener {

    /**
     * Log tag used by every Logger2 and SLog call in this class.
     */
    public static final String TAG = "CashierMainDinnerFragment";


    /*收银主界面主要构造*/
    private TableFragment tableFragment;
    /**
     * Left-pane widget fragment, shown only on the unselected-table route. It is obtained from the
     * component center rather than built directly, which is why onViewCreated casts it.
     */
    private PosWidgetCenterFragment posWidgetCenterFragment;
    private DishConsoleFragment dishConsoleFragment;
    private ShoppingCartFragment shoppingCartFragment;
    private CheckoutFragment checkoutFragment;
    private DishMenuContainerFragment dishMenuContainerFragment;


    /**
     * Returns a fresh instance with no routes registered yet; registration happens later, in
     * onAttach.
     */
    public static CashierMainDinnerFragment registerMessages() {
        return new CashierMainDinnerFragment();

    }

    //注册本页面处理的路由
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each path registered here also needs a case in onRouteChanged, or it ends in that
        // method's default branch.
        List<String> routes = new ArrayList<>();
        String dishMenuRoute = "/dinner/router_dish_menu";//切换点餐
        String checkoutRoute = "/dinner/router_checkout";//切换结账
        String tableSelectedRoute = "/dinner/router_table_selected";//切换桌子选中
        String tableRoute = "/dinner/router_table";//切换回桌子未选中
        routes.add(dishMenuRoute);
        routes.add(tableSelectedRoute);
        routes.add(checkoutRoute);
        routes.add(tableRoute);
        // Undone in onDetach, so this fragment listens for routes only from attach to detach.
        HostRouter.getInstance().register(this, routes);

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter is assigned here, before routeByStatus uses it at the end of this method.
        presenter = new DinnerCashierPresenter(this);
        // Stock is refreshed once per view creation, not again in onShown.
        ServiceLocator.getStockManager().refreshStock();

        //初始化所有的fragment
        tableFragment = TableFragment.newInstance();//桌台选择页面
        // The cast only holds if the component center returns a PosWidgetCenterFragment for this
        // path; any other type throws ClassCastException here.
        posWidgetCenterFragment = (PosWidgetCenterFragment) PosWidgetCenterProvider.createPosWidgetFragment();//左侧组件页面
        // The 2 passed here and to ShoppingCartFragment is the same value every dinner branch of
        // onRouteChanged passes to setBusinessType; the snack screen passes 1.
        dishMenuContainerFragment = DishMenuContainerFragment.newInstance(2);//右侧点餐界面
        dishConsoleFragment = DishConsoleFragment.newInstance();//右侧结算界面
        shoppingCartFragment = ShoppingCartFragment.newInstance(2);//左侧购物车
        checkoutFragment = CheckoutFragment.newInstance();//收银结账页面
        //presenter
        ShoppingCartPresenter shoppingCartPresenter = new ShoppingCartPresenter(shoppingCartFragment, dishConsoleFragment);
        shoppingCartFragment.bindPresenter(shoppingCartPresenter);
        dishConsoleFragment.onPresenterAttached(shoppingCartPresenter);
        // Runs last because the route handlers show and hide the fields assigned above.
        routeByStatus();//根据状态来路由到不同的fragement
    }


    /**
     * Example: extras holding orderId "A1" and no isAntiCheckout give {orderId=A1,
     * isAntiCheckout=false}, because Bundle.getBoolean defaults to false. Null extras or an empty
     * orderId give null.
     */
    @Nullable
    private Map<String, String> buildRouteArguments() {
        if (extras == null) {
            return null;
        }
        String orderId = extras.getString("orderId");
        boolean isAntiCheckout = extras.getBoolean("isAntiCheckout");
        if (!TextUtils.isEmpty(orderId)) {
            HashMap<String, String> args = new HashMap<>();
            args.put("orderId", orderId);
            args.put("isAntiCheckout", String.valueOf(isAntiCheckout));
            return args;
        }
        return null;
    }

    private void routeByStatus() {
        // Returns before changing the business type or dispatching when the fragment is not
        // attached or the cart is not in dinner mode. This matters because the method also runs
        // from onShown.
        if (!isAdded()) {
            return;
        }
        if (!CartStateManager.isDinner()) {
            return;
        }//这是做了个安全处理，下面才是处理逻辑
        // The business type is reset to DINNER on every pass, before a route is chosen.
        presenter.switchBusinessType(BusinessTypeEnum.DINNER);
        Map<String, String> args = buildRouteArguments();
        // Only the first state that matches dispatches. The desk state always sends the
        // unselected-table route, never the selected one. If desk, ordering and checkout are all
        // false, nothing is sent and the layout stays as it was.
        if (CartStateManager.isDesk()) {
            String tableRoute = "/dinner/router_table";//切换回桌子未选中
            HostRouter.getInstance().dispatch(tableRoute, args);

        } else if (CartStateManager.isOrdering()) {
            String dishMenuRoute = "/dinner/router_dish_menu";
            HostRouter.getInstance().dispatch(dishMenuRoute, args);

        } else if (CartStateManager.isCheckout()) {
            String checkoutRoute = "/dinner/router_checkout";
            HostRouter.getInstance().dispatch(checkoutRoute, args);
        }
    }


    @Override
    protected int getLayoutId() {
        // Shared with the snack screen. It must contain left_container, right_container and
        // right_console, which onRouteChanged targets.
        return R.layout.host_fragment_cashier_main;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        HostRouter.getInstance().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.debug(TAG, " onHiddenChanged hidden=" + hidden);
        // Forwards the flag to the children; dispatchOnHiddenChanged decides which children
        // receive it.
        dispatchOnHiddenChanged(hidden);
    }


    @Override
    protected void onShown() {
        super.onShown();
        // Re-derives the layout from CartStateManager each time the screen is shown, so a state
        // changed while the screen was hidden is applied on return.
        routeByStatus();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
    }

    /*带订单参数的路由事件；这里拿到分支和参数*/
    @Override
    public void onRouteChanged(@NonNull RouterTable.Route route) {
        // Snack dish-menu and checkout paths return before any transaction opens. Any other
        // unmatched path still opens and commits a transaction, logs an error in the default
        // branch, and reaches the cart reload below.
        if ("/snack/router_dish_menu".equals(route.getPath())
                || "/snack/router_checkout".equals(route.getPath())) {
            return;
        }
        beginTransaction();
        final String dishMenuRoute = "/dinner/router_dish_menu";
        final String checkoutRoute = "/dinner/router_checkout";
        final String tableSelectedRoute = "/dinner/router_table_selected";//切换桌子选中
        final String tableRoute = "/dinner/router_table";//切换回桌子未选中
        switch (route.getPath()) {
            // Ordering sets cashier state 2. The cart goes on the left, the console and dish menu
            // on the right, and the table, checkout and widget panes are hidden.
            case dishMenuRoute://点餐
                //状态机设置正餐下的点餐态
                CartStateManager.setBusinessType(2);
                CartStateManager.setCashierState(2);
                //fragement处理
                showFragment(R.id.left_container, shoppingCartFragment);
                showFragment(R.id.right_console, dishConsoleFragment);
                showFragment(R.id.right_container, dishMenuContainerFragment);
                hideFragment(tableFragment);
                hideFragment(checkoutFragment);
                hideFragment(posWidgetCenterFragment);
                Logger2.trace(TAG, "切换到正餐点餐态");
                break;
            // Both table routes set cashier state 1 and show the table on the right. This selected
            // variant keeps the cart and console visible.
            case tableSelectedRoute://桌台选中态
                //状态机设置正餐下的桌台选中态
                CartStateManager.setBusinessType(2);
                CartStateManager.setCashierState(1);
                //fragement处理
                showFragment(R.id.left_container, shoppingCartFragment);
                showFragment(R.id.right_container, tableFragment);
                showFragment(R.id.right_console, dishConsoleFragment);
                hideFragment(dishMenuContainerFragment);
                hideFragment(checkoutFragment);
                hideFragment(posWidgetCenterFragment);
                Logger2.trace(TAG, "切换到正餐桌台选中态");
                break;
            // The unselected variant puts the widget center in the left pane and hides the cart,
            // console, dish menu and checkout.
            case tableRoute://桌台未选中态
                //状态机设置正餐下的桌台待选中态
                CartStateManager.setBusinessType(2);
                CartStateManager.setCashierState(1);
                //fragement处理
                showFragment(R.id.left_container, posWidgetCenterFragment);//左侧显示组件页面
                showFragment(R.id.right_container, tableFragment);
                hideFragment(shoppingCartFragment);
                hideFragment(dishConsoleFragment);
                hideFragment(dishMenuContainerFragment);
                hideFragment(checkoutFragment);
                Logger2.trace(TAG, "切换到正餐桌台态");
                break;
            // Checkout sets cashier state 3. The checkout fragment takes right_container in place
            // of the dish menu, and the cart and console stay visible.
            case checkoutRoute://结账态
                //状态机设置正餐下的结账态
                CartStateManager.setBusinessType(2);
                CartStateManager.setCashierState(3);
                //fragement处理
                showFragment(R.id.left_container, shoppingCartFragment);
                showFragment(R.id.right_console, dishConsoleFragment);
                showFragment(R.id.right_container, checkoutFragment);
                hideFragment(tableFragment);
                hideFragment(dishMenuContainerFragment);
                hideFragment(posWidgetCenterFragment);
                Logger2.trace(TAG, "切换到正餐结账态");
                break;
            default:
                SLog.e(TAG, "dinner wrong router");
                break;
        }
        // After the commit, every handled route refreshes the cart's role view and reloads the
        // order named by the route's orderId param. This includes the unselected-table route,
        // where the cart is hidden.
        commitTransaction();
        if (shoppingCartFragment != null) {
            shoppingCartFragment.updateRoleView();
            // 加载订单数据
            String currentOrderId = route.getParams().get("orderId");
            shoppingCartFragment.loadTableOrderData(currentOrderId);
        }

    }

    private void dispatchOnHiddenChanged(boolean hidden) {
        // The table and dish menu receive both hidden and shown events. The cart receives only
        // hidden=true, so showing this screen forwards no shown event to the cart.
        if (tableFragment != null) {
            tableFragment.onHiddenChanged(hidden);
        }
        if (shoppingCartFragment != null && hidden) {
            shoppingCartFragment.onHiddenChanged(hidden);
        }
        if (dishMenuContainerFragment != null) {
            dishMenuContainerFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public boolean isBlocked() {
        // Blocked until onViewCreated has built the cart, and again whenever the cart reports
        // itself unavailable.
        return shoppingCartFragment == null || shoppingCartFragment.isUnavailable();
    }


}
