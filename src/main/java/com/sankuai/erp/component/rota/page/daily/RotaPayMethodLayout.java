/*
 * A LinearLayout that inflates a RecyclerView, lays it out as a six-column grid and backs it with
 * a RotaPayMethodAdapter. setVO replaces the adapter's items and redraws the whole grid.
 */
package com.sankuai.erp.component.rota.page.daily;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.vo.RotaDetailListItemVO;

import java.util.List;

public class RotaPayMethodLayout extends LinearLayout {

    private RotaPayMethodAdapter payMethodAdapter;

    /**
     * No context-only constructor exists, so creating this view always needs an AttributeSet, as
     * layout inflation supplies.
     */
    public RotaPayMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecycler(context);
    }

    public RotaPayMethodLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecycler(context);
    }

    private void initRecycler(Context context) {
        RecyclerView payMethodRecycler = (RecyclerView)
                LayoutInflater.from(context).inflate(R.layout.rota_daily_pay_method_layout, this, true)
                        .findViewById(R.id.rota_daily_pay_method_recyclerView);
        // Span count 6, so items that take one span each fill rows of six.
        payMethodRecycler.setLayoutManager(new GridLayoutManager(context, 6));
        payMethodAdapter = RotaPayMethodAdapter.newInstance(context);
        payMethodRecycler.setAdapter(payMethodAdapter);
    }

    public void setVO(List<RotaDetailListItemVO> rotaDetailListItemVOList) {
        // Every row is redrawn after the list is swapped; an empty list, as resetState passes,
        // clears the grid.
        payMethodAdapter.setItems(rotaDetailListItemVOList);
        payMethodAdapter.notifyDataSetChanged();
    }
}
