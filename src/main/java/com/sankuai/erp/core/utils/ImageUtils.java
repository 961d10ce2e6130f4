/*
 * Holder for the image loading and scaling interface that the platform implements.
 */
package com.sankuai.erp.core.utils;

import com.sankuai.erp.core.bean.IBitmap;

/**
 * 图片工具，由平台（Environment）提供实现
 */
public class ImageUtils {

    public interface ImageTool {

        /**
         * The two load methods differ only in how they apply the width: a maximum in one, a fixed
         * width in the other.
         */
        IBitmap loadImageWithMaxWidth(String source, int maxWidth);

        IBitmap loadImageWithFixedWidth(String source, int maxWidth);

        IBitmap scaleImage(IBitmap bitmap, int newWidth, int newHeight);
    }
}
