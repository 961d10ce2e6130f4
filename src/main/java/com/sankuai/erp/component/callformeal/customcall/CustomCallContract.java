/*
 * Groups the two sides of the custom calling page: the presenter plays a number's voice, and the
 * view tracks calling state and each finished playback.
 */
package com.sankuai.erp.component.callformeal.customcall;

import android.content.Context;

import com.sankuai.erp.component.callformeal.base.BasePresenter2;
import com.sankuai.erp.component.callformeal.base.LoadingView2;

/**
 * CustomCallFragment的相关接口
 */
class CustomCallContract {

    interface CustomCallView extends LoadingView2 {

        /**
         * 设置界面组件显示状态
         * @param isCalling 是否处于叫号中
         */
        void setCalling(boolean isCalling);

        /**
         * 一次叫号语音播放完成
         */
        void onCallCompleted();

        /**
         * The presenter checks this before it delivers completion callbacks.
         */
        boolean isUnavailable();
    }

    interface CustomCallPresenter extends BasePresenter2 {

        void playCallVoice(Context context, int callNum);

    }
}
