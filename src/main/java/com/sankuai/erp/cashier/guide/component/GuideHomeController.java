/*
 * Singleton that owns one GuideMessageReceiver, registers and unregisters it with ComponentCenter,
 * and posts a LauncherEvent on the event bus to switch tabs. GuideMessageReceiver calls openTab
 * when it receives the "GuideHomeConnectPrint" message.
 */
package com.sankuai.erp.cashier.guide.component;

import android.os.Bundle;

import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

/**
 * 引导工程相关
 */
public class GuideHomeController {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static GuideHomeController instance;

    public static GuideHomeController getInstance() {
        if (instance == null) {
            synchronized (GuideHomeController.class) {
                if (instance == null) {
                    instance = new GuideHomeController();
                }
            }
        }
        return instance;
    }

    /**
     * The same receiver object is passed to register and unregister, so unregister removes exactly
     * what register added.
     */
    private GuideMessageReceiver pathReceiver = new GuideMessageReceiver();

    public void registerReceiver() {
        ComponentCenter.register(pathReceiver);
    }

    public void unregisterReceiver() {
        ComponentCenter.unregister(pathReceiver);
    }

    /**
     * Sends the bundle with key "tab" set to 1 inside a LauncherEvent built with 8 and -1.
     */
    public void openTab() {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", 1);
        LauncherEvent event = new LauncherEvent(8, -1, bundle);
        EventBusHelper.getBus().post(event);
    }
}
