/*
 * Opens the launcher by posting a LauncherEvent on the shared event bus, which is held in a static
 * field and bound by init.
 */
package com.sankuai.erp.widget.viewhelper;

import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 菜单帮助类：页面标题栏的菜单按钮和引导通过它打开主界面的 Launcher
 */
public final class MenuHelper {

    private static EventBus bus;

    private MenuHelper() {
    }

    /**
     * 绑定主界面所监听的事件总线
     */
    public static void init() {
        bus = EventBusHelper.getBus();
    }

    /**
     * 打开 Launcher（MainActivity 收到 showLauncher 的 LauncherEvent 后展示）
     */
    public static void showLauncher() {
        // The bus is bound lazily here, so calling showLauncher before init still works instead of
        // failing on a null bus.
        if (bus == null) {
            init();
        }
        bus.post(new LauncherEvent(0, true));
    }

    /**
     * 标题栏菜单按钮：打开 Launcher
     */
    public static void showMenu() {
        // Same behavior as showLauncher.
        showLauncher();
    }
}
