/*
 * Self-check item that makes sure the local server is up on the master POS, and closes it on any
 * other POS. It refreshes the server, then keeps posting the current user from UserCenter to the
 * local server until it gets a successful reply, sleeping between failed attempts. It reports the
 * outcome to monitoring and to statistics. Repair for this item refreshes the server again;
 * skipping is not allowed, and important returns true.
 */
package com.sankuai.erp.cashier.component.check;

import android.support.annotation.WorkerThread;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.component.check.base.CheckItem;
import com.sankuai.erp.cashier.component.check.base.DefaultCheckItem;
import com.sankuai.erp.cashier.component.check.base.RepairCheck;
import com.sankuai.erp.cashier.component.jetty.JettyAliveUtil;
import com.sankuai.erp.cashier.component.net.RxLocalServerService;
import com.sankuai.erp.cashier.component.sdk.CashierStatistics;
import com.sankuai.erp.cashier.monitor.MonitorReporter;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.domain.dao.User;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.platform.component.net.base.NoProGuard;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

@NoProGuard
public class JettyServiceCheckModule extends DefaultCheckItem {

    private static final String TAG = "JettyServiceCheckModule";

    /**
     * Upper bound on attempts. With a 1000 ms sleep after each failed attempt, a server that never
     * answers blocks the worker thread for about 48 seconds plus request time.
     */
    private static final int TIMES_FOR_SERVICE_START = 48;
    private static final int JETTY_CHECK_SLEEP = 1000;



    public JettyServiceCheckModule() {
        CashierComponentHolder.getComponent().inject(this);
    }

    @RepairCheck(id = 20,
            title = "收银系统服务",
            tip = "收银关键系统服务未启动，请重启后再试",
            allowSkip = false,
            progressText = "正在启动")
    @WorkerThread
    public boolean checkUserInfo() {
        boolean isMasterPos = PosPreferences.isMasterPos(PosApplication.getInstance());
        if (!isMasterPos) {
            JettyAliveUtil.closeJetty();
            return true;
        }

        JettyAliveUtil.refreshJetty();

        // The user is built once, so every attempt sends the same snapshot of UserCenter.
        User user = buildUser();
        int times = 0;
        boolean success = false;
        Logger2.trace(TAG, "[checkUseInfo]");
        for (; times < TIMES_FOR_SERVICE_START; times++ ) {
            Logger2.trace(TAG, MessageFormat.format("JettyService start times: {0}", times));

            // Refreshed again before each attempt, in addition to the call above the loop.
            JettyAliveUtil.refreshJetty();
            Response<ApiResponse<Boolean>> response;
            boolean wait = false;
            try {
                response = ApiManager.getInstance().getApi2(RxLocalServerService.class).updateInfoWithCall(user).execute();
                // A null response, a null body or an unsuccessful body counts as not ready yet,
                // the same as an IOException; other exceptions are not caught and leave the
                // method.
                if (response == null) {
                    wait = true;
                } else {
                    ApiResponse<Boolean> body = response.body();
                    if (body == null || !body.isSuccess()) {
                        wait = true;
                    } else {
                        // break skips the times++ update, so times holds the zero-based index of
                        // the successful attempt; success on the first try reports 0.
                        success = true;
                        break;
                    }
                }
            } catch (IOException e) {
                Logger2.exception(TAG, e);
                wait = true;
            }
            if (wait) {
                checkWait();
                // Checked only after a sleep; checkWait restores the interrupt flag, so an
                // interrupted wait ends the loop with success still false.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
            }
        }
        Map<String, Object> eventMap = new HashMap<>();
        // 0 表示启动成功，1 表示失败
        eventMap.put("status", success ? 0 : 1);
        // On failure times is reported as 0, so status is what tells a failure apart from a
        // first-try success.
        eventMap.put("times", success ? times : 0);
        MonitorReporter.reportEvent(eventMap, "");
        if (success) {
            CashierStatistics.reportEvent("LocalServer启动", "LocalServer启动成功");
        } else {
            CashierStatistics.reportEventWithMessage("LocalServer启动", "LocalServer启动失败", "LocalServer启动失败");
        }
        return success;
    }

    /**
     * An interrupt cuts this sleep short and is logged. The interrupt status is kept, so the loop
     * stops instead of going on to the next attempt.
     */
    private void checkWait() {
        try {
            Thread.sleep(JETTY_CHECK_SLEEP);
        } catch (InterruptedException e1) {
            Logger2.error(TAG, "waiting for JettyService start InterruptedException");
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Copies id, login, shop, POS id as a string, token, tenant and validation from UserCenter
     * into a new User.
     */
    private User buildUser() {
        User user = new User();
        user.setId(UserCenter.INSTANCE.getUserId());
        user.setLogin(UserCenter.INSTANCE.getUserName());
        user.setPoiId(UserCenter.INSTANCE.getCurrentPoiId());
        user.setPoiName(UserCenter.INSTANCE.getCurrentPoiName());
        user.setPosId(String.valueOf(UserCenter.INSTANCE.getPosId()));
        user.setToken(UserCenter.INSTANCE.getToken());
        user.setTenantId(UserCenter.INSTANCE.getCurrentTenantId());
        user.setValidation(UserCenter.INSTANCE.getValidation());
        return user;
    }

    @Override
    public void onRepair(CheckItem checkItem) {
        if (checkItem.getId() == 20) {
            JettyAliveUtil.refreshJetty();
        }
    }

    @Override
    public boolean important() {
        return true;
    }
}
