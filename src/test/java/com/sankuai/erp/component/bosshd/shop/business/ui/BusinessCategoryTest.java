/*
 * The test reads the shop's business settings through the API to keep a copy, then opens the edit
 * page and waits for its list to fill. It taps the current category label, picks 甜品饮品 in the
 * category dialog and confirms in the follow-up dialog. It then saves and rereads the stored
 * category. The kept copy is written back at the end. Views are reached with find, which locates a
 * view by its text, and tap, which climbs to the nearest ancestor with a click listener.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessCategoryEnum;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSettingModel;
import com.sankuai.erp.component.bosshd.shop.business.ui.dialog.BusinessCategoryDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's business category (业态) on the business mode page: 甜品饮品 chosen in the category
 * dialog and confirmed replaces the modes with that category's defaults, and the saved settings
 * carry the new category, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class BusinessCategoryTest {

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void chosenCategoryIsSaved() throws Exception {
        // Settings before the change, kept for the restore at the end; the same "2" argument is
        // passed when rereading.
        BusinessSettingModel before = ApiClient.INSTANCE.getBossApi()
                .getBusinessSetting(HeaderParamsHelper.INSTANCE.getPoiId(), "2").toBlocking().first().getData();
        ActivityController<BusinessSettingEditActivity> opened = Robolectric.buildActivity(BusinessSettingEditActivity.class).setup().visible();
        BusinessSettingEditActivity page = opened.get();
        RecyclerView content = page.findViewById(R.id.bosshd_shop_business_content);
        // The content list fills after the page's load, so the test waits for at least one item.
        BossHdStandIn.await(() -> content.getAdapter().getItemCount() > 0);
        // The shop is expected to start in the OTHER category; its title on the page is the entry
        // that opens the category dialog.
        tap(find(page.getWindow().getDecorView(), BusinessCategoryEnum.OTHER.getTitle()));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // Keeps the last BusinessCategoryDialog among the page's fragments.
            dialog = fragment instanceof BusinessCategoryDialog ? fragment : dialog;
        }
        assertNotNull("no category dialog", dialog);
        tap(find(((DialogFragment) dialog).getDialog().getWindow().getDecorView(), BusinessCategoryEnum.DESSERT_DRINK.getTitle()));
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a category opens a further dialog; the latest one is taken and confirmed with
        // its right button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.bosshd_shop_bussiness_save).performClick();
        String saved = page.getString(R.string.bosshd_common_save_success);
        // Save success shows only as a toast, so the wait polls the latest toast text.
        BossHdStandIn.await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
        assertEquals(BusinessCategoryEnum.DESSERT_DRINK.getValue(), ApiClient.INSTANCE.getBossApi()
                .getBusinessSetting(HeaderParamsHelper.INSTANCE.getPoiId(), "2").toBlocking().first()
                .getData().businessSettingHdVO.category);
        // Closes the page before the settings are put back.
        opened.pause().stop().destroy();
        // The other back-office tests share the stand-in: the shop goes back to its category.
        ApiClient.INSTANCE.getBossApi().putBusinessSetting(HeaderParamsHelper.INSTANCE.getPoiId(), before).toBlocking().first();
    }

    /**
     * Fails when find returned null, then climbs to the nearest ancestor that has a click listener
     * and clicks it.
     */
    private static void tap(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
