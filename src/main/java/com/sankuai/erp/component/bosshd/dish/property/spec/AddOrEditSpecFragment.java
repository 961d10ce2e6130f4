/*
 * Runs the editing screen for a dish's list of spec rows (DishSkuV2), plugging into
 * BasePropertyFragment through overrides that supply the adapter, the presenter (a
 * DishSpecValidator), an empty header item and per-item binding. One shared form of four fields
 * (name, sales price, member price, product codes) shows whichever sku is bound. bindSku gives
 * each field a fresh SpecItemWatcher tied to that sku, so typing writes straight into it. The
 * validator reports one result code back through onSelectionChanged. Depending on the code, the
 * screen either notifies the modification and dismisses or shows a toast. Focusing the name field
 * opens a popup of preset spec tags, and picking one fills the name.
 */
package com.sankuai.erp.component.bosshd.dish.property.spec;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.util.PriceFormatter;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.common.widget.flowlayout.FlowTagPopupView;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.property.BasePropertyFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Package:com.sankuai.erp.component.bosshd.dish.property.spec
 */
public class AddOrEditSpecFragment extends BasePropertyFragment implements AddOrEditSpecContract.SpecView {

    /**
     * Result codes the validator passes to onSelectionChanged; only RESULT_EMPTY_NAME and
     * RESULT_EMPTY_PRICE have their 1-based row index shown in the toast.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_EMPTY_NAME = 2;
    public static final int RESULT_EMPTY_PRICE = 3;
    public static final int RESULT_SAME_NAME = 4;
    public static final int RESULT_HIGH_MEMBER_PRICE = 5;
    public static final int RESULT_INVALID_DATA = 6;

    /**
     * Anchor for the spec tag popup; its width also sets the popup's horizontal offset.
     */
    private RelativeLayout nameLayout;
    /**
     * These four fields are shared by every sku in the list and are rebound to the selected one by
     * bindSku.
     */
    private InputCheckEditText nameEdit;
    private InputCheckEditText salesPriceEdit;
    private InputCheckEditText memberPriceEdit;
    private InputCheckEditText productCodesEdit;

    /**
     * Each incoming item is replaced by copySku's result, which is the sku's clone().
     */
    @Override
    protected Object convertItem(Object item) {
        return copySku((DishSkuV2) item);
    }

    @Override
    protected void bindItem(Object item, int pos) {
        bindSku((DishSkuV2) item, pos);
    }

    /**
     * The presenter is whatever initView returns, which a subclass can override to supply a
     * different DishSpecValidator.
     */
    @Override
    protected Presenter createPresenter() {
        return initView();
    }

    @Override
    protected Object createHeaderItem() {
        return initLeftList();
    }

    protected DishSpecValidator initView() {
        return new DishSpecValidator(this);
    }

    @Override
    protected int getTitleResId() {
        return R.string.bosshd_dish_spec_title;
    }

