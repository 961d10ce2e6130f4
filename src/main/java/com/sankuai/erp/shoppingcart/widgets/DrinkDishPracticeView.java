/*
 * Builds a drink practice panel with three parts: SKU tags that show a stock line and a price
 * line, attribute groups whose practices can each be multi-selected, and a two-column grid of side
 * items. setSpecData reads the stock of every SKU into skuPrices before it binds the tags. A tag
 * click reports the SKU, moves the quantity total from the new SKU's stock figure to the old
 * one's, and rebinds the stock lines. Practice toggles edit the selectedAttrs map of comma-joined
 * values and report the map as JSON. setData wires the side list on its first call and only
 * refreshes it after that.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.erp.component.configcenter.dish.DishAttribute;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.StockManager;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.shoppingcart.utils.ParseUtils;
import com.sankuai.erp.shoppingcart.utils.ShoppingCartTracker;
import com.sankuai.erp.widget.tag.TagAdapter;
import com.sankuai.erp.widget.tag.TagContainer;
import com.sankuai.erp.widget.tag.TagItemView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrinkDishPracticeView extends DishBaseAttrView {

    private static final String TAG = "DishSpecificationView";

    /**
     * Receives the count array that DishSideAdapter passes on each change.
     */
    public interface OnSelectedListener {
        void onSpecChanged(SparseIntArray count);
    }

    /**
     * Reports the SKU id chosen by a tag click. Also reports the attribute selection as a JSON
     * string, or an empty string when nothing is selected.
     */
    public interface OnChoiceListener {
        void onSkuSelected(int skuId);

        void onAttrSelected(String attrString);
    }

    TextView specText;

    TagContainer commonTagContainer;

    RecyclerView commonRecyclerView;

    RecyclerView sideRecyclerView;

    private OnSelectedListener onSelectedListener;
    private List<DishSku> specs;
    /**
     * The specGroupCount passed to setSpecData, kept so that refreshTagStates can rebind the first
     * lines.
     */
    private SparseIntArray specStock;
    /**
     * The quantity that updateSelectedSku moves between SKU stock figures when the selection
     * changes.
     */
    private BigDecimal total;
    private TagAdapter tagAdapter;
    private StockManager dishService = ServiceLocator.getStockManager();
    /**
     * Holds each SKU's stock from StockManager, keyed by SKU id and adjusted by total as the
     * selection moves. A value equal to StockManager.maxStock is never adjusted and is shown with
     * no stock label.
     */
    private SparseArray<BigDecimal> skuPrices = new SparseArray<>();
    private Map<String, String> selectedAttrs;
    private OnChoiceListener onChoiceListener;
    private DishCookAdapter attrAdapter;
    private List<DishCookAdapter.AdapterItem> attrGroups;
    /**
     * The SKU currently chosen. lastSku holds the one chosen before the latest click, and that
     * SKU's stock figure gets total back.
     */
    private DishSku selectedSku;
    private DishSku lastSku;


    private DishSideAdapter sideAdapter;

    public DrinkDishPracticeView(Context context) {
        this(context, null);
    }

    public DrinkDishPracticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrinkDishPracticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createSubView(ViewGroup parent) {
        // Inflates the panel and finds its views. initSideList must run only after
        // sideRecyclerView has been found.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drink_dish_practice_view, parent, false);
        specText = view.findViewById(R.id.dish_specification_spec_tv);
        commonTagContainer = view.findViewById(R.id.dish_specification_spec_common_container);
        commonRecyclerView = view.findViewById(R.id.dish_specification_spec_common_recyclerview);
        sideRecyclerView = view.findViewById(R.id.dish_side_recyclerview);
        initSideList();
        return view;
    }


    /**
     * Lays side items out in two columns. On each scroll callback in snack mode it logs a slide
     * event, tagged by whether the cart is ordering or checking out.
     */
    private void initSideList() {
        sideRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        sideRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        sideRecyclerView.addItemDecoration(new CountBadgeDecoration4(context));
        sideRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (CartStateManager.isSnack() && CartStateManager.isOrdering()) {
                    Tracker.track("DishSideView", "SNACK_SIDE_SLIDE", "slide");
                } else if (CartStateManager.isSnack() && CartStateManager.isCheckout()) {
                    Tracker.track("DishSideView", "CHECKOUT_SIDE_SLIDE", "slide");
                }
            }
        });
    }


    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * The first call builds the side adapter and its count listener. Later calls only replace its
     * data through updateSideData. Count changes are dropped while no OnSelectedListener is set.
     */
    public void setData(DishInfo dishInfo, List<DishSku> specs,
                        SparseIntArray currentSpecGroupCount) {
        if (sideAdapter == null) {
            sideAdapter = new DishSideAdapter(sideRecyclerView);
            sideAdapter.setData(dishInfo, specs, currentSpecGroupCount);
            sideAdapter.setOnCountChangeListener(new DishSideAdapter.OnCountChangeListener() {
                @Override
                public void onCountChanged(SparseIntArray count) {
                    if (onSelectedListener == null) {
                        return;
                    }
                    onSelectedListener.onSpecChanged(count);
                    ShoppingCartTracker.getInstance().removeEvent("b_erwq3h4j");
                }
            });
            sideRecyclerView.setAdapter(sideAdapter);
        } else {
            updateSideData(dishInfo, specs, currentSpecGroupCount);
        }
    }



    /**
     * Needs the side adapter from an earlier setData call. notifyDataSetChanged redraws every row
     * with the new data.
     */
    public void updateSideData(DishInfo info, List<DishSku> specs, SparseIntArray count) {
        sideAdapter.setData(info, specs, count);
        sideAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initSubView() {
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        commonRecyclerView.setNestedScrollingEnabled(false);

        // attrAdapter is created here, so initSubView has to run before setAttrData, which calls
        // setItems on it. Each practice toggle updates selectedAttrs and then checks whether the
        // panel should close.
        attrAdapter = new DishCookAdapter(context, attrGroups);
        attrAdapter.setMultiSelect(true);
        attrAdapter.setPreselectEnabled(true);  // cookAttr 预选
        attrAdapter.setPracticeListener(new DishCookAdapter.OnPracticeChangeListener() {
            @Override
            public void onPracticeChanged(String practiceName, String practiceNode, boolean isSelected) {
                updateAttrSelection(practiceName, practiceNode, isSelected);
                checkSingleSelection();
                ShoppingCartTracker.getInstance().removeEvent("b_vlaioq7h");
            }
        });
        commonRecyclerView.setAdapter(attrAdapter);
    }

    public void setDishName(String name) {
        setAttrName(!TextUtils.isEmpty(name) ? context.getString(R.string.drink_practice) + " - " + name : context.getString(R.string.drink_practice));
    }

    /**
     * Stores the SKU data, then reads fresh stock for every SKU before any tag is bound, because
     * bindFirstLine takes its stock figure from skuPrices. selectedSku and lastSku both start at
     * currentSku, so the first click shifts stock relative to it.
     */
    public void setSpecData(List<DishSku> specs, DishSku currentSku, SparseIntArray specGroupCount, BigDecimal total) {
        this.specs = specs;
        this.specStock = specGroupCount;
        this.total = total;
        this.selectedSku = currentSku;
        this.lastSku = currentSku;
        //SKU处理
        List<TagItemView.TagData> tags = new ArrayList<>();
        for (DishSku sku : this.specs) {
            refreshStock(sku);
        }
        for (DishSku sku : this.specs) {
            TagItemView.TagData tag = new TagItemView.TagData<>();
            tag.setEnabled(true);
            tag.setClickable(false);
            tag.setBackgroundRes(R.drawable.drink_tag_bg_selector);
            bindFirstLine(sku, specGroupCount, tag);
            bindSecondLine(sku, specGroupCount, tag);
            tag.setData(sku);
            // Only the tag whose SKU id matches currentSku starts out selected.
            if (sku.getSkuId() == currentSku.getSkuId()) {
                tag.setSelected(true);
            } else {
                tag.setSelected(false);
            }
            tags.add(tag);
        }
        // The tag adapter and its click listener are created once. Later calls only swap in the
        // new tag list.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter(context, 0);
            tagAdapter.setOnTagClickListener(new TagItemView.OnTagClickListener() {
                @Override
                public void onTagClick(View tagView, TagItemView.TagData tag) {
                    // With no OnChoiceListener a click changes nothing: no selection change, no
                    // stock shift and no redraw.
                    if (onChoiceListener == null) {
                        return;
                    }
                    ShoppingCartTracker.getInstance().removeEvent("b_qt3bc1nu");
                    // The SKU is matched by equals against the stored specs. If none matches, no
                    // id is reported, but the selection still moves below.
                    for (DishSku ds : DrinkDishPracticeView.this.specs) {
                        if (ds.equals(tag.getData())) {
                            onChoiceListener.onSkuSelected(ds.getSkuId());
                            break;
                        }
                    }
                    updateSelectedSku(tag.getData());
                    checkSingleSelection();
                    // refreshTagStates rebinds only the stock line of each tag. The price lines
                    // keep what setSpecData bound.
                    refreshTagStates(tag);
                }
            });
            commonTagContainer.setAdapter(tagAdapter);
            tagAdapter.updateTags(tags);
        } else {
            tagAdapter.updateTags(tags);
        }
    }

    /**
     * Moves total from the newly selected SKU's stock figure to the previous one's, skipping any
     * SKU whose figure is missing or equals StockManager.maxStock. Example: total 1, previous SKU
     * A at 5 and clicked SKU B at 3 give B 2 and A 6. Clicking the same SKU object again changes
     * nothing.
     */
    private void updateSelectedSku(Object data) {
        if (data instanceof DishSku) {
            selectedSku = (DishSku) data;
            int selectedSkuId = selectedSku.getSkuId();
            int lastSkuId = lastSku.getSkuId();

            if (lastSku != selectedSku) {
                BigDecimal selectedSkuPrice = skuPrices.get(selectedSkuId);
                if (selectedSkuPrice != null && selectedSkuPrice.compareTo(StockManager.maxStock) != 0) {
                    skuPrices.put(selectedSkuId, selectedSkuPrice.subtract(total));
                }
                BigDecimal lastSkuPrice = skuPrices.get(lastSkuId);
                if (lastSkuPrice != null && lastSkuPrice.compareTo(StockManager.maxStock) != 0) {
                    skuPrices.put(lastSkuId, lastSkuPrice.add(total));
                }
            }
            lastSku = selectedSku;
        }
    }

    private void refreshStock(DishSku sku) {
        BigDecimal stock = dishService.getDishSpecStock(sku.getSkuId());
        skuPrices.put(sku.getSkuId(), stock);
    }

    private void refreshTagStates(TagItemView.TagData tag) {
        List<TagItemView.TagData> tagDatas = tagAdapter.getTags();
        if (tagDatas == null || tagDatas.size() < 1) {
            return;
        }
        for (TagItemView.TagData item : tagDatas) {
            if (tag.equals(item)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            if(item.getData() instanceof DishSku){
                bindFirstLine((DishSku)item.getData(),specStock,item);
            }
        }
        tagAdapter.updateTags(tagDatas);
    }

    /**
     * Builds the first line as the spec text, a space, then a stock label. A missing figure, or
     * one equal to StockManager.maxStock, gives an empty label and leaves the tag's enabled flag
     * as it was. A figure above zero gives a remaining label. Zero or below gives a sold-out label
     * and disables the tag.
     */
    private void bindFirstLine(DishSku data, SparseIntArray specGroupCount, TagItemView.TagData tag) {
        String specDescription = specDescription(data);
        boolean enable = true;
        String stockDescription = "";
        BigDecimal stock = skuPrices.get(data.getSkuId());
        if (stock != null) {
            if (stock.compareTo(StockManager.maxStock) != 0) {
                enable = stock.compareTo(BigDecimal.ZERO) > 0;
                if (enable) {
                    stockDescription = remainingLabel(formatStock(stock), data.getDishSpu().getUnit());
                } else {
                    stockDescription = MessageFormat.format("({0})", getResources().getString(R.string.selling_off_done));
                }
                if (!enable) {
                    tag.setEnabled(false);
                } else {
                    tag.setEnabled(true);
                }
            } else {
                enable = true;
            }
        }
        String format = "{0} {1}";
        String firstLine = MessageFormat.format(format, specDescription, stockDescription);
        SpannableString ss = new SpannableString(firstLine);
        // The coloured and resized span starts right after the space that follows the spec text.
        int start = specDescription.length() + 1;
        int end = start + stockDescription.length();
        // The label takes the brand colour while the SKU has stock, and the disabled text colour
        // once it is sold out.
        ss.setSpan(new ForegroundColorSpan(enable ? getResources().getColor(R.color.widgetBrandColor) : getResources().getColor(R.color.widgetDisableTextColor)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.y13)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tag.setName(ss.toString());
        tag.setStyledName(ss);
    }

    /**
     * Builds the second line as the current price, a space, then the original price. The original
     * price is empty when the SKU's price equals its entry in specGroupCount; otherwise it is
     * drawn smaller, greyed and struck through.
     */
    private void bindSecondLine(DishSku data, SparseIntArray specGroupCount, TagItemView.TagData tag) {
        String pricingString = priceText(data, specGroupCount);
        String originPricingString = originalPriceText(data, specGroupCount);
        String format = "{0} {1}";
        String secondLine = MessageFormat.format(format, pricingString, originPricingString);
        SpannableString ss = new SpannableString(secondLine);
        int start = pricingString.length() + 1;
        int end = start + originPricingString.length();
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.widgetDisableTextColor)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.y13)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StrikethroughSpan(), originPricingString.equals("") ? start : start + 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tag.setValue(ss.toString());
        tag.setStyledValue(ss);
    }

    /**
     * Rounds through a double at the stock's own scale, then drops trailing zeros. So 2.500 prints
     * as 2.5 and 3.00 prints as 3.
     */
    public static String formatStock(BigDecimal stock) {
        return new BigDecimal(stock.doubleValue()).setScale(stock.scale(), RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private String remainingLabel(String number, String unit) {
        // The leading space is part of the label, so the first line has two spaces between the
        // spec text and the stock text.
        return MessageFormat.format(" (剩{0}{1})", number, unit);
    }

    private String specDescription(DishSku data) {
        return data.getSpecs() == null ? "" : data.getSpecs();
    }

    /**
     * Shows the specGroupCount entry for the SKU when it differs from the SKU's price, and
     * otherwise the price itself. SparseIntArray.get returns 0 for an absent SKU id, so an absent
     * entry is compared as 0.
     */
    private String priceText(DishSku data, SparseIntArray specGroupCount) {
        return data.getPrice() == specGroupCount.get(data.getSkuId()) ? MoneyUtils.formatPrice(data.getPrice()) : MoneyUtils.formatPrice(specGroupCount.get(data.getSkuId()));
    }

    private String originalPriceText(DishSku data, SparseIntArray specGroupCount) {
        return data.getPrice() == specGroupCount.get(data.getSkuId()) ? "" : MoneyUtils.formatPrice(data.getPrice());
    }

    /**
     * The spec title and the tags show only when there is more than one SKU and show is true. A
     * single SKU hides them.
     */
    public void setSpecShow(boolean show) {
        boolean shouldShow = ((specs != null && specs.size() > 1) ? true : false) && show;
        specText.setVisibility(shouldShow ? VISIBLE : GONE);
        commonTagContainer.setVisibility(shouldShow ? VISIBLE : GONE);
    }

    /**
     * Rebuilds the attribute groups from attrs and marks each practice that appears in the parsed
     * selection as selected. It replaces attrGroups, which checkSingleSelection counts.
     */
    public void setAttrData(List<DishAttribute> attrs, String selection) {
        attrGroups = new ArrayList<>();
        selectedAttrs = ParseUtils.parseStringMap(selection);
        for (DishAttribute attr : attrs) {
            DishCookAdapter.AdapterItem group = new DishCookAdapter.AdapterItem();
            ArrayList<TagItemView.TagData> practiceTags = new ArrayList<>();
            for (String practice : attr.getValues()) {
                TagItemView.TagData dishPractice = new TagItemView.TagData<>();
                dishPractice.setName(practice);
                dishPractice.setSelected(isAttrSelected(attr.getName(), practice));
                practiceTags.add(dishPractice);
            }
            group.setPracticeName(attr.getName());
            group.setPracticeList(practiceTags);
            attrGroups.add(group);
        }
        attrAdapter.setItems(attrGroups);
    }

    /**
     * 检查是否没有规格可供选择(只有一个)
     */
    private void checkSingleSelection() {
        // Counts the specs as one option when present, plus one per attribute group. A count of
        // one or less calls closeListener. Example: specs set and no attribute groups give 1, so
        // the panel closes after a tag click.
        int count = 0;
        if (specs != null) {
            count++;
        }
        if (attrGroups != null) {
            count += attrGroups.size();
        }
        // 没有可选的
        if (count <= 1 && closeListener != null) {
            closeListener.onCloseClick();
        }

    }


    /**
     * Checks for an exact entry in the stored comma list, so with "ab,c" stored, practice "a" is
     * not selected. A missing key or an empty map gives false.
     */
    private boolean isAttrSelected(String key, String practice) {
        if (selectedAttrs == null || selectedAttrs.size() <= 0) {
            return false;
        }
        String values = selectedAttrs.get(key);
        if (TextUtils.isEmpty(values)) {
            return false;
        }
        // 中文的符号转英文处理
        values = values.replace("，", ",");
        List<String> valueList = new ArrayList<>(Arrays.asList(values.split(",")));
        return valueList.contains(practice);
    }

    /**
     * Keeps each key's value as a comma-joined list. Checking a practice appends ",practice" or
     * starts the list. Unchecking cuts out that entry and one adjacent comma, and removes the key
     * once its list is empty. Either way, the whole map is then reported as JSON, or as an empty
     * string when no key remains.
     */
    private void updateAttrSelection(String key, String practice, boolean isChecked) {
        if (selectedAttrs == null) {
            selectedAttrs = new HashMap<>();
        }
        if (isChecked) {
            String newValue = practice;
            if (selectedAttrs.containsKey(key) && !TextUtils.isEmpty(selectedAttrs.get(key))) {
                newValue = selectedAttrs.get(key) + "," + practice;
            }
            selectedAttrs.put(key, newValue);
        } else {
            String oldValue = selectedAttrs.get(key);
            if (oldValue == null) {
                return;
            }
            // Trace with "a,b,c". Removing b finds index 2 and cuts to "a,c". Removing c finds
            // index 4, which reaches the end of the string, so the cut starts at the comma before
            // it and leaves "a,b". Removing a finds index 0 and cuts through the following comma,
            // leaving "b,c".
            int index = indexOfValue(practice, oldValue);
            if (index < 0) {
                return;
            }
            boolean isLastPos = index + practice.length() == oldValue.length();
            // 最后一位属性 或 从集合中间取值
            index = isLastPos && index != 0 ? index - 1 : index;
            // 除开末尾元素，其他元素的索引包含","，则需+1 剔除
            int nextIndex = isLastPos ? oldValue.length() : index + practice.length() + 1;
            String newValue = oldValue.substring(0, index) + oldValue.substring(nextIndex, oldValue.length());
            if (TextUtils.isEmpty(newValue)) {
                selectedAttrs.remove(key);
            } else {
                selectedAttrs.put(key, newValue);
            }
        }
        if (onChoiceListener == null) {
            return;
        }
        onChoiceListener.onAttrSelected(selectedAttrs.size() > 0 ? toJsonString(selectedAttrs) : "");
        SLog.info(TAG, LogMessages.formatCartV("规格／做法-选择属性结果：" + toJsonString(selectedAttrs)));
    }

    /**
     * 获取字符/字符串在集合中的首次出现位置索引
     * 返回字符/字符串首次出现的数组位置，首位返回0；无返回-1
     *
     * @param value 待查询的子字符串
     * @param values 被搜索的数组
     * @return 首次出现的index
     */
    private int indexOfValue(String value, String values) {
        // 避免包含字符时出错：字符首未找到-1，定位索引+1
        int findex = values.indexOf("," + value + ",");
        // Checks a middle entry first, then a first or only entry, then a last entry, and returns
        // where the match starts. Example: "b" in "a,b,c" matches ",b," at 1 and returns 2.
        if (findex >= 0) {
            return findex + 1;
        }
        // 首位元素
        findex = values.equals(value) || values.startsWith(value + ",") ? 0 : -1;
        if (findex == 0) {
            return findex;
        }
        // 末尾元素
        findex = values.lastIndexOf("," + value);
        if (findex >= 0) {
            return findex + 1;
        }
        return -1;
    }

    /**
     * Any Gson failure yields an empty string, the same value reported for an empty selection.
     */
    private static String toJsonString(Map<String, String> selectedAttrs) {
        try {
            return new Gson().toJson(selectedAttrs);
        } catch (Exception e) {
            return "";
        }

    }


    public void setOnChoiceListener(OnChoiceListener onChoiceListener) {
        this.onChoiceListener = onChoiceListener;
    }
}
