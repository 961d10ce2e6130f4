/*
 * Holds the receipt transform given at construction, which sets how bitmaps are turned into print
 * data.
 */
package com.sankuai.erp.print.image;

import com.sankuai.erp.core.bean.ReceiptTransform;
import com.sankuai.erp.core.parser.generator.BitmapDataConverter;

/**
 * Android 平台的位图数据转换器，按小票转换参数把位图转成打印数据
 */
public class AndroidBitmapDataConverter implements BitmapDataConverter {

    private final ReceiptTransform transform;

    public AndroidBitmapDataConverter(ReceiptTransform transform) {
        this.transform = transform;
    }
}
