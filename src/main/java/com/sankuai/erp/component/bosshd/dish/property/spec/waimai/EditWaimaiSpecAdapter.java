/*
 * Shows one editable row per DishSkuV2 in a RecyclerView and writes the user's edits straight back
 * into those same objects. bindSpec fills a row from its sku. It then attaches one
 * SpecInputWatcher per edit text, and each watcher parses the text after every change into
 * waiMaiPrice, packingboxPrice or packingboxNum. A checkbox click toggles saledOnWaiMai. setItems
 * keeps the caller's list reference, and getItems returns it, so whoever reads that list sees the
 * latest input without any copy step.
 */
package com.sankuai.erp.component.bosshd.dish.property.spec.waimai;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.util.PriceFormatter;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;

import java.util.ArrayList;
import java.util.List;

public class EditWaimaiSpecAdapter extends RecyclerView.Adapter<EditWaimaiSpecAdapter.WaimaiSpecViewHolder> {

    /**
     * Starts empty, so getItemCount reports 0 and nothing binds before setItems is called.
     */
    private List<DishSkuV2> items = new ArrayList<>();

    @Override
    public WaimaiSpecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches row views itself.
     */
    public WaimaiSpecViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bosshd_recycler_item_dish_waimai_spec, parent, false);
        return new WaimaiSpecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WaimaiSpecViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Skips a null holder, a negative position such as RecyclerView.NO_POSITION (-1), or a null
     * list. A position at or past the list size still throws from get.
     */
    public void bindItem(WaimaiSpecViewHolder holder, int position) {
        if (holder == null || position < 0 || items == null) {
            return;
        }
        holder.bindSpec(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Keeps the given list itself, so row edits change the caller's objects. notifyDataSetChanged
     * then rebinds every visible row.
     */
    public void setItems(@NonNull List<DishSkuV2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list instance the rows edit, so its elements carry every change typed so
     * far.
     */
    public ArrayList<DishSkuV2> getItems() {
        return (ArrayList<DishSkuV2>) items;
    }

    /**
     * Bound to one sku and one edit text. The edit text's id decides which sku field the parsed
     * text lands in.
     */
    class SpecInputWatcher implements InputCheckEditText.TextChangeListener {
        private DishSkuV2 sku;
        private InputCheckEditText editText;

        public SpecInputWatcher(DishSkuV2 sku, InputCheckEditText editText) {
            this.sku = sku;
            this.editText = editText;
        }

        @Override
        public void onBeforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged2(CharSequence s, int start, int before, int count) {

        }

        /**
         * Runs after each change, so the sku tracks the text keystroke by keystroke. Empty text
         * sets the field to null, which validation treats as missing.
         */
        @Override
        public void onAfterTextChanged(Editable s) {
            if (editText == null) {
                return;
            }

            int viewId = editText.getId();

            if (viewId == R.id.et_waimai_spec_item_sales_price) {
                String waiMaiPrice = editText.getTrimText();
                if (!TextUtils.isEmpty(waiMaiPrice)) {
                    // For example, typing "12.5" stores PriceFormatter.parsePrice("12.5") in
                    // waiMaiPrice.
                    sku.waiMaiPrice = PriceFormatter.parsePrice(waiMaiPrice);
                } else {
                    sku.waiMaiPrice = null;
                }
            } else if (viewId == R.id.et_waimai_spec_item_member_price) {
                String packingboxPrice = editText.getTrimText();
                if (!TextUtils.isEmpty(packingboxPrice)) {
                    sku.packingboxPrice = PriceFormatter.parsePrice(packingboxPrice);
                } else {
                    sku.packingboxPrice = null;
                }
            } else if (viewId == R.id.et_waimai_spec_item_box_num) {
                String packingboxNum = editText.getTrimText();
                if (!TextUtils.isEmpty(packingboxNum)) {
                    // Text that does not parse as an int, such as "99999999999" (past
                    // Integer.MAX_VALUE), leaves packingboxNum null instead of throwing.
                    try {
                        sku.packingboxNum = Integer.parseInt(packingboxNum);
                    } catch (NumberFormatException e) {
                        sku.packingboxNum = null;
                    }
                } else {
                    sku.packingboxNum = null;
                }
            }
        }
    }

    class WaimaiSpecViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_waimai_spec_item_title)
        TextView mNumTextView;
        @BindView(R.id.iv_waimai_spec_item_select)
        ImageView mImageView;
        @BindView(R.id.tv_waimai_spec_item_name)
        TextView mNameTextView;
        @BindView(R.id.et_waimai_spec_item_sales_price)
        InputCheckEditText mSaleEditText;
        @BindView(R.id.et_waimai_spec_item_member_price)
        InputCheckEditText mBoxPriceEditText;
        @BindView(R.id.et_waimai_spec_item_box_num)
        InputCheckEditText mBoxNumEditText;

        public WaimaiSpecViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindSpec(final DishSkuV2 sku, int position) {
            if (sku == null) {
                return;
            }

            // The checkbox image mirrors the sku's current flag each time the row is bound.
            if (sku.saledOnWaiMai) {
                mImageView.setBackgroundResource(R.drawable.widget_checkbox_checked);
            } else {
                mImageView.setBackgroundResource(R.drawable.widget_checkbox_normal);
            }

            int padding = DimenUtils.getPixelSize(R.dimen.xn20);
            ViewUtils2.expandTouchArea(mImageView, padding, padding, padding, padding);

            // The listener is replaced on every bind so that it captures this sku. A recycled row
            // therefore toggles the item it now shows, not the one it showed before.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sku.saledOnWaiMai = !sku.saledOnWaiMai;
                    if (sku.saledOnWaiMai) {
                        mImageView.setBackgroundResource(R.drawable.widget_checkbox_checked);
                    } else {
                        mImageView.setBackgroundResource(R.drawable.widget_checkbox_normal);
                    }
                }
            });

            // The title uses a one-based number: position 0 shows as 1.
            String title = String.format(mNumTextView.getContext().getResources().getString(R.string.bosshd_dish_spec_item_title), position + 1);
            mNumTextView.setText(title);
            mNameTextView.setText(sku.spec);

            // The tag holds the watcher from an earlier bind. That listener is cleared before
            // setText, so the text written below does not get parsed into the previously bound
            // sku.
            if (mSaleEditText.getTag() instanceof SpecInputWatcher) {
                mSaleEditText.setTextListener(null);
            }
            if (sku.waiMaiPrice != null) {
                mSaleEditText.setText(PriceFormatter.formatPrice(sku.waiMaiPrice));
            } else if (sku.price != null) {
                sku.waiMaiPrice = sku.price;
                mSaleEditText.setText(PriceFormatter.formatPrice(sku.waiMaiPrice));
            } else {
                mSaleEditText.setText("");
            }
            // The new watcher is attached only after the text is set, so only later user edits
            // update this sku.
            SpecInputWatcher saleSpecInputWatcher = new SpecInputWatcher(sku, mSaleEditText);
            mSaleEditText.setTextListener(saleSpecInputWatcher);
            mSaleEditText.setTag(saleSpecInputWatcher);
            mSaleEditText.setNeedDishPriceFilter();

            if (mBoxPriceEditText.getTag() instanceof SpecInputWatcher) {
                mBoxPriceEditText.setTextListener(null);
            }
            if (sku.packingboxPrice != null) {
                mBoxPriceEditText.setText(PriceFormatter.formatPrice(sku.packingboxPrice));
            } else {
                mBoxPriceEditText.setText("");
            }
            SpecInputWatcher boxPriceSpecInputWatcher = new SpecInputWatcher(sku, mBoxPriceEditText);
            mBoxPriceEditText.setTextListener(boxPriceSpecInputWatcher);
            mBoxPriceEditText.setTag(boxPriceSpecInputWatcher);
            mBoxPriceEditText.setNeedDishPriceFilter();

            if (mBoxNumEditText.getTag() instanceof SpecInputWatcher) {
                mBoxNumEditText.setTextListener(null);
            }
            // A null count shows as empty text. Otherwise the integer is shown as typed digits,
            // e.g. 2 becomes "2".
            mBoxNumEditText.setText(sku.packingboxNum != null ? String.valueOf(sku.packingboxNum) : "");
            SpecInputWatcher boxNumSpecInputWatcher = new SpecInputWatcher(sku, mBoxNumEditText);
            mBoxNumEditText.setTextListener(boxNumSpecInputWatcher);
            mBoxNumEditText.setTag(boxNumSpecInputWatcher);
        }
    }
}
