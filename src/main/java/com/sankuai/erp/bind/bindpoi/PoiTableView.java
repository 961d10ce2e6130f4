/*
 * Vertical list of stores with dividers, in which the selected store's row shows a check mark and
 * a selected state. Selection lives in each PoiInfo's selected flag. A tap clears the flag on
 * currentPoi, sets it on the tapped store, notifies the listener and refreshes the rows. A
 * selection made from outside must be passed to setCurrentPoi, or the next tap leaves that store
 * flagged as well.
 */
package com.sankuai.erp.bind.bindpoi;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.bind.R;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;

public class PoiTableView extends BaseRecyclerView<PoiInfo> {
    private PoiSelectListener poiSelectListener;
    /**
     * Store whose flag the next tap clears; null until setCurrentPoi or a tap sets it.
     */
    private PoiInfo currentPoi;


    public void setPoiSelectListener(PoiSelectListener poiSelectListener) {
        this.poiSelectListener = poiSelectListener;
    }

    public PoiTableView(Context context) {
        super(context);
    }

    public void setCurrentPoi(PoiInfo currentPoi) {
        this.currentPoi = currentPoi;
    }

    public PoiTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter<PoiInfo> getAdapter() {

        return new BaseRecyclerAdapter<PoiInfo>(R.layout.bind_poi_table_row) {
            @Override
            protected void bindItem(RecyclerViewHolder holder, PoiInfo data, int position) {
                holder.setText(R.id.bind_poi_name, data.getName());
                TextView addressTv = (TextView) holder.getView(R.id.bind_poi_address);
                ImageView selected = (ImageView) holder.getView(R.id.image_checked);
                addressTv.setText(data.getAddress());
                // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does
                // not shift when the selection moves.
                if (data.isSelected()) {
                    selected.setVisibility(VISIBLE);
                } else {
                    selected.setVisibility(INVISIBLE);
                }
                View rootView = holder.getView(R.id.bind_poi_item_root);
                // Copies the flag into the row root's view selected state.
                rootView.setSelected(data.isSelected());
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new DividerDecoration.Builder(getContext()).setColor(getResources().getColor(R.color.bind_grey_3)).build();
    }

    @Override
    public void onItemClick(View view, int position, PoiInfo data) {
        // The base handling runs first. Example: with store A selected, tapping B clears A's flag,
        // sets B's, reports B to the listener (BindPoiFragment.onPoiSelected), and refresh()
        // redraws the rows.
        super.onItemClick(view, position, data);

        if (currentPoi != null) {
            currentPoi.setSelected(false);
        }
        currentPoi = data;
        currentPoi.setSelected(true);
        if (poiSelectListener != null) {
            poiSelectListener.onPoiSelected(currentPoi);
        }
        refresh();
    }

    public interface PoiSelectListener {
        void onPoiSelected(PoiInfo poiInfo);
    }
}
