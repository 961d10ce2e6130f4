/*
 * Shows a drop-down popup under an anchor view that holds an optional title and a flow layout of
 * tag views supplied by the caller. The Builder collects the settings, checks that the context and
 * layout params are present, and calls the constructor, which stores them and at once builds the
 * whole window in initView. A later show() places the already built window below the anchor.
 * Tapping a tag reports that tag to the listener and closes the popup. A click on the content
 * root, or a confirmed single tap in the scroll area, reports a popup click and leaves the popup
 * open.
 */
package com.sankuai.erp.component.bosshd.common.widget.flowlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.platform.component.log.Logger;

import java.util.List;

public class FlowTagPopupView {

    private static final String TAG = "FlowTagPopupView";

    private Context context;
    private View anchor;
    private String title;
    private ViewGroup.LayoutParams params;
    private boolean touchable;
    private boolean focusable;
    private List<View> tags;
    private int xOffset;
    private int yOffset;
    private OnTagClickListener listener;
    private PopupWindow popupWindow;

    /**
     * Every field is assigned before initView runs because initView reads all of them. params must
     * be non-null here, since its width and height size the window; build() enforces this, but a
     * direct caller must ensure it.
     */
    public FlowTagPopupView(Context context,
                            View anchor,
                            String title,
                            ViewGroup.LayoutParams params,
                            boolean touchable,
                            boolean focusable,
                            List<View> tags,
                            int xOffset,
                            int yOffset,
                            OnTagClickListener listener) {
        this.context = context;
        this.anchor = anchor;
        this.title = title;
        this.params = params;
        this.touchable = touchable;
        this.focusable = focusable;
        this.tags = tags;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.bosshd_popupwindow_flow_tag, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        FlowLayout flowLayout = contentView.findViewById(R.id.fl_tags);
        ScrollView scrollView = contentView.findViewById(R.id.sv_popup);
        // Each override calls the platform method and logs any exception instead of letting it
        // reach the caller. The true passed here is later replaced by setFocusable(focusable).
        popupWindow = new PopupWindow(contentView, params.width, params.height, true) {
            @Override
            public void update() {
                try {
                    super.update();
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage(), e);
                }
            }

            @Override
            public void update(int x, int y, int width, int height, boolean force) {
                try {
                    super.update(x, y, width, height, force);
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage(), e);
                }
            }

            @Override
            public void dismiss() {
                try {
                    super.dismiss();
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage(), e);
                }
            }
        };
        // Gives the window a background drawable that has no bitmap, so nothing is drawn behind
        // the inflated content.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setTouchable(touchable);
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(true);
        // The popup can work with the soft keyboard, and showing it leaves the keyboard's current
        // state as it is.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // A null or empty title leaves whatever text the inflated layout already shows.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Clicks on the content root report a popup click only; the popup stays open.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPopupClick();
                }
            }
        });
        // Touches in the scroll area go through this detector. onSingleTapConfirmed fires only
        // once a tap is known not to begin a double tap, so a double tap produces no popup click.
        GestureDetector.SimpleOnGestureListener simpleOnGestureListener =
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (listener != null) {
                            listener.onPopupClick();
                        }
                        return true;
                    }
                };
        final GestureDetectorCompat gestureDetectorCompat = new GestureDetectorCompat(context, simpleOnGestureListener);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetectorCompat.onTouchEvent(event);
            }
        });
        // A null or empty list leaves the flow layout empty, and null entries are skipped. Each
        // tag's click listener is replaced, so any listener set on it earlier is lost. On a click,
        // the listener is told first and the popup is dismissed afterwards.
        if (tags != null && !tags.isEmpty()) {
            for (View tag : tags) {
                if (tag != null) {
                    flowLayout.addView(tag);
                    tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onTagClick(v);
                            }
                            dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * The window is built once in the constructor, so show() can be called again after dismiss().
     * The offsets are in pixels relative to the anchor.
     */
    public void show() {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.BOTTOM);
        }
    }

    /**
     * Dismisses only while the window is showing, so repeated calls do nothing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Fields that are never set keep Java defaults: touchable and focusable are false and both
     * offsets are 0. With touchable left false, the window receives no touches and its tags cannot
     * be tapped.
     */
    public static class Builder {
        private Context context;
        private View anchor;
        private String title;
        private ViewGroup.LayoutParams params;
        private boolean touchable;
        private boolean focusable;
        private List<View> tags;
        private int xOffset;
        private int yOffset;
        private OnTagClickListener listener;
        /**
         * Holds the last instance built; every call to build() creates a new popup.
         */
        private FlowTagPopupView popupView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setParams(ViewGroup.LayoutParams params) {
            this.params = params;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setTags(List<View> tags) {
            this.tags = tags;
            return this;
        }

        public Builder setXOffset(int xOffset) {
            this.xOffset = xOffset;
            return this;
        }

        public Builder setYOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public Builder setListener(OnTagClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Fails fast on the two values the constructor cannot work without. A null anchor, tags or
         * listener is accepted here.
         */
        public FlowTagPopupView build() {
            if (context == null) {
                throw new IllegalArgumentException("Context can not be null");
            }
            if (params == null) {
                throw new IllegalArgumentException("Params can not be null");
            }
            this.popupView = new FlowTagPopupView(
                    context,
                    anchor,
                    title,
                    params,
                    touchable,
                    focusable,
                    tags,
                    xOffset,
                    yOffset,
                    listener);
            return this.popupView;
        }
    }

    /**
     * onTagClick receives the tapped tag view before the popup closes. onPopupClick covers taps
     * outside the tags and does not close the popup.
     */
    public interface OnTagClickListener {
        void onTagClick(View tag);

        void onPopupClick();
    }
}
