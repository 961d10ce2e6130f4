package com.sankuai.erp.component.stock;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.stock.StockHelper;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.stock.widget.StockListLayout;
import com.sankuai.erp.stock.R;
import com.sankuai.erp.framework.Framework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The sell-out tab as the main shell opens it (route StockContainerFragment): the sold-out list
 * beside the menu shows the dishes the shop has sold out, read from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StockTabTest extends AppLocalServerSupport {
    /** Noodles (sku 111) and tea (sku 121). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]},"
            + "{\"id\":12,\"name\":\"tea\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"cup\",\"dishSkuList\":[{\"id\":121,\"no\":\"T1\",\"price\":500}]}]}]}]}}";

    @Test
    public void stockTabListsTheSoldOutDishes() throws Exception {
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        post("/api/v2/pos/dish/updateSellingOff", "{\"status\":1,\"toSaveSellingOffList\":[{\"entryId\":121,\"type\":3,\"sellingOffNum\":0}]}");
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        StockHelper.getInstance().startStockCcp(page.get());
        Fragment tab = StockHelper.getInstance().getFragment();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idleUntil(() -> list(tab) != null && list(tab).getSize() > 0);
        assertEquals(1, list(tab).getSize());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.iv_empty).getVisibility());
        page.pause().stop().destroy();
    }

    private static StockListLayout list(Fragment tab) {
        Fragment list = tab.getChildFragmentManager().findFragmentByTag("StockListFragment");
        return list == null || list.getView() == null ? null : (StockListLayout) list.getView().findViewById(R.id.fl_list);
    }
}
