/*
 * Loads URLs into ImageViews with Glide, either center-cropped or center-cropped and then clipped
 * to a circle. Both calls use the same drawable for placeholder and error. The circle step is a
 * BitmapTransformation that squares the source about its center and paints it through a shader
 * into a bitmap taken from Glide's pool.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sankuai.erp.buffet.R;

public class ImageLoader {

    private static final String TAG = "ImageLoader";

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .centerCrop()
                .into(view);

    }

    public static void loadCircleImage(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .centerCrop()
                .transform(new CircleCropTransformation(context))
                .into(view);
    }

    static class CircleCropTransformation extends BitmapTransformation {

        public CircleCropTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Example: a 300x200 source gives size 200, x = 50 and y = 0, so the middle 200x200
            // square is kept.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // A pooled bitmap of this size and config is reused when available; otherwise a new
            // one is allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // A circle of radius size/2 centred in the square touches all four edges;
            // anti-aliasing smooths its rim.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as part of the cache key; it is the same for every instance, so
            // all circle crops of one source share cached results.
            return getClass().getName();
        }
    }

    public static final int placeholderRes = R.drawable.buffet_light_gray;
    public static final int errorRes = R.drawable.buffet_light_gray;
}
