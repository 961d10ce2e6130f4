/*
 * A clickable selector that shows the current item's label, with an optional arrow. Each click
 * builds a fresh SpinnerPopup from the values current at that moment: data list, renderer,
 * selection, comparator and max height, anchored to targetView or to this view. The popup is given
 * selectListener, which on an item click stores the item, updates the label, dismisses the popup
 * and notifies OnSpinnerSelectedListener. The arrow rotates from animFromDegrees to animToDegrees
 * on opening and back when the popup is dismissed.
 */
package com.sankuai.erp.component.bosshd.shop.business.view;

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

import com.sankuai.erp.component.bosshd.R;

import java.util.List;

/**
 * @desc 下拉选方选择器
 */

public class BossHdSpinnerView<T extends SpinnerPopup.SpinnerItem> extends LinearLayout {
    /**
     * The most recently built popup; it is replaced on every click.
     */
    private SpinnerPopup popup;
    private TextView selectedText;
    private ImageView arrowView;
    private List<T> dataList;
    private T currentSelected;
    private SpinnerPopup.ItemRenderer<T> itemViewHelper;
    private SpinnerPopup.ItemEquality<T> checkItem;
    private View targetView;
    private OnSpinnerSelectedListener spinnerListener;
    /**
     * Shared by every popup this view builds; the item's getLabel result becomes the visible text.
     */
    private SpinnerPopup.ItemClickListener<T> selectListener = new SpinnerPopup.ItemClickListener<T>() {
        @Override
        public void onItemClick(T item) {
            currentSelected = item;
            selectedText.setText(currentSelected.getLabel());
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
            if (spinnerListener != null) {
                spinnerListener.onSpinnerSelected(item);
            }
        }
    };
    /**
     * Pixel cap passed to each popup; a negative attribute value falls back to yn300.
     */
    private int maxHeight;
    private boolean animationEnabled;
    private int animFromDegrees;
    private int animToDegrees;

    public BossHdSpinnerView(Context context) {
        this(context, null);
    }

