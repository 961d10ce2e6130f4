/*
 * Shows a list of property items followed by one extra trailing row that adds a new item, and
 * keeps exactly one selected item or none. Every change to the list or the selection goes through
 * setSelectedPosition, which reports the new item and index to the SelectionListener, and then
 * through a full refresh so each card re-reads its index and highlight. Subclasses supply the card
 * title and the new item for the add row. The title-only refresh path uses an integer payload so
 * an edit to the selected item redraws its text without rebinding the whole card.
 */
package com.sankuai.erp.component.bosshd.dish.property;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 属性列表的公共部分
 *
 * @param <T> 属性类型
 */
public abstract class BasePropertyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: real cards use TYPE_PROPERTY, and the single trailing add row uses TYPE_EMPTY.
     */
    private static final int TYPE_PROPERTY = 1;
    private static final int TYPE_EMPTY = 2;

    /**
     * Payload value that asks onBindViewHolder to redraw only the title of a card.
     */
    private static final int PAYLOAD_REFRESH_TITLE = 0;

    //选中的属性
    private int selectedPosition;
    /**
     * Held by reference and compared with == in PropertyViewHolder.bind to decide which card is
     * highlighted; it is null whenever selectedPosition is -1.
     */
    private T selectedItem;

    //显示的属性集合
    private List<T> items = new ArrayList<>();
    /**
     * Receives every selection change, add click and delete permission query.
     */
    private SelectionListener<T> listener;

    //属性前缀
    private String serialPrefix;

    public BasePropertyAdapter(String serialPrefix) {
        this.serialPrefix = serialPrefix;
    }

    /**
     * Chooses the card or add-row layout by view type and hands the adapter to the holder so its
     * click handlers can call back into it.
     */
    @Override
    @org.jetbrains.annotations.NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_PROPERTY ? R.layout.bosshd_recycler_item_dish_property_card
                : R.layout.bosshd_recycler_item_dish_empty_new;

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return viewType == TYPE_PROPERTY ? new PropertyViewHolder(view, this) : new EmptyViewHolder(view, this);
    }

    /**
     * Left empty on purpose: binding happens in the payload overload, and its super call lands
     * here, so any work added here would run on every bind, including title-only refreshes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //do nothing
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // The add row needs no item, so it binds first. A card reads items.get(position), which is
        // valid because the add row always sits at index items.size().
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bind();
        } else if (holder instanceof PropertyViewHolder && items != null && position >= 0) {
            PropertyViewHolder innerHolder = (PropertyViewHolder) holder;
            T item = items.get(position);
            // An empty payload list means a full bind. Otherwise, duplicate payloads merged by
            // RecyclerView are collapsed through the set so the title is set once, and payloads
            // other than PAYLOAD_REFRESH_TITLE are ignored.
            if (CollectionUtils.isEmpty(payloads)) {
                innerHolder.bind(item, position);
            } else {
                Set<Object> payloadSet = new HashSet<>(payloads);
                for (Object payload : payloadSet) {
                    if ((payload instanceof Integer) && (int) payload == PAYLOAD_REFRESH_TITLE) {
                        innerHolder.bindTitle(item);
                    }
                }
            }
        }

    }

    /**
     * Only the last position is the add row. For example, 3 items give a count of 4, so positions
     * 0 to 2 are cards and position 3 is the add row.
     */
    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_EMPTY : TYPE_PROPERTY;
    }

    @Override
    public int getItemCount() {
        // The +1 is the add row, so an empty or null list still shows one row.
        return items != null ? items.size() + 1 : 1;
    }

    /**
     * Stores the caller's list itself, so later adds and removes change that same list. The first
     * item is selected, or none if the list is empty, and the listener hears about it before the
     * views refresh.
     */
    public void setItems(@NonNull List<T> dishes) {
        items = dishes;
        if (CollectionUtils.isEmpty(dishes)) {
            setSelectedPosition(-1);
        } else {
            setSelectedPosition(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Precondition: position is -1 or a valid index into items. The listener is called even when
     * the index is unchanged, since after a remove the same index can hold a different item.
     */
    private void setSelectedPosition(int position) {
        selectedPosition = position;
        if (selectedPosition == -1) {
            selectedItem = null;
        } else {
            selectedItem = items.get(selectedPosition);
        }

        if (listener != null) {
            listener.onSelected(selectedItem, selectedPosition);
        }
    }

    /**
     * The cast requires the list passed to setItems to be an ArrayList; any other List type throws
     * ClassCastException here.
     */
    public ArrayList<T> getItems() {
        return (ArrayList<T>) items;
    }

    /**
     * Holds one property card: the root that selects on click, the serial label, the title and the
     * delete icon.
     */
    static class PropertyViewHolder<T> extends RecyclerView.ViewHolder {

        @BindView(R.id.bosshd_dish_item_property_root)
        RelativeLayout mRootRl;

        @BindView(R.id.bosshd_title)
        TextView mTitleTv;

        @BindView(R.id.bosshd_title_serial)
        TextView mSerialTv;

        @BindView(R.id.bosshd_card_delete)
        ImageView mDeleteIv;

        BasePropertyAdapter<T> adapter;

        PropertyViewHolder(View itemView, BasePropertyAdapter<T> adapter) {
            super(itemView);

            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click handlers capture this bind's position. They stay correct only because every
         * add, remove and select ends in notifyDataSetChanged, which rebinds each card with its
         * current index.
         */
        void bind(T item, final int position) {
            if (item == null) {
                return;
            }

            mRootRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.selectItem(position);
                }
            });

            // Serial numbers are 1-based. For example, position 0 with prefix P shows P1.
            mSerialTv.setText(adapter.serialPrefix + (position + 1));
            mTitleTv.setText(adapter.getTitle(item));

            // The delete icon is wired and shown only on the selected card, and only when the
            // listener allows deletion. Unselected cards always hide it.
            if (item == adapter.selectedItem) {
                if (adapter.listener != null && adapter.listener.canDelete()) {//可以删除
                    mDeleteIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapter.removeItem(position);
                        }
                    });
                    mDeleteIv.setVisibility(View.VISIBLE);
                }

                mRootRl.setBackgroundResource(R.drawable.bosshd_card_divider_brand);
                mSerialTv.setTextColor(mRootRl.getResources().getColor(R.color.widgetBrandColor));
                mTitleTv.setTextColor(mRootRl.getResources().getColor(R.color.widgetBrandColor));
            } else {
                mDeleteIv.setVisibility(View.GONE);

                mRootRl.setBackgroundResource(R.drawable.bosshd_card_divider_gray);
                mSerialTv.setTextColor(mRootRl.getResources().getColor(R.color.widgetTitleColor));
                mTitleTv.setTextColor(mRootRl.getResources().getColor(R.color.widgetTitleColor));
            }
        }

        /**
         * Used by the title payload path; it leaves the click handlers, serial label and colours
         * from the last full bind as they are.
         */
        void bindTitle(T item) {
            if (item == null) {
                return;
            }
            mTitleTv.setText(adapter.getTitle(item));
        }
    }

    /**
     * Holds the trailing add row; a click creates a new item through the adapter.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bosshd_title)
        TextView mAddTxt;

        BasePropertyAdapter adapter;

        EmptyViewHolder(View itemView, BasePropertyAdapter adapter) {
            super(itemView);

            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        void bind() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.addItem();
                }
            });

            // The label is a fixed prefix followed by the adapter's serialPrefix.
            mAddTxt.setText("添加一种" + adapter.serialPrefix);
        }
    }

    /**
     * A null from createItem adds and selects nothing, but onAdd is still sent. Otherwise the new
     * item is appended and selected, which makes it the last card, just above the add row.
     */
    private void addItem() {
        T item = createItem();
        if (item != null && items != null) {
            items.add(item);
            setSelectedPosition(items.size() - 1);
            notifyDataSetChanged();
        }

        if (listener != null) {
            listener.onAdd();
        }
    }

    /**
     * Out-of-range positions are ignored. Once the item is removed, the selection is moved so that
     * it still points at a real item or becomes -1.
     */
    private void removeItem(int position) {
        if (position >= 0 && items != null && position < items.size()) {
            items.remove(position);

            //存在多个分支，和当时属性选中位置有关
            //如果删除的不是选中的中的或少于选中位置,整个selectedPosition移动一位——如果删除的比选中深，则无变化
            if (selectedPosition == position) {
                if (CollectionUtils.isEmpty(items)) {
                    setSelectedPosition(-1);
                } else {
                    if (items.size() == 1) {
                        setSelectedPosition(0);
                    } else {
                        if (position == items.size()) {
                            setSelectedPosition(items.size() - 1);
                        } else if (position == 0) {
                            setSelectedPosition(0);
                        } else {
                            //删除非最后一个时，后面的往前补
                            setSelectedPosition(position);
                        }
                    }
                }
            } else {

                // Removing an earlier card shifts the selected one down one index, so selected 2
                // after removing 0 becomes 1. Removing a later card leaves the selection as it is
                // and sends no listener call.
                if (position < selectedPosition) {
                    setSelectedPosition(selectedPosition - 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Text shown in a card's title; it is also re-read on a title-only refresh.
     */
    protected abstract String getTitle(T item);

    /**
     * Builds the item for the add row; returning null cancels the add.
     */
    protected abstract T createItem();

    /**
     * Call this after editing the selected item so its card redraws just the title. Nothing
     * happens when no item is selected.
     */
    public void notifySelectedChanged() {
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition, PAYLOAD_REFRESH_TITLE);
        }
    }

    /**
     * A full refresh is needed because both the old and the new selected cards change colour and
     * delete-icon state.
     */
    private void selectItem(int position) {
        setSelectedPosition(position);
        notifyDataSetChanged();
    }

    public void setSelectionListener(SelectionListener<T> listener) {
        this.listener = listener;
    }

    /**
     * onSelected receives null with -1 when nothing is selected. canDelete is asked on each bind
     * of the selected card.
     */
    public interface SelectionListener<T> {
        void onAdd();

        void onSelected(T item, int position);

        boolean canDelete();
    }

}
