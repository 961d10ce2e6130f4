/*
 * Shows the details of a record held in a MaitonBean and lets the user confirm a refund of it.
 * setMaiton fills the text views, and confirm sends a RefundMaitonReq through
 * RefundMaitonPresenter. The presenter reports back through the RefundView methods, which close
 * the dialog and forward the outcome to the listener set with setmRefundListener. Both setMaiton
 * and setmRefundListener must be called before a refund is confirmed.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.R2;
import com.sankuai.erp.module.onlineorder.client.bean.MaitonBean;
import com.sankuai.erp.module.onlineorder.client.bean.request.RefundMaitonReq;
import com.sankuai.erp.module.onlineorder.client.presenter.RefundMaitonPresenter;
import com.sankuai.erp.module.onlineorder.client.view.RefundView;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;

public class MaitonRefundDialog extends OnlinePayBaseDialog implements RefundView {
    @BindView(R2.id.table_open_close)
    Button mCloseBtn;

    @BindView(R2.id.online_maiton_code)
    TextView mCode;
    @BindView(R2.id.online_maiton_phone)
    TextView mPhone;
    @BindView(R2.id.online_maiton_pay_time)
    TextView mPayTime;
    @BindView(R2.id.online_maiton_orginal_price)
    TextView mOriginalPrice;
    @BindView(R2.id.online_maiton_true_pay)
    TextView mTruePay;
    @BindView(R2.id.online_maiton_refund_style)
    TextView mRefundStyle;

    @BindView(R2.id.online_confirm)
    Button mConfirmBtn;
    @BindView(R2.id.online_cancel)
    Button mCancleBtn;

    private MaitonBean mMaiton;
    /**
     * The presenter is created with the dialog, and its results come back through this dialog's
     * RefundView methods.
     */
    private RefundMaitonPresenter mPresenter = new RefundMaitonPresenter(this);
    private static final String TAG = "MaitonRefundDialog";

    /**
     * A result arriving before this listener is set would fail on the null listener.
     */
    private RefundView mRefundListener;

    public MaitonRefundDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViewAndListener() {
        setContentView(R.layout.onlineorder_maiton_refund_dialog);
        ButterKnife.bind(this);
    }

    private void updateUI(){
        // With no record there is nothing to show. mRefundStyle is never filled here.
        if(mMaiton==null){
            return;
        }
        mCode.setText(mMaiton.getSerialNumber());
        mPhone.setText(mMaiton.getPhoneNo());
        // The pay time and both amounts go through the shared formatting helpers, not raw values.
        mPayTime.setText(DateUtil.formatTime(mMaiton.getPayTime()));
        mOriginalPrice.setText(PriceFormatUtil.format(mMaiton.getOriginalAmount()));
        mTruePay.setText(PriceFormatUtil.format(mMaiton.getUserPayAmount()));
    }

    public void setmRefundListener(RefundView listener){
        mRefundListener = listener;
    }

    @OnClick({R2.id.online_cancel, R2.id.online_confirm, R2.id.table_open_close})
    public void onClick(View view) {
        int id = view.getId();
        // The three bound views share this handler, which tells them apart by id.
        if (id == R.id.online_cancel) {
            dismiss();
        } else if (id == R.id.online_confirm) {
            // dismiss runs first and releases the presenter's subscriptions, and only then is the
            // refund request made. The request's order code and trade number come from mMaiton,
            // which must be set.
            dismiss();
            RefundMaitonReq req=new RefundMaitonReq();
            req.setDpOrderCode(mMaiton.getDpOrderCode());
            req.setTradeNo(mMaiton.getTradeNo());
            mPresenter.refundMaiton(req);
            showLoading("正在撤销，请稍后");
        } else if (id == R.id.table_open_close) {
            dismiss();
        } else {
            // Any id other than the three bound views is only logged.
            Logger2.e(TAG,"wrong view id="+id);
        }
    }

    public void setMaiton(MaitonBean maiton){
        mMaiton=maiton;
        updateUI();
    }

    /**
     * A success closes the dialog and forwards the event to the registered listener.
     */
    @Override
    public void succeedRefund() {
        dismiss();
        mRefundListener.succeedRefund();
    }

    @Override
    public void failRefund(String message) {
        dismiss();
        mRefundListener.failRefund(message);
    }

    @Override
    public void dismiss() {
        // Every close path goes through here, including the one at the start of a confirmed
        // refund.
        mPresenter.unsubscribeAll();
        super.dismiss();
    }
}
