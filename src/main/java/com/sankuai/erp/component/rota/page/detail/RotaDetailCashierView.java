/*
 * Horizontal list of cashier cards, where the first position uses a larger layout than the rest.
 * setCashiers copies the given references into an owned list, flags the first entry as selected
 * and redraws. Tapping an unselected card clears every flag, selects that card's value object,
 * redraws, then passes its userId to the ItemCallback. Selection lives in the isSelect field of
 * the value objects themselves, so the caller's objects change as well.
 */
package com.sankuai.erp.component.rota.page.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.widget.RotaStrokeLinearLayout;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示交班收银员列表
 */
public class RotaDetailCashierView extends RecyclerView {

    /**
     * View type depends only on position: position 0 gets the full-size item layout and every
     * other position the small one.
     */
    private static final int TYPE_FIRST = 0; // 第一位员工
    private static final int TYPE_OTHER = 1; // 其他员工

    /**
     * Owned list holding references to the caller's value objects. It is created on the first
     * setCashiers and cleared on later calls, and stays null before that, which getItemCount
     * treats as zero items.
     */
    private List<CommonVO.RotaDetailCashierViewVO> cashiers;
    private ItemCallback itemCallback;

    public RotaDetailCashierView(Context context) {
        this(context, null);
    }

    public RotaDetailCashierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotaDetailCashierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setAdapter(new Adapter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v;
                if (viewType == TYPE_FIRST) {
                    v = LayoutInflater.from(getContext()).inflate(R.layout.rota_detail_cashier_item, parent, false);
                } else {
                    v = LayoutInflater.from(getContext()).inflate(R.layout.rota_detail_cashier_item_small, parent, false);
                }
                return new ItemHolder(v);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // Skips binding when the position falls outside the current list.
                if (isInvalidPosition(position)) {
                    return;
                }

                // Every holder created above is an ItemHolder, so this check passes for all of
                // them.
                if (holder instanceof Binder2) {
                    ((Binder2) holder).bind(cashiers.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return cashiers != null ? cashiers.size() : 0;
            }

            private boolean isInvalidPosition(int position) {
                return CollectionUtils.isEmpty(cashiers) || position < 0 || position >= cashiers.size();
            }

            @Override
            public int getItemViewType(int position) {
                // For example, three cashiers give view types 0, 1, 1.
                return position == 0 ? TYPE_FIRST : TYPE_OTHER;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    void setItemCallBack(ItemCallback itemCallBack) {
        this.itemCallback = itemCallBack;
    }

    /**
     * A null or empty argument leaves the view with no cards.
     */
    void setCashiers(List<CommonVO.RotaDetailCashierViewVO> cashiers) {
        if (this.cashiers == null) {
            this.cashiers = new ArrayList<>();
        } else {
            this.cashiers.clear();
        }
        if (!CollectionUtils.isEmpty(cashiers)) {
            this.cashiers.addAll(cashiers);
            // This sets the flag on the caller's own object, since addAll copies references; the
            // other entries keep whatever isSelect they arrived with.
            this.cashiers.get(0).isSelect = true;
        }
        // Full refresh, because both the contents and the selection may have changed.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Only resets the flags; the caller must notify the adapter to redraw.
     */
    private void clearSelection() {
        if (CollectionUtils.isEmpty(cashiers)) {
            return;
        }
        for (int i = 0; i < cashiers.size(); i++) {
            cashiers.get(i).isSelect = false;
        }
    }

    private class ItemHolder extends ViewHolder implements Binder2 {

        private View indexView;
        private TextView nameView;
        private TextView incomeView;
        private View containerView;

        private ItemHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.rota_detail_cashier_index);
            nameView = itemView.findViewById(R.id.rota_detail_cashier_name);
            incomeView = itemView.findViewById(R.id.rota_detail_cashier_income);
            containerView = itemView.findViewById(R.id.rota_item_container);
        }

        @Override
        public void bind(final CommonVO.RotaDetailCashierViewVO vo) {
            // A selected card shows the index marker and gets a top and bottom stroke of 0, while
            // an unselected one gets strokes of the yn1 dimension.
            itemView.setSelected(vo.isSelect);
            indexView.setVisibility(vo.isSelect ? VISIBLE : INVISIBLE);
            // Stroke widths are adjusted only when the container is a RotaStrokeLinearLayout;
            // other containers get just the selected state and the marker visibility.
            if (containerView instanceof RotaStrokeLinearLayout) {
                ((RotaStrokeLinearLayout) containerView).setStrokeWidthBottom(vo.isSelect ? 0 : getResources().getDimensionPixelSize(R.dimen.yn1));
                ((RotaStrokeLinearLayout) containerView).setStrokeWidthTop(vo.isSelect ? 0 : getResources().getDimensionPixelSize(R.dimen.yn1));
            }
            nameView.setText(vo.name);
            incomeView.setText(vo.income);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the already selected card does nothing, so the callback fires only
                    // when the selection changes.
                    if (vo.isSelect) {
                        return;
                    }
                    // Clearing before setting leaves this card as the only selected one after the
                    // tap.
                    clearSelection();
                    vo.isSelect = true;
                    getAdapter().notifyDataSetChanged();
                    // The selection changes on screen even when no callback is registered.
                    if (itemCallback == null) {
                        return;
                    }
                    itemCallback.onItemClick(vo.userId);
                }
            });
        }
    }

    /**
     * Gives onBindViewHolder one bind call that works for any holder implementing it.
     */
    private interface Binder2 {

        void bind(CommonVO.RotaDetailCashierViewVO vo);
    }

    public interface ItemCallback {

        /**
         * 点击某个员工时回调
         *
         * @param userId 员工编号
         */
        void onItemClick(int userId);
    }
}
