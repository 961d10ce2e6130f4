/*
 * A tappable view that shows the current choice's label next to an arrow and opens a
 * SpinnerPopupWindow below itself, or below a chosen target view. Its look comes from XML
 * attributes read once in the constructor; data, renderer, comparator and anchor are set through
 * setters and read again on each click. Every click builds a new popup from the current fields,
 * and the arrow turns forward on open and back on dismiss. A pick in the popup updates the stored
 * item and its text, closes the popup, and then notifies the outside listener.
 */
package com.sankuai.erp.module.vip2.widget.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.module.vip2.R;

import java.util.List;

public class Vip2SpinnerView<T extends SpinnerPopupWindow.SpinnerItem> extends LinearLayout {
    private List<T> dataList;
    /**
     * Optional anchor; when null the popup hangs from this view.
     */
    private View targetView;
    private TextView selectedText;
    private ImageView arrowView;
    private SpinnerPopupWindow<T> popupWindow;
    private SpinnerPopupWindow.ItemViewHelper<T> itemViewHelper;
    private SpinnerPopupWindow.ItemComparator<T> itemComparator;
    /**
     * Passed to the Builder on each open so the popup can mark it.
     */
    private T selectedItem;
    private OnSpinnerSelectedListener selectedListener;
    /**
     * Order matters: the state and label are updated before dismissing, so the dismiss listener
     * and the outside listener both see the new choice.
     */
    private SpinnerPopupWindow.OnItemSelectedListener<T> itemSelectedListener = new SpinnerPopupWindow.OnItemSelectedListener<T>() {
        @Override
        public void onItemSelected(T item) {
            Vip2SpinnerView.this.selectedItem = item;
            selectedText.setText(selectedItem.getLabel());
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (selectedListener != null) {
                selectedListener.onSelected(item);
            }
        }
    };
    /**
     * Length of the arrow rotation in milliseconds.
     */
    private long animationDuration = 100;
    /**
     * Passed to the Builder, which caps it further by yn300 and by the space below the anchor.
     */
    private int maxHeight;
    /**
     * These two angles default to 0 and 180; opening rotates from the first to the second, and
     * closing reverses it.
     */
    private int arrowFromDegrees;
    private int arrowToDegrees;
    private boolean animationEnabled;

    public Vip2SpinnerView(Context context) {
        this(context, null);
    }

    public Vip2SpinnerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Vip2SpinnerView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Every attribute is read before recycle() at the end of this block; reading after
        // recycling is not allowed.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Vip2SpinnerView);
        int layoutId = typedArray.getResourceId(R.styleable.Vip2SpinnerView_vip2_layout, 0);
        boolean arrowVisible = typedArray.getBoolean(R.styleable.Vip2SpinnerView_vip2_arrow_visible, true);
        Drawable arrowSrc = typedArray.getDrawable(R.styleable.Vip2SpinnerView_vip2_arrow_src);
        int textColor = typedArray.getColor(R.styleable.Vip2SpinnerView_vip2_select_text_color, getResources().getColor(R.color.widgetDisableTextColor));
        String selectText = typedArray.getString(R.styleable.Vip2SpinnerView_vip2_select_text);
        if (TextUtils.isEmpty(selectText)) {
            selectText = getResources().getString(R.string.vip2_common_select);
        }
        // getDimension returns pixels, which is why the size is later applied with
        // COMPLEX_UNIT_PX.
        float selectTextSize = typedArray.getDimension(R.styleable.Vip2SpinnerView_vip2_select_text_size, getResources().getDimension(R.dimen.yn16));
        maxHeight = (int) typedArray.getDimension(R.styleable.Vip2SpinnerView_vip2_popup_window_max_height, getResources().getDimension(R.dimen.yn300));
        // A negative attribute value falls back to the yn300 dimension; the setter below has no
        // such check.
        if (maxHeight < 0) {
            maxHeight = (int) getResources().getDimension(R.dimen.yn300);
        }

