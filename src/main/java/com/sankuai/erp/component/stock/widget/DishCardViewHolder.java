/*
 * Displays one dish card by putting the dish name and its price text into two text views. The
 * views are looked up once, when the holder is built.
 */
package com.sankuai.erp.component.stock.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.stock.menu.StockMenuVO;
import com.sankuai.erp.stock.R;

import java.text.MessageFormat;

public class DishCardViewHolder extends RecyclerView.ViewHolder {
    private TextView priceView;
    private TextView nameView;

    public DishCardViewHolder(View itemView) {
        super(itemView);
        priceView = itemView.findViewById(R.id.tv_dish_price);
        nameView = itemView.findViewById(R.id.tv_dish_name);
    }

    //该方法不仅处理多规格的场景, 同样也处理单一规格的场景
    public void bind(StockMenuVO dishItemVO) {
        if (dishItemVO == null) {
            return;
        }
        // An empty price clears the text. A single-spec dish shows only its price. Any other dish
        // joins price and spec with a slash, so "12" and "bowl" become "12/bowl".
        if (!dishItemVO.getShowPrice().equals("")) {
            if (dishItemVO.isSingleSpecDish()) {
                priceView.setText(dishItemVO.getShowPrice());
            } else {
                priceView.setText(MessageFormat.format("{0}/{1}", dishItemVO.getShowPrice(), dishItemVO.getSpecs()));
            }
        } else {
            priceView.setText("");
        }
        nameView.setText(dishItemVO.getName());
    }
}
