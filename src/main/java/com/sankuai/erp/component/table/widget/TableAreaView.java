/*
 * Area list widget: a FrameLayout holding a RecyclerView of areas and a cover view that stays
 * visible until the last area is fully shown. A TableAreaAdapter given through setAdapter holds
 * the data, the listener and the selected position. Until that adapter is set, data and listener
 * calls are ignored and the selected position reads as 0.
 */
package com.sankuai.erp.component.table.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.erp.component.table.R;
import com.sankuai.erp.component.table.adapter.TableAreaAdapter;
import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.component.table.listener.OnTableActionListener;

import java.util.List;

/**
 * description:区域列表View
 */
public class TableAreaView extends FrameLayout {

    protected RecyclerView recyclerView;
    private View coverView;

    private TableAreaAdapter adapter;

    public TableAreaView(Context context) {
        this(context, null);
    }

    public TableAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, and the one-argument constructor through it, inflates the content
        // layout into this view.
        LayoutInflater.from(context).inflate(R.layout.table_area_content, this, true);
    }

    public TableAreaView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // recyclerView and coverView are bound here, so both stay null until inflation has
        // finished.
        recyclerView = findViewById(R.id.rv_area_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        coverView = findViewById(R.id.cover);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getAdapter() != null) {
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The cast requires a LinearLayoutManager. With 8 areas, a last fully visible
                    // position of 7 hides the cover, while a position of 5 shows it.
                    coverView.setVisibility((lm.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 分区Adapter。
     */
    public void setAdapter(TableAreaAdapter areaAdapter) {
        this.adapter = areaAdapter;
        // A null adapter is stored but not attached, so the RecyclerView keeps whatever adapter it
        // already had. A non-null adapter is attached first and then handed the RecyclerView
        // through setupRecyclerView.
        if (!hasNoAdapter()) {
            recyclerView.setAdapter(areaAdapter);
            areaAdapter.setupRecyclerView(recyclerView);
        }
    }

    public void setData(List<TableArea> list) {
        if (hasNoAdapter()) {
            return;
        }
        adapter.setData(list);
    }

    public void setOnTableClickListener(OnTableActionListener<TableArea> l) {
        if (hasNoAdapter()) {
            return;
        }
        adapter.setItemListener(l);
    }

    public int getCurrentSelectedPosition() {
        return hasNoAdapter() ? 0 : adapter.getSelectedPosition();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private boolean hasNoAdapter() {
        return adapter == null;
    }
}
