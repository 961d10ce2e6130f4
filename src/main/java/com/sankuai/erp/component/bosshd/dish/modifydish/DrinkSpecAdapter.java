/*
 * Lists the spec entries of a drink dish, one editable row per DishSkuV2, showing a numbered
 * title, the spec name and the formatted price. setSkus replaces the backing list and redraws;
 * getSkus hands back that same list. Each bind attaches new SpecItemWatcher objects to both edit
 * texts and stores them as tags, which is how a recycled row knows to detach the previous watcher
 * before new text is set.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.PriceFormatter;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.property.spec.SpecItemWatcher;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DrinkSpecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Starts empty, so getItemCount and onBindViewHolder work before setSkus is called.
   */
  private List<DishSkuV2> skus = new ArrayList<>();

  DrinkSpecAdapter() {

  }

  @org.jetbrains.annotations.NotNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.bosshd_recycler_item_dish_drink_spec, parent, false);
    // Every row is a SpecViewHolder, and onBindViewHolder relies on that for its cast.
    return new SpecViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SpecViewHolder specViewHolder = (SpecViewHolder) holder;
    // The position is passed along to number the row title.
    specViewHolder.bind(skus.get(position), position);
  }

  @Override
  public int getItemCount() {
    return CollectionUtils.isEmpty(skus) ? 0 : skus.size();
  }

  public void setSkus(@NonNull List<DishSkuV2> skus) {
    // Keeps the caller's list itself rather than a copy, then redraws every row.
    this.skus = skus;
    notifyDataSetChanged();
  }

  public ArrayList<DishSkuV2> getSkus() {
    return (ArrayList<DishSkuV2>) skus;
  }

  class SpecViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.et_spec_item_name)
    InputCheckEditText mNameEditText;
    @BindView(R.id.et_spec_item_sales_price)
    InputCheckEditText mSaleEditText;
    @BindView(R.id.bosshd_dish_spec_title)
    TextView mSpecTitle;

    SpecViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    void bind(DishSkuV2 dishSkuV2, int position) {
      // A null entry returns before any of the row's views are touched.
      if (dishSkuV2 == null) {
        return;
      }
      // The title number is one-based: position 0 shows the spec title string followed by 1.
      mSpecTitle.setText(AppUtils.getString(R.string.bosshd_dish_spec_title) + (position + 1));
      // 先移除复用时旧的监听，避免setText触发旧数据的回调
      if (mNameEditText.getTag() instanceof SpecItemWatcher) {
        mNameEditText.setTextListener(null);
      }
      if (dishSkuV2.spec != null) {
        mNameEditText.setText(dishSkuV2.spec);
      } else {
        mNameEditText.setText("");
      }
      // The watcher for this sku is attached only after setText, so the initial fill is not
      // reported to it.
      SpecItemWatcher nameWatcher = new SpecItemWatcher(dishSkuV2, mNameEditText);
      mNameEditText.setTextListener(nameWatcher);
      mNameEditText.setTag(nameWatcher);

      if (mSaleEditText.getTag() instanceof SpecItemWatcher) {
        mSaleEditText.setTextListener(null);
      }
      // The price is shown through PriceFormatter, and a null price becomes an empty field.
      if (dishSkuV2.price != null) {
        mSaleEditText.setText(PriceFormatter.format(dishSkuV2.price));
      } else {
        mSaleEditText.setText("");
      }
      SpecItemWatcher saleWatcher = new SpecItemWatcher(dishSkuV2, mSaleEditText);
      mSaleEditText.setTextListener(saleWatcher);
      mSaleEditText.setTag(saleWatcher);
      mSaleEditText.setNeedDishPriceFilter();
    }
  }


}
