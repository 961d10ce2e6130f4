/*
 * Copies edits from one spec form field back into a single bound sku. Which sku property it writes
 * is chosen by the field's view id. bindSku creates one watcher per field per bound sku, so edits
 * always go to the sku currently shown.
 */
package com.sankuai.erp.component.bosshd.dish.property.spec;

import android.text.Editable;
import android.text.TextUtils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.PriceFormatter;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;

/**
 * Package:com.sankuai.erp.component.bosshd.dish.property.spec
 */
public class SpecItemWatcher implements
        InputCheckEditText.TextChangeListener
{
    private DishSkuV2 sku;
    private InputCheckEditText editText;

    public SpecItemWatcher(DishSkuV2 sku, InputCheckEditText editText) {
        this.sku = sku;
        this.editText = editText;
    }

    /**
     * Stores trimmed text. An empty name or product code becomes "", but an empty price becomes
     * null, which the validator treats as a missing price or as a member price to default. For
     * example, "  12.5 " is stored as parsePrice("12.5").
     */
    @Override
    public void onTextChanged2(CharSequence s, int start, int before, int count) {
        if (editText == null) {
            return;
        }
        // A field whose id matches none of the four spec fields changes nothing.
        int id = editText.getId();
        if (id == R.id.et_spec_item_name) {
            String trimText = editText.getTrimText();
            if (!TextUtils.isEmpty(trimText)) {
                sku.spec = trimText;
            } else {
                sku.spec = "";
            }
        } else if (id == R.id.et_spec_item_sales_price) {
            String trimText = editText.getTrimText();
            if (!TextUtils.isEmpty(trimText)) {
                sku.price = PriceFormatter.parsePrice(trimText);
            } else {
                sku.price = null;
            }
        } else if (id == R.id.et_spec_item_member_price) {
            String trimText = editText.getTrimText();
            if (!TextUtils.isEmpty(trimText)) {
                sku.memberPrice = PriceFormatter.parsePrice(trimText);
            } else {
                sku.memberPrice = null;
            }
        } else if (id == R.id.et_spec_item_product_codes) {
            String trimText = editText.getTrimText();
            if (!TextUtils.isEmpty(trimText)) {
                sku.no = trimText;
            } else {
                sku.no = "";
            }
        }
    }

    @Override
    public void onBeforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onAfterTextChanged(Editable s) {

    }
}
