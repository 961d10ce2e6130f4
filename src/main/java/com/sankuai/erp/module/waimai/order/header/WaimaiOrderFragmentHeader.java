/*
 * Builds the header of an order list screen: a five-tab strip of order states plus one row of
 * radio-button sub-filters per section, all writing into a single shared OrderFilterTO. Selecting
 * a tab sets the status fields, shows the matching radio row and checks its default button. That
 * button's check listener resets paging, sets its sub-filter field and pushes the filter to the
 * OrderHeaderOperateListener. Callers feed counts back through updateOrderStatusCounts and
 * updateRefundCounts, which relabel tabs and buttons and then re-measure tab widths. resetFilter
 * replaces the filter and picks a starting tab from two auto-order switches.
 */
package com.sankuai.erp.module.waimai.order.header;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sankuai.erp.businesscenter.util.CommonUtil;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.waimai.platform.bean.OrderFilterTO;
import com.sankuai.erp.waimai.platform.bean.OrderStatusTO;
import com.sankuai.erp.waimai.platform.bean.RefundOrderCountTO;
import com.sankuai.erp.waimai.platform.util.WaimaiPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab positions double as indexes into TAB_TITLES and the tab strip, so the constants, the title
 * list and the tab order must stay aligned.
 */
public class WaimaiOrderFragmentHeader extends LinearLayout {

    //tab status
    public static final int TAB_TO_SERVE = 0;
    public static final int TAB_TO_SEND = 1;
    public static final int TAB_SENDING = 2;
    public static final int TAB_REFUND = 3;
    public static final int TAB_HISTORY = 4;
    /**
     * Static, shared by every instance. These are only the initial labels: four carry a zero
     * count, the last has none, and the count methods overwrite the labels at runtime.
     */
    public static final List<String> TAB_TITLES = new ArrayList<>();


    static {
        TAB_TITLES.add("待接单(0)");
        TAB_TITLES.add("待配送(0)");
        TAB_TITLES.add("配送中(0)");
        TAB_TITLES.add("退单(0)");
        TAB_TITLES.add("历史订单");
    }

    private TabLayout orderStatusTabs;

    private HorizontalScrollView sendScrollView;
    private RadioGroup sendGroup;
    private RadioButton sendAllButton;
    private RadioButton sendImmediatelyButton;
    private RadioButton send60MinButton;
    private RadioButton sendOverTimeButton;

    private RadioGroup refundGroup;
    private RadioButton refundAllButton;
    private RadioButton refundWaitDealButton;
    private RadioButton refundAgreeButton;
    private RadioButton refundRejectButton;

    private RadioGroup historyGroup;
    private RadioButton historyFinishButton;

    /**
     * May be null. Both notify paths check for null, so events fired before a listener is set are
     * dropped, not queued.
     */
    private OrderHeaderOperateListener operateListener;

    /**
     * Single mutable filter handed to the listener by reference; every tab and radio handler edits
     * it in place, and resetFilter swaps in a new instance.
     */
    private OrderFilterTO filter;

    public WaimaiOrderFragmentHeader(Context context) {
        this(context, null);
    }

    public WaimaiOrderFragmentHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: the filter must exist before listeners can mutate it, and views must be
     * inflated before bindListeners looks them up.
     */
    public WaimaiOrderFragmentHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFilter();
        initViews(context);
        bindListeners();
    }

    /**
     * Mode comes from the "auto_order" preference, defaulting to 1. Order status 1000 matches tab
     * 0, which is selected when the tabs are first added.
     */
    private void initFilter() {
        filter = new OrderFilterTO();
        int autoOrder = (Integer) WaimaiPrefs.getPref(getContext(), "auto_order", 1);
        filter.setMode(autoOrder);
        filter.setOrderStatus(1000);
    }

    private void initViews(Context context) {
        // Passing this as root attaches the inflated layout directly into this LinearLayout, so
        // later findViewById calls on this also see its views.
        View headerView = LayoutInflater.from(context).inflate(R.layout.waimai_order_fragment_header, this);

        sendScrollView = headerView.findViewById(R.id.hsv_waimai_order_header_send_root);
        sendGroup = headerView.findViewById(R.id.rg_waimai_order_header_send);
        sendAllButton = headerView.findViewById(R.id.rb_waimai_order_header_send_all);
        sendImmediatelyButton = headerView.findViewById(R.id.rb_waimai_order_header_send_immediately);
        send60MinButton = headerView.findViewById(R.id.rb_waimai_order_header_send_60min);
        sendOverTimeButton = headerView.findViewById(R.id.rb_waimai_order_header_send_over_time);

        refundGroup = headerView.findViewById(R.id.rg_waimai_order_header_refund);
        refundAllButton = headerView.findViewById(R.id.rb_waimai_order_header_refund_all);
        refundWaitDealButton = headerView.findViewById(R.id.rb_waimai_order_header_refund_wait_deal);
        refundAgreeButton = headerView.findViewById(R.id.rb_waimai_order_header_refund_agree);
        refundRejectButton = headerView.findViewById(R.id.rb_waimai_order_header_refund_reject);

        historyGroup = headerView.findViewById(R.id.rb_waimai_order_header_history);
        historyFinishButton = headerView.findViewById(R.id.rb_waimai_order_header_history_finish);

        orderStatusTabs = headerView.findViewById(R.id.tl_waimai_order_header_status);

        // TabLayout auto-selects the first tab added. The selection listener is not bound yet, so
        // no filter notification fires here, and colors are applied later by hand.
        for(int i = 0; i < TAB_TITLES.size(); i++) {
            TabLayout.Tab tab = orderStatusTabs.newTab();
            tab.setCustomView(createTabItemView(TAB_TITLES.get(i)));
            orderStatusTabs.addTab(tab);
        }
        // Widths are measured from the initial labels; updateOrderStatusCounts repeats this after
        // labels change length.
        updateTabWidths();
    }

    private View createTabItemView(String text) {
        // Inflated without a parent, so the layout params are set by TabLayout when the view
        // becomes the tab's custom view.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.waimai_order_header_tab_item, null);
        TextView textView = v.findViewById(R.id.waimai_header_tv_tab_item);
        textView.setText(text);
        return v;
    }

    private void updateTabWidths() {
        // One slot per tab position; a tab with no entry stays at width 0 in applyTabWidths.
        int[] textPaddings = new int[5];
        for (int i = 0; i < orderStatusTabs.getTabCount(); i++) {
            TabLayout.Tab tab = orderStatusTabs.getTabAt(i);
            if (tab != null) {
                // The custom view is cast straight to TextView, so the tab item layout's root must
                // be a TextView. measureTextWidth returns 0 if the cast value is null.
                TextView customView = (TextView) tab.getCustomView();
                int textWidth = measureTextWidth(customView);
                textPaddings[i] = textWidth;
            }
        }
        applyTabWidths(orderStatusTabs, textPaddings);
    }

    /**
     * Highlights the tab at position with the brand color and greys the rest; a position outside
     * 0..count-1 greys every tab.
     */
    private void updateTabColors(int position) {
        int brandColor = ContextCompat.getColor(orderStatusTabs.getContext(), R.color.brandBrandColor);
        int textColor = ContextCompat.getColor(orderStatusTabs.getContext(), R.color.widgetSubTitleColor);
        for(int i = 0; i < orderStatusTabs.getTabCount(); i++) {
            TabLayout.Tab tab = orderStatusTabs.getTabAt(i);
            TextView view = tab == null ? null : (TextView) tab.getCustomView();
            if (view != null)
                view.setTextColor(position == i ? brandColor : textColor);
        }
    }

    /**
     * Wires the search icon, the tab strip and the three radio groups. Each radio handler resets
     * pageNo to 1 before changing its field, so a new sub-filter always starts from the first
     * page.
     */
    private void bindListeners() {
        findViewById(R.id.iv_waimai_order_header_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(operateListener == null) {
                    return;
                }

                operateListener.onSearchClicked();
            }
        });


        orderStatusTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab == null) {
                    return;
                }

                int tabStatus = tab.getPosition();
                // The refund tab uses list type 2; every other tab uses 1.
                int listType = tabStatus == TAB_REFUND ? 2 : 1;

                if (tabStatus == TAB_TO_SERVE) {
                    filter.setOrderStatus(1000);
                } else if (tabStatus == TAB_TO_SEND) {
                    filter.setOrderStatus(1100);
                } else if (tabStatus == TAB_SENDING) {
                    filter.setOrderStatus(1200);
                } else if (tabStatus == TAB_REFUND) {
                    filter.setStatus(1);
                } else if (tabStatus == TAB_HISTORY) {
                    filter.setOrderStatus(1300);
                }
                filter.setPageNo(1);
                filter.setListType(listType);
                // Delivery time type 8 matches the send-all button, which updateSectionVisibility
                // checks for the first three tabs.
                filter.setDeliveryTimeType(8);

                // Section update comes last because it may notify the listener, which must see the
                // status, page and list type already set.
                updateSectionVisibility(tabStatus);
                updateTabColors(tabStatus);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Initial highlight for tab 0, since its auto-selection happened before the listener
        // existed.
        updateTabColors(0);

        // Maps each delivery-time button to a type from 1 to 8; an unmatched id leaves the
        // previous type in place but still resets the page and notifies.
        sendGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                filter.setPageNo(1);
                if(checkedId == R.id.rb_waimai_order_header_send_all) {
                    filter.setDeliveryTimeType(8);
                } else if(checkedId == R.id.rb_waimai_order_header_send_immediately){
                    filter.setDeliveryTimeType(1);
                } else if(checkedId == R.id.rb_waimai_order_header_send_60min) {
                    filter.setDeliveryTimeType(2);
                } else if(checkedId == R.id.rb_waimai_order_header_send_over_time) {
                    filter.setDeliveryTimeType(3);
                } else if(checkedId == R.id.rb_waimai_order_header_send_today) {
                    filter.setDeliveryTimeType(4);
                } else if(checkedId == R.id.rb_waimai_order_header_send_tomorrow) {
                    filter.setDeliveryTimeType(5);
                } else if(checkedId == R.id.rb_waimai_order_header_send_after_tomorrow) {
                    filter.setDeliveryTimeType(6);
                } else if(checkedId == R.id.rb_waimai_order_header_send_7days) {
                    filter.setDeliveryTimeType(7);
                }
                notifyFilterChanged();
            }
        });

        // Refund buttons map to status 8 (all), 1, 2 and 3; status here is a separate field from
        // orderStatus.
        refundGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                filter.setPageNo(1);
                if(checkedId == R.id.rb_waimai_order_header_refund_all) {
                    filter.setStatus(8);
                } else if(checkedId == R.id.rb_waimai_order_header_refund_wait_deal) {
                    filter.setStatus(1);
                } else if(checkedId == R.id.rb_waimai_order_header_refund_agree) {
                    filter.setStatus(2);
                } else if(checkedId == R.id.rb_waimai_order_header_refund_reject) {
                    filter.setStatus(3);
                }
                notifyFilterChanged();
            }
        });

        // History buttons set orderStatus to 10000, 1300 or 1400; 1300 is also what selecting the
        // history tab sets.
        historyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                filter.setPageNo(1);
                if(checkedId == R.id.rb_waimai_order_header_history_all) {
                    filter.setOrderStatus(10000);
                } else if(checkedId == R.id.rb_waimai_order_header_history_finish) {
                    filter.setOrderStatus(1300);
                } else if(checkedId == R.id.rb_waimai_order_header_history_invalid) {
                    filter.setOrderStatus(1400);
                }
                notifyFilterChanged();
            }
        });
    }

    /**
     * Hides every sub-filter row first, then shows only the one for this tab. The first three tabs
     * share the send row.
     */
    private void updateSectionVisibility(int tabPosition) {
        sendScrollView.setVisibility(GONE);
        sendGroup.setVisibility(GONE);
        refundGroup.setVisibility(GONE);
        historyGroup.setVisibility(GONE);

        if (tabPosition == TAB_TO_SERVE || tabPosition == TAB_TO_SEND || tabPosition == TAB_SENDING) {
            sendScrollView.setVisibility(VISIBLE);
            sendGroup.setVisibility(VISIBLE);
            // setChecked(true) on an already checked button does not fire the group's check
            // listener, so the listener is notified directly. Otherwise checking the button fires
            // the listener, which notifies.
            if (sendAllButton.isChecked()) { //需要手动触发OnCheckedListener
                notifyFilterChanged();
            } else {
                sendAllButton.setChecked(true);
            }
        } else if (tabPosition == TAB_REFUND) {
            refundGroup.setVisibility(VISIBLE);
            if (refundWaitDealButton.isChecked()) { //需要手动触发OnCheckedListener
                notifyFilterChanged();
            } else {
                refundWaitDealButton.setChecked(true);
            }
        } else if (tabPosition == TAB_HISTORY) {
            historyGroup.setVisibility(VISIBLE);
            if (historyFinishButton.isChecked()) { //需要手动触发OnCheckedListener
                notifyFilterChanged();
            } else {
                historyFinishButton.setChecked(true);
            }
        }
    }

    /**
     * Passes the live filter object, not a copy, so the listener sees any later edits the header
     * makes.
     */
    private void notifyFilterChanged() {
        if(operateListener == null) {
            return;
        }
        operateListener.onFilterChanged(filter);
    }

    /**
     * Starts a fresh filter with no page, list type or delivery type set here. If the target tab
     * was not already selected, select() fires onTabSelected, which fills those fields into the
     * new filter and may notify before mode is set below.
     */
    public void resetFilter() {
        filter = new OrderFilterTO();

        TabLayout.Tab toServeTab = orderStatusTabs.getTabAt(TAB_TO_SERVE);
        TabLayout.Tab toSendTab = orderStatusTabs.getTabAt(TAB_TO_SEND);

        // 两个自动接单开关均开启时默认选中待配送
        if(CommonUtil.isEleAutoOrderEnabled() && CommonUtil.isAutoOrderEnabled()){
            // With both switches on, the to-send tab, status 1100 and mode 1 are used; otherwise
            // the to-serve tab, status 1000 and mode 2.
            if (toSendTab != null) {
                toSendTab.select();
                updateTabColors(1);
                filter.setOrderStatus(1100);
                filter.setMode(1);
            }
        }else {
            if (toServeTab != null) {
                toServeTab.select();
                updateTabColors(0);
                filter.setOrderStatus(1000);
                filter.setMode(2);
            }
        }

        // Shows the send row and hides the others, the same layout updateSectionVisibility gives
        // tabs 0 to 2, then ends with one notification carrying the final status and mode.
        sendScrollView.setVisibility(VISIBLE);
        sendGroup.setVisibility(VISIBLE);
        refundGroup.setVisibility(GONE);
        historyGroup.setVisibility(GONE);
        if(sendAllButton.isChecked()) { //需要手动触发OnCheckedListener
            notifyFilterChanged();
        } else {
            sendAllButton.setChecked(true);
        }

    }

    /**
     * Replaces any earlier listener; passing null silences notifications.
     */
    public void setOnOrderHeaderOperateListener(OrderHeaderOperateListener listener) {
        this.operateListener = listener;
    }

    /**
     * Returns the live instance, so callers that modify it change what the header sends next.
     */
    public OrderFilterTO getOrderFilter() {
        return filter;
    }

    public int getOrderTabStatus() {
        if (orderStatusTabs == null){
            return TAB_TO_SERVE;
        }
        // getSelectedTabPosition gives -1 when no tab is selected, and that falls through to the
        // default, TAB_TO_SERVE.
        int position = orderStatusTabs.getSelectedTabPosition();
        switch (position) {
            case TAB_TO_SERVE:
                return TAB_TO_SERVE;
            case TAB_TO_SEND:
                return TAB_TO_SEND;
            case TAB_SENDING:
                return TAB_SENDING;
            case TAB_REFUND:
                return TAB_REFUND;
            case TAB_HISTORY:
                return TAB_HISTORY;
            default:
                return TAB_TO_SERVE;
        }
    }

    /**
     * Null or empty input changes nothing, not even tab widths.
     */
    public void updateOrderStatusCounts(List<OrderStatusTO> counts) {
        if(CollectionUtils.isEmpty(counts)) {
            return;
        }

        for(OrderStatusTO to : counts) {
            // Entries with status 1300 or 1400 are skipped entirely, so history labels never show
            // counts.
            if(to.getStatus() == 1300 || to.getStatus() == 1400) {
                continue;
            }
            int orderStatus = to.getStatus();
            int count = to.count;

            // Delivery-time and send-all counts come only from the entry whose status equals the
            // current filter status. Example: with orderStatus 1100 and entries {1000: 5, 1100:
            // 2}, send-all shows 2, tab 0 shows 5 and tab 1 shows 2.
            if(orderStatus == filter.getOrderStatus()) {
                updateDeliveryTimeCounts(to.deliveryTimeAggregation);
                sendAllButton.setText(getContext().getString(R.string.waimai_order_all, count));
            }

            // Only statuses 1000, 1100 and 1200 relabel a tab; any other status still updates the
            // send buttons if it matches the filter.
            TextView view;
            switch (orderStatus) {
                case 1000:
                    TabLayout.Tab tab = orderStatusTabs.getTabAt(TAB_TO_SERVE);
                    view = tab == null ? null : (TextView) tab.getCustomView();
                    if (view != null)
                        view.setText(getContext().getString(R.string.waimai_order_to_serve, count));
                    break;
                case 1100:
                    tab = orderStatusTabs.getTabAt(TAB_TO_SEND);
                    view = tab == null ? null : (TextView) tab.getCustomView();
                    if (view != null)
                        view.setText(getContext().getString(R.string.waimai_order_to_send, count));
                    break;
                case 1200:
                    tab = orderStatusTabs.getTabAt(TAB_SENDING);
                    view = tab == null ? null : (TextView) tab.getCustomView();
                    if (view != null)
                        view.setText(getContext().getString(R.string.waimai_order_sending, count));
                    break;
            }

        }

        // New labels change text length, so tab widths are re-measured and re-applied.
        updateTabWidths();
    }

    /**
     * Only types 1, 2 and 3 have buttons to relabel; other types are ignored.
     */
    private void updateDeliveryTimeCounts(List<OrderStatusTO.DeliveryTimeTypeCountTO> deliveryTimeAggregation) {
        for (OrderStatusTO.DeliveryTimeTypeCountTO timeTypeCountTO: deliveryTimeAggregation){
            switch (timeTypeCountTO.deliveryTimeType){
                case 1:
                    sendImmediatelyButton.setText(getContext().getString(R.string.waimai_order_send_immediately, timeTypeCountTO.count));
                    break;
                case 2:
                    send60MinButton.setText(getContext().getString(R.string.waimai_order_send_60mins, timeTypeCountTO.count));
                    break;
                case 3:
                    sendOverTimeButton.setText(getContext().getString(R.string.waimai_order_over_time, timeTypeCountTO.count));
                    break;
                default:

            }
        }
    }

    /**
     * The refund tab label and the all-refunds button both show the ALL count; a null argument
     * leaves every label unchanged.
     */
    public void updateRefundCounts(RefundOrderCountTO refundOrderCountTO) {
        if(refundOrderCountTO == null) {
            return;
        }

        TabLayout.Tab tab = orderStatusTabs.getTabAt(TAB_REFUND);
        TextView view = tab == null ? null : (TextView) tab.getCustomView();
        if (view != null)
            view.setText(getContext().getString(R.string.waimai_order_refund, refundOrderCountTO.ALL));

        refundAllButton.setText(getContext().getString(R.string.waimai_order_all, refundOrderCountTO.ALL));
        refundWaitDealButton.setText(getContext().getString(R.string.waimai_order_hold, refundOrderCountTO.HOLD));
        refundAgreeButton.setText(getContext().getString(R.string.waimai_order_agree, refundOrderCountTO.AGREE));
        refundRejectButton.setText(getContext().getString(R.string.waimai_order_reject, refundOrderCountTO.REJECT));
    }

    /**
     * Returns the width of the view's current text in pixels, rounded up, or 0 for a null view.
     */
    private int measureTextWidth(TextView textView) {
        if (textView == null) return 0;

        TextPaint paint = textView.getPaint();
        // A 10000-pixel wrap width keeps ordinary labels on one line. Summing line widths still
        // gives the total if the text wraps.
        StaticLayout layout = new StaticLayout(textView.getText(), paint, 10000, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        float textLength = 0f;
        for (int i = 0; i < layout.getLineCount(); i++) {
            textLength += layout.getLineWidth(i);
        }
        // Rounds up so the text is not clipped: a total of 87.3 becomes 88.
        return (int) Math.ceil(textLength);
    }

    /**
     * Sets each tab view's width to its measured text width and adds a start margin of dimension
     * xn40 before every tab after the first.
     */
    private void applyTabWidths(final TabLayout tabLayout, final int[] textWidthPaddings){
        if (tabLayout == null || textWidthPaddings == null) return;
        // Posted so it runs on the view's message queue after TabLayout has created its tab views
        // and their layout params.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads TabLayout's first child as the strip holding the tab views. A failed
                    // cast or a null array entry throws inside the try and is only logged.
                    LinearLayout slidingTabIndicator = (LinearLayout) tabLayout.getChildAt(0);
                    if (slidingTabIndicator == null) return;

                    int count = slidingTabIndicator.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = slidingTabIndicator.getChildAt(i);
                        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                        // 除第一个tab外都设置左间距，宽度取文字宽度
                        if (i >= 1) {
                            int interval = (int) slidingTabIndicator.getContext().getResources().getDimension(R.dimen.xn40);
                            params.setMarginStart(interval);
                        }
                        // The strip's child count must not exceed the array's five slots, or the
                        // index throws and the remaining tabs keep their old widths.
                        params.width = textWidthPaddings[i];
                        child.setLayoutParams(params);
                    }
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
        });
    }
}
