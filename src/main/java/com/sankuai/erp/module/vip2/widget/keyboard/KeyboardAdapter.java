/*
 * Supplies the key views of a numeric keypad to a RecyclerView and reports taps on them. Each
 * KeyItem's type is mapped to one of four adapter view types, and the view type selects the layout
 * to inflate. The bound KeyItem is stored as a tag on its row view. This lets the adapter act as
 * the single click listener for every row and hand the tapped item to the OnKeyClickListener.
 */
package com.sankuai.erp.module.vip2.widget.keyboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.module.vip2.R;

import java.util.List;

public class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public interface OnKeyClickListener {
        void onKeyClick(KeyItem keyItem);
    }

    public static class KeyItem {
        public static final int TYPE_BLANK = 0; //empty
        public static final int TYPE_DIGIT = 1; //digit
        public static final int TYPE_CLOSE_KEY = 2; //close keyboard
        public static final int TYPE_DELETE_KEY = 3; //delete input
        public static final int TYPE_CLEAR_KEY = 5; //clear text

        public int type = TYPE_BLANK;
        public String text;
        public boolean enabled;
    }

    /**
     * Adapter view types are numbered separately from KeyItem's types; getItemViewType maps one
     * onto the other.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_CLOSE = 1;
    private static final int TYPE_DELETE = 2;
    private static final int TYPE_CLEAR = 3;

    private List<KeyItem> items;
    private OnKeyClickListener listener;
    private Context context;
    private LayoutInflater inflater;

    public KeyboardAdapter(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list appear only after
     * a notify call.
     */
    public void setItems(List<KeyItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OnKeyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View v = inflater.inflate(R.layout.vip2_keyboard_item, parent, false);
            return new KeyViewHolder(v);
        } else if (viewType == TYPE_CLEAR) {
            View v = inflater.inflate(R.layout.vip2_keyboard_clear_item, parent, false);
            return new KeyViewHolder(v);
        } else if (viewType == TYPE_CLOSE) {
            View v = inflater.inflate(R.layout.vip2_keyboard_1_close_item, parent, false);
            return new KeyViewHolder(v);
        } else if (viewType == TYPE_DELETE) {
            View v = inflater.inflate(R.layout.vip2_keyboard_1_delete_item, parent, false);
            return new KeyViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.vip2_keyboard_2_item, parent, false);
            return new KeyViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeyViewHolder vh = (KeyViewHolder) holder;
        KeyItem item = items.get(position);
        // The tag and listener are reset on every bind because a recycled holder still carries
        // those of the key it showed before. Blank keys get no listener, so a tap on one reports
        // nothing.
        vh.itemView.setTag(R.id.vip2_item_data, item);
        if (item.type == KeyItem.TYPE_BLANK) {
            vh.itemView.setOnClickListener(null);
        } else {
            vh.itemView.setOnClickListener(this);
        }
        // Delete rows show only an icon. Every other row sets its label text, so a blank key with
        // empty text shows an empty cell.
        if (getItemViewType(position) == TYPE_DELETE) {
            vh.iconView.setImageResource(R.drawable.vip2_icon_keyboard_delete);
        } else {
            vh.textView.setText(item.text);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero until setItems supplies a list.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        KeyItem item = items.get(position);
        if (item.type == KeyItem.TYPE_CLOSE_KEY) {
            return TYPE_CLOSE;
        } else if (item.type == KeyItem.TYPE_DELETE_KEY) {
            return TYPE_DELETE;
        } else if (item.type == KeyItem.TYPE_CLEAR_KEY) {
            return TYPE_CLEAR;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onClick(View v) {
        // Reads back the KeyItem tagged in onBindViewHolder; if no listener is set, the tap is
        // dropped.
        KeyItem item = (KeyItem) v.getTag(R.id.vip2_item_data);
        if (listener != null) {
            listener.onKeyClick(item);
        }
    }

    private static class KeyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView textView;
        public ImageView iconView;

        /**
         * findViewById returns null for an id the inflated layout lacks, so onBindViewHolder uses
         * the text view only for non-delete rows and the icon only for delete rows. The itemView
         * field holds the same view as the inherited one.
         */
        public KeyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = itemView.findViewById(R.id.keyboard_item);
            iconView = itemView.findViewById(R.id.keyboard_icon);
        }
    }
}
