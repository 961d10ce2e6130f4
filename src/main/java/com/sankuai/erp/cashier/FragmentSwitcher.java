/*
 * Switches the activity's main content between a fixed set of tab fragments keyed by the KEY_
 * constants, and sets the shopping-cart business type and cashier mode for the dinner and snack
 * tabs. The constructor registers every fragment once in a sparse array. openFragment then looks
 * up the target, resolves its mode, updates cart state and passes extras. It then uses one
 * synchronous transaction to hide the current fragment and add or show the target. currentKey and
 * pendingState are static, so all instances share them and building a new switcher resets them.
 * The help center, internet restaurant, statement and mini mall entries open outside the container
 * and record which one was opened in pendingState.
 */
package com.sankuai.erp.cashier;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.cashier.bosshd.BossHdDispatchCCP;
import com.sankuai.erp.cashier.bosshd.BossHdParams;
import com.sankuai.erp.cashier.component.check.SupplementaryAgreement.WaimaiSupplemntaryBackGroundDialogFragment;
import com.sankuai.erp.cashier.component.sdk.StatisticsInitHelper;
import com.sankuai.erp.cashier.host.CashierBaseFragment;
import com.sankuai.erp.cashier.host.dinner.CashierMainDinnerFragment;
import com.sankuai.erp.cashier.host.snack.CashierMainSnackFragment;
import com.sankuai.erp.cashier.onlinebuffet.component.BuffetFragmentComponent;
import com.sankuai.erp.cashier.order.OrderComponent;
import com.sankuai.erp.cashier.rota.RotaComponent;
import com.sankuai.erp.cashier.stock.StockHelper;
import com.sankuai.erp.cashier.util.ResourceUtils;
import com.sankuai.erp.cashier.vip.VipComponent;
import com.sankuai.erp.cashier.waimai.component.WaimaiComponent;
import com.sankuai.erp.cashier.print.base.PrintContainerFragment;
import com.sankuai.erp.component.callformeal.container.CallForMealContainerFragment;
import com.sankuai.erp.component.configcenter.util.DCFormUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.setting.MorePageFragment;
import com.sankuai.erp.setting.container.SettingContainerFragment;
import com.sankuai.erp.setting.helpcenter.HelpCenterActivity;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.MessageFormat;

/**
 * FragmentManager, 支持所有的main Fragment的切换,并根据不同的Tab切换对应的营业模式
 */
public class FragmentSwitcher {
    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentKeyType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentModeType {
    }

    /**
     * Records the external page most recently opened through a switcher. Any openFragment call
     * that passes the help center and supplementary checks resets it to STATE_DEFAULT, even when
     * that call then returns without switching.
     */
    private static int pendingState = FragmentSwitcher.STATE_DEFAULT;

    /**
     * 默认页面
     */
    public static final int STATE_DEFAULT = 128;
    /**
     * 互联网餐厅
     */
    public static final int STATE_INTERNET_RESTAURANT = 129;
    /**
     * 帮助中心
     */
    public static final int STATE_HELP_CENTER = 130;
    /**
     * statement页面
     */
    public static final int STATE_STATEMENT = 131;
    /**
     * web页面
     */
    public static final int STATE_WEBVIEW = 132;

    /**
     * KEY_UNSPECIFIED and KEY_NONE both equal 0, and no fragment is registered under 0. Before the
     * first switch, looking up the current fragment therefore yields null and nothing is hidden.
     */
    public static final int KEY_UNSPECIFIED = 0;
    public static final int KEY_DINNER = 1;
    public static final int KEY_SNACK = 2;
    public static final int KEY_ORDER = 3;
    public static final int KEY_ONLINE_BUFFET = 4;
    public static final int KEY_VIP = 5;
    public static final int KEY_ROTA = 6;
    public static final int KEY_STOCK = 7;
    public static final int KEY_PRINT = 8;
    public static final int KEY_MORE = 9;

    public static final int KEY_SETTING = 16;

