package com.sankuai.erp.onlinepay.module.taika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.onlinepay.module.taika.bean.parameter.ParameterPayRecord;
import com.sankuai.erp.onlinepay.module.taika.bean.result.ResultPayConfig;
import com.sankuai.erp.onlinepay.module.taika.bean.result.ResultPayRecord;
import com.sankuai.erp.onlinepay.module.taika.presenter.PayRecordPresenter;
import com.sankuai.erp.onlinepay.module.taika.viewinterface.PayRecordView;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * Table-card payments: the pay record page's presenter on the client that the pay record config
 * route sets up (against the cloud stand-in), and the pop-up that a payment push brings up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayRecordTest {
    private Server server;
    private ActivityController<FragmentActivity> page;
    private Application app;

    @Before
    public void setUp() throws Exception {
        CloudStore store = CloudStore.seeded();
        // The payment the tests expect: trade number T100 with totalFee 3850, which
        // recordsAndFilters reads back unchanged as mPayAmount.
        store.add(CloudStore.PAYS, CloudStore.row("tradeno", "T100", "payStatus", 2, "totalFee", 3850, "payTypeName", "微信支付",
                "payChannel", "台卡", "createdTime", System.currentTimeMillis()));
        server = CloudStandIn.start(0, store);
        app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // Every Logger2 line goes to standard output, so the client's log appears in the test run
        // when something fails.
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + " " + t));
        BuildInfoBean info = new BuildInfoBean();
        info.setOffline(true);
        BuildInfoManager.getInstance().setBuildInfo(info);
        // The context and build info are set before this route is called, and the route runs
        // before any presenter or fragment is made.
        ComponentCenter.call(app, CcpData.builder().setComponentGroup("online_paycenter").setPath("payrecord_config")
                .setBody("").build());
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(server));
    }

    @After
    public void tearDown() throws Exception {
        // Only recordPageShowsThePayment sets page; the other tests leave it null.
        if (page != null) {
            page.pause().stop().destroy();
        }
        server.stop();
    }

    /** The page lists the table-card payments with a page, and the pay types and channels to filter by. */
    @Test
    public void recordsAndFilters() throws Exception {
        ViewRecorder<PayRecordView> recorder = new ViewRecorder<>(PayRecordView.class);
        // An empty ParameterPayRecord asks with no filters set, so the seeded T100 payment comes
        // first.
        new PayRecordPresenter(recorder.view).loadRecords(new ParameterPayRecord());
        List<ResultPayRecord> records = recorder.await("updateView");
        assertEquals("T100", records.get(0).mPayNumber);
        assertEquals(3850, records.get(0).mPayAmount);
        // The page info comes from the same updateView call as the records; the test only needs it
        // to be present.
        ApiResponse.PageInfo page = recorder.arg2("updateView");
        assertNotNull(page);
        ResultPayConfig config = recorder.await("updatePayConfigView");
        assertTrue(!config.mPayTypes.isEmpty() && !config.mPayChannels.isEmpty());
    }

    /** The page (the pay record route's fragment) shows the payment's row with its trade number. */
    @Test
    public void recordPageShowsThePayment() throws Exception {
        TimeTools.initTime(app); // as PosApplication does at start
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        page = controller;
        // The theme is set on the activity before setup, so it is already in force when the
        // activity and then the fragment inflate their views.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        Fragment page = ComponentCenter.createV4Fragment(CcpData.builder().setComponentGroup("online_paycenter")
                .setPath("PayRecordFragment").build());
        // commitNowAllowingStateLoss runs the transaction at once, so page.getView() on the next
        // lines is non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNowAllowingStateLoss();
        // The list the page's committed view binding takes.
        ListView list = page.getView().findViewById(R.id.store_listview);
        // The list carries header views, so its adapter is a HeaderViewListAdapter; unwrapping it
        // gives the page's own row adapter, whose position 1 is read below.
        BaseAdapter rows = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        String row = "";
        // Up to 500 rounds of 10 ms, about five seconds, each idling the main looper so the load's
        // callbacks run. The loop reads row 1 only once the adapter holds more than one row.
        for (int i = 0; i < 500 && !row.contains("T100"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            row = rows.getCount() > 1 ? texts(rows.getView(1, null, list)) : "";
        }
        assertTrue(row, row.contains("T100"));
    }

    /**
     * Flattens a view to text: a TextView gives its text, a ViewGroup gives each child's text
     * followed by a space, and any other view gives "". A row with TextViews "T100" and "38.5"
     * gives "T100 38.5 ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return all.toString();
    }

    /** A payment push pops up "you received ..." with the amount and the trade number. */
    @Test
    public void paymentPushPopsUp() throws Exception {
        // The push carries amount 1250, and the title must show 12.5, so the pop-up shows a
        // hundredth of the amount.
        ComponentCenter.call(app, CcpData.builder().setComponentGroup("online_paycenter").setPath("payrecord_push")
                .setBody("{\"payTypeName\":\"微信支付\",\"tradeNo\":\"T200\",\"amount\":1250,\"type\":1}").build());
        TextView title = null;
        // Up to 300 rounds of 10 ms. The pop-up is a window of its own, not part of an activity,
        // so each round scans every view the window manager shadow holds, and the last match found
        // is kept.
        for (int i = 0; i < 300 && title == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
            for (View view : windows.getViews()) {
                View found = view.findViewById(R.id.tv_notice_message_title);
                title = found instanceof TextView ? (TextView) found : title;
            }
        }
        assertNotNull("no pop-up", title);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("您收到一笔微信支付"));
        assertTrue(title.getText().toString().contains("12.5"));
        // the cashier closes it: the window goes
        title.getRootView().findViewById(R.id.tv_notice_message_cancel).performClick();
        // No looper idle comes between the click and this check, so it passes only if cancelling
        // removes the window before performClick returns.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            assertTrue(view.findViewById(R.id.tv_notice_message_title) == null);
        }
    }
}
