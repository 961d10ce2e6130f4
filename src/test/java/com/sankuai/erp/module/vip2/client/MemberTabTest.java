package com.sankuai.erp.module.vip2.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipNew;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipSearch;
import com.sankuai.erp.component.vip.bean.result.OpenCardInfoBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.module.vip2.bean.message.VipInfoMessage;
import com.sankuai.erp.module.vip2.client.addvip.presenter.OpenCardPresenter;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.VipAddView;
import com.sankuai.erp.module.vip2.client.bean.VipInfoBean;
import com.sankuai.erp.module.vip2.client.home.fragment.VipListSearchFragment;
import com.sankuai.erp.module.vip2.client.home.presenter.VipListPresenter;
import com.sankuai.erp.module.vip2.client.home.presenter.VipSearchPresenter;
import com.sankuai.erp.module.vip2.client.home.viewinterface.VipListView;
import com.sankuai.erp.module.vip2.client.home.viewinterface.VipPageView;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The member tab (vip2): the base-config route sets up the member client, whose "CLOUD_API"
 * address points at the cloud stand-in; a card is opened, then the member list and search find it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemberTabTest {
    private Server server;
    private CloudStore store;

    /**
     * Static so the flag survives the new test instance JUnit creates for each method, and the
     * printer is added only once.
     */
    private static boolean printerAdded;

    @Before
    public void setUp() throws Exception {
        if (!printerAdded) {
            // as the app's start does: a log printer (late answers to an earlier test's requests are logged)
            Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message));
            printerAdded = true;
        }
        // A new store per test means members opened by one test are absent from the next. This
        // lets only() demand exactly one listed member.
        store = CloudStore.seeded();
        server = CloudStandIn.start(0, store);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        BuildInfoBean info = new BuildInfoBean();
        info.setOffline(true);
        BuildInfoManager.getInstance().setBuildInfo(info);
        ComponentCenter.call(app, CcpData.builder()
                .setComponentGroup("com.sankuai.erp.component.vip2")
                .setPath("Vip2BaseConfigCCP")
                .build());
        // Written after the route has run but before any test body, so every presenter request in
        // a test goes to this server.
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(server));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** An opened card is listed on the member list and found by its phone number. */
    @Test
    public void openedCardIsListedAndFound() throws Exception {
        AddView add = new AddView();
        new OpenCardPresenter(add).submitOpenCard(newMember("13800000001"));
        await(add.result);
        // The failure message includes the result, so a refusal shows the server's reason instead
        // of just a type mismatch.
        assertTrue("open card: " + add.result.get(), add.result.get() instanceof VIPBillBean);
        assertEquals("13800000001", ((VIPBillBean) add.result.get()).mobile);

        AtomicReference<Object> listed = new AtomicReference<>();
        ListView listView = new ListView(listed);
        // Loads page 1, which in the fresh store holds only the member opened above.
        new VipListPresenter(listView).loadPage(1);
        await(listed);
        assertEquals("13800000001", only(listed.get()).mPhoneNumber);

        AtomicReference<Object> found = new AtomicReference<>();
        PageView pageView = new PageView(found);
        ParameterVipSearch search = new ParameterVipSearch();
        search.memberNo = "13800000001";
        new VipSearchPresenter(pageView).searchVip(search);
        await(found);
        assertEquals("13800000001", only(found.get()).mPhoneNumber);
        // The search parameter object itself ends up with a page size of 10, although the test
        // never sets one.
        assertEquals(10, search.pageSize);
    }

    /** 搜索会员 with one hit opens that member's detail (the search page closes to it). */
    @Test
    public void oneSearchHitOpensTheMembersDetail() throws Exception {
        AddView add = new AddView();
        new OpenCardPresenter(add).submitOpenCard(newMember("13800000003"));
        // The card is opened first and awaited, so the search below has exactly one hit.
        await(add.result);
        AtomicReference<Object> opened = new AtomicReference<>();
        // Receives the VipInfoMessage that the search fragment posts when it opens a member page.
        MessageSubscriber<VipInfoMessage> pages = new MessageSubscriber<VipInfoMessage>() {
            @Override public void onEvent(VipInfoMessage message) { opened.set(message.vipInfo); }
        };
        MessageBus.register(pages);
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            VipListSearchFragment search = new VipListSearchFragment();
            // commitNow attaches the fragment synchronously, so onSure can be called on the next
            // line.
            page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
            search.onSure("13800000003"); // the search keypad's 确定
            await(opened);
            assertEquals(VipInfoBean.ACTION_DETAIL, ((VipInfoBean) opened.get()).mAction);
            assertEquals("13800000003", ((VipInfoBean) opened.get()).mPhoneNumber);
        } finally {
            // Unregistering and destroying the page in finally keeps a later message from writing
            // to this test's reference, even when an assertion fails.
            MessageBus.unregister(pages);
            page.pause().stop().destroy();
        }
    }

    /** A phone number that is already a member is refused with the server's reason; no second member. */
    @Test
    public void secondCardOnOnePhoneIsRefused() throws Exception {
        AddView first = new AddView();
        new OpenCardPresenter(first).submitOpenCard(newMember("13800000002"));
        // The first opening must finish before the second is sent, so the second one meets an
        // existing member.
        await(first.result);
        AddView second = new AddView();
        new OpenCardPresenter(second).submitOpenCard(newMember("13800000002"));
        await(second.result);
        // The refusal arrives through showMessage, so the result holds the server's message text
        // instead of a bill.
        assertEquals("该手机号已是会员", second.result.get());
        // The store still has a single row for the phone, so the refused request added nothing.
        assertEquals(1, store.list(CloudStore.MEMBERS, "mobile", "13800000002").size());
    }

    private ParameterVipNew newMember(String mobile) {
        ParameterVipNew member = new ParameterVipNew();
        member.name = "张三";
        member.mobile = mobile;
        // Takes the first seeded level's id; get(0) throws if the seeded store has no levels.
        member.memberLevelId = store.list(CloudStore.MEMBER_LEVELS, null, null).get(0).get("id").getAsLong();
        return member;
    }

    @SuppressWarnings("unchecked")
    private static VipBean only(Object result) {
        // A non-list result is an error message from onError, which is shown in the failure.
        if (!(result instanceof List)) {
            throw new AssertionError("no list: " + result);
        }
        List<VipBean> list = (List<VipBean>) result;
        assertEquals(1, list.size());
        return list.get(0);
    }

    /**
     * Gives up after 500 rounds of 10 ms, about five seconds, and returns without failing. Callers
     * then fail on a null or wrong-typed result.
     */
    private static void await(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Only showMessage and showBill fill the result. A failure reported through showWarning or
     * showError leaves it null, and await times out.
     */
    private static class AddView implements VipAddView {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override public void showProgress(int action) { }
        @Override public void showMessage(int code, String msg) { result.set(msg); }
        @Override public void showOpenCardInfo(OpenCardInfoBean info) { }
        @Override public void showBill(VIPBillBean bill) { result.set(bill); }
        @Override public void showVipLevelName(String vipId, int vipLevel) { }
        @Override public void showVipLevels(ArrayList<VipLevelBean> levels) { }
        @Override public void showWarning(int code, String reason) { }
        @Override public void showError(int code, String message) { }
    }

    private static class ListView implements VipListView {
        private final AtomicReference<Object> result;

        ListView(AtomicReference<Object> result) { this.result = result; }
        @Override public void showLoading() { }
        /**
         * The loaded page is stored as-is; only() later requires exactly one entry.
         */
        @Override public void onVipListLoaded(List<VipBean> pageList) { result.set(pageList); }
        @Override public void onLoadComplete() { }
        @Override public void onPageInfoLoaded(ApiResponse.PageInfo pageInfo) { }
        @Override public void onError(int code, String msg) { result.set(msg); }
    }

    private static class PageView implements VipPageView {
        private final AtomicReference<Object> result;

        PageView(AtomicReference<Object> result) { this.result = result; }
        /**
         * Keeps only the list; the page info is dropped.
         */
        @Override public void onPageLoaded(List<VipBean> list, ApiResponse.PageInfo pageInfo) { result.set(list); }
        @Override public void onError(int code, String msg) { result.set(msg); }
    }
}
