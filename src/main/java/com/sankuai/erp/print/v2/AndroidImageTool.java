/*
 * Loads images through ImageLoader with the stored application context and resizes them into
 * AndroidBitmap wrappers. Both load methods share one path: load the bitmap, return null on a null
 * result or any exception, and otherwise either wrap it unchanged or pass it to scaleToWidth,
 * which keeps the aspect ratio. scaleImage scales to an explicit width and height instead. All
 * resizing ends in drawScaled, which paints the source through a scale matrix onto a fresh RGB_565
 * bitmap.
 */
package com.sankuai.erp.print.v2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.sankuai.erp.core.bean.IBitmap;
import com.sankuai.erp.core.utils.ImageUtils;
import com.sankuai.erp.print.ImageLoader;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;

/**
 * 图片加载工具
 */
public class AndroidImageTool implements ImageUtils.ImageTool {

    private static final Logger2 LOG = LoggerFactory2.getLogger("AndroidImageTool");

    static final AndroidImageTool INSTANCE = new AndroidImageTool();

    @Override
    public IBitmap loadImageWithMaxWidth(String source, int maxWidth) {
        LOG.info("loadImageWithMaxWidth() -> {}", source);
        try {
            Bitmap bitmap = loadBitmap(source);
            if (bitmap == null) {
                LOG.error("bitmap is null");
                return null;
            }
            // Only shrinks: a bitmap whose width is at most maxWidth is wrapped as it is, e.g. 300
            // px wide with maxWidth 384 stays 300.
            if (bitmap.getWidth() > maxWidth) {
                return scaleToWidth(bitmap, maxWidth);
            } else {
                return new AndroidBitmap(bitmap);
            }
        } catch (Exception e) {
            LOG.error("loadImageWithMaxWidth() exception", e);
        }
        return null;
    }

    private IBitmap scaleToWidth(Bitmap bitmap, int maxWidth) {
        int rawWidth = bitmap.getWidth();
        int rawHeight = bitmap.getHeight();
        float xScale = (float) maxWidth / (float) rawWidth;
        // yScale holds the target height in pixels, not a factor. For example, 800x600 scaled to
        // maxWidth 400 gives xScale 0.5 and height (int)(600*0.5)=300; the cast truncates any
        // fraction, and the one factor is used for both axes.
        int yScale = (int) (rawHeight * xScale);
        return drawScaled(bitmap, maxWidth, yScale, xScale, xScale);
    }

    /**
     * 加载BitMap
     */
    public Bitmap loadBitmap(String source) throws InterruptedException, ExecutionException {
        return ImageLoader.loadBitmap(AndroidEnvironment.getContext(), source);
    }

    /**
     * 图片宽度为maxWidth，按比例压缩高度
     */
    @Override
    public IBitmap loadImageWithFixedWidth(String source, int maxWidth) {
        LOG.info("loadImageWithMaxWidth() -> {}", source);
        try {
            Bitmap bitmap = loadBitmap(source);
            if (bitmap == null) {
                LOG.error("bitmap is null");
                return null;
            }
            // Unlike loadImageWithMaxWidth, this rescales any width other than maxWidth, so narrow
            // images are enlarged: 200 px wide with maxWidth 400 gives xScale 2.0.
            if (bitmap.getWidth() != maxWidth) {
                return scaleToWidth(bitmap, maxWidth);
            } else {
                return new AndroidBitmap(bitmap);
            }
        } catch (Exception e) {
            LOG.error("loadImageWithMaxWidth() exception", e);
        }
        return null;
    }

    @Override
    public IBitmap scaleImage(IBitmap bitmap, int newWidth, int newHeight) {
        int rawWidth = bitmap.getWidth();
        int rawHeight = bitmap.getHeight();
        float xScale = (float) newWidth / (float) rawWidth;
        float yScale = (float) newHeight / rawHeight;
        // The cast requires an AndroidBitmap; any other IBitmap throws ClassCastException. Width
        // and height factors are separate, so the aspect ratio can change.
        return drawScaled(((AndroidBitmap) bitmap).getBitmap(), newWidth, newHeight, xScale, yScale);
    }

    /**
     * 画一张图
     */
    private IBitmap drawScaled(Bitmap srcBitmap, int newWidth, int newHeight, float xScale, float yScale) {
        // newWidth * newHeight sets the array size, so both must be positive. Every pixel is first
        // set to one fixed colour, so any area the drawn source does not cover keeps that colour.
        int[] pixels = new int[newWidth * newHeight];
        Arrays.fill(pixels, 16777215);
        // A bitmap created from a pixel array is immutable, so copy(..., true) makes the mutable
        // one that a Canvas needs to draw into.
        Bitmap target = Bitmap.createBitmap(pixels, newWidth, newHeight,
                Bitmap.Config.RGB_565).copy(Bitmap.Config.RGB_565, true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(target);

        Matrix matrix = new Matrix();
        // Scaling from the origin places the scaled source at the top-left of the target.
        matrix.postScale(xScale, yScale);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(srcBitmap, matrix, paint);

        return new AndroidBitmap(target);
    }
}
