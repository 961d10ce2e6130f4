/*
 * A close-able tip bubble that starts hidden, is placed over one cell of a four-column grid by
 * showAt, and hides again from its close button. showAt stores the config id and derives the
 * margins from the cell position. dismiss hides the view, writes false under that id through
 * PrintPreferences, and then tells the OnCloseListener. The margins go through
 * RelativeLayout.LayoutParams, so the view must sit in a RelativeLayout.
 */
package com.sankuai.erp.cashier.print.dialog.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.util.PrintPreferences;
import com.sankuai.erp.cashier.print.util.ResourceUtil;

import org.jetbrains.annotations.NotNull;

/**
 * desc：提示更多配置view
 */
public class PrintConfigTipView extends RelativeLayout
{
    private OnCloseListener onCloseListener;
    private String configId;

    public PrintConfigTipView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public PrintConfigTipView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PrintConfigTipView(Context context)
    {
        super(context);
        initView(context);
    }

    private void initView(@NotNull Context context)
    {
        View view = View.inflate(context, R.layout.print_guide_tip_more_config, this);
        view.findViewById(R.id.btn_close).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        // INVISIBLE rather than GONE, so the view keeps its layout size while waiting for showAt.
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    public void showAt(int position, @NonNull String configId)
    {
        this.configId = configId;

        int floatMarginTop = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn25);
        // Row is position / 4, each row is yn210 tall, plus a yn25 offset; position 5 gives row 1
        // and a top margin of yn25 + yn210.
        int topMargin = floatMarginTop + ((position / 4) * ResourceUtil.getDimensionPixelSizeById(R.dimen.yn210));

        // Screen width minus a yn30 inset on each side.
        int dialogWidth = getResources().getDisplayMetrics().widthPixels - ResourceUtil.getDimensionPixelSizeById(R.dimen.yn30) * 2;
        int unitDp = dialogWidth / 8;
        // Column is position % 4, and the margin is one eighth of the width plus a quarter per
        // column, which is the column's centre. Width 800 and position 6 give 100 + 2 * 800 / 4 =
        // 500.
        int leftMargin = unitDp + (position % 4) * dialogWidth / 4;

        // In the last column a mirrored background is used, and the left margin is dialogWidth -
        // xn450, so the bubble sits left of the column centre.
        if ((position % 4) == 3)
        {
            ViewCompat.setBackground(this, ContextCompat.getDrawable(getContext(), R.drawable.print_config_more_tip_reverse));
            leftMargin = dialogWidth - ResourceUtil.getDimensionPixelSizeById(R.dimen.xn450);
        }
        else
        {
            ViewCompat.setBackground(this, ContextCompat.getDrawable(getContext(), R.drawable.print_config_more_tip));
        }

        // The cast needs params of RelativeLayout type, so the view must already be attached to a
        // RelativeLayout.
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        setLayoutParams(params);
        setVisibility(VISIBLE);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener)
    {
        this.onCloseListener = onCloseListener;
    }

    public void dismiss()
    {
        setVisibility(INVISIBLE);

        // Writes false under the id passed to the last showAt, and does so each time the tip is
        // dismissed.
        PrintPreferences.putBooleanIfKeyNotNull(getConfigId(), false);

        if (onCloseListener != null)
        {
            onCloseListener.onClose();
        }
    }

    public String getConfigId()
    {
        return configId;
    }

    public interface OnCloseListener
    {
        void onClose();
    }
}
