/*
 * Shows a dialog that reports the change due after checkout, with the amount drawn in the brand
 * colour. A ChangeDialogBuilder collects an optional prefix and an integer amount. Its build or
 * create method makes the dialog and passes the builder to setBuilder, which copies both values
 * into the dialog's fields. createContentView inflates the layout, and onDataApplied looks up the
 * change text view. refreshStyle then hides that view when the amount is zero, or fills and
 * colours it otherwise, so it depends on onDataApplied having run first.
 */
package com.sankuai.erp.checkout.checkout.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.NormalDialog;

import java.text.MessageFormat;

public class CheckoutChangeDialog extends NormalDialog {

    /**
     * Looked up in onDataApplied and null until then, so refreshStyle must not run before that.
     */
    TextView changeOddmentView;
    private String prefix;
    /**
     * Change amount, formatted by PriceFormatUtil.format; zero hides the text view in
     * refreshStyle.
     */
    private int oddment;

    public static ChangeDialogBuilder newBuilder() {
        return new ChangeDialogBuilder();
    }

    public CheckoutChangeDialog(Context context) {
        super(context);
    }

    public static class ChangeDialogBuilder extends DialogBuilder {

        public String prefix;
        public int amount;

        @Override
        public Object create(Context context) {
            // Delegates to build, so both entry points yield a CheckoutChangeDialog with this
            // builder already applied.
            return build(context);
        }

        public ChangeDialogBuilder setAmount(int amount) {
            this.amount = amount;
            return this;
        }

        public ChangeDialogBuilder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public CheckoutChangeDialog build(Context context) {
            CheckoutChangeDialog dialog = new CheckoutChangeDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }

    @Override
    public Object build(DialogBuilder builder) {
        return setBuilder(builder);

    }

    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        // The cast throws ClassCastException for any builder that is not a ChangeDialogBuilder.
        ChangeDialogBuilder changeDialogBuilder = (ChangeDialogBuilder) builder;
        prefix = changeDialogBuilder.prefix;
        oddment = changeDialogBuilder.amount;
        return this;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.checkout_success_dialog, container, false);

        rootView.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.x300);

        return view;
    }

    @Override
    protected void onDataApplied() {
        super.onDataApplied();
        changeOddmentView = rootView.findViewById(R.id.tv_change_oddment);
    }

    @Override
    public void refreshStyle() {
        super.refreshStyle();
        if (oddment == 0) {
            changeOddmentView.setVisibility(View.GONE);
        } else {
            String template = "找零 ￥{0}";
            // Offset where colouring starts: the two characters and the space before ￥ count 3, so
            // the colour covers ￥ and the amount.
            int start = 3;
            if (!TextUtils.isEmpty(prefix)) {
                template = prefix + "找零 ￥{0}";
                // A prefix shifts the coloured span by its length; for example, a 2-character
                // prefix gives start 5.
                start = 3 + prefix.length();
            }
            changeOddmentView.setVisibility(View.VISIBLE);
            // MessageFormat replaces {0} with the formatted price, and the coloured range runs
            // from start to the end of the resulting string.
            String oddmentSeq = MessageFormat.format(template, PriceFormatUtil.format(oddment));
            changeOddmentView.setText(GsonUtils.getColoredText(oddmentSeq, getContext().getResources().getColor(R.color.widgetBrandColor), start, oddmentSeq.length()));
        }
    }
}
