/*
 * Feeds a pinned-section list that shows records under two tabs, one of consumption records and
 * one of stored-value records. Row 0 is always the tab row, which stays pinned. The rows after it
 * are either a single empty-state row or one row per record of the active tab, and each kind is
 * recycled through its own holder kept in the view's tag. Switching tabs runs onCheckedChanged,
 * which calls selectTab to clear both lists and then calls the presenter's loader with 0. Lists
 * are handed in through setStoreItems or setConsumeItems, which redraw only when they match the
 * active tab.
 */
package com.sankuai.erp.module.vip.client.detail.adapter;

import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.ItemViewHolder;
import com.sankuai.erp.module.vip.client.detail.presenter.DetailPresenter;
import com.sankuai.erp.module.vip.http.detail.bean.result.StoreRecordItem;
import com.sankuai.erp.module.vip.http.detail.bean.result.StoreRecordDetail;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.component.vip.util.VipUtils;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

public class VipDetailInfoAdapter extends BaseAdapter implements RadioGroup.OnCheckedChangeListener, PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * These tab ids are held in tabMode and are not view types. tabMode starts at -1, meaning
     * neither tab; in that state getCount gives the tab row plus the empty row, and bindTabView
     * checks the store tab.
     */
    public static final int TAB_STORE = 101;
    public static final int TAB_CONSUME = 201;

    /**
     * ListView requires each view type to lie between 0 and VIEW_TYPE_COUNT - 1, and it passes
     * getView only a convertView of the matching type. That is why the tag casts in the bind
     * methods match their holders.
     */
    private static final int VIEW_TYPE_CONSUME = 0;
    private static final int VIEW_TYPE_STORE = 1;
    private static final int VIEW_TYPE_TAB = 2;
    private static final int VIEW_TYPE_EMPTY = 3;
    private static final int VIEW_TYPE_COUNT = 4;

    private DetailPresenter presenter;
    /**
     * Either list may be null, meaning it has not been set yet; selectTab sets both to null.
     */
    private List<StoreRecordItem> consumeItems;
    private List<StoreRecordDetail> storeItems;
    private int tabMode = -1;

    public VipDetailInfoAdapter(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void setPresenter(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A list set while the other tab is active is kept but not drawn, and the next selectTab
     * discards it anyway.
     */
    public void setStoreItems(List<StoreRecordDetail> storeItems) {
        this.storeItems = storeItems;
        if (tabMode == TAB_STORE) {
            notifyDataSetChanged();
        }
    }

    public void setConsumeItems(List<StoreRecordItem> consumeItems) {
        this.consumeItems = consumeItems;
        if (tabMode == TAB_CONSUME) {
            notifyDataSetChanged();
        }
    }

    /**
     * Both lists are cleared before notifying, so the list collapses to the tab and empty rows
     * until new data is set. Callers that need data must request it separately, as
     * onCheckedChanged does.
     */
    public void selectTab(int tabMode) {
        this.tabMode = tabMode;
        this.storeItems = null;
        this.consumeItems = null;
        notifyDataSetChanged();
        presenter.onVisibleChanged(false);
    }

    @Override
    public int getCount() {
        // Counts the tab row plus one row per record; for example, 3 store records give 4. With no
        // records, a null list or no active tab the count stays 1, and the return adds the empty
        // row to give 2.
        int count = 1;
        if (tabMode == TAB_STORE) {
            if (storeItems != null) {
                count = storeItems.size() + 1;
            } else {
                count = 1;
            }
        } else if (tabMode == TAB_CONSUME) {
            if (consumeItems != null) {
                count = consumeItems.size() + 1;
            } else {
                count = 1;
            }
        }
        return count == 1 ? count + 1 : count ;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Record rows pass position - 1 because row 0 is the tab row, so position 1 maps to list
        // index 0.
        int view_type = getItemViewType(position);
        if (view_type == VIEW_TYPE_TAB) {
            return bindTabView(position, convertView, parent);
        } else if (view_type == VIEW_TYPE_EMPTY) {
            return bindEmptyView(position, convertView, parent);
        } else if (view_type == VIEW_TYPE_STORE) {
            return bindStoreView(position - 1, convertView, parent);
        } else if (view_type == VIEW_TYPE_CONSUME) {
            return bindConsumeView(position - 1, convertView, parent);
        }
        return null;
    }

    private View bindEmptyView(int position, View convertView, ViewGroup parent) {
        EmptyViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_detail_empty, parent, false);
            vh = new EmptyViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (EmptyViewHolder) convertView.getTag();
        }
        // Any tabMode other than store, including the initial -1, gets the consumption message.
        if (tabMode == TAB_STORE) {
            vh.mEmptyView.setText("暂无储值流水");
        } else {
            vh.mEmptyView.setText("暂无消费流水");
        }
        return convertView;
    }

    private View bindTabView(int position, View convertView, ViewGroup parent) {
        TabViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_detail_tab, parent, false);
            vh = new TabViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (TabViewHolder) convertView.getTag();
        }
        // 设置Checked将触发OnCheckChanged
        vh.mTabRadioGroup.setOnCheckedChangeListener(null);
        if(tabMode == TAB_CONSUME) {
            vh.mTabRadioGroup.check(R.id.detail_tab_consume);
            // The header matching the active tab is shown and the other is hidden, so the pinned
            // tab row also carries the column heads.
            vh.mConsumeHead.setVisibility(View.VISIBLE);
            vh.mStoreHead.setVisibility(View.GONE);
        } else {
            vh.mTabRadioGroup.check(R.id.detail_tab_store);
            vh.mConsumeHead.setVisibility(View.GONE);
            vh.mStoreHead.setVisibility(View.VISIBLE);
        }
        // The listener is re-attached only after check(), so binding the row does not run
        // onCheckedChanged. Otherwise a redraw that changes the checked button would call
        // selectTab, wipe both lists and start a new load.
        vh.mTabRadioGroup.setOnCheckedChangeListener(this);

        return convertView;
    }

    private View bindConsumeView(int position, View convertView, ViewGroup parent) {
        ConsumeViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_detail_consume, parent, false);
            vh = new ConsumeViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ConsumeViewHolder) convertView.getTag();
        }

        // position is already the list index. consumeItems is non-null and non-empty here, because
        // getItemViewType returns the consume type only when the list has items.
        final StoreRecordItem item = consumeItems.get(position);
        vh.mConsumeMoney.setText(FormatUtils.formatYuan(item.amount));
        vh.mCouponMoney.setText(FormatUtils.formatYuan(item.cashCouponAmt));
        vh.mDate.setText(FormatUtils.formatDateTime(item.payTime));
        vh.mDiscountMoney.setText(FormatUtils.formatYuan(item.discountAmt));
        vh.mOperator.setText(item.operatorName);
        vh.mPayChannel.setText(item.payTypeName);
        vh.mScoreMoney.setText(FormatUtils.formatYuan(item.pointAmt));
        vh.mSerialNumber.setText(item.recordId);
        vh.mPoiName.setText(item.poiName);
        vh.mStoreMoney.setText(FormatUtils.formatYuan(item.assetAmt));
        vh.mType.setText(VipUtils.transactionStatusName(item.type));
        vh.mCouponDish.setText(FormatUtils.formatYuan(item.dishCouponAmt));

        return convertView;
    }

    private View bindStoreView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_detail_store, parent, false);
            vh = new StoreViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (StoreViewHolder) convertView.getTag();
        }

        final StoreRecordDetail item = storeItems.get(position);
        // The same VipUtils.isRefundStatus(item.type) result goes to all five signed formatters in
        // this method: the points value goes through the raw formatter and the rest through the
        // yuan formatter.
        vh.mAwardCoupon.setText(FormatUtils.formatYuanSigned(item.grantCouponAmt, VipUtils.isRefundStatus(item.type)));
        vh.mAwardMoney.setText(FormatUtils.formatYuanSigned(item.grantAssetAmt, VipUtils.isRefundStatus(item.type)));
        vh.mAwardScore.setText(FormatUtils.formatRawSigned(item.grantPoint, VipUtils.isRefundStatus(item.type)));
        vh.mDate.setText(FormatUtils.formatDateTime(item.payTime));
        vh.mOperator.setText(item.operatorName);
        vh.mPayChannel.setText(item.payTypeName);
        vh.mPayMoney.setText(FormatUtils.formatYuanSigned(item.depositAssetAmt, VipUtils.isRefundStatus(item.type)));
        // TextUtils.isEmpty treats null and the empty string alike, so both show the placeholder
        // text.
        if (TextUtils.isEmpty(item.remark)) {
            vh.mRemarks.setText("无");
        } else {
            vh.mRemarks.setText(item.remark);
        }
        vh.mSerialNumber.setText(item.recordId);
        vh.mPoiName.setText(item.poiName);
        vh.mStoreMoney.setText(FormatUtils.formatYuanSigned(item.amount, VipUtils.isRefundStatus(item.type)));
        vh.mType.setText(VipUtils.transactionStatusName(item.type));

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The tab row sits at position 0 whatever the tab or data.
        if (position == 0) {
            return VIEW_TYPE_TAB;
        }
        int count = 0;
        if (tabMode == TAB_STORE) {
            if (storeItems != null) {
                count = 0 + storeItems.size();
            }
        } else if (tabMode == TAB_CONSUME) {
            if (consumeItems != null) {
                count = 0 + consumeItems.size();
            }
        }
        // One empty-state row stands in for an empty or missing list. When there are records,
        // every non-zero position shares the active tab's type.
        if (count == 0) {
            return VIEW_TYPE_EMPTY;
        } else return tabMode == TAB_STORE ? VIEW_TYPE_STORE : tabMode == TAB_CONSUME ? VIEW_TYPE_CONSUME : super.getItemViewType(position);
    }

    /**
     * Holds the tab row's views; bindTabView reuses it through the view tag.
     */
    static class TabViewHolder extends ItemViewHolder {
        @BindView(R.id.detail_tab_consume)
        public RadioButton mTabConsume;
        @BindView(R.id.detail_tab_store)
        public RadioButton mTabStore;
        @BindView(R.id.detail_tab)
        public RadioGroup mTabRadioGroup;

        @BindView(R.id.detail_consume_head)
        public View mConsumeHead;
        @BindView(R.id.detail_store_head)
        public View mStoreHead;

        public TabViewHolder(View view) {
            super(view);
        }
    }

    static class ConsumeViewHolder extends ItemViewHolder {
        @BindView(R.id.type)
        public TextView mType;
        @BindView(R.id.date)
        public TextView mDate;
        @BindView(R.id.serial_number)
        public TextView mSerialNumber;
        @BindView(R.id.store)
        public TextView mPoiName;
        @BindView(R.id.consume_money)
        public TextView mConsumeMoney;
        @BindView(R.id.store_money)
        public TextView mStoreMoney;
        @BindView(R.id.coupon_dish)
        public TextView mCouponDish;
        @BindView(R.id.coupon_money)
        public TextView mCouponMoney;
        @BindView(R.id.score_money)
        public TextView mScoreMoney;
        @BindView(R.id.vip_discount)
        public TextView mDiscountMoney;
        @BindView(R.id.pay_channel)
        public TextView mPayChannel;
        @BindView(R.id.operator)
        public TextView mOperator;

        public ConsumeViewHolder(View view) {
            super(view);
        }
    }

    static class StoreViewHolder extends ItemViewHolder {
        @BindView(R.id.type)
        public TextView mType;
        @BindView(R.id.date)
        public TextView mDate;
        @BindView(R.id.serial_number)
        public TextView mSerialNumber;
        @BindView(R.id.store)
        public TextView mPoiName;
        @BindView(R.id.store_money)
        public TextView mStoreMoney;
        @BindView(R.id.award_money)
        public TextView mAwardMoney;
        @BindView(R.id.award_score)
        public TextView mAwardScore;
        @BindView(R.id.award_coupon)
        public TextView mAwardCoupon;
        @BindView(R.id.pay_money)
        public TextView mPayMoney;
        @BindView(R.id.pay_channel)
        public TextView mPayChannel;
        @BindView(R.id.operator)
        public TextView mOperator;
        @BindView(R.id.remarks)
        public TextView mRemarks;

        public StoreViewHolder(View view) {
            super(view);
        }
    }

    static class EmptyViewHolder extends ItemViewHolder {
        @BindView(R.id.empty_view)
        public TextView mEmptyView;

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Only the two tab buttons are handled. selectTab clears the lists before the loader is
        // called with 0, so rows from the old tab never show under the new one.
        if (checkedId == R.id.detail_tab_consume) {
            selectTab(TAB_CONSUME);
            presenter.loadConsumeRecords(0);
        } else if (checkedId == R.id.detail_tab_store) {
            selectTab(TAB_STORE);
            presenter.loadStoreRecords(0);
        }

    }

    /**
     * Reports only the store tab; it is false both on the consumption tab and before any tab is
     * chosen.
     */
    public boolean isStoreTab() {
        return tabMode == TAB_STORE;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // 2 is VIEW_TYPE_TAB, so only the tab row stays pinned at the top while the records scroll
        // under it.
        return viewType == 2;
    }
}