    public static final int KEY_WAIMAI = 17;
    /**
     * Keys 18, 21 and 22 have no registered fragment, so openFragment throws a RuntimeException
     * for them.
     */
    public static final int KEY_RESERVED_18 = 18;
    public static final int KEY_HELP_CENTER = 19;
    public static final int KEY_CALL_FOR_MEAL = 20;
    public static final int KEY_RESERVED_21 = 21;
    public static final int KEY_RESERVED_22 = 22;
    public static final int KEY_SUPPLEMENTARY = 23;
    public static final int KEY_NONE = 0;

    /**
     * Key of the fragment now shown. It is static, so getCurrentKey reads it without an instance,
     * and it is overwritten only after a transaction has committed.
     */
    private static int currentKey;

    /**
     * Holds one fragment per key for the life of this switcher. The same instances are reused on
     * every switch, so after the first add they are found by tag and only shown or hidden.
     */
    private SparseArray<Fragment> fragments;

    /**
     * Container that newly added fragments go into. setContainerId takes effect only for fragments
     * added after it is called, because fragments already added stay where they were placed.
     */
    @IdRes
    private int containerId = android.R.id.content;
    private FragmentActivity activity;

    /**
     * Resets the static currentKey and pendingState so a new switcher does not inherit an earlier
     * one's selection, then creates all fragments up front.
     */
    public FragmentSwitcher(FragmentActivity activity) {
        this.activity = PriceFormatUtil.checkNotNull(activity);
        currentKey = KEY_NONE;
        pendingState = STATE_DEFAULT;
        initFragments();
    }

    void setContainerId(@IdRes int containerId) {
        this.containerId = containerId;
    }

    private void initFragments() {
        // Twelve fragments are registered, under keys 1 to 9, 16, 17 and 20; the capacity of 16 is
        // only an initial size.
        fragments = new SparseArray<>(16);
        fragments.put(KEY_DINNER, CashierMainDinnerFragment.registerMessages());
        fragments.put(KEY_SNACK, CashierMainSnackFragment.registerMessages());
        fragments.put(KEY_ORDER, OrderComponent.createFragment());
        fragments.put(KEY_ONLINE_BUFFET, BuffetFragmentComponent.getInstance().createFragment());
        fragments.put(KEY_WAIMAI, WaimaiComponent.getInstance().getFragment());
        fragments.put(KEY_VIP, VipComponent.getInstance().getMainFragment());
        fragments.put(KEY_STOCK, StockHelper.getInstance().getFragment());
        fragments.put(KEY_ROTA, RotaComponent.createRotaFragment());
        fragments.put(KEY_PRINT, new PrintContainerFragment());
	    fragments.put(KEY_MORE, MorePageFragment.newInstance());

	    fragments.put(KEY_SETTING, new SettingContainerFragment());
	    fragments.put(KEY_CALL_FOR_MEAL, new CallForMealContainerFragment());
    }

    /**
     * Opens a tab in its default mode: dinner passes mode 1, snack passes mode 2, and any other
     * key passes 0 for openFragment to resolve.
     */
    void resolveMode(int key) {
        // 0: 未指定模式
        int defaultState = 0;
        switch (key) {
            case KEY_DINNER:
                defaultState = 1;
                break;
            case KEY_SNACK:
                defaultState = 2;
                break;
            default:
                break;
        }
        openFragment(key, defaultState, null);
    }

    /**
     * Convenience overload with no extras.
     */
    void openFragment(int key, int targetMode) {
        openFragment(key, targetMode, null);
    }

