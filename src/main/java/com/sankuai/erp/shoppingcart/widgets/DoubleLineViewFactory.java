/*
 * Creates a new DoubleLineItemView for a list position on each call, binding the tag item and
 * attaching the current click listener and edit delegate. In MODE_NORMAL the item is bound alone;
 * in any other mode it is also given a flag of 1 for the last item and 0 otherwise. Items must be
 * set before createView, since a null list throws on access. Listeners are read when a view is
 * created, so setting them later affects only views created afterward.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class DoubleLineViewFactory {

    /**
     * Restricts the mode argument to the two constants below for annotation checking; nothing is
     * enforced at runtime.
     */
    @android.support.annotation.IntDef({MODE_NORMAL, MODE_LAST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewModeDef {
    }

    public static final int MODE_NORMAL = 0;
    public static final int MODE_LAST = 1;

    private int mode;
    private DoubleLineTagContainer tagContainer;
    private Context context;
    private List<DoubleLineItemView.TagItem> items;
    private DoubleLineItemView.TagClickListener tagClickListener;
    private DoubleLineItemView.EditTagDelegate editTagDelegate;

    public DoubleLineViewFactory(Context context, @ViewModeDef int mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * A new view on every call; no view is reused.
     */
    public View createView(int position) {
        DoubleLineItemView.TagItem item = getItems().get(position);
        View view;

        DoubleLineItemView doubleLineItemView = new DoubleLineItemView(context);

        // Any mode other than MODE_NORMAL takes the flagged branch.
        if (mode == MODE_NORMAL) {
            doubleLineItemView.bindTag(item);
        } else {
            doubleLineItemView.bindTag(getPositionFlag(position), item);
        }

        doubleLineItemView.setOnTagClickListener(tagClickListener);
        doubleLineItemView.setEditTagDelegate(editTagDelegate);
        view = doubleLineItemView;

        return view;
    }

    // 最后一项返回1，其余返回0
    private int getPositionFlag(int position) {
        // Example: with 3 items, position 2 gives 1 and positions 0 and 1 give 0.
        if (position == getItems().size() - 1) {
            return 1;
        }
        return 0;
    }

    @Deprecated
    public void setOnTagClickListener(DoubleLineItemView.TagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setEditTagDelegate(DoubleLineItemView.EditTagDelegate delegate) {
        this.editTagDelegate = delegate;
    }

    public void setItems(List<DoubleLineItemView.TagItem> data) {
        // A null list is ignored and the previous items stay.
        if (data != null) {
            this.items = data;
        }
    }

    public void setTagContainer(DoubleLineTagContainer container) {
        this.tagContainer = container;
    }

    public void updateItems(List<DoubleLineItemView.TagItem> tagItems) {
        // Needs both a non-null list and a container; if either is missing, even the list is left
        // unchanged.
        if (tagItems != null && tagContainer != null) {
            this.items = tagItems;
            tagContainer.populateViews();
        }
    }

    public List<DoubleLineItemView.TagItem> getItems() {
        // Returns the stored list itself, not a copy.
        return items;
    }
}
