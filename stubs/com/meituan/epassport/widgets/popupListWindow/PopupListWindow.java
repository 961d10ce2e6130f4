// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.widgets.popupListWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list under a view (e.g. the saved accounts under the account field).
 */
public class PopupListWindow {

    private PopupWindow popupWindow;
    private View anchor;
    private final List<PopupListData.Item> items = new ArrayList<>();
    private OnPopupListener listener;

    /**
     * Builds the window from a layout that holds a ListView (its first, or the layout itself).
     */
    public void init(View anchor, List<String> texts, int layoutRes) {
        this.anchor = anchor;
        Context context = anchor.getContext();
        View content = LayoutInflater.from(context).inflate(layoutRes, null);
        ListView listView = content instanceof ListView ? (ListView) content : findListView(content);
        setItems(texts);
        if (listView != null) {
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, texts));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        listener.onItemSelected(items.get(position));
                    }
                    dismiss();
                }
            });
        }
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setItems(List<String> texts) {
        items.clear();
        if (texts != null) {
            for (String text : texts) {
                items.add(new PopupListData.Item(text));
            }
        }
    }

    public void show() {
        if (popupWindow == null || anchor == null || items.isEmpty()) {
            return;
        }
        popupWindow.setWidth(anchor.getWidth());
        popupWindow.showAsDropDown(anchor);
        if (listener != null) {
            listener.onShow();
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setOnPopupListener(OnPopupListener listener) {
        this.listener = listener;
    }

    public interface OnPopupListener {
        void onShow();

        void onItemSelected(PopupListData.Item item);

        void onDismiss();
    }
}
