/*
 * Mounts VipComponent's main fragment in a FragmentActivity and drives it as a user would against
 * CloudStore. Each test seeds members, bills or level changes, clicks views of the home, then
 * polls with settle(20) until the expected text appears, because loads finish asynchronously.
 * RecyclerViews are measured and laid out at 800×1200 before searching, since rows exist as child
 * views only after layout. Nested pages are found by a recursive search through child fragment
 * managers, and the text helpers match exact strings.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.vip.VipComponent;
import com.sankuai.erp.module.vip.client.addvip.dialog.VipLevelInfoDialog;
import com.sankuai.erp.module.vip.client.detail.fragment.VipDetailHomeFragment;
import com.sankuai.erp.module.vip.client.storerecord.fragment.StoreRecordFragment;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The member tab as the main shell builds it (VipComponent's route Vip2MainFragment, which embeds
 * the v1 home for shops not on CRM version one): member counts, the list of all members, and the
 * level info opened from the home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MemberHomeTest extends VipCloudTestSupport {
    /**
     * Set by each openTab; tests search this activity's fragment manager for pages the home opens.
     */
    private FragmentActivity page;
    /** Two members opened today: both counts say 2 and the all-members list shows both phones. */
    @Test
    public void homeCountsAndListsMembers() throws Exception {
        member("13800000301", 1000);
        member("13800000302", 0);
        View home = openTab();
        // text returns null while the count view is hidden, so the test keeps polling until the
        // count is visible and reads 2.
        for (int i = 0; i < 100 && !"2".equals(text(home, R.id.vip_all_count)); i++) {
            settle(20);
        }
        assertEquals("2", text(home, R.id.vip_all_count));
        assertEquals("2", text(home, R.id.vip_today_count));

        pause();
        home.findViewById(R.id.vip_all).performClick();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.vip_listview);
        // The list fills asynchronously after the click; the test waits up to 100 rounds for at
        // least two items.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            settle(20);
        }
        // the page is drawn at a list's size
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        assertEquals(2, list.getAdapter().getItemCount());
        // find matches a TextView's whole text, so each phone must appear exactly as seeded.
        assertNotNull(find(list, "13800000301"));
        assertNotNull(find(list, "13800000302"));
    }

    /** A member's row opens the member's detail page in the tab. */
    @Test
    public void rowOpensMemberDetail() throws Exception {
        member("13800000305", 1000);
        View home = openTab();
        RecyclerView all = tab(home, R.id.vip_all);
        pause();
        // This works only because tab laid the list out, which makes the first row a real child
        // view.
        all.getChildAt(0).findViewById(R.id.detail).performClick();
        VipDetailHomeFragment detail = null;
        // The detail fragment is added asynchronously and its view may not exist yet, so the
        // fragment tree is searched again on each round until the phone is shown.
        for (int i = 0; i < 100 && (detail == null || detail.getView() == null || find(detail.getView(), "13800000305") == null); i++) {
            settle(20);
            detail = detail(page.getSupportFragmentManager().getFragments());
        }
        assertNotNull("detail page", detail);
        assertNotNull(find(detail.getView(), "13800000305"));
    }

    /** The stored-value records page of the home sums the day's recharges (deposit and gift). */
    @Test
    public void storeRecordsSumTodaysRecharges() throws Exception {
        JsonObject member = member("13800000306", 0);
        // a recharge bill as the cloud keeps it (type 201)
        store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", "13800000306", "customerId", id(member), "type", 201,
                "depositAmt", 10000, "depositAssetAmt", 10000, "grantAssetAmt", 2000, "payType", 1, "canRefund", 1,
                "payTime", System.currentTimeMillis()));
        openTab();
        View list = null;
        // Worked total: deposit 10000 plus gift 2000 is 12000, shown as ￥120.00; the paid deposit
        // of 10000 is shown as ￥100.00.
        for (int i = 0; i < 100 && (list == null || find(list, "￥120.00") == null); i++) {
            settle(20);
            StoreRecordFragment records = records(page.getSupportFragmentManager().getFragments());
            // list stays null until the records fragment exists and has a view.
            list = records == null || records.getView() == null ? null : records.getView().findViewById(R.id.store_listview);
            if (list != null) {
                // the page is drawn at a list's size
                list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 800, 1200);
            }
        }
        assertNotNull("total of the day", find(list, "￥120.00"));
        assertNotNull("paid of the day", find(list, "￥100.00"));
    }

    /**
     * Searches depth first through each fragment and then its child fragments, returning the first
     * StoreRecordFragment found or null when there is none.
     */
    private static StoreRecordFragment records(java.util.List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof StoreRecordFragment) {
                return (StoreRecordFragment) fragment;
            }
            StoreRecordFragment found = records(fragment.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The pending tab lists the WeChat pre-member only; the today tab lists the card opened today. */
    @Test
    public void pendingAndTodayTabsListTheirMembers() throws Exception {
        JsonObject pre = member("13800000303", 0);
        // customerType 1 is the only difference from the other member, and only this row is
        // expected in the pending tab.
        store.update(CloudStore.MEMBERS, "id", id(pre), CloudStore.row("customerType", 1));
        member("13800000304", 0);
        View home = openTab();

        RecyclerView pending = tab(home, R.id.vip_pre);
        assertNotNull(find(pending, "13800000303"));
        // null means no TextView in the pending list shows the other member's phone.
        assertEquals(null, find(pending, "13800000304"));

        RecyclerView today = tab(home, R.id.vip_today);
        assertNotNull(find(today, "13800000304"));
    }

    /** The level description lists the shop's levels; with none set up it says where to set them. */
    @Test
    public void levelInfoListsLevelsOrSaysNoneSet() throws Exception {
        View home = openTab();
        Dialog levels = openLevels(home);
        // Waits until the seeded level name appears anywhere in the dialog's window.
        for (int i = 0; i < 100 && find(levels.getWindow().getDecorView(), "金卡会员") == null; i++) {
            settle(20);
        }
        assertNotNull(find(levels.getWindow().getDecorView(), "金卡会员"));
        levels.dismiss();

        // Removing the levelType 1 rows leaves no levels, so the second dialog is expected to hide
        // vip_levelinfo and show its error text.
        store.remove(CloudStore.MEMBER_LEVELS, "levelType", 1);
        Dialog none = openLevels(home);
        for (int i = 0; i < 100 && none.findViewById(R.id.vip_level_error).getVisibility() != View.VISIBLE; i++) {
            settle(20);
        }
        assertEquals(View.GONE, none.findViewById(R.id.vip_levelinfo).getVisibility());
        assertEquals("请到示例管家设置会员方案", ((TextView) none.findViewById(R.id.vip_level_error)).getText().toString());
    }

    /**
     * commitNow attaches the fragment synchronously, so getView is not null afterward. settle(200)
     * lets the first loads run.
     */
    private View openTab() throws Exception {
        page = page();
        Fragment tab = VipComponent.getInstance().getMainFragment();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle(200);
        return tab.getView();
    }

    /**
     * Same depth-first search as records, but for VipDetailHomeFragment.
     */
    private static VipDetailHomeFragment detail(java.util.List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof VipDetailHomeFragment) {
                return (VipDetailHomeFragment) fragment;
            }
            VipDetailHomeFragment found = detail(fragment.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a tab of the home and draws its list at a list's size once it has loaded. */
    private static RecyclerView tab(View home, int tabId) throws Exception {
        pause();
        home.findViewById(tabId).performClick();
        RecyclerView list = null;
        // The list is looked up again on each round, and the loop waits until it has at least one
        // item.
        for (int i = 0; i < 100 && (list == null || list.getAdapter().getItemCount() == 0); i++) {
            settle(20);
            list = (RecyclerView) home.findViewById(R.id.vip_listview);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        return list;
    }

    private Dialog openLevels(View home) throws Exception {
        pause();
        home.findViewById(R.id.rank_description).performClick();
        Dialog shown = null;
        // isShowing skips a level dialog that was dismissed earlier and is still in the shown
        // list. That matters when the levels are opened a second time.
        for (int i = 0; i < 100 && shown == null; i++) {
            settle(20);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof VipLevelInfoDialog && dialog.isShowing()) {
                    shown = dialog;
                }
            }
        }
        assertNotNull("levels shown", shown);
        return shown;
    }

    /**
     * Returns null for a missing, non-text or hidden view, so a hidden count never matches.
     */
    private static String text(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof TextView && view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    /**
     * Depth first, it returns the first TextView whose whole text equals the given string, or
     * null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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
