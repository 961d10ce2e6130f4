/*
 * Tests DetailPresenter against CloudStore rows, with DetailView replaced by a dynamic proxy. The
 * proxy captures the first argument of the latest show call other than showLoading. The test seeds
 * two members and three CRM bills. Before each presenter load it clears the shared reference and
 * then awaits a new value, so each assertion sees only that load's output. The second member's
 * bill checks that records are filtered by member.
 */
package com.sankuai.erp.module.vip.client.detail.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sankuai.erp.module.vip.client.detail.viewinterface.DetailView;
import com.sankuai.erp.module.vip.http.detail.bean.result.AssetRuleResult;
import com.sankuai.erp.module.vip.http.detail.bean.result.StoreRecordDetail;
import com.sankuai.erp.module.vip.http.detail.bean.result.StoreRecordItem;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The v1 member detail page's records and the shop's recharge settings (the page's DetailPresenter,
 * opened from a member's row of the v1 home).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MemberRecordsTest extends VipCloudTestSupport {
    /** The page (the presenter holds it weakly). */
    private DetailView view;

    /** The stored-value tab lists the member's recharge only, the consumption tab its payment; the settings follow the recharge rules. */
    @Test
    public void recordsAreSplitByKindAndSettingsFollowTheRules() throws Exception {
        JsonObject member = member("13800000401", 12000);
        JsonObject other = member("13800000402", 0);
        long now = System.currentTimeMillis();
        // The type-201 bill is expected in the stored-value tab with depositAmt 10000. The bill
        // without a type and with consumeAmt 3800 is expected in the consumption tab. The other
        // member's bill must appear in neither list, so each list has size 1.
        store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", "13800000401", "customerId", id(member), "type", 201,
                "depositAmt", 10000, "depositAssetAmt", 10000, "grantAssetAmt", 2000, "payType", 1, "payTime", now - 2000));
        store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", "13800000401", "customerId", id(member),
                "consumeAmt", 3800, "orderId", "O-401", "payTime", now - 1000));
        store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", "13800000402", "customerId", id(other),
                "depositAmt", 500, "depositAssetAmt", 500, "payTime", now));
        AtomicReference<Object> shown = new AtomicReference<>();
        // Every method call returns null. A show call with a null argument is recorded as the
        // method's name plus ": null", so await still returns and the failing cast shows which
        // method was called.
        view = (DetailView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DetailView.class},
                (proxy, method, args) -> {
                    // showLoading is excluded so the loading indicator does not satisfy await
                    // before the data arrives.
                    if (method.getName().startsWith("show") && !"showLoading".equals(method.getName())) {
                        shown.set(args[0] == null ? method.getName() + ": null" : args[0]);
                    }
                    return null;
                });
        DetailPresenter presenter = new DetailPresenter(view);
        presenter.setMemberId("13800000401");

        presenter.loadStoreRecords(0);
        List<?> deposits = (List<?>) await(shown);
        assertEquals(1, deposits.size());
        assertEquals(10000, ((StoreRecordDetail) deposits.get(0)).depositAmt);
        // The reference is cleared so await waits for the next load and not the previous value.
        shown.set(null);
        presenter.loadConsumeRecords(0);
        List<?> consume = (List<?>) await(shown);
        assertEquals(1, consume.size());
        assertEquals(3800, ((StoreRecordItem) consume.get(0)).assetAmt);

        shown.set(null);
        presenter.loadStoreActivateConfig();
        assertEquals(true, ((AssetRuleResult) await(shown)).hasAssetRule);
        // Every recharge rule is removed (a null filter lists them all), so the second settings
        // load is expected to report hasAssetRule false.
        for (JsonObject rule : store.list(CloudStore.RECHARGE_RULES, null, null)) {
            store.remove(CloudStore.RECHARGE_RULES, "id", id(rule));
        }
        shown.set(null);
        presenter.loadStoreActivateConfig();
        assertEquals(false, ((AssetRuleResult) await(shown)).hasAssetRule);
    }
}
