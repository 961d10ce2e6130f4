package com.sankuai.erp.component.bosshd.statement.balance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.statement.balance.bean.BalanceHistoryBean;
import com.sankuai.erp.component.bosshd.statement.balance.bean.BalancePageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Scan-code balance in the back office: its presenter gathers today's takings, the alerts and the
 * settlements of the week from the pay host into one page, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class BalanceTest {
    private long now;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        now = System.currentTimeMillis();
    }

    /** The scan-code balance page: today's takings and the settlements of the week. */
    @Test
    public void scanCodeBalance() throws Exception {
        AtomicReference<Object> shown = new AtomicReference<>();
        // Kept in a local that is read after the wait: the presenter holds its view only weakly.
        BalanceContract.BalanceView balance = new BalanceContract.BalanceView() {
            @Override public boolean isAlive() { return true; }
            @Override public void showLoading() { }
            @Override public void dismissLoading() { }
            @Override public void showPerMissionDialog() { }
            @Override public void showNetworkError() { shown.set("network error"); }
            @Override public void showDataError() { shown.set("data error"); }
            @Override public void showBalancePage(BalancePageBean page) { shown.set(page); }
            @Override public void showHistory(List<BalanceHistoryBean> list) { }
            @Override public void showNoBankCard() { shown.set("no bank card"); }
        };
        new BalancePresenter(balance).loadBalancePage(new long[]{now - 7 * 24L * 3600 * 1000, now});
        BossHdStandIn.await(() -> shown.get() != null && balance.isAlive());
        assertTrue(String.valueOf(shown.get()), shown.get() instanceof BalancePageBean);
        BalancePageBean page = (BalancePageBean) shown.get();
        assertFalse(page.balanceHistoryList.isEmpty());
    }

}