    /**
     * 打开对应的Fragment
     *
     * @param targetKey   目标Fragment的key
     * @param targetMode  目标模式
     * @param targetExtra 启动目标Fragment透传的Bundle
     */
    synchronized void openFragment(int targetKey, int targetMode, @Nullable Bundle targetExtra) {
        // The help center is a separate activity, so no fragment is switched and currentKey keeps
        // its value.
        if (targetKey == KEY_HELP_CENTER) {
            openHelpCenter();
            return;
        }
        // Outside the delivery tab, the supplementary agreement is shown as a dialog over the
        // current fragment.
        if (targetKey == KEY_SUPPLEMENTARY && currentKey != KEY_WAIMAI) {
            showSupplementaryDialog();
            return;
        }
        //初始化默认页
        pendingState = STATE_DEFAULT;

        // An unregistered key fails fast here, before any cart state has changed.
        Fragment target = fragments.get(targetKey);
        if (target == null) {
            throw new RuntimeException(MessageFormat.format("FragmentKey:{0} 错误", targetKey));
        }
        // Missing extras become an empty Bundle, so the source check and the print tab arguments
        // never read from null.
        if (targetExtra == null) {
            targetExtra = new Bundle();
        }
        int targetModeInt = targetMode;
        // Mode 0 means unspecified. For example, KEY_DINNER resolves to 1. KEY_SNACK keeps the
        // current cashier state, unless the cart is in dinner, in which case it becomes 2.
        if (targetMode == 0) {
            targetModeInt = resolveDefaultMode(targetKey);
        }
        //标签与模式都相同且不是来自taika时无需切换
        if (currentKey == targetKey && targetModeInt == CartStateManager.getCashierState()
                && !TextUtils.equals(targetExtra.getString("source"), "taika")) {
            // Reached when the same tab is reopened in the cart's current mode, for example
            // openFragment(KEY_DINNER, 0) while the current key is KEY_DINNER and the cashier
            // state is 1. Extras whose source is "taika" always force the switch to go ahead.
            return;
        }
        // Cart state and extras are applied before the transaction, so they are already in place
        // when the commit shows the target.
        applyShoppingCartMode(targetKey, targetModeInt);
        injectBundle(target, targetExtra);
        applyTabArguments(targetKey, targetExtra, target);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Looks up by class name, the same tag used on add, to find out whether the target is
        // already in the fragment manager.
        Fragment tempFragment = activity.getSupportFragmentManager().findFragmentByTag(target.getClass().getName());
        // Before the first switch currentKey is 0, which has no fragment, so current is null.
        Fragment current = fragments.get(currentKey);

        // Runs before the hide and show, and takes effect only when dinner or snack is entered
        // from a different fragment.
        refreshDCForm(targetKey, target, current);

        if (current != null) {
            transaction.hide(current);
        }
        if (tempFragment != null) {
            transaction.show(target);
        } else {
            // On the first visit, the fragment is added under its class name so later lookups can
            // find it.
            transaction.add(containerId, target, target.getClass().getName());
            transaction.show(target);
        }
        // Commits synchronously, so the hide and show are done before currentKey is updated.
        // Because state loss is allowed, the switch still goes through after the activity has
        // saved its state.
        transaction.commitNowAllowingStateLoss();
        currentKey = targetKey;
        // Statistics receive the target's simple class name as the current page.
        StatisticsInitHelper.setCurrentPage(target.getClass().getSimpleName());
    }

    /**
     * 打开打印页时，根据引导状态设置tab参数
     */
    private void applyTabArguments(int targetKey, @NonNull Bundle targetExtra, Fragment target) {
        // Only the print fragment has its arguments replaced, with tab 1 added when guide state 32
        // is active. Other keys receive extras only through injectBundle.
        if (targetKey == KEY_PRINT) {
            if (GuideInstance.INSTANCE.getGuideState(32).isActive()) {
                targetExtra.putInt("tab", 1);
            }
            target.setArguments(targetExtra);
        }
    }

    /**
     * 打开堂食或快餐,重新获取一下最新的DC配置项.
     */
    private void refreshDCForm(int targetKey, Fragment target, Fragment current) {
        // Skips the refresh when the target is already the current fragment, such as when dinner
        // is reopened in another mode.
        if (current != target && (targetKey == KEY_DINNER || targetKey == KEY_SNACK)) {
            DCFormUtils.updateCachedDCForm();
        }
    }


