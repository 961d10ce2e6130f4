/*
 * Container for the sell-out screen: it hosts a menu or search child in one slot and a stock list
 * child in another, and switches them with child fragment transactions looked up by tag. One
 * StockPresenter is built with this fragment, handed to every child it creates, and receives
 * confirmed sell-out values. On init it shows the children and registers for config messages. Each
 * later show also compares ConfigCenter's modify time with the last value seen and refreshes the
 * children on a change. Child actions swap menu and search, or open a number dialog whose
 * confirmed value first passes a permission check.
 */
package com.sankuai.erp.component.stock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.stock.list.StockListFragment;
import com.sankuai.erp.component.stock.menu.StockMenuFragment;
import com.sankuai.erp.component.stock.menu.StockSearchFragment;
import com.sankuai.erp.component.stock.utils.NumericUtils;
import com.sankuai.erp.component.stock.utils.StockTimingTracker;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.stock.R;
import com.sankuai.erp.widget.dialog.NumberInputDialog;

/**
 * Description: 沽清
 */
@Route(group = "com.sankuai.erp.component.stock", name = "StockContainerFragment")
public class StockContainerFragment extends BaseStockFragment implements StockCallbacks.StockMenuActions, Router {

    public static final String TAG = "StockContainerFragment";

    /**
     * Shared presenter, created when this object is constructed and cancelled in
     * onDestroyFragment.
     */
    private StockPresenter fragmentCallback = new StockPresenter(this);

    /**
     * Kept so a second dialog is not opened while one is showing, and so an open dialog can be
     * dismissed on destroy.
     */
    private NumberInputDialog cleanDialog;

    /**
     * Modify time captured at construction; only checkConfigChanged updates it, so a change that
     * arrives by message while the children are hidden is still caught when they are shown again.
     */
    private long lastModifyTime = ConfigCenter.getModifyTime();

    private MessageHandler messageReceiver;

    /**
     * Lists the actions to receive and is also the key passed to unregisterHandler.
     */
    private ActionRegistry messageSender;

    /**
     * 新建沽清实例
     */
    public static StockContainerFragment newInstance() {
        return new StockContainerFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.stock_container_fragment;
    }

