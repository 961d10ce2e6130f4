/*
 * Abstract adapter that holds the items for a TagContainer and builds one view per position;
 * setItems stores a non-null list and asks the container to refresh, while setItemsQuietly only
 * stores it.
 */
package com.sankuai.erp.checkout.campaign.widget;

import android.view.View;

import java.util.List;

public abstract class BaseTagAdapter<T>
{

    private TagContainer container;
    private List<T> items;

    public void setContainer(TagContainer container)
    {
        this.container = container;
    }

    public void setItems(List<T> items)
    {
        // Needs setContainer first: with no container or a null list, the call is ignored and the
        // old items stay.
        if (items == null || container == null)
        {
            return;
        }
        this.items = items;
        container.refresh();
    }

    public abstract View createView(int position);


    public List<T> getItems()
    {
        return this.items;
    }

    public void setItemsQuietly(List<T> items)
    {
        if (items != null)
        {
            this.items = items;
        }
    }
}
