/*
 * Supplies tag views to a TagContainer. The container registers itself through setContainer,
 * setItems stores the list and asks the container to rebuild, and the container then calls getView
 * for each index.
 */
package com.sankuai.erp.shoppingcart.dialog;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private TagContainer tagContainer;
    private List<T> items;

    public void setContainer(TagContainer container) {
        this.tagContainer = container;
    }

    public void setItems(List<T> items) {
        // Ignored until a container is attached, so items set before setAdapter are not kept.
        if (items == null || tagContainer == null) {
            return;
        }

        this.items = items;
        tagContainer.populateTags();
    }

    public List<T> getItems() {
        return items;
    }

    public void updateItems(List<T> items) {
        if (items == null) {
            return;
        }
        // Replaces the list without repopulating. Call populateTags on the container to show the
        // change.
        this.items = items;
    }

    public abstract View getView(int index);
}
