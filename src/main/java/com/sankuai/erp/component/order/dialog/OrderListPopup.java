/*
 * Shows a scrollable drop-down list of OrderPopItem rows under an anchor view and reports which
 * item was tapped. A caller gets an OrderListPopupBuilder, sets the items, anchor and click
 * listener, and optionally the selected text and a dismiss listener, then calls show or
 * showWithWidth. Each of those creates a new OrderListPopup tied to the builder, and showPopup
 * inflates one row per item, sizes the window and displays it. The builder keeps the most recently
 * created popup, and a row click closes that window.
 */
package com.sankuai.erp.component.order.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.entity.vo.OrderPopItem;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DensityUtil;

import java.util.List;

public class OrderListPopup extends PopupWindow {

    private OrderListPopupBuilder builder;

    /**
     * The popup is created with no content or size; showPopup fills in both.
     */
    public static OrderListPopup create(OrderListPopupBuilder builder) {
        OrderListPopup orderListPopup = new OrderListPopup();
        orderListPopup.setBuilder(builder);
        return orderListPopup;
    }

    public OrderListPopupBuilder getBuilder() {
        return builder;
    }

    public void setBuilder(OrderListPopupBuilder builder) {
        this.builder = builder;
    }

    public static OrderListPopupBuilder builder() {
        return new OrderListPopupBuilder();
    }


    public static final class OrderListPopupBuilder {

        private OnOrderItemClickListener itemClickListener;
        private List<OrderPopItem> items;
        private String selectedText;
        private PopupWindow.OnDismissListener dismissListener;

        private Context context;
        private OrderListPopup popup;
        private boolean fullWidth;
        private View anchorView;

        /**
         * Cap on the list height in pixels. It is compared directly with a pixel height and is not
         * converted from dp.
         */
        private static final int MAX_HEIGHT = 400;
        /**
         * Vertical drop-down offset, computed once from the application context when the class
         * loads.
         */
        private static final int OFFSET_Y = DensityUtil.dp2px(BaseApplication.getInstance(), 0);

        private OrderListPopupBuilder() {
        }

        /**
         * Always sizes the list to the anchor width; showWithWidth lets the caller choose. In both
         * cases the popup is returned even when showPopup declines to show it.
         */
        public OrderListPopup show(Context context) {
            this.context = context;
            this.popup = OrderListPopup.create(this);
            this.fullWidth = true;
            showPopup();
            return popup;
        }

        public OrderListPopup showWithWidth(Context context, boolean fullWidth) {
            this.context = context;
            this.popup = OrderListPopup.create(this);
            this.fullWidth = fullWidth;
            showPopup();
            return popup;
        }

        @SuppressLint("InflateParams")
        private void showPopup() {
            // Missing items, a missing anchor or a missing click listener only log a trace and
            // leave the returned popup unshown, so all three setters must run before show.
            if (CollectionUtils.isEmpty(items)) {
                Logger2.trace(LogMessages.formatOrderM("CollectionsUtil.isEmpty(mOrderPopItemList)"));
            } else if (anchorView == null) {
                Logger2.trace(LogMessages.formatOrderM("mPopDownView == null"));
            } else if (itemClickListener == null) {
                Logger2.trace(LogMessages.formatOrderM("mOnClickItemListener == null"));
            } else {

                ScrollView borderView = (ScrollView) LayoutInflater.from(context).inflate(R.layout.order_list_pop_container, null);

                LinearLayout contentView = borderView.findViewById(R.id.ll_content);

                final int size = items.size();

                // Each row is counted as 51dp tall. At density 2.0, three items give 306 px and
                // keep that height, while five items give 510 px and are capped at 400, so the
                // scroll view scrolls.
                int height = DensityUtil.dp2px(context, 51) * size;

                if (height > MAX_HEIGHT) {
                    height = MAX_HEIGHT;
                }

                if (fullWidth) {
                    // Full width uses the anchor's current width, so the anchor must already be
                    // laid out; before layout its width is 0.
                    borderView.setLayoutParams(new LinearLayout.LayoutParams(anchorView.getWidth(), height));
                } else {
                    borderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
                }

                for (int index = 0; index < size; index++) {
                    final String showText = items.get(index).getShowString();
                    LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.order_search_popup_button, contentView, false);
                    TextView textView = item.findViewById(R.id.btn_item);
                    View divider = item.findViewById(R.id.view_line_divider);
                    textView.setText(showText);
                    // The row whose text equals selectedText is drawn in the highlight color, and
                    // every other row uses the normal title color.
                    if (TextUtils.equals(selectedText, showText)) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.widgetTablePreCheckoutColor));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.widgetTitleColor));
                    }
                    // The index is copied into a final local so each click listener reports its
                    // own row. The list is read at click time, so the item comes from the
                    // builder's list as it is then.
                    final int position = index;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(items.get(position));
                            OrderListPopupBuilder.this.dismiss();
                        }
                    });
                    // The divider is hidden on the last row only.
                    divider.setVisibility(index == (size - 1) ? View.GONE : View.VISIBLE);
                    contentView.addView(item);
                }

                popup.setContentView(borderView);
                if (fullWidth) {
                    popup.setWidth(anchorView.getWidth());
                } else {
                    popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // When the height was capped, the window is fixed at the cap so the content
                // scrolls. Otherwise the window wraps the rows.
                popup.setHeight(height == MAX_HEIGHT ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
                // Being focusable lets the open popup take key events, including back.
                popup.setFocusable(true);
                popup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.order_pop_window_bg));
                popup.setOnDismissListener(dismissListener);
                popup.showAsDropDown(anchorView, 0, OFFSET_Y);
                popup.setOutsideTouchable(true);
            }
        }

        /**
         * Dismisses whichever popup the most recent show or showWithWidth call created.
         */
        private void dismiss() {
            popup.dismiss();
        }

        public OrderListPopupBuilder setItemClickListener(OnOrderItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public OrderListPopupBuilder setItems(List<OrderPopItem> items) {
            this.items = items;
            return this;
        }

        public OrderListPopupBuilder setSelectedText(String selectedText) {
            this.selectedText = selectedText;
            return this;
        }

        public OrderListPopupBuilder setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public OrderListPopupBuilder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }
    }

    public interface OnOrderItemClickListener {
        void onItemClick(OrderPopItem orderPopItem);
    }

}
