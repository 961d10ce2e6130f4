/*
 * Renders each area, wrapped with a selection flag, into a row of the area list. The row's root
 * view reflects the flag. An action icon is shown only on the selected row, and only when that row
 * is not the all-areas entry. Tapping the icon sends the area to the hosting context, which must
 * implement TableContract.TableView, so that it can open the area operations menu.
 */
package com.sankuai.erp.component.bosshd.table;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.table.bean.BeanSelectWrapper;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

public class TableAreaAdapter extends SingleLayoutAdapter {

    private static final String TAG = "TableAreaAdapter";

    public TableAreaAdapter(Context context, List mData) {
        super(context, R.layout.bosshd_list_item_table_manager_area, mData);
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder2 holder, View rootView) {
        super.onViewHolderCreated(holder, rootView);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, Object t, int position) {
        // Every item must be a BeanSelectWrapper holding a TableAreaVO. The cast is unchecked, so
        // a wrapper holding another type fails later, when wrapper.data is read as TableAreaVO.
        bindAreaItem(holder,(BeanSelectWrapper)t, position);
    }

    protected void bindAreaItem(BaseViewHolder2 holder, final BeanSelectWrapper<TableAreaVO> wrapper, int position) {
        if(wrapper!=null && wrapper.data!=null) {
            // The selected state is set on every bind, to true or to false, so the row always
            // matches its wrapper.
            holder.getRootView().setSelected(wrapper.isSelect);
            TableAreaVO area = wrapper.data;
            String name = area.getName();
            holder.setText2(R.id.tv_area_name, TextUtils.isEmpty(name)?"":name.trim());
            // AREA_ALL is -1. A selected wrapper with area id -1 hides the icon, while a selected
            // wrapper with area id 7 shows it.
            holder.setVisible(R.id.iv_action, wrapper.isSelect && area.getAreaId() != TablePresenterImpl.AREA_ALL);
            // A new listener is attached on each bind, so the click always refers to the wrapper
            // bound last to this row.
            holder.setOnClickListener2(R.id.iv_action, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast on the next line throws ClassCastException if the adapter was built
                    // with a Context that does not implement TableView.
                    SdkLog.debug(TAG, "action more on area:" + wrapper.data.getAreaId());
                    ((TableContract.TableView)mContext).showAreaOpMenu(wrapper.data);
                }
            });
        }
    }
}
