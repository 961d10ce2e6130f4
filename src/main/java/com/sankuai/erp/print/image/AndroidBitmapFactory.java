package com.sankuai.erp.print.image;

import com.sankuai.erp.core.parser.BitmapProvider;

/**
 * Android 平台的位图提供者
 */
public class AndroidBitmapFactory implements BitmapProvider.BitmapFactory {
}
