/*
 * Sets up the in-house statistics SDK for the app and keeps its shared extras current. init
 * registers a listener for binding events and initialises StatisticsUtil with the eco type. It
 * then binds a union id, starts collection only in production, and seeds poi_id, version and an
 * empty curr_page. Lifecycle callbacks are installed last. From then on, each resumed activity
 * other than MainActivity updates curr_page through setCurrentPage, and the binding listener
 * refreshes poi_id when a user is fetched or a store is bound.
 */
package com.sankuai.erp.cashier.component.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.componentcenter.api.CCPEvent;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.util.HashMap;

/**
 * CashierApp 的sniffer初始化帮助类
 */
public class StatisticsInitHelper {
    private static final String TAG = "StatisticsInitHelper";
    private static final String ECO_TYPE = "eco";

    public static final String CURR_PAGE_KEY = "curr_page";

    /**
     * Last page name given to setCurrentPage; null until the first call.
     */
    private static String currentPage;

    /**
     * Keeps the local field and the statistics extra in step and traces each change; a null name
     * is passed through unchanged.
     */
    public static void setCurrentPage(String st) {
        currentPage = st;
        StatisticsUtil.putExtra(CURR_PAGE_KEY, (Object) st);
        Logger2.trace("VAL_CURR_PAGE: " + st);
    }

    public static String getCurrentPage() {
        return currentPage;
    }

    /**
     * 初始化统计
     */
    public static void init(Application application, boolean isProduction, GroupBindingListener listener) {
        // The listener is registered before the extras are seeded, so a later binding event
        // overwrites the poi_id set below with the value from UserCenter.
        ComponentCenter.register(listener);
        // 内部sdk初始化
        StatisticsUtil.init(application, "", ECO_TYPE);
        // bind unionId
        UnionIdHelper.fetchUnionId(application, true);
        if (isProduction) {
            StatisticsUtil.start();
        }

        // 绑定门店、版本及当前页面
        HashMap<String, Object> userInfo = new HashMap<>();
        userInfo.put("poi_id", UserInfoManager.getInstance().getPoiId());
        // Fixed version string attached to every statistics event; it is not read from build
        // config here.
        userInfo.put("version", "3.22.701");
        // curr_page stays empty until the first activity other than MainActivity resumes.
        userInfo.put(CURR_PAGE_KEY, "");
        StatisticsUtil.putExtras(userInfo);

        // 获取当前页面
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // MainActivity is skipped, so while it is on top, curr_page keeps the name of the
                // last other activity that resumed.
                if (activity instanceof MainActivity) {
                    return;
                }

                // Uses the simple class name, so activities with the same simple name in different
                // packages report the same page.
                setCurrentPage(activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Subscribes under group_component_binding to the two actions given in the constructor. Both
     * actions are handled the same way, by reading the current poi from UserCenter.
     */
    public static class GroupBindingListener extends CCPEvent {


        public GroupBindingListener() {
            super("group_component_binding",
                    "com.sankuai.erp.binding.get_user_success",
                    "com.sankuai.erp.binding.bind_poi_success");
        }

        @Override
        protected void handle(String action, Object object) {
            // Any other action falls to the empty default and is ignored.
            switch (action) {
                case "com.sankuai.erp.binding.get_user_success":
                    //取得用户信息
                    StatisticsUtil.putExtra("poi_id", UserCenter.INSTANCE.getCurrentPoiId());
                    break;
                case "com.sankuai.erp.binding.bind_poi_success":
                    //切换门店完成
                    StatisticsUtil.putExtra("poi_id", UserCenter.INSTANCE.getCurrentPoiId());
                    break;
                default:
            }
        }
    }
}
