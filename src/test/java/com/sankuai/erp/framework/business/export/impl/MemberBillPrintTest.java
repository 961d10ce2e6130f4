package com.sankuai.erp.framework.business.export.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sankuai.erp.checkout.campaign.vip.helper.VipPrintHelper;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.vippay.bean.erp.response.BillInfo;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.usercase.PrintVipService;
import com.sankuai.erp.framework.service.http.ApiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The member's bill (会员小票) printed after a member logs in at checkout (VipPrintHelper): the
 * print use case hands it to the local server, which queues it for the cashier printer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemberBillPrintTest extends AppLocalServerSupport {

    @Test
    public void memberBillIsQueuedForPrinting() throws Exception {
        // The print use case keeps the local-server client of its first use in this process; the
        // client a fresh process would give it, pointed at this test's local server.
        Field api = PrintImpl.class.getDeclaredField("printApi");
        api.setAccessible(true);
        api.set(UseCaseRegistry.getUseCase(PrintVipService.class), ApiFactory.ins().getPrintApi());
        long before = printJobs("13800000777");
        BillInfo bill = new BillInfo();
        bill.setPoiName("shop");
        bill.setMobile("13800000777");
        bill.setAsset(5000);
        VipPrintHelper.printMemberBill(true, bill);
        idleUntil(() -> printJobs("13800000777") > before);
        assertEquals(before + 1, printJobs("13800000777"));
    }

    private static long printJobs(String text) {
        return number("SELECT COUNT(*) FROM print_job WHERE content LIKE ?", "%" + text + "%");
    }
}
