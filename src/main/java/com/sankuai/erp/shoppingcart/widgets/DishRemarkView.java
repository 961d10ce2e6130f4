/*
 * Shows a two-tab remark picker inside the DishBaseAttrView frame: a TabLayout bound to a
 * ViewPager that DishRemarkPagerAdapter feeds. createSubView inflates the layout and finds the tab
 * and pager views. initSubView uses those fields to wire up the adapter, the tab listeners and the
 * indicator spacing. setData turns the selectable remarks and the already-selected remark strings
 * into tag data for both pages and has the adapter rebuild them. Adapter events return as
 * RemarkCallback calls plus tracker events, and page changes record further tracker events based
 * on CartStateManager state.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.bean.CommentPresentParams;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.shoppingcart.utils.ShoppingCartTracker;
import com.sankuai.erp.widget.tag.TagItemView;
import com.sankuai.erp.widget.tag.TagUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 菜品备注view
 */
public class DishRemarkView extends DishBaseAttrView implements ViewPager.OnPageChangeListener {

    private static final String TAG = "DishRemarkView";

    /**
     * Page indices that match the adapter's page order and the which value it reports.
     */
    public static final int ITEM_TAB_INDEX = 0;
    public static final int WHOLE_TAB_INDEX = 1;
    private DishRemarkPagerAdapter pagerAdapter;

    TabLayout tabLayout;

    ViewPager viewPager;


    /**
     * While this is null, selection events from the adapter are ignored.
     */
    private RemarkCallback remarkListener;

    public DishRemarkView(final Context context) {
        super(context, null);
    }

    public DishRemarkView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DishRemarkView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected View createSubView(final ViewGroup viewRoot) {
        // Inflated with attachToRoot set to false, so viewRoot only supplies layout params and the
        // returned view is not yet attached.
        final View subView = LayoutInflater.from(viewRoot.getContext())
                .inflate(R.layout.v2_dish_remark_view, viewRoot, false);
        tabLayout = subView.findViewById(R.id.v2_dish_remark_tab_layout);
        viewPager = subView.findViewById(R.id.v2_dish_remark_view_pager);
        return subView;
    }

