/*
 * Provides the list inside the scale-model popup: a vertical BaseRecyclerView of WeightTypeEnum
 * rows on a white background, separated by one-unit divider lines. Each row shows the model's type
 * text. The row whose code matches the weight type in EScaleManager's current weight data is drawn
 * in the brand colour, and all other rows in the title colour.
 */
package com.sankuai.erp.setting.weight;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sankuai.erp.device.serial.weight.EScaleManager;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;
import com.sankuai.erp.setting.R;

public class WeightTypePopupLayout extends BaseRecyclerView<WeightTypeEnum>
{

    public WeightTypePopupLayout(Context context)
    {
        this(context, null);
    }

    public WeightTypePopupLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public WeightTypePopupLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {

        super(context, attrs, 0);
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager()
    {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected int getRecyclerViewBackgroundColor()
    {
        return getResources().getColor(R.color.platform_white);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration()
    {
        return new DividerDecoration.Builder(getContext())
                .color(0xffeeeeee).size(1)
                .build();
    }

    @Override
    protected BaseRecyclerAdapter<WeightTypeEnum> getAdapter()
    {
        // The adapter starts with no data; WeightTypePopupWindow supplies the rows through
        // setupRecyclerList.
        return new BaseRecyclerAdapter<WeightTypeEnum>(R.layout.weight_popup_item, null)
        {
            @Override
            protected void bindItem(RecyclerViewHolder viewHolder, final WeightTypeEnum item, final int position)
            {
                if (item == null)
                {
                    return;
                }
                viewHolder.setText(R.id.tv_weight_popup_item, item.getType());

                // temp holds the code of the type the manager reports; it stays 0 when there is no
                // weight data or no type, and then only an item whose code is 0 matches.
                int temp = 0;
                if (EScaleManager.getInstance().getWeightData() != null)
                {
                    WeightTypeEnum weightType = EScaleManager.getInstance().getWeightData().weightType;
                    if (weightType != null)
                    {
                        temp = weightType.getCode();
                    }
                }

                // The manager is read on every bind, so a row's colour reflects the connection
                // state at the moment it was bound.
                if (item.getCode() == temp)
                {
                    viewHolder.setTextColor(R.id.tv_weight_popup_item, WeightTypePopupLayout.this.getResources().getColor(R.color.widgetBrandColor));
                }
                else
                {
                    viewHolder.setTextColor(R.id.tv_weight_popup_item, WeightTypePopupLayout.this.getResources().getColor(R.color.widgetTitleColor));
                }

            }
        };
    }
}
