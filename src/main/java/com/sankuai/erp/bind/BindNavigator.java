/*
 * Defines the navigation surface of the binding module. It has one method per destination: guides,
 * poi list, restaurant registration steps, login variants, forgot-password paths and the account
 * manager. It also covers pop and popToTag, fragment lookup, update checks and login-success
 * handling. By extending three interfaces, it makes one host also handle environment switching,
 * navigation-state storage and keyboard handling.
 */
package com.sankuai.erp.bind;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.bind.bean.RestaurantCompositeBean;
import com.sankuai.erp.bind.bindpoi.PoiInfo;
import com.sankuai.erp.bind.navigation.NavigationStateStore;
import com.sankuai.erp.bind.registerinfo.RestaurantTypeBean;
import com.sankuai.erp.bind.utils.KeyboardDelegate;

import java.util.List;
import java.util.Map;

public interface BindNavigator extends EnvSwitcher, NavigationStateStore, KeyboardDelegate {


    /**
     * Returns null when no fragment carries the tag; T comes from the caller, so the caller must
     * ask for the right fragment type.
     */
    @Nullable
    <T extends Fragment> T findFragmentByTag(String tag);

    void toLoginRegisterGuide();
    void toGuideRegister();

    void toNetworkConnectGuide();
    void toCheckPosGuide();

    void toPoiList(List<PoiInfo> poiInfoList);

    void toRestaurantType(RestaurantCompositeBean restaurantInfo);

    void toRestaurantInfo();

    void toManagementModel(RestaurantCompositeBean compositeBean);

    void toRetailAd(RestaurantTypeBean restaurantTypeBean);

    void toLoginNew();

    void toLoginNewReplace();

    void toReplaceFirstLogin();

    void pop();

    void toFirstLogin();

    void onLoginSuccess();

    void toForgotAccountList(String email, int type, Map<String, String>param);

    void toForgotResetPassword(String email, Map<String, String> param);

    void popToTag(String tag);

    void toAccountManager();

    /**
     * 切换账号
     */
    void changeAccount();

    /**
     * 弹出【运维请忘记密码】dialog
     */
    void showForgotDialog(String email);

    void toForgotTenantId(String email);

    /**
     * 忘记 租户id&账号&密码
     */
    void toForgotAccountAndPassword(String email);

    /**
     * 检测更新
     */
    void checkUpdate(boolean forceCheck);

    void toLogined();

    void toRegister();

    void toRegisterSuccess(PoiInfoReq poiInfoReq, boolean flag);

    void toReplaceRegister();
}