    @Override
    protected void initSubView() {
        viewPager.setCurrentItem(0);
        // With two pages, a limit of one keeps both pages alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);
        // The adapter needs the context to inflate pages and load its title and hint strings.
        pagerAdapter = new DishRemarkPagerAdapter(context);
        pagerAdapter.setListener(new DishRemarkPagerAdapter.RemarkListener() {
            @Override
            public void onRemarkSelected(int which, String title, String custom, View anchor, TagItemView.TagData data) {
                // Selections are routed by page: the item page passes the anchor view and tag data
                // along, the whole-order page passes only the text and custom value. Any other
                // which value is ignored.
                if (remarkListener == null) {
                    return;
                }
                if (which == ITEM_TAB_INDEX) {
                    remarkListener.onItemRemarkSelected(title, custom, anchor, data);
                    SLog.info(TAG, LogMessages.formatCartV("备注-单品备注-结果："+title));
                } else if (which == WHOLE_TAB_INDEX) {
                    remarkListener.onWholeRemarkSelected(title, custom);
                    SLog.info(TAG, LogMessages.formatCartV("备注-整单备注-结果："+title));
                }
            }

            @Override
            public void onItemCustomOpened() {
                // Opening a custom-remark dialog removes one tracked place-order event and adds
                // another. Dismissing it removes one. The event keys are used exactly as given.
                ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_v2efvwn6_mc");
                ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_0qsayl1w_mv");
            }

            @Override
            public void onWholeCustomOpened() {
                ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_bx6i2zuf_mc");
                ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_s92112u1_mv");
            }

            @Override
            public void onItemCustomDismissed() {
                ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_0qsayl1w_mc");
            }

            @Override
            public void onWholeCustomDismissed() {
                ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_s92112u1_mc");
            }
        });
        // Setting the adapter before setupWithViewPager lets the TabLayout create one tab per
        // page, titled by getPageTitle.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Posted so it runs after the current setup finishes. setIndicator replaces each tab
        // view's layout params, giving every tab equal width with only a right margin.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 0, indicatorMarginDip());
            }
        });

        // Records a view event for each selected tab: position 0 for the item tab, any other
        // position for the whole-order tab. A null tab is ignored.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab == null){
                    return ;
                }
                int position = tab.getPosition();
                if(position == 0){
                    ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_v2efvwn6_mv");
                }else{
                    ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_bx6i2zuf_mv");
                }
            }
        });

    }


    public void setDishName(String name) {
        // An empty or null name leaves only the remark title; otherwise the title is followed by "
        // - " and the name.
        setAttrName(TextUtils.isEmpty(name) ? context.getString(R.string.v2_remark)
                : (context.getString(R.string.v2_remark) + " - " + name));
    }


    public void setData(CommentPresentParams commentPresentParams, boolean isOrderSingle) {
        // Order-single mode disables the item tags and opens on the whole-order page; otherwise
        // the item page is shown.
        pagerAdapter.setSelectable(isOrderSingle);
        viewPager.setCurrentItem(isOrderSingle ? WHOLE_TAB_INDEX : ITEM_TAB_INDEX);

        {
            // Dish
            List<String> remarks = commentPresentParams.getDishSelectableComments();
            // Selected remarks arrive as one string. ASCII commas are first turned into full-width
            // ones so that a single split handles both separators: "a,b，c" becomes [a, b, c].
            // split drops trailing empty pieces, so "a," yields [a]. An empty or null string
            // leaves an empty list.
            String selectedRemarkStr = commentPresentParams.getDishSelectedComments();
            List<String> selectedRemarks = new ArrayList<>();
            if (!TextUtils.isEmpty(selectedRemarkStr)) {
                String normalizedRemarkStr = selectedRemarkStr.replace(",", "，");
                // Arrays.asList returns a fixed-size list, so copying it into an ArrayList gives a
                // resizable one.
                selectedRemarks = new ArrayList<>(Arrays.asList(normalizedRemarkStr.split("，")));
            }

            List<TagItemView.TagData> itemDatas = TagUtils.createTagItemsWithAdd(remarks, selectedRemarks, true);
            pagerAdapter.setItemRemarks(itemDatas);
            //已选备注
            pagerAdapter.setSelectedItemTexts(selectedRemarks);
            //备注名称
            pagerAdapter.setItemTagNames(remarks);
        }

        {
            // Order
            List<String> remarks = commentPresentParams.getOrderSelectableComments();
            // Same parsing as the dish block, applied to the whole-order remarks.
            String selectedRemarkStr = commentPresentParams.getOrderSelectedComments();

            List<String> selectedRemarks = new ArrayList<>();
            if (!TextUtils.isEmpty(selectedRemarkStr)) {
                String normalizedRemarkStr = selectedRemarkStr.replace(",", "，");
                selectedRemarks = new ArrayList<>(Arrays.asList(normalizedRemarkStr.split("，")));
            }
            List<TagItemView.TagData> orderDatas = TagUtils.createTagItemsWithAdd(remarks, selectedRemarks, true);
            pagerAdapter.setWholeRemarks(orderDatas);
            //已选备注
            pagerAdapter.setSelectedWholeTexts(selectedRemarks);
            //备注名称
            pagerAdapter.setWholeTagNames(remarks);
        }
        // 让 PagerAdapter 刷新自己的View数据
        pagerAdapter.notifyDataSetChanged();
        // notifyDataSetChanged makes the bound TabLayout repopulate its tabs, so the same spacing
        // is applied again once that has run.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 0, indicatorMarginDip());
            }
        });
    }

    /**
     * Replaces only the two tag lists. The selectable flag, the current page and the selected-text
     * lists stay as they were.
     */
    public void setData(List<TagItemView.TagData> itemRemarks, List<TagItemView.TagData> wholeRemarks) {
        pagerAdapter.setItemRemarks(itemRemarks);
        pagerAdapter.setWholeRemarks(wholeRemarks);
        // 让 PagerAdapter 刷新自己的View数据
        pagerAdapter.notifyDataSetChanged();
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 0, indicatorMarginDip());
            }
        });
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 tracks a dish-remark click and any other page tracks an order-remark click. Each
        // is tracked only in snack mode while ordering or at checkout; in any other state nothing
        // is tracked.
        if(position == 0){
            if(CartStateManager.isSnack() && CartStateManager.isOrdering()){
                Tracker.track(TAG, "SNACK_REMARK_DISH_CLICK", "click");
            }else if(CartStateManager.isSnack() && CartStateManager.isCheckout()){
                Tracker.track(TAG, "CHECKOUT_REMARK_DISH_CLICK", "click");
            }
        }else{
            // Switching to the whole-order page also removes one tracker event before tracking the
            // click.
            ShoppingCartTracker.getInstance().removeEvent("b_qz1ujynl");
            if(CartStateManager.isSnack() && CartStateManager.isOrdering()){
                Tracker.track(TAG, "SNACK_REMARK_ORDER_CLICK", "click");
            }else if(CartStateManager.isSnack() && CartStateManager.isCheckout()){
                Tracker.track(TAG, "CHECKOUT_REMARK_ORDER_CLICK", "click");
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setOnRemarkListener(RemarkCallback listener) {
        this.remarkListener = listener;
    }

    /**
     * 设置孩子Tab
     * @param tabLayout
     * @param leftDip
     * @param rightDip
     */
    /**
     * R.dimen.x35 in dip, since setIndicator converts its margins from dip with the system metrics.
     */
    private int indicatorMarginDip() {
        // Converts the pixel size back to dip with the system density. For example, 70px at
        // density 2.0 gives 35, which setIndicator multiplies back to 70px. Math.round keeps a
        // fractional result from being cut down.
        return Math.round(getResources().getDimension(R.dimen.x35) / Resources.getSystem().getDisplayMetrics().density);
    }

    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Takes the TabLayout's first child as the strip holding the tab views, which relies on
        // the TabLayout's internal layout.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);

        // The cast truncates, so a fractional pixel result is rounded down.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally among the tabs. Padding is cleared
            // just before, so only these margins space the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    /**
     * Implemented by the host. Item selections include the anchor view and the tapped tag;
     * whole-order selections carry only the joined text and any custom text.
     */
    public interface RemarkCallback {
        void onWholeRemarkSelected(String title, String custom);

        void onItemRemarkSelected(String title, String custom, View anchor, TagItemView.TagData data);
    }


}
