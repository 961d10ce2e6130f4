/*
 * Collects invoice details (type, title, tax number, email and amount) in a fixed-width dialog
 * built on OrderBaseDialog. The create method stores the pending amount and the confirm listener.
 * The base class's onCreate then calls setupDialog, which sets the title and button text before
 * delegating, and the delegated setup calls initContent to bind the inputs and prefill the amount.
 * On confirm, onClick validates the inputs and packs them into an InvoiceParam for the listener,
 * and only after that lets the base class finish the click. When validation fails, a toast is
 * shown and the dialog stays open.
 */
package com.sankuai.erp.component.order.dialog;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.entity.to.InvoiceParam;
import com.sankuai.erp.component.order.widget.DecimalDigitsInputFilter;
import com.sankuai.erp.platform.util.DensityUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.ToastUtils;

/**
 * @desc 发票内容Dialog.
 */

public class InvoiceDialog extends OrderBaseDialog {
    /**
     * 固定Dialog的宽度(dp)
     */
    private static final int DIALOG_WIDTH = 540;


    /**
     * value [1,2]
     */
    private RadioGroup invoiceTypeGroup;

    private EditText titleInput;

    private LinearLayout tfnLayout;

    private EditText tfnInput;


    private EditText emailInput;

    private EditText sumInput;

    /**
     * 待开票金额
     */
    private Integer amount;


    private OnInvoiceConfirmListener listener;

    public InvoiceDialog(Context context) {
        super(context);
    }

    /**
     * The amount and listener are assigned after construction but are read only later, in
     * initContent and onClick, so they are in place by the time the dialog is created and shown.
     */
    public static InvoiceDialog create(Context context, Integer amount, OnInvoiceConfirmListener listener) {

        InvoiceDialog invoiceDialog = new InvoiceDialog(context);
        invoiceDialog.amount = amount;
        invoiceDialog.listener = listener;
        return invoiceDialog;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.order_invoice_dialog_content;
    }

    @Override
    protected void initContent() {
        this.setWidth(DensityUtil.dp2px(getContext(), DIALOG_WIDTH));

        this.invoiceTypeGroup = contentView.findViewById(R.id.rg_invoice_type);
        this.titleInput = contentView.findViewById(R.id.et_invoice_title_input);
        this.tfnLayout = contentView.findViewById(R.id.ll_invoice_tfn);
        this.tfnInput = contentView.findViewById(R.id.et_invoice_tfn_input);
        this.emailInput = contentView.findViewById(R.id.et_invoice_email_input);
        this.sumInput = contentView.findViewById(R.id.et_invoice_sum_input);

        // A null amount is shown as a formatted 0. The filter is applied after setText, so only
        // later edits pass through DecimalDigitsInputFilter, not the prefilled text.
        sumInput.setText(PriceFormatUtil.formatPrice(PriceFormatUtil.valueOrDefault(amount, 0)));
        sumInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
    }

    @Override
    protected void setupDialog() {
        // The title and confirm text must be stored before super.setupDialog, because that call
        // copies them into the views.
        super.setTitle(getString(R.string.order_invoice));
        super.setConfirmText(getString(R.string.order_save));
        super.setupDialog();

        // This is registered after super.setupDialog because invoiceTypeGroup is only bound inside
        // initContent, which that call runs. The tax number row is visible only while the unit
        // type is checked.
        this.invoiceTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                tfnLayout.setVisibility(id == R.id.rb_invoice_type_unit ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // With no listener, or for any button other than confirm, no validation runs and the base
        // click handling follows directly.
        if (listener != null && v.getId() == R.id.btn_confirm) {
            int type = this.getInvoiceType();
            String title = this.getTitleText();
            String tfn = this.getTfnText();
            String sum = this.getSumText();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.show(getString(R.string.order_need_invoice_title_tip));
                return;
            }

            // Type 1 is the unit type from getInvoiceType, and it needs a tax number of at least
            // 15 characters after trimming, so a 14-character entry is rejected. For type 2, any
            // typed tax number is discarded and sent as null.
            if (type == 1) {
                if (TextUtils.isEmpty(tfn) || tfn.length() < 15) {
                    ToastUtils.show(getString(R.string.order_need_invoice_tfn_tip));
                    return;
                }
            } else {
                tfn = null;
            }

            // Each early return skips super.onClick, so the dialog stays open for the user to
            // correct the input.
            if (TextUtils.isEmpty(sum)) {
                ToastUtils.show(getString(R.string.order_need_invoice_sum_tip));
                return;
            }

            InvoiceParam invoiceParam = new InvoiceParam();

            invoiceParam.setType(type);
            invoiceParam.setTitle(title);
            invoiceParam.setSum(sum);
            invoiceParam.setTaxNo(tfn);
            invoiceParam.setEmail(this.getEmailText());

            listener.onConfirm(v, invoiceParam);
        }
        // This also runs after a successful confirm, so the base listener is notified and the
        // dialog is dismissed.
        super.onClick(v);
    }

    /**
     * Returns 1 before the views are bound. Any checked id other than the unit button, including
     * no selection at all, maps to 2.
     */
    public int getInvoiceType() {
        if (this.invoiceTypeGroup == null) {
            return 1;
        }
        return this.invoiceTypeGroup.getCheckedRadioButtonId() == R.id.rb_invoice_type_unit ? 1 : 2;
    }

    /**
     * Like the other getters, this returns null before initContent binds the inputs and the
     * trimmed text afterwards.
     */
    public String getTitleText() {
        if (this.titleInput == null) {
            return null;
        }
        return this.titleInput.getText().toString().trim();
    }

    public String getTfnText() {
        if (this.tfnInput == null) {
            return null;
        }
        return this.tfnInput.getText().toString().trim();
    }

    public String getEmailText() {
        if (this.emailInput == null) {
            return null;
        }
        return this.emailInput.getText().toString().trim();
    }

    public String getSumText() {
        if (this.sumInput == null) {
            return null;
        }
        return this.sumInput.getText().toString().trim();
    }

    public interface OnInvoiceConfirmListener {
        void onConfirm(View v, InvoiceParam invoice);
    }
}
