/*
 * Runs ShopInfoActivity after seeding the shop's area and category into the CloudStore of
 * BossHdStandIn. The test waits for the detail layout and checks the logo. It then opens the edit
 * dialog from the entry button and finds it as a child fragment of ShopInfoFragment. Inside the
 * dialog it inspects the logo row and types an address into the sixth row, confirms, and waits for
 * the page to show the address. The shows helper searches a view subtree for a TextView with
 * exactly the given text.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.shop.bean.Category;
import com.sankuai.erp.component.bosshd.shop.bean.IntStringPair;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop info page: it shows the shop with its logo; its edit page shows the logo as a picture
 * (not a field the POS edits), and an address typed there is saved and shown again on the page,
 * against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class ShopPageTest {

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void logoIsShownAndEditedAddressSaved() throws Exception {
        // the shop as the back office keeps it: every field of the edit page is required, area and category too
        Gson gson = new Gson();
        Category category = new Category();
        category.category = 1;
        category.name = "中餐";
        // Writes province, city, district and category into the POIS row whose poiId is
        // CloudStore.POI_ID. Each value is a Gson JSON tree of the bean, so the stored form is
        // what the beans serialize to.
        BossHdStandIn.store.update(CloudStore.POIS, "poiId", CloudStore.POI_ID, CloudStore.row(
                "province", gson.toJsonTree(new IntStringPair(110000, "北京")), "city", gson.toJsonTree(new IntStringPair(110100, "北京")),
                "district", gson.toJsonTree(new IntStringPair(110105, "朝阳区")), "category", gson.toJsonTree(category)));
        ActivityController<ShopInfoActivity> opened = Robolectric.buildActivity(ShopInfoActivity.class).setup().visible();
        ShopInfoActivity page = opened.get();
        // The content layout turning visible is taken as the end of the first load, before any
        // view on it is checked.
        BossHdStandIn.await(() -> page.findViewById(R.id.detail_info_content_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.shop_logo).getVisibility());

        page.findViewById(R.id.edit_shop_info_entry).performClick();
        // Drained so the fragment transaction started by the click has completed before the
        // fragment lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shop = page.getSupportFragmentManager().findFragmentByTag(ShopInfoFragment.TAG);
        // The edit page is a dialog fragment in ShopInfoFragment's child fragment manager, tagged
        // with its class name, not in the activity's manager.
        EditShopInfoFragment edit = (EditShopInfoFragment) shop.getChildFragmentManager()
                .findFragmentByTag(EditShopInfoFragment.class.getName());
        assertNotNull("edit page not opened", edit);
        ViewGroup rows = edit.getDialog().findViewById(R.id.bosshd_edit_shop_content_layout);
        // Rows are read by index: row 0 is the logo and row 5 the address. Reordering the form's
        // rows breaks these lookups.
        View logo = rows.getChildAt(0);
        assertEquals(View.VISIBLE, logo.findViewById(R.id.bosshd_form_item_right_img).getVisibility());
        // The logo row shows its image and hides the value text with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, logo.findViewById(R.id.bosshd_form_item_right_value_text).getVisibility());
        ((EditText) rows.getChildAt(5).findViewById(R.id.bosshd_form_item_right_value_text)).setText("示例路 8 号");
        edit.getDialog().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no toast was shown since the test began, which the test takes as the form
        // passing its checks on confirm.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // The address appears on the page asynchronously after the save, so the test waits for it
        // anywhere under shop_address.
        BossHdStandIn.await(() -> shows(page.findViewById(R.id.shop_address), "示例路 8 号"));
        assertEquals(true, shows(page.findViewById(R.id.shop_address), "示例路 8 号"));
        opened.pause().stop().destroy();
    }

    /**
     * Depth-first search that returns true at the first TextView whose text equals text exactly.
     * Leaves that are not matching TextViews yield false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