        animationEnabled = typedArray.getBoolean(R.styleable.Vip2SpinnerView_vip2_arrow_anim_enable, true);
        arrowFromDegrees = typedArray.getInteger(R.styleable.Vip2SpinnerView_vip2_arrow_anim_from_degrees, 0);
        arrowToDegrees = typedArray.getInteger(R.styleable.Vip2SpinnerView_vip2_arrow_anim_to_degrees, 180);
        typedArray.recycle();

        // A custom layout must still contain the vip2_spinner_selected_text and vip2_spinner_arrow
        // ids, or the calls that follow have no view to work on.
        if (layoutId == 0) {
            layoutId = R.layout.vip2_spinner_view;
        }
        LayoutInflater.from(getContext()).inflate(layoutId, this);
        selectedText = findViewById(R.id.vip2_spinner_selected_text);
        arrowView = findViewById(R.id.vip2_spinner_arrow);
        selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize);
        selectedText.setTextColor(textColor);
        selectedText.setText(selectText);
        arrowView.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);
        if (arrowSrc != null) {
            arrowView.setImageDrawable(arrowSrc);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing a popup that is still open fires its dismiss listener, which turns the
                // arrow back before the new popup opens.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                popupWindow = new SpinnerPopupWindow.Builder<T>()
                    .setDataList(dataList)
                    .setAnchorView(targetView == null ? Vip2SpinnerView.this : targetView)
                    .setItemViewHelper(itemViewHelper)
                    .setSelectedItem(selectedItem)
                    .setOnItemSelectedListener(itemSelectedListener)
                    .setMaxHeight(maxHeight)
                    .setItemComparator(itemComparator)
                    .build();
                // build() returns null when there is no data or no anchor, so the dismiss listener
                // is attached only to a real window.
                if (popupWindow != null) {
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            rotateArrow(false);
                        }
                    });
                }
                rotateArrow(true);
            }
        });
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setItemViewHelper(SpinnerPopupWindow.ItemViewHelper<T> helper) {
        this.itemViewHelper = helper;
    }

    public void setOnSpinnerSelectedListener(OnSpinnerSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * A null item clears the stored selection but leaves the label as it was.
     */
    public void setCurrentSelected(T item) {
        selectedItem = item;
        if (selectedText != null && selectedItem != null) {
            selectedText.setText(item.getLabel());
        }
    }

    public T getCurrentSelected() {
        return selectedItem;
    }

    public void setArrowVisible(boolean visible) {
        if (arrowView != null) {
            arrowView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setAnimationEnable(boolean enable) {
        animationEnabled = enable;
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * The pivot is the arrow's current center in pixels, and fillAfter keeps the final angle after
     * the animation ends, so the arrow stays turned until rotated back.
     */
    private void rotateArrow(boolean isUp) {
        if (!animationEnabled || arrowView.getVisibility() == View.GONE) {
            return;
        }
        float centerX = arrowView.getWidth() / 2f;
        float centerY = arrowView.getHeight() / 2f;
        float from;
        float to;
        if (!isUp) {
            from = (float) arrowToDegrees;
            to = (float) arrowFromDegrees;
        } else {
            from = (float) arrowFromDegrees;
            to = (float) arrowToDegrees;
        }
        RotateAnimation rotate = new RotateAnimation(from, to, centerX, centerY);
        rotate.setDuration(animationDuration);
        rotate.setFillAfter(true);
        arrowView.startAnimation(rotate);
    }

    public interface OnSpinnerSelectedListener {
        /**
         * Receives the item as the base SpinnerItem type, not as T.
         */
        void onSelected(SpinnerPopupWindow.SpinnerItem item);
    }

    /**
     * 设置判断选中项的比较规则
     */
    public void setCheckItem(SpinnerPopupWindow.ItemComparator<T> itemComparator) {
        // Passing null restores the default rule of comparing labels on the next open.
        this.itemComparator = itemComparator;
    }
}
