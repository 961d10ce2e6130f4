/*
 * A checkable card that inflates bosshd_bs_mode_item into itself, fills its title, subtitle and
 * description from XML attributes, and restyles itself whenever its checked state changes. A click
 * can only check the card, never uncheck it. setChecked reports each real change once to a single
 * OnCheckedChangeWidgetListener, which BossHdBusinessModelGroupView installs to keep siblings in
 * step.
 */
package com.sankuai.erp.component.bosshd.shop.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.BossHdShadowLayout;

public class BossHdBusinessModelView extends BossHdShadowLayout implements View.OnClickListener,Checkable {

    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView descView;
    private FrameLayout containerView;
    private boolean checked;
    private OnCheckedChangeWidgetListener checkedListener;
    /**
     * True while the listener runs, so a setChecked made from inside the listener still updates
     * state and style but does not call the listener again.
     */
    private boolean notifying;

    public BossHdBusinessModelView(@NonNull Context context) {
        super(context);
        initView(context,null);
    }

    public BossHdBusinessModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public BossHdBusinessModelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this card and the
        // findViewById calls below find them.
        layoutInflater.inflate(R.layout.bosshd_bs_mode_item, this, true);
        containerView = findViewById(R.id.bosshd_bos_mode_item_container);
        iconView = findViewById(R.id.bosshd_bos_mode_item_icon);
        titleView = findViewById(R.id.bosshd_bos_mode_item_title);
        subtitleView = findViewById(R.id.bosshd_bos_mode_item_subtitle);
        descView = findViewById(R.id.bosshd_bos_mode_item_desc);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BossHdBusinessModelView);
        // With null attrs, as from the one-argument constructor, the array holds only defaults: no
        // texts are set, the subtitle is hidden and checked is false.
        if (array != null) {
            String title = array.getString(R.styleable.BossHdBusinessModelView_bosshd_title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            String subtitle = array.getString(R.styleable.BossHdBusinessModelView_bosshd_subtitle);
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(subtitle);
                // With a subtitle the description sits directly under it; without one the subtitle
                // is GONE and the description gets a yn10 gap below the title instead.
                setDescTopMargin(0);
            } else {
                subtitleView.setVisibility(View.GONE);
                setDescTopMargin(getContext().getResources().getDimensionPixelSize(R.dimen.yn10));
            }
            String desc = array.getString(R.styleable.BossHdBusinessModelView_bosshd_desc);
            if (!TextUtils.isEmpty(desc)) {
                descView.setText(desc);
            }
            // The initial state is stored directly rather than through setChecked, so no listener
            // is called; updateStyle below paints it.
            checked = array.getBoolean(R.styleable.BossHdBusinessModelView_bosshd_checked,false);
            array.recycle();
        }

        updateStyle();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicking a checked card does nothing, so toggle here always goes from unchecked to
        // checked.
        if (checked) {
            return;
        }
        toggle();
    }

    private void setDescTopMargin(int topMargin) {
        // The cast expects descView's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) descView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        descView.setLayoutParams(layoutParams);
    }

    /**
     * Background, icon visibility and all three text colours are derived from checked alone, so
     * this must run after every state change.
     */
    private void updateStyle() {
        if (checked) {
            containerView.setBackgroundResource(R.drawable.bosshd_bs_mode_bg_selected);
            iconView.setVisibility(View.VISIBLE);
            titleView.setTextColor(getContext().getResources().getColor(R.color.widgetLinkColor));
            subtitleView.setTextColor(getContext().getResources().getColor(R.color.widgetLinkColor));
            descView.setTextColor(getContext().getResources().getColor(R.color.widgetLinkColor));
        } else {
            containerView.setBackgroundResource(R.drawable.bosshd_bs_mode_bg_not_selected);
            iconView.setVisibility(View.GONE);
            titleView.setTextColor(getContext().getResources().getColor(R.color.widgetTitleColor));
            subtitleView.setTextColor(getContext().getResources().getColor(R.color.widgetTitleColor));
            descView.setTextColor(getContext().getResources().getColor(R.color.widgetAssistTextColor));
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again returns without restyling or notifying.
        if (this.checked != checked) {
            this.checked = checked;
            updateStyle();
            // Lets any state-dependent drawables re-evaluate for the new checked state.
            refreshDrawableState();
            if (notifying) {
                return;
            }
            notifying = true;
            if(checkedListener != null){
                checkedListener.onCheckedChanged(this,this.checked);
            }
            // Cleared only after the listener returns, which is what blocks nested notifications.
            notifying = false;
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }


    public interface OnCheckedChangeWidgetListener {
        void onCheckedChanged(BossHdBusinessModelView buttonView, boolean isChecked);
    }

    /**
     * Only one listener is held; passing null detaches it, as the group does when a child is
     * removed.
     */
    public void setOnCheckedChangeWidgetListener(OnCheckedChangeWidgetListener listener) {
        checkedListener = listener;
    }
}
