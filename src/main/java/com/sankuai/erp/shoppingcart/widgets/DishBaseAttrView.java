/*
 * Abstract attribute row with a name label, a slot filled by a subclass view and a close icon. The
 * constructor inflates the shared layout. It then asks the subclass for its content view through
 * createSubView, attaches that view, and calls initSubView. A tap on the icon is forwarded to the
 * OnCloseListener, if one is set.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.shoppingcart.R;

public abstract class DishBaseAttrView extends LinearLayout implements View.OnClickListener{
    protected TextView attrNameView;
    protected FrameLayout subLayout;
    protected Context context;
    protected ImageView attrIcon;
    protected OnCloseListener closeListener;


    public DishBaseAttrView(Context context) {
        this(context, null);
    }

    public DishBaseAttrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishBaseAttrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Making the row clickable means it consumes taps itself, so they do not pass on to the
        // parent.
        setClickable(true);
        setupView(context, attrs);
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    private void setupView(Context context, AttributeSet attrs) {
        View rootView = View.inflate(context, R.layout.v2_dish_base_attr_view, this);

        attrNameView = rootView.findViewById(R.id.v2_dish_attr_tv);
        subLayout = rootView.findViewById(R.id.v2_dish_attr_sub_layout);
        attrIcon = rootView.findViewById(R.id.v2_dish_attr_iv);
        attrIcon.setOnClickListener(this);

        // The context is stored before createSubView so subclasses can use it there. Both hooks
        // run inside the constructor, before any subclass field initializers.
        this.context = context;
        View subView = createSubView(subLayout);
        // The subclass must return a view with no parent, because this addView call attaches it.
        // initSubView then runs on an attached view.
        subLayout.addView(subView);

        initSubView();
    }

    protected void setAttrName(String attrName) {
        attrNameView.setText(attrName);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the close icon are ignored when no listener has been set.
        if (v.getId() == R.id.v2_dish_attr_iv && closeListener != null) {
            closeListener.onCloseClick();
        }
    }

    protected abstract void initSubView();

    protected abstract View createSubView(ViewGroup parent);


    public interface OnCloseListener {
        void onCloseClick();
    }
}
