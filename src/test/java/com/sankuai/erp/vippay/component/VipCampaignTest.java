package com.sankuai.erp.vippay.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.checkout.campaign.vip.feature.VipCalculateComponent;
import com.sankuai.erp.checkout.campaign.vip.helper.VipOrderManagerHelper;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.vippay.constant.CouponTypeEnum;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.component.vippay.util.VipPermissionHelper;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.vippay.bean.component.VipCalculateCampaign;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.bean.component.VipPayCalculateResult;
import com.sankuai.erp.vippay.pos.dialog.VipPayDetailDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Member discounts and points at checkout (VipPayCenter.showVipCampaign) for a verified member:
 * the member page shows the balance and points and takes the checkout's calculation; a frozen card
 * is refused, and points beyond what the member holds are not paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VipCampaignTest extends VipCloudTestSupport {
    /** Noodles 10.00 (spu 11, sku 111); members 2.0. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"crmConfig\":{\"version\":1,\"crmConfig\":{\"crmVersion\":2}}}";
    private FragmentActivity activity;

    @Before
    public void startVipPay() throws Exception {
        // as the self-check step of the start does
        VipPayInitializer.init(app);
        for (int i = 0; i < 100 && !VipPermissionHelper.getInstance().hasCashPermission(); i++) {
            settle(20);
        }
        activity = page();
    }

    /** The page shows the member's balance and points and hands the detail to the checkout; a frozen card is refused (65012) and the page closes. */
    @Test
    public void memberPageShowsAssetsAndFrozenCardIsRefused() throws Exception {
        JsonObject member = member("13800000311", 5000);
        store.update(CloudStore.MEMBERS, "id", id(member), CloudStore.row("point", 80));
        AtomicReference<Object> answer = new AtomicReference<>();
        Dialog page = open(member, answer);
        assertNotNull("member page", page);
        assertEquals("￥50.00", ((TextView) page.findViewById(R.id.balance)).getText().toString());
        assertEquals("80", ((TextView) page.findViewById(R.id.point)).getText().toString());
        assertTrue("detail handed on: " + answer.get(), answer.get() instanceof ResultVipPayDetail);
        page.dismiss();

        JsonObject frozen = member("13800000312", 5000);
        store.update(CloudStore.MEMBERS, "id", id(frozen), CloudStore.row("status", 2));
        AtomicReference<Object> refused = new AtomicReference<>();
        open(frozen, refused);
        assertEquals("65012 会员卡已冻结", refused.get());
        assertEquals(null, shown());
    }

    /** 80 points typed for a member holding 50: the page says so and stays open, nothing is paid. */
    @Test
    public void pointsBeyondTheMembersAreNotPaid() throws Exception {
        JsonObject member = member("13800000313", 5000);
        store.update(CloudStore.MEMBERS, "id", id(member), CloudStore.row("point", 50));
        AtomicReference<Object> answer = new AtomicReference<>();
        Dialog page = open(member, answer);
        // the points row sits at the foot of the coupon list, drawn at a page's size
        View list = page.findViewById(R.id.vip_coupons);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        TextView score = (TextView) list.findViewById(R.id.score_edit);
        for (int i = 0; i < 100 && !"50".equals(score.getText().toString()); i++) {
            settle(20);
        }
        assertEquals("the advised points", "50", score.getText().toString());
        // typed on the keypad that a touch opens: the first value typed is checked at once
        score.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        score.setText("80");
        TextView invalid = (TextView) ((View) score.getParent()).findViewById(R.id.score_invalid);
        assertEquals(View.VISIBLE, invalid.getVisibility());
        assertFalse(page.findViewById(R.id.confirm).isEnabled());
        pause();
        page.findViewById(R.id.confirm).performClick();
        settle(200);
        assertEquals(View.VISIBLE, invalid.getVisibility());
        assertEquals("所填积分已超出会员拥有的积分，请修改", invalid.getText().toString());
        assertTrue(page.isShowing());
        assertTrue("nothing paid: " + answer.get(), answer.get() instanceof ResultVipPayDetail);
    }

    /** The checkout's calculator (as it hands it to this page) on an order of noodles: the member's noodle coupon is offered; a ticked discount whose rule is not in yet is left out, not a crash. */
    @Test
    public void memberDishCouponIsRecommended() throws Exception {
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class), ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        ResultVipPayDetail detail = ResultVipPayDetail.builder().point(0).cashRate(100).useRate(100).allCouponVoList(Collections.singletonList(
                ResultVipPayDetail.ResultCoupon.builder().id("D1").title("noodles 3.00").type(CouponTypeEnum.DISH_COUPON.getType())
                        .value(300).skuId(111).isCurAvailable(200).build())).build();
        // the page hands the member's detail to the checkout, which caches its rules
        VipOrderManagerHelper.getInstance().cacheCampaignRules(DataCenter.getCurrentOrderId(), 1L, Collections.emptyList(), detail, null);
        VipPayCalculateResult advice = new VipCalculateComponent().calculate(detail);
        assertEquals(Collections.singletonList("D1"), advice.getCouponIds());
        // the member ticks the discount (campaign 77) before its rule is cached: the order still calculates, at full price
        VipPayCalculateResult chosen = new VipCalculateComponent().calculate(VipCalculateCampaign.builder().campaignId(77).build());
        assertEquals(1000, chosen.getReceivable());
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
    }

    private Dialog open(JsonObject member, AtomicReference<Object> answer) throws Exception {
        pause();
        VipPayCenter.showVipCampaign(activity, VipCampaignRequest.builder().orderId("order-31").orderVersion(1)
                .memberNo(member.get("number").getAsString()).customerId(id(member)).remainPrice(6000).build(),
                new ResultDispatcher() {
                    @Override public void onFailure(int code, String error) { answer.set(code + " " + error); }
                    @Override public void onPayDetail(ResultVipPayDetail detail) { answer.set(detail); }
                    @Override public void onUnknown() { answer.set("unknown"); }
                }, new CheckoutCalculator());
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            settle(20);
        }
        settle(200);
        return shown();
    }

    private static Dialog shown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof VipPayDetailDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** The checkout's side: up to 100 points a payment, one point a cent; the advice is all the member's points. */
    private static class CheckoutCalculator implements PayCalculator {
        @Override
        public VipPayCalculateResult calculate(VipCalculateCampaign campaign) {
            return VipPayCalculateResult.builder().pointLimit(100).pointInputReduction(campaign.getPoint())
                    .receivable(6000 - campaign.getPoint()).changeOddment(-(6000 - campaign.getPoint())).build();
        }

        @Override
        public VipPayCalculateResult calculate(ResultVipPayDetail detail) {
            int advise = (int) Math.min(100, detail.getPoint());
            return VipPayCalculateResult.builder().pointLimit(100).pointAdvise(advise).pointAdviseReduction(advise)
                    .receivable(6000 - advise).changeOddment(-(6000 - advise)).build();
        }
    }
}
