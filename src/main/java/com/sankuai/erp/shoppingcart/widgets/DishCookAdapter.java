/*
 * Shows one row per cooking-practice group, each row a label plus a tag container of that group's
 * options. selectedPractices maps a group name to its chosen tag and is shared by all rows;
 * setItems clears it. In multi-select mode with preselect on, bind records each group's selected
 * tag or picks the first one. A tag click in multi-select mode first deselects the group's
 * recorded tag, so each group keeps one choice. Changes are reported through
 * OnPracticeChangeListener.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.widget.tag.TagAdapter;
import com.sankuai.erp.widget.tag.TagContainer;
import com.sankuai.erp.widget.tag.TagItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * @Description: 方案，烹饪方式公共类
 */

public class DishCookAdapter extends RecyclerView.Adapter {

    private List<AdapterItem> items;
    private OnPracticeChangeListener practiceListener;
    private Context context;
    private boolean multiSelect;//是否允许多选
    private boolean preselectEnabled;//是否允许第一个默认预选默认
    /**
     * Keyed by practice name; a value may be null after a deselect, which the preselect check
     * below treats as no selection.
     */
    private Map<String, TagItemView.TagData> selectedPractices = new HashMap<>();

    public DishCookAdapter(Context context, List<AdapterItem> items) {
        this.context = context;
        this.items = items;
    }

    public PracticeViewHolder createPracticeViewHolder(ViewGroup parent, int viewType) {
        return new PracticeViewHolder(parent);
    }

    public void bindPracticeViewHolder(PracticeViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Clears the old choices so names from the previous list cannot carry over, then rebinds
     * everything.
     */
    public void setItems(List<AdapterItem> items) {
        this.items = items;
        if (selectedPractices != null) {
            selectedPractices.clear();
        }
        notifyDataSetChanged();
    }

    public void setPracticeListener(OnPracticeChangeListener listener) {
        this.practiceListener = listener;
    }


    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isPreselectEnabled() {
        return preselectEnabled;
    }

    public void setPreselectEnabled(boolean preselectEnabled) {
        this.preselectEnabled = preselectEnabled;
    }

    public Map<String, TagItemView.TagData> getSelectedPractices() {
        return selectedPractices;
    }

    class PracticeViewHolder extends RecyclerView.ViewHolder {
        TextView practiceTv;
        TagContainer practiceContainer;

        private TagAdapter tagAdapter;

        PracticeViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_dish_specification_recyclerview_item,
                    parent, false));
            practiceTv = itemView.findViewById(R.id.dish_specification_recycler_item_practice_tv);
            practiceContainer = itemView.findViewById(R.id.dish_specification_recycler_item_practice_common_container);
            // Holders are kept out of the recycle pool, so each keeps the TagAdapter it created on
            // first bind.
            setIsRecyclable(false);
        }

        public void bind(int position, AdapterItem item) {
            practiceTv.setText(item.getPracticeName());
            if (isMultiSelect() && isPreselectEnabled()) {
                //如果是多选模式，并且开启预选模式，则进行预选操作；
                for (int i = 0; i < item.getPracticeList().size(); i++) {
                    if (item.getPracticeList().get(i) != null &&
                            item.getPracticeList().get(i).isSelected()) {
                        getSelectedPractices().put(item.getPracticeName(), item.getPracticeList().get(i));
                    }
                }
                // Only when nothing was recorded is the first tag marked selected; this pick is
                // reported to the listener like a click.
                if (getSelectedPractices().get(item.getPracticeName()) == null) {//如果没有预选，则默认预选第一个
                    TagItemView.TagData selectTag = item.getPracticeList().get(0);
                    selectTag.setSelected(true);
                    getSelectedPractices().put(item.getPracticeName(), selectTag);
                    practiceListener.onPracticeChanged(practiceTv.getText().toString(),
                            selectTag.getName(), selectTag.isSelected());
                }
            }

            // The TagAdapter and its click listener are created once per holder; later binds only
            // swap the tags.
            if (tagAdapter == null) {
                tagAdapter = new TagAdapter(context, 0);
                // With no listener set, tags get no click listener and clicks are not reported.
                tagAdapter.setOnTagClickListener(practiceListener == null ? null : new TagItemView.OnTagClickListener() {
                    @Override
                    public void onTagClick(View view, TagItemView.TagData data) {
                        // The group name is read from the label at click time, so it matches the
                        // row's latest bind.
                        String practiceName = practiceTv.getText().toString();
                        if (isMultiSelect()) {
                            TagItemView.TagData selectTag = getSelectedPractices().get(practiceName);
                            // The old choice is unselected, reported as false and cleared before
                            // the new tag is handled; the full rebind redraws its tags.
                            if (selectTag != null) { //如果选中菜
                                selectTag.setSelected(false);
                                practiceListener.onPracticeChanged(practiceName, selectTag.getName(), false);
                                getSelectedPractices().put(practiceName, null);
                                notifyDataSetChanged();
                            }
                        }
                        // Every click is reported, whether it selected or unselected the tag; only
                        // a selected tag is recorded.
                        practiceListener.onPracticeChanged(practiceName, data.getName(), data.isSelected());
                        if (data.isSelected()) {
                            getSelectedPractices().put(practiceName, data);
                        }
                        // Snack ordering and snack checkout report different events; dinner
                        // reports none.
                        if (CartStateManager.isSnack() && CartStateManager.isOrdering())
                            Tracker.track("DishSpecificationView", "SNACK_COOK_CLICK", "click");

                        else if (CartStateManager.isSnack() && CartStateManager.isCheckout())
                            Tracker.track("DishSpecificationView", "CHECKOUT_COOK_CLICK", "click");

                    }
                });
                practiceContainer.setAdapter(tagAdapter);
            }
            // Runs on every bind so the container shows the current item's tags.
            tagAdapter.updateTags(item.getPracticeList());
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPracticeViewHolder((PracticeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPracticeViewHolder(parent, viewType);
    }

    /**
     * key is the practice group name, value the tag name, isSelected its new state.
     */
    public interface OnPracticeChangeListener {
        void onPracticeChanged(String key, String value, boolean isSelected);
    }


    @Data
    public static class AdapterItem {
        private String practiceName;//烹饪方式名
        private List<TagItemView.TagData> practiceList;//烹饪方式列表
    }
}
