/*
 * A combo-dish picker panel. setData loads each SKU's stock into stockMap, builds one group item
 * per combo group (fixed groups first) and binds them to a DishComboAdapter, which calls back
 * through the SelectionController methods as the user picks dishes. Those callbacks keep
 * selectedCount, the summary line and the price in step, and move stock up and down in stockMap.
 * The confirm button runs hasSelection, which hands a ComboSpecs-to-count map to OnAddDishListener
 * only once every selectable group is filled and the price is not negative. setType must be called
 * before setData, because type is read while the groups and the price are built.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.configcenter.dish.DishComboGroup;
import com.sankuai.erp.component.configcenter.dish.DishComboSku;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.enums.ComboGroupTypeEnum;
import com.sankuai.erp.framework.enums.DishSaleStatusEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.StockManager;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.platform.Tracker;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DishComboView extends RelativeLayout implements View.OnClickListener, SelectionController {
    private static final String TAG = "DishComboView";
    /**
     * Sentinel stock value: a stockMap entry equal to it counts as unlimited and is never added to
     * or subtracted from.
     */
    public static final BigDecimal UNLIMITED_STOCK = StockManager.maxStock;
    TextView nameText;
    TextView priceText;
    TextView selectedInfoText;
    RecyclerView recyclerView;
    Button cancelButton;
    Button ensureButton;
    View bottomLine;

    /**
     * Highlight colour for the selected-count digits in the summary line.
     */
    int brandColor;
    private StockManager stockService;
    /**
     * Last price computed by updatePrice; hasSelection refuses to confirm while it is negative.
     */
    private int comboPrice;
    private DishSpu spu;
    private List<DishComboAdapter.GroupAdapterItem> groups;
    private Context context;
    private OnAddDishListener listener;
    private DishComboAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Remaining stock per SKU id, rebuilt in setData and adjusted as dishes are picked; values are
     * kept at three decimal places.
     */
    private SparseArray<BigDecimal> stockMap;
    /**
     * Records each SKU id from the SPU once; duplicateSkus receives any id seen a second time.
     */
    private SparseIntArray seenSkus;
    /**
     * Only SKUs listed here (and with limited stock) make selectItem/deselectItem refresh the
     * whole adapter, so every row sharing that SKU shows the new stock.
     */
    private SparseIntArray duplicateSkus;
    /**
     * Prefix and suffix are built by setupCountText and reused by setComboSelectedCount, so
     * selection callbacks depend on setData having run first.
     */
    private String countPrefix;
    private String countSuffix;
    /**
     * Dishes the combo holds: fixed-group amounts plus each selectable group's limit, accumulated
     * by buildGroups and reset in setData.
     */
    private int totalCount;
    private int selectedCount;
    /**
     * SPU type code; compared with DishSpuTypeEnum.TOTAL_COMBO to choose default-selection and
     * pricing rules.
     */
    private int type;

    public DishComboView(Context context) {
        this(context, null);
    }

    public DishComboView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishComboView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Inflates the layout, routes both buttons to onClick and creates the empty SKU maps; the
     * stock service is fetched once per view.
     */
    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.v2_dish_combo_view, this);
        nameText = findViewById(R.id.v2_dish_combo_name_tv);
        priceText = findViewById(R.id.v2_dish_combo_price_tv);
        selectedInfoText = findViewById(R.id.v2_dish_combo_selected_infomation_tv);
        recyclerView = findViewById(R.id.v2_dish_combo_recyclerview);
        cancelButton = findViewById(R.id.v2_dish_combo_cancel_bt);
        bottomLine = findViewById(R.id.v2_dish_combo_bottom_line);
        cancelButton.setOnClickListener(this);
        ensureButton = findViewById(R.id.v2_dish_combo_ensure_bt);
        ensureButton.setOnClickListener(this);
        brandColor = context.getResources().getColor(R.color.widgetBrandColor);
        this.context = context;
        stockMap = new SparseArray<>();
        stockService = ServiceLocator.getStockManager();
        seenSkus = new SparseIntArray();
        duplicateSkus = new SparseIntArray();
    }

    /**
     * Returns null when the SPU has no groups. Each group adds to totalCount; e.g. a fixed group
     * with amounts 1 and 2 adds 3, and a selectable group with limit 2 adds 2, giving 5. Fixed
     * groups are inserted at index 0, so source order F1, S1, F2 becomes F2, F1, S1. Any other
     * group type is logged and raises AssertionError.
     */
    public List<DishComboAdapter.GroupAdapterItem> buildGroups(DishSpu spu, SparseArray<SparseIntArray> initData, int step) {
        if (spu == null || CollectionUtils.isEmpty(spu.getDishComboGroups())) {
            return null;
        }
        List<DishComboGroup> dishComboGroups = spu.getDishComboGroups();
        List<DishComboAdapter.GroupAdapterItem> list = new ArrayList<>();
        for (int i = 0; i < dishComboGroups.size(); i++) {
            DishComboGroup group = dishComboGroups.get(i);
            DishComboAdapter.GroupAdapterItem item = new DishComboAdapter.GroupAdapterItem();
            item.setDishSelectMaxLimitCount(group.getSelectableCount());
            item.setGroupName(group.getGroupName());
            item.setGroupId(group.getGroupId());
            if (group.getType() == ComboGroupTypeEnum.FIXED) {
                item.setType(ComboGroupTypeEnum.FIXED.getType());
            } else if (group.getType() == ComboGroupTypeEnum.SELECTABLE) {
                item.setType(ComboGroupTypeEnum.SELECTABLE.getType());
            } else {
                SLog.info(TAG, "错误类型的套餐分组类型");
                throw new AssertionError("错误类型的套餐分组类型");
            }
            // Must run before counting, since countSelected reads the counts buildSkus writes into
            // the items.
            buildSkus(group.getDishSkuList(), initData, step, group, spu, item);
            if (group.getType() == ComboGroupTypeEnum.FIXED) {
                // A fixed group's count is the sum of its SKU amounts, which countSelectedTotal
                // later reads back through getDishFixCount.
                item.setDishFixCount(countSelected(item));
                totalCount += countSelected(item);
            } else if (group.getType() == ComboGroupTypeEnum.SELECTABLE) {
                totalCount += group.getSelectableCount();
            }
            if (group.getType() == ComboGroupTypeEnum.FIXED) {
                list.add(0, item);
            } else {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Creates one row per SKU and appends it to the group item, creating the list on first use;
     * with no SKUs the list stays null, which every counting method treats as zero.
     */
    private void buildSkus(List<DishComboSku> skus, SparseArray<SparseIntArray> initData, int step,
                           DishComboGroup group, DishSpu spu, DishComboAdapter.GroupAdapterItem item) {
        if (CollectionUtils.isEmpty(skus)) {
            return;
        }
        for (DishComboSku sku : skus) {
            DishAttrAdapterItem dishAttr = new DishAttrAdapterItem();
            dishAttr.setDishSpecsConfig(sku);
            dishAttr.setStep(step);
            if (group.getType() == ComboGroupTypeEnum.FIXED) {
                applyFixedSku(initData, dishAttr, sku);
            } else {
                applySelectableSku(group, initData, dishAttr, sku);
            }
            // The selling flag comes from the SPU's status, so all rows of one SPU share it.
            dishAttr.setSelling(spu.getStatus() == DishSaleStatusEnum.SELLING);
            if (item.getDishItems() == null) {
                item.setDishItems(new ArrayList<>());
            }
            item.getDishItems().add(dishAttr);
        }
    }

    /**
     * Fixed dishes are always counted at their full amount. For stock 5.000 and amount 2, a new
     * combo leaves 3.000; SKUs missing from stockMap or marked unlimited are left alone.
     */
    private void applyFixedSku(SparseArray<SparseIntArray> initData, DishAttrAdapterItem dishAttr, DishComboSku sku) {
        dishAttr.setSelectedCountTotal(sku.getAmount());
        // 新加入的套餐（无初始数据）才从有限库存中扣除固定数量
        if (initData == null && stockMap.indexOfKey(sku.getSkuId()) >= 0 && stockMap.get(sku.getSkuId()).compareTo(UNLIMITED_STOCK) != 0) {
            stockMap.put(sku.getSkuId(), stockMap.get(sku.getSkuId()).subtract(new BigDecimal(sku.getAmount()).setScale(3, BigDecimal.ROUND_HALF_UP))
                    .setScale(3, BigDecimal.ROUND_HALF_UP));
        }
    }

    /**
     * For a total combo with no initial data, default-selected SKUs start at one and take one unit
     * of limited stock. In every other case the count is read from initData by group id, then SKU
     * id, falling back to 0, so default selection is ignored outside total combos.
     */
    private void applySelectableSku(DishComboGroup group, SparseArray<SparseIntArray> initData, DishAttrAdapterItem dishAttr,
                                    DishComboSku sku) {
        if (type == DishSpuTypeEnum.TOTAL_COMBO.getType()) {
            if (initData == null && sku.isDefaultSelected()) {
                dishAttr.setSelectedCountTotal(1);
                // 整单套餐默认选中的菜品从有限库存中扣除一份
                if (stockMap.indexOfKey(sku.getSkuId()) >= 0 && stockMap.get(sku.getSkuId()).compareTo(UNLIMITED_STOCK) != 0) {
                    stockMap.put(sku.getSkuId(), stockMap.get(sku.getSkuId()).subtract(new BigDecimal(1).setScale(3, BigDecimal.ROUND_HALF_UP))
                            .setScale(3, BigDecimal.ROUND_HALF_UP));
                }
            } else {
                dishAttr.setSelectedCountTotal((initData != null) &&
                        (initData.get(group.getGroupId()) != null) ? initData.get(group.getGroupId()).get(sku.getDishSku().getSkuId(), 0) : 0);
            }
        } else {
            dishAttr.setSelectedCountTotal((initData != null) &&
                    (initData.get(group.getGroupId()) != null) ? initData.get(group.getGroupId()).get(sku.getDishSku().getSkuId(), 0) : 0);
        }
    }

    /**
     * Fills stockMap from the stock service and tracks repeats: ids 7, 9, 7 give seenSkus {7, 9}
     * and duplicateSkus {7}.
     */
    private void loadStock(List<DishSku> skus) {
        if (CollectionUtils.isEmpty(skus)) {
            return;
        }
        for (DishSku sku : skus) {
            int skuId = sku.getSkuId();
            BigDecimal stock = stockService.getDishSpecStock(skuId);
            stockMap.put(skuId, stock);
            if (seenSkus.indexOfKey(skuId) >= 0) {
                duplicateSkus.put(skuId, 0);
            } else {
                seenSkus.put(skuId, 0);
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Order matters: counters and maps are reset first, and stock is loaded before buildGroups
     * because the fixed and default deductions only touch SKUs already in stockMap. Counting,
     * price and summary text follow, since each reads the freshly built groups. A null initData
     * means a new combo, labelled add; otherwise the button reads save.
     */
    public void setData(DishSpu spu, SparseArray<SparseIntArray> initData, int step) {
        this.spu = spu;
        totalCount = 0;
        selectedCount = 0;
        stockMap.clear();
        seenSkus.clear();
        duplicateSkus.clear();
        loadStock(spu.getDishSkuList());
        groups = buildGroups(spu, initData, step);
        nameText.setText(spu.getName());
        ensureButton.setText(getResources().getString(initData == null ? R.string.v2_add_dish : R.string.v2_save));
        selectedCount = countSelectedTotal(groups);
        updatePrice();
        setupCountText(totalCount, selectedCount);
        // The adapter and scroll listeners are created only on the first call; later calls reuse
        // them and swap in the new groups.
        if (adapter == null) {
            adapter = new DishComboAdapter(context, this, groups);
            adapter.setDishSpuType(type);
            layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            //recycleview 滑动埋点
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scroll tracking fires only in snack ordering mode, once per onScrolled
                    // callback.
                    if (CartStateManager.isSnack() && CartStateManager.isOrdering()) {
                        Tracker.track(TAG, "DISH_COMBO_SLIDE", "click");
                    }
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The bottom divider is hidden once the last row is fully visible, and shown
                    // otherwise.
                    bottomLine.setVisibility(layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 ? GONE : VISIBLE);
                }
            });
        } else {
            adapter.setDishSpuType(type);
            adapter.setGroups(groups);
        }
        bottomLine.setVisibility(GONE);
        // The one-pixel scroll, posted so it runs after layout, changes the scroll state and so
        // makes the listener above set the divider for the new content.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollBy(0, -1);
            }
        });
    }

    public void setOnAddDishListener(OnAddDishListener listener) {
        this.listener = listener;
    }

    /**
     * Cancel always notifies the listener and hides the panel. Confirm hides it only when
     * hasSelection passes, which is also where onConfirm is sent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v2_dish_combo_cancel_bt) {
            if (listener != null) {
                listener.onCancel();
            }
            setVisibility(GONE);
            if (CartStateManager.isSnack() && CartStateManager.isOrdering()) {
                Tracker.track(TAG, "DISH_COMBO_CANCEL", "click");

            }
        } else if (v.getId() == R.id.v2_dish_combo_ensure_bt) {
            if (hasSelection()) {
                //僅僅在合法數據的情況下隱藏
                setVisibility(GONE);
                if (CartStateManager.isSnack() && CartStateManager.isOrdering()) {
                    // Add and save are told apart by comparing the button text that setData chose.
                    if (getResources().getString(R.string.v2_add_dish).equals(ensureButton.getText().toString())) {
                        Tracker.track(TAG, "DISH_COMBO_ADD_LIST", "click");
                    } else {
                        Tracker.track(TAG, "DISH_COMBO_SAVE", "click");
                    }

                }
            }
        }
    }

    /**
     * Counts one more pick and redraws the summary and price. A full refresh happens only for
     * limited-stock SKUs that appear more than once.
     */
    @Override
    public void selectItem(int skuId) {
        ++selectedCount;
        setComboSelectedCount(selectedCount);
        updatePrice();
        if (null != adapter && stockMap.get(skuId) != null && stockMap.get(skuId).compareTo(UNLIMITED_STOCK) != 0 && duplicateSkus.indexOfKey(skuId) >= 0) {
            adapter.refresh();
        }
    }

    @Override
    public void deselectItem(int skuId) {
        --selectedCount;
        setComboSelectedCount(selectedCount);
        updatePrice();
        if (null != adapter && stockMap.get(skuId) != null && stockMap.get(skuId).compareTo(UNLIMITED_STOCK) != 0 && duplicateSkus.indexOfKey(skuId) >= 0) {
            adapter.refresh();
        }
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int getSelectedCount() {
        return selectedCount;
    }

    @Override
    public BigDecimal getAmount(int sku) {
        return stockMap.get(sku);
    }

    @Override
    public void updateCounts(int sku, int amount) {
        BigDecimal stock = stockMap.get(sku);
        if (stock != null && stock.compareTo(UNLIMITED_STOCK) != 0) {
            stock = stock.add(new BigDecimal(amount).setScale(3, BigDecimal.ROUND_HALF_UP)).setScale(3, BigDecimal.ROUND_HALF_UP);
        }
        stockMap.put(sku, stock);
    }

    @Override
    public void updateTotals(int skuId, int diff) {
        BigDecimal stock = stockMap.get(skuId);
        if (stock != null && stock.compareTo(UNLIMITED_STOCK) != 0) {
            stock = stock.subtract(new BigDecimal(diff).setScale(3, BigDecimal.ROUND_HALF_UP)).setScale(3, BigDecimal.ROUND_HALF_UP);
        }
        stockMap.put(skuId, stock);
    }

    @Override
    public boolean isAllSelected() {
        return selectedCount >= totalCount;
    }

    @Override
    public void clearSelection() {
        adapter.refresh();
    }

    @Override
    public boolean hasSelection() {
        int scrollTo = -1;
        StringBuilder sb = new StringBuilder();
        if (!CollectionUtils.isEmpty(groups)) {
            for (int i = 0; i < groups.size(); i++) {
                DishComboAdapter.GroupAdapterItem item = groups.get(i);
                if (item.getType() == ComboGroupTypeEnum.SELECTABLE.getType() && remainingCount(item) > 0) {
                    sb.append(remainingCount(item)).append("份").append(item.getGroupName()).append("、");
                    if (scrollTo == -1) {
                        scrollTo = i;
                    }
                }
            }
        }
        if (scrollTo != -1) {
            // The prefix is inserted before sb.length() is read, so the delete drops the trailing
            // separator, leaving e.g. the prefix followed by 2份A、1份B.
            ToastUtils.show(sb.insert(0, "还需选择").delete(sb.length() - 1, sb.length()).toString());
            layoutManager.scrollToPositionWithOffset(scrollTo, 0);
            return false;
        } else if (comboPrice < 0) {
            setPrompt(getResources().getString(R.string.not_meet_the_meal_requirements));
            return false;
        } else {
            if (listener != null) {
                // Keys are ComboSpecs in group order; a spec repeated across groups keeps its last
                // count.
                Map<ComboSpecs, Integer> result = getResult();

                for (Iterator<Map.Entry<ComboSpecs, Integer>> iterator = result.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry<ComboSpecs, Integer> entry = iterator.next();
                    //"删除数量小于等于0的条目"
                    if (BoxUtils.unboxOrDefault(entry.getValue(), 0) <= 0) {
                        iterator.remove();
                    }
                }

                listener.onConfirm(result);
                SLog.info(TAG, LogMessages.formatCartV("套餐-加入点菜列表／保存："));
            }
            return true;
        }
    }

    /**
     * Rebuilds the summary from the stored prefix and suffix, colouring only the count's digits;
     * for 10 the span covers the two characters after the prefix.
     */
    private void setComboSelectedCount(int total) {
        String strCount = String.valueOf(total);
        String allString = MessageFormat.format("{0}{1}{2}", countPrefix, total, countSuffix);
        SpannableString ss = new SpannableString(allString);
        ss.setSpan(new ForegroundColorSpan(brandColor),
                countPrefix.length(), countPrefix.length() + strCount.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        selectedInfoText.setText(ss);
    }

    /**
     * A total combo is priced as the base price plus each selectable row's delta times its count,
     * skipping fixed groups: base 3000, one row +200 × 2 and one −100 × 1 gives 3300. Any other
     * type uses getComboPrice once any row has a nonzero count, and otherwise shows the SPU's base
     * price. Fixed rows hold their amount, so a fixed group alone already counts as a selection.
     */
    public void updatePrice() {
        // 如果是整单套餐
        if (type == DishSpuTypeEnum.TOTAL_COMBO.getType()) {
            int price = spu.getComboPrice();
            if (!CollectionUtils.isEmpty(groups)) {
                for (DishComboAdapter.GroupAdapterItem group : groups) {
                    if (group.getType() == ComboGroupTypeEnum.FIXED.getType()) {
                        continue;
                    }
                    if (CollectionUtils.isEmpty(group.getDishItems())) {
                        continue;
                    }
                    for (DishAttrAdapterItem item : group.getDishItems()) {
                        // 每个菜品是有增加还是减少，然后进行加减操作
                        price += item.getDishSpecsConfig().getComboPriceDelta() * item.getSelectedCountTotal();
                    }
                }
            }
            priceText.setText(MoneyUtils.formatNullableCurrency(price));
            comboPrice = price;
        } else {
            boolean hasSelected = false;
            if (!CollectionUtils.isEmpty(groups)) {
                outer:
                for (DishComboAdapter.GroupAdapterItem group : groups) {
                    if (CollectionUtils.isEmpty(group.getDishItems())) {
                        continue;
                    }
                    for (DishAttrAdapterItem item : group.getDishItems()) {
                        if (item.getSelectedCountTotal() != 0) {
                            hasSelected = true;
                            break outer;
                        }
                    }
                }
            }
            if (hasSelected) {
                priceText.setText(MoneyUtils.formatNullableCurrency(getComboPrice()));
                comboPrice = getComboPrice();
            } else {
                priceText.setText(String.valueOf(spu.getComboPrice()));
                comboPrice = MoneyUtils.yuanToFen(spu.getComboPrice());
            }
        }
    }

    /**
     * Sum of the row counts in one group; zero for a null group or one with no rows.
     */
    public int countSelected(DishComboAdapter.GroupAdapterItem item) {
        if (item == null || CollectionUtils.isEmpty(item.getDishItems())) {
            return 0;
        }
        int result = 0;
        for (DishAttrAdapterItem dishItem : item.getDishItems()) {
            result += dishItem.getSelectedCountTotal();
        }
        return result;
    }

    /**
     * Builds the prefix with the combo total and the fixed suffix, then colours the selected
     * count.
     */
    private void setupCountText(int total, int selected) {
        countPrefix = MessageFormat.format("套餐包含{0}份菜品，已选 ", total);

        String strCount = String.valueOf(selected);
        countSuffix = " 份";
        String allString = MessageFormat.format("{0}{1}{2}", countPrefix, selected, countSuffix);
        SpannableString ss = new SpannableString(allString);
        ss.setSpan(new ForegroundColorSpan(brandColor),
                countPrefix.length(), countPrefix.length() + strCount.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        selectedInfoText.setText(ss);
    }

    /**
     * Fixed groups add their stored fixed count and selectable groups add their row counts; groups
     * of any other type add nothing, and null groups give 0.
     */
    private int countSelectedTotal(List<DishComboAdapter.GroupAdapterItem> groups) {
        if (groups == null) {
            return 0;
        }
        int result = 0;
        for (DishComboAdapter.GroupAdapterItem group : groups) {
            if (group.getType() == ComboGroupTypeEnum.FIXED.getType()) {
                result += group.getDishFixCount();
            } else if (group.getType() == ComboGroupTypeEnum.SELECTABLE.getType()) {
                if (CollectionUtils.isEmpty(group.getDishItems())) {
                    continue;
                }
                for (DishAttrAdapterItem dishItem : group.getDishItems()) {
                    result += dishItem.getSelectedCountTotal();
                }
            }
        }
        return result;
    }

    /**
     * Limit minus picks: limit 3 with 2 picked leaves 1. The result goes negative when a group is
     * over-filled, and is 0 for a group without rows.
     */
    private int remainingCount(DishComboAdapter.GroupAdapterItem item) {
        int havingSelected = 0;
        if (CollectionUtils.isEmpty(item.getDishItems())) {
            return 0;
        }
        for (DishAttrAdapterItem dishItem : item.getDishItems()) {
            havingSelected += dishItem.getSelectedCountTotal();
        }
        return item.getDishSelectMaxLimitCount() - havingSelected;
    }

    /**
     * Every row is included, even with a count of zero; hasSelection strips those before
     * confirming.
     */
    private Map<ComboSpecs, Integer> getResult() {
        Map<ComboSpecs, Integer> result = new LinkedHashMap<>();

        if (CollectionUtils.isEmpty(groups)) {
            return result;
        }

        for (int i = 0; i < groups.size(); i++) {
            List<DishAttrAdapterItem> items = groups.get(i).getDishItems();

            if (CollectionUtils.isEmpty(items)) {
                continue;
            }

            for (DishAttrAdapterItem item : items) {
                result.put(item.getDishSpecsConfig().getComboSpecs(), item.getSelectedCountTotal());
            }
        }
        return result;
    }

    /**
     * Sum of each row's per-unit combo price times its count over all groups, fixed ones included:
     * 1500 × 1 plus 800 × 2 gives 3100.
     */
    private int getComboPrice() {
        int result = 0;
        if (CollectionUtils.isEmpty(groups)) {
            return result;
        }
        for (int i = 0; i < groups.size(); i++) {
            List<DishAttrAdapterItem> items = groups.get(i).getDishItems();
            if (CollectionUtils.isEmpty(items)) {
                continue;
            }
            for (int j = 0; j < items.size(); j++) {
                DishAttrAdapterItem item = items.get(j);
                result += item.getDishSpecsConfig().getComboPrice() * item.getSelectedCountTotal();
            }
        }
        return result;
    }

    @Override
    public void setPrompt(String prompt) {
        ToastUtils.show(prompt);
    }

    /**
     * onConfirm receives only positive counts from hasSelection; onCancel fires from the cancel
     * button before the panel hides.
     */
    public interface OnAddDishListener {
        void onConfirm(Map<ComboSpecs, Integer> result);

        void onCancel();
    }
}