    public BossHdSpinnerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BossHdSpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BossHdSpinnerView);
        // 0 means no custom layout, so bosshd_spinner_view is used; any layout must contain the
        // bosshd_spinner_selected_text and bosshd_spinner_arrow ids, which are used without null
        // checks.
        int layoutId = ta.getResourceId(R.styleable.BossHdSpinnerView_bosshd_layout, 0);
        boolean arrowVisible = ta.getBoolean(R.styleable.BossHdSpinnerView_bosshd_arrow_visible, true);
        Drawable drawable = ta.getDrawable(R.styleable.BossHdSpinnerView_bosshd_arrow_src);
        int selectTextColor = ta.getColor(R.styleable.BossHdSpinnerView_bosshd_select_text_color,
                getResources().getColor(R.color.widgetDisableTextColor));
        // Placeholder label shown until an item is selected.
        String mDefaultSelectText = ta.getString(R.styleable.BossHdSpinnerView_bosshd_select_text);
        if (TextUtils.isEmpty(mDefaultSelectText)) {
            mDefaultSelectText = getResources().getString(R.string.bosshd_common_select);
        }
        float textSize = ta.getDimension(R.styleable.BossHdSpinnerView_bosshd_select_text_size,
                getResources().getDimension(R.dimen.yn16));
        maxHeight = (int) ta.getDimension(R.styleable.BossHdSpinnerView_bosshd_popup_window_max_height,
                getResources().getDimension(R.dimen.yn300));
        // Example: an attribute of -5px is replaced by the yn300 dimension.
        if (maxHeight < 0) {
            maxHeight = (int) getResources().getDimension(R.dimen.yn300);
        }
        animationEnabled = ta.getBoolean(R.styleable.BossHdSpinnerView_bosshd_arrow_anim_enable, true);
        animFromDegrees = ta.getInteger(R.styleable.BossHdSpinnerView_bosshd_arrow_anim_from_degrees, 0);
        // The defaults of 0 and 180 turn the arrow half a revolution when the popup opens.
        animToDegrees = ta.getInteger(R.styleable.BossHdSpinnerView_bosshd_arrow_anim_to_degrees, 180);
        ta.recycle();

        if (layoutId == 0) {
            layoutId = R.layout.bosshd_spinner_view;
        }

        LayoutInflater.from(getContext()).inflate(layoutId, this);
        selectedText = findViewById(R.id.bosshd_spinner_selected_text);
        arrowView = findViewById(R.id.bosshd_spinner_arrow);

        // The size is given in pixels because getDimension has already converted it from its
        // resource unit.
        selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        selectedText.setTextColor(selectTextColor);
        selectedText.setText(mDefaultSelectText);
        arrowView.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);
        if (drawable != null) {
            arrowView.setImageDrawable(drawable);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A popup that is still showing is dismissed before the new one replaces it in the
                // field.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                popup = new SpinnerPopup.Builder()
                        .setItems(dataList)
                        .setAnchorView(targetView == null ? BossHdSpinnerView.this : targetView)
                        .setRenderer(itemViewHelper)
                        .setSelectedItem(currentSelected)
                        .setClickListener(selectListener)
                        .setMaxHeight(maxHeight)
                        .setComparator(checkItem)
                        .build();
                // The dismiss listener is attached only when build returned a popup; it turns the
                // arrow back.
                if (popup != null) {
                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            startArrowAnimation(false);
                        }
                    });
                }
                startArrowAnimation(true);
            }
        });
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setItemViewHelper(SpinnerPopup.ItemRenderer<T> itemViewHelper) {
        this.itemViewHelper = itemViewHelper;
    }

    public void setOnSpinnerSelectedListener(OnSpinnerSelectedListener listener) {
        spinnerListener = listener;
    }

    /**
     * A null item clears the selection but leaves the label as it was.
     */
    public void setCurrentSelected(T item) {
        this.currentSelected = item;

        if (this.selectedText != null && this.currentSelected != null) {
            this.selectedText.setText(currentSelected.getLabel());
        }
    }

    public T getCurrentSelected() {
        return currentSelected;
    }

    public void setArrowVisible(boolean arrowVisible) {
        if (arrowView != null) {
            arrowView.setVisibility(arrowVisible ? VISIBLE : GONE);
        }
    }

    public void setAnimationEnable(boolean enable) {
        animationEnabled = enable;
    }

    /**
     * Only popups built after this call use the new height.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * The listener receives the item as the base SpinnerItem type, not T.
     */
    public interface OnSpinnerSelectedListener {
        void onSpinnerSelected(SpinnerPopup.SpinnerItem item);
    }

    /**
     * 触发箭头动画
     */
    public void startArrowAnimation(boolean shouldEnd) {
        // Skipped when animation is disabled or the arrow is GONE; an INVISIBLE arrow still
        // animates.
        if (!animationEnabled || arrowView.getVisibility() == View.GONE) {
            return;
        }
        // Rotation is about the arrow's centre; before the arrow is laid out its size is 0, so the
        // pivot is its corner.
        float pivotX = arrowView.getWidth() / 2.0f;
        float pivotY = arrowView.getHeight() / 2.0f;

        float fromDegrees;
        float toDegrees;
        // Example with defaults: opening rotates 0→180 and closing rotates 180→0.
        if (!shouldEnd) {
            fromDegrees = animToDegrees;
            toDegrees = animFromDegrees;
        } else {
            fromDegrees = animFromDegrees;
            toDegrees = animToDegrees;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        // fillAfter keeps the arrow at its end angle after the 100 ms rotation instead of snapping
        // back.
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }

    /**
     * 查询选择项逻辑
     *
     * @param comparator 项比较器
     */
    public void setCheckItem(SpinnerPopup.ItemEquality<T> comparator) {
        // Stored here and handed to the next popup as its comparator when the view is clicked.
        this.checkItem = comparator;
    }
}
