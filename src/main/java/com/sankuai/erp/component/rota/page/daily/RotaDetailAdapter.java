/*
 * Shows the daily-detail rows in a RecyclerView. Each item's type chooses both the layout that
 * createItemViewHolder inflates and the TextViews that DetailViewHolder looks up, and
 * bindItemViewHolder writes the item's text into those views. A null list shows one blank (type 4)
 * row and an empty list shows no rows. setItems keeps the caller's list and calls no notify
 * method, so the caller must refresh the RecyclerView after a change.
 */
package com.sankuai.erp.component.rota.page.daily;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.vo.RotaDetailListItemVO;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * 日结键值对：普通数据detail_item_key、detail_item_value，标题数据detail_header_item、detail_divider_title分割
 *
 */
public class RotaDetailAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate every row layout and to read the value format string, so newInstance must be
     * given one.
     */
    private Context context;

    private List<RotaDetailListItemVO> items = new ArrayList<>();

    public static RotaDetailAdapter newInstance(Context context) {
        RotaDetailAdapter adapter = new RotaDetailAdapter();
        adapter.context = context;
        return adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((DetailViewHolder) holder, position);
    }

    public DetailViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        DetailViewHolder viewHolder = null;
        // Types 1–5 pick content, header, divider, blank and pay-method layouts. Any other type,
        // such as 0, falls back to the content layout.
        switch (viewType) {
            case 1:
                viewHolder = new DetailViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.rota_detail_content_item, parent, false),
                        viewType);
                break;
            case 2:
                viewHolder = new DetailViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.rota_detail_header_item, parent, false),
                        viewType);
                break;
            case 3:
                viewHolder = new DetailViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.rota_detail_divider_item, parent, false),
                        viewType);
                break;
            case 4:
                viewHolder = new DetailViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.rota_detail_blank_item, parent, false),
                        viewType);
                break;
            case 5:
                viewHolder = new DetailViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.rota_pay_method_item_odd, parent, false),
                        viewType);
                break;
            default:
                viewHolder = new DetailViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.rota_detail_content_item, parent, false),
                        viewType);
        }
        return viewHolder;
    }

    public void setItems(List<RotaDetailListItemVO> items) {
        // Keeps the caller's list itself without copying it, so getItems returns that same list
        // and later changes by the caller show on the next bind.
        this.items = items;
    }

    public List<RotaDetailListItemVO> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Paired with getItemCount returning 1 for a null list: the one position becomes a blank
        // row.
        if (items == null) {
            return 4;
        }
        /**
         * RecyclerView的Item类型：
         * 1、键值对类型
         * 2、标题类型
         * 3、分割线类型
         * 4、空 位置类型
         * 5、支付方式类型
         * 实体类RotaDetailListItemVO中维护Item相关数据
         */
        if (CollectionUtils.isEmpty((Collection) items)) {
            return 1;
        }
        RotaDetailListItemVO itemVO = items.get(position);
        // A null item gets type 1, the key/value layout.
        return itemVO != null ? itemVO.getType() : 1;
    }

    public void bindItemViewHolder(DetailViewHolder viewHolder, int position) {
        if (items == null) {
            return;
        }
        if (CollectionUtils.isEmpty((Collection) items)) {
            return;
        }
        RotaDetailListItemVO item = items.get(position);
        if (item == null) {
            return;
        }
        // Each branch writes only the view its holder type looked up. The other view fields of
        // that holder are null.
        if (item.getType() == 2) {
            viewHolder.headerView.setText(item.getValueInfo());
        } else if (item.getType() == 5) {
            viewHolder.descView.setText(item.getValueInfo());
        } else if (item.getType() == 3) {
            viewHolder.dividerTitleView.setText(item.getValueInfo());
        } else {
            // Type 1 and the plain rows (type 0) are key/value rows, as in createItemViewHolder.
            viewHolder.keyView.setText(item.getKeyInfo());
            // The value goes through the rota_adapter_text_value format string with Locale.CHINA.
            viewHolder.valueView.setText(String.format(Locale.CHINA,
                    context.getString(R.string.rota_adapter_text_value), item.getValueInfo()));
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 1;
        }
        // Null gives 1 (the blank row), empty gives 0, otherwise the list size.
        return CollectionUtils.isEmpty((Collection) items) ? 0 : items.size();
    }

    /**
     * Holds the views of one row type. Which fields are set depends on the viewType given to the
     * constructor.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {
        // 标题元素
        private TextView headerView;
        // 键值对key元素
        private TextView keyView;
        // 键值对value元素
        private TextView valueView;
        // 分割线元素
        private TextView dividerTitleView;
        // 支付方式元素
        private TextView descView;

        /**
         * Only the views of this holder's type are looked up; types other than 2, 3 and 5 use the
         * key/value layout and look up its views. All other fields stay null.
         */
        DetailViewHolder(View dailyItemView, int viewType) {
            super(dailyItemView);
            switch (viewType) {
                case 1:
                default:
                    keyView = dailyItemView.findViewById(R.id.detail_item_key);
                    valueView = dailyItemView.findViewById(R.id.detail_item_value);
                    break;
                case 2:
                    headerView = dailyItemView.findViewById(R.id.detail_header_item);
                    break;
                case 3:
                    dividerTitleView = dailyItemView.findViewById(R.id.detail_divider_title);
                    break;
                case 5:
                    descView = dailyItemView.findViewById(R.id.detail_item_desc);
                    break;
            }
        }
    }
}
