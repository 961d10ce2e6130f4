/*
 * Loads images with the Glide 3 request API into one ImageView that is held only weakly. Each
 * instance load method gets a DrawableRequestBuilder from the shared RequestManager, then adds an
 * optional placeholder, a circle crop when transformRadius is positive, a size override when one
 * is known, and finally calls into. setTransformRadius changes every later load on the same
 * instance and must be called before the load it should affect. The static helpers bypass the
 * instance state: loadResourceInto loads directly, while loadBitmap and cacheBitmapFile block on a
 * FutureTarget.
 */
package com.sankuai.erp.platform.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.FutureTarget;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

/**
 * Holds the ImageView weakly. Once the view is collected, every load method returns without
 * effect.
 */
public class GlideImageLoader {
    private WeakReference<ImageView> targetView;
    /**
     * Held strongly and used to build each CircleCropTransformation, so that transformation is
     * bound to this same context.
     */
    private Context context;
    private RequestManager requestManager;
    /**
     * Defaults to 0, which means no crop. It is read at every load call, not stored on earlier
     * requests.
     */
    private int transformRadius;

    public GlideImageLoader(Context context, ImageView imageView, RequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
        targetView = new WeakReference<>(imageView);
    }

    public static GlideImageLoader create(Context context, ImageView imageView) {
        // Glide.with picks the RequestManager for this context, and every request made by the new
        // loader goes through it.
        return new GlideImageLoader(context, imageView, Glide.with(context));
    }

    /**
     * defaultResId 0 means no placeholder. The size is applied only when width and height are both
     * positive.
     */
    public void loadUri(Uri uri, int defaultResId, int width, int height) {
        ImageView imageView = targetView.get();
        if (imageView == null)
            return;
        DrawableRequestBuilder requestBuilder = requestManager.load(uri);
        if (defaultResId != 0) {
            requestBuilder.placeholder(defaultResId);
        }
        // transformRadius works only as a switch. Any positive value gives the full circle crop,
        // and the value itself is never used.
        if (transformRadius > 0) {
            requestBuilder.transform(new CircleCropTransformation(context));
        }
        if (width > 0 && height > 0) {
            requestBuilder.override(width, height);
        }
        // Only loadUri and loadResourceInto turn the animation off. loadResourceId and
        // loadUrlWithPlaceholder keep Glide's default animation.
        requestBuilder.dontAnimate();
        requestBuilder.into(imageView);
    }
    public void loadResourceId(int resId) {
        ImageView imageView = targetView.get();
        if (imageView == null)
            return;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // The Integer cast selects Glide's load(Integer) overload, which treats the value as a
        // resource id.
        DrawableRequestBuilder requestBuilder = requestManager.load((Integer) resId);
        if (transformRadius > 0) {
            requestBuilder.transform(new CircleCropTransformation(context));
        }
        // Layout sizes are applied only when both are fixed pixel values. MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) are negative, so they are skipped.
        if (lp != null && lp.width > 0 && lp.height > 0) {
            requestBuilder.override(lp.width, lp.height);
        }
        requestBuilder.into(imageView);
    }

    public void loadUrl(String url) {
        loadUrlWithPlaceholder(url, 0);
    }

    public void loadUrlWithPlaceholder(String url, int defaultResId) {
        // A null or empty url leaves the view untouched, so no placeholder is set either.
        if (TextUtils.isEmpty(url))
            return;
        ImageView imageView = targetView.get();
        if (imageView == null)
            return;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Empty urls already returned above, so this ternary always passes the url itself.
        DrawableRequestBuilder requestBuilder = requestManager.load(TextUtils.isEmpty(url) ? null : url);
        if (defaultResId != 0) {
            requestBuilder.placeholder(defaultResId);
        }
        if (transformRadius > 0) {
            requestBuilder.transform(new CircleCropTransformation(context));
        }
        if (lp != null && lp.width > 0 && lp.height > 0) {
            requestBuilder.override(lp.width, lp.height);
        }
        requestBuilder.into(imageView);
    }

