/*
 * Lists WaimaiShopTO entries in a RecyclerView. Each row shows a default logo, the shop name and
 * address, a select mark when the entry is selected, and a bound label when its claim status is 1.
 * A tap passes the adapter, the row view and the row's current adapter position to an optional
 * OnShopClickListener. The adapter does not change selection itself.
 */
package com.sankuai.erp.module.waimai.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopTO;

import java.util.ArrayList;
import java.util.List;

public class WaimaiShopAdapter extends RecyclerView.Adapter<WaimaiShopAdapter.ShopViewHolder> {

    private List<WaimaiShopTO> shops;
    private OnShopClickListener listener;

    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.waimai_item_shop_list,
                viewGroup, false);
        return new ShopViewHolder(view);
    }

    public WaimaiShopAdapter(List<WaimaiShopTO> shops) {
        // A null list is replaced by an empty one, so later calls can use shops without a null
        // check.
        this.shops = shops == null ? new ArrayList<WaimaiShopTO>() : shops;
    }

    @Override
    public void onBindViewHolder(@NonNull final ShopViewHolder holder, int i) {
        // Uses the holder's adapter position rather than the passed index, and a null entry skips
        // binding.
        final WaimaiShopTO shop = shops.get(holder.getAdapterPosition());
        if (shop == null) {
            return;
        }

        //LOGO
        holder.logoImage.setImageResource(R.drawable.waimai_default_store_icon);

        //门店名称
        holder.nameText.setText(shop.name);

        //门店地址
        holder.addressText.setText(shop.address);

        //选择状态
        holder.selectIcon.setVisibility(shop.isSelect ? View.VISIBLE : View.GONE);

        //是否已经认领
        if (shop.claimStatus == 1) {
            // Claim status 1 shows the bound label; any other value hides it.
            holder.bindedText.setText(R.string.waimai_binded);
            holder.bindedText.setVisibility(View.VISIBLE);
        } else {
            holder.bindedText.setVisibility(View.GONE);
        }

        // The position is read at tap time, so it reflects moves since binding. It is
        // RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShopClick(WaimaiShopAdapter.this,
                            v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list.
        return CollectionUtils.isEmpty(shops) ? 0 : shops.size();
    }

    public void setOnShopClickListener(OnShopClickListener listener) {
        this.listener = listener;
    }

    public interface OnShopClickListener {
        /**
         * 门店点击
         */
        void onShopClick(WaimaiShopAdapter adapter, View itemView, int position);
    }

    /**
     * Holds the five views of a shop row, looked up once by id when the holder is created.
     */
    public static class ShopViewHolder extends RecyclerView.ViewHolder {

        private View selectIcon;
        private TextView nameText;
        private TextView addressText;
        private TextView bindedText;
        private ImageView logoImage;

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_shop_select);
            nameText = itemView.findViewById(R.id.tv_shop_name);
            addressText = itemView.findViewById(R.id.tv_shop_address);
            bindedText = itemView.findViewById(R.id.tv_shop_binded);
            logoImage = itemView.findViewById(R.id.iv_shop_logo);
        }
    }
}
