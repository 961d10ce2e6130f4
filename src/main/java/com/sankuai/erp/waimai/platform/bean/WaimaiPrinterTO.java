/*
 * Pairs a list of receipt print configurations with one barcode setting, with no logic. Both start
 * null. When serialized by Gson, as JsonHelper does, the field names become the JSON keys, so
 * renaming them changes the format.
 */
package com.sankuai.erp.waimai.platform.bean;

import java.util.List;

/**
 * 外卖小票与条码的打印配置
 */
public class WaimaiPrinterTO {
    private List<PrinterReceiptTO> takeoutConfigResponseVOS;
    private BarcodeTO barCodeSettingVO;

    public List<PrinterReceiptTO> getTakeoutConfigResponseVOS() {
        return takeoutConfigResponseVOS;
    }

    public void setTakeoutConfigResponseVOS(List<PrinterReceiptTO> takeoutConfigResponseVOS) {
        this.takeoutConfigResponseVOS = takeoutConfigResponseVOS;
    }

    public BarcodeTO getBarCodeSettingVO() {
        return barCodeSettingVO;
    }

    public void setBarCodeSettingVO(BarcodeTO barCodeSettingVO) {
        this.barCodeSettingVO = barCodeSettingVO;
    }
}
