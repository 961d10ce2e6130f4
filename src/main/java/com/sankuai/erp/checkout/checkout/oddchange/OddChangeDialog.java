/*
 * Shows a pay-type picker for an odd-change amount and reports the chosen type when the right
 * button is clicked. Builder gathers the amount, the preselected type, the configs and the
 * listener. build creates the dialog and hands the builder to setBuilder, which copies those
 * values and installs the right-button handler. createContentView inflates the layout and binds
 * the title and grid views. refreshStyle uses those views, so it must run after createContentView;
 * it fills the title and attaches a fresh PayTypeAdapter2, which the click handler then queries
 * for the current choice.
 */
package com.sankuai.erp.checkout.checkout.oddchange;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.NormalDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.util.List;

public class OddChangeDialog extends NormalDialog {

    /**
     * Number of columns in the pay-type grid.
     */
    private static final int SPAN_COUNT = 4;

    private TextView payListTitleView;

    private RecyclerView payTypeList;
    private PayTypeAdapter2 payTypeAdapter;

    /**
     * Copied from the Builder in setBuilder. selectedPayType only seeds the adapter and is not
     * updated by later clicks.
     */
    public int amount;
    public int selectedPayType;
    public List<PayConfig> payConfigs;

    @Override
    public Object build(@NonNull DialogBuilder builder) {
        return setBuilder(builder);
    }

    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(Dialog dialog, int payTypeId);
    }

    public OddChangeDialog(Context context) {
        super(context);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public NormalDialog setBuilder(@NonNull DialogBuilder builder) {
        super.setBuilder(builder);
        builder.setShowImage(false);
        // setBuilder only works with this class's Builder. Any other DialogBuilder fails this cast
        // with ClassCastException, after the base class has already taken it.
        Builder oddChangeBuilder = (Builder) builder;

        amount = oddChangeBuilder.amount;
        selectedPayType = oddChangeBuilder.selectedPayType;
        payConfigs = oddChangeBuilder.payConfigs;
        // The handler reads oddChangeBuilder.listener at click time, so a listener set on the
        // builder after the dialog is built is still used. A null listener makes the click do
        // nothing here.
        builder.setRightListener(new RightClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (oddChangeBuilder.listener != null) {
                    oddChangeBuilder.listener.onPayTypeSelected(dialog, getSelectedPayType());
                }
            }
        });
        return this;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.checkout_odd_change_pay_list_dialog, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(@NonNull View view) {
        payListTitleView = view.findViewById(R.id.tv_pay_list_title);
        payTypeList = view.findViewById(R.id.rv_pay_list);
    }

    @Override
    public void refreshStyle() {
        super.refreshStyle();
        String value = PriceFormatUtil.format(amount);
        String title = getContext().getString(R.string.odd_change_pay_title, value);
        // The colored range starts at character 4 and covers the value's length plus one, so it
        // relies on where the odd_change_pay_title resource places the value; changing the text
        // before the value moves the highlight off it.
        SpannableStringBuilder spanned = GsonUtils.setColorSpan(title,
                getContext().getResources().getColor(R.color.widgetBrandColor),
                4,
                value.length() + 4 + 1);
        payListTitleView.setText(spanned);

        payTypeList.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        // Each call replaces the adapter and reseeds it from selectedPayType, so a choice clicked
        // in the grid is lost if refreshStyle runs again.
        payTypeAdapter = new PayTypeAdapter2(payConfigs, selectedPayType);
        payTypeList.setAdapter(payTypeAdapter);
    }

    public int getSelectedPayType() {
        if (payTypeAdapter != null) {
            return payTypeAdapter.getSelectedPayTypeId();
        }
        // Before refreshStyle has created an adapter, the selection reads as OTHER.
        return PayTypeEnum.OTHER.getTypeId();
    }

    public static class Builder extends DialogBuilder {

        public int amount;
        public int selectedPayType;
        public List<PayConfig> payConfigs;

        public OnPayTypeSelectedListener listener;

        @Override
        public Object create(Context context) {
            return build(context);
        }

        public Builder setAmount(int amount) {
            this.amount = amount;
            return this;
        }

        public Builder setSelectedPayType(int selectedPayType) {
            this.selectedPayType = selectedPayType;
            return this;
        }

        public Builder setPayConfigs(List<PayConfig> payConfigs) {
            this.payConfigs = payConfigs;
            return this;
        }

        public Builder setListener(OnPayTypeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public OddChangeDialog build(Context context) {
            OddChangeDialog dialog = new OddChangeDialog(context);
            // Spacing is put on the builder before dialog.setBuilder, so it is already set when
            // the builder is handed over.
            setSpacing(5);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
