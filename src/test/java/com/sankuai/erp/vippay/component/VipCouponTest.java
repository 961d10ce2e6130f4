package com.sankuai.erp.vippay.component;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sankuai.erp.component.vippay.bean.erp.request.VipCouonListRequest;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.component.vippay.util.VipPermissionHelper;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Member coupons at checkout (VipPayCenter.batchQueryCoupon, as checkout's member helper asks for
 * the rules of the coupons an order used): the member's coupons are found by their codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VipCouponTest extends VipCloudTestSupport {

    /** Of the member's two coupons, the code the order used gives that coupon and its rule. */
    @Test
    public void usedCouponIsFoundByItsCode() throws Exception {
        VipPayInitializer.init(app);
        // Polls for the cash permission for at most 100 rounds of settle(20); the loop stops after
        // 100 rounds even without it, so the test goes on regardless.
        for (int i = 0; i < 100 && !VipPermissionHelper.getInstance().hasCashPermission(); i++) {
            settle(20);
        }
        JsonObject member = member("13800000411", 0);
        // C001 is a second coupon of the same member that is not asked for, so it must be filtered
        // out of the answer.
        store.add("memberCoupons", CloudStore.row("customerId", id(member), "id", "C001", "title", "满100减10",
                "type", 1, "value", 1000, "condition", 10000));
        store.add("memberCoupons", CloudStore.row("customerId", id(member), "id", "C002", "title", "满50减5",
                "type", 1, "value", 500, "condition", 5000));
        AtomicReference<Object> answer = new AtomicReference<>();
        // The query names the member by customer id and a single code, C002.
        VipPayCenter.batchQueryCoupon(null, VipCouonListRequest.builder().customerId(id(member))
                .codes(Collections.singletonList("C002")).build(), new ResultCallback<List<ResultVipPayDetail.ResultCoupon>>() {
                    // Success stores the coupon list and failure stores a "code message" string in
                    // the same reference, so the type check below tells the two apart.
                    @Override public void onSuccess(List<ResultVipPayDetail.ResultCoupon> coupons) { answer.set(coupons); }
                    @Override public void onFailure(int code, String message) { answer.set(code + " " + message); }
                });
        Object result = await(answer);
        if (!(result instanceof List)) {
            throw new AssertionError("no coupons: " + result);
        }
        @SuppressWarnings("unchecked")
        List<ResultVipPayDetail.ResultCoupon> coupons = (List<ResultVipPayDetail.ResultCoupon>) result;
        // Exactly one coupon, C002, whose value 500 is the one stored in its row.
        assertEquals(1, coupons.size());
        assertEquals("C002", coupons.get(0).getId());
        assertEquals(500, coupons.get(0).getValue());
    }
}
