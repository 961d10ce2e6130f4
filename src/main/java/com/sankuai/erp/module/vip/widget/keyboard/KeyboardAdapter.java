/*
 * Feeds a list of KeyItem entries into a RecyclerView as keyboard keys and reports taps on them to
 * one listener. getItemViewType maps each item's type to a layout, and onCreateViewHolder inflates
 * that layout. onBindViewHolder fills in the label or the delete icon and stores the item as a tag
 * on the item view. The adapter's own onClick reads that tag back and passes the item to the
 * listener set with setOnItemClickListener.
 */
package com.sankuai.erp.module.vip.widget.keyboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.module.vip.R;

import java.util.List;

public class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final int VIEW_TYPE_KEY = 0;
    private static final int VIEW_TYPE_CLOSE = 1;
    private static final int VIEW_TYPE_DELETE = 2;
    private static final int VIEW_TYPE_CLEAR = 3;

    /**
     * One key. Its type selects the layout and click behaviour, and its text is the label shown
     * and, for digits, the text inserted.
     */
    public static class KeyItem {
        public static final int TYPE_BLANK = 0;
        public static final int TYPE_DIGIT = 1;
        public static final int TYPE_CLOSE = 2;
        public static final int TYPE_DELETE = 3;
        public static final int TYPE_CLEAR = 5;

        public int type;
        public String text;
        public boolean checked;
    }

    public interface OnItemClickListener2 {
        void onItemClick(KeyItem item);
    }

    private Context context;
    private LayoutInflater inflater;
    private List<KeyItem> items;

    private OnItemClickListener2 listener;

    public KeyboardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * The given list itself is kept, so later changes to it appear only after another notify call.
     */
    public void setItems(List<KeyItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_KEY) {
            View view = inflater.inflate(R.layout.v_keyboard_item, parent, false);
            return new KeyViewHolder(view);
        } else if(viewType == VIEW_TYPE_CLEAR){
            View view = inflater.inflate(R.layout.v_keyboard_clear_item, parent, false);
            return new KeyViewHolder(view);
        }else if (viewType == VIEW_TYPE_CLOSE) {
            View view = inflater.inflate(R.layout.v_keyboard_1_close_item, parent, false);
            return new KeyViewHolder(view);
        } else if (viewType == VIEW_TYPE_DELETE) {
            View view = inflater.inflate(R.layout.v_keyboard_1_delete_item, parent, false);
            return new KeyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.v_keyboard_2_item, parent, false);
            return new KeyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        KeyViewHolder holder = (KeyViewHolder) viewHolder;
        KeyItem item = items.get(position);

        // The item travels with the view as a tag, so onClick can recover it without looking up a
        // position.
        holder.container.setTag(R.id.v_item_data, item);

        // Blank keys get no listener. The listener is set again on every bind because holders are
        // recycled.
        if (item.type == KeyItem.TYPE_BLANK) {
            holder.container.setOnClickListener(null);
        } else {
            holder.container.setOnClickListener(this);
        }

        // The delete layout must contain the icon view, and every other layout must contain the
        // label view. The holder looks up both, and the one a layout lacks is null.
        if (getItemViewType(position) == VIEW_TYPE_DELETE) {
            holder.icon.setImageResource(R.drawable.icon_v_keyboard_delete);
        } else {
            holder.label.setText(item.text);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        KeyItem item = items.get(position);
        // Digit and blank items both use the plain key layout.
        if (item.type == KeyItem.TYPE_CLOSE) {
            return VIEW_TYPE_CLOSE;
        } else if (item.type == KeyItem.TYPE_DELETE) {
            return VIEW_TYPE_DELETE;
        }  else if (item.type == KeyItem.TYPE_CLEAR) {
            return VIEW_TYPE_CLEAR;
        } else {
            return VIEW_TYPE_KEY;
        }
    }

    @Override
    public void onClick(View v) {

        // The tag is the one set in onBindViewHolder. Clicks are ignored while no listener is set.
        KeyItem item = (KeyItem) v.getTag(R.id.v_item_data);
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    private static class KeyViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView label;
        public ImageView icon;

        public KeyViewHolder(View itemView) {
            super(itemView);

            container = itemView;
            label = itemView.findViewById(R.id.keyboard_item);
            icon = itemView.findViewById(R.id.keyboard_icon);
        }
    }
}
