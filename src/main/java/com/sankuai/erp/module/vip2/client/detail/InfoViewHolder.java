/*
 * Holds the views of a member's detail info panel: phone and card numbers, name, birthday, rank,
 * discount, status, totals, times and balances. InfoViewHolder_ViewBinding fills every field by
 * looking up the id named in its @BindView and later nulls them all.
 */
package com.sankuai.erp.module.vip2.client.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;

public class InfoViewHolder extends ItemViewHolder {
    @BindView(R.id.poi_type)
    public TextView mPoiType;

    @BindView(R.id.phone_number)
    public TextView mPhoneNumber;

    @BindView(R.id.card_number)
    public TextView mCardNumber;

    @BindView(R.id.name)
    public TextView mUserName;

    @BindView(R.id.birthday)
    public TextView mBirthday;

    @BindView(R.id.rank)
    public TextView mRank;

    @BindView(R.id.upgrade_condition)
    public TextView mUpgradeCondition;

    @BindView(R.id.discount)
    public TextView mDiscount;

    /**
     * Typed as plain View, unlike the text fields, so the binding fetches it without a type check
     * and callers get only View methods such as visibility.
     */
    @BindView(R.id.store)
    public View mStore;

    @BindView(R.id.vip2_detail_manager)
    public View mManager;

    /**
     * 实体卡区域
     */
    @BindView(R.id.layout_physical)
    public View mLayoutPhysical;

    @BindView(R.id.layout_weixincard)
    public View mLayoutWeixincard;

    /**
     * 微信卡号
     */
    @BindView(R.id.weixincard_number)
    public TextView mWeixinCardNumber;

    @BindView(R.id.status)
    public TextView mStatus;

    @BindView(R.id.operator)
    public TextView mOperator;

    @BindView(R.id.modifytime)
    public TextView mModifyTime;

    @BindView(R.id.store_total)
    public TextView mStoreTotal;

    /**
     * Bound as ImageView, so the binding requires this id to resolve to an image view.
     */
    @BindView(R.id.vip_iv_store_total_tip)
    public ImageView mStoreTotalTip;

    @BindView(R.id.consume_total)
    public TextView mConsumeTotal;

    @BindView(R.id.vip_iv_consume_total_tip)
    public ImageView mConsumeTotalTip;

    @BindView(R.id.create_time)
    public TextView mCreateTime;

    @BindView(R.id.consume_count)
    public TextView mConsumeCount;

    @BindView(R.id.consume_last_time)
    public TextView mConsumeLastTime;

    @BindView(R.id.detail_balance)
    public TextView mBalance;

    //积分余额
    @BindView(R.id.points_balance)
    TextView mPointBalance;

    /**
     * The constructor only hands the row view to ItemViewHolder; the fields are set by the binding
     * class.
     */
    public InfoViewHolder(View view) {
        super(view);
    }
}
