/*
 * Two tests bring sku 111 to a sold-out count, each by a different path, and read the count back
 * from the stock service. Each test first loads CONFIG through Framework's builder, which is where
 * sku 111 comes from. The first test posts the sold-out to the local server and relies on the
 * socket push to reload it. The second test types the count on the stock tab's number pad. Both
 * then poll refreshStock until the spec stock equals the count, and end by closing the socket or
 * the page.
 */
package com.sankuai.erp.cashier.data.socketio;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.component.check.PermissionConverter;
import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.cashier.stock.StockHelper;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.service.StockManager;
import com.sankuai.erp.framework.service.stock.Stock;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.sdk.socketio.SocketManager;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.stock.R;
import com.sankuai.erp.widget.dialog.NumberInputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/**
 * Local server link, sold-out: a dish sold out on another POS is saved on the local server, which
 * tells the POSes over its socket.io end (DISH_SELLING_OFF) that this POS is linked to (as
 * NetModule.connectSocketIO links it); this POS reloads the local server's sold-out list, and its
 * next order counts the dish as limited. A sandbox of its own: the stock service is a singleton.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.cashier.data.socketio.soldout")
public class SoldOutPushTest extends AppLocalServerSupport {
    /** Noodles (sku 111). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"spec\":\"bowl\",\"price\":1000}]}]}]}]}}";

    @Test
    public void soldOutOnAnotherPosIsCountedOnTheNextOrder() throws Exception {
        // Makes CONFIG the POS's env data, so the stock service knows sku 111 before any sold-out
        // for it arrives.
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        StockManager stock = Stock.getStockManagerService();
        SocketManager.getInstance().connect(ServerUrlBuilder.buildUrl("10", "uuid-10", true).toString(), null);
        // The app's own listener is added, so the pushed DISH_SELLING_OFF goes through the same
        // dispatch as on a device.
        SocketManager.getInstance().addMessageListener(new NetModule.SocketMessageListener());
        // Posting before the link is up could leave the push unheard, and the poll below would
        // then time out.
        idleUntilLinked(SocketManager.getInstance()::isConnected);
        // Entry 111 of type 1 is saved with 5 left, as another POS's save would leave it.
        post("/api/v2/pos/dish/updateSellingOff",
                "{\"status\":1,\"toSaveSellingOffList\":[{\"entryId\":111,\"type\":1,\"sellingOffNum\":5}]}");

        // the next order refreshes the stock from what was loaded (StockHelper.refreshStock(false))
        idleUntil(() -> {
            // Refreshed on every poll, since the reload after the push runs in the background.
            stock.refreshStock();
            // compareTo rather than equals, because BigDecimal.equals also compares scale: 5 and
            // 5.0 differ under equals, but compareTo returns 0.
            return stock.getDishSpecStock(111).compareTo(BigDecimal.valueOf(5)) == 0;
        });
        SocketManager.getInstance().disconnect();
    }

    /** A dish sold out on this POS's 沽清 tab (3 left, typed on its number pad) is counted by the menu. */
    @Test
    public void soldOutOnTheStockTabIsCountedByTheMenu() throws Exception {
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        // Maps account 100 to role 3 and role 3 to operation 1702, the permission set the stock
        // tab runs with here.
        PermissionManager.getInstance().initData(PermissionConverter.convertPermissions(new Gson().fromJson(
                "{\"accountRoles\":{\"100\":[{\"id\":3}]},\"rolePermissions\":{\"3\":[{\"operation\":\"1702\"}]}}", PosPermissionConfigTO.class)));
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        StockHelper.getInstance().startStockCcp(page.get());
        // commitNow adds the fragment at once, unlike commit, so gl_dish_menu can be found on the
        // next line.
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, StockHelper.getInstance().getFragment()).commitNow();
        ViewGroup menu = page.get().findViewById(R.id.gl_dish_menu);
        View noodles = menu.getChildAt(0).findViewById(R.id.rl_dish_card_item);
        // The click is retried until the dialog shows, because performClick returns true only once
        // the card has a click listener.
        idleUntil(() -> noodles.performClick() && ShadowDialog.getLatestDialog() instanceof NumberInputDialog);
        NumberInputDialog count = (NumberInputDialog) ShadowDialog.getLatestDialog();
        // Types 3 on the pad; bt_right then confirms it.
        count.onKeyClick("3");
        count.findViewById(R.id.bt_right).performClick();
        // Waits until the cloud store holds a selling-off with count 3, that is, until the save
        // has reached the server.
        idleUntil(() -> store.list(CloudStore.SELLING_OFFS, null, null).stream().anyMatch(o -> o.get("sellingOffNum").getAsDouble() == 3));

        StockManager stock = Stock.getStockManagerService();
        stock.loadStock(false);
        idleUntil(() -> {
            stock.refreshStock();
            // getDishSpecStock can return null until loading finishes, so it is checked before
            // compareTo.
            return stock.getDishSpecStock(111) != null && stock.getDishSpecStock(111).compareTo(BigDecimal.valueOf(3)) == 0;
        });
        // Runs the page through pause, stop and destroy.
        page.pause().stop().destroy();
    }
}
