/*
 * Shows a fixed barcode tips layout in a dialog that cannot be cancelled. Its only exit is the
 * close control, which dismisses the dialog with dismissAllowingStateLoss.
 */
package com.sankuai.erp.module.waimai.setting.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.ui.BaseDialogFragment;

public class WaimaiBarcodeTipsDialog extends BaseDialogFragment
{
    public static WaimaiBarcodeTipsDialog newInstance()
    {
        return new WaimaiBarcodeTipsDialog();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.waimai_barcode_tips;
    }

    @Override
    protected void initViews(View root)
    {
        // This is the only way to close the dialog, because onCreate turns off dismissal by the
        // back key and by touches outside it. dismissAllowingStateLoss lets the dismiss go through
        // even after the host has saved its state.
        root.findViewById(R.id.item_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void readArguments()
    {
        super.readArguments();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }
}
