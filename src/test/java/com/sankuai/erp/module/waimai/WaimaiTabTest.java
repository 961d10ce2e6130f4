package com.sankuai.erp.module.waimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.waimai.component.WaimaiComponent;
import com.sankuai.erp.module.waimai.fragment.WaimaiBindingFragment;
import com.sankuai.erp.module.waimai.home.WaimaiHomeFragment;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.WaimaiCloud;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The main shell's waimai tab (FragmentSwitcher takes it from WaimaiComponent's route): the
 * binding pages while no waimai shop is bound, the order and settings pages once one is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaimaiTabTest {
    private final List<ActivityController<FragmentActivity>> pages = new ArrayList<>();
    private Server server;

    @Before
    public void setUp() throws Exception {
        CloudStore store = CloudStore.seeded();
        // With auto-accept on (the default) the page opens on the accepted orders waiting to be sent.
        WaimaiCloud.order(store, "401", 1100);
        WaimaiCloud.order(store, "402", 1300);
        server = WaimaiCloud.start(store);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<FragmentActivity> page : pages) {
            page.pause().stop().destroy();
        }
        server.stop();
    }

    /** Unbound: the tab opens on binding; bound: on the waimai home, whose order page lists the orders to send. */
    @Test
    public void tabFollowsTheBinding() throws Exception {
        WaimaiBindStatusHelper.INSTANCE.setMTWaimaiStatus(false);
        assertTrue(open() instanceof WaimaiBindingFragment);
        WaimaiBindStatusHelper.INSTANCE.setMTWaimaiStatus(true);
        Fragment home = open();
        assertTrue(home instanceof WaimaiHomeFragment);
        RecyclerView orders = home.getView().findViewById(R.id.waimai_order_list);
        for (int i = 0; i < 500 && orders.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, orders.getAdapter().getItemCount());
        // the first order's detail beside the list: its header row, with the texts made from the detail answer
        RecyclerView detail = home.getView().findViewById(R.id.rv_dish_table);
        for (int i = 0; i < 500 && detail.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView.Adapter rows = detail.getAdapter();
        TextView status = rows.onCreateViewHolder(detail, rows.getItemViewType(0)).itemView
                .findViewById(R.id.tv_order_detail_header_status);
        assertEquals("待配送", status.getText().toString());
    }

    private Fragment open() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        pages.add(controller);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        Fragment tab = WaimaiComponent.getInstance().getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNowAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getChildFragmentManager().findFragmentById(R.id.waimai_fragment_container);
    }
}
