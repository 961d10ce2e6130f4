/*
 * Binds stock rows in a list, where each row shows a dish or SKU name and its remaining count, and
 * lets one selected row show edit and cancel buttons. mCurrentPosition is set from outside and
 * picks the selected row. convert reads it on every bind to draw that row with its operation bar
 * and the other rows in the normal state. Button clicks carry the row position in the view tag,
 * and onClick passes that row to the registered listener. setData runs a DiffUtil pass that
 * matches rows by stock type and entity id, and only then replaces the backing list.
 */
package com.sankuai.erp.component.stock.list;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.component.stock.menu.BaseDiffCallback;
import com.sankuai.erp.framework.enums.StockTypeEnum;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.stock.R;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.text.MessageFormat;
import java.util.List;

public class StockListAdapter extends SingleLayoutAdapter<StockListVO> implements View.OnClickListener {

    private static final String TAG = "StockListAdapter";

    /**
     * 浮点数比较的一个精度阈值
     */
    private static final double EQUAL_RESULT = 0.001;

    /**
     * 列表中前台操作的接口，主要是编辑和取消操作
     */
    private OnSellingOffOperationListener mOnSellingOffOperationListener;

    /**
     * 当前选中的item
     */
    private int mCurrentPosition = -1;

    private String mPageKeyInfo;

    private StockListDiffCallback mDiffUtilCallback = new StockListDiffCallback();

