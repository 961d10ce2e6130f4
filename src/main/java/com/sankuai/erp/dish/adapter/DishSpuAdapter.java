/*
 * Dish grid adapter: each row is either an "add" placeholder or a dish card, drawn with the
 * standard or the keywords layout depending on the card style set by the caller. A SpuDataProvider
 * is consulted on each bind for badge count, remaining stock and campaign tag. The caller
 * refreshes one aspect of a row by notifying it with an integer payload, while a plain notify
 * rebinds everything. Tapping a dish card may raise its badge at once, before the click reaches
 * the ItemClickListener. Every bind of the first row also reports that row's item to the
 * OnSpuClickListener.
 */
package com.sankuai.erp.dish.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.dish.R;
import com.sankuai.erp.dish.adapter.vh.DishBaseViewHolder;
import com.sankuai.erp.dish.diffutil.DishSpuDiffCallback;
import com.sankuai.erp.dish.utils.CollectionUtils;
import com.sankuai.erp.dish.vo.DishSpuVO;
import com.sankuai.erp.dish.widgets.DishBadgeView;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishCardStyleEnum;
import com.sankuai.erp.framework.enums.DishSaleStatusEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.service.StockManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DishSpuAdapter extends DiffBaseAdapter<DishSpuVO, DishBaseViewHolder<DishSpuVO>> {

    /**
     * Zero doubles as the payload that forces a full rebind in bindViewHolder.
     */
    public static final int TYPE_FIVE_FIVE = 0;
    public static final int TYPE_KEYWORDS = 1;
    public static final int TYPE_ADD = 2;
    private SpuDataProvider dataProvider;
    /**
     * Read by getItemViewType; null or any style other than FIVE_FIVE selects the keywords layout
     * for dish rows.
     */
    private DishCardStyleEnum cardStyle;
    private OnSpuClickListener clickListener;

    public DishSpuAdapter(SpuDataProvider dataProvider) {
        super(new DishSpuDiffCallback());
        this.dataProvider = dataProvider;
    }

    public void setCardStyle(DishCardStyleEnum cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setClickListener(OnSpuClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public DishBaseViewHolder<DishSpuVO> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSpuViewHolder(parent, viewType);
    }

    /**
     * 创建菜品的ViewHolder
     *
     */
    @NonNull
    public DishBaseViewHolder<DishSpuVO> createSpuViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_KEYWORDS) {
            return new KeywordsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dish_list_item_dish_menu_keywords, parent, false));
        } else if (viewType == TYPE_ADD) {
            return new AddSpuViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dish_list_item_dish_menu_add, parent, false));
        } else {
            // Type 0 lands here, as does any unknown type.
            return new SpuViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dish_list_item_dish_menu_standard, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull DishBaseViewHolder<DishSpuVO> holder, int position,
            @NonNull List<Object> payloads) {
        bindViewHolder(holder, position, payloads);
    }

    public void bindViewHolder(@NonNull DishBaseViewHolder<DishSpuVO> holder, int position,
            @NonNull List<Object> payloads) {
        // The base call reaches the empty two-argument bind, so this method does all the drawing.
        super.onBindViewHolder(holder, position, payloads);
        DishSpuVO itemData = getItem(position);
        if (itemData == null) {
            return;
        }

        // Partial updates apply only to SpuViewHolder and its keywords subclass, and only when the
        // payload list is non-empty and holds no 0. Otherwise bindItem redraws the whole row; the
        // placeholder's bindItem draws nothing.
        if (holder instanceof SpuViewHolder && !CollectionUtils.isAnyEmpty(payloads, new Collection[0])
                && !payloads.contains(TYPE_FIVE_FIVE)) {
            // Several notifications merged into one bind can repeat a payload, so the set applies
            // each kind once; non-Integer payloads and other integers are ignored.
            Set<Object> payloadSet = new HashSet<>(payloads);
            SpuViewHolder spuHolder = (SpuViewHolder) holder;
            // payload: 2 更新角标，1 更新售卖状态，4 更新营销信息
            for (Object payload : payloadSet) {
                if (payload instanceof Integer) {
                    int payloadType = (int) payload;
                    if (payloadType == 2) {
                        spuHolder.updateBadge(itemData);
                    } else if (payloadType == 1) {
                        spuHolder.updateStatus(itemData);
                    } else if (payloadType == 4) {
                        spuHolder.updateCampaign(itemData);
                    }
                }
            }
        } else {
            holder.bindItem(itemData);
        }

        // Runs on every bind, full or partial, so position 0 is reported again whenever it is
        // rebound.
        notifyClick(holder.itemView, itemData, position);
    }

    private void notifyClick(View itemView, DishSpuVO itemData, int position) {
        // Only the first row is reported; every other position returns here.
        if (position != 0) {
            return;
        }

        if (clickListener != null) {
            clickListener.onSpuClick(itemView, itemData);
        }
    }

    @Override
    public int getItemViewType(int position) {
        DishSpuVO item = getItem(position);
        // spuId为-1表示“添加”占位项
        if (item.getSpuId() == -1) {
            return TYPE_ADD;
        }
        return DishCardStyleEnum.FIVE_FIVE == cardStyle ? TYPE_FIVE_FIVE : TYPE_KEYWORDS;
    }

    /**
     * 普通菜品ViewHolder
     */
    public class SpuViewHolder extends DishBaseViewHolder<DishSpuVO> {

        /**
         * A remaining stock equal to this value hides the status line; compareTo ignores scale, so
         * e.g. 5 and 5.0 match.
         */
        private final BigDecimal leaveThreshold = StockManager.MAX_STOCK;
        TextView campaignView;
        TextView priceView;
        TextView shortNameView;
        TextView typeView;
        TextView statusView;
        DishBadgeView badgeView;

        public SpuViewHolder(View itemView) {
            super(itemView);
            campaignView = itemView.findViewById(R.id.campaign_type);
            priceView = itemView.findViewById(R.id.price);
            shortNameView = itemView.findViewById(R.id.dishShortName);
            typeView = itemView.findViewById(R.id.dishType);
            statusView = itemView.findViewById(R.id.sellingStage);
            badgeView = itemView.findViewById(R.id.selling_num);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = SpuViewHolder.this.getAdapterPosition();

                    DishSpuVO spuModel = DishSpuAdapter.this.getItem(position);
                    // With no item at the holder's current position, the click ends with neither a
                    // badge change nor a dispatch.
                    if (spuModel == null) {
                        return;
                    }

                    // The badge is raised on screen before the listener runs, so the tap shows at
                    // once; the next bind of this row replaces it with the provider's count.
                    incrementBadge(spuModel);
                    dispatchClick(itemView, position);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return dispatchLongClick(itemView, SpuViewHolder.this.getAdapterPosition());
                }
            });
        }

        @Override
        public void bindItem(DishSpuVO spuModel) {
            if (spuModel == null) {
                return;
            }

            shortNameView.setText(spuModel.getName());
            priceView.setText(spuModel.getShowPrice());

            updateType(spuModel);
            updateCampaign(spuModel);
            updateStatus(spuModel);
            updateBadge(spuModel);
        }

        /**
         * 更新营销信息
         *
         */
        public void updateCampaign(DishSpuVO spuModel) {
            // The provider picks the tag from the dish type and its SKU list; null hides the tag.
            DishCampaignTypeEnum campaignTypeEnum = dataProvider
                    .getCampaignType(spuModel.getType(), spuModel.getDishSkuList());
            if (campaignTypeEnum == null) {
                campaignView.setVisibility(View.GONE);
                return;
            }

            switch (campaignTypeEnum) {
                case PREFERENCE:
                    campaignView.setVisibility(View.VISIBLE);
                    campaignView.setText(R.string.dish_second_discount);
                    campaignView.setBackgroundResource(R.drawable.dish_bg_tag_campaign);
                    break;
                case FREE:
                    campaignView.setVisibility(View.VISIBLE);
                    campaignView.setText(R.string.dish_bug_present);
                    campaignView.setBackgroundResource(R.drawable.dish_bg_tag_buy_present);
                    break;
                case DISCOUNT:
                    campaignView.setVisibility(View.VISIBLE);
                    campaignView.setText(R.string.dish_discount);
                    campaignView.setBackgroundResource(R.drawable.dish_bg_tag_discount);
                    break;
                // Any other campaign type hides the tag and also clears its background.
                default:
                    campaignView.setVisibility(View.GONE);
                    campaignView.setBackground(null);
            }
        }

        /**
         * 更新菜品类型
         *
         */
        public void updateType(DishSpuVO spuModel) {

            // Weight is checked first, so a weighed dish shows the weight label even if its type
            // is a combo.
            if (spuModel.isWeight()) {
                typeView.setVisibility(View.VISIBLE);
                typeView.setText(R.string.dish_type_weight);
                return;
            }

            DishSpuTypeEnum spuType = spuModel.getType();
            // The three combo kinds share one label; every other type hides it.
            if (spuType == DishSpuTypeEnum.FIX_COMBO || spuType == DishSpuTypeEnum.SELECT_COMBO
                    || spuType == DishSpuTypeEnum.TOTAL_COMBO) {
                typeView.setVisibility(View.VISIBLE);
                typeView.setText(R.string.dish_type_combo);
            } else {
                typeView.setVisibility(View.GONE);
            }
        }

        /**
         * 更新角标
         *
         */
        public void updateBadge(DishSpuVO spuModel) {
            // Zero or negative counts clear the badge. Unlike the category badge there is no cap,
            // so 150 shows "150".
            int count = dataProvider.getSpuBadgeCount(spuModel.getSpuId());
            badgeView.setText(count <= 0 ? null : String.valueOf(count));
        }

        /**
         * 调整角标
         *
         */
        private void incrementBadge(DishSpuVO item) {
            DishSpuTypeEnum type = item.getType();
            // Only plain dishes and fixed combos get the instant increase; for other types, such
            // as selectable combos, the badge changes only on rebind.
            if (type != DishSpuTypeEnum.NORMAL && type != DishSpuTypeEnum.FIX_COMBO) {
                return;
            }

            int value = 1;
            // A weighed dish adds 1 per tap; others add their default limit count, at least 1.
            // E.g. a limit of 3 turns a badge of "2" into "5" and an empty badge into "3", while a
            // limit of 0 or below adds 1.
            if (!item.isWeight()) {
                value = Math.max(item.getDefaultLimitCount(), 1);
            }

            String origin = badgeView.getText();

            if (TextUtils.isEmpty(origin)) {
                badgeView.setText(String.valueOf(value));
            } else if (TextUtils.isDigitsOnly(origin)) {
                try {
                    // A digit string too large for an int makes parseInt throw; the exception is
                    // swallowed and the badge keeps its text.
                    badgeView.setText(String.valueOf(Integer.parseInt(origin) + value));
                } catch (Exception e) {
                }
            }
        }

        /**
         * 更新售卖状态
         *
         */
        public void updateStatus(DishSpuVO spuModel) {
            // Non-selling dishes are greyed out and labelled out of time; selling dishes are
            // enabled and may show a remaining-stock line.
            if (spuModel.getStatus() == DishSaleStatusEnum.SELLING) {
                setItemEnabled(true);
                BigDecimal leaveStock = dataProvider.getStock(spuModel.getSpuId());
                // No stock figure, or a selectable combo, hides the stock line entirely.
                if (leaveStock == null || spuModel.getType() == DishSpuTypeEnum.SELECT_COMBO) {
                    statusView.setVisibility(View.GONE);
                } else {
                    if (leaveThreshold.compareTo(leaveStock) == 0) {
                        statusView.setVisibility(View.GONE);
                    } else {
                        statusView.setVisibility(View.VISIBLE);
                        // Positive stock shows the formatted amount; zero or negative stock shows
                        // the none text.
                        if (leaveStock.compareTo(BigDecimal.ZERO) > 0) {
                            statusView.setText(itemView.getContext()
                                    .getString(R.string.dish_menu_status_leave_n, formatDecimal(leaveStock)));
                        } else {
                            statusView.setText(R.string.dish_menu_status_none);
                        }
                    }
                }
            } else {
                setItemEnabled(false);
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.dish_menu_status_out_of_time);
            }
        }

        /**
         * Toggles the card, name and price so the disabled look follows the sale status;
         * KeywordsViewHolder extends this to its full-name view.
         */
        protected void setItemEnabled(boolean enabled) {
            itemView.setEnabled(enabled);
            shortNameView.setEnabled(enabled);
            priceView.setEnabled(enabled);
        }

        /**
         * The value passes through double, is rounded back to its own scale half-up, then has
         * trailing zeros dropped and is printed without exponent: 2.50 gives "2.5", 3.00 gives
         * "3", and 10.0 gives "10" rather than "1E+1".
         */
        private String formatDecimal(BigDecimal decimal) {
            return new BigDecimal(decimal.doubleValue()).setScale(decimal.scale(),
                    RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        }
    }

    /**
     * Keywords layout: same behaviour as the standard card, plus a full-name text that is filled
     * on bind and disabled together with the other views.
     */
    public class KeywordsViewHolder extends SpuViewHolder {

        TextView nameView;

        public KeywordsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.dishFullName);
        }

        @Override
        public void bindItem(DishSpuVO spuModel) {
            super.bindItem(spuModel);
            if (spuModel != null) {
                nameView.setText(spuModel.getName());
            }
        }

        @Override
        protected void setItemEnabled(boolean enabled) {
            super.setItemEnabled(enabled);
            nameView.setEnabled(enabled);
        }
    }

    /**
     * Placeholder card: tapping it goes straight to the item listener with no badge change, and
     * binding draws nothing.
     */
    public class AddSpuViewHolder extends DishBaseViewHolder<DishSpuVO> {

        public AddSpuViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchClick(itemView, AddSpuViewHolder.this.getAdapterPosition());
                }
            });
        }

        @Override
        public void bindItem(DishSpuVO item) {
        }
    }

    /**
     * Per-dish data read on every bind: badge count and stock by dish id, and campaign type from
     * the dish type and its SKUs. A null stock or campaign hides the matching view.
     */
    public static interface SpuDataProvider {

        int getSpuBadgeCount(int spuId);

        BigDecimal getStock(int spuId);

        DishCampaignTypeEnum getCampaignType(DishSpuTypeEnum type, List<DishSku> dishSkuList);
    }

    /**
     * 菜品点击事件
     */
    public static interface OnSpuClickListener {
        /**
         * Called by the adapter with the first row's view and item each time position 0 is bound,
         * not on taps.
         */
        void onSpuClick(View itemView, DishSpuVO spuModel);
    }
}
