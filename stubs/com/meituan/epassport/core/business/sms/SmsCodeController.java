// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.business.sms;

import com.meituan.epassport.core.basis.BaseController;
import com.meituan.epassport.core.basis.BasisView;
import com.meituan.epassport.core.presenter.SendSmsPresenter;
import com.meituan.epassport.core.view.CountdownButton;

/**
 * Sends login codes by SMS for a page: the subclass makes the presenter (which reports to the
 * page), and when a send button is given, it counts down after each send and
 * onCountdownFinished tells when a new code may be asked for.
 */
public abstract class SmsCodeController extends BaseController {

    protected final BasisView view;
    protected SendSmsPresenter smsPresenter;
    private final CountdownButton sendButton;

    public SmsCodeController(BasisView view, CountdownButton sendButton) {
        this.view = view;
        this.sendButton = sendButton;
        if (sendButton != null) {
            sendButton.setCompletionListener(new CountdownButton.CompletionListener() {
                @Override
                public void onComplete() {
                    onCountdownFinished();
                }
            });
        }
        createPresenter();
        init();
    }

    /**
     * Sets smsPresenter.
     */
    protected abstract void createPresenter();

    public abstract void onCountdownFinished();

    public void sendSmsCode(int interCode, String mobile) {
        smsPresenter.execute(interCode, mobile);
        if (sendButton != null) {
            sendButton.startCountdown();
        }
    }

    @Override
    public void onPause() {
        smsPresenter.unSubscribe();
    }

    @Override
    public void onDestroy() {
        smsPresenter.onDestroy();
    }
}
