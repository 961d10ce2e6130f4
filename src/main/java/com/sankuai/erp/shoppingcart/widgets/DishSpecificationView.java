/*
 * Shows the spec-and-practice section of a dish popup: one tag per SKU with its price, a
 * struck-out old price and the remaining stock, plus a list of attribute groups whose values can
 * be toggled. setSpecData loads each SKU's stock from the StockManager and builds the SKU tags. A
 * tag click reports the SKU to OnChoiceListener, takes one stockStep of displayed stock from the
 * new SKU, gives it back to the previous one, and rebinds every tag. setAttrData builds the
 * attribute groups from a selection string, and each toggle edits the comma-separated
 * selectedAttrs map and reports it as JSON. After either kind of change, refreshLayout may ask
 * closeListener to close.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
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
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.StockManager;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.shoppingcart.R;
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

/**
 * DishOperationView 规格/口味部分的view
 */

public class DishSpecificationView extends DishBaseAttrView {
    private static final String TAG = "DishSpecificationView";
    TextView specTextView;
    TagContainer commonTagContainer;
    RecyclerView commonRecyclerView;

    // config data
    private List<DishSku> skus;
    /**
     * Sale price per skuId, in the same units as DishSku.getPrice(). priceText and oldPriceText
     * compare the two on every rebind.
     */
    private SparseIntArray skuQuantities;
    private DishCookAdapter attrAdapter;
    private List<DishCookAdapter.AdapterItem> attrGroups;
    private TagAdapter tagAdapter;
    private Map<String, String> selectedAttrs;
    private DishSpecificationView.OnChoiceListener choiceListener;
    private StockManager stockService = ServiceLocator.getStockManager();
    /**
     * Remaining stock per skuId, loaded by refreshStock and then shifted locally by adjustStock.
     * It only feeds the tag text; nothing here writes it back to stockService.
     */
    private SparseArray<BigDecimal> skuStocks = new SparseArray<>();
    /**
     * Amount adjustStock moves between two SKUs' displayed stock on each switch.
     */
    private BigDecimal stockStep;/*库存变化步长*/
    /**
     * setSpecData sets both to selSku. adjustStock compares them by reference and then makes
     * lastSku the new choice.
     */
    private DishSku lastSku; /*上一次选中规格的SKU*/
    private DishSku currentSku; /*当前选中规格的SKU*/

    public DishSpecificationView(Context context) {
        this(context, null);
    }

