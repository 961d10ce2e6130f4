/*
 * Subscribes to the binding event group and runs cashier-side work for each binding event name.
 * After binding it starts self-check, and it initialises config and saves tenant or POI ids into
 * the habit table. On unbind it clears tokens and caches, and it also exits the app, runs the
 * upgrade check and opens environment settings. handle gets the event name and an untyped argument
 * and picks a branch by string comparison. Names with no branch are only logged.
 */
package com.sankuai.erp.cashier.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.event.EventNames;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.component.ConfigHelper;
import com.sankuai.erp.cashier.component.check.SelfCheckActivity;
import com.sankuai.erp.cashier.component.jetty.JettyAliveUtil;
import com.sankuai.erp.cashier.component.sdk.HostEnvHelper;
import com.sankuai.erp.cashier.component.update.UpgradeHandler;
import com.sankuai.erp.cashier.data.VersionMigrator;
import com.sankuai.erp.cashier.data.metric.SelfCheckMetrics;
import com.sankuai.erp.cashier.solaire.SolaireHelper;
import com.sankuai.erp.cashier.solaire.SolaireInfo;
import com.sankuai.erp.cashier.util.CacheCleaner;
import com.sankuai.erp.cashier.util.JettyVersionUtil;
import com.sankuai.erp.component.dualscreenmc.DualScreenManager;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.componentcenter.api.CCPEvent;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.upgrade.UpdateChecker;
import com.sankuai.erp.platform.component.upgrade.UpgradeConfig;
import com.sankuai.erp.platform.component.upgrade.sdk.AppUpdateManager;
import com.sankuai.erp.sdk.config.UserInfoManager;

public class BindEventHandler extends CCPEvent {
    /**
     * Kept from construction. The dual-screen branch passes its application context, while the
     * environment branch passes it as given.
     */
    private Context context;

    public BindEventHandler(Context context) {
        // Registers for every name from EventNames.getAllEvents() in the group, so handle also
        // sees events that have no branch below.
        super("group_component_binding", EventNames.getAllEvents());
        this.context = context;
    }

    @Override
    protected void handle(String name, Object args) {
        Logger2.debug(name + " : " + args);
        if ("com.sankuai.erp.binding.bind_complete".equals(name)) {
            //绑定完成后，跳转自检
            Activity activity = (Activity) args;
            //启动自检部分埋点
            if (BindSdk.getInstance().isNewBindPoi()) {
                SelfCheckMetrics.startFirstSelfCheck();
            } else {
                SelfCheckMetrics.startSelfCheck();
            }
            activity.startActivity(new Intent(activity, SelfCheckActivity.class));
            activity.finish();
        } else if ("com.sankuai.erp.binding.pre_login".equals(name)) {
            DualScreenManager.init(context.getApplicationContext(), "mtdp");
        } else if ("com.sankuai.erp.binding.get_user_success".equals(name)) {
            ConfigHelper.initConfig();
            //更新习惯表中的tenantId
            SolaireHelper.saveUserHabitTable(SolaireInfo.getInstance()
                    .setTenantId(Integer.parseInt(UserInfoManager.getInstance().getTenantId()))
            );
        } else if ("com.sankuai.erp.binding.save_user_info_success".equals(name)) {
            VersionMigrator.migrateSettings();
        } else if ("com.sankuai.erp.binding.unbind_clear".equals(name)) {
            CashierComponentHolder.getComponent().getCache().clearTokens();
            CacheCleaner.clearCache(PosApplication.getInstance());
        } else if ("com.sankuai.erp.binding.bind_poi_success".equals(name)) {
            ConfigHelper.initConfig();
            //更新习惯表中的poiId
            SolaireHelper.saveUserHabitTable(SolaireInfo.getInstance().setPoiId(UserCenter.INSTANCE.getCurrentPoiId()));
        } else if ("com.sankuai.erp.binding.unbind_poi_success".equals(name)) {
            // UnBindPoiEvent also subscribes to unbind_poi_success, so this Jetty shutdown and
            // cache clear run alongside its logout and restart.
            JettyAliveUtil.closeJetty();
            CacheCleaner.clearCache(PosApplication.getInstance());
        } else if ("com.sankuai.erp.binding.exit_app".equals(name)) {
            PosApplication.getInstance().exitApp();
        } else if ("com.sankuai.erp.binding.bind_update".equals(name)) {
            FragmentActivity fragmentActivity = PosApplication.getCurrentFragmentActivity();
            if (fragmentActivity != null) {
                // These static UpgradeConfig values must be set before UpdateChecker.check, and
                // onUpdateDone later reads UpgradeConfig.tenantId from the same place.
                UpgradeConfig.downloadFileName = BaseApplication.getInstance().getString(R.string.platform_download_filename);
                UpgradeConfig.evaName = PosBuildConfig.INSTANCE.EVA_NAME;
                UpgradeConfig.versionPrefix = "收银V";
                UpgradeConfig.tenantId = BindSdk.getInstance().getCurrentTenantId(-1);

                // The argument is unboxed to a boolean, so a null or non-Boolean argument throws
                // here.
                boolean force = (boolean) args;
                UpdateChecker.check(force, fragmentActivity.getSupportFragmentManager(),
                        new UpdateChecker.UpdateListener() {
                            // After the app update completes, this starts an update for the
                            // erp_pos_localserver app key using the current Jetty version code,
                            // with results handled by UpgradeHandler.
                            @Override
                            public void onUpdateDone() {
                                //更新本地服务
                                AppUpdateManager.startUpdate(
                                        AppUpdateManager.UpdateInfo2.builder()
                                                .channel(BaseConfig.channel)
                                                .appKey("erp_pos_localserver")
                                                .tenantId(UpgradeConfig.tenantId)
                                                .versionCode(JettyVersionUtil.getJettyVersionCode())
                                                .handler(new UpgradeHandler())
                                                .build());
                            }

                            @Override
                            public void onUpdateCancel() {
                                //收银应用不处理
                            }

                            @Override
                            public void onUpdateFail() {
                                //收银应用不处理
                            }
                        });
            } else {
                // Without a current FragmentActivity there is no fragment manager to hand to the
                // checker, so the request is dropped after logging.
                Logger2.error("PosApplication.getCurrentFragmentActivity() = null");
            }
        } else if ("com.sankuai.erp.binding.env_choice".equals(name)) {
            HostEnvHelper.startEnvConfigActivity(context);
        }
    }
}
