/*
 * Starts the VIP module on its own as a test host screen. On creation it adds a logging printer
 * once per process. It then loads fixed user and build values into the config singletons and sets
 * the application context. Finally it calls the VIP component group's base-config path and places
 * the VIP main fragment created by ComponentCenter into the layout's fragment container.
 */
package com.sankuai.erp.module.vip.client.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseActivity;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;

/**
 * VIP首页
 */
public class VipListActivity extends BaseActivity {

    /**
     * Its write ignores every message while it reports logcat as enabled and a minimum level of 0.
     */
    private static final Logger2.FilePrinter TEST_PRINTER = new Logger2.FilePrinter() {
        @Override
        public int getMinLevel() {
            return 0;
        }

        @Override
        public void write(String tag, String msg) {
        }

        @Override
        public boolean isLogcatEnabled() {
            return true;
        }
    };

    /**
     * Static, so the printer is added once per process. Without it, every time the activity was
     * recreated it would call addPrinter again.
     */
    private static boolean sTestPrinterAdded;

    @Override
    protected void onRealCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        initData(intent);
        bindView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.v_home_activity;
    }


    private void initData(Intent intent) {
        //添加测试打印
        if (!sTestPrinterAdded) {
            sTestPrinterAdded = true;
            Logger2.addPrinter(TEST_PRINTER);
        }

    }

    /**
     * The user info, build info and context are set before any component is called. Code that
     * reads UserInfoManager, such as the poiId every DetailPresenter request sends, then sees
     * these values.
     */
    private void bindView() {
        UserInfoBean infoBean = UserInfoBean.builder()
                .setPoiId("1489722961")
                .setPosId("4393")
                .setLoginToken("LOGIN_TOKEN_PLACEHOLDER")
                .setTenantId("872775")
                .setCrmVersion(1)
                .build();

        BuildInfoBean buildInfoBean = BuildInfoBean.builder()
                .setDeviceId("4393")
                .setRole("MasterPos")
                .setPlatform("1")
                .setOsType("2")
                .setOs("android")
                .setBaseUrlType(101)
                .setOffline(true)
                .setSource("androidpos")
                .setVersionName("2.16.1:2160100")
                .setModel("t1host")
                .setSdk("23")
                .setUuid("f8f5824665284b64b590eadc68ebe7da0000000000002354397")
                .build();
        UserInfoManager.getInstance().setUserInfo(infoBean);
        BuildInfoManager.getInstance().setBuildInfo(buildInfoBean);
        AppContext.setContext(getApplicationContext());

        // The base-config component is called before the main fragment is created, and both use
        // the same component group.
        ComponentCenter.call(this,
                new CcpData.CcpDataBuilder().setComponentGroup("com.sankuai.erp.component.vip").setPath("VipBaseConfigCCP").build());
        Fragment fragment = ComponentCenter.createV4Fragment(
                new CcpData.CcpDataBuilder().setComponentGroup("com.sankuai.erp.component.vip").setPath("VipMainFragment").build());
        // commitNowAllowingStateLoss applies the replacement synchronously and does not throw if
        // the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitNowAllowingStateLoss();
    }

    @Override
    protected String getPageName() {
        return "VipListActivity";
    }
}
