/*
 * Main call-for-meal screen: a header with search and a business-type filter above two pager tabs,
 * untaken orders (tab code 101) and taken orders (102). Header actions, tab switches, the mark
 * view and POS order messages all end in calls on the MealMainContract presenter, and the fragment
 * implements View2 for that presenter. Both child pages read the header's current filter through
 * headerListener and report the untaken count back through it, which updates the tab titles, tab
 * widths and the mark view. Subclasses supply the selected and normal tab colors.
 */
package com.sankuai.erp.component.callformeal.callformeal;

import android.support.annotation.ColorRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.base.BasePresenter2;
import com.sankuai.erp.component.callformeal.base.CallForMealBaseFragment;
import com.sankuai.erp.component.callformeal.callformeal.taken.MealTakenFragment;
import com.sankuai.erp.component.callformeal.callformeal.untaken.MealUnTakenFragment;
import com.sankuai.erp.component.callformeal.constant.CallForMealBusinessType;
import com.sankuai.erp.component.callformeal.statistics.CallForMealStatisManager;
import com.sankuai.erp.component.callformeal.utils.TabLayoutWidthUtils;
import com.sankuai.erp.component.callformeal.widget.CallForMealHeader;
import com.sankuai.erp.component.callformeal.widget.NonScrollViewPager;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseActivity;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.ToastUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 叫号点餐界面
 */

public abstract class CallForMealFragment extends CallForMealBaseFragment implements MealMainContract.View2 {
    private static final String TAG = "CFM_MainFragment";

    private CallForMealHeader header;
    private TabLayout tabLayout;
    private TextView markView;
    private NonScrollViewPager viewPager;

    private MealUnTakenFragment untakenFragment;
    private MealTakenFragment takenFragment;

    // 101 未取餐页，102 已取餐页
    private int currentTab;

    private TextView untakenTabText;
    private TextView takenTabText;

    /**
     * Last count passed to showTip; showLoading5 shows the mark view only while it is positive.
     */
    private int untakenCount;
    /**
     * The registry currently handed to PosMessageSender; unregisterMessages uses it to remove the
     * handler.
     */
    private ActionRegistry messageSender;

    /**
     * Drops messages while the fragment is hidden, detached or not visible, and drops null
     * messages or actions, before logging and dispatching to handleMessage.
     */
    private MessageHandler messageListener = new MessageHandler() {

        @Override
        public void onHandleMessage(PosMessage posMessage) {
            if (isUnavailable()) {
                return;
            }
            if (posMessage == null || posMessage.getAction() == null) {
                Logger2.trace(TAG, "接收到消息为 null");
                return;
            }
            Logger2.trace(TAG, MessageFormat.format("- 接收到消息，Source：{0}，Module：{1}，Action：{2}，Object：{3}",
                    posMessage.getSource(),
                    posMessage.getAction().getModule(),
                    posMessage.getAction().getAction(),
                    posMessage.getObject()));
            handleMessage(posMessage);
        }
    };