    /**
     * Shown through the activity's fragment manager with a fixed tag; it leaves currentKey and
     * pendingState unchanged.
     */
    public void showSupplementaryDialog() {
        WaimaiSupplemntaryBackGroundDialogFragment fragment = new WaimaiSupplemntaryBackGroundDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), "Launcher click");
    }

    /**
     * These external entries leave the container and currentKey untouched. pendingState records
     * the page so callers of getPendingState can tell what was opened.
     */
    void openInternetRestaurant() {
        if (activity == null) {
            return;
        }
        BossHdDispatchCCP.callComponent("internetrestaurant", BossHdParams.create(10));
        pendingState = STATE_INTERNET_RESTAURANT;
    }

    void openStatement() {
        if (activity == null) {
            return;
        }
        BossHdDispatchCCP.callComponent("statement");
        pendingState = STATE_STATEMENT;
    }

    void openMiniMall() {
        if (activity == null) {
            return;
        }
        // The path is joined with exactly one slash. A host ending in / gets pos/mini-mall
        // appended, and any other host gets /pos/mini-mall, so host H gives H/pos/mini-mall.
        String h5Url = EnvManager.getInstance().getHost("https://admin.example/");
        if (h5Url.endsWith("/")) {
            h5Url += "pos/mini-mall";
        } else {
            h5Url += "/pos/mini-mall";
        }
        BossHdDispatchCCP.callComponent("webview",
                BossHdParams.create(h5Url, ResourceUtils.getString(R.string.launcher_fitting_mall), 10));
        pendingState = STATE_WEBVIEW;
    }

    /**
     * Starts HelpCenterActivity directly rather than through BossHdDispatchCCP, then records
     * STATE_HELP_CENTER.
     */
    void openHelpCenter() {
        Intent intent = new Intent(activity, HelpCenterActivity.class);
        intent.putExtra("entry_tag", 0);
        intent.putExtra("page_mode", 10);
        activity.startActivity(intent);
        pendingState = STATE_HELP_CENTER;
    }

    /**
     * 应用购物车模式
     */
    @SuppressLint("SwitchIntDef")
    private void applyShoppingCartMode(int targetKey, int targetMode) {
        // Snack sets business type 1 and dinner sets type 2. Each falls back to its default mode
        // (snack 2, dinner 1) only when called with mode 0. Other keys leave cart state unchanged.
        switch (targetKey) {
            case KEY_SNACK:
                CartStateManager.setBusinessType(1);
                int defaultSnackMode = targetMode == 0 ?
                        2 : targetMode;
                CartStateManager.setCashierState(defaultSnackMode);
                break;
            case KEY_DINNER:
                CartStateManager.setBusinessType(2);
                int defaultDinnerMode = targetMode == 0 ?
                        1 : targetMode;
                CartStateManager.setCashierState(defaultDinnerMode);
                break;
            default:
                break;
        }
    }

    private int resolveDefaultMode(int targetKey) {
        int defaultMode;
        switch (targetKey) {
            case KEY_DINNER:
                defaultMode = 1;
                break;
            case KEY_SNACK:
                // Switching from dinner to snack starts snack in mode 2; otherwise the current
                // cashier mode is kept.
                if (CartStateManager.isDinner()) {
                    defaultMode = 2;
                } else {
                    defaultMode = CartStateManager.getCashierState();
                }
                break;
            default:
                defaultMode = 0;
        }
        return defaultMode;
    }

    private void injectBundle(Fragment targetFragment, Bundle bundle) {
        // Only CashierBaseFragment subclasses receive extras this way.
        if (targetFragment instanceof CashierBaseFragment) {
            ((CashierBaseFragment) targetFragment).setExtras(bundle);
        }
    }

    /**
     * Static, so it reports the last switch made by whichever instance ran most recently.
     */
    public static int getCurrentKey() {
        return currentKey;
    }

    /**
     * Returns null for any unregistered key, including 0.
     */
    public Fragment getFragment(int key) {
        return fragments.get(key);
    }

    /**
     * Static, so it reflects the most recent external entry or reset from any instance.
     */
    public static int getPendingState() {
        return pendingState;
    }
}
