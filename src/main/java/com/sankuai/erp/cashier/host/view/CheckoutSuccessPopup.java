/*
 * Popup that reports a completed checkout. It shows a message and, when change is due, a change
 * line whose amount is colored in the theme orange.
 */
package com.sankuai.erp.cashier.host.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.cashier.host.R;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import java.text.MessageFormat;

public class CheckoutSuccessPopup extends AbsPopupWindow{

    private String message;
    private String prefix;
    private int changeAmount;
    private TextView msgView;
    private TextView changeView;

    public CheckoutSuccessPopup(String message, String prefix, int changeAmount) {
        this.message = message;
        this.prefix = prefix;
        this.changeAmount = changeAmount;
    }

    /**
     * Leaves prefix null, so the change line is shown without a prefix.
     */
    public CheckoutSuccessPopup(String message, int changeAmount) {
        this.message = message;
        this.changeAmount = changeAmount;
    }

    /**
     * Resolves the message from the string resource at construction, so the context must be usable
     * then.
     */
    public CheckoutSuccessPopup(Context context, int msgResId, int changeAmount) {
        this.message = context.getString(msgResId);
        this.changeAmount = changeAmount;
    }

    @Override
    protected View getLayoutId(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.host_checkout_success_pop, null, false);
        msgView = view.findViewById(R.id.tv_msg);
        changeView = view.findViewById(R.id.tv_change_oddment);
        msgView.setText(message);
        // Only an amount of exactly zero hides the change line; any other value, negative
        // included, shows it.
        if (changeAmount == 0) {
            changeView.setVisibility(View.GONE);
        } else {
            changeView.setVisibility(View.VISIBLE);
            String template = "找零 ￥{0}";
            // Highlight starts after the prefix and the "找零 ￥" label
            int s = 3;
            if (!TextUtils.isEmpty(prefix)) {
                template = prefix + "找零 ￥{0}";
                // The highlight start moves past the prefix, so a two-character prefix moves it
                // from 3 to 5. The colored span then runs from that point to the end of the
                // formatted text.
                s += prefix.length();
            }
            String fullTxt = MessageFormat.format(template, PriceFormatUtil.formatPrice(changeAmount));
            changeView.setText(GsonUtils.getColoredText(fullTxt, context.getResources().getColor(R.color.base_theme_orange), s, fullTxt.length()));
        }
        return view;
    }
}
