/*
 * Shows the operation panel for the selected cart dish as a vertical RecyclerView of buttons, a
 * quantity stepper and a weight field. A DishOperatePresenter decides which OperateItemVO rows
 * apply. setDishItemAndUpdate and refresh take its list, diff it into the inner adapter and rebind
 * the quantity or weight row. Row holders read the shared fields selectedKey, fakeCount and
 * dishItem at bind time, so those fields must be set before the adapter is notified. Clicks become
 * string keys passed to the KeyHandler. The "key_more" button opens a popup of table and order
 * actions, built on first use, whose rows are shown or hidden from cart state.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;
import com.sankuai.erp.shoppingcart.operate.DishBatchView;
import com.sankuai.erp.shoppingcart.operate.DishDiffCallback;
import com.sankuai.erp.shoppingcart.operate.DishOperatePresenter;
import com.sankuai.erp.shoppingcart.operate.KeyHandler;
import com.sankuai.erp.shoppingcart.operate.OperateContract;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.shoppingcart.utils.ShoppingCartTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品操作界面。
 */
public class DishOperateView extends RecyclerView implements View.OnClickListener, OperateContract.Operable,
        DishBatchView {

    private static final String TAG = "DishOperateView";
    private PopupWindow moreWindow;
    /**
     * Key of the highlighted operation row, where "" or null means none. Button and amount holders
     * compare it with their item key while binding.
     */
    private String selectedKey;
    /**
     * Dish currently shown. It may be null, in which case resetCountState sets fakeCount to 0.
     */
    private DishInfo dishItem;
    private DishDiffCallback diffCallback;
    private DishOperateAdapter adapter;
    /**
     * Quantity shown by the amount stepper. resetCountState seeds it from the dish's int count and
     * setFakeCount overwrites it, without changing the dish.
     */
    private int fakeCount;
    private OperateContract.OperateView operateModel;
    private KeyHandler btnClickListener;
    private DishCountChangeListener dishCountChangeListener;
    /**
     * Dish seen by the previous reportDishStats call, so tracking events are sent only when the
     * dish uuid changes.
     */
    private DishInfo lastDishItem;
    private SecondTipsListener secondTipsListener;

    /**
     * 构造函数。
     *
     * @param context 上下文对象
     */
    public DishOperateView(final Context context) {
        this(context, null);
    }

    /**
     * 构造函数。
     *
     * @param context 上下文对象
     * @param attrs   自定义属性
     */
    public DishOperateView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数。
     *
     * @param context      上下文对象
     * @param attrs        自定义属性
     * @param defStyleAttr xml配置定义的默认风格
     */
    public DishOperateView(final Context context, @Nullable final AttributeSet attrs,
                           final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Item animations are turned off, and a DiffUtil callback is kept beside the adapter so list
     * changes arrive as direct notifications. The rows come from the presenter created here.
     */
    private void initView() {
        setHasFixedSize(true);
        setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        adapter = new DishOperateAdapter();
        diffCallback = new DishDiffCallback();
        operateModel = new DishOperatePresenter();
        setAdapter(adapter);
    }

    private void logMessage(final String msg) {
        SLog.info(TAG, LogMessages.formatCartV(msg));
    }

    /**
     * 选中操作项。
     *
     * @param key 操作项的唯一标识
     */
    public void setSelectedKey(final String key) {
        // TextUtils.equals treats two nulls as equal, so choosing the same key again does nothing.
        // Any change rebinds every row, which updates both the old and the new highlighted button.
        if (TextUtils.equals(this.selectedKey, key)) {
            return;
        }
        this.selectedKey = key;
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    @Override
    public void setDishBatch(final boolean isBatch) {
        operateModel.setBatch(isBatch);
    }

    /**
     * 更新点菜列表的详情面板。
     *
     * @param dishItem 更新点菜列表的详情面板
     */
    @Override
    public void setDishItemAndUpdate(final DishInfo dishItem) {
        // The presenter gets the dish before resetCountState and refreshAdapter run, so the
        // rebuilt rows and the rebound amount row see the new dish and its count.
        this.dishItem = dishItem;
        operateModel.setDishItem(this.dishItem);
        resetCountState();
        refreshAdapter();
        reportDishStats();
    }

    private void reportDishStats() {
        // Events fire only for a non-null dish whose uuid differs from the last one reported.
        // Selecting dish A, then A again, sends once; selecting A, then B, sends twice. Null or
        // disabled rows send nothing.
        if (dishItem != null
            && (lastDishItem == null || !TextUtils.equals(lastDishItem.getUuid(), dishItem.getUuid()))) {
            for (OperateItemVO itemVO : operateModel.getSelectedItems()) {
                if (itemVO == null || !itemVO.isEnable()) {
                    continue;
                }

                String key = itemVO.getKey();
                if (TextUtils.equals("key_standard", key)) {
                    // 点击菜品时埋点
                    ShoppingCartTracker.getInstance().addEvent("b_i3xvtz85");
                } else if (TextUtils.equals("key_add_dish", key)) {
                    //点击菜品时埋点，（加菜）
                    ShoppingCartTracker.getInstance().addEvent("b_vzhuve9u");
                } else if (TextUtils.equals("key_campaign", key)
                           || TextUtils.equals("key_discount_one", key)
                           || TextUtils.equals("key_buy_get", key)) {
                    // 点击菜品时埋点
                    ShoppingCartTracker.getInstance().addEvent("b_1lcdqp5m");
                }
            }
        }
        // This is updated even when dishItem is null, so after a deselect the same dish reports
        // again when it is reselected.
        lastDishItem = dishItem;
    }

    /**
     * Forgets the last reported dish, so the next update reports again even for the same uuid.
     */
    public void clearLastDish() {
        lastDishItem = null;
    }

    public void setFakeCount(int count) {
        this.fakeCount = count;
        // The amount or weight row is rebound, wherever it sits in the list.
        notifyAmountChanged(adapter.items);
    }

    private void resetCountState() {
        if (dishItem != null) {
            // If getCountInt throws, the error is logged and fakeCount keeps its previous value.
            try {
                fakeCount = dishItem.getCountInt();
            } catch (Exception e) {
                logMessage("- 字符串转换错误" + e.getMessage());
            }
        } else {
            fakeCount = 0;
        }
        // Clearing the key does not rebind anything by itself; the refreshAdapter that follows in
        // setDishItemAndUpdate does. Because the key becomes "", a later setSelectedKey("") does
        // nothing, while setSelectedKey(null) still rebinds.
        selectedKey = "";
    }

    private void refreshAdapter() {
        logMessage("- mDishType : " + CartStateManager.getBusinessType() + ", mDishStatus : " + CartStateManager
                .getCashierState());
        // The adapter's list is replaced before the diff is dispatched, so rows inserted or
        // changed by dispatchUpdatesTo bind against the new items.
        List<OperateItemVO> items = operateModel.getSelectedItems();
        adapter.setItems(items);
        diffCallback.setNewItems(items);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        diffResult.dispatchUpdatesTo(adapter);
        // The amount or weight row is rebound explicitly because its contents come from fakeCount
        // and dishItem, which the item list does not carry.
        notifyAmountChanged(items);
    }

    /**
     * Scans the whole list and keeps the last position that holds the amount or weight key. With
     * items [button, amount, button], position 1 is rebound; if neither key appears, position 0 is
     * rebound.
     */
    private void notifyAmountChanged(List<OperateItemVO> items) {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            OperateItemVO itemVO = items.get(i);
            if ("key_amount_view".equals(itemVO.getKey())) {
                index = i;
            }
            if ("key_weight_view".equals(itemVO.getKey())) {
                index = i;
            }
        }
        adapter.notifyItemChanged(index);
    }

    public void setBtnClickListener(KeyHandler btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public void setDishCountChangeListener(DishCountChangeListener dishCountChangeListener) {
        this.dishCountChangeListener = dishCountChangeListener;
    }

    public void setShowSecondTipsListener(SecondTipsListener listener) {
        this.secondTipsListener = listener;
    }

    @Override
    public void onClick(final View v) {
        // The popup is closed before the listener check, so a tap on a popup button closes it even
        // when no listener is set.
        if (moreWindow != null && moreWindow.isShowing()) {
            moreWindow.dismiss();
        }

        if (btnClickListener == null) {
            return;
        }

        // Maps popup button ids to operation keys. The merge-table button is matched by id only,
        // because createMoreWindow gives it no tag.
        if (v.getId() == com.sankuai.erp.shoppingcart.R.id.btn_dish_operate_more_merge_table) {
            btnClickListener.handleKey("key_merge_table");
        } else if (v.getId() == com.sankuai.erp.shoppingcart.R.id.btn_dish_operate_more_transfer_table) {
            btnClickListener.handleKey("key_table_transfer");
        } else if (v.getId() == com.sankuai.erp.shoppingcart.R.id.btn_dish_operate_more_merge_order) {
            btnClickListener.handleKey("key_merge_order");
        } else if (v.getId() == com.sankuai.erp.shoppingcart.R.id.btn_dish_operate_more_cancel_order) {
            btnClickListener.handleKey("key_cancel_order");
        } else if (v.getId() == com.sankuai.erp.shoppingcart.R.id.btn_dish_operate_more_batch) {
            btnClickListener.handleKey("key_batch");
        }
    }

    /**
     * 刷新操作项列表。
     */
    public void refresh() {
        // The presenter rebuilds its rows from current state, and the result is diffed again.
        // Unlike setDishItemAndUpdate, this keeps fakeCount and selectedKey.
        operateModel.updateView();
        refreshAdapter();
        reportDishStats();
    }

    /**
     * 创建更多菜品的操作菜单。
     */
    @SuppressLint("InflateParams")
    private void createMoreWindow() {
        // 创建PopupWindow
        View moreView = LayoutInflater.from(getContext())
                .inflate(com.sankuai.erp.shoppingcart.R.layout.dish_operate_more_window, null);
        // update and dismiss are overridden so that exceptions from the platform popup are logged
        // and not passed up to the caller.
        moreWindow = new PopupWindow(getContext()) {
            @Override
            public void update() {
                try {
                    super.update();
                } catch (Exception e) {
                    Logger2.error(TAG, e.getMessage(), e);
                }
            }

            @Override
            public void update(int x, int y, int width, int height, boolean force) {
                try {
                    super.update(x, y, width, height, force);
                } catch (Exception e) {
                    Logger2.error(TAG, e.getMessage(), e);
                }
            }

            @Override
            public void dismiss() {
                try {
                    super.dismiss();
                } catch (Exception e) {
                    Logger2.error(TAG, e.getMessage(), e);
                }
            }
        };
        moreWindow.setContentView(moreView);
        // 设置窗口宽高
        moreWindow.setWidth(LayoutParams.WRAP_CONTENT);
        moreWindow.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow获取焦点
        moreWindow.setFocusable(true);
        // 设置点击空白时，PopupWindow页消失
        moreWindow.setOutsideTouchable(true);
        // 把ColorDrawable的Alpha值设置为透明，就可以让PopupWindow的背景色为透明了，这样就不会影响设置PopupWindow背景的效果了。
        moreWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btn_dish_operate_more_merge_table = (Button) moreView
                .findViewById(com.sankuai.erp.shoppingcart.R.id.btn_dish_operate_more_merge_table);
        Button btn_dish_operate_more_transfer_table = (Button) moreView
                .findViewById(com.sankuai.erp.shoppingcart.R.id.btn_dish_operate_more_transfer_table);
        // Tags let SpaceButtonViewHolder find these rows later with findViewWithTag to toggle
        // their visibility. The merge-table button has no tag and is never toggled here.
        btn_dish_operate_more_transfer_table.setTag("key_table_transfer");
        Button btn_dish_operate_more_merge_order = (Button) moreView
                .findViewById(com.sankuai.erp.shoppingcart.R.id.btn_dish_operate_more_merge_order);
        btn_dish_operate_more_merge_order.setTag("key_merge_order");
        Button btn_dish_operate_more_cancel_order = (Button) moreView
                .findViewById(com.sankuai.erp.shoppingcart.R.id.btn_dish_operate_more_cancel_order);
        btn_dish_operate_more_cancel_order.setTag("key_cancel_order");

        Button btn_dish_operate_batch_order = (Button) moreView
                .findViewById(com.sankuai.erp.shoppingcart.R.id.btn_dish_operate_more_batch);
        btn_dish_operate_batch_order.setTag("key_batch");

        // All popup buttons route to this view's onClick, which maps their ids to keys.
        btn_dish_operate_more_merge_table.setOnClickListener(this);
        btn_dish_operate_more_transfer_table.setOnClickListener(this);
        btn_dish_operate_more_merge_order.setOnClickListener(this);
        btn_dish_operate_more_cancel_order.setOnClickListener(this);

        btn_dish_operate_batch_order.setOnClickListener(this);

    }

    /**
     * 操作项列表适配器。
     */
    private class DishOperateAdapter extends RecyclerView.Adapter {

        /**
         * setItems stores the given list itself, and setFakeCount reads it through this field to
         * find the amount row.
         */
        List<OperateItemVO> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            bindHolder((OperateViewHolder) holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return createHolder(parent, viewType);
        }

        public void setItems(List<OperateItemVO> itemVOs) {
            this.items = itemVOs;
        }

        public OperateViewHolder createHolder(final ViewGroup parent, final int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // View types come from OperateItemVO.getType: 1 is a plain button, 4 a space button, 2
            // the amount stepper and 3 the weight field. Any other type returns null.
            if (viewType == 1) {
                //按钮类型
                View v = inflater.inflate(com.sankuai.erp.shoppingcart.R.layout.v2_operate_button, parent, false);
                return new ButtonViewHolder(v);
            } else if (viewType == 4) {
                //按钮类型
                View v = inflater.inflate(com.sankuai.erp.shoppingcart.R.layout.v2_operate_space_button, parent, false);
                return new SpaceButtonViewHolder(v);
            } else if (viewType == 2) {
                //数量类型
                View v = inflater.inflate(com.sankuai.erp.shoppingcart.R.layout.v2_operate_amount, parent, false);
                return new AmountViewHolder(v);
            } else if (viewType == 3) {
                //重量类型
                View v = inflater.inflate(com.sankuai.erp.shoppingcart.R.layout.v2_operate_weight, parent, false);
                return new WeightViewHolder(v);
            } else {
                return null;
            }
        }

        public void bindHolder(final OperateViewHolder holder, final int pos) {
            holder.bindItem(items.get(pos), pos);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(final int position) {
            return items.get(position).getType();
        }
    }

    /**
     * 定义类型。
     */
    abstract class OperateViewHolder extends RecyclerView.ViewHolder {

        public OperateViewHolder(final View itemView) {
            super(itemView);
        }

        abstract void bindItem(OperateItemVO item, int pos);
    }

    public class ButtonViewHolder extends OperateViewHolder implements OnClickListener {

        private Button button;

        public ButtonViewHolder(final View itemView) {
            super(itemView);
            this.button = itemView.findViewById(com.sankuai.erp.shoppingcart.R.id.v2_btn_operate_button);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // The key is read from the clicked view's tag. A missing listener or a null or empty
            // tag is ignored.
            if (btnClickListener == null || v.getTag() == null || TextUtils.isEmpty(v.getTag().toString())) {
                return;
            }
            btnClickListener.handleKey(v.getTag().toString());
            logMessage("- onOperationClick, Tag : " + v.getTag().toString());
        }

        @Override
        public void bindItem(final OperateItemVO item, int pos) {
            // Selection is recomputed only for enabled items, by matching selectedKey against the
            // item key.
            button.setEnabled(item.isEnable());
            if (item.isEnable()) {
                if (!TextUtils.isEmpty(selectedKey) && selectedKey.equals(item.getKey())) {
                    button.setSelected(true);
                } else {
                    button.setSelected(false);
                }
            }

            button.setText(item.getName());
            // The tag carries the operation key that onClick hands to the KeyHandler.
            button.setTag(item.getKey());
            // 可用时显示二次提示
            if (button.isEnabled()) {
                // This runs on every bind of an enabled discount-one button, including the rebinds
                // caused by setSelectedKey.
                if ("key_discount_one".equals(item.getKey()) && secondTipsListener != null) {
                    secondTipsListener.showSecondTips(button);
                }
            }
        }
    }

    public class SpaceButtonViewHolder extends OperateViewHolder implements OnClickListener {

        private Button spaceButton;

        public SpaceButtonViewHolder(final View itemView) {
            super(itemView);
            this.spaceButton = (Button) itemView
                    .findViewById(com.sankuai.erp.shoppingcart.R.id.v2_btn_operate_space_button);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // "key_more" opens the popup, and any other tag goes straight to the KeyHandler as a
            // key.
            if (v.getTag().equals("key_more")) {
                if (moreWindow == null) {
                    createMoreWindow();
                }
                ShoppingCartTracker.getInstance().removeEvent("b_v5k77s0c");
                if (v.getTag() != null && !TextUtils.isEmpty(v.getTag().toString())) {
                    logMessage("- onOperationClick, Tag : " + v.getTag().toString() + ", type : " + CartStateManager
                            .getBusinessType() + ", state : " + CartStateManager.getCashierState());
                }
                // In dinner ordering state, transfer and merge-order are hidden and cancel-order
                // is shown. Cancel-order is then hidden again if the current held order is marked
                // anti-checkout. In every other state the first two are shown and cancel-order is
                // hidden.
                if (CartStateManager.isDinner() && CartStateManager.isOrdering()) {
                    moreWindow.getContentView().findViewWithTag("key_table_transfer").setVisibility(GONE);
                    moreWindow.getContentView().findViewWithTag("key_merge_order").setVisibility(GONE);
                    moreWindow.getContentView().findViewWithTag("key_cancel_order").setVisibility(VISIBLE);
                    boolean isAntiCheckout = UseCaseRegistry.getUseCase(HoldOrderService.class).getCurrentOrder() != null
                                             && UseCaseRegistry.getUseCase(HoldOrderService.class).getCurrentOrder()
                                                     .getOrderBaseInfo()
                                                     .isAntiCheckout();
                    if (isAntiCheckout) {
                        moreWindow.getContentView().findViewWithTag("key_cancel_order").setVisibility(GONE);
                    } else {
                        moreWindow.getContentView().findViewWithTag("key_cancel_order")
                                .setVisibility(VISIBLE);
                    }
                } else {
                    moreWindow.getContentView().findViewWithTag("key_table_transfer").setVisibility(VISIBLE);
                    moreWindow.getContentView().findViewWithTag("key_merge_order").setVisibility(VISIBLE);
                    moreWindow.getContentView().findViewWithTag("key_cancel_order").setVisibility(GONE);
                }

                // The batch row is shown only when the business type equals 2.
                if (CartStateManager.getBusinessType() == 2) {
                    moreWindow.getContentView().findViewWithTag("key_batch").setVisibility(VISIBLE);
                } else {
                    moreWindow.getContentView().findViewWithTag("key_batch").setVisibility(GONE);
                }
                // The popup drops below the tapped button, shifted right by the xn90 dimension and
                // up by the yn160 dimension.
                moreWindow.showAsDropDown(v, getResources()
                        .getDimensionPixelOffset(com.sankuai.erp.shoppingcart.R.dimen.xn90), -getResources()
                        .getDimensionPixelOffset(com.sankuai.erp.shoppingcart.R.dimen.yn160));
            } else {
                btnClickListener.handleKey(v.getTag().toString());
            }
        }

        @Override
        public void bindItem(final OperateItemVO item, int pos) {
            if (item.isEnable()) {
                if (!TextUtils.isEmpty(selectedKey) && selectedKey.equals(item.getKey())) {
                    spaceButton.setSelected(true);
                } else {
                    spaceButton.setSelected(false);
                }
            }

            spaceButton.setEnabled(item.isEnable());
            spaceButton.setText(item.getName());
            spaceButton.setTag(item.getKey());
        }
    }

    /**
     * 数量设置项。
     */
    public class AmountViewHolder extends OperateViewHolder
            implements OnClickListener, VerticalAmountView.OnAmountChangeListener {

        private VerticalAmountView amountView;

        public AmountViewHolder(final View itemView) {
            super(itemView);
            amountView = (VerticalAmountView) itemView
                    .findViewById(com.sankuai.erp.shoppingcart.R.id.va_operate_dish_count);
            amountView.setOnAmountChangeListener(this);
            amountView.setOnClickListener(this);
        }

        @Override
        public void bindItem(final OperateItemVO item, int pos) {
            // The stepper always shows fakeCount rather than the dish's own count, so setFakeCount
            // changes the display without touching the dish.
            amountView.setValue(fakeCount);
            amountView.setViewEnabled(item.isEnable());
            if (item.isEnable()) {
                //统计button enable，选中button，选择的类型
                if (CartStateManager.isSnack() && CartStateManager.isOrdering()) {
                    Tracker.track(TAG, "DISH_OPERATE_AMOUNT_ENABLE", "view");
                } else if (CartStateManager.isSnack() && CartStateManager.isCheckout()) {
                    Tracker.track(TAG, "DISH_OPERATE_AMOUNT_CHECKOUT_ENABLE", "view");
                }
                if (!TextUtils.isEmpty(selectedKey) && selectedKey.equals(item.getKey())) {
                    amountView.setViewSelected(true);
                } else {
                    amountView.setViewSelected(false);
                }
            }
            // With a positive count, every bind hands the stepper's text view to the listener, so
            // this repeats on each rebind of the row.
            if (dishCountChangeListener != null && fakeCount > 0) {
                dishCountChangeListener.onOperateClick(amountView.amountText);
            }
        }

        @Override
        public void onAmountChanged(int changeTag) {
            if (dishCountChangeListener == null) {
                return;
            }
            // The change tag from VerticalAmountView is passed through unchanged.
            dishCountChangeListener.onCountChange(changeTag);
        }

        @Override
        public void onClick(View v) {
            // A tap on the stepper itself reports the amount key, the same way a button reports
            // its key.
            btnClickListener.handleKey("key_amount_view");
        }
    }

    /**
     * 重量设置项。
     */
    public class WeightViewHolder extends OperateViewHolder implements OnClickListener {

        private static final String WEIGHT_TAG = "WeightHolder";
        private TextView weightView;

        public WeightViewHolder(final View itemView) {
            super(itemView);
            this.weightView = (TextView) itemView
                    .findViewById(com.sankuai.erp.shoppingcart.R.id.et_operate_weight_num);
            this.weightView.setOnClickListener(this);
        }

        @Override
        void bindItem(final OperateItemVO item, int pos) {
            try {
                // The weight shows the dish's own count rather than fakeCount. Any exception while
                // reading it, including one from a null dishItem, is logged and leaves the
                // previous text.
                String countText = String.valueOf(dishItem.getCount());

                weightView.setText(countText);
            } catch (Exception e) {
                Log.e(WEIGHT_TAG, e.toString());
            }

            weightView.setEnabled(item.isEnable());
            // The selected state follows the enabled state, not selectedKey.
            if (item.isEnable()) {
                weightView.setSelected(true);
            } else {
                weightView.setSelected(false);
            }
        }

        @Override
        public void onClick(View v) {
            // The field is marked selected at once, before the handler runs.
            weightView.setSelected(true);
            btnClickListener.handleKey("key_weight_view");
        }
    }

    /**
     * 点击购物车中的【x份】的个数增加/减少回调。
     */
    public interface DishCountChangeListener {

        /**
         * Receives the change tag passed on from onAmountChanged.
         */
        void onCountChange(int fakeCount);

        /**
         * Receives the stepper's amount text view on each bind where fakeCount is positive.
         */
        void onOperateClick(View view);
    }

    /**
     * Called with the enabled discount-one button each time that button is bound.
     */
    public interface SecondTipsListener {
        void showSecondTips(View view);
    }
}