    public GlideImageLoader setTransformRadius(int transformRadius) {
        // Returns this for chaining, for example create(ctx,
        // view).setTransformRadius(1).loadUrl(url).
        this.transformRadius = transformRadius;
        return this;
    }


    /**
     * A static one-shot load that ignores transformRadius and any placeholder.
     */
    public static void loadResourceInto(@DrawableRes int resourceId, ImageView imageView) {
        Glide.with(BaseApplication.getInstance())
                .load(Integer.valueOf(resourceId))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载位图
     *
     * @param context @link Context
     * @param url     远程URL
     */
    @WorkerThread
    public static Bitmap loadBitmap(Context context, String url) {
        // Blocks until the load finishes, so keep it off the main thread. Interruption or a failed
        // load returns null.
        try {
            // Integer.MIN_VALUE is Glide 3's original-size value, so the bitmap is decoded at full
            // size. DiskCacheStrategy.SOURCE keeps the downloaded source data in the disk cache.
            Bitmap load = (Bitmap) Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            Logger2.debug("bitmap" + load.getByteCount());
            return load;
        } catch (InterruptedException e) {
            Logger2.debug("load bitmap failed : " + url + e.getMessage());
        } catch (ExecutionException e) {
            Logger2.debug("load bitmap failed : " + url + e.getMessage());
        }
        return null;
    }

    @WorkerThread
    public static boolean cacheBitmapFile(Context context, String url) {
        // downloadOnly fetches the source file into Glide's disk cache without decoding it. The
        // get call below blocks until the file is ready or the load fails.
        FutureTarget<File> load = Glide.with(context)
                .load(url)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            // Interruption or a failed download returns false after logging, the same way
            // loadBitmap returns null.
            File file = load.get();
            Logger2.debug("bitmap PATH: " + file.getAbsolutePath());
            return file != null;
        } catch (InterruptedException e) {
            Logger2.debug("load bitmap failed : " + url + e.getMessage());
        } catch (ExecutionException e) {
            Logger2.debug("load bitmap failed : " + url + e.getMessage());
        }
        return false;
    }


    /**
     * 圆形变换
     */
    private class CircleCropTransformation extends BitmapTransformation {
        public CircleCropTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored. The output side is always the shorter side of
            // the source.
            return cropToCircle(pool, toTransform);
        }

        private Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
            if (source == null)
                return null;
            // Takes the centred square. For example, a 100 by 60 source gives size 60, x 20 and y
            // 0, so 20 pixels are cut from each side.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a bitmap from Glide's pool when one of this size and config is free.
            // Otherwise a new one is allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP tiling with a circle drawn over the full square paints only the disc. Pixels
            // outside the circle keep whatever the result bitmap already held, which is
            // transparent for a fresh bitmap.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The centre and the radius are both half the side. A size of 60 gives a circle at
            // (30, 30) with radius 30.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key. Every instance returns the same class name,
            // which matches because the crop takes no parameter.
            return getClass().getName();
        }
    }


    /**
     * 圆角变换
     */
    @SuppressWarnings("unused")
    public class RoundedTransformation extends BitmapTransformation {
        private float radius = 0f;

        public RoundedTransformation(final Context context, final int dp) {
            super(context);
            // Radius in pixels is system density times dp. For example, density 2 with the default
            // 4 dp gives 8 px. System metrics are used, not the passed context.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        public RoundedTransformation(final Context context) {
            this(context, 4);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCorners(pool, toTransform);
        }

        private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
            if (source == null)
                return null;
            // Unlike the circle crop, the output keeps the source's full width and height, and
            // only the corners are rounded.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // The same pixel radius is used on both axes, so each corner is a quarter circle.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The rounded radius is part of the id, so different radii are cached apart. For
            // example, 8 px appends "8" to the class name.
            return getClass().getName() + Math.round(radius);
        }
    }
}
