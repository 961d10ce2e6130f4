// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The "send code" button: after startCountdown it shows the seconds left (60) and stays disabled
 * until they run out, then tells the completion listener.
 */
public class CountdownButton extends AppCompatButton {

    private static final long COUNTDOWN_MILLIS = 60 * 1000L;

    private CharSequence idleText;
    private CountDownTimer timer;
    private boolean counting;
    private boolean buttonEnabled = true;
    private CompletionListener completionListener;

    public CountdownButton(Context context) {
        super(context);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    /**
     * Whether the button may be pressed once no countdown runs (e.g. a valid number is typed).
     */
    public void setButtonEnabled(boolean enabled) {
        this.buttonEnabled = enabled;
        if (!counting) {
            setEnabled(enabled);
        }
    }

    public boolean isCounting() {
        return counting;
    }

    public void startCountdown() {
        if (counting) {
            return;
        }
        counting = true;
        idleText = getText();
        setEnabled(false);
        timer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                stopCountdown();
                if (completionListener != null) {
                    completionListener.onComplete();
                }
            }
        }.start();
    }

    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (counting) {
            counting = false;
            setText(idleText);
            setEnabled(buttonEnabled);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    public interface CompletionListener {
        void onComplete();
    }
}
