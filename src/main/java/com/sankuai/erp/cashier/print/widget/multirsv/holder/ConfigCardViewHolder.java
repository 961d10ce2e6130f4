/*
 * Fills a print configuration card from a PrintConfigTO: name, category, printer type, address,
 * paper width and connection state. Clicks are reported as TYPE_CONFIG with the bound position.
 * The printer type derived from the puid drives both the type label and whether the address line
 * shows. Each view present in the layout has its text or visibility written on every bind, so
 * values left by an earlier item on a recycled holder are replaced.
 */
package com.sankuai.erp.cashier.print.widget.multirsv.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.OldPrinterTypeEnum;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.widget.multirsv.CardAdapter;
import com.sankuai.erp.cashier.print.widget.multirsv.PrintConfigCardEnum;

/**
 * 配置卡片 ViewHolder
 */
public class ConfigCardViewHolder extends CardViewHolder<PrintConfigTO> {
    private CardAdapter.CardClickListener listener;

    public ConfigCardViewHolder(View itemView,
                                CardAdapter.CardClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(final PrintConfigTO item, final int position, CardAdapter adapter) {
        // The position is captured at bind time, so a click reports the index this holder was last
        // bound at.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCardClick(position, PrintConfigCardEnum.TYPE_CONFIG);
                }
            });
        }

        bindConfig(item);
    }

    private void bindConfig(PrintConfigTO item) {

        final PrinterTypeEnum pte = PrinterUtils.getPrinterType(item.getPuid());

        TextView tvPrinterName = (TextView) findView(R.id.print_tv_printer_name);
        if (tvPrinterName != null) {
            tvPrinterName.setText(item.getName());
        }

        TextView tvCate = (TextView) findView(R.id.print_tv_config_cate);
        // An unknown category id clears the category text.
        if (tvCate != null) {
            PrinterCateEnum cate = PrinterCateEnum.fromId(item.getCate());
            tvCate.setText(cate != null ? cate.getContent() : "");
        }

        TextView tvType = (TextView) findView(R.id.print_tv_config_type);
        if (tvType != null) {
            // When the puid yields EMPTY, the label falls back to OldPrinterTypeEnum, looked up by
            // the item's type field.
            if(pte != PrinterTypeEnum.EMPTY){
                tvType.setText(pte.getShortName());
            }else{
                tvType.setText(OldPrinterTypeEnum.fromType(item.getType()).getName());
            }
        }

        TextView tvIp = (TextView) findView(R.id.print_tv_config_ip);
        if (tvIp != null) {
            // A non-empty nsdId takes priority over the puid. Otherwise only network printers show
            // their host, and the line is hidden for the rest.
            if(!TextUtils.isEmpty(item.nsdId)){
                tvIp.setText(item.nsdId);
                tvIp.setVisibility(View.VISIBLE);
            }else{
                if (pte == PrinterTypeEnum.NETWORK) {
                    tvIp.setText(PrinterUtils.getHost(item.getPuid()));
                    tvIp.setVisibility(View.VISIBLE);
                } else {
                    tvIp.setVisibility(View.GONE);
                }
            }
        }

        TextView tvWidth = (TextView) findView(R.id.print_tv_config_width);
        // A null width stays 0 and so formats through the default case.
        int paperWidth = 0;
        if (item.getWidth() != null) {
            paperWidth = item.getWidth();
        }
        if (tvWidth != null) {
            tvWidth.setText(formatPaperWidth(paperWidth));
        }

        TextView tvStatus = (TextView) findView(R.id.print_tv_connection_status);
        // Text and background both switch on isConnect, so a recycled card never keeps the
        // previous item's status.
        if (item.isConnect()) {
            tvStatus.setText(R.string.print_status_connect);
            tvStatus.setBackgroundResource(R.drawable.print_bg_config_status_connect);
        } else {
            tvStatus.setText(R.string.print_status_disconnect);
            tvStatus.setBackgroundResource(R.drawable.print_bg_config_status_disconnect);
        }
    }

    private String formatPaperWidth(int paperWidth) {
        String paperWidthText = "";

        // 58 and 80 are formatted as themselves, 101 as 40*30 and 102 as 50*30. Any other value,
        // such as 0 from a missing width, passes an empty string to the same format resource.
        switch (paperWidth) {
            case 58:
                paperWidthText = itemView.getResources().getString(R.string.print_paper_witdh, "58");
                break;
            case 80:
                paperWidthText = itemView.getResources().getString(R.string.print_paper_witdh, "80");
                break;
            case 101:
                paperWidthText = itemView.getResources().getString(R.string.print_paper_witdh, "40*30");
                break;
            case 102:
                paperWidthText = itemView.getResources().getString(R.string.print_paper_witdh, "50*30");
                break;
            default:
                paperWidthText = itemView.getResources().getString(R.string.print_paper_witdh, "");
                break;
        }

        return paperWidthText;
    }
}
