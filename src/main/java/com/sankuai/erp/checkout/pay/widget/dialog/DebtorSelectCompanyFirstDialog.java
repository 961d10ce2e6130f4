/*
 * Shows a one-button notice dialog built from the chekout_ebt_select_company_warning layout;
 * tapping the debt_iknow view closes it.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.widget.dialog.BaseDialog2;

/**
 * @description 选择挂账公司首次选择的dialog
 */
public class DebtorSelectCompanyFirstDialog extends BaseDialog2 {

    public DebtorSelectCompanyFirstDialog(Context context) {
        super(context);
        // The content view has to be set before binding, because binding looks up debt_iknow in
        // the window's decor view.
        setContentView(R.layout.chekout_ebt_select_company_warning);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.debt_iknow)
    public void onClick() {
        dismiss();
    }
}
