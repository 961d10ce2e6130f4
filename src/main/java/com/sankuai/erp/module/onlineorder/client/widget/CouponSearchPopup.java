/*
 * Shows a drop-down list of labeled choices under an anchor view. A caller gets a Builder from
 * newBuilder, sets the items, anchor, click listener, selected label and dismiss listener, then
 * calls build(context), which creates the popup, fills it and shows it in one step. The popup and
 * its Builder reference each other. A row click reports the chosen LabeledValue to the listener,
 * and the Builder then dismisses the popup it keeps.
 */
package com.sankuai.erp.module.onlineorder.client.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.erp.module.onlineorder.OnlineOrderContext;
import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DensityUtil;

import java.util.List;

/**
 * 下拉列表弹框
 *
 */
public class CouponSearchPopup extends PopupWindow {

    /**
     * The builder that created and filled this popup; create sets it.
     */
    private Builder builder;

    /**
     * Wraps a new, empty popup around the builder; Builder.populate handles content, size and
     * showing.
     */
    public static CouponSearchPopup create(Builder builder) {
        CouponSearchPopup popup = new CouponSearchPopup();
        popup.setBuilder(builder);
        return popup;
    }

    public Builder getBuilder() {
        return this.builder;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects the popup's inputs. Nothing is shown until build runs, so every setter call must
     * come before build.
     */
    public static final class Builder {

        /**
         * Vertical offset below the anchor, converted once from dip to pixels with the application
         * context when the class loads.
         */
        private static final int POPUP_Y_OFFSET = DensityUtil.dip2px(OnlineOrderContext.getAppContext(), 0F);
        /**
         * Height cap for the list, compared directly with the pixel height computed in populate.
         */
        private static final int MAX_HEIGHT = 400;

        private View anchorView;

        private List<LabeledValue> items;
        /**
         * The row whose label equals this text is drawn in the highlight colour.
         */
        private String selectedLabel;

        private DateItemClickListener itemClickListener;

        private Context context;

        private OnDismissListener dismissListener;


        /**
         * The popup from the latest build; row clicks dismiss it.
         */
        private CouponSearchPopup popup;

        private Builder() {
        }

        /**
         * The context is stored before populate, because populate inflates layouts and resolves
         * colours and drawables with it.
         */
        public CouponSearchPopup build(Context context) {
            this.context = context;
            popup = CouponSearchPopup.create(this);
            populate();
            return popup;
        }

        /**
         * Fills and shows the popup. If the items are empty, or the anchor or click listener is
         * null, it returns early, and build hands back a popup that is created but empty and not
         * shown.
         */
        private void populate() {

            if (CollectionUtils.isEmpty(items)) {
                return;
            }

            if (null == anchorView) {
                return;
            }

            if (null == itemClickListener) {
                return;
            }

            ScrollView layout = (ScrollView) LayoutInflater.from(context)
                    .inflate(R.layout.onlineorder_coupon_list_pop_container, null);
            LinearLayout vLayout = layout.findViewById(R.id.ll_content);
            int size = items.size();
            // Each row gets 51 dip. For example, at a density where 51 dip is 102 px, 3 rows give
            // 306 px and fit, while 5 rows give 510 px and are capped at 400, so the ScrollView
            // scrolls.
            int h = DensityUtil.dip2px(context, 51F) * size;
            if (h > MAX_HEIGHT) {
                h = MAX_HEIGHT;
            }
            // The list takes the anchor's width, so the anchor must already be laid out for
            // getWidth to return a useful value.
            layout.setLayoutParams(new LinearLayout.LayoutParams(anchorView.getWidth(), h));

            for (int i = 0; i < size; i++) {
                String item = items.get(i).getLabel();
                LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context)
                        .inflate(R.layout.onlineorder_coupon_search_popup_button, null);
                TextView itemTV = itemLayout.findViewById(R.id.btn_item);
                LinearLayout bottomLine = itemLayout.findViewById(R.id.ll_bottom_line);
                itemTV.setText(item);
                itemTV.setTextColor(ContextCompat.getColor(
                        context,
                        TextUtils.equals(item, this.selectedLabel) ? R.color.widgetTablePreCheckoutColor : R.color.widgetTitleColor));
                // A final copy of the index, so each click handler reads the item for its own row.
                final int position = i;

                itemTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onClickItem(items.get(position));
                        // The choice is reported before closing; PopupWindow.dismiss then fires
                        // the dismiss listener.
                        dismiss();
                    }
                });
                // A separator appears under every row except the last.
                bottomLine.setVisibility(i == size - 1 ? View.GONE : View.VISIBLE);
                vLayout.addView(itemLayout);
            }

            popup.setContentView(layout);
            popup.setWidth(anchorView.getWidth());
            // A fixed height is used only when the cap was hit; otherwise the popup wraps its
            // rows.
            popup.setHeight(h == MAX_HEIGHT ? h : LinearLayout.LayoutParams.WRAP_CONTENT);
            popup.setFocusable(true);
            popup.setOnDismissListener(dismissListener);
            popup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.onlineorder_order_input_bg));
            // Drops below the anchor, aligned with its left edge.
            popup.showAsDropDown(anchorView, 0, POPUP_Y_OFFSET);
            popup.setOutsideTouchable(true);
        }

        private void dismiss() {
            popup.dismiss();
        }

        public Builder setItemClickListener(DateItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setItems(List<LabeledValue> items) {
            this.items = items;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setSelectedLabel(String label) {
            this.selectedLabel = label;
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

    }

    /**
     * Receives the LabeledValue of the clicked row.
     */
    public interface DateItemClickListener {
        void onClickItem(LabeledValue item);
    }
}
