/*
 * Shows a paged ranking of dish sales with a time-range picker, a scene filter, a dish-type filter
 * and two sortable column headers. Each control writes its choice into the DishRankPresenter and
 * asks for page 1 with 10 rows. The result comes back through showData, which copies the
 * presenter's times and filters into this fragment's fields, redraws the controls and rebuilds the
 * rows. The fields therefore hold the last state that loaded successfully, and showError uses them
 * to roll the presenter back when a later load fails. Loading starts only after observeCount emits
 * a settlement time, which sets the first interval.
 */
package com.sankuai.erp.component.bosshd.statement.dish_rank;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.BossHdRTextView;
import com.sankuai.erp.component.bosshd.common.widget.BossHdTimeOptionView;
import com.sankuai.erp.component.bosshd.common.widget.LinearListView;
import com.sankuai.erp.component.bosshd.common.widget.spinner.PopupItemAdapter;
import com.sankuai.erp.component.bosshd.common.widget.spinner.SpinnerPopup;
import com.sankuai.erp.component.bosshd.statement.gather.detail.BaseDetailStatementFragment;
import com.sankuai.erp.component.bosshd.statement.gather.detail.PagedDetailContract;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.widget.adapter.ItemAdapter;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class DishRankListFragment extends BaseDetailStatementFragment implements View.OnClickListener, BossHdTimeOptionView.OnTimeIntervalChangeListener {

    /**
     * 场景：全部（默认）
     */
    public static final int SCENE_ALL = 0;
    /**
     * 场景：店内
     */
    public static final int SCENE_INNER = 1;
    /**
     * 场景：外卖
     */
    public static final int SCENE_WAIMAI = 2;

    /**
     * 菜品类型：全部（默认）
     */
    public static final int TYPE_ALL = 0;

    /**
     * 菜品类型：分类
     */
    public static final int TYPE_CATEGORY = 1;

    /**
     * 菜品类型：仅套餐
     */
    public static final int TYPE_COMBO_ONLY = 2;
    /**
     * 按销量排名(默认)
     */
    public static final int SORT_BY_COUNT = 1;
    /**
     * 按销售额排名
     */
    public static final int SORT_BY_AMOUNT = 2;

    /**
     * 时间模式，-1 表示自定义时间段
     */
    private int mode = 0;
    /**
     * Last filters that were shown successfully. showData copies them from the presenter, and
     * showError uses them to restore the presenter after a failed load.
     */
    private int typeIndex = TYPE_ALL;
    private int sceneIndex = SCENE_ALL;
    private int sortType = SORT_BY_COUNT;
    private TextView sceneText;
    private TextView typeText;
    private ImageView sceneArrow;
    private ImageView typeArrow;
    private LinearListView dishList;
    private View emptyView;
    private ViewGroup tableTitle;
    private TextView dishNameView;
    private BossHdRTextView dishCountView;
    private BossHdRTextView dishAmountView;
    /**
     * Kept so item clicks can close the popup, and so it can be dismissed when the view is
     * destroyed or hidden.
     */
    private SpinnerPopup spinnerPopup;
    /**
     * Mode before the last interval change. showError restores mode from it, and showData sets it
     * to the current mode once a load succeeds.
     */
    private int previousMode;
    private BossHdTimeOptionView timeOptionView;
    private LinearLayout optionsBar;
    private View sceneOptionBar;
    private View typeOptionBar;

    /**
     * Delegates to newPresenter2. The presenter this screen drives is created in loadArguments
     * once the settlement time is known.
     */
    @Override
    protected PagedDetailContract.Presenter newPresenter(long beginTime, long endTime) {

        return newPresenter2(beginTime, endTime);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bosshd_dish_rank_list_fragment_layout;
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        setTitleRes(R.string.bosshd_dish_rank);
        updateBottomLayout(false);

        timeOptionView = view.findViewById(R.id.time_option_view);
        timeOptionView.setOnTimeIntervalChangeListener(this);

        optionsBar = view.findViewById(R.id.options_bar);

        sceneOptionBar = view.findViewById(R.id.scene_option_bar);
        sceneOptionBar.setOnClickListener(this);
        sceneText = sceneOptionBar.findViewById(R.id.selection_text);
        sceneArrow = sceneOptionBar.findViewById(R.id.arrow);

        typeOptionBar = view.findViewById(R.id.type_option_bar);
        typeOptionBar.setOnClickListener(this);
        typeText = typeOptionBar.findViewById(R.id.selection_text);
        typeArrow = typeOptionBar.findViewById(R.id.arrow);

        tableTitle = view.findViewById(R.id.table_title);
        dishNameView = tableTitle.findViewById(R.id.dish_name);
        dishCountView = tableTitle.findViewById(R.id.dish_count);
        dishAmountView = tableTitle.findViewById(R.id.dish_amount);
        dishCountView.setOnClickListener(this);
        dishAmountView.setOnClickListener(this);

        dishList = view.findViewById(R.id.dish_list);
        emptyView = view.findViewById(R.id.empty_view);

        // Runs last because its callback uses timeOptionView and the views bound above.
        loadArguments();
    }

    private void loadArguments() {
        // The Long emitted by observeCount is used as the settlement time. On failure the network
        // error page is shown, but only while the fragment is still alive.
        observeCount().subscribe(new Action1<Long>() {
            @Override
            public void call(Long settlementTime) {
                applySettlementTime(settlementTime);
            }

            public void applySettlementTime(Long settlementTime) {
                showLoading();

                timeOptionView.setSettlementTime(settlementTime);
                // Index 0 asks for the default interval relative to the settlement time, so
                // setSettlementTime must run first for getSettlementTime to return the new value.
                long[] interval = BossHdTimeOptionView.computeInterval(0, timeOptionView.getSettlementTime());
                setBeginTime(interval[0]);
                setEndTime(interval[1]);
                // The first success creates the presenter with the current filters. A retry reuses
                // it and replaces only the time range, so filters chosen earlier stay.
                if (presenter == null) {
                    presenter = new DishRankPresenter(DishRankListFragment.this,
                            getBeginTime(), getEndTime(), sceneIndex, typeIndex, sortType);
                } else {
                    ((DishRankPresenter) presenter).setTimeRange(getBeginTime(), getEndTime());
                }
                ((DishRankPresenter) presenter).loadPage(1, 10);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Skips UI work if the fragment went away before the error arrived.
                if (!isAlive()) {
                    return;
                }
                showNetworkError();
            }
        });
    }

    @Override
    public void onIntervalChanged(int index, int mode, long[] interval, long[] realInterval) {
        // Any preset mode puts the options in one row. Custom mode (-1) is laid out vertically
        // through updateOptionsLayout.
        if (mode != -1) {
            optionsBar.setOrientation(LinearLayout.HORIZONTAL);
        }
        // Reloads when the mode changes, or when custom mode stays but its range differs from the
        // shown begin and end. For example, going from mode 0 to 6 reloads, while picking the same
        // preset again does not. The old mode is saved so a failed load can roll back.
        if (this.mode != mode || (mode == -1 && (realInterval[0] != getBeginTime() || realInterval[1] != getEndTime()))) {
            ((DishRankPresenter) presenter).setTimeRange(realInterval[0], realInterval[1]);
            previousMode = this.mode;
            this.mode = mode;
            ((DishRankPresenter) presenter).loadPage(1, 10);
        }

        // Logged on every callback, including those that did not reload.
        reportMode(mode, realInterval);
    }

    /**
     * Maps modes -1, 0, -2 and 6 to event ids. Any other mode leaves pageId empty, so nothing is
     * logged.
     */
    private void reportMode(int mode, long[] realInterval) {
        String pageId = "";
        switch (mode) {
            case -1:
                pageId = "b_nba2yodl";
                break;
            case 0:
                pageId = "b_iags7te3";
                break;
            case -2:
                pageId = "b_epfyoeem";
                break;
            case 6:
                pageId = "b_wbzyokoy";
                break;
        }
        if (!TextUtils.isEmpty(pageId)) {
            StatisticsUtils.logEventWithParams(getPageInfoKey(), pageId, getPageCid(),
                    "begintime", String.valueOf(realInterval[0]),
                    "endtime", String.valueOf(realInterval[1]));
        }
    }

    @Override
    public void showData(List dataList, int currentIndex, int maxCurrentPage, int size) {
        // Copies the presenter's state back so the fields match what was actually loaded. Setting
        // previousMode to mode makes this load the new rollback point.
        super.showData(dataList, currentIndex, maxCurrentPage, size);
        setTimeRange(((DishRankPresenter) presenter).getStartTime(), ((DishRankPresenter) presenter).getEndTime());
        typeIndex = ((DishRankPresenter) presenter).getTypeType();
        sceneIndex = ((DishRankPresenter) presenter).getSceneType();
        sortType = ((DishRankPresenter) presenter).getSortType();
        previousMode = mode;
        refreshViews();

        // Rows are rebuilt for each result. An empty or null list shows only the empty view.
        dishList.removeAllViews();
        if (CollectionUtils.isEmpty(dataList)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            dishList.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return dataList.size();
                }

                @Override
                public Object getItem(int position) {
                    return dataList.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A recycled row is reused. A new row is inflated without a parent, so it is
                    // given full width and the fixed yn80 height by hand.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext())
                                .inflate(R.layout.bosshd_dish_rank_item_layout, null, false);

                        convertView.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                DimenUtils.getDimenPixels(R.dimen.yn80)));
                    }
                    TextView nameView = convertView.findViewById(R.id.name);
                    TextView countView = convertView.findViewById(R.id.count);
                    TextView amountView = convertView.findViewById(R.id.amount);
                    ImageView rankLabelView = convertView.findViewById(R.id.rank_label);
                    TextView rankTextView = convertView.findViewById(R.id.rank_text);

                    // 仅第一页的前三名显示奖牌图标
                    int rankIconResId = 0;
                    // currentIndex is the page number, so medal icons appear only for positions 0
                    // to 2 on page 1.
                    if (currentIndex == 1 && position < 3) {
                        rankIconResId = getRankIconResId(position);
                    }
                    // A zero id, from a later page or a drawable name that does not resolve, falls
                    // back to a numeric rank.
                    if (rankIconResId != 0) {
                        rankLabelView.setImageResource(rankIconResId);
                        rankLabelView.setVisibility(View.VISIBLE);
                        rankTextView.setVisibility(View.GONE);
                    } else {
                        rankLabelView.setVisibility(View.GONE);
                        rankTextView.setVisibility(View.VISIBLE);
                        // The rank assumes 10 rows per page, matching every loadPage call here.
                        // For page 2, position 4 gives (2-1)*10+4+1 = 15.
                        rankTextView.setText(String.valueOf((currentIndex - 1)
                                * 10 + position + 1));
                    }
                    DishRankBean data = (DishRankBean) getItem(position);
                    nameView.setText(data.dishName);
                    // An integer format allowed up to three fraction digits that truncates instead
                    // of rounding: 12.3456 shows as 12.345, and 7 stays 7.
                    NumberFormat format = NumberFormat.getIntegerInstance();
                    format.setRoundingMode(RoundingMode.DOWN);
                    format.setMaximumFractionDigits(3);
                    countView.setText(format.format(data.dishCnt));
                    // The cast to int drops any fractional part of dishAmt before formatting.
                    amountView.setText(MoneyUtils.formatCurrency((int) data.dishAmt));

                    return convertView;
                }
            });
        }

        // setData is called last, after the rows are built. showError checks getData() to choose
        // between a rollback and the error page.
        setData(dataList);
    }


    @Override
    public void showDataError() {
        // Treats a failed load as an empty page 0, so the rows are cleared and the empty view
        // shows.
        showData(new ArrayList<>(), 0, 0, 0);
    }

    private void refreshViews() {
        // Pushes the loaded mode and range back into the picker so it matches the data, including
        // after a rollback.
        timeOptionView.setModeAndTime(mode, new long[]{getBeginTime(), getEndTime()});
        updateOptionsLayout();
        setSubTitle(getString(R.string.bosshd_static_time_interval_prefix,
                TimeUtils.formatHour(getBeginTime()),
                TimeUtils.formatHour(getEndTime())));

        sceneText.setText(getSceneName(sceneIndex));
        typeText.setText(getTypeName(typeIndex));
        dishNameView.setText(getDishNameTitle(typeIndex));
        // The active sort column gets the selected icon and the other column gets the unselected
        // one.
        boolean sortByCount = sortType == SORT_BY_COUNT;
        dishCountView.setRightDrawable(ContextCompat.getDrawable(getContext(),
                sortByCount
                        ? R.drawable.bosshd_dish_rank_sort_selected
                        : R.drawable.bosshd_dish_rank_sort_unselected));
        dishAmountView.setRightDrawable(ContextCompat.getDrawable(getContext(),
                sortByCount
                        ? R.drawable.bosshd_dish_rank_sort_unselected
                        : R.drawable.bosshd_dish_rank_sort_selected));
    }

    @Override
    public void onCustomSelected() {
        // Records custom mode at once, and as the rollback point too, so the vertical layout for
        // the custom inputs appears before any load and survives a failed one.
        mode = -1;
        previousMode = mode;
        updateOptionsLayout();
    }

    private void updateOptionsLayout() {
        // Custom mode (-1) stacks the options vertically with a bottom margin under the picker.
        // Presets put them in one row with no margin.
        optionsBar.setOrientation(mode == -1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) timeOptionView.getLayoutParams();
        lp.bottomMargin = mode == -1 ? DimenUtils.getDimenPixels(R.dimen.yn20) : 0;
        timeOptionView.setLayoutParams(lp);
    }

    @Override
    public void showError(int code, String message) {
        // With no data shown yet there is nothing to roll back to, so the full error page appears.
        if (getData() == null) {
            showNetworkError();
        } else {
            // Restores the presenter from the fields that showData last set, so the next request
            // matches what is on screen.
            mode = previousMode;

            ((DishRankPresenter) presenter).setTimeRange(getBeginTime(), getEndTime());
            ((DishRankPresenter) presenter).setSceneType(sceneIndex);
            ((DishRankPresenter) presenter).setSortType(sortType);
            ((DishRankPresenter) presenter).setTypeType(typeIndex);

            ToastUtils.showShortRes(R.string.bosshd_common_load_fail);
        }
    }

    @Override
    public void onRetryClick() {
        // A retry repeats the whole start: it waits for the settlement time again and reloads page
        // 1 with the default interval.
        loadArguments();
    }

    @Override
    public void onClick(View v) {
        if (v == sceneOptionBar) {
            // This list order is the popup's display order. Clicks map positions back to these
            // constants.
            final List<Integer> items = Arrays.asList(
                    SCENE_ALL,
                    SCENE_INNER,
                    SCENE_WAIMAI);
            showSpinner(v, sceneIndex, items, new SelectionListener() {
                        @Override
                        public void onSelected(int index) {
                            StatisticsUtils.logEventWithParams(getPageInfoKey(), "b_l282fzmx", getPageCid(),
                                    "businesstype", Integer.toString(index)
                            );

                            ((DishRankPresenter) presenter).setSceneType(index);
                            ((DishRankPresenter) presenter).loadPage(
                                    1,
                                    10);
                        }
                    },
                    new LabelProvider() {
                        @Override
                        public String getLabel(int index) {
                            return getSceneName(index);
                        }
                    }, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ViewCompat.animate(sceneArrow).rotation(0).setDuration(200).start();
                        }
                    });
            // The arrow flips when the popup opens, and the dismiss listener turns it back.
            ViewCompat.animate(sceneArrow)
                    .rotation(-180)
                    .setDuration(200)
                    .start();
        } else if (v == typeOptionBar) {
            // Combo-only is listed before category. Positions are mapped through this list, so
            // display order does not depend on the constant values.
            final List<Integer> items = Arrays.asList(
                    TYPE_ALL,
                    TYPE_COMBO_ONLY,
                    TYPE_CATEGORY);
            showSpinner(v, typeIndex, items, new SelectionListener() {
                        @Override
                        public void onSelected(int index) {
                            StatisticsUtils.logEventWithParams(getPageInfoKey(), "b_i9izpq7y", getPageCid(),
                                    "disncunttype", Integer.toString(index)
                            );

                            ((DishRankPresenter) presenter).setTypeType(index);
                            ((DishRankPresenter) presenter).loadPage(
                                    1,
                                    10);
                        }
                    },
                    new LabelProvider() {
                        @Override
                        public String getLabel(int index) {
                            return getTypeName(index);
                        }
                    }, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ViewCompat.animate(typeArrow).rotation(0).setDuration(200).start();
                        }
                    });
            ViewCompat.animate(typeArrow)
                    .rotation(-180)
                    .setDuration(200)
                    .start();
        } else if (v == dishCountView) {
            StatisticsUtils.logView(getPageInfoKey(), "b_wamimt7z", getPageCid());
            // Clicking the column that is already active only logs the click and does not reload.
            if (sortType != SORT_BY_COUNT) {

                ((DishRankPresenter) presenter).setSortType(SORT_BY_COUNT);
                ((DishRankPresenter) presenter).loadPage(
                        1,
                        10);
            }
        } else if (v == dishAmountView) {
            StatisticsUtils.logView(getPageInfoKey(), "b_1ro8tu8j", getPageCid());
            if (sortType != SORT_BY_AMOUNT) {

                ((DishRankPresenter) presenter).setSortType(SORT_BY_AMOUNT);
                ((DishRankPresenter) presenter).loadPage(
                        1,
                        10);
            }
        }
    }

    /**
     * Called with the chosen constant only when it differs from the current one.
     */
    private interface SelectionListener {
        void onSelected(int index);
    }

    private interface LabelProvider {
        String getLabel(int index);
    }

    /**
     * Builds the popup anchored at the tapped bar with the current value marked. Choosing the
     * current value only closes it. A different value reaches selectionListener, which reloads
     * page 1.
     */
    private void showSpinner(View spinner, final int selected,
                             final List<Integer> items,
                             final SelectionListener selectionListener,
                             final LabelProvider labelProvider,
                             PopupWindow.OnDismissListener listener) {
        spinnerPopup = new SpinnerPopup.PopupBuilder<Integer>()
                .setAnchor(spinner)
                .setSelectedItem(selected)
                .setMaxHeight(DimenUtils.getDimenPixels(R.dimen.yn300))
                .setWidth(DimenUtils.getDimenPixels(R.dimen.xn160))
                .setOffset(SpinnerPopup.PADDING * 2, 0)
                .setGravity(Gravity.TOP | Gravity.END)
                .setItemClickListener(new ItemAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        spinnerPopup.dismiss();
                        // The position is mapped through items, so the listener gets a SCENE_ or
                        // TYPE_ constant, not a row index.
                        int item = items.get(position);
                        if (item != selected) {
                            if (selectionListener != null) {
                                selectionListener.onSelected(item);
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                })
                .setAdapter(new PopupItemAdapter<Integer>(AppUtils.getApplication(), items) {

                    @Override
                    public String getLabel(Integer item) {
                        // Without a label provider, each row shows an empty label.
                        return labelProvider != null ? labelProvider.getLabel(item) : "";
                    }

                    @Override
                    public boolean isSameItem(Integer a, Integer b) {
                        // Boxed Integers are compared by value, not by identity.
                        return a.equals(b);
                    }
                })
                .setDismissListener(listener)
                .build();

    }

    /**
     * Looks up bosshd_dish_rank_top1 to top3 by name at runtime. getIdentifier returns 0 when no
     * such drawable exists, and any index outside 0 to 2 also gives 0, which callers treat as no
     * icon.
     */
    private int getRankIconResId(int index) {
        if (index >= 0 && index <= 2) {
            String pkgName = getContext().getPackageName();
            return getResources().getIdentifier("bosshd_dish_rank_top" + (index + 1),
                    "drawable", pkgName);
        }
        return 0;
    }

    /**
     * An unknown code gives an empty label instead of failing.
     */
    private String getSceneName(int index) {
        switch (index) {
            case SCENE_ALL:
                return getString(R.string.bosshd_scene_all);
            case SCENE_INNER:
                return getString(R.string.bosshd_scene_inner);
            case SCENE_WAIMAI:
                return getString(R.string.bosshd_scene_waimai);
            default:
                return "";
        }
    }

    private String getTypeName(int index) {
        switch (index) {
            case TYPE_ALL:
                return getString(R.string.bosshd_type_all);
            case TYPE_CATEGORY:
                return getString(R.string.bosshd_type_category);
            case TYPE_COMBO_ONLY:
                return getString(R.string.bosshd_type_combo_only);
            default:
                return "";
        }
    }

    /**
     * The name column header changes with the dish type, so it can name categories or combos
     * instead of dishes.
     */
    private String getDishNameTitle(int index) {
        switch (index) {
            case TYPE_ALL:
                return getString(R.string.bosshd_dish_name);
            case TYPE_CATEGORY:
                return getString(R.string.bosshd_dish_category_name);
            case TYPE_COMBO_ONLY:
                return getString(R.string.bosshd_dish_combo_name);
            default:
                return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open popup so it does not outlive the views it is anchored to.
        dismissSpinner();
    }

    private void dismissSpinner() {
        if (spinnerPopup != null) {
            if (spinnerPopup.isShowing()) {
                spinnerPopup.dismiss();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment closes the popup too, and it is not reopened when the fragment is
        // shown again.
        if (hidden) {
            dismissSpinner();
        }
    }

    @Override
    public String getPageCid() {
        return "c_trbvia24";
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{"2603"};
    }

    @Override
    protected void onHelperClick() {
        // Opens the help page in a web view, then logs the click.
        AppUtils.openWebView(getContext(), "https://faq.example/FAQ/FAQDetail/3298");

        StatisticsUtils.logView(getPageInfoKey(), "b_ou3z34pn", getPageCid());
    }

    /**
     * newPresenter hands back whatever this returns.
     */
    protected DishRankPresenter newPresenter2(long beginTime, long endTime) {
        return null;
    }
}