    @Override
    protected BasePresenter2 createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.callformeal_fragment_main;
    }

    @Override
    protected void initView(View view) {
        Logger2.debug(TAG, "init");

        header = view.findViewById(R.id.callformeal_header);
        tabLayout = view.findViewById(R.id.callformeal_tab_layout_main);
        markView = view.findViewById(R.id.callformeal_tv_mark);
        viewPager = view.findViewById(R.id.callformeal_view_pager_main_content);

        // The mark view asks the presenter to pick up every untaken order and logs a statistics
        // click.
        markView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MealMainContract.Presenter) getPresenter()).pickUpAll();
                CallForMealStatisManager.INSTANCE.logMC("b_5p80eogm");
            }
        });

        // Header first, because headerListener reads header once the pages use it; pages before
        // registerMessages, so the child fragments and tab views exist before any message triggers
        // a reload.
        initHeader();
        initPages();
        registerMessages();
    }

    @Override
    protected void onShown() {
        // Re-registers on becoming shown again; onHidden removes the handler so a hidden screen
        // receives no order messages.
        registerMessages();
    }

    @Override
    protected void onHidden() {
        unregisterMessages();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterMessages();
    }

    private void initPages() {
        untakenFragment = MealUnTakenFragment.newInstance();
        // The untaken page receives the listener set on this fragment at this point; setting one
        // later does not reach it.
        untakenFragment.setLoadingListener(getLoadingListener());
        // Both pages share headerListener to read search text and business type and to report the
        // untaken count.
        untakenFragment.setMealFilter(headerListener);
        takenFragment = MealTakenFragment.newInstance();
        takenFragment.setFilter(headerListener);

        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(untakenFragment);
        fragments.add(takenFragment);
        CallForMealPagerAdapter adapter = new CallForMealPagerAdapter(getFragmentManager(), fragments);

        // With two pages, a limit of 1 keeps both alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);

        initTabs();
        viewPager.setCurrentItem(0);
        currentTab = 101;
    }

    private void initTabs() {
        // Creates one tab per adapter page.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }

                viewPager.setCurrentItem(tab.getPosition(), true);

                // Position 0 is untaken (101) and position 1 taken (102); the colors swap so only
                // the current tab uses getSelectedColor.
                if (tab.getPosition() == 0) {
                    currentTab = 101;
                    CallForMealStatisManager.INSTANCE.logMC("b_2gerj5ai");
                    untakenTabText.setTextColor(getResources().getColor(getSelectedColor()));
                    takenTabText.setTextColor(getResources().getColor(getNormalColor()));
                } else if (tab.getPosition() == 1) {
                    currentTab = 102;
                    CallForMealStatisManager.INSTANCE.logMC("b_eytesbhs");
                    untakenTabText.setTextColor(getResources().getColor(getNormalColor()));
                    takenTabText.setTextColor(getResources().getColor(getSelectedColor()));
                }
                // Re-evaluates the mark view, which applies only on the untaken tab.
                showLoading5();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Custom views must exist before showTip and the color call below, which dereference
        // untakenTabText and takenTabText set in createTabView.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);

            if (tabAt != null) {
                tabAt.setCustomView(createTabView(i));
            }
        }
        // Starts with a count of 0, so the mark view stays hidden until a page reports untaken
        // orders.
        showTip(0);
        untakenTabText.setTextColor(getResources().getColor(getSelectedColor()));
    }

    private void initHeader() {
        header.setHeaderClickListener(new CallForMealHeader.HeaderListener() {
            @Override
            public void onBusinessTypeSelected(CallForMealBusinessType businessType) {
                Logger2.trace(TAG, "onClickBusinessType , curSelectedItem = " + businessType);
                ((MealMainContract.Presenter) getPresenter()).loadData(currentTab);
            }

            @Override
            public void onSearch(String searchText) {
                Logger2.trace(TAG, "onClickSearch , mCurrentFragment = " + currentTab + ", searchText = " + searchText);
                // Search first hides the soft keyboard when the host is a BaseActivity, then
                // reloads the current tab with the header's filter.
                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    PriceFormatUtil.hideSoftKeyboard((BaseActivity) getActivity());
                }
                ((MealMainContract.Presenter) getPresenter()).loadData(currentTab);
            }

            @Override
            public void onClearSearch() {
                // Clearing the search calls loadAllData instead of reloading only currentTab.
                Logger2.trace(TAG, "onClickClear");
                ((MealMainContract.Presenter) getPresenter()).loadAllData();
            }
        });
    }

    private void registerMessages() {
        // A new registry is built on every call and replaces messageSender; the four ORDER actions
        // match those handleMessage reacts to.
        messageSender = new ActionRegistry();
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.CHECK_OUT));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.PICKUP));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.BACK_ORDER));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.UPDATE));

        PosMessageSender.registerHandler(messageSender, messageListener);
    }

    private void unregisterMessages() {
        // Null before the first registerMessages.
        if (messageSender != null) {
            PosMessageSender.unregisterHandler(messageSender);
        }
    }

    @Override
    public void showContent() {
        // Reloads only the tab the user is on, passing its code 101 or 102.
        Logger2.debug(TAG, "refreshCurrentFragment, mCurrentFragment = " + currentTab);
        ((MealMainContract.Presenter) getPresenter()).loadData(currentTab);
    }

    @Override
    public void showLoading5() {
        // Example: a count of 3 on tab 101 shows the mark view; a count of 3 on tab 102, or 0 on
        // 101, makes it INVISIBLE, which keeps its layout space.
        if (untakenCount > 0 && currentTab == 101) {
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showTip(int untakenCount) {
        // Stores the count first because showLoading5 reads the field; widths are measured after
        // both titles are set so they reflect the new text.
        this.untakenCount = untakenCount;
        setUntakenTitle(this.untakenCount);
        setTakenTitle();
        showLoading5();
        TabLayoutWidthUtils.setTabWidths(tabLayout, measureUntakenWidth(), measureTakenWidth());
    }

    @Override
    public MealUnTakenFragment getUntakenFragment() {
        return untakenFragment;
    }

    @Override
    public MealTakenFragment getTakenFragment() {
        return takenFragment;
    }

    /**
     * After all orders are picked up, only the untaken list (101) is reloaded, whatever tab is
     * current.
     */
    @Override
    public void onAllPickedUp() {
        ((MealMainContract.Presenter) getPresenter()).loadData(101);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.show(resId);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(message);
    }

    protected MealMainContract.Presenter buildPresenter() {
        return new MealMainPresenter(this);
    }

    private View createTabView(int position) {
        // The tab index decides which text field the view fills; positions other than 0 and 1 get
        // a view whose text field is not kept.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.callformeal_fragment_meal_tab_item, null);
        if (position == 0) {
            untakenTabText = tabView.findViewById(R.id.callformeal_tv_tab_item);
        } else if (position == 1) {
            takenTabText = tabView.findViewById(R.id.callformeal_tv_tab_item);
        }
        return tabView;
    }

    private void setUntakenTitle(int untakenCount) {
        // The formatted title must have at least 4 characters: the first 4 get the big style and
        // the rest the small one, and a shorter title makes setSpan throw.
        String title = getString(R.string.callformeal_main_untaken_title, untakenCount);
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.CallForMealTabBigStyle), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.CallForMealTabSmallStyle), 4, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        untakenTabText.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    private int measureUntakenWidth() {
        TextPaint paint = untakenTabText.getPaint();
        // A 10000 px width keeps lines from wrapping, so the summed line widths give the full
        // width of the styled text; e.g. 120.3 px rounds up to 121.
        StaticLayout layout = new StaticLayout(untakenTabText.getText(), paint, 10000, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        float maxW = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            maxW += layout.getLineWidth(i);
        }
        return (int)Math.ceil(maxW);
    }

    private int measureTakenWidth() {
        String title = getString(R.string.callformeal_main_taken_title);
        // Measures the plain taken title with the untaken tab's paint, ignoring its spans, and
        // truncates instead of rounding up.
        return (int) untakenTabText.getPaint().measureText(title);
    }

    private void setTakenTitle() {
        String title = getString(R.string.callformeal_main_taken_title);
        SpannableString spannableString = new SpannableString(title);
        // Same split as the untaken title but at 3 characters, so the title must be at least that
        // long.
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.CallForMealTabBigStyle), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.CallForMealTabSmallStyle), 3, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        takenTabText.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Reads the header on each call, so pages always see its current search text and business
     * type.
     */
    private MealFilter headerListener = new MealFilter() {
        @Override
        public String getSearchKey() {
            return header.getSearchText();
        }

        @Override
        public CallForMealBusinessType getBusinessType() {
            return header.getCurSelectedBusinessType();
        }

        @Override
        public void onSelectedChanged(int untaken) {
            showTip(untaken);
        }
    };

    private void handleMessage(PosMessage message) {
        MessageAction messageAction = message.getAction();
        // All four registered order actions trigger the same reload, with code 100 rather than the
        // current tab code.
        if (messageAction.getAction() == Action.Order.CHECK_OUT
                || messageAction.getAction() == Action.Order.PICKUP
                || messageAction.getAction() == Action.Order.BACK_ORDER
                || messageAction.getAction() == Action.Order.UPDATE) {
            ((MealMainContract.Presenter) getPresenter()).loadData(100);
        }
    }

    @Override
    public void setSetting(CallForMealSetTo setting) {
        untakenFragment.setSetting(setting);
    }

    /**
     * Color resources for tab text: normal for the unselected tab, selected for the current one.
     */
    @ColorRes
    protected abstract int getNormalColor();

    @ColorRes
    protected abstract int getSelectedColor();
}
