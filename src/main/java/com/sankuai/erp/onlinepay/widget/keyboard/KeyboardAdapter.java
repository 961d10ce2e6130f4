/*
 * Shows a list of KeyItem keys in a RecyclerView and reports taps to one ItemClickListener.
 * getItemViewType maps each item's own type onto a separate set of view types that choose the
 * key's layout. onBindViewHolder stores the item as a tag on the key's view. The adapter is set as
 * the click listener of every non-blank key, and in onClick it reads that tag back to pass the
 * tapped item on.
 */
package com.sankuai.erp.onlinepay.widget.keyboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.onlinepay.R;

import java.util.List;

public class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
 
    /**
     * Held by reference, not copied; the caller's list is what the grid displays.
     */
    private List<KeyItem> items;

    /**
     * Data for one key: type takes the TYPE_ constants declared here, and value is the text the
     * key shows.
     */
    public static class KeyItem {
        // 空白键，不响应点击
        public static final int TYPE_EMPTY = 0;
        public static final int TYPE_KEY = 1;
        public static final int TYPE_CLOSE = 2;
        public static final int TYPE_DELETE = 3;
        public static final int TYPE_CLEAR = 5;

        public int type;
        public String value;
        public boolean highlighted;
    }

    public void setItems(List<KeyItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(KeyItem item);
    }

    private ItemClickListener clickListener;
 
    public KeyboardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * View types, numbered apart from KeyItem's types; getItemViewType translates between the two,
     * so a KeyItem TYPE_DELETE (3) becomes view type 2.
     */
    private static final int TYPE_KEY = 0;
    private static final int TYPE_CLOSE = 1;
    private static final int TYPE_DELETE = 2;
    private static final int TYPE_CLEAR = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own key layout, and all of them are wrapped in the same
        // KeyViewHolder.
        if (viewType == TYPE_KEY) {
            View view = inflater.inflate(R.layout.pay_record_keyboard_item, parent, false);
            return new KeyViewHolder(view);
        } else if (viewType == TYPE_CLEAR) {
            View view = inflater.inflate(R.layout.pay_record_keyboard_clear_item, parent, false);
            return new KeyViewHolder(view);
        } else if (viewType == TYPE_CLOSE) {
            View view = inflater.inflate(R.layout.pay_record_keyboard_1_close_item, parent, false);
            return new KeyViewHolder(view);
        } else if (viewType == TYPE_DELETE) {
            View view = inflater.inflate(R.layout.pay_record_keyboard_1_delete_item, parent, false);
            return new KeyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.pay_record_keyboard_2_item, parent, false);
            return new KeyViewHolder(view);
        }
    }
 
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeyViewHolder keyHolder = (KeyViewHolder) holder;
        KeyItem item = items.get(position);
        keyHolder.container.setTag(R.id.pay_record_item_data, item);
        // Blank keys get no click listener, so tapping them reports nothing.
        if (item.type == KeyItem.TYPE_EMPTY) {
            keyHolder.container.setOnClickListener(null);
        } else {
            keyHolder.container.setOnClickListener(this);
        }
        
        // Delete keys show an icon and no label; every other key shows its value as text.
        if (getItemViewType(position) == TYPE_DELETE) {
            keyHolder.icon.setImageResource(R.drawable.pay_record_icon_keyboard_delete);
        } else {
            keyHolder.label.setText(item.value);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Close, delete and clear keys get their own view types. Blank and ordinary keys, and any
        // other type, fall through to TYPE_KEY and share the plain key layout.
        KeyItem item = items.get(position);
        if(item.type == KeyItem.TYPE_CLOSE) return TYPE_CLOSE;
        if(item.type == KeyItem.TYPE_DELETE) return TYPE_DELETE;
        if(item.type == KeyItem.TYPE_CLEAR) return TYPE_CLEAR;
        return TYPE_KEY;
    } 
    
    private static class KeyViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public TextView label;
        public ImageView icon;

        /**
         * label or icon stays null when the inflated layout has no such view. onBindViewHolder
         * uses only icon for delete keys and only label for the rest.
         */
        public KeyViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            label = itemView.findViewById(R.id.keyboard_item);
            icon = itemView.findViewById(R.id.keyboard_icon);
        }
    }

    @Override
    public void onClick(View view) {
        // The tag set in onBindViewHolder tells which key this view currently shows, since views
        // are reused across positions.
        KeyItem item = (KeyItem) view.getTag(R.id.pay_record_item_data);
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }
}
