/*
 * Shows the shop's business state and offers one button to act on it, in a fixed-size dialog that
 * cannot be cancelled. newInstance sets ShopOperateState directly on a field and puts the
 * opening-time text in the arguments. readArguments reads that text back, and initViews uses the
 * state to choose the button label, the title text and colour, and the body string. The action
 * button dismisses the dialog and then calls the optional OpenCloseShopListener.
 */
package com.sankuai.erp.module.waimai.setting.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.ui.BaseDialogFragment;

public class WaimaiOpenCloseShopDialog extends BaseDialogFragment {

    private static final String OPEN_TIME_KEY = "OPEN_TIME_KEY";

    private String openTime;

    /**
     * initViews only checks for OPEN. Any other value, including null, selects the second option
     * in every state choice.
     */
    private ShopOperateState state;

    private OpenCloseShopListener listener;

    public static WaimaiOpenCloseShopDialog newInstance(ShopOperateState state, String openTime) {
        WaimaiOpenCloseShopDialog dialog = new WaimaiOpenCloseShopDialog();
        dialog.setState(state);
        Bundle bundle = new Bundle();
        bundle.putString(OPEN_TIME_KEY, openTime);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_setting_close_open_shop_dialog_layout;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        if (getArguments() != null) {
            openTime = getArguments().getString(OPEN_TIME_KEY);
        }
    }

    @Override
    protected void initViews(View root) {
        root.findViewById(R.id.item_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        TextView btn = root.findViewById(R.id.item_btn);
        // With state OPEN the button reads "恢复营业" (resume business) and the title reads "已停止营业"
        // (business stopped). Any other state shows "停止营业" (stop business) and "正在营业" (open for
        // business).
        btn.setText(state == ShopOperateState.OPEN ? "恢复营业" : "停止营业");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAction();
                }
            }
        });

        TextView title = root.findViewById(R.id.item_title);
        // The title colour follows the same rule: the close-title colour for OPEN and the link
        // colour otherwise.
        title.setTextColor(state == ShopOperateState.OPEN ? root.getResources().getColor(R.color.waimai_setting_close_title_color) :
                root.getResources().getColor(R.color.widgetLinkColor));
        title.setText(state == ShopOperateState.OPEN ? "已停止营业" : "正在营业");

        ((TextView) root.findViewById(R.id.item_opening_time_content)).setText(openTime);
        ((TextView) root.findViewById(R.id.item_content)).setText(state == ShopOperateState.OPEN ?
                R.string.waimai_setting_close_content : R.string.waimai_setting_open_content);
    }


    public void setListener(OpenCloseShopListener listener) {
        this.listener = listener;
    }

    /**
     * newInstance calls this before the dialog is shown. initViews reads the value, so calling it
     * later does not change views that already exist.
     */
    public void setState(ShopOperateState state) {
        this.state = state;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.xn400),
                    getResources().getDimensionPixelSize(R.dimen.yn260));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    /**
     * Only OPEN is tested anywhere in this class, so CLOSE is handled by the fallback branch.
     */
    public enum ShopOperateState {
        CLOSE, OPEN
    }

    public interface OpenCloseShopListener {
        void onAction();
    }
}
