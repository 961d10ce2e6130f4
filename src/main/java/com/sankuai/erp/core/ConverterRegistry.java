/*
 * Static holder for the Environment that supplies a BitmapDataConverter per ReceiptTransform. Each
 * method is synchronized on the class, so setting and reading the environment are serialized.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.ReceiptTransform;
import com.sankuai.erp.core.parser.generator.BitmapDataConverter;

public class ConverterRegistry {

    private static Environment environment;

    public synchronized static void setEnvironment(Environment environment) {
        ConverterRegistry.environment = environment;
    }

    public synchronized static BitmapDataConverter getDefaultGenerator() {
        // Asks for a converter with a fresh default ReceiptTransform.
        return getGenerator(new ReceiptTransform());
    }

    public synchronized static BitmapDataConverter getGenerator(ReceiptTransform receiptTransform) {
        if (environment == null) {
            throw new IllegalArgumentException("No Environment!  You must onInit a Environment");
        }
        BitmapDataConverter converter = environment.getBitmapDataConverter(receiptTransform);
        // A null from the environment becomes an exception, so callers never receive null.
        if (converter == null) {
            throw new IllegalArgumentException("No IPrintCanvas!  You must onInit a IPrintCanvas");
        }
        return converter;
    }
}
