/*
 * Reacts to guide messages delivered through CCPEvent by turning three string payloads into
 * navigation. "GuideHomeConnectPrint" opens a tab through GuideHomeController.
 * "GuideBackHomeFromPrint" posts a LauncherEvent chosen from the business config.
 * "GuidePaySuccess" asks the current MainActivity to show the checkout-finish guide. Any other
 * payload, including null and non-string objects, is only logged.
 */
package com.sankuai.erp.cashier.guide.component;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.componentcenter.api.CCPEvent;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;

class GuideMessageReceiver extends CCPEvent {

    GuideMessageReceiver() {
        super("com.sankuai.erp.cashier.guide", "GuidePath");
    }

    @Override
    protected void handle(String s, Object o) {
        Logger2.trace("壳工程接收到引导消息 " + o);
        // The instanceof check guards each cast, and TextUtils.equals is null-safe, so unexpected
        // payloads fall through every branch without throwing.
        if (o instanceof String && TextUtils.equals((String) o, "GuideHomeConnectPrint")) {

            openHomeTab();

        } else if (o instanceof String && TextUtils.equals((String) o, "GuideBackHomeFromPrint")) {

            openServiceTab();

        } else if (o instanceof String && TextUtils.equals((String) o, "GuidePaySuccess")) {

            FragmentActivity activity = PosApplication.getCurrentFragmentActivity();
            // When no activity is current, or the current one is not a MainActivity, nothing is
            // shown.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).showCheckoutFinishGuide();
            }
        }
    }

    private void openServiceTab() {
        // Dinner support is checked first, so a store supporting both dinner and snack gets the
        // dinner event (1). Snack-only gets event 2. If neither is supported, or the config
        // service is null, no event is posted.
        if (ConfigCenter.getBusinessConfigService() != null && ConfigCenter.getBusinessConfigService().isSupportDinner()) {
            LauncherEvent event = new LauncherEvent(1, 0, null);
            EventBusHelper.getBus().post(event);
        } else if (ConfigCenter.getBusinessConfigService() != null && ConfigCenter.getBusinessConfigService().isSupportSnack()) {
            LauncherEvent event = new LauncherEvent(2, 0, null);
            EventBusHelper.getBus().post(event);
        }
    }

    private void openHomeTab() {
        GuideHomeController.getInstance().openTab();
    }
}
