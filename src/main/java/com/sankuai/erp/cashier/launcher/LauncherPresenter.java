/*
 * Builds the launcher icon list and reacts to launcher actions on behalf of a LauncherDialog.
 * Choosing an icon posts a LauncherEvent on the event bus. Exiting first checks the handover
 * permission, then the count of orders not yet handed over on the local server, and only then
 * picks which exit dialog the view shows. The static showPendingDialogs fetches login pop-ups once
 * and chains them one after another through dismiss listeners; it also starts a timer that
 * repeatedly asks for renewal status and opens at most one reminder at a time. Which items appear
 * depends on whether this device is the master POS, the business configuration and brand checks.
 */
package com.sankuai.erp.cashier.launcher;

import android.content.Context;

import com.erp.sankuai.envmanager.EnvManager;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.component.net.POSService;
import com.sankuai.erp.cashier.component.net.rx.RxTransformers;
import com.sankuai.erp.cashier.util.ResourceUtils;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.domain.bean.to.AnnualFeeTO;
import com.sankuai.erp.domain.bean.to.RenewAlertTO;
import com.sankuai.erp.domain.dao.OrderBase;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.sdk.http2.ApiHelper2;
import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LauncherPresenter {
    private static final String TAG = "LauncherPresenter";

    private LauncherDialog view;
    /**
     * Read once in the constructor from PosPreferences.isMasterPos. It gates item types 2, 3, 6, 8
     * and 11.
     */
    private boolean hasFullFeatures;

    public Throwable lastError;

    public LauncherPresenter(LauncherDialog view) {
        this.view = view;
        Context context = view.getContext();
        hasFullFeatures = PosPreferences.isMasterPos(context);
    }

    public void jumpToFragment(LaunchItem launchItem) {
        Logger2.trace(TAG, "jumpToFragment: " + launchItem.toString());
        // Items whose launchIconIsOpen is false post no event.
        if (!launchItem.launchIconIsOpen) {
            return;
        }
        // 底层碎片通信, 跳转 Fragment.
        int key = BuffetMsgContract.FRAGMENT_KEYS.get(launchItem.launchIconType);
        LauncherEvent event = new LauncherEvent(key, false);
        // The event's enabled flag carries the item's autoHideLauncher, so items of type 15 and 16
        // as built here post with enabled false.
        event.setEnabled(launchItem.autoHideLauncher);
        EventBusHelper.getBus().post(event);
    }

    /**
     * 检测点击退出时是否需要检测未交班订单, 然后跳到对应的弹窗
     */
    public void checkUnRotaOrder() {
        PermissionManager rotaPermission = PermissionManager.getInstance();
        int userId = (int) UserCenter.INSTANCE.getUserId();

        // 无交班权限, 直接退出确认
        if (!rotaPermission.hasPermission(Permission.Rota.ACTION_ROTA, userId, null)) {
            view.showExitConfirm();
            return;
        }

        // 查看交接班数据
        CashierComponentHolder.getComponent().getLocalServerService().getUnRotaOrder()
                .subscribe(new Observer<ApiResponse<List<OrderBase>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<OrderBase>> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(ApiResponse<List<OrderBase>> response) {
                        if (response == null) {
                            view.showExitConfirm();
                            return;
                        }

                        List<OrderBase> orderList = response.getData();
                        // A null response, a null list, an empty list or an error all fall back to
                        // the plain confirmation. Only a non-empty list opens the handover dialog,
                        // and it receives the list size, so 3 pending orders pass 3.
                        if (orderList == null) {
                            view.showExitConfirm();
                        } else if (CollectionUtils.isEmpty(orderList)) {
                            view.showExitConfirm();
                        } else view.showRotaExitDialog(orderList.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.trace(TAG, "获取未交班订单error: " + e);
                        view.showExitConfirm();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Holds the latest renewal reminder so that a timer tick does not open a second one while it
     * is still showing.
     */
    public static LauncherDeviceTipsDialog deviceTipsDialog;

    public static void showPendingDialogs(final Context context) {
        // Login pop-up request. A failed call, an unsuccessful response or a response without data
        // is only logged.
        ApiHelper2 helper2 = new ApiHelper2("https://cloud-erp.example/bossapi/", 10);
        helper2.createApi(POSService.class).getLoginDialog()
                .compose(RxTransformers.applyIoToMainScheduler())
                .subscribe(new rx.Observer<ApiResponse<AnnualFeeTO>>() {
                    @Override
                    public void onNext(ApiResponse<AnnualFeeTO> annualFeeTOApiResponse) {
                        handleResponse(annualFeeTOApiResponse);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        SdkLog.error(TAG, "getLauncherWMLoginDialog error" + e.getMessage());
                    }

                    public void handleResponse(ApiResponse<AnnualFeeTO> response) {
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            SdkLog.error(TAG, "拉取外卖到期 失败");
                            return;
                        }
                        SdkLog.debug(TAG, "拉取外卖到期 成功" + response.getData().toString());
                        AnnualFeeTO annualFeeTO = response.getData();
                        // showNextPopUp removes entries from the lists inside this AnnualFeeTO, so
                        // this single object drives the whole chain of pop-ups.
                        showNextPopUp(context, annualFeeTO);
                    }
                });

        // First runs 30 seconds after scheduling and then every 2 minutes, sending a new renewal
        // query on each tick.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ApiHelper2 helper2 = new ApiHelper2("https://cloud-erp.example/bossapi/", 10);
                helper2.createApi(POSService.class).getRenewRemindDialog(UserCenter.INSTANCE.getCurrentPoiId(), 1)
                        .compose(RxTransformers.applyIoToMainScheduler())
                        .subscribe(new rx.Observer<ApiResponse<RenewAlertTO>>() {
                            @Override
                            public void onNext(ApiResponse<RenewAlertTO> renewAlertTOApiResponse) {
                                handleResponse(renewAlertTOApiResponse);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                SdkLog.error(TAG, "getLauncherWMLoginDialog error" + e.getMessage());
                            }

                            public void handleResponse(ApiResponse<RenewAlertTO> response) {
                                if (response == null || !response.isSuccess() || response.getData() == null) {
                                    return;
                                }
                                SdkLog.debug(TAG, "拉取续费信息 成功" + response.getData().toString());
                                RenewAlertTO renewAlertTO = response.getData();
                                // 未买断且剩余天数不大于0时弹出续费提醒
                                if (renewAlertTO.isBuyout || renewAlertTO.remainDays > 0) {
                                    return;
                                }

                                if (deviceTipsDialog != null && deviceTipsDialog.isShowing()) {
                                    return;
                                }
                                // Passing false hides the "no show" button, and no alert ID or
                                // dismiss listener is set, so once this reminder is closed a later
                                // tick can open it again.
                                deviceTipsDialog = new LauncherDeviceTipsDialog(context, false);
                                deviceTipsDialog.setUrl(EnvManager.getInstance().getUrl("https://awp.example/") + "hfe/fep/6059734b0b5c41fd8bad5dd5912bdae3.html");
                                deviceTipsDialog.show();

                            }
                        });
            }
        }, 30 * 1000, 2 * 60 * 1000);
    }

    /**
     * Picks the next pop-up from the cashier entries first, and from the wm entries only once the
     * cashier list is empty. Cashier entries hide the "no show" button; wm entries offer it.
     */
    private static void showNextPopUp(final Context context, final AnnualFeeTO annualFee) {
        AnnualFeeTO.UpPopInfo popUpInfo = null;
        boolean showNoShowOption = true;
        if (annualFee.cashierPopUpInformation != null && !annualFee.cashierPopUpInformation.isEmpty()) {
            // remove(0) consumes the head of the list, so each recursion or dismiss moves on to
            // the next entry. This requires the lists to be mutable.
            popUpInfo = annualFee.cashierPopUpInformation.remove(0);
            showNoShowOption = false;
        } else if (annualFee.wmPopUpInformation != null && !annualFee.wmPopUpInformation.isEmpty()) {
            popUpInfo = annualFee.wmPopUpInformation.remove(0);
        }
        // When both lists are exhausted, the chain ends.
        if (popUpInfo == null) {
            return;
        }
        // An alert dismissed through "no show" within the last 270 days is skipped by recursing
        // straight to the next entry, so the recursion depth grows with the number of consecutive
        // skipped entries.
        if (LauncherDeviceTipsDialog.getValidDismissTime(BaseApplication.getInstance().getBaseContext(),
                LauncherDeviceTipsDialog.ALERT_KEY_PREFIX + popUpInfo.id) != null) {
            showNextPopUp(context, annualFee);
            return;
        }

        LauncherDeviceTipsDialog tipsDialog = new LauncherDeviceTipsDialog(context, showNoShowOption);
        tipsDialog.setUrl(popUpInfo.popUpsInfo);
        tipsDialog.setAlertId(popUpInfo.id);
        // Closing the dialog by either button shows the following entry, so pop-ups appear one at
        // a time.
        tipsDialog.setDismissListener(new Runnable() {
            @Override
            public void run() {
                showNextPopUp(context, annualFee);
            }
        });
        tipsDialog.show();
    }

    /**
     * List order is the order in which items are appended. For example, on a non-master device
     * configured for dinner only, where SnackBrandChecker accepts the brand and isMtBrand is
     * false, the result is types 0, 4, 15, 5, 14, 10, 7.
     */
    public ArrayList<LaunchItem> buildLauncherItems() {
        ArrayList<LaunchItem> launchItems = new ArrayList<>();
        addDinnerAndSnackItems(launchItems);
        addWeicantingItem(launchItems);
        addWaimaiItem(launchItems);
        launchItems.add(new LaunchItem(4, R.drawable.launcher_order,
                ResourceUtils.getString(R.string.launcher_order)));
        // 售卡、交接班需要完整功能权限
        if (hasFullFeatures) {
            launchItems.add(new LaunchItem(6, R.drawable.launcher_vip,
                    ResourceUtils.getString(R.string.launcher_vip)));
        }
        if (hasFullFeatures) {
            launchItems.add(new LaunchItem(3, R.drawable.launcher_rota,
                    ResourceUtils.getString(R.string.launcher_rota)));
        }
        // The statement item is open but passes autoHideLauncher false.
        LaunchItem launchItem = new LaunchItem(15,
                R.drawable.launcher_statement, ResourceUtils.getString(R.string.launcher_statement), true, false);
        launchItems.add(launchItem);
        launchItems.add(new LaunchItem(5,
                R.drawable.launcher_print_menu, ResourceUtils.getString(R.string.launcher_print)));
        launchItems.add(new LaunchItem(14,
                R.drawable.launcher_callformeal, ResourceUtils.getString(R.string.launcher_callformeal)));
        launchItems.add(new LaunchItem(10,
                R.drawable.launcher_boss_hd_setting, ResourceUtils.getString(R.string.launcher_setting)));
        launchItems.add(new LaunchItem(7,
                R.drawable.launcher_more, ResourceUtils.getString(R.string.launcher_more)));
        // Help center and the item after it are added only when SnackBrandChecker rejects the
        // brand. Both have autoHideLauncher false, and the second also shows a corner badge.
        if (!SnackBrandChecker.isSupportedBrand()) {
            LaunchItem helpCenterItem = new LaunchItem(13,
                    R.drawable.launcher_helpcenter, ResourceUtils.getString(R.string.launcher_helpcenter));
            helpCenterItem.setAutoHideLauncher(false);
            launchItems.add(helpCenterItem);
            LaunchItem internetRestaurantItem = new LaunchItem(12,
                        R.drawable.launcher_internet_restaurant, ResourceUtils.getString(R.string.launcher_internet_restaurant));

            internetRestaurantItem.setShowSubIcon(true);
            internetRestaurantItem.setLaunchSubIconResId(R.drawable.launcher_internet_restaurant_sub_icon);
            internetRestaurantItem.setAutoHideLauncher(false);
            launchItems.add(internetRestaurantItem);
        }
        if (hasFullFeatures) {
            launchItems.add(new LaunchItem(8,
                    R.drawable.launcher_stock, ResourceUtils.getString(R.string.launcher_stock)));
        }
        if (isMtBrand()) {
            launchItems.add(new LaunchItem(16, R.drawable.launcher_fitting_mall,
                    ResourceUtils.getString(R.string.launcher_fitting_mall), true, false));
        }
        return launchItems;
    }

    private void addDinnerAndSnackItems(ArrayList<LaunchItem> list) {
        boolean isHasDinner = ConfigCenter.getBusinessConfigService().isSupportDinner();
        boolean isHasSnack = ConfigCenter.getBusinessConfigService().isSupportSnack();
        // Each item's open flag receives its own support value, which is true inside its branch,
        // so both items are built open.
        if (isHasDinner) {
            list.add(new LaunchItem(0,
                    R.drawable.launcher_table_menu,
                    BaseApplication.getInstance().getString(R.string.launcher_table),
                    isHasDinner));
        }
        if (isHasSnack) {
            list.add(new LaunchItem(1,
                    R.drawable.launcher_snack_menu,
                    BaseApplication.getInstance().getString(R.string.launcher_snack),
                    isHasSnack));
        }
    }

    private boolean isMtBrand() {
        // Case-insensitive comparison against the brand identifier from the build configuration.
        return "MT".equalsIgnoreCase(PosBuildConfig.INSTANCE.BRAND_IDENTIFY);
    }

    private void addWeicantingItem(ArrayList<LaunchItem> list) {
        if (!hasFullFeatures) return;
        LaunchItem weicantingItem = new LaunchItem(2,
                R.drawable.launcher_weicanting, ResourceUtils.getString(R.string.launcher_wct), true);
        weicantingItem.setShowSubIcon(true);
        weicantingItem.setLaunchSubIconResId(R.drawable.launcher_wct_sub_icon);
        list.add(weicantingItem);
    }

    private void addWaimaiItem(ArrayList<LaunchItem> list) {
        if (!hasFullFeatures) return;
        list.add(new LaunchItem(11,
                R.drawable.launcher_waimai, ResourceUtils.getString(R.string.launcher_wm), true));
    }
}
