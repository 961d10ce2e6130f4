/*
 * Sets up the activation dialog for tea-drink features. It presets the success tips and replaces
 * the tips area with a layout. Tapping that layout opens a ToBuyCodeDialog with a barcode image.
 * Subclasses still supply the activate call.
 */
package com.sankuai.erp.widget.activate;

import android.content.Context;
import android.view.View;

import com.sankuai.erp.widget.R;

public abstract class DrinkActivateDialog extends WidgetActivateDialog {

    public DrinkActivateDialog(Context context) {
        super(context);
        setSuccessTips("现在您可以使用茶饮高级功能营业啦！");
        // Inflated without a parent; setCustomTips stores it, and the base onCreate places it in
        // the tips container.
        View v = getLayoutInflater().inflate(R.layout.widget_drink_activate_tips, null);
        v.findViewById(R.id.activate_click_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToBuyCodeDialog togo = new ToBuyCodeDialog(context);
                togo.setImageResId(R.drawable.widget_drink_activate_barcode_to_go);
                togo.show();
            }
        });
        setCustomTips(v);
    }

}
