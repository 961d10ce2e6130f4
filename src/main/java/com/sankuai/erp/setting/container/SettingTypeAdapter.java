/*
 * Lists setting categories with an icon and a title, highlights one chosen category and tells an
 * OnTypeSelectedListener when the choice changes. The highlight is kept two ways: selectedPosition
 * decides the background when a row is bound, and selectedView points at the row view last
 * highlighted. That lets a tap swap the colours of two views directly without rebinding. Taps,
 * selectPosition and selectType all update selectedPosition and call the listener when one is set;
 * a tap also sends a click report carrying the category's value from typeDescMap.
 */
package com.sankuai.erp.setting.container;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.setting.R;

import java.util.HashMap;
import java.util.List;

public class SettingTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "SetttingTypeAdapter";
    private List<SettingType> types;
    private OnTypeSelectedListener listener;
    /**
     * Starts at 0, so the first row is highlighted until something else is chosen.
     */
    private int selectedPosition;

    /**
     * Maps a category title to the value sent with its click report; it is filled once, from the
     * constructor.
     */
    private HashMap<String, String> typeDescMap = new HashMap<>();
    private String statisticsTag;

    public SettingTypeAdapter(List<SettingType> types, OnTypeSelectedListener listener) {
        this.types = types;
        this.listener = listener;
        initTypeDescriptions();
    }

    /**
     * 当前选中的视图
     */
    private View selectedView;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemViewLayout =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.setting_type_item_layout, viewGroup, false);
        return new TypeViewHolder(itemViewLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final SettingType type = types.get(i);
        TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
        typeViewHolder.descView.setText(type.title);
        typeViewHolder.iconView.setImageResource(type.iconRes);
        if (i == selectedPosition) {
            holder.itemView.setBackgroundColor(holder.itemView.getResources()
                    .getColor(R.color.widgetSelectedBackgroundColor));
            // Remembered so that the next tap can reset this row's background directly.
            selectedView = holder.itemView;
        } else {
            holder.itemView.setBackgroundColor(holder.itemView.getResources()
                    .getColor(R.color.widgetMainBackgroundColor));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time because the bound index i can be stale
                // after the list shifts. It can be RecyclerView.NO_POSITION (-1) while a layout is
                // pending, and then no row matches on the next bind.
                selectedPosition = holder.getAdapterPosition();
                if (!ObjectUtils.isEmpty(listener)) {
                    listener.onTypeSelected(type);
                }
                // selectedView is null until the selected row has been bound or some row has been
                // tapped.
                if (null != selectedView) {
                    selectedView.setBackgroundColor(view.getResources().getColor(R.color.widgetMainBackgroundColor));
                }
                selectedView = view;
                selectedView.setBackgroundColor(view.getResources().getColor(R.color.widgetSelectedBackgroundColor));

                // A title with no entry in typeDescMap is reported with a null value.
                StatisticsUtil.reportClick(statisticsTag, "c_ii48vcf4", typeDescMap.get(type.title));

            }
        });
    }

    private void initTypeDescriptions() {
        typeDescMap.put(SettingType.APP_DOWNLOAD.title, "b_m218rrpm");  //app下载

        typeDescMap.put(SettingType.PAY_METHOD.title, "b_4ijc8w87");// 收款方式
        typeDescMap.put(SettingType.MANAGE_SETTING.title, "b_eco_pekyv7l2_mc");// 管理设置
        typeDescMap.put(SettingType.PREFERENTIAL.title, "b_eco_dgdlruft_mc");// 优惠设置
        typeDescMap.put(SettingType.SHOP_MANAGE.title, "b_eco_gvt8jcqb_mc");// 门店管理
        typeDescMap.put(SettingType.POS_SETTING.title, "b_ng5dwmox"); // POS机设置
        typeDescMap.put(SettingType.FITTING_MANAGE.title, "b_eco_hfpcy3t0_mc");// 配件管理
        typeDescMap.put(SettingType.APP_DOWNLOAD.title, "b_m218rrpm");  //app下载

        typeDescMap.put(SettingType.DISH.title, "b_kk50cthe");//菜品信息
        statisticsTag = PageCidUtil.getPageKey(SettingMainFragment.class);
    }

    @Override
    public int getItemCount() {
        // Throws if types is null; the constructor does not check it.
        return types.size();
    }

    public void selectPosition(int position) {
        // Only moves the index and calls the listener; no notify call is made, so backgrounds
        // change only when rows are next bound. A position outside types throws from types.get.
        selectedPosition = position;
        if (!ObjectUtils.isEmpty(listener)) {
            listener.onTypeSelected(types.get(position));
        }
    }

    public void selectType(SettingType type) {
        // A type that is not in the list gives -1, so after the refresh no row is highlighted,
        // while the listener still receives the type.
        selectedPosition = types.indexOf(type);
        if (!ObjectUtils.isEmpty(listener)) {
            listener.onTypeSelected(type);
        }
        notifyDataSetChanged();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView descView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_type_icon);
            descView = itemView.findViewById(R.id.tv_type_desc);
        }
    }

    public interface OnTypeSelectedListener {

        void onTypeSelected(SettingType type);
    }


}
