/*
 * Shows the chosen item's text and an arrow, and a click opens a SpinnerPopup built from a
 * SelectableAdapter. Picking a row stores the item, updates the text, notifies
 * OnItemSelectedListener and dismisses the popup. Appearance and the popup's maximum height come
 * from styled attributes read in the constructor. The adapter must be set before the view is
 * clicked or setCurrentSelected is called, since both throw without it. Popup options set through
 * the setters are read only when showPopup builds the next popup.
 */
package com.sankuai.erp.widget.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.adapter.ItemAdapter;

/**
 * <p>自定义弹窗选择控件</p>
 * @param <T> 返回数据的类型
 */
public class PosSpinnerView <T> extends LinearLayout {

    private TextView selectedText;
    private ImageView arrowView;

    /**
     * Read in animateArrow, so turning it off stops both the opening and closing rotations.
     */
    private boolean animationEnabled;     //动画是否生效
    private int maxHeight;
    private SelectableAdapter<T> adapter;

    private T selected;
    private SpinnerPopup popup;
    private OnItemSelectedListener<T> itemSelectListener;
    private boolean adjustPosition = false;  //是否调整显示位置
    /**
     * These two values and adjustPosition go to the popup builder as screen height, screen width
     * and show-at-location.
     */
    private int adjustHeight = 0;   //显示位置高度
    private int adjustWidth = 0;   //显示位置宽度

    /**
     * When set, the popup anchors to this view instead of the spinner.
     */
    private View targetView;

    public PosSpinnerView(Context context) {
        this(context, null);
    }

    public PosSpinnerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosSpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_spinner_view, this);
        setGravity(Gravity.CENTER_VERTICAL);

        selectedText = findViewById(R.id.widget_spinner_selected_text);
        arrowView = findViewById(R.id.widget_spinner_arrow);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WidgetSpinnerView);
        boolean arrow = a.getBoolean(R.styleable.WidgetSpinnerView_widget_arrow_visible, true);
        Drawable arrowDrawable = a.getDrawable(R.styleable.WidgetSpinnerView_widget_arrow_src);
        // Text color defaults to widgetTitleColor, and the hint falls back to a common select
        // string when the attribute is missing or empty.
        int color = a.getColor(R.styleable.WidgetSpinnerView_widget_select_text_color, getResources().getColor(R.color.widgetTitleColor));
        String hint = a.getString(R.styleable.WidgetSpinnerView_widget_select_hint_text);
        if (TextUtils.isEmpty(hint)) {
            hint = getResources().getString(R.string.widget_common_select);
        }
        float textSize = a.getDimension(R.styleable.WidgetSpinnerView_widget_select_text_size, getResources().getDimension(R.dimen.yn16));
        maxHeight = (int) a.getDimension(R.styleable.WidgetSpinnerView_widget_popup_window_max_height, getResources().getDimension(R.dimen.yn300));
        // A negative attribute value falls back to the same default as a missing one.
        if (maxHeight < 0) {
            maxHeight = (int) getResources().getDimension(R.dimen.yn300);
        }
        animationEnabled = a.getBoolean(R.styleable.WidgetSpinnerView_widget_arrow_anim_enable, true);
        // Recycled right after the last read; the TypedArray must not be used after this point.
        a.recycle();

        selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        selectedText.setTextColor(color);
        // Starts with empty text so the hint shows until an item is selected.
        selectedText.setText("");
        selectedText.setHint(hint);
        arrowView.setVisibility(arrow ? VISIBLE : GONE);
        if (arrowDrawable != null) {
            arrowView.setImageDrawable(arrowDrawable);
        }

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    public void showPopup(){
        if (adapter == null) {
            throw new NullPointerException("spinnerAdapter is null");
        }

        // An open popup is closed before a new one replaces it in the field.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }

        popup = new SpinnerPopup.SpinnerPopupBuilder<T>()
                .setAnchorView((targetView == null) ? this : targetView)
                .setSelectedItem(selected)
                .setMaxHeight(maxHeight)
                .setShowAtLocation(adjustPosition)
                .setScreenHeight(adjustHeight)
                .setScreenWidth(adjustWidth)
                .setAdapter(adapter)
                .setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                        // The bean is read from the adapter's data list at the clicked position,
                        // so that list must still match the rows shown.
                        T selectedBean = adapter.getDatas().get(position);
                        setCurrentSelected(selectedBean);
                        if (itemSelectListener != null) {
                            itemSelectListener.onItemSelected(holder, position, selectedBean);
                        }
                        // The popup closes only after the text and the listener have been updated.
                        popup.dismiss();
                    }

                    @Override
                    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        animateArrow(false);
                    }
                })
                .build();

        // Runs after build, so animateArrow can ask the new popup whether it opened above the
        // anchor.
        animateArrow(true);
    }

    public void setSpinnerAdapter(SelectableAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public SelectableAdapter<T> getSpinnerAdapter() {
        return adapter;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setCurrentSelected(T item){
        // selected is stored before the adapter check, so it changes even when the call then
        // throws.
        selected = item;

        if (adapter == null) {
            throw new NullPointerException("spinnerAdapter is null");
        }

        // A null item leaves the previous text on screen; otherwise the adapter supplies the
        // display text.
        if(selectedText != null && selected != null){
            String itemText = adapter.getItemText(item);
            selectedText.setText(itemText);
        }
    }

    public T getCurrentSelected(){
        return selected;
    }

    public void setArrowVisible(boolean isVisible){
        if(arrowView != null){
            arrowView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setAnimationEnable(boolean isEnable){
        animationEnabled = isEnable;
    }

    public void setMaxHeight(int maxHeight) {
        // Values set here skip the negative-value fallback applied to the XML attribute.
        this.maxHeight = maxHeight;
    }

    public void setAdjustPostion(boolean adjust){
        adjustPosition = adjust;
    }

    public void setAdjustPostionHeight(int height){
        adjustHeight = height;
    }

    public void setAdjustPostionWidth(int width){
        adjustWidth = width;
    }

    private void animateArrow(boolean shouldRotateUp) {
        if (!animationEnabled || arrowView.getVisibility() == GONE) {
            return;
        }

        // Rotation is in degrees. Opening goes 0 to 90, or 0 to -90 when the popup is above;
        // closing goes 90 to 0, or -90 to 0 when above, so each close undoes the matching open.
        float start = 0;
        float end = 90;

        if (!shouldRotateUp) {
            start = 90;
            end = 0;
            if(popup.isAbove()){ //当显示在控件上面的时候（不显示在控件上面请忽略）
                start = -90;
            }
        }else{
            if(popup.isAbove()){ //当显示在控件上面的时候
                end = -90;
            }
        }

        ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(arrowView, View.ROTATION.getName(), start, end);
        // Each rotation takes 100 ms.
        arrowAnimator.setDuration(100);
        arrowAnimator.start();
    }

    public void setOnItemClickListener(OnItemSelectedListener<T> listener) {
        itemSelectListener = listener;
    }

    /**
     * Called after the selection text is updated and before the popup is dismissed; position
     * indexes adapter.getDatas().
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(RecyclerView.ViewHolder holder, int position, T selectedBean);
    }
}
