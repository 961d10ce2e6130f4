package com.sankuai.erp.checkout.checkout;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.component.vippay.util.VipPermissionHelper;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.OrderVipInfo;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.vippay.common.VipConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The checkout page hands the order to the member's stored value (会员储值 tapped, checkPayType):
 * the member part gets what is still owed, so a balance short of it offers a recharge first. In a
 * sandbox of its own: it sets the framework's callback thread, as the start should.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.sankuai.erp.checkout.checkout.membersandbox")
public class MemberHandOffTest extends VipCloudTestSupport {
    /** Noodles 10.00 (spu 11); cash and stored value are valid pay types; members 2.0. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"crmConfig\":{\"version\":1,\"crmConfig\":{\"crmVersion\":2}},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true},"
            + "{\"payTypeId\":20,\"name\":\"会员储值\",\"valid\":true}]}}";
    private static final int CASH = PayTypeEnum.CASHIER.getTypeId();

    private final List<String> notices = new ArrayList<>();

    @Test
    public void storedValueGetsWhatIsOwed() throws Exception {
        VipPayInitializer.init(app); // as the self-check step of the start does
        for (int i = 0; i < 100 && !VipPermissionHelper.getInstance().hasCashPermission(); i++) {
            settle(20);
        }
        TimeTools.initTime(app);
        // The start's framework set-up: use-case callbacks on the main thread (RxAsyncUtils' own advice).
        Framework.getInstance().createBuilder().withScheduler(AndroidSchedulers.mainThread()).withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // A member verified on the order, 5.00 on the card.
        JsonObject member = member("13800000231", 500);
        OrderVipInfo vip = new OrderVipInfo();
        vip.setVipNo(member.get("number").getAsString());
        vip.setVipId(id(member));
        vip.setAsset(500);
        DataCenter.getInstance().getOrder().setOrderVipInfo(vip);
        FragmentActivity page = page();
        CheckoutPresenter presenter = new CheckoutPresenter(view(page));
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        presenter.setButtonsEnabled(true, true); // the page's load

        assertTrue(presenter.checkPayType(CASH));
        settle(500);
        presenter.removePayInfo(PayInfoVO.builder().payTypeId(CASH).payedStr("4.00").build());
        settle(500);

        // No local server here: the hold before the hand-off fails, and the page goes on to the
        // member part as it does on either answer.
        pause();
        presenter.checkPayType(PayTypeEnum.CRM_STORE_PAY.getTypeId());
        for (int i = 0; i < 50 && shown(VipConfirmDialog.class) == null; i++) {
            settle(100);
        }
        assertNotNull("recharge offered for 6.00 owed; told " + notices, shown(VipConfirmDialog.class));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
    }

    private CheckoutContract.CheckoutPresenter view(FragmentActivity page) {
        return (CheckoutContract.CheckoutPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CheckoutContract.CheckoutPresenter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getHostContext")) {
                        return page;
                    }
                    notices.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
                });
    }

    private static Dialog shown(Class<?> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
