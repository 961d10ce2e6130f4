/*
 * Shows a two-column grid of side-dish options for a dish, with count badges drawn by
 * CountBadgeDecoration4, under a title built from the dish name. The first setData call creates
 * the DishSideAdapter and its count listener; later calls only hand new data to the same adapter
 * and redraw it. Count changes flow from the adapter through onCountChanged to the
 * OnSelectedListener as a SparseIntArray. Scrolling sends tracking events only in snack mode,
 * while ordering or while checking out.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.shoppingcart.utils.ShoppingCartTracker;

import java.util.List;

public class DishSideView extends DishBaseAttrView {

    private RecyclerView sideRecyclerView;
    private DishSideAdapter sideDishAdapter;
    private DishSideView.OnSelectedListener selectedListener;

    public interface OnSelectedListener {
        // 套菜点击回调
        void onSelected(SparseIntArray sideDishSelectedMap);
    }

    public DishSideView(Context context) {
        super(context);
    }

    public DishSideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DishSideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createSubView(ViewGroup parent) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Left and top margins come from dimension resources, and the right and bottom margins are
        // 0.
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.xn13),
                getResources().getDimensionPixelSize(R.dimen.yn13), 0, 0);

        sideRecyclerView = new RecyclerView(context);
        sideRecyclerView.setLayoutParams(params);
        sideRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sideRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        sideRecyclerView.addItemDecoration(new CountBadgeDecoration4(context));
        sideRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll callback, not once per gesture, so one swipe can send many
                // tracking events.
                if (CartStateManager.isSnack() && CartStateManager.isOrdering()) {
                    Tracker.track("DishSideView", "SNACK_SIDE_SLIDE", "slide");
                }
                else if (CartStateManager.isSnack() && CartStateManager.isCheckout()) {
                    Tracker.track("DishSideView", "CHECKOUT_SIDE_SLIDE", "slide");
                }
            }
        });
        return sideRecyclerView;
    }

    public void setDishName(String dishName) {
        // An empty or null name shows only the side-charge label; otherwise the title is the
        // label, " - ", and the name.
        setAttrName(TextUtils.isEmpty(dishName) ? context.getString(R.string.v2_side_charge) : context.getString(R.string.v2_side_charge) + " - " + dishName);
    }

    @Override
    protected void initSubView() {

    }

    public void setOnSelectedListener(DishSideView.OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * The dish must be non-null, because its name is read first. The adapter and its listener are
     * created only on the first call.
     */
    public void setData(DishInfo dish, List<DishSku> sideDishes, SparseIntArray sideDishSelectedMap) {
        setDishName(dish.getName());

        if (sideDishAdapter == null) {
            sideDishAdapter = new DishSideAdapter(sideRecyclerView);
            sideDishAdapter.setData(dish, sideDishes, sideDishSelectedMap);
            sideDishAdapter.setOnCountChangeListener(new DishSideAdapter.OnCountChangeListener() {
                @Override
                public void onCountChanged(SparseIntArray sideDishSelectedMap) {
                    // With no listener set, count changes are ignored, and the tracker event is
                    // not removed either.
                    if (selectedListener == null) {
                        return;
                    }
                    selectedListener.onSelected(sideDishSelectedMap);
                    ShoppingCartTracker.getInstance().removeEvent("b_erwq3h4j");
                }
            });
            sideRecyclerView.setAdapter(sideDishAdapter);
        } else {
            refresh(dish, sideDishes, sideDishSelectedMap);
        }
    }

    /**
     * Only valid after setData has created the adapter. It replaces the data and redraws every
     * item.
     */
    public void refresh(DishInfo dish, List<DishSku> sideDishes, SparseIntArray sideDishSelectedMap) {
        sideDishAdapter.setData(dish, sideDishes, sideDishSelectedMap);
        sideDishAdapter.notifyDataSetChanged();
    }
}