    public StockListAdapter(Context context, int layoutResId, List<StockListVO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, StockListVO item, int position) {

        // With no config, the row's texts are cleared and it is drawn in the normal state, so it
        // keeps nothing from an earlier bind.
        if (item.getStockConfig() == null) {
            SdkLog.error(TAG, "bindItemView error : getStockConfig is null");
            holder.setText2(R.id.tv_normal_dish_name, "");
            holder.setText2(R.id.tv_dish_count, "");
            bindItemByNormal(holder);
            return;
        }

        // Category rows hide the name line completely. Other rows show it, with the specs in
        // brackets when getSpecs is non-empty, so a plain dish named Rice shows "Rice(份)".
        if (item.getStockConfig().getStockType() == StockTypeEnum.CATEGORY) {
            holder.findView(R.id.tv_normal_dish_name).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.tv_normal_dish_name).setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getSpecs())) {
                holder.setText2(R.id.tv_normal_dish_name, MessageFormat.format("{0}", item.getStockConfig().getName()));
            } else {
                holder.setText2(R.id.tv_normal_dish_name, MessageFormat.format("{0}({1})",
                        item.getName(), item.getSpecs()));
            }
        }

        // A non-zero stock shows the count with up to three decimals followed by the specs, so 2.5
        // for a dish gives "剩余2.5份". An exact 0 shows the stock_done string instead.
        if (item.getStock() != 0d) {
            holder.setText2(R.id.tv_dish_count, MessageFormat.format("剩余{0,number,#.###}{1}", item.getStock(), item.getSpecs()));
        } else {
            holder.setText2(R.id.tv_dish_count, mContext.getResources().getString(R.string.stock_done));
        }

        //如果是当前选中的item，需要单独处理 ，主要是设置操作按钮的状态
        if (position == mCurrentPosition) {
            //取消/编辑操作
            bindItemBySelect(holder, item, position);
        } else {
            bindItemByNormal(holder);
        }

    }

    /**
     * 绑定选中状态的样式
     */
    private void bindItemBySelect(BaseViewHolder2 holder, StockListVO item, int position) {
        holder.findView(R.id.rl_stock_dish_list).setSelected(true);
        holder.findView(R.id.rl_operation).setVisibility(View.VISIBLE);

        // Category rows offer cancel only. Edit is hidden and keeps no new tag.
        if (item.getStockConfig().getStockType() == StockTypeEnum.CATEGORY) {
            holder.findView(R.id.btn_edit).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.btn_edit).setVisibility(View.VISIBLE);
            holder.findView(R.id.btn_edit).setOnClickListener(this);
            // The position is stored as a boxed int, and onClick unboxes it to find the row again.
            holder.findView(R.id.btn_edit).setTag(position);
        }

        holder.findView(R.id.btn_cancel).setOnClickListener(this);
        holder.findView(R.id.btn_cancel).setTag(position);
    }

    /**
     * 绑定普通状态的样式
     */
    private void bindItemByNormal(BaseViewHolder2 holder) {
        holder.findView(R.id.rl_stock_dish_list).setSelected(false);
        holder.findView(R.id.rl_operation).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        // Clicks are ignored until a listener is registered.
        if (mOnSellingOffOperationListener == null) {
            return;
        }

        int position = (int) v.getTag();
        // The tag holds the position from the last bind. After the data changes it may point past
        // the end, so it is range-checked before lookup.
        if (!checkPosition(position)) {
            return;
        }

        StockListVO stockListVO = getDatas().get(position);
        if (stockListVO == null || stockListVO.getStockConfig() == null) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.btn_cancel) {
            mOnSellingOffOperationListener.onOperateDelete(stockListVO, position);
            // A cancelled row stops being the selected one. Cancelling a row that is not selected
            // leaves the selection unchanged.
            if (position == mCurrentPosition) {
                mCurrentPosition = -1;
            }
            StatisticsUtil.reportClick(mPageKeyInfo, "c_77s9w4g6", "b_ti8buqil");
        } else if (viewId == R.id.btn_edit) {
            mOnSellingOffOperationListener.onOperateChange(stockListVO, position);
            StatisticsUtil.reportClick(mPageKeyInfo, "c_77s9w4g6", "b_geptgvym");
        }
    }

    private boolean checkPosition(int position) {
        return position >= 0 && position < getItemCount();
    }

    static class StockListDiffCallback extends BaseDiffCallback<StockListVO> {

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            StockListVO oldStockVO = mOldDataList.get(oldItemPosition);
            StockListVO newStockVO = mNewDataList.get(newItemPosition);
            // Two rows are the same item when stock type and entity id both match, which are the
            // same fields StockListVO.equals uses.
            return oldStockVO.getStockType() == newStockVO.getStockType()
                    && oldStockVO.getEntityId() == newStockVO.getEntityId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            StockListVO oldStockVO = mOldDataList.get(oldItemPosition);
            StockListVO newStockVO = mNewDataList.get(newItemPosition);

            // Contents match when stocks differ by less than EQUAL_RESULT and names are equal. A
            // change in either one triggers a rebind of the row.
            return Math.abs(oldStockVO.getStock() - newStockVO.getStock()) < EQUAL_RESULT
                    && oldStockVO.getName().equals(newStockVO.getName());
        }
    }


    public void setOnSellingOffOperationListener(OnSellingOffOperationListener onSellingOffOperationListener) {
        this.mOnSellingOffOperationListener = onSellingOffOperationListener;
    }

    /**
     * Only stores the position. Nothing is redrawn until the caller triggers a refresh.
     */
    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    public void setPageKeyInfo(String pageKeyInfo) {
        this.mPageKeyInfo = pageKeyInfo;
    }

    /**
     * 点击列表中的其他空白区域响应
     */
    public void onNoItemClick() {
        //去掉编辑取消按钮的显示
        if (-1 != mCurrentPosition && mCurrentPosition < getItemCount()) {
            // The rebind that RecyclerView schedules here runs after mCurrentPosition is set to -1
            // below, so the old row draws in the normal state. A stale position beyond the list is
            // skipped.
            notifyItemChanged(mCurrentPosition);
        }
        mCurrentPosition = -1;
    }

    @Override
    public void setData(List<StockListVO> data) {
        // A null list is ignored and the rows stay as they were.
        if (data == null || mDiffUtilCallback == null) {
            return;
        }
        mDiffUtilCallback.setNewDataList(data);

        // Move detection is off, so a reordered row is reported as a removal plus an insertion.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(mDiffUtilCallback, false);
        diffResult.dispatchUpdatesTo(this);

        // The backing list is replaced in place after the updates are dispatched, so the adapter
        // keeps the same list object.
        getDatas().clear();
        getDatas().addAll(data);
    }

    public interface OnSellingOffOperationListener {

        /**
         * 点击编辑按钮
         *
         * @param stock    沽清配置对象
         * @param position 位置
         */
        void onOperateChange(StockListVO stock, int position);

        /**
         * 点击取消按钮
         *
         * @param stock    沽清配置对象
         * @param position 位置
         */
        void onOperateDelete(StockListVO stock, int position);
    }
}
