/*
 * A generic dropdown selector: a label with an optional arrow that, when tapped, opens a
 * SpinnerPopup listing the items of a SpinnerAdapter and shows the label of the picked item.
 * Styling comes from XML attributes read once in the constructor. The adapter must be set through
 * setSpinnerAdapter before showDropDown or setCurrentSelected runs, or both throw
 * NullPointerException. Each open builds a fresh popup anchored to the target view if one was set,
 * else to this view. The arrow rotates up on open and back when the popup's dismiss listener
 * fires.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.sankuai.erp.component.bosshd.common.widget.spinner.SpinnerAdapter;
import com.sankuai.erp.component.bosshd.common.widget.spinner.SpinnerPopup;
import com.sankuai.erp.widget.adapter.ItemAdapter;

public class BossHdSpinnerView<T> extends LinearLayout {

    private TextView selectedText;
    private ImageView arrowView;
    private int maxHeight;
    private boolean animationEnabled;

    /**
     * Most recent popup; it is replaced on each showDropDown and read by the item click listener
     * so the listener can dismiss it.
     */
    private SpinnerPopup popup;
    /**
     * Selected item, handed to each new popup through setSelectedItem.
     */
    private T currentValue;
    private SpinnerAdapter<T> spinnerAdapter;
    /**
     * Optional popup anchor; null means the popup anchors to this view.
     */
    private View targetView;

    public BossHdSpinnerView(Context context) {
        this(context, null);
    }

    public BossHdSpinnerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BossHdSpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.bosshd_spinner_view, this);
        selectedText = findViewById(R.id.bosshd_spinner_selected_text);
        arrowView = findViewById(R.id.bosshd_spinner_arrow);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BossHdSpinnerView);
        boolean isArrowVisible = a.getBoolean(R.styleable.BossHdSpinnerView_bosshd_arrow_visible, true);
        Drawable arrowDrawable = a.getDrawable(R.styleable.BossHdSpinnerView_bosshd_arrow_src);

        int selectedTextColor = a
                .getColor(R.styleable.BossHdSpinnerView_bosshd_select_text_color, getResources().getColor(R.color.widgetTitleColor));
        String hintText = a.getString(R.styleable.BossHdSpinnerView_bosshd_select_hint_text);
        if (TextUtils.isEmpty(hintText)) {
            hintText = getResources().getString(R.string.bosshd_common_select);
        }
        // The size is read in pixels and later applied with COMPLEX_UNIT_PX, so the dimension is
        // not scaled a second time.
        float textSize = a.getDimension(R.styleable.BossHdSpinnerView_bosshd_select_text_size, getResources().getDimension(R.dimen.yn16));
        maxHeight = (int)a.getDimension(R.styleable.BossHdSpinnerView_bosshd_popup_window_max_height,
                getResources().getDimension(R.dimen.yn300));
        // A negative max height from the attribute falls back to the yn300 dimension.
        if (maxHeight < 0) {
            maxHeight = (int)getResources().getDimension(R.dimen.yn300);
        }
        animationEnabled = a.getBoolean(R.styleable.BossHdSpinnerView_bosshd_arrow_anim_enable, true);
        a.recycle();

        selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        selectedText.setTextColor(selectedTextColor);
        // Text starts empty so the hint shows until setCurrentSelected supplies a label.
        selectedText.setText("");
        selectedText.setHint(hintText);
        arrowView.setVisibility(isArrowVisible ? View.VISIBLE : View.GONE);
        if (arrowDrawable != null) {
            arrowView.setImageDrawable(arrowDrawable);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public void showDropDown() {
        if (spinnerAdapter == null) {
            throw new NullPointerException("spinnerAdapter is null");
        }
        // An open popup is dismissed before the field is replaced, so repeated taps don't stack
        // windows.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = new SpinnerPopup.PopupBuilder<T>().setAnchor(targetView == null ? this : targetView).setSelectedItem(currentValue)
                .setMaxHeight(maxHeight).setAdapter(spinnerAdapter).setItemClickListener(new ItemAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                        // Position indexes the adapter's data list; picking an item updates the
                        // label through setCurrentSelected and then closes the popup.
                        setCurrentSelected(spinnerAdapter.getDatas().get(position));
                        popup.dismiss();
                    }

                    @Override
                    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                }).setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Rotates the arrow back on any dismissal the popup reports.
                        animateArrow(false);
                    }
                }).build();
        // Runs after build(); nothing happens if animation is off or the arrow is GONE.
        animateArrow(true);
    }

    public void setSpinnerAdapter(SpinnerAdapter<T> adapter) {
        spinnerAdapter = adapter;
    }

    public SpinnerAdapter<T> getSpinnerAdapter() {
        return spinnerAdapter;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setCurrentSelected(T value) {
        // The value is stored before the adapter check, so it is kept even when the call throws; a
        // null value leaves the label as it was.
        currentValue = value;
        if (spinnerAdapter == null) {
            throw new NullPointerException("spinnerAdapter is null");
        }
        if (selectedText != null && currentValue != null) {
            selectedText.setText(spinnerAdapter.getLabel(value));
        }
    }

    public T getCurrentSelected() {
        return currentValue;
    }

    public void setArrowVisible(boolean visible) {
        if (arrowView != null) {
            arrowView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setAnimationEnable(boolean enable) {
        animationEnabled = enable;
    }

    /**
     * Takes effect at the next showDropDown; unlike the XML path, negative values are not replaced
     * here.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    private void animateArrow(boolean shouldRotateUp) {
        if (!animationEnabled || arrowView.getVisibility() == View.GONE) {
            return;
        }
        // Rotates around the arrow's centre from 0 to -90 degrees on open and back to 0 on close
        // over 100 ms; setFillAfter keeps the end angle, so the arrow stays turned while the popup
        // is open.
        float start = shouldRotateUp ? 0f : -90f;
        float end = shouldRotateUp ? -90f : 0f;
        final RotateAnimation animation = new RotateAnimation(start, end, arrowView.getWidth() / 2f, arrowView.getHeight() / 2f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }
}
