/*
 * Shows a twelve-key numeric keypad in a GridView inflated from callformeal_widget_numpad and
 * reports each press as a string to one OnKeyClickListener. NumpadAdapter draws each grid position
 * as a fixed key, and onItemClick maps the same positions to key strings, so the two must keep the
 * same layout. Positions 0 to 8 are the digits 1 to 9, position 9 is clear, 10 is zero and 11 is
 * delete. A touch listener on the grid swallows move events, and presses made before a listener is
 * set are dropped.
 */
package com.sankuai.erp.component.callformeal.widget.numpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.callformeal.R;

public class NumpadView extends LinearLayout implements AdapterView.OnItemClickListener {

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    /**
     * These are the key strings passed to onKeyClick. Digit keys pass their digit as text, so only
     * clear and delete use non-numeric values.
     */
    public static final String KEY_CLEAR = "CLEAR";
    public static final String KEY_DELETE = "DELETE";
    public static final String KEY_ZERO = "0";
    private Context context;
    private GridView gridView;
    private NumpadAdapter adapter;
    private OnKeyClickListener keyClickListener;
    private int index = 0;
    private boolean enabled = false;
    private boolean dirty = false;
    private String lastKey;

    public NumpadView(Context context) {
        this(context, null);
    }

    public NumpadView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NumpadView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context, attributeSet);
    }

    /**
     * Inflates the layout with this view as parent, which makes the grid a child of this
     * LinearLayout. It then attaches the adapter and registers this view as the grid's item click
     * handler.
     */
    private void initView(Context context, AttributeSet attributeSet) {
        View view = View.inflate(context, R.layout.callformeal_widget_numpad, this);
        this.context = context;

        gridView = view.findViewById(R.id.common_number_input_view_gv);
        adapter = new NumpadAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // consume move events so the grid does not scroll
        gridView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_MOVE keeps drags from reaching the GridView, so the
                // keypad cannot scroll. Down and up events return false and pass through, so item
                // clicks still work.
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Only one listener is held. A later call replaces it, and null turns off reporting.
     */
    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.keyClickListener = onKeyClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (keyClickListener == null) {
            return;
        }

        // For example, position 4 yields String.valueOf(5), which is "5".
        if (position < 9) {
            keyClickListener.onKeyClick(String.valueOf(position + 1));
        } else if (position == 9) {
            keyClickListener.onKeyClick(KEY_CLEAR);
        } else if (position == 10) {
            keyClickListener.onKeyClick(KEY_ZERO);
        } else if (position == 11) {
            keyClickListener.onKeyClick(KEY_DELETE);
        }
    }

    /**
     * Supplies twelve cells with no backing data. getItem returns null, so callers must go by the
     * position, which is also what getItemId returns.
     */
    private class NumpadAdapter extends BaseAdapter {
        private static final int ITEM_COUNT = 12;

        @Override
        public int getCount() {
            return ITEM_COUNT;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycles convertView through the ViewHolder stored as its tag, so findViewById runs
            // only when a cell is first created.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.callformeal_widget_numpad_item,
                        null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.numpad_image_item);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.numpad_text_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Each branch sets the visibility of both views, because a recycled cell may
            // previously have shown the other one.
            if (position < 9) {
                String text = String.valueOf(position + 1);
                viewHolder.textView.setText(text);
                viewHolder.imageView.setVisibility(GONE);
                viewHolder.textView.setVisibility(VISIBLE);
                return convertView;
            } else if (position == 9) {
                viewHolder.textView.setText("C");
                viewHolder.imageView.setVisibility(GONE);
                viewHolder.textView.setVisibility(VISIBLE);
                return convertView;
            } else if (position == 10) {
                viewHolder.textView.setText("0");
                viewHolder.imageView.setVisibility(GONE);
                viewHolder.textView.setVisibility(VISIBLE);
                return convertView;
            } else if (position == 11) {
                viewHolder.textView.setVisibility(GONE);
                viewHolder.imageView.setVisibility(VISIBLE);
                return convertView;
            }
            return null;
        }
    }

    static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }

    /**
     * Receives "1" to "9", KEY_ZERO, KEY_CLEAR or KEY_DELETE.
     */
    public interface OnKeyClickListener {
        void onKeyClick(String key);
    }
}
