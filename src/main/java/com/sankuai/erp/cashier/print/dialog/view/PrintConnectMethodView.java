/*
 * A row showing an icon, a name and an assist text for one connection method. The values come from
 * the PrintConnectMethodItem XML attributes or from the three setters. Each constructor calls
 * init, which inflates the layout into this view and finds the three children. Attributes are read
 * only when an AttributeSet is given, so views created in code start with the layout's defaults.
 */
package com.sankuai.erp.cashier.print.dialog.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;

public class PrintConnectMethodView extends LinearLayout
{
    private Context  context;
    private ImageView iconView;
    private TextView  nameView;
    private TextView  assistView;

    public PrintConnectMethodView(Context context)
    {
        super(context);
        init(context, null);
    }

    public PrintConnectMethodView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public PrintConnectMethodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        this.context = context;
        View parent = LayoutInflater.from(context).inflate(R.layout.print_connect_method_view, this);

        iconView = parent.findViewById(R.id.iv_connect_method);
        nameView = parent.findViewById(R.id.tv_connect_name);
        assistView = parent.findViewById(R.id.tv_connect_assist);

        //是否需要解析自定义属性
        if (attrs == null)
        {
            return;
        }

        // The TypedArray must be recycled after the last read, as done at the end of init.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrintConnectMethodItem);
        Drawable connectIcon = typedArray.getDrawable(R.styleable.PrintConnectMethodItem_connect_icon);
        // Without the attribute the icon the layout declares stays in place.
        if (connectIcon != null)
        {
            iconView.setImageDrawable(connectIcon);
        }

        String connectName = typedArray.getString(R.styleable.PrintConnectMethodItem_connect_name);
        // A missing string attribute gives null, which is shown as empty text.
        nameView.setText(connectName == null ? "" : connectName);

        String connectAssist = typedArray.getString(R.styleable.PrintConnectMethodItem_connect_assist);
        assistView.setText(connectAssist == null ? "" : connectAssist);
        typedArray.recycle();
    }

    public void setConnectName(String name)
    {
        // Null becomes empty text here too, matching the attribute path.
        nameView.setText(name == null ? "" : name);
    }

    public void setTvConnectAssist(String assist)
    {
        assistView.setText(assist == null ? "" : assist);
    }

    public void setConnectIcon(@Nullable Drawable iconDrawable)
    {
        // A null drawable clears the icon.
        iconView.setImageDrawable(iconDrawable);
    }
}
