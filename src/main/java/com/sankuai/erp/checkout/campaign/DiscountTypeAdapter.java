/*
 * Lists discount options in a RecyclerView, one row per DiscountTypeVO, with an icon and an
 * optional description chosen by the option's preference type. attachViews must run before rows
 * are bound, because binding reads the RecyclerView's context for icons and sizes. setCampaigns
 * swaps in a new list and, once views are attached, caps the list height when it holds more than
 * six items. Row taps go to the registered OnHolderClickListener, which receives the holder so it
 * can find the position itself.
 */
package com.sankuai.erp.checkout.campaign;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.R2;
import com.sankuai.erp.checkout.util.CheckoutFormatUtils;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;

import java.util.List;

public class DiscountTypeAdapter extends RecyclerView.Adapter {

    private List<DiscountTypeVO> campaigns;

    private RecyclerView recyclerView;

    private View emptyView;

    private int maxListHeight;

    private OnHolderClickListener holderClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DiscountTypeHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void attachViews(RecyclerView recyclerView, View emptyView) {
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;

        // 列表高度
        Context context = recyclerView.getContext();
        // Read once here so setCampaigns can apply it without a context.
        maxListHeight = (int) context.getResources().getDimension(R.dimen.y276);
    }

    public class DiscountTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.discount_name) TextView mDiscountName;

        @BindView(R2.id.discount_desc) TextView mDiscountDesc;

        @BindView(R2.id.selected_icon) View mSelectedIcon;

        @BindView(R2.id.layout) View layout;

        public DiscountTypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnHolderClickListener {

        void onHolderClick(RecyclerView.ViewHolder holder);

    }

    public List<DiscountTypeVO> getCampaigns() {
        return campaigns;
    }

    /**
     * Before attachViews the list is stored but the height is left alone; it is adjusted only on a
     * later call once the RecyclerView is known.
     */
    public void setCampaigns(List<DiscountTypeVO> campaigns) {
        this.campaigns = campaigns;
        if (recyclerView != null) {
            // Seven items exceed six, so the list is fixed at maxListHeight and emptyView is
            // shown; six or fewer let the list wrap its content and hide emptyView.
            if (getItemCount() > 6) {
                recyclerView.getLayoutParams().height = maxListHeight;
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            else {
                recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
            // Changing layout params alone does not resize the view, so a new layout pass is
            // requested.
            recyclerView.requestLayout();
        }

    }

    public void setHolderClickListener(OnHolderClickListener holderClickListener) {
        this.holderClickListener = holderClickListener;
    }

    public DiscountTypeHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_counter_discount_type_holder, parent, false);
        return new DiscountTypeHolder(view);
    }

    public void bindHolder(final DiscountTypeHolder holder, int position) {
        DiscountTypeVO data = campaigns.get(position);
        // A null entry at this position binds nothing and returns early.
        if (data == null) {
            return;
        }
        holder.mDiscountName.setText(data.getTitle());
        int resId;
        int campaignType = data.getPreferenceType();
        // VIP 卡优惠
        if (campaignType == CampaignTypeEnum.CRM_VIP.getType()) {
            resId = R.drawable.checkout_vip;
        }
        // 整单免单
        else if (campaignType == CampaignTypeEnum.CUSTOM_FREE.getType()) {
            resId = R.drawable.checkout_free;
        }
        // 自定义折扣
        else if (campaignType == CampaignTypeEnum.CUSTOM_DISCOUNT.getType()) {
            resId = R.drawable.checkout_custom_discount;
            // Only this exact title is shortened; other custom discount titles are shown as
            // stored.
            if (("订单自定义折扣").equals(data.getTitle())){
                holder.mDiscountName.setText("自定义折扣");
            }
        }
        // 可选优惠
        else {
            resId = R.drawable.checkout_discount;
        }

        Drawable drawable = ContextCompat.getDrawable(recyclerView.getContext(), resId);
        int dp30 = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.yn30);
        // Compound drawables draw nothing without bounds, so the icon is sized to a square of the
        // yn30 dimension and placed above the name.
        drawable.setBounds(new Rect(0, 0, dp30, dp30));
        holder.mDiscountName.setCompoundDrawables(null, drawable, null, null);

        // Only custom discounts and VIP cards get a description; every other type leaves desc
        // null, which hides the description view.
        String desc = null;
        if (data.getPreferenceType() == CampaignTypeEnum.CUSTOM_DISCOUNT.getType()) {
            desc = CheckoutFormatUtils.formatDiscount(data.getCustomDiscount());
        }
        else if (data.getPreferenceType() == CampaignTypeEnum.CRM_VIP.getType()) {
            desc = CheckoutFormatUtils.maskMiddleDigits(data.getMobileNo());
        }
        holder.mDiscountDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        holder.mDiscountDesc.setText(desc);

        // 如果折扣描述隐藏，则名称最大展示最多三行
        if (holder.mDiscountDesc.getVisibility() == View.GONE) {
            holder.mDiscountName.setMaxLines(3);
        }
        else {
            holder.mDiscountName.setMaxLines(1);
        }

        // Selection shows the check icon and sets the layout's selected state, so state-dependent
        // drawables on that view can change.
        holder.mSelectedIcon.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
        holder.layout.setSelected(data.isSelected());

        // The listener reads holderClickListener at tap time, so a listener set after binding
        // still receives taps, and a null one makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holderClickListener != null) {
                    holderClickListener.onHolderClick(holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setCampaigns is
        // called.
        return campaigns == null ? 0 : campaigns.size();
    }
}
