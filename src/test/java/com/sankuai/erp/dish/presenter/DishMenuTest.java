/*
 * Drives DefaultDishMenuPresenter and DishMenuSearchPresenterImpl against the menu in CONFIG.
 * Before each test, setUp gives the framework its context, clock, a silent logger and the
 * EventManager, loads CONFIG and starts a new snack order, so every test starts with an empty
 * cart. Views are dynamic proxies that only answer calls with defaults. Taps and picks leave the
 * presenters as broadcasts through EventManager. Each test registers a receiver, then idles the
 * main looper so the queued delivery runs before the assertions.
 */
package com.sankuai.erp.dish.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.dish.vo.DishCategoryVO;
import com.sankuai.erp.dish.vo.DishSpuVO;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform2.util.EventManager;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;
import com.sankuai.erp.shoppingcart.presenter.ShoppingCartPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The menu pane (DishMenuFragment's presenter) on a downloaded menu: its categories and dishes,
 * and a tapped dish reaching the cart (ShoppingCartFragment hears "clicked_dish_menu" and hands
 * the spu id to its presenter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DishMenuTest {
    /** Category hot: noodles 10.00 (spu 11), tea 5.00 (spu 12); category cold: salad 8.00 (spu 21). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]},"
            + "{\"id\":12,\"name\":\"tea\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"cup\",\"dishSkuList\":[{\"id\":121,\"no\":\"T1\",\"price\":500}]}]},"
            + "{\"id\":2,\"name\":\"cold\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":21,\"name\":\"salad\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"plate\",\"dishSkuList\":[{\"id\":211,\"no\":\"S1\",\"price\":800}]}]}]}]}}";

    /**
     * Rebuilt in every setUp with a new stub view.
     */
    private DishMenuContract.DishMenuPresenter menu;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Context and clock are set before the framework is built from the config.
        AppContext.setContext(app);
        TimeTools.initTime(app);
        Logger2.addPrinter((level, tag, message, t) -> { });
        // Creates the EventManager that the tests later reach through requireInstance().
        EventManager.getInstance(app);
        // Gson parses CONFIG into EnvDataTO, and the builder takes it together with the stored POS
        // config. The categories and dishes listed below come from this.
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        // A new snack order, so the item counts asserted later start from zero.
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        menu = new DefaultDishMenuPresenter(view(DishMenuContract.DishMenuView.class));
    }

    /** Job: categories with 全部 first, a category's dishes, and a tapped dish lands in the cart. */
    @Test
    public void tappedDishReachesTheCart() {
        List<DishCategoryVO> categories = menu.listCategories();
        List<String> names = new ArrayList<>();
        for (DishCategoryVO category : categories) {
            names.add(category.getName());
        }
        // 全部 comes first, then the two config categories in config order, then a +分类 entry that
        // the config does not contain.
        assertEquals("[全部, hot, cold, +分类]", names.toString());
        // Index 1 is hot, because index 0 is 全部.
        List<DishSpuVO> hot = menu.listDishesByCategory(categories.get(1));
        // Three entries: noodles and tea, then the add-dish card last.
        assertEquals(3, hot.size());
        assertEquals("noodles", hot.get(0).getName());
        // The add-dish card is marked by spu id -1.
        assertEquals(-1, hot.get(2).getSpuId()); // the add-dish card
        // 全部 gives 4: the three config dishes plus one add-dish card.
        assertEquals(4, menu.listDishesByCategory(categories.get(0)).size());

        // The cart hears the tap as ShoppingCartFragment does (handleDishMenuAction).
        ShoppingCartPresenter cart = new ShoppingCartPresenter(view(ShoppingCartContract.CartView.class),
                view(ShoppingCartContract.CartCallback.class));
        EventManager.requireInstance().register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the spu id from EXTRA_NAME, falling back to -1 when the extra is missing,
                // and selects that dish in the cart.
                cart.selectDish(intent.getIntExtra(EventManager.EXTRA_NAME, -1));
            }
        }, "clicked_dish_menu");
        // hot.get(1) is tea, spu 12.
        menu.onDishClicked(hot.get(1));
        // Runs the broadcast queued on the main looper, so the receiver has reached the cart
        // before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();

        DishSpecService dishes = UseCaseRegistry.getUseCase(DishSpecService.class);
        // A single cart line, and it is tea.
        assertEquals(1, dishes.countItems());
        assertEquals("tea", dishes.listItems().get(0).getName());
    }

    /** Search: the dish code typed (any case) finds the dish; picking it is heard like a menu tap and closes the search. */
    @Test
    public void searchFindsAndPicks() {
        List<String> heard = new ArrayList<>();
        EventManager.requireInstance().register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records "action spuId", so one string checks both the event and the dish.
                heard.add(intent.getAction() + " " + intent.getIntExtra(EventManager.EXTRA_NAME, -1));
            }
        }, "clicked_dish_menu");
        List<String> closed = new ArrayList<>();
        // Search view proxy that records the name of each method called on it and returns null for
        // all of them.
        DishMenuSearchContract.DishMenuSearchView searchView = (DishMenuSearchContract.DishMenuSearchView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {DishMenuSearchContract.DishMenuSearchView.class}, (proxy, method, args) -> {
                    closed.add(method.getName());
                    return null;
                });
        DishMenuSearchPresenterImpl search = new DishMenuSearchPresenterImpl(searchView);
        // "s1" finds salad, whose sku no is "S1", so the match ignores case.
        List<DishSpuVO> found = search.searchDishes("s1");
        assertEquals(1, found.size());
        assertEquals("salad", found.get(0).getName());

        // Picks salad, spu 21.
        search.onDishPicked(found.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one event, carrying spu 21.
        assertEquals("[clicked_dish_menu 21]", heard.toString());
        // Picking a dish called closeSearch on the view.
        assertTrue(closed.contains("closeSearch"));
    }

    /** An empty scan is dropped; a category without dishes still offers the add-dish card. */
    @Test
    public void emptyInputs() {
        List<String> heard = new ArrayList<>();
        EventManager.requireInstance().register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, "notice_qr_code_dish");
        // The empty code raises no event. "N1", the noodles sku no, raises one, so a single notice
        // is heard in all.
        menu.onQrCodeScanned("");
        menu.onQrCodeScanned("N1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());

        // Category 99 is not in the config, so it has no dishes.
        List<DishSpuVO> none = menu.listDishesByCategory(new DishCategoryVO("new", 99));
        assertEquals(1, none.size());
        // Its only entry is the add-dish card.
        assertTrue(none.get(0).getSpuId() == -1);
    }

    /**
     * Stub view for any interface: boolean methods return false, int methods return 0, and every
     * other call returns null.
     */
    private static <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(DishMenuTest.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Class<?> returns = method.getReturnType();
            // The casts box false and 0, so the nested conditional yields an Object.
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
        }));
    }
}
