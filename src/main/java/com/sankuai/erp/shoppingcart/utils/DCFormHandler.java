/*
 * Listens for a CCP event whose payload is the string "DCFormPaySuccess" and then refreshes the
 * cached DC form through DCFormUtils. It tells the registered listener when the drink-trade flag
 * differs from its value before the refresh.
 */
package com.sankuai.erp.shoppingcart.utils;

import android.text.TextUtils;

import com.sankuai.erp.component.configcenter.util.DCFormUtils;
import com.sankuai.erp.componentcenter.api.CCPEvent;

public class DCFormHandler extends CCPEvent {

    private ChangeListener listener;

    DCFormHandler() {
        super("com.sankuai.erp.cashier.dcform", "DCFormPath");
    }

    @Override
    protected void handle(String path, Object data) {
        if (data instanceof String
                && TextUtils.equals((String) data, "DCFormPaySuccess")) {
            // Read before the refresh so that the old and new flag values can be compared.
            boolean wasDrinkTrade = DCFormUtils.isDrinkTrade();
            DCFormUtils.updateCachedDCForm();
            // The listener is null once the cart is destroyed. It is called only when the flag
            // actually flips.
            if (wasDrinkTrade != DCFormUtils.isDrinkTrade() && listener != null) {
                listener.onDrinkTradeChanged();
            }
        }
    }

    public ChangeListener getListener() {
        return listener;
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public interface ChangeListener {

        void onDrinkTradeChanged();
    }
}
