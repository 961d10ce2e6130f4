package com.sankuai.erp.vippay.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.module.vippay.R;

import java.util.List;

/**
 * 数字软键盘的适配器
 */

public class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Same value as KeyItem.TYPE_KEY; either marks a digit key.
     */
    public static final int TYPE_NUMBER = 1;

    public static final int MAX_DIGITS = 30;

    private static final int VIEW_TYPE_NORMAL = 0;
    /**
     * The view type only separates the delete key from all other keys.
     */
    private static final int VIEW_TYPE_DELETE = 2;

    private LayoutInflater inflater;
    private KeyClickListener keyClickListener;
    private List<KeyItem> items;

    private boolean decimalEnabled;

    public KeyboardAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy. Later changes to it need another notify.
     */
    public void setItems(List<KeyItem> keys) {
        this.items = keys;
        notifyDataSetChanged();
    }

    public void setOnKeyClickListener(KeyClickListener listener) {
        this.keyClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == VIEW_TYPE_NORMAL) {
          View view = inflater.inflate(R.layout.vippay_keyboard_item, parent, false);
            holder = new KeyViewHolder(view);
        } else if(viewType == VIEW_TYPE_DELETE) {
            View view = inflater.inflate(R.layout.vippay_keyboard_delete_item, parent, false);
            holder = new KeyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.vippay_keyboard_item, parent, false);
            holder = new KeyViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeyViewHolder viewHolder = (KeyViewHolder) holder;
        KeyItem keyItem = items.get(position);
            /* 设置数据 */
        viewHolder.rowView.setTag(R.id.vip_pay_item_data,keyItem);

        // Blank cells get a null listener so a recycled holder does not keep an old one.
        if(keyItem.type == KeyItem.TYPE_BLANK) {
            viewHolder.rowView.setOnClickListener(null);
        } else {
            viewHolder.rowView.setOnClickListener(this);
        }

        if(getItemViewType(position) == VIEW_TYPE_DELETE) {
            viewHolder.icon.setImageResource(R.drawable.vippay_icon_keyboard_delete);
        } else {
            viewHolder.label.setText(keyItem.text);
        }

        // A disabled dot only loses its label and stays clickable, so the click handler has to
        // check the flag itself.
        if(keyItem.type == KeyItem.TYPE_DECIMAL) {
            // 如果不允许小数点的时候，将小数点给去掉
            viewHolder.label.setText(decimalEnabled?keyItem.text:"");
        }
    }

    /**
     * Does not refresh the keys. The caller must notify the adapter afterwards.
     */
    public void setDecimalEnabled(boolean enabled) {
        decimalEnabled = enabled;
    }

    @Override
    public int getItemCount() {
        return items ==null?0: items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, so items is non-null here.
        KeyItem keyItem = items.get(position);
        if(keyItem.type == KeyItem.TYPE_DELETE) {
            return KeyboardAdapter.VIEW_TYPE_DELETE;
        }
        return KeyboardAdapter.VIEW_TYPE_NORMAL;
    }

    @Override
    public void onClick(View v) {
        KeyItem tag = (KeyItem) v.getTag(R.id.vip_pay_item_data);
        if(keyClickListener != null) {
            keyClickListener.onKeyClick(tag);
        }
    }

    public static class KeyItem {
        /** 空白区（不响应点击）*/
        public static final int TYPE_BLANK = 0;
        /**
         * Same value as KeyboardAdapter.TYPE_NUMBER.
         */
        public static final int TYPE_KEY = 1;
        /** 退格删除键 */
        public static final int TYPE_DELETE = 3;
        /** 小数点 */
        public static final int TYPE_DECIMAL = 5;

        public int type;
        public String text; //键盘对应的文字
        public boolean checked;
    }

    public interface KeyClickListener {
        void onKeyClick(KeyItem item);
    }

    /**
     * Depending on the layout, either label or icon may be null.
     */
    static private class KeyViewHolder extends RecyclerView.ViewHolder {
        public View rowView;
        public TextView label;
        public ImageView icon;

        public KeyViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            label = rowView.findViewById(R.id.keyboard_item);
            icon = rowView.findViewById(R.id.keyboard_icon);
        }
    }
}