    /**
     * 配置变化时刷新子页面
     */
    @Override
    public void refreshWhenConfigChanged() {
        // A child is refreshed only if it exists and its own isFragmentOver is false, so hidden or
        // detached children skip this refresh.
        SdkLog.info(TAG, "配置变化，刷新页面");
        FragmentManager fm = getChildFragmentManager();
        StockListFragment listFragment = (StockListFragment) fm.findFragmentByTag(
                "StockListFragment");
        StockMenuFragment menuFragment = (StockMenuFragment) fm.findFragmentByTag(
                "StockMenuFragment");
        StockSearchFragment stockSearchFragment = (StockSearchFragment) fm.findFragmentByTag(
                "StockSearchFragment");
        if (listFragment != null && !listFragment.isFragmentOver()) {
            listFragment.refreshWhenConfigChanged();
        }
        if (menuFragment != null && !menuFragment.isFragmentOver()) {
            menuFragment.refreshWhenConfigChanged();
        }

        if (stockSearchFragment != null && !stockSearchFragment.isFragmentOver()) {
            stockSearchFragment.refreshWhenConfigChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        SdkLog.info(TAG, "onHiddenChanged hidden is " + hidden);
        StockTimingTracker.startHiddenChange();
        if (hidden) {
            hideFragments();
        } else {
            showFragments();
        }
        StockTimingTracker.endHiddenChange();
    }

    @Override
    protected void onInitFragment(View view) {
        SdkLog.info(TAG, "沽清 onInitFragment");
        showFragments();
        registerMessageReceiver();
    }

    @Override
    protected void onRefreshFragment() {
        showFragments();
    }

    @Override
    protected void onHideFragment() {
        SdkLog.info(TAG, "沽清 onHideFragment");
        hideFragments();
    }

    @Override
    protected void onDestroyFragment() {
        SdkLog.info(TAG, "沽清 onDestroyFragment");
        // The presenter is cancelled first, then message handling is removed, and then any open
        // clean dialog is closed.
        fragmentCallback.onCancel();
        unregisterMessageReceiver();
        if (cleanDialog != null && cleanDialog.isShowing()) {
            cleanDialog.dismiss();
        }
    }

    private void registerMessageReceiver() {
        messageSender = new ActionRegistry();
        // The registry lists CONFIG/UPDATE, while the handler refreshes on CONFIG with either
        // UPDATE or MENU and ignores every other message.
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.UPDATE));
        messageReceiver = new MessageHandler() {
            @Override
            public void onHandleMessage(PosMessage message) {
                if (message.getAction().getModule() == Action.Module.CONFIG
                        && (message.getAction().getAction() == Action.Config.MENU
                        || message.getAction().getAction() == Action.Config.UPDATE)) {
                    refreshWhenConfigChanged();
                }
            }
        };
        PosMessageSender.registerHandler(messageSender, messageReceiver);
    }

    private void unregisterMessageReceiver() {
        PosMessageSender.unregisterHandler(messageSender);
    }

    @Override
    public String getCid() {
        // The same page id is used in the confirm event report in showCleanDialog.
        return "c_77s9w4g6";
    }

    @Override
    public String getPageInfoKey() {
        return super.getPageInfoKey();
    }

    /**
     * The menu is added to fl_menu and the list to fl_list on the first call, and both are shown
     * on later calls. Search is left untouched: after showSearchMenu, then a hide and a show, the
     * menu is visible and search stays hidden.
     */
    private void showFragments() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment listFragment = fm.findFragmentByTag("StockListFragment");
        Fragment menuFragment = fm.findFragmentByTag("StockMenuFragment");
        if (menuFragment == null) {
            menuFragment = StockMenuFragment.newInstance(fragmentCallback);
            ft.add(R.id.fl_menu, menuFragment, "StockMenuFragment");
        } else {
            ft.show(menuFragment);
        }

        if (listFragment == null) {
            listFragment = StockListFragment.newInstance(fragmentCallback);
            ft.add(R.id.fl_list, listFragment, "StockListFragment");
        } else {
            ft.show(listFragment);
        }
        // commitAllowingStateLoss avoids an exception if state is already saved, at the cost of
        // the change being lost on restore.
        ft.commitAllowingStateLoss();
        checkConfigChanged();
    }

    private void checkConfigChanged() {
        // Any difference triggers a refresh, not only a newer time; the stored time is then
        // re-read so the next show compares against it.
        if (lastModifyTime - ConfigCenter.getModifyTime() != 0) {
            refreshWhenConfigChanged();
            lastModifyTime = ConfigCenter.getModifyTime();
            SdkLog.debug(TAG, "Fragment显示时检测到需要刷新配置，更新完成");
        }
    }

    /**
     * Children are only hidden, never removed, so their state survives until they are shown again.
     */
    private void hideFragments() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment listFragment = fm.findFragmentByTag("StockListFragment");
        Fragment menuFragment = fm.findFragmentByTag("StockMenuFragment");
        Fragment searchFragment = fm.findFragmentByTag("StockSearchFragment");
        if (listFragment != null) {
            ft.hide(listFragment);
        }
        if (menuFragment != null) {
            ft.hide(menuFragment);
        }
        if (searchFragment != null) {
            ft.hide(searchFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showSearchMenu() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment searchFragment = fm.findFragmentByTag("StockSearchFragment");
        Fragment menuFragment = fm.findFragmentByTag("StockMenuFragment");
        if (searchFragment == null) {
            searchFragment = StockSearchFragment.newInstance(fragmentCallback);
            ft.add(R.id.fl_menu, searchFragment, "StockSearchFragment");
        } else {
            ft.show(searchFragment);
        }
        if (menuFragment != null) {
            ft.hide(menuFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showMenuList() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment searchFragment = fm.findFragmentByTag("StockSearchFragment");
        Fragment menuFragment = fm.findFragmentByTag("StockMenuFragment");
        if (menuFragment == null) {
            menuFragment = StockMenuFragment.newInstance(fragmentCallback);
            ft.add(R.id.fl_menu, menuFragment, "StockMenuFragment");
        } else {
            ft.show(menuFragment);
        }
        if (searchFragment != null) {
            ft.hide(searchFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showCleanDialog(final StockConfig config) {
        // A null config, or a dialog that is already showing, makes this a no-op.
        if (config == null)
            return;
        if (cleanDialog != null && cleanDialog.isShowing()) {
            return;
        }
        // Only a DishSku supplies a unit (its specs) for the hint; an SPU gets an empty hint.
        String unit = "";
        if (config instanceof DishSku) {
            unit = ((DishSku) config).getSpecs();
        }

        // A decimal point is allowed only for weighed dishes, with up to 3 decimals, at most 7
        // characters, and a single confirm button on the right.
        cleanDialog = new NumberInputDialog.NumberInputBuilder()
                .setHasDecimalPoint(SellingOffConverter.getDishSpu2(config).isWeight())
                .setHint(unit)
                .setHintText("设置沽清值")
                .setDefaultValue(getStockText(config))
                .setDecimalDigits(3)
                .setMaxInputLength(7)
                .setShowRightButton(true)
                .setShowLeftButton(false)
                .setRightText("确认")
                .setContext(getContext())
                .setConfirmListener(new NumberInputDialog.ConfirmListener() {
                    @Override
                    public boolean onRightClick(final String input) {
                        try {
                            if (TextUtils.isEmpty(input)) {
                                ToastUtils.show("请输入沽清值");
                                return false;
                            } else if(! NumericUtils.isValidDecimal(input)){
                                ToastUtils.show("请输入正确沽清值");
                                return false;
                            }
                            checkPermission(new PermissionCallback() {
                                @Override
                                public void onCallBack() {
                                    StatisticsUtil.reportEvent(getPageInfoKey(), "c_77s9w4g6", "b_510t48lv");
                                    fragmentCallback.onCleanValueConfirmed(config, Double.valueOf(input));
                                }
                            });
                            return true;
                        } catch (NumberFormatException e) {
                            ToastUtils.show("请输入正确沽清值");
                            return false;
                        }
                    }

                    @Override
                    public boolean onLeftClick(String input) {
                        return true;
                    }
                }).build();
        cleanDialog.show();
    }

    /**
     * 菜品库存
     *
     * @param entity 菜品实体
     * @return 库存文本，无库存时为"0"
     */
    private String getStockText(StockConfig entity) {
        String stockText = "0";
        Double stock = fragmentCallback.getStock(entity);
        if (stock != null) {
            // Weighed dishes show the full double (1.5 gives "1.5"); others show the truncated int
            // (2.7 gives "2").
            if (SellingOffConverter.getDishSpu2(entity).isWeight()) {
                stockText = String.valueOf(stock);
            } else {
                stockText = String.valueOf(stock.intValue());
            }
        }
        return stockText;
    }

}