    public DishSpecificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishSpecificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createSubView(ViewGroup parent) {
        // Inflated with attachToRoot false, so the view comes back unattached for the caller to
        // place.
        View subView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_dish_specification_view, parent, false);
        specTextView = subView.findViewById(R.id.dish_specification_spec_tv);
        commonTagContainer = subView.findViewById(R.id.dish_specification_spec_common_container);
        commonRecyclerView = subView.findViewById(R.id.dish_specification_spec_common_recyclerview);
        return subView;
    }

    @Override
    protected void initSubView() {
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        commonRecyclerView.setNestedScrollingEnabled(false);
        // setAttrData needs this adapter and later supplies the groups through setItems, so
        // attrGroups may still be null here.
        attrAdapter = new DishCookAdapter(context, attrGroups);
        attrAdapter.setPracticeListener(new DishCookAdapter.OnPracticeChangeListener() {
            @Override
            public void onPracticeChanged(String compositeKey, String attrValue, boolean newValue) {
                // The selection map is updated and reported before refreshLayout may close the
                // popup.
                updateSelection(compositeKey, attrValue, newValue);
                refreshLayout();

                ShoppingCartTracker.getInstance().removeEvent("b_vlaioq7h");
            }
        });
        commonRecyclerView.setAdapter(attrAdapter);
    }

    /**
     * set dish name to operation view.
     *
     * @param dishName dish's name
     */
    public void setDishName(String dishName) {
        // A null or empty dishName leaves only the section label; otherwise the name follows after
        // " - ".
        setAttrName(TextUtils.isEmpty(dishName) ? context.getString(R.string.v2_specification_and_practice) : (context.getString(R.string.v2_specification_and_practice) + " - " + dishName));
    }

    /**
     * 设置规格数据
     * so we can show it on display.
     *
     * @param skus particular sku for this dish.
     */
    public void setSpecData(List<DishSku> skus, DishSku selSku, SparseIntArray skuSaleNums, BigDecimal step) {

        // skus and selSku must be non-null, because both loops below dereference them. lastSku and
        // currentSku start out equal, so no stock moves until a different SKU is clicked.
        this.skus = skus;
        this.skuQuantities = skuSaleNums;
        this.stockStep = step;
        this.currentSku = selSku;
        this.lastSku = selSku;

        List<TagItemView.TagData> tagDatas = new ArrayList<>();

        // Every SKU's stock is loaded before any tag is built, because bindTagItem reads
        // skuStocks.
        for (DishSku sku : skus) {
            refreshStock(sku);
        }

        for (DishSku sku : skus) {
            TagItemView.TagData tag = new TagItemView.TagData();
            // Enabled here, but bindTagItem turns it off for a SKU whose tracked stock is zero or
            // less.
            tag.setEnabled(true);
            tag.setClickable(false);

            bindTagItem(sku, skuQuantities, tag);

            tag.setData(sku);
            // Matched by skuId, so selSku need not be the same object as the list entry.
            tag.setSelected(sku.getSkuId() == selSku.getSkuId());
            tagDatas.add(tag);
        }

        // The adapter and its click listener are created once. Later calls reuse them and only
        // replace the tag list.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter(context, 0);
            tagAdapter.setOnTagClickListener(new TagItemView.OnTagClickListener() {
                @Override
                public void onTagClick(View view, TagItemView.TagData tagData) {
                    // Without a listener the click is dropped entirely: no selection, no stock
                    // shift and no rebind.
                    if (choiceListener == null) {
                        return;
                    }

                    ShoppingCartTracker.getInstance().removeEvent("b_qt3bc1nu");

                    // Only the first SKU equal to the tag's data is reported.
                    for (DishSku sku : DishSpecificationView.this.skus) {
                        if (sku.equals(tagData.getData())) {
                            choiceListener.onSkuSelected(sku.getSkuId());
                            break;
                        }
                    }
                    // Stock is shifted before syncTagSelection rebinds the tags, so the new
                    // remaining counts appear in their text.
                    adjustStock(tagData.getData());
                    refreshLayout();
                    syncTagSelection(tagData);
                }
            });
            commonTagContainer.setAdapter(tagAdapter);
            tagAdapter.updateTags(tagDatas);
        } else {
            tagAdapter.updateTags(tagDatas);
        }
    }

    /**
     * 调整选中SKU的库存，用于显示
     *
     * @param selSKU 选中的sku
     */
    private void adjustStock(Object selSKU) {
        // Data that is not a DishSku is ignored. Example with stockStep 1: switching from a SKU
        // showing 5 to one showing 3 leaves the new SKU at 2 and the previous one at 6. A null
        // stock, or one equal to StockManager.maxStock, is left unchanged; bindTagItem shows no
        // count for either.
        if (selSKU instanceof DishSku) {
            currentSku = (DishSku) selSKU;
            int newSkuId = currentSku.getSkuId();
            int lastSkuId = lastSku.getSkuId();
            // Compared by reference, not by skuId. Once lastSku holds the clicked tag's object,
            // clicking that tag again moves no stock.
            if (lastSku != currentSku) {

                BigDecimal curStock = skuStocks.get(newSkuId);
                if (curStock != null && curStock.compareTo(StockManager.maxStock) != 0) {
                    // 当前切换成本规格，其库存需要减
                    skuStocks.put(newSkuId, curStock.subtract(stockStep));
                }

                BigDecimal lastStock = skuStocks.get(lastSkuId);
                if (lastStock != null && lastStock.compareTo(StockManager.maxStock) != 0) {
                    // 上一次的规格库存需要加回去
                    skuStocks.put(lastSkuId, lastStock.add(stockStep));
                }
            }
            lastSku = currentSku;
        }
    }

    /**
     * 从库存管理器中获取库存数量
     *
     * @param sku
     */
    private void refreshStock(DishSku sku) {
        // Replaces any locally shifted value with the StockManager's current figure for this
        // skuId.
        BigDecimal stock = stockService.getDishSpecStock(sku.getSkuId());
        skuStocks.put(sku.getSkuId(), stock);
    }

    private void syncTagSelection(TagItemView.TagData selData) {
        List<TagItemView.TagData> datas = tagAdapter.getTags();
        if (datas == null || datas.size() < 1) {
            return;
        }
        // Only tags equal to selData end up selected. Every SKU tag is rebound so that its stock
        // text and enabled flag follow skuStocks.
        for (TagItemView.TagData td : datas) {
            if (selData.equals(td)) td.setSelected(true);
            else td.setSelected(false);

            if (td.getData() instanceof DishSku) {
                bindTagItem((DishSku) td.getData(), skuQuantities, td);
            }
        }
        tagAdapter.updateTags(datas);
    }

    /**
     * bind sku to it's view.
     *
     * @param sku          particular sku for this dish.
     * @param skuSaleNums  the sale price for every skuid
     * @param selectedData tagData.
     */
    private void bindTagItem(DishSku sku, SparseIntArray skuSaleNums, TagItemView.TagData selectedData) {
        String specs = specsText(sku);
        String price = priceText(sku, skuSaleNums);
        String oldPrice = oldPriceText(sku, skuSaleNums);
        // stock stays empty and instock stays true when the SKU has no cached stock or its stock
        // equals StockManager.maxStock. In both cases the tag's enabled flag is left as it was.
        String stock = "";
        boolean instock = true;

        int skuId = sku.getSkuId();

        BigDecimal remainStock = skuStocks.get(skuId);
        if (remainStock != null) {
            if (remainStock.compareTo(StockManager.maxStock) != 0) {
                instock = remainStock.compareTo(BigDecimal.ZERO) > 0;
                // A positive count becomes the remaining-count text from formatRemainText and
                // enables the tag. Zero or below shows the sold-out string in parentheses and
                // disables the tag.
                stock = instock ? formatRemainText(formatStock(remainStock), sku.getDishSpu().getUnit()) : MessageFormat.format("({0})", getResources().getString(R.string.selling_off_done));
                if (!instock) {
                    selectedData.setEnabled(false);
                } else {
                    selectedData.setEnabled(true);
                }
            } else {
                stock = "";
            }
        }

        // The segments are specs, a space, then price, oldPrice and stock with no separators, so
        // the span offsets below are plain length sums.
        String raw = MessageFormat.format("{0} {1}{2}{3}", specs, price, oldPrice, stock);

        SpannableString spannableString = new SpannableString(raw);

        // priceStart is where oldPrice begins. Example: specs of length 2 and price of length 3
        // give priceStart 6; an oldPrice of length 3 gives priceEnd 9; a stock text of length 6
        // gives stockEnd 15. An empty segment gets zero-length spans.
        int priceStart = specs.length() + price.length() + 1;
        int priceEnd = priceStart + oldPrice.length();
        int stockEnd = priceEnd + stock.length();

        // olderPrice color
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.widgetDisableTextColor)),
                priceStart,
                priceEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // olderPrice font size.
        spannableString.setSpan(
                new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.y13)),
                priceStart,
                priceEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        // When there is an old price, the strike starts one character into it, so its first
        // character is not struck.
        spannableString.setSpan(
                new StrikethroughSpan(),
                oldPrice.equals("") ? priceStart : priceStart + 1,
                priceEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // stock color
        spannableString.setSpan(
                new ForegroundColorSpan(instock ? getResources().getColor(R.color.widgetBrandColor) : getResources().getColor(R.color.widgetDisableTextColor)),
                priceEnd,
                stockEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // stock font size
        spannableString.setSpan(
                new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.y13)),
                priceEnd,
                stockEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        // The name gets the plain text, and the styled value keeps the spans.
        selectedData.setName(spannableString.toString());
        selectedData.setStyledValue(spannableString);
    }

    public static String formatStock(BigDecimal stock) {
        // The value goes through double and back, is rounded HALF_UP to the input's own scale,
        // then loses its trailing zeros: 2.50 gives "2.5" and 3.00 gives "3". toPlainString keeps
        // 100 as "100" rather than an exponent form.
        return new BigDecimal(stock.doubleValue()).setScale(stock.scale(), RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    // 剩余库存文本
    private String formatRemainText(String remainStock, String unit) {
        return MessageFormat.format(" (剩{0}{1})", remainStock, unit);
    }

    /**
     * get sku specs.
     *
     * @param sku particular sku for this dish.
     * @return sku specs
     */
    private String specsText(DishSku sku) {
        return sku.getSpecs() == null ? "" : sku.getSpecs();
    }

    /**
     * get price.
     *
     * @param sku particular sku for this dish.
     * @return sku.price.
     */
    private String priceText(DishSku sku, SparseIntArray skuSaleNums) {
        // Either branch shows the value skuSaleNums holds for this skuId. An skuId missing from
        // skuSaleNums reads as 0.
        return (sku.getPrice() == skuSaleNums.get(sku.getSkuId())) ? MoneyUtils.formatCurrency(sku.getPrice()) : MoneyUtils.formatCurrency(skuSaleNums.get(sku.getSkuId()));
    }

    /**
     * get original price when the sale price differs.
     *
     * @param sku particular sku for this dish.
     * @return original price, or empty when unchanged
     */
    private String oldPriceText(DishSku sku, SparseIntArray skuSaleNums) {
        // Non-empty only when the sale price differs from the SKU's own price; that is what turns
        // on the strikethrough in bindTagItem.
        return (sku.getPrice() == skuSaleNums.get(sku.getSkuId())) ? "" : MoneyUtils.formatCurrency(sku.getPrice());
    }

    /**
     * 设置规格的显示，最终的显示受父类的影响；
     *
     * @param show 提供外部控制是否显示规格
     */
    public void setSpecShow(boolean show) {
        // The SKU row needs more than one SKU, so a null list or a single SKU hides it whatever
        // show says.
        boolean enable = skus != null && skus.size() > 1;
        int visibility = (enable && show) ? View.VISIBLE : View.GONE;
        specTextView.setVisibility(visibility);
        commonTagContainer.setVisibility(visibility);
    }

    /**
     * 设置原始的客户选择的数据
     *
     * @param attrs       规格/口味中属性集合
     * @param selectAttrs 用户选中口味
     */
    public void setAttrData(List<DishAttribute> attrs, String selectAttrs) {
        // A fresh list on each call. The parsed map's values are the comma-separated lists that
        // isAttrSelected splits and updateSelection edits.
        attrGroups = new ArrayList<>();
        selectedAttrs = ParseUtils.parseStringMap(selectAttrs);
        for (DishAttribute attr : attrs) {
            DishCookAdapter.AdapterItem item = new DishCookAdapter.AdapterItem();
            ArrayList<TagItemView.TagData> tagDatas = new ArrayList<>();
            for (String v : attr.getValues()) {
                TagItemView.TagData t = new TagItemView.TagData();
                t.setName(v);
                t.setSelected(isAttrSelected(attr.getName(), v));
                tagDatas.add(t);
            }
            item.setPracticeName(attr.getName());
            item.setPracticeList(tagDatas);
            attrGroups.add(item);
        }
        // attrAdapter is created in initSubView, which must have run before this call.
        attrAdapter.setItems(attrGroups);
    }

    /**
     * layout 基本结构， 不显示规格口味时也要显示pop框中点餐的操作的视图
     */
    private void refreshLayout() {
        int size = 0;
        //分两段判断，代码构建规格口味已经肯定有了
        size = skus == null ? 0 : 1;
        size += attrGroups != null ? attrGroups.size() : 0;

        // Example: a SKU list with no attribute groups gives 1 and closes through closeListener.
        // Two groups give 3, and the popup stays.
        if (size <= 1 && this.closeListener != null) {
            closeListener.onCloseClick();
        }
    }

    /**
     * 验证属性是否选中
     *
     * @param key 属性名称
     * @param v   属性值
     * @return 是否选中
     */
    private boolean isAttrSelected(String key, String v) {

        if (selectedAttrs == null || selectedAttrs.size() <= 0) {
            return false;
        }

        String selectedValues = selectedAttrs.get(key);
        if (TextUtils.isEmpty(selectedValues)) {
            return false;
        }

        // Full-width commas count as separators too, so "a，b" and "a,b" both match "b". Matching
        // is on whole items, not substrings.
        selectedValues = selectedValues.replace("，", ",");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(selectedValues.split(",")));
        return list.contains(v);
    }

    /**
     * 记录选中的口味
     *
     * @param key   属性名称
     * @param value 属性值
     * @param flag  true - 选中， false - 取消选中
     */
    private void updateSelection(String key, String value, boolean flag) {
        // Created here when no map exists yet, for example when setAttrData has not supplied one.
        if (selectedAttrs == null) {
            selectedAttrs = new HashMap<String, String>();
        }
        // Selecting appends ",value" to the key's list, or starts a new list. Duplicates are not
        // checked.
        if (flag) {
            String selected = value;
            if (selectedAttrs.containsKey(key)) {
                String map = selectedAttrs.get(key);
                if (!TextUtils.isEmpty(map)) {
                    selected = map + "," + value;
                }
            }
            selectedAttrs.put(key, selected);
        } else {
            String selected = selectedAttrs.get(key);
            if (selected == null) {
                return;
            }
            // Removal deletes the value and one neighbouring comma. For "a,b,c": removing b finds
            // index 2 and cuts [2,4), giving "a,c". Removing c finds index 4, is last, and cuts
            // [3,5), giving "a,b". Removing the only value "a" cuts [0,1) and leaves "", so the
            // key is dropped.
            int valueIdx = indexOfValue(value, selected);
            if (valueIdx < 0) {
                return;
            }
            boolean isLastValue = value.length() + valueIdx == selected.length();
            int startIdx = isLastValue && 0 != valueIdx ? valueIdx - 1 : valueIdx;
            int endIdx = isLastValue ? selected.length() : value.length() + valueIdx + 1;
            String left = selected.substring(0, startIdx) + selected.substring(endIdx, selected.length());
            if (TextUtils.isEmpty(left)) {
                selectedAttrs.remove(key);
            } else {
                selectedAttrs.put(key, left);
            }
        }
        // The map is already updated at this point. Without a listener nothing is reported or
        // logged.
        if (choiceListener == null) {
            return;
        }
        // An empty map is reported as an empty string rather than Gson's "{}".
        String selectedJson = selectedAttrs.size() > 0 ? toJsonString(selectedAttrs) : "";
        choiceListener.onAttrSelectionChanged(selectedJson);
        SLog.info(TAG, LogMessages.formatCartV("规格／做法-选择属性结果：" + toJsonString(selectedAttrs)));
    }

    /**
     * Returns where value starts as an item of the comma list, or -1. It checks three cases in
     * order: a middle item matched by ",v,", then the whole string or the first item, then the
     * text after the last ",v".
     */
    private int indexOfValue(String value, String selected) {
        int index = selected.indexOf("," + value + ",");
        if (index >= 0) {
            return index + 1;
        }
        index = selected.equals(value) || selected.startsWith(value + ",") ? 0 : -1;
        if (0 == index) {
            return index;
        }
        index = selected.lastIndexOf("," + value);
        if (index >= 0) {
            return index + 1;
        }
        return -1;
    }

    private static String toJsonString(Map<String, String> selectedAttrs) {
        try {
            // Any serialisation failure yields an empty string.
            return new Gson().toJson(selectedAttrs);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * set sku listener.
     *
     * @param listener particular sku for this dish.
     */
    public void setOnChoiceListener(DishSpecificationView.OnChoiceListener listener) {
        choiceListener = listener;
    }

    /**
     * onSkuSelected gets the clicked SKU's id. onAttrSelectionChanged gets the selection map as
     * JSON, or an empty string when nothing is selected.
     */
    public interface OnChoiceListener {
        /**
         * 规格选中回调
         *
         * @param skuId 菜品规格
         */
        void onSkuSelected(int skuId);

        /**
         * 做法／口味选中后更新
         *
         * @param attrs 做法／口味
         */
        void onAttrSelectionChanged(String attrs);
    }
}
