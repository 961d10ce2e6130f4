/*
 * Renders a shopping cart as a FrameLayout with four parts: a RecyclerView of dish rows that ends
 * in an order-comment row, a multi-select header, a footer with count, price and a package
 * checkbox, and a full-reduction promotion strip. Child views are looked up and wired in
 * onFinishInflate, so the public setters only work once the view has been inflated from a layout
 * that contains the expected ids. setData passes each new list to DishAdapter and
 * CartDiffCallback, and DiffUtil sends the differences to DataUpdateCallback. That callback
 * notifies the adapter, moves the highlighted position and calls the listeners. Multi-select state
 * lives in a LongBitSet indexed by adapter position, which the header, the selectable rows and
 * getSelectedDishList all read or write.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.util.DCFormUtils;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.business.DishOrderHelper;
import com.sankuai.erp.shoppingcart.business.DishTextFormatter;
import com.sankuai.erp.shoppingcart.utils.CartDiffCallback;
import com.sankuai.erp.shoppingcart.utils.LongBitSet;
import com.sankuai.erp.shoppingcart.utils.ShoppingCartTracker;
import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车的View。
 */
@SuppressWarnings("unchecked")
public class ShoppingCartView extends FrameLayout {

    // Callbacks
    private FoodCellClickListener foodCellClickListener;
    private PackageChangeListener packageChangeListener;
    private AddDishListener addDishListener;
    private FullReduceSelectListener fullReduceSelectListener;

    // Dish RecyclerView
    private RecyclerView recyclerView;

    // Dish data
    private DishAdapter adapter;
    /**
     * Receives every list passed to setData just before DiffUtil.calculateDiff runs on it.
     */
    private CartDiffCallback diffCallback;
    /**
     * Turns the diff results into adapter notifications, and also moves the selected position and
     * calls the listeners.
     */
    private DataUpdateCallback updateCallback;
    /**
     * Shown by the trailing comment row, which exists only while the adapter is not in selectable
     * mode.
     */
    private String orderComment;

    // Add dish mode flag, false by default.
    private boolean addDishMode;

    // selection states & UI stuff
    private CheckBox headerCheckBox;
    private TextView selectDescView;
    private LinearLayout headerView;
    /**
     * Holds the highlighted dish position; getSelectedPosition reads 0 until setupViews has
     * created it.
     */
    private SelectedItemDecoration dishItemDecoration;
    /**
     * Bit i stands for the dish at adapter position i, not for a dish identity; setMultiSelectMode
     * resets it, and setData leaves it untouched.
     */
    private LongBitSet selectionState = new LongBitSet();
    private ItemSelectedListener itemSelectedListener;

    // Footer View
    private ViewGroup footerView;
    private TextView dishCountView;
    private TextView totalPriceView;
    private TextView originalPriceView;
    private CheckBox footerCheckBox;
    private TextView footerCheckBoxTitle;
    //满减layout
    private LinearLayout fullReduceLayout;
    private TextView fullReduceStatusView;
    private TextView fullReduceTipView;
    private CheckBox fullReduceCheckBox;
    private View dividerView;
    private LinearLayout contentView;

    /**
     * 购物车上方View，通过 setCartSkillView() 传入
     */
    private CartSkillView cartSkillView;

    /**
     * Each drawable is loaded once in bindViews, and every row reuses that same instance as a
     * status or order-type badge in bindImages.
     */
    private Drawable removeDrawable;
    private Drawable waitDrawable;
    private Drawable presentDrawable;
    private Drawable discountDrawable;
    private Drawable campaignDrawable;
    private ColorStateList nameColor;
    /**
     * Loaded from the same color resource as nameColor, and used for the count text of regular
     * dishes in bindPrices.
     */
    private ColorStateList nameColorDisabled;
    /**
     * Applied to the name and count of inner dishes in bindDisabledStyle.
     */
    private ColorStateList innerNameColor;

    //满减
    private Drawable fullReducePreDrawable;
    /**
     * Background of the full-reduction status badge: the first drawable when the promotion is
     * used, this one when it is not.
     */
    private Drawable fullReduceNormalDrawable;

    public ShoppingCartView(Context context) {
        this(context, null);
    }

    public ShoppingCartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructors only chain upward; all view lookup and wiring waits for onFinishInflate.
     */
    public ShoppingCartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFoodCellClickListener(FoodCellClickListener listener) {
        // Called with the dish and its adapter position when a normal or drink row is clicked.
        this.foodCellClickListener = listener;
    }

    public void setOnPackageChangeListener(PackageChangeListener listener) {
        // Called from the footer checkbox's change listener, so programmatic changes through
        // setFooterCheckBox also reach it.
        this.packageChangeListener = listener;
    }

