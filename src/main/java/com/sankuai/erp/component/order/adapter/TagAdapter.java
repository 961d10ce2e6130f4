/*
 * Builds one tag view per item for a TagContainer and keeps each item's selected flag in step with
 * its view when the tag is clicked. Tags react to clicks only if a listener was set before getView
 * ran; each toggle flips the model first, then the check flag and the text's selected state, then
 * reports the new state. resetTagItems swaps the list and asks the container to refresh, while
 * setTagItems only stores it.
 */
package com.sankuai.erp.component.order.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.widget.TagContainer;

import java.util.List;

import lombok.Data;

public class TagAdapter {
    private Context context;
    private List<TagItem> tagItems;
    private OnTagSelectedListener listener;
    private TagContainer tagContainer;

    public TagAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnTagSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Expects setTagItems to have supplied a list that covers this position; a fresh view is
     * inflated on every call.
     */
    public View getView(int position) {
        final TagItem item = getTagItems().get(position);
        View view = View.inflate(context, R.layout.order_tag_item_layout, null);
        final TextView textView = view.findViewById(R.id.tv_tag_item);
        final ImageView flagView = view.findViewById(R.id.iv_tag_flag);

        textView.setText(item.getName());
        textView.setSelected(item.isSelected());
        flagView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        //TextView样式:用户标签内容小于等于3个时居中显示，超过3个时起始位置显示
        textView.setGravity(textView.getText().toString().length() <= 3 ? Gravity.CENTER : Gravity.START | Gravity.TOP);
        // Without a listener the click handler is cleared, so tags stay fixed in their current
        // state.
        if (listener != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleTag(textView, flagView, item);
                }
            });
        } else {
            textView.setOnClickListener(null);
        }

        return view;
    }

    /**
     * The new state is the inverse of the item's old flag, so the model, flag icon and text always
     * agree after a click.
     */
    private void toggleTag(TextView textView, ImageView flagView, TagItem item) {
        boolean isPreSelected = item.isSelected();
        item.setSelected(!isPreSelected);
        flagView.setVisibility(isPreSelected ? View.GONE : View.VISIBLE);
        textView.setSelected(!isPreSelected);
        if (listener != null) {
            listener.onTagSelected(item.getName(), !isPreSelected);
        }
    }

    public void setTagItems(List<TagItem> tagItems) {
        // A null list is ignored and the previous list is kept.
        if (tagItems != null) {
            this.tagItems = tagItems;
        }
    }

    public void setTagContainer(TagContainer tagContainer) {
        this.tagContainer = tagContainer;
    }

    public void resetTagItems(List<TagItem> tagItems) {
        // Does nothing unless both the list and the container are non-null, so a container must be
        // set first.
        if (tagItems != null && tagContainer != null) {
            this.tagItems = tagItems;
            tagContainer.refresh();
        }
    }

    public List<TagItem> getTagItems() {
        return tagItems;
    }

    public static interface OnTagSelectedListener {
        void onTagSelected(String name, boolean isSelected);
    }

    /**
     * Lombok generates isSelected() and setSelected() for the boolean field, which getView and
     * toggleTag use.
     */
    @Data
    public static class TagItem {
        private String name;
        private boolean isSelected = false;
    }

}
