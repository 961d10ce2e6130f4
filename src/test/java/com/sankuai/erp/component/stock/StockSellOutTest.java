/*
 * Loads a two-dish menu into the config center before each test, then drives StockPresenter
 * against the local server through one shared ListScreen stub whose shown field each load or edit
 * replaces. Each wait resets shown to null first and then idles until a callback fills it again.
 * The helper open() builds a fresh presenter and reloads, so anything read after it comes from the
 * server's stored sold-out list, not from a presenter's memory. Both tests end by clearing that
 * list.
 */
package com.sankuai.erp.component.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.stock.list.StockListContract;
import com.sankuai.erp.component.stock.list.StockListVO;
import com.sankuai.erp.framework.Framework;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Sell-out management (StockContainerFragment's presenter) on the local server: a sold-out value
 * set on a dish is saved as the whole sold-out list and read back by the next screen; changing,
 * cancelling and clearing act on that list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StockSellOutTest extends AppLocalServerSupport {
    /** Noodles (sku 111) and tea (sku 121). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]},"
            + "{\"id\":12,\"name\":\"tea\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"cup\",\"dishSkuList\":[{\"id\":121,\"no\":\"T1\",\"price\":500}]}]}]}]}}";

    /**
     * Every presenter in a test reports to this one stub, so shown holds whichever list was
     * refreshed last.
     */
    private final ListScreen list = new ListScreen();
    /**
     * Looked up by sku in menu() and used as the key for sold-out values.
     */
    private StockConfig noodles;
    private StockConfig tea;

    @Before
    public void menu() {
        // Builds the config from CONFIG together with the saved POS config, so the dish config
        // service knows skus 111 and 121.
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        noodles = ConfigCenter.getDishConfigService().getNormalStockConfig(111);
        tea = ConfigCenter.getDishConfigService().getNormalStockConfig(121);
    }

    /** Job: a sold-out value is saved and the next screen shows it. */
    @Test
    public void soldOutValueIsSavedAndReadBack() throws Exception {
        StockPresenter presenter = open();
        // Cleared after open() so the wait below ends only on the refresh caused by the new value.
        list.shown = null;
        presenter.onCleanValueConfirmed(noodles, 5);
        idleUntil(() -> list.shown != null);
        assertEquals(1, list.shown.size());

        // A fresh presenter that still shows one entry proves the value reached the server.
        StockPresenter next = open();
        assertEquals(1, list.shown.size());
        assertEquals("noodles", list.shown.get(0).getName());
        // getStock returns the value as a Double (5.0); tea has no value, so it gives null.
        assertEquals(Double.valueOf(5), next.getStock(noodles));
        assertNull(next.getStock(tea));
        // Clearing leaves the server's list empty for the next test.
        next.clear();
        idleUntil(() -> list.shown != null && list.shown.isEmpty());
    }

    /** A dish set twice keeps one entry; cancelling drops it; clearing empties the server's list. */
    @Test
    public void changeCancelAndClearActOnTheList() throws Exception {
        StockPresenter presenter = open();
        list.shown = null;
        // noodles 3 then tea 2 give sizes 1 and 2; noodles again at 1.5 keeps the size at 2, so
        // the second value replaces the first.
        presenter.onCleanValueConfirmed(noodles, 3);
        idleUntil(() -> list.shown != null && list.shown.size() == 1);
        list.shown = null;
        presenter.onCleanValueConfirmed(tea, 2);
        idleUntil(() -> list.shown != null && list.shown.size() == 2);
        list.shown = null;
        presenter.onCleanValueConfirmed(noodles, 1.5);
        idleUntil(() -> list.shown != null);
        assertEquals(2, list.shown.size());
        assertEquals(Double.valueOf(1.5), open().getStock(noodles));

        presenter = open();
        list.shown = null;
        // Cancelling tea, then reopening, leaves only noodles: size 1.
        presenter.cancelStock(tea);
        idleUntil(() -> list.shown != null);
        open();
        assertEquals(1, list.shown.size());

        presenter = open();
        list.shown = null;
        // After clear, a reopened screen reads an empty list.
        presenter.clear();
        idleUntil(() -> list.shown != null);
        open();
        assertTrue(list.shown.isEmpty());
    }

    /**
     * Attaches a presenter with a do-nothing container to the shared list, loads and waits, so the
     * presenter it returns has finished loading.
     */
    private StockPresenter open() throws Exception {
        StockPresenter presenter = new StockPresenter(new Container());
        presenter.setListView(list);
        // Without this reset, the wait below would end at once on the previous list.
        list.shown = null;
        presenter.loadStock();
        idleUntil(() -> list.shown != null);
        return presenter;
    }

    private static class ListScreen implements StockListContract.View {
        /**
         * volatile so the test thread's wait sees the list that refreshData stores.
         */
        volatile List<StockListVO> shown;

        @Override public void refreshData(List<StockListVO> dataList) { shown = dataList; }
        @Override public boolean isFragmentOver() { return false; }
    }

    /**
     * Ignores every menu action and always reports the fragment as live.
     */
    private static class Container implements StockCallbacks.StockMenuActions {
        @Override public void showCleanDialog(StockConfig entity) { }
        @Override public void showSearchMenu() { }
        @Override public void showMenuList() { }
        @Override public boolean isFragmentOver() { return false; }
    }
}
