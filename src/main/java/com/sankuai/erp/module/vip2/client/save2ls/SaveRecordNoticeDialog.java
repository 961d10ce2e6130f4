/*
 * Shows a modal notice while a member shift record is stored, with a spinning loading icon and a
 * retry button after a failure. Showing the dialog starts the first save through
 * SaveRecordNoticePresenter, which calls back into showLoading, showInternal, hideLoading, then
 * onSaveFailed or showToast and dismissInternal. retryCount rises once per request, and at the
 * third failure the dialog closes itself instead of offering another retry. The listener is told
 * before the dialog dismisses.
 */
package com.sankuai.erp.module.vip2.client.save2ls;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.bean.vip.VipRecordEvent;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.util.ToastHelper;

/**
 * @description 会员交班数据落库提示弹窗
 */
public class SaveRecordNoticeDialog extends BaseVip2Dialog implements View.OnClickListener, SaveRecordContract.View2 {

    /**
     * Compared with retryCount in onSaveFailed: once three attempts have been made, a failure
     * closes the dialog rather than showing the retry button again.
     */
    private static final int MAX_RETRY_COUNT = 3;

    private ImageView loadingImage;
    private Button confirmButton;
    private TextView tipView;

    /**
     * The dialog holds the presenter strongly, while the presenter refers back to the dialog only
     * weakly.
     */
    private SaveRecordContract.Presenter presenter = new SaveRecordNoticePresenter(this);
    private VipRecordEvent event;
    /**
     * Starts at 0 in the constructor and is raised by showInternal once per save request.
     */
    private int retryCount;
    private SaveRecordListener listener;
    private ObjectAnimator rotateAnim;

    public SaveRecordNoticeDialog(@NonNull Context context, @NonNull VipRecordEvent vipRecord) {
        super(context);
        this.event = vipRecord;
        this.retryCount = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_dialog_save_record_notice;
    }

    @Override
    protected void initViews(View view) {
        loadingImage = findViewById(R.id.vip2_save_record_loading_img);
        tipView = findViewById(R.id.vip2_save_record_loading_tip);
        tipView.setText(R.string.vip2_save_record_notice_loading);
        confirmButton = findViewById(R.id.vip2_save_record_loading_confirm);
        confirmButton.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when a
        // failure reveals it.
        confirmButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getWidth() {
        return (int) getContext().getResources().getDimension(R.dimen.xn350);
    }

    @Override
    protected int getHeight() {
        return (int) getContext().getResources().getDimension(R.dimen.yn250);
    }

    @Override
    public void show() {
        super.show();
        // Every show starts a save attempt; with a null event nothing is requested and no attempt
        // is counted.
        if (event != null) {
            presenter.saveRecord(event);
        }
    }

    /**
     * The confirm button is the manual retry. It is only visible after a failed attempt, and
     * showLoading hides it again.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.vip2_save_record_loading_confirm && event != null) {
            presenter.saveRecord(event);
        }
    }

    @Override
    public void dismissInternal() {
        // Success and the final failure both arrive here, so the listener hears about either
        // ending before the dialog goes away.
        if (listener != null) {
            listener.onDismissed();
        }
        dismiss();
    }

    @Override
    public void onSaveFailed() {
        // Example: attempt 1 sets retryCount to 1 and a failure shows the retry button, and so
        // does attempt 2; attempt 3 sets it to 3 and a failure closes the dialog.
        if (retryCount >= MAX_RETRY_COUNT) {
            dismissInternal();
        } else {
            tipView.setText(R.string.vip2_save_record_notice_error_tip);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInternal() {
        // The presenter calls this right after showLoading, before the request is sent.
        retryCount++;
    }

    @Override
    public void showToast(String message) {
        ToastHelper.showToastFor(this, message);
    }

    @Override
    public void showLoading() {
        // Resetting the tip and hiding the button undoes what onSaveFailed showed, so a retry
        // cannot be pressed while one is running.
        tipView.setText(R.string.vip2_save_record_notice_loading);
        confirmButton.setVisibility(View.INVISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        startRotateAnimation(loadingImage);
    }

    @Override
    public void hideLoading() {
        // GONE removes the icon from the layout, and the animator is cancelled too so it does not
        // keep turning a hidden view.
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
        }
        stopRotateAnimation();
    }

    @Override
    public void dismiss() {
        // The animator repeats without end, so it is cancelled before the dialog closes.
        stopRotateAnimation();
        super.dismiss();
    }

    public void setListener(SaveRecordListener listener) {
        this.listener = listener;
    }

    private void startRotateAnimation(ImageView target) {
        // Every retry calls showLoading again, so any earlier animator is cancelled first and only
        // one runs. Each turn goes from 0 to 360 degrees in 1000 ms, at constant speed, repeated
        // forever.
        stopRotateAnimation();
        rotateAnim = ObjectAnimator.ofFloat(target, "rotation", 0, 360).setDuration(1000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.start();
    }

    private void stopRotateAnimation() {
        if (rotateAnim != null) {
            rotateAnim.cancel();
            // Nulled so the later stop calls from hideLoading and dismiss do nothing.
            rotateAnim = null;
        }
    }

    public boolean isViewActive() {
        return true;
    }

}
