/*
 * Plays a list of drawable resources one after another in an endless loop, showing each once
 * before moving to the next. Each resource is loaded with Glide into a target limited to one loop,
 * which wraps the decoded GifDrawable in a GifLoopWatcher that calls back onLastFrame. That
 * callback posts a message to FrameHandler, whose handling advances the index and loads the next
 * resource. The running flag gates the cycle: setGifResourses and stop clear it along with pending
 * messages and the current load, and start sets it again through loadCurrentFrame.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>Gif动画循环播放</p>
 * 
 * 
 */

public class GifGalleryView extends AppCompatImageView implements GifLoopWatcher.OnLoopCompleteListener {

    /**
     * Message code used by FrameHandler to advance to the next resource.
     */
    public static final int WHAT_NEXT_FRAME = 5001;
    private List<Integer> resourceIds = new LinkedList<>();
    /**
     * This can go out of range when the list changes, and getCurrentIndex resets it to 0.
     */
    private int currentIndex = 0;

    private Handler handler;
    private GlideDrawableImageViewTarget frameTarget;

    /**
     * True from the first load until stop or setGifResourses. onLastFrame is ignored while it is
     * false, and start does nothing while it is true.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    private OnGalleryChangeListener listener;

    public interface OnGalleryChangeListener {
        /**
         * 图片切换
         *
         * @param i 当前图片的下标
         */
        void onGalleryIndexChanged(int i);
    }

    public void setOnGalleryChangeListener(OnGalleryChangeListener listener) {
        this.listener = listener;
    }

    public GifGalleryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandler(context);
    }

    public GifGalleryView(Context context) {
        this(context, null);
    }

    public GifGalleryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initHandler(Context context) {
        // The handler has no explicit looper, so it runs on the thread that builds the view. It
        // holds the view weakly, so a queued message does not keep a detached view alive.
        handler = new FrameHandler(this);
    }

    /**
     * Cancels any pending advance and the current load, replaces the list and rewinds to the first
     * entry. Playback is left stopped, so start must be called again.
     */
    public void setGifResourses(@DrawableRes Integer... resourceIds) {
        if (handler != null) {
            //解除回调事件
            handler.removeCallbacksAndMessages(null);
        }
        if (frameTarget != null) {
            Glide.clear(frameTarget);

        }
        this.resourceIds.clear();
        currentIndex = 0;
        // Null or empty input leaves the list empty; a later start then stops at once because
        // getCurrentIndex returns -1.
        if (resourceIds != null && resourceIds.length > 0) {
            this.resourceIds.addAll(Arrays.asList(resourceIds));
        }
        running.set(false);
    }


    @MainThread
    public void start() {
        // A second start while playing is ignored, so it does not restart the current resource.
        if (running.get()) {
            return;
        }

        if (frameTarget != null) {
            Glide.clear(frameTarget);
        }
        loadCurrentFrame();
    }


    /**
     * 加载当前帧
     */
    private void loadCurrentFrame() {
        // With no resources there is nothing to load, so playback is marked stopped instead.
        if (getCurrentIndex() < 0) {
            running.set(false);
            return;
        }
        running.set(true);
        //自定义回调处理，监听gif播放结束
        frameTarget = new GlideDrawableImageViewTarget(this, 1) {
            @Override
            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                    com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                // The decoded resource is cast to GifDrawable, so every resource in the list must
                // decode as a GIF.
                GifLoopWatcher gifLoopWatcher = new GifLoopWatcher((com.bumptech.glide.load.resource.gif.GifDrawable) resource);
                //设置播放结束的回调
                gifLoopWatcher.setCallback((GifLoopWatcher.OnLoopCompleteListener) GifGalleryView.this);
                super.onResourceReady(gifLoopWatcher, animation);
            }
        };

        // The listener hears the new index before loading starts, not when the image appears.
        int currentIndex = getCurrentIndex();
        if (listener != null) {
            listener.onGalleryIndexChanged(currentIndex);
        }
        // SOURCE caching keeps the raw resource data, and dontAnimate stops a fade between
        // consecutive resources.
        Glide.with(getContext())
                .load(resourceIds.get(currentIndex))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(frameTarget);
    }


    @Override
    public void onLastFrame() {
        // Removing pending messages first keeps at most one advance queued. Posting, even with no
        // delay, runs showNextFrame on the handler thread after the current callback returns.
        if (running.get()) {
            //没有延时
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(WHAT_NEXT_FRAME, 0);
        }
    }


    /**
     * 显示下一帧
     */
    @MainThread
    private void showNextFrame() {
        // The index wraps around. With 3 resources, index 2 gives 3, which is out of range and
        // becomes 0.
        currentIndex = getNextIndex();
        loadCurrentFrame();
    }

    /**
     * 获取当前帧
     *
     * @return 当前帧的下标，没有资源时为 -1
     */
    @MainThread
    private int getCurrentIndex() {
        // Resetting to 0 instead of clamping means that, after the list shrinks from 5 to 2
        // entries with the index at 4, playback restarts at the first entry.
        if (resourceIds == null || resourceIds.size() == 0) {
            return -1;
        }
        //修正 currentIndex  纠错机制
        if (currentIndex < 0) {
            currentIndex = 0;
        } else if (currentIndex >= resourceIds.size()) {
            currentIndex = 0;
        }
        return currentIndex;
    }


    /**
     * 返回下一帧
     *
     * @return 下一帧的下标，没有资源时为 -1
     */
    private int getNextIndex() {
        if (resourceIds == null || resourceIds.size() == 0) {
            return -1;
        }
        int nextIndex = currentIndex + 1;
        //在编号范围之外
        if (nextIndex < 0 || nextIndex >= resourceIds.size()) {
            nextIndex = 0;
        }
        return nextIndex;
    }


    @MainThread
    public void stop() {
        // Clearing the target stops the displayed load, and clearing running makes any late
        // onLastFrame call a no-op.
        if (frameTarget != null) {
            Glide.clear(frameTarget);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        running.set(false);
    }


    public static final class FrameHandler extends Handler {
        private WeakReference<GifGalleryView> viewRef;

        public FrameHandler(GifGalleryView view) {
            viewRef = new WeakReference<GifGalleryView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view may already have been collected, in which case the message is dropped.
            GifGalleryView v = viewRef.get();
            if (v == null) {
                return;
            }
            if (msg.what == WHAT_NEXT_FRAME) {
                v.showNextFrame();
            }
        }
    }
}
