/*
 * Shows a drop-down list of strings under an anchor view and reports the tapped string to a
 * listener. A caller gets a builder from newBuilder, sets the items, anchor and listener with the
 * package-private setters, then calls build. build creates the popup, points it back at the
 * builder, and at once lays it out and shows it. Each row dismisses the popup after calling the
 * listener, and the list scrolls once its height reaches a fixed cap.
 */
package com.sankuai.erp.component.rota.page.daily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DensityUtil;

import java.util.List;

public class DailyDateSelectPopup extends PopupWindow {

    private static final String TAG = "RotaDailyDateSelectView";

    /**
     * Holds the builder that configured this popup; the builder in turn keeps the popup so its
     * rows can dismiss it.
     */
    private DailyDateSelectPopupBuilder builder;

    public static DailyDateSelectPopup create(DailyDateSelectPopupBuilder builder){
        DailyDateSelectPopup searchPopup = new DailyDateSelectPopup();
        searchPopup.setBuilder(builder);
        return searchPopup;
    }

    public void setBuilder(DailyDateSelectPopupBuilder builder) {
        this.builder = builder;
    }

    public static DailyDateSelectPopupBuilder newBuilder() {
        return new DailyDateSelectPopupBuilder();
    }

    public static final class DailyDateSelectPopupBuilder {

        private DailyDateSelectPopup popup;
        private OnItemClickListener2 itemClickListener;
        private List<String> itemTexts;
        private Context context;
        private View anchorView;
        /**
         * Compared against the pixel height from dp2px, so this cap is a raw pixel count, not dp.
         */
        private static final int MAX_HEIGHT = 400;
        /**
         * Five dp converted once, when the builder class loads, using the application instance;
         * used as the vertical gap below the anchor.
         */
        private static final int yOffset = DensityUtil.dp2px(BaseApplication.getInstance(), 5);

        /**
         * Private, so builders are obtained only through newBuilder.
         */
        private DailyDateSelectPopupBuilder(){

        }

        /**
         * Returns the popup even when show bails out early, in which case the popup was never
         * given content or shown.
         */
        public DailyDateSelectPopup build(Context context){
            this.context = context;
            popup = DailyDateSelectPopup.create(this);
            show();
            return popup;
        }

        @SuppressLint("InflateParams")
        private void show(){
            // Each missing input is logged and aborts showing, so all three setters must be called
            // before build.
            if ((CollectionUtils.isEmpty(itemTexts))) {
                Logger2.error(TAG, LogMessages.formatOrderM("CollectionsUtil.isEmpty(mPopItemList)"));
                return;
            }
            if (anchorView == null) {
                Logger2.error(TAG, LogMessages.formatOrderM("mPopDownView == null"));
                return;
            }
            if (itemClickListener == null) {
                Logger2.error(TAG, LogMessages.formatOrderM("mOnClickItemListener == null"));
                return;
            }

            ScrollView scrollView = (ScrollView) LayoutInflater.from(context).inflate(R.layout.rota_list_pop_container, null);
            LinearLayout contentLayout = scrollView.findViewById(R.id.ll_content);

            int itemsSize = itemTexts.size();
            // Each row is counted as 51 dp; for example, five items on a screen where 1 dp is 2 px
            // give 102 * 5 = 510 px, which exceeds the cap and becomes 400.
            int allHeight = DensityUtil.dp2px(context, 51) * itemsSize;

            int realHeight = allHeight;
            if (allHeight > MAX_HEIGHT) {
                realHeight = MAX_HEIGHT;
            }

            // The scroll container takes the anchor's current width, so the anchor must already be
            // laid out or the width is 0.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(anchorView.getWidth(), realHeight);
            scrollView.setLayoutParams(layoutParams);

            for(int i = 0; i < itemsSize; i++){
                String option = itemTexts.get(i);
                LinearLayout bottomLL = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.rota_search_popup_button, null);
                TextView button = bottomLL.findViewById(R.id.btn_item);

                LinearLayout bottomLine = bottomLL.findViewById(R.id.ll_bottom_line);
                button.setText(option);

                final int position = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(itemTexts.get(position));
                        popup.dismiss();
                    }
                });
                // Hides the divider under the last row only.
                bottomLine.setVisibility(i == itemsSize - 1 ? View.GONE : View.VISIBLE);
                contentLayout.addView(bottomLL);
            }

            popup.setContentView(scrollView);
            popup.setWidth(anchorView.getWidth());
            // Below the cap the window wraps its content; at the cap it is fixed to 400 px and the
            // ScrollView scrolls the rest.
            popup.setHeight(realHeight != MAX_HEIGHT ? LinearLayout.LayoutParams.WRAP_CONTENT : realHeight);
            popup.setFocusable(true);
            popup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rota_input_bg));
            popup.showAsDropDown(anchorView, 0, yOffset);
            popup.setOutsideTouchable(true);
        }

        DailyDateSelectPopupBuilder setItemClickListener(OnItemClickListener2 itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        DailyDateSelectPopupBuilder setItems(List<String> itemTexts) {
            this.itemTexts = itemTexts;
            return this;
        }

        DailyDateSelectPopupBuilder setAnchor(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }
    }

    interface OnItemClickListener2{
        void onItemClick(String item);
    }
}
