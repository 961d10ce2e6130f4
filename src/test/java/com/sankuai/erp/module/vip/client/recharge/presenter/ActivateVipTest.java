package com.sankuai.erp.module.vip.client.recharge.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.module.vip.client.recharge.viewinterface.RechargeCallback;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Activating a pre-member (the v1 activate dialog's presenter) on the v1 member client, which the
 * start's base-config route (Vip2BaseConfigCCP, then VipBaseConfigCCP) sets up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivateVipTest extends VipCloudTestSupport {

    /** The pre-member's activation bill (asked once, then kept) is paid and the member becomes formal; the levels load on the same client. */
    @Test
    public void preMemberIsActivated() throws Exception {
        JsonObject member = member("13800000171", 0);
        store.update(CloudStore.MEMBERS, "id", id(member), CloudStore.row("customerType", 1));
        Callback view = new Callback();
        WeChatVipPresenter presenter = new WeChatVipPresenter(view);
        presenter.loadVipLevels();
        assertEquals(true, ((ArrayList<?>) view.next()).size() > 0);

        presenter.requestToken("13800000171");
        VipPrePayBean prePay = (VipPrePayBean) view.next();
        assertNotNull(prePay.token);
        // the dialog asks again when reopened: the same bill is kept, no second one is made
        presenter.requestToken("13800000171");
        assertEquals(prePay.billId, ((VipPrePayBean) view.next()).billId);
        presenter.activateVip(prePay, "13800000171", 1);
        assertEquals(true, view.next() instanceof VIPBillBean);
        assertEquals(2, store.find(CloudStore.MEMBERS, "id", id(member)).get("customerType").getAsInt());
    }

    private static class Callback implements RechargeCallback {
        final AtomicReference<Object> result = new AtomicReference<>();

        Object next() throws InterruptedException {
            Object value = await(result);
            result.set(null);
            if (value == null) {
                throw new AssertionError("no answer");
            }
            return value;
        }

        @Override public void onPrePaySuccess(VipPrePayBean prePay) { result.set(prePay); }
        @Override public void onPrePayFailed(String errorMsg) { result.set(errorMsg); }
        @Override public void onLevelsLoaded(ArrayList<VipLevelBean> levels) { result.set(levels); }
        @Override public void onLoadFailed(String errorMsg) { result.set(errorMsg); }
        @Override public void onBillLoaded(VIPBillBean bill) { result.set(bill); }
    }
}
