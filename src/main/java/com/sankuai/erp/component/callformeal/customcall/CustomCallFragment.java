/*
 * Lets the user type a pickup number on a numpad and have it announced by voice. Keypad input
 * builds callNum as an integer of at most four digits, shown zero-padded. The call button marks
 * the page as calling and asks the presenter to play the number. Each completed playback
 * increments callCount, and when it reaches the configured call times the page leaves calling
 * state. The next key press then starts a fresh number.
 */
package com.sankuai.erp.component.callformeal.customcall;

import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.base.BasePresenter2;
import com.sankuai.erp.component.callformeal.base.CallForMealBaseFragment;
import com.sankuai.erp.component.callformeal.statistics.CustomCallStatisManager;
import com.sankuai.erp.component.callformeal.widget.numpad.NumpadView;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.platform.component.log.Logger2;

public class CustomCallFragment extends CallForMealBaseFragment implements View.OnClickListener, CustomCallContract.CustomCallView {

    public static final String TAG = "CFM_CustomCallFragment";
    /**
     * While true, both the keypad and the call button are ignored.
     */
    private boolean isCalling = false;
    private int callNum;
    /**
     * Set when a call ends, so that the first key press afterwards starts again from zero instead
     * of extending the announced number.
     */
    private boolean needsReset = false;
    private TextView voiceCallSetView;
    private TextView customCallNumView;
    private TextView callButton;
    private TextView inCallTextView;
    /**
     * Counts completed playbacks of the current call and is reset whenever calling ends.
     */
    private int callCount = 0;
    private CallForMealSetTo callForMealSet;
    /**
     * Pads to four digits; for example, 7 is shown as "0007".
     */
    private String numberFormat = "%04d";

    @Override
    protected BasePresenter2 createPresenter() {
        return createCustomPresenter();
    }

    public static CustomCallFragment newInstance() {
        return new CustomCallFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.callformeal_fragment_custom_call;
    }

    @Override
    protected void initView(View mainView) {
        callNum = 0;
        NumpadView keypadView = mainView.findViewById(R.id.number_input_view);
        voiceCallSetView = mainView.findViewById(R.id.voice_call_set);
        customCallNumView = mainView.findViewById(R.id.custom_call_num);
        callButton = mainView.findViewById(R.id.custom_call_button);
        inCallTextView = mainView.findViewById(R.id.in_call_text);
        // Read once here; setSetting may replace it later, and onCallCompleted always reads the
        // latest value.
        callForMealSet = ConfigCenter.getBusinessConfigService().getCallForMealSet();
        customCallNumView.setText(getResources().getString(R.string.custom_call_num_clear));
        keypadView.setOnKeyClickListener(new NumpadView.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                // Locking the keypad keeps the number being announced from changing mid-call.
                if (isCalling) {
                    return;
                }
                // The reset applies before any key, including CLEAR and DELETE, so the finished
                // number is dropped first.
                if (needsReset) {
                    callNum = 0;
                    needsReset = false;
                }
                if ("CLEAR".equals(key)) {
                    callNum = 0;
                } else if ("DELETE".equals(key)) {
                    // Integer division drops the last digit, so 2345 becomes 234 and 0 stays 0.
                    callNum = callNum / 10;
                    CustomCallStatisManager.INSTANCE.logMC("b_nvft69m9");
                } else {
                    // This keeps four digits at most: with 1234 showing, pressing 5 gives 234 and
                    // then 2345, so the oldest digit drops off.
                    if (callNum > 999) {
                        callNum = callNum % 1000;
                    }
                    callNum = (callNum * 10) + Integer.valueOf(key);
                }
                customCallNumView.setText(String.format(numberFormat, callNum));
            }
        });
        voiceCallSetView.setOnClickListener(this);
        callButton.setOnClickListener(this);
    }

    protected CustomCallContract.CustomCallPresenter createCustomPresenter() {
        return new CustomCallPresenterImpl(this);
    }

    @Override
    public void setCalling(boolean isCalling) {
        // Leaving calling state keeps callNum on screen but arms needsReset, and the button
        // drawable swaps between a disabled shape and the normal selector.
        if (isCalling) {
            inCallTextView.setVisibility(View.VISIBLE);
            callButton.setBackground(getResources().getDrawable(R.drawable.custom_call_button_disable_shape));
        } else {
            inCallTextView.setVisibility(View.GONE);
            callCount = 0;
            callButton.setBackground(getResources().getDrawable(R.drawable.callformeal_custom_btn_selector));
            needsReset = true;
        }
        this.isCalling = isCalling;
    }

    @Override
    public void onCallCompleted() {
        callCount++;
        Logger2.trace(TAG, "自定义叫号页面 叫号次数 = " + callCount);
        // With call times set to 3, the third completed playback ends calling.
        if (callCount == callForMealSet.getCallTimes()) {
            setCalling(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.voice_call_set) {
            openVoiceCallSetting();
            CustomCallStatisManager.INSTANCE.logMC("b_c4dqt05m");
        } else if (view.getId() == R.id.custom_call_button) {
            // Repeated taps during a call, or taps made before a presenter exists, do nothing.
            if (isCalling || getPresenter() == null) {
                return;
            }
            // A number of 0, such as an empty entry, never starts a call.
            if (callNum > 0) {
                Logger2.trace(TAG, "自定义叫号页面 开始叫号， callNum = " + callNum);
                // Calling state is set before playback is requested, so the keypad and button are
                // locked for the whole announcement.
                setCalling(true);
                ((CustomCallContract.CustomCallPresenter) getPresenter()).playCallVoice(getActivity(), callNum);
                CustomCallStatisManager.INSTANCE.logMC("b_f6wlkblp");
            }
        }
    }

    public void openVoiceCallSetting() {
        if (getLoadingListener() != null) {
            getLoadingListener().onLoadingText(TAG);
        }
    }

    @Override
    public void setSetting(CallForMealSetTo callForMealSet) {
        this.callForMealSet = callForMealSet;
    }
}
