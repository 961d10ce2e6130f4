/*
 * Dropdown list popup shown below an anchor view, with one row per spinner item. Builder collects
 * the items, an anchor and a click listener; build creates the popup and shows it at once, so the
 * setters must be called before build. A click on a row passes that item to the listener and then
 * closes the popup. update and dismiss catch and log any exception thrown by PopupWindow.
 */
package com.sankuai.erp.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.util.DensityUtils;
import com.sankuai.erp.widget.view.PosSpinnerItemView;

import java.util.List;

/**
 * 下拉框弹窗
 */
public class PosSpinnerPopup extends PopupWindow {

    public static <T> Builder<T> newBuilder(Context context) {
        return new Builder<>(context);
    }

    /**
     * Instances come only from Builder.build.
     */
    private PosSpinnerPopup() {
    }

    @Override
    public void update() {
        // Exceptions are logged, not rethrown, so callers do not see them.
        try {
            super.update();
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        try {
            super.update(x, y, width, height, force);
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    public static final class Builder<T> {
        /**
         * Cap on the popup height, in pixels.
         */
        private static final int MAX_HEIGHT = 380;

        private PosSpinnerPopup mPopupWindow;
        private OnItemClickListener2<T> itemClickListener;
        private List<PosSpinnerItemView.SpinnerItem<T>> items;
        private View anchorView;
        private Context context;
        private int yOffset;

        private Builder(Context context) {
            // Gap between the anchor and the popup: 7 dp converted to pixels.
            yOffset = DensityUtils.dpToPx(context, 7.0F);
            this.context = context;
        }

        /**
         * Returns the new popup even when showPopup bailed out because the items were empty or the
         * anchor was null; such a popup was never shown.
         */
        public PosSpinnerPopup build() {
            mPopupWindow = new PosSpinnerPopup();
            showPopup();
            return mPopupWindow;
        }

        @SuppressLint("InflateParams")
        private void showPopup() {
            if (items == null || items.isEmpty()) {
                Log.e(TAG, "mSpinnerPopItemList isEmpty");
                return;
            }
            if (this.anchorView == null) {
                Log.e(TAG, "mPopDownView == null");
                return;
            }
            ScrollView bvMain = (ScrollView) LayoutInflater.from(context).inflate(R.layout.widget_pos_spinner_pop_container, null);
            LinearLayout layout = bvMain.findViewById(R.id.ll_content);

            int size = items.size();
            // Height is the row dimension times the item count, capped; e.g. with a 50 px row, 10
            // items give 500, cut to 380, while 5 items give 250.
            int height = (int) (size * context.getResources().getDimension(R.dimen.y51));
            if (height > MAX_HEIGHT) {
                // 设置高度为380px
                height = MAX_HEIGHT;
            }
            // The list takes the anchor's current width, which is 0 if the anchor has not been
            // laid out yet.
            bvMain.setLayoutParams(new LinearLayout.LayoutParams(anchorView.getWidth(), height));
            for (int i = 0; i < size; i++) {
                PosSpinnerItemView.SpinnerItem<T> item = items.get(i);
                final PosSpinnerItemView posItemView = new PosSpinnerItemView<T>(context);
                posItemView.bind(item);
                final int position = i;
                // Only the last row shows its bottom line.
                boolean needBottom = i == size - 1;
                posItemView.setBottomLineVisible(needBottom);
                posItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, the click is logged and the popup stays open.
                        if (itemClickListener == null) {
                            Log.e(TAG, "mOnClickItemListener == null");
                            return;
                        }
                        // The item is looked up by index in the builder's list at click time, so
                        // that list should not change while the popup is open.
                        itemClickListener.onItemClick(items.get(position));

                        dismissPopup();
                    }
                });
                layout.addView(posItemView);
            }
            mPopupWindow.setContentView(bvMain);
            mPopupWindow.setWidth(anchorView.getWidth());
            // A capped height is set exactly; below the cap the popup wraps its content, e.g. 250
            // px of rows gives WRAP_CONTENT.
            mPopupWindow.setHeight(height == MAX_HEIGHT ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.widget_pos_spinner_pop_bg));
            // Shown below the anchor, shifted down by yOffset.
            mPopupWindow.showAsDropDown(anchorView, 0, yOffset);
            mPopupWindow.setOutsideTouchable(true);
        }

        private void dismissPopup() {
            mPopupWindow.dismiss();
        }

        public Builder setOnItemClickListener(OnItemClickListener2<T> onClickItemListener) {
            this.itemClickListener = onClickItemListener;
            return this;
        }

        public Builder setItems(List<PosSpinnerItemView.SpinnerItem<T>> items) {
            this.items = items;
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }
    }

    public interface OnItemClickListener2<T> {
        void onItemClick(PosSpinnerItemView.SpinnerItem<T> posSpinnerItem);
    }

    private static final String TAG = "PosSpinnerPopup";
}
