/*
 * Presenter for the call-for-meal main page. It turns tab codes into reload calls on the untaken
 * and taken fragments, and sends one request that marks every order as picked up. The view is held
 * until detach sets it to null. Each later view access checks for null, so a pickup result that
 * arrives after detach is only logged.
 */
package com.sankuai.erp.component.callformeal.callformeal;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.api.CallForMealModelImpl;
import com.sankuai.erp.component.callformeal.bean.PickupForm;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.sjst.ls.to.order.PickupResultVO;

import org.jetbrains.annotations.NotNull;

public class MealMainPresenter implements MealMainContract.Presenter {

    private static final String TAG = "CFM_MainPresenter";
    private MealMainContract.View2 view;

    MealMainPresenter(MealMainContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadData(int tab) {
        Logger2.trace(TAG, "loadData tab = " + tab);
        // Without a view there are no fragments to reach; tab codes other than 100, 101 and 102
        // also do nothing.
        if (view == null) {
            return;
        }
        // 100: 全部, 101: 未取餐, 102: 已取餐
        switch (tab) {
            // Example: loadAllData passes 100, which reloads the untaken list and refreshes the
            // taken list; 101 and 102 each touch only one fragment.
            case 100: {
                if (view.getUntakenFragment() != null) {
                    view.getUntakenFragment().reloadData();
                }
                if (view.getTakenFragment() != null) {
                    view.getTakenFragment().refreshData();
                }
                break;
            }
            case 101: {
                if (view.getUntakenFragment() != null) {
                    view.getUntakenFragment().reloadData();
                }
                break;
            }
            case 102: {
                if (view.getTakenFragment() != null) {
                    view.getTakenFragment().refreshData();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 加载两个Fragment数据
     */
    @Override
    public void loadAllData() {
        loadData(100);
    }

    /**
     * 全部标记为已取餐。
     */
    @Override
    public void pickUpAll() {
        Logger2.trace(TAG, "叫号取餐主页面，全部标记为已取餐，开始请求");
        final PickupForm pickupForm = new PickupForm("-1", -1, true);

        CallForMealModelImpl.INSTANCE.pickUp(pickupForm, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object o) {
                // The payload is cast to PickupResultVO, so a payload of any other type throws
                // ClassCastException here.
                handlePickupResult((PickupResultVO) o);
            }

            public void handlePickupResult(@NotNull PickupResultVO pickupResultVo) {
                Logger2.trace(TAG, "叫号取餐主页面，全部标记为已取餐，请求成功 " + pickupResultVo.toString());
                // A request that succeeds can still report isSucceed false; then the server's
                // status message is shown instead of the success toast.
                if (pickupResultVo.isSucceed) {
                    if (view != null) {
                        view.onAllPickedUp();
                        view.showToast(
                                R.string.callformeal_main_pick_up_all_success);
                    }
                } else {
                    if (view != null) {
                        view.showErrorMessage(
                                pickupResultVo.status.meassge);
                    }
                }
            }

            @Override
            public void onError(@NotNull ApiException e) {
                // Request errors get a fixed error toast, and the exception itself goes only to
                // the log.
                if (view != null) {
                    view.showToast(R.string.callformeal_main_pick_up_all_error);
                }
                Logger2.trace(TAG, "叫号取餐主页面，全部标记为已取餐，请求失败 onError");
                Logger2.trace(TAG, e.toString());
            }
        });
    }

    @Override
    public void detach() {
        // After this call the view-using paths above skip their view calls.
        view = null;
    }
}
