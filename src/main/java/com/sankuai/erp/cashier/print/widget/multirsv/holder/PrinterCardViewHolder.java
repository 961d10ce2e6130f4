/*
 * Fills a printer channel card from a PrintConfigTO with brand, connection kind and address.
 * Clicks are reported as TYPE_PRINTER with the bound position. A non-empty nsdId takes priority
 * for both the kind and the address; otherwise the printer type derived from the puid decides
 * them.
 */
package com.sankuai.erp.cashier.print.widget.multirsv.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.widget.multirsv.CardAdapter;
import com.sankuai.erp.cashier.print.widget.multirsv.PrintConfigCardEnum;

/**
 * 通道卡片 ViewHolder
 */
public class PrinterCardViewHolder extends CardViewHolder<PrintConfigTO> {
    private CardAdapter.CardClickListener listener;

    public PrinterCardViewHolder(View itemView, CardAdapter.CardClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(final PrintConfigTO item, final int position, CardAdapter adapter) {
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCardClick(position, PrintConfigCardEnum.TYPE_PRINTER);
                }
            });
        }

        final PrinterTypeEnum pte = PrinterUtils.getPrinterType(item.getPuid());

        TextView tvBrand = (TextView) findView(R.id.print_tv_brand);
        if (tvBrand != null) {
            tvBrand.setText(item.getBrand());
        }

        TextView tvPrinterType = (TextView) findView(R.id.print_tv_printer_type);
        if (tvPrinterType != null) {
            // Items with an nsdId get the fixed network-port label. When the puid type is null,
            // the label keeps whatever it last showed.
            if(!TextUtils.isEmpty(item.nsdId)){
                tvPrinterType.setText("网口");
            }else{
                if (pte != null) {
                    tvPrinterType.setText(pte.getShortName());
                }
            }
        }

        TextView tvPrinterIp = (TextView) findView(R.id.print_tv_printer_ip);
        if (tvPrinterIp != null) {
            if(!TextUtils.isEmpty(item.nsdId)){
                tvPrinterIp.setText("IP: "+item.nsdId);
            }else{
                // Network printers show their host from the puid, and Bluetooth printers show the
                // puid without its Bluetooth prefix as a MAC. Other types get an empty line that
                // stays visible, unlike the config card, which hides it.
                if (pte == PrinterTypeEnum.NETWORK) {
                    tvPrinterIp.setText("IP: " + PrinterUtils.getHost(item.getPuid()));
                } else if (pte == PrinterTypeEnum.BLUETOOTH) {
                    tvPrinterIp.setText("MAC: " + PrinterUtils.removeBluetoothPrefix(item.getPuid()));
                } else {
                    tvPrinterIp.setText("");
                }
            }

        }
    }
}
