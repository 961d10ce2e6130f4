/*
 * Holder for the bitmap factory interface that the platform implements.
 */
package com.sankuai.erp.core.parser;

/**
 * 位图提供者，由平台（Environment）提供实现
 */
public class BitmapProvider {

    public interface BitmapFactory {
    }
}