    /**
     * Inflates the spec form into mFormVs and caches the field views; bindSku dereferences these
     * fields, so this must run before any item is bound.
     */
    @Override
    protected void setupExtra() {
        mFormVs.setLayoutResource(R.layout.bosshd_layout_edit_dish_spec);
        View root = mFormVs.inflate();

        nameLayout = root.findViewById(R.id.rl_spec_item_name);

        nameEdit = root.findViewById(R.id.et_spec_item_name);
        salesPriceEdit = root.findViewById(R.id.et_spec_item_sales_price);
        memberPriceEdit = root.findViewById(R.id.et_spec_item_member_price);
        productCodesEdit = root.findViewById(R.id.et_spec_item_product_codes);
        // The popup opens on every gain of focus; a tag click clears focus, so focusing again
        // reopens it.
        nameEdit.setOnFocusChangeListener(new InputCheckEditText.FocusChangeCallback() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus) {
                if (hasFocus) {
                    showSpecTagDialog(view.getContext(), nameLayout).show();
                }
            }
        });
        // After each edit of the name, the adapter refreshes the selected entry, whose title is
        // read from sku.spec by toSpecText.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((SpecPropertyAdapter) adapter).notifySelectedChanged();
            }
        });
    }

    @Override
    protected void setupAdapter() {
        adapter = new SpecPropertyAdapter();
    }

    @Override
    public boolean canDelete() {
        // Deletion is allowed only while at least two rows exist, so the list can never be
        // emptied; a null list also returns false.
        ArrayList<DishSkuV2> items = ((SpecPropertyAdapter) adapter).getItems();
        return items != null && items.size() > 1;
    }

    /**
     * A null sku returns early and leaves the fields showing the previous item. Each field is
     * handled the same way: detach, set the text (a null value shows as empty), then attach and
     * tag a new watcher.
     */
    protected void bindSku(DishSkuV2 sku, int posittion) {
        if (sku == null) {
            return;
        }
        // Detach the previous watcher so setting the text does not write into the old sku
        if (nameEdit.getTag() instanceof SpecItemWatcher) {
            nameEdit.setTextListener(null);
        }
        if (sku.spec != null) {
            nameEdit.setText(sku.spec);
        } else {
            nameEdit.setText("");
        }
        SpecItemWatcher watcher = new SpecItemWatcher(sku, nameEdit);
        nameEdit.setTextListener(watcher);
        nameEdit.setTag(watcher);

        // Prices are shown through PriceFormatter.formatPrice, and the watcher parses them back
        // with PriceFormatter.parsePrice.
        if (salesPriceEdit.getTag() instanceof SpecItemWatcher) {
            salesPriceEdit.setTextListener(null);
        }
        if (sku.price != null) {
            salesPriceEdit.setText(PriceFormatter.formatPrice(sku.price));
        } else {
            salesPriceEdit.setText("");
        }
        watcher = new SpecItemWatcher(sku, salesPriceEdit);
        salesPriceEdit.setTextListener(watcher);
        salesPriceEdit.setTag(watcher);
        salesPriceEdit.setNeedDishPriceFilter();

        if (memberPriceEdit.getTag() instanceof SpecItemWatcher) {
            memberPriceEdit.setTextListener(null);
        }
        if (sku.memberPrice != null) {
            memberPriceEdit.setText(PriceFormatter.formatPrice(sku.memberPrice));
        } else {
            memberPriceEdit.setText("");
        }
        watcher = new SpecItemWatcher(sku, memberPriceEdit);
        memberPriceEdit.setTextListener(watcher);
        memberPriceEdit.setTag(watcher);
        memberPriceEdit.setNeedDishPriceFilter();

        if (productCodesEdit.getTag() instanceof SpecItemWatcher) {
            productCodesEdit.setTextListener(null);
        }
        // Unlike the price fields, which call setNeedDishPriceFilter after their text is set, this
        // field turns the price filter off before its text is set.
        productCodesEdit.setNoDishPriceFilter();
        if (sku.no != null) {
            productCodesEdit.setText(sku.no);
        } else {
            productCodesEdit.setText("");
        }
        watcher = new SpecItemWatcher(sku, productCodesEdit);
        productCodesEdit.setTextListener(watcher);
        productCodesEdit.setTag(watcher);
    }

    /**
     * Builds, but does not show, the tag popup; blank preset names are skipped. X offset is the
     * anchor width minus the xn396 dimension, e.g. a 500px anchor with xn396 at 396px gives 104.
     * The Y offset moves it up by yn4.
     */
    private FlowTagPopupView showSpecTagDialog(Context context, View anchor) {
        Resources res = context.getResources();

        List<View> views = new ArrayList<>();
        for (String name : buildSpecTags(res)) {
            if (!TextUtils.isEmpty(name)) {
                View v = LayoutInflater.from(context).inflate(R.layout.bosshd_item_property_tag, null);
                ((TextView) v.findViewById(R.id.bt_tag)).setText(name);
                views.add(v);
            }
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) res.getDimension(R.dimen.xn400),
                (int) res.getDimension(R.dimen.yn200));

        int padding = anchor.getWidth() - (int) res.getDimension(R.dimen.xn396);
        // The popup is not focusable, which keeps the keyboard focus on nameEdit while the tags
        // are visible.
        return new FlowTagPopupView.Builder(context)
                .setAnchor(anchor)
                .setTitle(res.getString(R.string.bosshd_dish_spec_item_tag_dialog_title))
                .setFocusable(false)
                .setTouchable(true)
                .setParams(layoutParams)
                .setTags(views)
                .setXOffset(padding)
                .setYOffset(-(int) res.getDimension(R.dimen.yn4))
                .setListener(new FlowTagPopupView.OnTagClickListener() {
                    @Override
                    public void onTagClick(View view) {
                        // Only TextView clicks are handled, and the instanceof test already
                        // rejects null. Setting the text triggers the name watcher, so the chosen
                        // tag lands in the bound sku's spec.
                        if (view != null && view instanceof TextView) {
                            CharSequence text = ((TextView) view).getText();
                            nameEdit.setText(text);
                            nameEdit.clearFocus();
                            KeyboardUtils.hideKeyboard(nameEdit, nameEdit.getContext());
                            StatisticsUtils.logView(com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(AddOrEditSpecFragment.this),
                                    "b_hddishspecselecttag", "c_hddishspec");
                        }
                    }

                    @Override
                    public void onPopupClick() {
                        KeyboardUtils.hideKeyboard(nameEdit, nameEdit.getContext());
                    }
                })
                .build();
    }

    /**
     * Six preset names come from string resources in a fixed order, and that order is the order of
     * the tags in the popup.
     */
    private List<String> buildSpecTags(Resources res) {
        List<String> list = new ArrayList<>();
        list.add(res.getString(R.string.bosshd_dish_spec_big_one));
        list.add(res.getString(R.string.bosshd_dish_spec_middle_one));
        list.add(res.getString(R.string.bosshd_dish_spec_small_one));
        list.add(res.getString(R.string.bosshd_dish_spec_big_glass));
        list.add(res.getString(R.string.bosshd_dish_spec_middle_glass));
        list.add(res.getString(R.string.bosshd_dish_spec_small_glass));
        return list;
    }

    protected DishSkuV2 initLeftList() {
        return new DishSkuV2();
    }

    /**
     * A header is requested while the list holds zero or one item; for example, a size of 1 gives
     * true and 2 gives false.
     */
    @Override
    protected boolean needsHeader(List items) {
        return items.size() <= 1;
    }

    /**
     * Requires a non-null sku, because clone() is called on it directly.
     */
    protected DishSkuV2 copySku(DishSkuV2 other) {
        return other.clone();
    }

    /**
     * RESULT_OK notifies with 1, logs the save and dismisses. RESULT_INVALID_DATA notifies with 2
     * and dismisses. The four validation failures keep the screen open with a toast, and any
     * unknown code just dismisses.
     */
    @Override
    public void onSelectionChanged(int resultCode, int index) {
        switch (resultCode) {
            case RESULT_OK:
                notifyModify(1);
                StatisticsUtils.logView(getPageInfoKey(), "b_hddishspecsave", "c_hddishspec");
                dismiss();
                break;
            case RESULT_EMPTY_NAME:
                ToastUtils.showShortFormat(getString(R.string.bosshd_dish_spec_save_toast_failed_empty_name), index);
                break;
            case RESULT_EMPTY_PRICE:
                ToastUtils.showShortFormat(getString(R.string.bosshd_dish_spec_save_toast_failed_empty_price), index);
                break;
            case RESULT_SAME_NAME:
                ToastUtils.showShort(getString(R.string.bosshd_dish_spec_save_toast_failed_same_name));
                break;
            case RESULT_HIGH_MEMBER_PRICE:
                ToastUtils.showShort(getString(R.string.bosshd_dish_spec_save_toast_failed_high_member));
                break;
            case RESULT_INVALID_DATA:
                notifyModify(2);
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }

    @Override
    public void onAdd() {
        // The base class adds the row first, and only then is the add event logged.
        super.onAdd();
        StatisticsUtils.logView(com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(this), "b_hddishspecadd", getPageCid());
    }


    /**
     * The same page cid is passed as the page identifier in the statistics calls of this class.
     */
    @Override
    public String getPageCid() {
        return "c_hddishspec";
    }
}
