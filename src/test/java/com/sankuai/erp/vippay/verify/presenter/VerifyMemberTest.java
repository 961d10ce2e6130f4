package com.sankuai.erp.vippay.verify.presenter;

import static org.junit.Assert.assertEquals;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.bean.erp.request.ParameterVipSearch;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.vippay.verify.view.VipListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Checkout's member check by phone or card (the verify dialog's presenter, CRM and CRM-one paths): the cards
 * found for the number are offered, potential members are not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerifyMemberTest extends VipCloudTestSupport {

    /** A phone with a member card and a potential member's card: only the member's card is offered. */
    @Test
    public void phoneFindsItsMemberCardsOnly() throws Exception {
        VipPayInitializer.init(app);
        // Both cards share one mobile; customerType 2 is expected to be offered, customerType 1
        // left out.
        card("8800031", "13800000181", 2);
        card("8800032", "13800000181", 1);
        Cards view = new Cards();
        ParameterVipSearch search = ParameterVipSearch.builder().memberNo("13800000181").build();
        // The search answers later through the view, so the test awaits its result.
        new VerifyPhonePresenter(view).searchVip(search);
        Object result = await(view.result);
        // The view may also record a single VipInfo or an error message; only a list counts as
        // found cards.
        if (!(result instanceof List)) {
            throw new AssertionError("no cards: " + result);
        }
        @SuppressWarnings("unchecked")
        List<VipInfo> cards = (List<VipInfo>) result;
        assertEquals(1, cards.size());
        assertEquals("8800031", cards.get(0).getNumber());
    }

    /** On CRM version one a card number goes to the paged search: the card's member is offered. */
    @Test
    public void cardNumberFindsItsMemberOnCrmVersionOne() throws Exception {
        VipPayInitializer.init(app);
        card("8800035", "13800000182", 2);
        // Keeps the signed-in user so the finally block can restore it for later tests.
        UserInfoBean signedIn = UserInfoManager.getInstance().getUserInfo();
        // The replaced user info carries only crmVersion 1.
        UserInfoManager.getInstance().setUserInfo(UserInfoBean.builder().setCrmVersion(1).build());
        try {
            Cards view = new Cards();
            new VerifyPhonePresenter(view).searchVip(ParameterVipSearch.builder().memberNo("8800035").build());
            Object result = await(view.result);
            if (!(result instanceof List)) {
                throw new AssertionError("no cards: " + result);
            }
            // The first card in the returned page must be the one searched for.
            assertEquals("8800035", ((VipInfo) ((List<?>) result).get(0)).getNumber());
        } finally {
            UserInfoManager.getInstance().setUserInfo(signedIn);
        }
    }

    /**
     * Adds a member row with the level id of the first member level in the store, so the store
     * must hold at least one level; status 1, type 2 and the current time for both timestamps.
     */
    private void card(String number, String mobile, int customerType) {
        store.add(CloudStore.MEMBERS, CloudStore.row("number", number, "customerName", "张三", "mobile", mobile,
                "levelId", store.list(CloudStore.MEMBER_LEVELS, null, null).get(0).get("id").getAsLong(),
                "levelName", "普通会员", "balance", 0, "poiId", CloudStore.POI_ID, "tenantId", CloudStore.TENANT_ID,
                "status", 1, "type", 2, "customerType", customerType,
                "createdTime", System.currentTimeMillis(), "modifyTime", System.currentTimeMillis()));
    }

    /**
     * Each callback overwrites the same reference: showVipInfo with one card, showError with the
     * message, showVipPage with the list, dropping the page info.
     */
    private static class Cards implements VipListView {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override public void showVipInfo(VipInfo vipInfo) { result.set(vipInfo); }
        @Override public void showError(String message) { result.set(message); }
        @Override public void showVipPage(List<VipInfo> vipInfoList, ApiResponse.PageInfo pageInfo) { result.set(vipInfoList); }
    }
}