    public void setOnAddDishListener(AddDishListener listener) {
        // Called from DataUpdateCallback each time the diff reports inserted dishes.
        this.addDishListener = listener;
    }

    public void setOnSelectFullReduceListener(FullReduceSelectListener listener) {
        // Called only when the user taps the full-reduction strip, never when bindFullReduce sets
        // the checkbox.
        this.fullReduceSelectListener = listener;
    }

    public void setOrderComment(String comment) {
        // TextUtils.equals treats two nulls as equal, so repeating a null comment does no work.
        if (TextUtils.equals(comment, orderComment)) return;
        this.orderComment = comment;
        // Rebinds only the last adapter item, which is the comment row in normal mode; for
        // example, with 3 dishes the item count is 4 and index 3 is the comment. In multi-select
        // mode the last item is a dish, so that dish is rebound instead.
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    public void refresh() {
        // Rebinds every row so that bindData picks up external state such as trade type or dish
        // flags.
        adapter.notifyDataSetChanged();
    }

    private void setSelectedPosition(int position) {
        // Any index outside the dishes is clamped to 0, including NO_POSITION (-1) from a click
        // during layout and the comment row's index, which equals getDishCount.
        if (position < 0 || position >= adapter.getDishCount()) position = 0;

        // The decoration is updated and a redraw is posted only when the position really changes,
        // but the scroll and the listener call below run on every call.
        if (getSelectedPosition() != position) {
            dishItemDecoration.setSelectedPosition(position);
            recyclerView.postInvalidate();
        }

        recyclerView.scrollToPosition(position);

        if (itemSelectedListener != null) {
            // When the dish list is empty, getDish returns null, so the listener is told about
            // null.
            DishInfo dish = adapter.getDish(position);
            itemSelectedListener.onItemSelected(dish);
        }
    }

    private int getSelectedPosition() {
        return dishItemDecoration == null ? 0 : dishItemDecoration.getSelectedPosition();
    }

    public void setOnItemSelectedChangeListener(ItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    /**
     * 全选/取消全选
     */
    private void toggleSelectAll() {
        // The header checkbox is not clickable, so its state is read here as the current
        // select-all state and then flipped.
        if (headerCheckBox.isChecked()) {
            deselectAll();
        } else {
            selectAll();
        }
        // Recounts the selected dishes from the bits and sets the header checkbox again, which
        // keeps it consistent with selectionState.
        updateSelectionState();
    }

    private void selectAll() {
        // The adapter is null only before setupViews runs.
        if (adapter == null) return;
        for (int i = 0; i < adapter.getDishCount(); ++i) {
            selectionState.set(i);
        }
        // Rebinding every row makes each SelectableViewHolder read its checkbox state back from
        // selectionState.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        headerCheckBox.setChecked(true);
    }

    private void deselectAll() {
        if (adapter == null) return;
        // Clears only the indices of current dishes; bits above getDishCount are left as they are.
        for (int i = 0; i < adapter.getDishCount(); ++i) {
            selectionState.clear(i);
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        headerCheckBox.setChecked(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views only exist after inflation, so all binding and listener setup happens
        // here rather than in the constructors.
        setupViews();
    }

    /**
     * Cap on pooled holders for each of the two dish view types; the comment and drink types keep
     * the pool's default.
     */
    private static final int MAX_RECYCLED_VIEWS = 15;

    private void setupViews() {
        // Must run first, because every line below uses the fields it fills.
        bindViews();
        recyclerView.setHasFixedSize(true);
        // With no item animator, the diff notifications apply immediately and do not animate.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // The pool is created here for this RecyclerView only.
        recycledViewPool.setMaxRecycledViews(DishAdapter.TYPE_NORMAL, MAX_RECYCLED_VIEWS);
        recycledViewPool.setMaxRecycledViews(DishAdapter.TYPE_SELECTABLE, MAX_RECYCLED_VIEWS);
        recyclerView.setRecycledViewPool(recycledViewPool);
        adapter = new DishAdapter();
        recyclerView.setAdapter(adapter);
        diffCallback = new CartDiffCallback();
        updateCallback = new DataUpdateCallback();
        dishItemDecoration = new SelectedItemDecoration();
        recyclerView.addItemDecoration(dishItemDecoration);
        // Keeps taps on the header row, so toggleSelectAll is the only thing that changes the
        // checkbox; a clickable checkbox would take the tap and toggle itself without updating
        // selectionState.
        headerCheckBox.setClickable(false);
        headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSelectAll();
            }
        });
        // Draws the footer's original price with a strike-through.
        originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // This listener also fires when setFooterCheckBox changes the state in code, not only on
        // user taps.
        footerCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (packageChangeListener != null) {
                packageChangeListener.onPackageChanged(isChecked);
            }
        });
        fullReduceLayout.setOnClickListener(v -> {
            // Flips the checkbox first, so the listener receives the new state.
            fullReduceCheckBox.setChecked(!fullReduceCheckBox.isChecked());
            if (fullReduceSelectListener != null) {
                fullReduceSelectListener.onFullReduceSelected(fullReduceCheckBox.isChecked());
            }
        });
    }

    private void bindViews() {
        // Every id must exist in the inflated layout; a missing one leaves its field null, and
        // later calls on it throw.
        headerCheckBox = findViewById(R.id.header_checkbox);
        selectDescView = findViewById(R.id.select_desc);
        headerView = findViewById(R.id.header_view);
        recyclerView = findViewById(R.id.recycler_view);
        dishCountView = findViewById(R.id.dish_count);
        totalPriceView = findViewById(R.id.dish_total_price);
        footerView = findViewById(R.id.footer_view);
        originalPriceView = findViewById(R.id.dish_total_original_price);
        footerCheckBox = findViewById(R.id.footer_checkbox);
        footerCheckBoxTitle = findViewById(R.id.footer_cb_title);
        fullReduceLayout = findViewById(R.id.layout_full_reduce);
        fullReduceStatusView = findViewById(R.id.full_reduce_status);
        fullReduceTipView = findViewById(R.id.full_reduce_tip);
        fullReduceCheckBox = findViewById(R.id.select_full_reduce);
        dividerView = findViewById(R.id.divider_full_reduce);
        contentView = findViewById(R.id.content_view);

        removeDrawable = getResources().getDrawable(R.drawable.shoppingcart_food_list_remove);
        waitDrawable = getResources().getDrawable(R.drawable.shoppingcart_food_list_wait);
        presentDrawable = getResources().getDrawable(R.drawable.shoppingcart_food_list_present);
        discountDrawable = getResources().getDrawable(R.drawable.shoppingcart_food_list_discount);
        campaignDrawable = getResources().getDrawable(R.drawable.shoppingcart_food_list_campaign);
        nameColor = getResources().getColorStateList(R.color.shoppingcart_cell_name);
        nameColorDisabled = getResources().getColorStateList(R.color.shoppingcart_cell_name);
        innerNameColor = getResources().getColorStateList(R.color.shoppingcart_cell_inner_name);

        //满减
        fullReducePreDrawable = getResources().getDrawable(R.drawable.full_reduce_pre);
        fullReduceNormalDrawable = getResources().getDrawable(R.drawable.full_reduce_nor);

        // Runs last because it needs footerCheckBox to be bound.
        expandFooterTouchArea();
    }

    private void expandFooterTouchArea() {
        ViewParent parent = footerCheckBox.getParent();
        if (parent instanceof ViewGroup) {
            final ViewGroup parentGroup = (ViewGroup) parent;
            // Posted so that getHitRect runs after layout has given the checkbox its real bounds.
            footerCheckBox.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    footerCheckBox.getHitRect(rect);
                    // The touch area reaches xn20 further left, xn40 further right, from the
                    // parent's top to parentGroup.getBottom(). Touches in that area are routed to
                    // the checkbox, and this replaces any TouchDelegate the parent already had.
                    rect.left -= getResources().getDimensionPixelOffset(R.dimen.xn20);
                    rect.top = 0;
                    rect.right += getResources().getDimensionPixelOffset(R.dimen.xn40);
                    rect.bottom = parentGroup.getBottom();
                    parentGroup.setTouchDelegate(new TouchDelegate(rect, footerCheckBox));
                }
            });
        }
    }

    public void setData(List<DishInfo> data) {
        // The adapter keeps this list reference and is given it before the diff is dispatched, so
        // the notifications and setSelectedPosition already see the new dishes.
        adapter.setDishes(data);
        diffCallback.submitList(data);
        // Dishes occupy adapter positions 0 to n-1 with the comment row after them, so the diff
        // positions can be used as adapter positions directly.
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(updateCallback);
        // An empty list counts as allowing add-dish: the footer is hidden and the skill view is
        // shown.
        updateFooterVisibility(adapter.getDishCount() == 0);
    }

    public void setCountAndPrice(String count, String totalPrice, String originalPrice) {
        // The strings are shown exactly as given. For example, totalPrice "45" with originalPrice
        // "50" shows "原价 50" struck through, while equal strings hide the original price.
        dishCountView.setText(String.format("共 %s 项", count));
        totalPriceView.setText(totalPrice);
        if (TextUtils.equals(totalPrice, originalPrice)) {
            originalPriceView.setVisibility(View.GONE);
        } else {
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setText(String.format("原价 %s", originalPrice));
        }
    }

    public boolean isAddDishMode() {
        return addDishMode;
    }

    public void setAddDish(boolean addDish) {
        if (addDishMode == addDish) return;
        addDishMode = addDish;
        // The count is getDishCount, so only dish rows are rebound for bindRedDot and the comment
        // row is left alone.
        adapter.notifyItemRangeChanged(0, adapter.getDishCount());
    }

    public void setCartSkillView(CartSkillView cartSkillView) {
        this.cartSkillView = cartSkillView;
    }

    public void updateFooterVisibility(boolean allowAddDish) {
        if (cartSkillView != null) {
            // true shows the skill view and hides the footer; false does the reverse.
            cartSkillView.setVisibility(allowAddDish ? VISIBLE : GONE);
        }
        footerView.setVisibility(allowAddDish ? GONE : VISIBLE);

        // Business type 1 shows the package checkbox, 2 hides it while keeping its space, and any
        // other value leaves its visibility as it was.
        if (CartStateManager.getBusinessType() == 1) {
            footerCheckBox.setVisibility(VISIBLE);
            footerCheckBoxTitle.setVisibility(VISIBLE);
        } else if (CartStateManager.getBusinessType() == 2) {
            footerCheckBox.setVisibility(INVISIBLE);
            footerCheckBoxTitle.setVisibility(INVISIBLE);
        }
    }

    public void setFooterCheckBox(boolean isChecked) {
        footerCheckBox.setChecked(isChecked);
    }

    public void setFooterCheckBoxVisibility(boolean gone) {
        // Has no effect for dinner orders; the order is read from DataCenter on every call.
        if (!isDinner3()) {
            if (gone) {
                footerCheckBox.setVisibility(GONE);
                footerCheckBoxTitle.setVisibility(GONE);
            } else {
                footerCheckBox.setVisibility(VISIBLE);
                footerCheckBoxTitle.setVisibility(VISIBLE);
            }
        }
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        // Returns early when the mode is unchanged, so repeated calls do not wipe the current
        // selection.
        if (adapter.isSelectable() == multiSelectMode) return;
        adapter.setSelectable(multiSelectMode);
        // Switching modes changes both the item count (the comment row appears or disappears) and
        // every view type, so a full notifyDataSetChanged is used instead of ranged updates.
        adapter.notifyDataSetChanged();
        headerView.setVisibility(multiSelectMode ? View.VISIBLE : GONE);
        footerView.setVisibility(multiSelectMode ? GONE : View.VISIBLE);
        // Selection is cleared both when entering and when leaving multi-select mode.
        selectionState.reset();
        updateSelectionState();
    }

    public String[] getSelectedDishArray() {
        List<String> selectedDishList = getSelectedDishList();
        // Returns null rather than an empty array when nothing is selected.
        if (CollectionUtils.isEmpty(selectedDishList)) return null;
        return selectedDishList.toArray(new String[selectedDishList.size()]);
    }

    public List<String> getSelectedDishList() {
        // Walks the current dishes by index and collects the uuid of each dish whose bit is set;
        // returns null both when there are no dishes and when none is selected.
        List<DishInfo> allDishes = adapter.getDishes();
        if (CollectionUtils.isEmpty(allDishes)) return null;
        List<String> selectedDishes = new ArrayList<>();
        for (int i = 0; i < allDishes.size(); ++i) {
            if (selectionState.get(i)) {
                selectedDishes.add(allDishes.get(i).getUuid());
            }
        }
        return CollectionUtils.isEmpty(selectedDishes) ? null : selectedDishes;
    }

    // 刷新已选数量与全选状态
    private void updateSelectionState() {
        if (adapter == null) {
            selectDescView.setText("");
            return;
        }
        // The count is limited to getItemCount, which equals the dish count in selectable mode.
        int selectedCount = selectionState.countBitsBelow(adapter.getItemCount());
        selectDescView.setText(MessageFormat.format("已选{0}份", selectedCount));
        // Checked only when every dish is selected and there is at least one dish. For example, 3
        // dishes with 3 bits set gives checked, and 0 dishes gives unchecked.
        headerCheckBox.setChecked(selectedCount != 0 && selectedCount == adapter.getDishCount());
    }

    public void setFullReduceVisible(boolean visible) {
        // The strip and its divider are always shown or hidden together.
        int visibility = visible ? View.VISIBLE : View.GONE;
        fullReduceLayout.setVisibility(visibility);
        dividerView.setVisibility(visibility);
    }

    /**
     * 渲染满减信息
     */
    public void bindFullReduce(FullReduceItem fullReduce, boolean isUsed) {
        // A null item hides the strip and its divider, and nothing else is changed.
        if (fullReduce == null) {
            setFullReduceVisible(false);
            return;
        }

        setFullReduceVisible(true);
        // This checkbox has no change listener, so setting it here does not call
        // fullReduceSelectListener.
        fullReduceCheckBox.setChecked(isUsed);
        String condition = MoneyUtils.formatNullableCurrency(fullReduce.getConditionCount());
        String currentReduction = MoneyUtils.formatNullableCurrency(fullReduce.getCurrentReduction());
        String nextReduction = MoneyUtils.formatNullableCurrency(fullReduce.getNextReduction());
        String difference = MoneyUtils.formatNullableCurrency(fullReduce.getDifference());

        // When the promotion is used, the tip shows colored amounts: amounts are checked in order
        // both tiers, current only, then next only. When both amounts are zero, the tip keeps its
        // old text.
        if (isUsed) {
            fullReduceStatusView.setText("满减");
            fullReduceStatusView.setBackground(fullReducePreDrawable);
            fullReduceTipView.setTextColor(getResources().getColor(R.color.widgetSubTitleColor));
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.widgetBrandColor));
            SpannableString spannableString = null;
            String tipText = null;
            // Branches are checked in this order: both tiers, then current only, then next only.
            // If both reductions are zero, tipText stays null and the tip keeps whatever text it showed
            // before.
            if (fullReduce.getNextReduction() != 0
                    && fullReduce.getCurrentReduction() != 0) {
                //双级满减：已减5元，再点47.5元菜品，可减10元
                tipText = MessageFormat.format("已减{0}，再点{1}菜品，可减{2}", currentReduction, difference, nextReduction);
                // "已减" is 2 characters and "，再点" is 3, so the difference starts at
                // current.length()+5. With "5元", "47.5元" and "10元", the difference span covers
                // indices 7 to 12.
                spannableString = new SpannableString(tipText);
                spannableString.setSpan(blueSpan, currentReduction.length() + 5,
                        currentReduction.length() + 5 + difference.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // A span object can be attached only once to a Spannable, so the second highlight
                // needs a new ForegroundColorSpan instead of reusing blueSpan.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.widgetBrandColor)),
                        tipText.length() - nextReduction.length(),
                        tipText.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (fullReduce.getCurrentReduction() != 0) {
                //单级满减：满50，已立减5元
                tipText = MessageFormat.format("满{0}，已立减{1}", condition, currentReduction);
                spannableString = new SpannableString(tipText);
                // Highlights the trailing current-reduction amount, for example "5元" at the end of
                // "满50，已立减5元".
                spannableString.setSpan(blueSpan, tipText.length() - currentReduction.length(),
                        tipText.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (fullReduce.getNextReduction() != 0) {
                //等待凑单：再点248.5元菜品，可减15元
                tipText = MessageFormat.format("再点{0}菜品，可减{1}", difference, nextReduction);
                spannableString = new SpannableString(tipText);
                // "再点" is 2 characters, so the difference starts at index 2; the next-reduction
                // amount is highlighted at the end of the text.
                spannableString.setSpan(blueSpan, 2,
                        2 + difference.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.widgetBrandColor)),
                        tipText.length() - nextReduction.length(),
                        tipText.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Updates the tip only when a branch built the text, which leaves the earlier text in
            // place when both amounts are zero.
            if (!TextUtils.isEmpty(tipText) && spannableString != null) {
                fullReduceTipView.setText(spannableString);
            }
        } else {
            setFullReduceVisible(true);
            fullReduceStatusView.setText("未使用优惠");
            fullReduceStatusView.setBackground(fullReduceNormalDrawable);
            // When the promotion is not used, the tip is plain gray text, and setText with a plain
            // string replaces any spans from an earlier used state.
            fullReduceTipView.setTextColor(getResources().getColor(R.color.widgetDisableTextColor));
            // A positive current reduction shows the threshold already reached; otherwise the tip
            // shows the remaining difference and the next reduction.
            if (fullReduce.getCurrentReduction() > 0) {
                //已满50，可减5元
                fullReduceTipView.setText(MessageFormat.format("已满{0}，可减{1}", condition, currentReduction));
            } else {
                //再点248.5元菜品，可减15元
                fullReduceTipView.setText(MessageFormat.format("再点{0}菜品，可减{1}", difference, nextReduction));
            }
        }
    }

    private boolean isDinner3() {
        // Reads the order from the DataCenter singleton on every call, so the flag follows the
        // current order.
        return (DataCenter.getInstance().getOrder().getOrderBaseInfo().isDinner());
    }

    private boolean isSnack3() {
        return (DataCenter.getInstance().getOrder().getOrderBaseInfo().isSnack());
    }

    private boolean isRetreat(DishInfo dish) {
        // Compares against the enum constant, so a dish with a null status is simply not a
        // retreat.
        return dish.getStatus() == DishStatusEnum.RETREAT;
    }

    private boolean isStorage(DishInfo dish) {
        return dish.getStatus() == DishStatusEnum.STORAGE;
    }

    public interface FoodCellClickListener {
        /**
         * pos is the raw adapter position, so it can be NO_POSITION even when the highlight falls
         * back to 0.
         */
        void onFoodCellClick2(DishInfo dish, int pos);
    }

    public interface PackageChangeListener {
        void onPackageChanged(boolean isChecked);
    }

    public interface AddDishListener {
        void onAddDish();
    }

    public interface FullReduceSelectListener {
        void onFullReduceSelected(boolean isChecked);
    }

    /**
     * Lays out dishes at positions 0 to n-1, plus one comment row at n when not in selectable
     * mode. Rows are bound by holder type, and selection and add-dish state come from the outer
     * view.
     */
    private class DishAdapter extends RecyclerView.Adapter {
        static final int TYPE_NORMAL = 0;
        static final int TYPE_SELECTABLE = 1;
        static final int TYPE_COMMENT = 2;
        static final int TYPE_DRINK = 3;

        List<DishInfo> dishes;
        boolean selectable;

        /**
         * Returns null for an empty list, but an index outside a non-empty list throws.
         */
        DishInfo getDish(int position) {
            if (CollectionUtils.isEmpty(dishes)) return null;
            return dishes.get(position);
        }

        List<DishInfo> getDishes() {
            return dishes;
        }

        void setDishes(List<DishInfo> dishes) {
            this.dishes = dishes;
        }

        boolean isSelectable() {
            return selectable;
        }

        void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            switch (viewType) {
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.cell_shopping_normal, parent, false);
                    return new NormalViewHolder(view);
                case TYPE_SELECTABLE:
                    view = inflater.inflate(R.layout.cell_shopping_selectable, parent, false);
                    return new SelectableViewHolder(view);
                case TYPE_COMMENT:
                    view = inflater.inflate(R.layout.cell_shopping_comment, parent, false);
                    return new CommentViewHolder(view);
                // Drink rows use their own layout but the same NormalViewHolder, so that layout
                // must have the same ids.
                case TYPE_DRINK:
                    view = inflater.inflate(R.layout.cell_shopping_drink, parent, false);
                    return new NormalViewHolder(view);

            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dish holders receive their list entry; the comment holder shows the outer
            // orderComment.
            if (holder instanceof BaseDishViewHolder) {
                ((BaseDishViewHolder) holder).bindData(dishes.get(position), position);
            } else if (holder instanceof CommentViewHolder) {
                ((CommentViewHolder) holder).commentText.setText(orderComment);
            }
        }

        @Override
        public int getItemCount() {
            // With 4 dishes this is 5 in normal mode and 4 in selectable mode.
            if (isSelectable()) return getDishCount();
            else return getDishCount() + 1;
        }

        public int getDishCount() {
            return dishes == null ? 0 : dishes.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Selectable mode is checked first, so no comment row exists then. With no dishes in
            // normal mode, position 0 is the last item and therefore the comment row.
            if (isSelectable()) return TYPE_SELECTABLE;
            else if (position == getItemCount() - 1) return TYPE_COMMENT;
            else if (DCFormUtils.isDrinkTrade()) return TYPE_DRINK;
            return TYPE_NORMAL;
        }
    }

    /**
     * Holds the name, count and price views shared by every dish row, and makes the whole row the
     * click target. The computed price strings are kept so that subclasses can reuse them when
     * binding.
     */
    private abstract class BaseDishViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        TextView nameView;
        TextView countView;
        TextView priceView;

        DishInfo dish;
        String currentPrice;
        String originalPrice;

        BaseDishViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.dish_name);
            countView = itemView.findViewById(R.id.dish_count);
            priceView = itemView.findViewById(R.id.current_price);
            itemView.setOnClickListener(this);
        }

        public void bindData(DishInfo dish, int position) {
            this.dish = dish;
            // Cached for NormalViewHolder.bindPrices, which decides whether to show the original
            // price by comparing these two strings.
            currentPrice = DishTextFormatter.getTotalPrice(dish);
            originalPrice = DishTextFormatter.getTotalOriginalPrice(dish);

            nameView.setText(DishTextFormatter.getNameWithSpec(dish));
            String countNum = "x " + dish.getCount();
            // Trims a trailing ".0" or ".00" from the count text: "x 2.0" becomes "x 2", while "x
            // 1.5" is left as is.
            if (countNum.endsWith(".0")) {
                countNum = countNum.substring(0, countNum.length() - 2);
            } else if (countNum.endsWith(".00")) {
                countNum = countNum.substring(0, countNum.length() - 3);
            }
            countView.setText(countNum);
            priceView.setText(currentPrice);
        }

    }

    /**
     * Binds normal and drink rows: the inner-dish style, prices, comment, add-dish red dot and
     * status badges.
     */
    private class NormalViewHolder extends BaseDishViewHolder {
        private ImageView firstImage;
        private ImageView secondImage;
        private TextView commentView;
        private TextView originalPriceView;
        private ViewGroup infoLayout;
        private LinearLayout contentLayout;
        private TextView campaignLabel;
        private View redDot;

        NormalViewHolder(View itemView) {
            super(itemView);
            firstImage = itemView.findViewById(R.id.iv_dish_item_first_img);
            secondImage = itemView.findViewById(R.id.iv_dish_item_second_img);
            commentView = itemView.findViewById(R.id.dish_comment);
            originalPriceView = itemView.findViewById(R.id.original_price);
            contentLayout = itemView.findViewById(R.id.cell_content);
            campaignLabel = itemView.findViewById(R.id.campaign_label);
            infoLayout = itemView.findViewById(R.id.ll_info);
            originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            redDot = itemView.findViewById(R.id.red_dot);
        }

        @Override
        public void bindData(DishInfo dish, int position) {
            super.bindData(dish, position);
            // Only one of bindDisabledStyle and bindPrices applies to a dish, depending on
            // isInnerDish; both must run before the infoLayout check below, because they set
            // campaignLabel's visibility.
            bindDisabledStyle(dish);
            bindPrices(dish);
            bindComment(dish);
            bindRedDot(dish);
            bindImages(dish);
            // The info area is collapsed when neither the campaign label nor the comment is
            // visible.
            infoLayout.setVisibility(
                    campaignLabel.getVisibility() != View.VISIBLE
                            && commentView.getVisibility() != View.VISIBLE
                            ? GONE
                            : View.VISIBLE);
        }

        private void bindComment(DishInfo dish) {
            String text;
            // Drink trade shows the dish detail text; other trades show the full remark. Empty
            // text hides the view.
            if (DCFormUtils.isDrinkTrade()) {
                text = DishTextFormatter.getDetailText(dish);
            } else {
                text = DishTextFormatter.getFullRemarkText(dish);
            }
            commentView.setText(text);
            if (TextUtils.isEmpty(text)) {
                commentView.setVisibility(View.GONE);
            } else {
                commentView.setVisibility(View.VISIBLE);
            }
        }

        private void bindRedDot(DishInfo dish) {
            // In add-dish mode only stored dishes show the red dot and accept clicks. Each branch
            // sets all three properties because recycled holders carry the values of the last dish
            // they showed.
            if (addDishMode) {
                if (isStorage(dish)) {
                    redDot.setVisibility(View.VISIBLE);
                    itemView.setClickable(true);
                    itemView.setActivated(true);
                } else {
                    redDot.setVisibility(GONE);
                    itemView.setClickable(false);
                    itemView.setActivated(false);
                }
            } else {
                redDot.setVisibility(GONE);
                itemView.setClickable(true);
                itemView.setActivated(true);
            }
        }

        private void bindImages(DishInfo dish) {
            // Clears both badges first, so a recycled row never keeps a badge from another dish.
            firstImage.setImageDrawable(null);
            secondImage.setImageDrawable(null);
            firstImage.setVisibility(GONE);
            secondImage.setVisibility(GONE);

            if (dish.isInnerDish()) return;
            // Retreat takes precedence over later-food for the first badge.
            if (isRetreat(dish)) {
                firstImage.setImageDrawable(removeDrawable);
                firstImage.setVisibility(View.VISIBLE);
            } else if (dish.isLaterFood() && !dish.isInnerDish()) {
                firstImage.setImageDrawable(waitDrawable);
                firstImage.setVisibility(View.VISIBLE);
            }
            // Order types 1 and 2 show the discount badge, 4 and 6 the campaign badge, and 7 and 9
            // the present badge; any other value shows no second badge.
            switch (DishOrderHelper.getOrderType(dish)) {
                case 1:
                case 2:
                    secondImage.setImageDrawable(discountDrawable);
                    secondImage.setVisibility(View.VISIBLE);
                    break;
                case 4:
                case 6:
                    secondImage.setImageDrawable(campaignDrawable);
                    secondImage.setVisibility(View.VISIBLE);
                    break;
                case 7:
                case 9:
                    secondImage.setImageDrawable(presentDrawable);
                    secondImage.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        private void bindPrices(final DishInfo dish) {
            // Sets colors, heights and text sizes again for regular dishes, because a recycled
            // holder may still carry the smaller inner-dish style.
            if (!dish.isInnerDish()) {
                nameView.setTextColor(nameColor);
                countView.setTextColor(nameColorDisabled);
                priceView.setTextColor(nameColor);
                originalPriceView.setTextColor(ContextCompat.getColor(getContext(), R.color.widgetDisableTextColor));

                if (!DCFormUtils.isDrinkTrade()) {
                    contentLayout.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.yn60);
                    nameView.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.yn60);
                }
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.yn18));
                countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.yn18));
                // A retreated dish shows its original price as the main price and hides the
                // struck-through price.
                if (isRetreat(dish)) {
                    priceView.setText(originalPrice);
                    priceView.setVisibility(View.VISIBLE);
                    originalPriceView.setVisibility(View.GONE);
                } else {
                    priceView.setText(currentPrice);
                    originalPriceView.setText(originalPrice);
                    priceView.setVisibility(View.VISIBLE);
                    originalPriceView.setVisibility(View.VISIBLE);
                    // The struck-through original price is shown only when its text differs from
                    // the current price.
                    if (StringUtils2.contentEquals(currentPrice, originalPrice)) {
                        originalPriceView.setVisibility(GONE);
                    }
                }
                campaignLabel.setVisibility(DishOrderHelper.hasTypedOrderFlag(dish) ? VISIBLE : GONE);
            }
        }

        private void bindDisabledStyle(DishInfo dish) {
            // Inner dishes get smaller text and no campaign label. Their price becomes INVISIBLE,
            // keeping its space, while the original price is GONE for drink trade and INVISIBLE
            // otherwise.
            if (dish.isInnerDish()) {
                nameView.setTextColor(innerNameColor);
                countView.setTextColor(innerNameColor);

                if (!DCFormUtils.isDrinkTrade()) {
                    contentLayout.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.yn50);
                    nameView.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.yn50);
                } else {
                    itemView.setPadding(itemView.getPaddingLeft(), (int) getResources().getDimension(R.dimen.yn14),
                            itemView.getPaddingRight(), (int) getResources().getDimension(R.dimen.yn14));
                }
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.yn16));
                countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.yn14));
                priceView.setVisibility(View.INVISIBLE);
                if (DCFormUtils.isDrinkTrade()) {
                    originalPriceView.setVisibility(View.GONE);
                } else {
                    originalPriceView.setVisibility(View.INVISIBLE);
                }
                campaignLabel.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Without a cell listener a click does nothing, and the highlight does not move
            // either.
            if (foodCellClickListener == null) return;
            int adapterPosition = getAdapterPosition();
            // A NO_POSITION value is clamped to 0 for the highlight, but the listener below still
            // receives the raw value.
            setSelectedPosition(adapterPosition);
            foodCellClickListener.onFoodCellClick2(dish, adapterPosition);

            ShoppingCartTracker.getInstance().removeEvent("b_bnub2bzq");
        }
    }

    /**
     * Multi-select row: its checkbox mirrors one bit of selectionState.
     */
    private class SelectableViewHolder extends BaseDishViewHolder {

        CheckBox checkBox;

        SelectableViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            // Keeps row clicks as the only toggle path, so the bit and the checkbox change
            // together in onClick.
            checkBox.setClickable(false);
            itemView.setActivated(true);
        }

        @Override
        public void bindData(DishInfo dish, int position) {
            super.bindData(dish, position);
            // The checkbox state is read from the bit at the bound position, so every rebind shows
            // the current selection.
            checkBox.setChecked(selectionState.get(position));
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = getAdapterPosition();
            // Ignores clicks while the row has no adapter position, because there is no bit to
            // update.
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            checkBox.setChecked(!checkBox.isChecked());
            if (checkBox.isChecked()) selectionState.set(adapterPosition);
            else selectionState.clear(adapterPosition);
            // The checkbox is already updated in place, so only the header count and the
            // select-all state need refreshing.
            updateSelectionState();
        }
    }

    private class CommentViewHolder extends RecyclerView.ViewHolder {

        private TextView commentText;

        CommentViewHolder(View itemView) {
            super(itemView);
            // The comment layout's root view must itself be a TextView, or this cast throws.
            commentText = (TextView) itemView;
        }
    }

    public interface ItemSelectedListener {
        /**
         * Called from setSelectedPosition on every row click and every diff dispatch, even when
         * the position has not changed.
         */
        void onItemSelected(DishInfo dish);
    }

    /**
     * Inserts, removes and moves reset the highlight to the first dish; a change highlights the
     * first changed position. Each method updates the selection before notifying the adapter.
     */
    private class DataUpdateCallback implements ListUpdateCallback {

        @Override
        public void onInserted(int position, int count) {
            // 添加数据插入ItemView
            setSelectedPosition(0);
            adapter.notifyItemRangeInserted(position, count);
            if (addDishListener != null) {
                // Fires once per onInserted call, which can happen more than once for a single
                // setData.
                addDishListener.onAddDish();
            }
        }

        @Override
        public void onRemoved(int position, int count) {
            setSelectedPosition(0);
            adapter.notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            setSelectedPosition(0);
            adapter.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // When several rows change at once, the first changed position becomes the highlight,
            // and setSelectedPosition clamps it to the new dish count.
            setSelectedPosition(position);
            adapter.notifyItemRangeChanged(position, count, payload);
        }
    }
}
