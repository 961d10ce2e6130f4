/*
 * Connects the custom call page to the shared voice manager: it plays the number as its decimal
 * string and reports each finished playback back to the view.
 */
package com.sankuai.erp.component.callformeal.customcall;

import android.content.Context;

import com.sankuai.erp.component.callformeal.voice.CallForMealVoiceManager;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.media.config.Voice;

public class CustomCallPresenterImpl implements CustomCallContract.CustomCallPresenter {

    private CustomCallContract.CustomCallView view;

    CustomCallPresenterImpl(CustomCallContract.CustomCallView view) {
        this.view = view;
    }

    @Override
    public void playCallVoice(Context context, int callNum) {
        CallForMealVoiceManager.INSTANCE.playVoice(context, String.valueOf(callNum), new VoicePlayManager.VoicePlayCallback() {
            @Override
            public void onPlayed(Voice voice, boolean result) {
                // Completion is reported whatever the result flag says; callbacks that arrive
                // after detach, or while the view is unavailable, are dropped.
                if (view != null && !view.isUnavailable()) {
                    view.onCallCompleted();
                }
            }
        });
    }

    @Override
    public void detach() {
        // After this, pending playback callbacks have no effect.
        view = null;
    }
}
