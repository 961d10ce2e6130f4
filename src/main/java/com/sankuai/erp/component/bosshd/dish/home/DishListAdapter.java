/*
 * Shows the dishes of one category as a list whose first row is a fixed header and whose other
 * rows are dishes with name, price per unit, stop-sale marker, cover image and tags. Row positions
 * are offset by one from the backing list, and the header appears only when there is at least one
 * dish. Item clicks go to an optional listener.
 */
package com.sankuai.erp.component.bosshd.dish.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.dish.bean.IDishWrapper;
import com.sankuai.erp.component.bosshd.dish.bean.tag.TagBean;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

public class DishListAdapter extends RecyclerView.Adapter {
    /**
     * Adapter-owned list; the constructor and setDishes copy into it, so later changes to the
     * caller's list do not affect it.
     */
    private List<IDishWrapper> dishes;
    private Context context;
    private DishClickListener listener;
    private LayoutInflater inflater;

    private static final int TYPE_DISH = 1;
    private static final int TYPE_HEADER = 2;

    /**
     * dishes must be non-null, since addAll is called on it.
     */
    public DishListAdapter(Context context, List<IDishWrapper> dishes) {
        this.context = context;

        // 浅拷贝
        this.dishes = new ArrayList<>();
        this.dishes.addAll(dishes);

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the contents in place and does not notify observers, so the caller has to refresh
     * the list afterwards.
     */
    public void setDishes(List<IDishWrapper> dishes) {
        if(this.dishes == null) {
            this.dishes = new ArrayList<>();
        }

        this.dishes.clear();
        this.dishes.addAll(dishes);
    }

    /**
     * Returns the live internal list, so edits by the caller change what the adapter shows.
     */
    public List<IDishWrapper> getDishes() {
        return this.dishes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDish((BaseViewHolder2)holder, position);
    }

    /**
     * Position 0 is always the header; any other position is a dish.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_DISH;
        }
    }

    @NonNull
    public BaseViewHolder2 createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(TYPE_HEADER == viewType) {
            return new BaseViewHolder2(context, inflater.inflate(R.layout.bosshd_dish_manager_home_header, parent, false));
        } else {
            return new BaseViewHolder2(context, inflater.inflate(R.layout.bosshd_dish_manager_home_dish_item, parent, false));
        }
    }

    /**
     * Dish rows read dishes at position - 1; for example, position 3 shows the dish at index 2.
     */
    public void bindDish(@NonNull BaseViewHolder2 holder, final int position) {
        if(position == 0) {
            // 头部不绑定菜品数据
            return;
        }

        final IDishWrapper dish = dishes.get(position - 1);

        String price = dish.getPrice();
        // Appends the unit once: price 12.00 with unit kg becomes 12.00/kg, a price already ending
        // in /kg is left as is, and an empty price gets no unit.
        if (!TextUtils.isEmpty(price) && !price.endsWith("/" + dish.getUnit())) {
            price = price + "/" + dish.getUnit();
        }

        // The stop-sale marker shows only when neither the in-store nor the delivery sale type is
        // 1.
        holder.setText2(R.id.dish_name_tv, dish.getName())
                .setText2(R.id.price_tv, price)
                .setVisible(R.id.stop_sale_iv, (dish.getSaleTypeInStore() != 1 && dish.getSaleTypeWaiMai() != 1));

        ImageView cover = (ImageView) holder.findView(R.id.dish_cover_iv);
        // Glide shows the placeholder until the cover image is loaded.
        Glide.with(cover.getContext()).load(dish.getImgUrl()).placeholder(R.drawable.bosshd_dish_image_placeholder).into(cover);

        List<TagBean> tags = dish.getTags();
        if (tags != null && !tags.isEmpty()) {
            holder.setVisible(R.id.dish_tag_ll, true);
            LinearLayout tagViewGroup = (LinearLayout) holder.findView(R.id.dish_tag_ll);
            // Old tag views are removed first because a recycled row still holds the previous
            // dish's tags.
            tagViewGroup.removeAllViews();
            for (final TagBean tag : tags) {
                tagViewGroup.addView(createTagView(tagViewGroup, tag));
            }
        } else {
            holder.setVisible(R.id.dish_tag_ll, false);
        }

        // The click handler is attached only if a listener exists at bind time; the index passed
        // is the adapter position, so the first dish reports 1.
        if(listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDishClick(dish, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so no header shows; otherwise the count is the number of
        // dishes plus one.
        if(dishes.size() <= 0) {
            return 0;
        }

        // 多一个头部
        return dishes.size() + 1;
    }


    /**
     * Type 1 tags use the filled layout and every other type the outlined one; each call inflates
     * a new view.
     */
    private View createTagView(ViewGroup parent, TagBean tag) {
        TextView tagView;

        if (tag.type != 1) {
            tagView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.bosshd_dish_manager_home_tag_stroke, parent, false);
        } else {
            tagView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.bosshd_dish_manager_home_tag_fill, parent, false);
        }
        tagView.setText(tag.name);

        return tagView;
    }

    public void setListener(DishClickListener listener) {
        this.listener = listener;
    }

    public interface DishClickListener {
        void onDishClick(IDishWrapper dish, int index);
    }
}
