/*
 * Numeric keypad laid out as a three-column RecyclerView grid of twelve keys: 1 to 9, then dot, 0
 * and delete. Each key has a value, which is sent to an OnKeyClickListener when the key is tapped,
 * and draws itself either as a text label or as an icon. The dot key can be switched off, after
 * which it sends an empty value. Its values match the strings NumberInputHelper accepts, so clicks
 * can be passed straight to it.
 */
package com.sankuai.erp.dish.tempdish.widgets;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.dish.tempdish.R;

import java.util.ArrayList;
import java.util.List;

public class CommonKeyBoardView extends LinearLayout {
    private static final String TAG = "CommonKeyBoardView";

    public static final String KEY_0 = "0";
    public static final String KEY_1 = "1";
    public static final String KEY_2 = "2";
    public static final String KEY_3 = "3";
    public static final String KEY_4 = "4";
    public static final String KEY_5 = "5";
    public static final String KEY_6 = "6";
    public static final String KEY_7 = "7";
    public static final String KEY_8 = "8";
    public static final String KEY_9 = "9";
    public static final String KEY_DOT = ".";
    public static final String KEY_DELETE = "delete";
    public static final String KEY_EMPTY = "";

    /**
     * Twelve keys in three columns make four rows; the count is also the initial capacity of
     * keyItems.
     */
    private static final int SPAN_COUNT = 12;       // 按键总数

    private OnKeyClickListener keyClickListener;

    private TextView textView;
    /**
     * Adapter positions index this list directly, so its order is both the on-screen order and the
     * key each click resolves to.
     */
    private List<KeyItem> keyItems = new ArrayList<>(SPAN_COUNT);
    private KeyAdapter adapter;
    /**
     * Starts true because initKeys always adds the dot key.
     */
    private boolean hasDecimalPoint = true;         // 是否有小数点

    /**
     * The keys must exist before the adapter is attached, because the adapter reads keyItems for
     * its item count and bindings.
     */
    private void initView(Context context, AttributeSet attributeSet) {
        RecyclerView recyclerView = new RecyclerView(context);
        addView(recyclerView, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initKeys();
        adapter = new KeyAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The divider drawable is painted over the grid cells by DividerDecoration.
        recyclerView.addItemDecoration(new DividerDecoration(getResources().getDrawable(R.drawable.dish_v2_temp_dish_keyboard_grid_divider)));
    }

    /**
     * Index 9 must remain the dot key, since setHasDecimalPoint changes the value at that
     * position.
     */
    private void initKeys() {
        keyItems.add(new DigitKey(KEY_1, "1"));
        keyItems.add(new DigitKey(KEY_2, "2"));
        keyItems.add(new DigitKey(KEY_3, "3"));
        keyItems.add(new DigitKey(KEY_4, "4"));
        keyItems.add(new DigitKey(KEY_5, "5"));
        keyItems.add(new DigitKey(KEY_6, "6"));
        keyItems.add(new DigitKey(KEY_7, "7"));
        keyItems.add(new DigitKey(KEY_8, "8"));
        keyItems.add(new DigitKey(KEY_9, "9"));
        keyItems.add(new FunctionKey(KEY_DOT, R.drawable.widget_number_input_dot_shape));
        keyItems.add(new DigitKey(KEY_0, "0"));
        keyItems.add(new FunctionKey(KEY_DELETE, R.drawable.widget_delete));
    }

    /**
     * Only the value sent on click changes. The key keeps its dot icon when disabled and sends "",
     * which NumberInputHelper rejects. Repeating the current state returns early without a rebind.
     */
    public void setHasDecimalPoint(boolean pointStatus) {
        if (pointStatus == hasDecimalPoint)
            return;

        hasDecimalPoint = pointStatus;
        // 更新“.”键
        if (pointStatus) {
            keyItems.get(9).setValue(KEY_DOT);
        } else {
            keyItems.get(9).setValue(KEY_EMPTY);
        }
        adapter.notifyDataSetChanged();
    }

    public CommonKeyBoardView(Context context) {
        this(context, null);
    }

    public CommonKeyBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs inside every constructor chain, so the adapter is ready before
     * setHasDecimalPoint can be called.
     */
    public CommonKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setOnKeyClickListener(OnKeyClickListener keyClickListener) {
        this.keyClickListener = keyClickListener;
    }

    private class KeyAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindKeyViewHolder((KeyViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return onCreateKeyViewHolder(parent, position);
        }

        @SuppressWarnings("WeakerAccess")
        public KeyViewHolder onCreateKeyViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_common_number_input_view_item, parent, false);

            final KeyViewHolder holder = new KeyViewHolder(view);
            // The position is read when the key is tapped rather than captured at creation,
            // because holders are recycled; NO_POSITION covers a holder that is no longer bound to
            // an item.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (keyClickListener != null && position != RecyclerView.NO_POSITION)
                        keyClickListener.onKeyClick(keyItems.get(position).getValue());
                }
            });
            return holder;
        }

        @SuppressWarnings("WeakerAccess")
        public void onBindKeyViewHolder(KeyViewHolder holder, int position) {
            // Each key decides how to fill the shared holder layout, either with text or with an
            // icon.
            keyItems.get(position).bind(holder);
        }

        @Override
        public int getItemCount() {
            return keyItems.size();
        }

        @Override
        public long getItemId(int position) {
            // Positions never change during the keyboard's life, so the position serves as the
            // item ID.
            return position;
        }

        class KeyViewHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            TextView label;

            KeyViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.common_number_input_view_item_iv);
                label = (TextView) itemView.findViewById(R.id.common_number_input_view_item_tv);
            }
        }
    }

    /**
     * Keeps the value sent on click separate from what is drawn, so the dot key can send "" while
     * still showing its icon.
     */
    private abstract class KeyItem {
        protected String value;

        KeyItem(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        protected abstract void bind(KeyAdapter.KeyViewHolder holder);
    }

    private class DigitKey extends KeyItem {
        public String label;

        DigitKey(String value, String label) {
            super(value);
            this.label = label;
        }

        @Override
        protected void bind(KeyAdapter.KeyViewHolder holder) {
            holder.label.setText(label);
            holder.icon.setImageDrawable(null);
        }
    }

    private class FunctionKey extends KeyItem {
        @DrawableRes
        public int iconRes;

        FunctionKey(String value, @DrawableRes int iconRes) {
            super(value);
            this.iconRes = iconRes;
        }

        @Override
        protected void bind(KeyAdapter.KeyViewHolder holder) {
            // The label is cleared for the same recycling reason; the drawable is resolved again
            // on every bind.
            holder.label.setText(KEY_EMPTY);
            holder.icon.setImageDrawable(getResources().getDrawable(iconRes));
        }
    }


    public interface OnKeyClickListener {
        void onKeyClick(String value);
    }

}
