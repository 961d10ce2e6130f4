package com.sankuai.erp.vippay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.JsonObject;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.model.paycenter.PayCenterImpl;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.component.vippay.util.VipPermissionHelper;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.verify.presenter.VerifyPhonePresenter;
import com.sankuai.erp.vippay.verify.view.VipListView;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Member payment on a table's order at checkout, on the local server (with the cloud stand-in
 * behind it): the member part starts as the self-check does (VipPayInitializer), a table is opened
 * through the app's table model and a member joined to its order through the verify page's presenter.
 */
public abstract class VipOrderTestSupport extends AppLocalServerSupport {
    private ActivityController<FragmentActivity> controller;
    private static long lastTap;

    @Before
    public void startVipPay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the develop build (test mode gives build info offline), whose host settings are switched on
        BuildInfoManager.getInstance().getBuildInfo().setOffline(true);
        // the member client's cloud paths go where the local server hands them to the stand-in
        EnvManager.getInstance().setContext(app);
        EnvManager.getInstance().put("CLOUD_API", HostManager.masterPosUrl());
        VipPayInitializer.init(app);
        for (int i = 0; i < 100 && !VipPermissionHelper.getInstance().hasCashPermission(); i++) {
            idle(20);
        }
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void closePage() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        controller.pause().stop().destroy();
    }

    /**
     * The checkout page the member screens open on.
     */
    protected FragmentActivity activity() {
        return controller.get();
    }

    protected static JsonObject member(String mobile, long balance) {
        long levelId = store.list(CloudStore.MEMBER_LEVELS, null, null).get(0).get("id").getAsLong();
        long now = System.currentTimeMillis();
        return store.add(CloudStore.MEMBERS, CloudStore.row("number", mobile, "customerName", "张三", "mobile", mobile,
                "levelId", levelId, "levelName", "普通会员", "balance", balance, "poiId", CloudStore.POI_ID,
                "tenantId", CloudStore.TENANT_ID, "creator", CloudStore.STAFF_ID, "status", 1, "type", 1,
                "createdTime", now, "modifyTime", now));
    }

    /**
     * The member as the verify page found it.
     */
    protected static VipInfo vipOf(JsonObject member) {
        String mobile = member.get("mobile").getAsString();
        return VipInfo.builder().customerId(member.get("id").getAsLong()).number(mobile).mobile(mobile)
                .customerName("张三").build();
    }

    /**
     * The table opened and the member joined to its order; the request carries the member and its balance.
     */
    protected static VipCampaignRequest joinedOrder(String tableName, JsonObject member) throws Exception {
        Table table = openTable(tableName);
        VipCampaignRequest request = VipCampaignRequest.builder().orderId(table.getOrderId())
                .orderVersion(table.getOrderVersion()).build();
        join(request, member);
        return request;
    }

    /**
     * The member joined to the request's order through the verify page's presenter; the request
     * then carries the member and its balance.
     */
    protected static void join(VipCampaignRequest request, JsonObject member) throws Exception {
        AtomicReference<Object> joined = new AtomicReference<>();
        VerifyPhonePresenter presenter = new VerifyPhonePresenter(new VipListView() {
            @Override public void showVipInfo(VipInfo vipInfo) { joined.set(vipInfo); }
            @Override public void showError(String message) { joined.set(message); }
            @Override public void showVipPage(List<VipInfo> list, ApiResponse.PageInfo pageInfo) { }
        });
        presenter.setCampaignRequest(request);
        presenter.loginVip(vipOf(member));
        idleUntil(() -> joined.get() != null);
        assertTrue("joined: " + joined.get(), joined.get() instanceof VipInfo);
        request.setMemberNo(member.get("number").getAsString());
        request.setCustomerId(member.get("id").getAsLong());
        request.setAsset(member.get("balance").getAsLong());
    }

    /**
     * A plain logout of the order's member: 0 when it goes, else the server's code.
     */
    protected static int logoutCode(VipCampaignRequest request) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        new PayCenterImpl().logout(VipLoginForm.builder().orderId(request.getOrderId()).orderVersion(request.getOrderVersion())
                .build(), new ApiCallback<Integer>() {
                    @Override protected void onSuccess(Integer version) { result.set(version); }
                    @Override protected void onError(ApiException e) { result.set(e); }
                });
        idleUntil(() -> result.get() != null);
        return result.get() instanceof ApiException ? ((ApiException) result.get()).getErrorCode() : 0;
    }

    private static Table openTable(String name) throws Exception {
        int tableId = 0;
        for (JsonObject row : store.list(CloudStore.TABLES, null, null)) {
            if (name.equals(row.get("name").getAsString())) {
                tableId = row.get("id").getAsInt();
            }
        }
        AtomicReference<Object> result = new AtomicReference<>();
        TableModelImpl.getInstance().openTable(tableId, 2, new RxErpCallback<Table>() {
            @Override public void onSuccess(@NotNull Table data) { result.set(data); }
            @Override public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription<Table> subscription) { result.set(e); }
        });
        idleUntil(() -> result.get() != null);
        if (!(result.get() instanceof Table)) {
            throw new AssertionError("open failed: " + result.get());
        }
        return (Table) result.get();
    }

    /**
     * The latest tap the app's click throttles (vippay, vip2, vip) have taken: they keep it across
     * tests, while the device clock starts again with each test.
     */
    private static long lastThrottledTap() {
        long last = 0;
        String[][] throttles = {{"com.sankuai.erp.component.vippay.util.ClickThrottle", "lastClickTime"},
                {"com.sankuai.erp.module.vip2.util.ClickThrottle", "lastTimeMs"},
                {"com.sankuai.erp.module.vip.util.ClickThrottle", "lastClickTime"}};
        for (String[] throttle : throttles) {
            try {
                java.lang.reflect.Field field = Class.forName(throttle[0]).getDeclaredField(throttle[1]);
                field.setAccessible(true);
                last = Math.max(last, field.getLong(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return last;
    }

    /**
     * A person's pause before the next tap: the click throttles count the device clock, which
     * starts again with each test while the app's statics stay.
     */
    protected static void pause() {
        long now = SystemClock.elapsedRealtime();
        long tap = Math.max(Math.max(now, lastTap), lastThrottledTap()) + 3000;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(tap - now));
        lastTap = tap;
    }

    protected static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
