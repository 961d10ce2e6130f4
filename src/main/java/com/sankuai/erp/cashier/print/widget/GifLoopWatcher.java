package com.sankuai.erp.cashier.print.widget;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * 只播放一次的Gif, 播放到最后一帧时回调监听
 */
public class GifLoopWatcher extends GifDrawable {

    private OnLoopCompleteListener callback;

    public void setCallback(OnLoopCompleteListener callback) {
        this.callback = callback;
    }

    /**
     * toCopy must be non-null, and its first frame and frame transformation go to the superclass.
     */
    public GifLoopWatcher(GifDrawable toCopy) {
        super(toCopy, toCopy.getFirstFrame(), toCopy.getFrameTransformation());
    }

    @Override
    public void setLoopCount(int loopNumber) {
        // 忽略传入值, 固定为1
        super.setLoopCount(1);
    }

    @Override
    public void onFrameReady(int index) {
        super.onFrameReady(index);
        // The callback fires only when a listener is set.
        if (index == getDecoder().getFrameCount() - 1 && callback != null) {
            callback.onLastFrame();
        }
    }

    public interface OnLoopCompleteListener {
        void onLastFrame();
    }
}
