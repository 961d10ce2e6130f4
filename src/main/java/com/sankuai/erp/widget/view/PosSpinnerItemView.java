/*
 * Row view for one spinner choice: it inflates a text view and a bottom divider, shows an item's
 * text and tags the text view with the item. SpinnerItem carries an index, the display text and a
 * typed value, all set only through its constructor.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.widget.R;

/**
 * <p>自定义选择项RowView</p>
 * @param <T> 自定义数据项类型
 */
public class PosSpinnerItemView<T> extends LinearLayout {

    private TextView textView;
    private LinearLayout bottomLine;

    public PosSpinnerItemView(Context context) {
        this(context, null);
    }

    public PosSpinnerItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosSpinnerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_pos_spinner_item, this);
        textView = findViewById(R.id.tv_item);
        bottomLine = findViewById(R.id.ll_bottom_line);
    }

    /**
     * 条目绑定数据
     * @param item 自定义数据项对象
     */
    public void bind(@NonNull SpinnerItem<T> item){
        textView.setText(item.getShowText());
        // Storing the item as the tag lets code holding this TextView read the bound item back
        // with getTag.
        textView.setTag(item);
    }

    /**
     * 设置底部线的显示状态
     * @param hidden true时隐藏底部线，false时显示
     */
    public void setBottomLineVisible(boolean hidden){
        // GONE rather than INVISIBLE, so a hidden line takes no space in the row.
        bottomLine.setVisibility(hidden ? GONE: VISIBLE);
    }

    /**
     * Values are fixed at construction, since the class has no setters.
     */
    public static class SpinnerItem<T> {
        private int index;              // 序号-可用于标记
        private String showText;        // 显示文字
        private T readValue;            // 指定类型的值

        public SpinnerItem(int index, String showText, T readValue) {
            this.index = index;
            this.showText = showText;
            this.readValue = readValue;
        }

        public int getIndex() {
            return index;
        }

        public String getShowText() {
            return showText;
        }

        public T getReadValue() {
            return readValue;
        }

        @Override
        public String toString() {
            // Builds a JSON-like string. Example: index 2, showText A and readValue 5 give
            // {"PosSpinnerItem":{"index":"2", "showText":"A", "readValue":5}}. index and showText
            // are quoted, while readValue is written unquoted through its own toString, and a null
            // readValue appears as null.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"");
            sb.append("PosSpinnerItem");
            sb.append("\"");
            sb.append(":{");
            sb.append("\"");
            sb.append("index");
            sb.append("\":\"");
            sb.append(index);
            sb.append("\", \"");
            sb.append("showText");
            sb.append("\":\"");
            sb.append(showText);
            sb.append("\", \"");
            sb.append("readValue");
            sb.append("\":");
            sb.append(readValue);
            sb.append("}");
            sb.append("}");

            return sb.toString();
        }
    }

}
