/*
 * Drives the personal center screen. It dispatches menu actions through SubMenuRouter and reads
 * the stored current user from default SharedPreferences to show it. It also builds a version
 * label from the app version plus the local server version fetched by LocalServerVersionModel. As
 * a CallableComponent, any component-center call simply opens the sub menu. The view is required
 * at construction, and the model is the shared singleton.
 */
package com.sankuai.erp.setting.personalcenter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.platform.util.Preconditions;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.setting.submenu.ActionCode;
import com.sankuai.erp.setting.submenu.SubMenuRouter;

public class PersonalCenterPresenter implements CallableComponent, PersonalCenterContract.Presenter {

    public static final String TAG = "PersonalCenterPresenter";

    private static final String KEY_CURRENT_USER = "key_current_user";
    private PersonalCenterModel personalCenterModel;
    private PersonalCenterContract.View2 view;
    private LocalServerVersionModel localModel;

    public PersonalCenterPresenter(PersonalCenterContract.View2 view) {
        // Throws at construction if the view is null, so later calls never need a null check for a
        // view passed in here.
        this.view = Preconditions.requireNonNullWithMessage(view, "navigatorView cannot be null!");
        this.localModel = LocalServerVersionModel.getInstance();
    }

    @Override
    public void openMoneyBox() {
        Logger2.trace(TAG, LogMessages.formatDualScreenAltP("- openMoneyBox..."));
        SubMenuRouter.dispatch(new ActionCode(18));
    }

    @Override
    public void openSubMenu() {
        SubMenuRouter.dispatch(new ActionCode(17));
    }

    /**
     * 从SharedPreference读取营业员数据
     *
     * @param localContext 上下文
     */
    @Override
    public void loadCurrentStaff(Context localContext) {
        String jsonString = PreferenceManager.getDefaultSharedPreferences(localContext.getApplicationContext()).getString(KEY_CURRENT_USER, "");
        // With no stored user, showStaff is not called at all, so the view keeps whatever it
        // showed before.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        StaffTO staffTO = null;

        try {
            Gson gson = new Gson();
            // The stored JSON must be an object holding an "mStaffTO" member; that member's JSON
            // text is parsed again into StaffTO.
            JsonObject data = new JsonParser().parse(jsonString).getAsJsonObject();
            // If the member is absent, get returns null and toString throws; the catch below turns
            // this, like any parse failure, into a null staffTO.
            String jsonObject = data.get("mStaffTO").toString();

            staffTO = gson.fromJson(jsonObject, StaffTO.class);
        } catch (Exception e) {
            Logger2.debug(TAG, "gson.fromJson(jsonString, StaffTO.class) 无法解析为 StaffTO");
        }

        // Reached even after a parse failure, so the view must accept a null StaffTO.
        view.showStaff(staffTO);
    }


    @Override
    public void onCall(Context context, CcpData callData, ResultCallback callback, Formatter2 formatter) {
        // The call data, formatter and result callback are ignored; no result is sent back.
        openSubMenu();
    }

    /**
     * 读取Api中版本信息
     */
    @Override
    public void loadServerVersion() {
        localModel.getSystemInfo(new ErpCallback<SystemInfoTO>() {
            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException errorInfo) {
                if(ObjectUtils.allNonNull(errorInfo)) {
                    Logger2.trace(TAG, "getLocalServerInfo error" + errorInfo.getErrorMsg());
                }
                if (view == null || !view.isViewActive()) {
                    return;
                }
                // On failure only the app version is shown, without a server suffix; an empty app
                // version is shown as a single space.
                String version = BaseConfig.versionName;
                if (TextUtils.isEmpty(version)) {
                    view.showVersion(" ");
                } else {
                    view.showVersion(version);
                }
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull SystemInfoTO result) {
                handleSystemInfo(result);
            }

            private void handleSystemInfo(@org.jetbrains.annotations.NotNull SystemInfoTO systemInfo) {
                String serverVersion = "";
                if(ObjectUtils.allNonNull(systemInfo)) {
                    Logger2.trace(TAG, "getLocalServerInfo success" + systemInfo.toString());
                    // Wraps the server version in full-width parentheses, e.g. "2.1" becomes
                    // "（2.1）".
                    serverVersion = "（" + systemInfo.getVersionName() + "）";
                }

                // The check comes after logging, so a success is recorded even when the screen is
                // gone.
                if (view == null || !view.isViewActive()) {
                    return;
                }
                String version = BaseConfig.versionName;
                if (TextUtils.isEmpty(version)) {
                    // When the app version is empty, the server suffix is dropped too and a single
                    // space is shown.
                    version = " ";
                } else {
                    // For example, app version "5.0.0" and server version "2.1" give "5.0.0（2.1）".
                    version += serverVersion;
                }
                view.showVersion(version);
            }
        });
    }

}
