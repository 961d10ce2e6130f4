/*
 * Shows the summary block of the shift-detail screen. Each constructor inflates the summary layout
 * into this frame and caches its text views. bindData then fills them from a summary view object,
 * or resets them when given null. Finally the CRM version from ConfigCenter decides whether the
 * cash-detail text and the member section are visible.
 */
package com.sankuai.erp.component.rota.page.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.framework.enums.CrmVersionEnum;

/**
 * 交班记录详情-统计
 */

public class RotaDetailSummaryView extends FrameLayout {

    TextView timeText;
    TextView cashierText;
    TextView checkoutOrderText;
    TextView checkoutPayedText;
    TextView checkoutVipText;
    TextView checkoutCashText;
    TextView checkoutCashDetailText;
    TextView checkoutVipDetailText;
    View checkoutVipLayout;

    public RotaDetailSummaryView(Context context) {
        this(context, null);
    }

    public RotaDetailSummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so the layout is inflated and the fields are looked
     * up once per instance.
     */
    public RotaDetailSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.rota_detail_summary, this, true);
        timeText = findViewById(R.id.rota_detail_summary_time);
        cashierText = findViewById(R.id.rota_detail_summary_cashier);
        checkoutOrderText = findViewById(R.id.rota_detail_summary_checkout_order);
        checkoutPayedText = findViewById(R.id.rota_detail_summary_checkout_payed);
        checkoutVipText = findViewById(R.id.rota_detail_summary_checkout_vip);
        checkoutCashText = findViewById(R.id.rota_detail_summary_checkout_cash);
        checkoutCashDetailText = findViewById(R.id.rota_detail_summary_checkout_cash_detail);
        checkoutVipDetailText = findViewById(R.id.rota_detail_summary_checkout_vip_detail);

        checkoutVipLayout = findViewById(R.id.rota_detail_summary_checkout_vip_layout);
    }

    /**
     * A null summary blanks the time and sets every count to 0, hiding both detail texts;
     * otherwise all fields are filled and both details are made visible.
     */
    void bindData(CommonVO.RotaDetailSummaryViewVO summaryView) {
        if (summaryView == null) {
            timeText.setText("");
            cashierText.setText("0");
            checkoutOrderText.setText("0");
            checkoutPayedText.setText("0");
            checkoutVipText.setText("0");
            checkoutCashText.setText("0");
            checkoutCashDetailText.setVisibility(View.INVISIBLE);
            checkoutVipDetailText.setVisibility(View.INVISIBLE);
        } else {
            timeText.setText(summaryView.time);
            cashierText.setText(summaryView.cashier);
            checkoutOrderText.setText(summaryView.order);
            checkoutPayedText.setText(summaryView.payed);
            checkoutVipText.setText(summaryView.vip);
            checkoutCashText.setText(summaryView.cash);
            checkoutCashDetailText.setText(summaryView.cashDetail);
            checkoutVipDetailText.setText(summaryView.vipDetail);
            checkoutCashDetailText.setVisibility(View.VISIBLE);
            checkoutVipDetailText.setVisibility(View.VISIBLE);
        }
        // Runs after either branch, so it overrides the cash-detail visibility set above. VIP_1
        // hides the cash detail and the member layout even when data is present. Any other version
        // shows the cash detail even for a null summary.
        if (CrmVersionEnum.VIP_1 == ConfigCenter.getBusinessConfigService().getCrmVersion()) {
            checkoutCashDetailText.setVisibility(View.INVISIBLE);
            checkoutVipLayout.setVisibility(View.INVISIBLE);
        } else {
            checkoutCashDetailText.setVisibility(View.VISIBLE);
            checkoutVipLayout.setVisibility(View.VISIBLE);
        }
    }

}
