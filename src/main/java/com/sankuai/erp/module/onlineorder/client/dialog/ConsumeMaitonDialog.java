/*
 * Shows a maiton order and confirms its consumption through MaitonConfirmPresenter.
 * initViewAndListener builds the view, the presenter and the request, and setMainton and
 * onArgumentsSeted then fill in the request and the screen. On success the dialog closes and a
 * completion event with verify type 1 is posted. sendComleteMessage then builds a payment bean for
 * the callback and posts a second completion event. On failure a toast appears, loading is cleared
 * and the same verify-type-1 event is posted.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.R2;
import com.sankuai.erp.module.onlineorder.client.bean.MaitonBean;
import com.sankuai.erp.module.onlineorder.client.bean.MessageResponseBean;
import com.sankuai.erp.module.onlineorder.client.bean.message.OnlineGroupPayBean;
import com.sankuai.erp.module.onlineorder.client.bean.message.OnlineGroupPayComplete;
import com.sankuai.erp.module.onlineorder.client.bean.request.MaitonConfirmReq;
import com.sankuai.erp.module.onlineorder.client.presenter.MaitonConfirmPresenter;
import com.sankuai.erp.module.onlineorder.client.view.MessageResponseView;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.DateUtil;

import java.util.ArrayList;

/**
 * 买单核销
 */
public class ConsumeMaitonDialog extends OnlinePayBaseDialog implements MessageResponseView {

    @BindView(R2.id.phone_no)
    TextView mPhoneNumber;

    @BindView(R2.id.code)
    TextView mCode;

    @BindView(R2.id.buy_time)
    TextView mBuyTime;

    @BindView(R2.id.order_price)
    TextView mOrderPrice;

    @BindView(R2.id.confirm_btn)
    TextView mConfirmBtn;

    private MaitonConfirmPresenter mPresenterConsumeMaiton;

    private MaitonConfirmReq mMaitonReq;

    private MaitonBean mMaiton;

    /**
     * -1 means no "actualpayed" argument was given; any other value caps the payment amount that
     * is reported.
     */
    private int mInputAmount = -1;

    public ConsumeMaitonDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViewAndListener() {
        setContentView(R.layout.onlineorder_pay_consumemaiton_dialog);
        ButterKnife.bind(this);
        mPresenterConsumeMaiton = new MaitonConfirmPresenter(this);
        mMaitonReq = new MaitonConfirmReq();
        // Default channel until the arguments supply one.
        mMaitonReq.setChannel(1);
    }

    @Override
    public void dismiss() {
        // Subscriptions are released before closing; updateUI also reaches this path when the
        // order is null.
        mPresenterConsumeMaiton.unsubscribeAll();
        super.dismiss();
    }

    @OnClick(R2.id.confirm_btn)
    protected void onConfirm(View view) {
        // Sends the request as setMainton and the arguments filled it; nothing is read back from
        // the screen.
        showLoading("正在消费，请稍后");
        mPresenterConsumeMaiton.confirmMaiton(mMaitonReq);
        StatisticsUtil.recordEvent(getPageInfoKey(), getCid(), "b_94h83mep");
    }

    /**
     * Needs mMaiton to be set, because it reads the order's amounts and code without a null check.
     */
    private void sendComleteMessage() {
        OnlineGroupPayBean bean = new OnlineGroupPayBean();
        if (mArguments != null) {
            // Bundle.getInt returns 0 when the key is missing.
            bean.setPayTypeId(mArguments.getInt("paytypeid"));
        }

        if (mMaitonReq != null) {
            bean.setTradeNo(mMaitonReq.getTradeNo());
        }

        // Example: an original amount of 10000 with actualpayed 8000 reports 8000, actualpayed
        // 12000 reports 10000, and a missing argument reports 10000.
        if (mInputAmount != -1) {
            bean.setPayMoney(Math.min(mMaiton.getOriginalAmount(), mInputAmount));
        } else {
            bean.setPayMoney(mMaiton.getOriginalAmount());
        }

        ArrayList<OnlineGroupPayBean.SimpleCouponBean> coupons = new ArrayList<>();
        // The single coupon entry carries the order code and the full original amount, not the
        // capped payment.
        OnlineGroupPayBean.SimpleCouponBean coupon = new OnlineGroupPayBean.SimpleCouponBean();
        coupon.setCode(mMaiton.getDpOrderCode());
        coupon.setDealValue(mMaiton.getOriginalAmount());
        coupons.add(coupon);

        bean.setCouponList(coupons);

        if (getmCallback() != null) {
            getmCallback().onSuccess(bean);
        }

        //发送支付完成事件
        EventBusHelper.getBus().post(new OnlineGroupPayComplete());
    }

    public void setMainton(MaitonBean maiton) {
        mMaiton = maiton;
        updateUI();
    }


    private void updateUI() {
        if (mMaiton == null) {
            dismiss();
            return;
        }

        mMaitonReq.setDpOrderCode(mMaiton.getDpOrderCode());
        // The request's order id is the serial number, the same value the code field shows.
        mMaitonReq.setOrderId(mMaiton.getSerialNumber());
        mMaitonReq.setUserPayAmount(mMaiton.getUserPayAmount());
        mMaitonReq.setOriginalAmount(mMaiton.getOriginalAmount());

        mPhoneNumber.setText(mMaiton.getPhoneNo());
        mCode.setText(mMaiton.getSerialNumber());
        // Shows the original amount, not the user pay amount stored in the request.
        mOrderPrice.setText(PriceFormatUtil.formatPrice(mMaiton.getOriginalAmount()));
        mBuyTime.setText(DateUtil.format(mMaiton.getPayTime()));
    }

    @Override
    protected void onArgumentsSeted() {
        super.onArgumentsSeted();
        mMaitonReq.setLocalId(getArgumentValue("local_order_id"));
        mMaitonReq.setChannel(mArguments.getInt("channel", 1));
        // Read here so sendComleteMessage can cap the payment; it stays -1 when the key is absent.
        mInputAmount = mArguments.getInt("actualpayed", -1);
    }

    @Override
    public void consumeSucess(MessageResponseBean message) {
        // The dialog closes and the verify-type-1 event is posted first; sendComleteMessage then
        // posts another completion event without setting a verify type.
        dismiss();
        ToastUtils.show("消费成功");

        OnlineGroupPayComplete completeMessage = new OnlineGroupPayComplete();
        completeMessage.setVerifyType(1);
        EventBusHelper.getBus().post(completeMessage);

        sendComleteMessage();
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(message);
        dismissLoading();

        //核销失败也发送完成事件
        OnlineGroupPayComplete completeMessage = new OnlineGroupPayComplete();
        // Failure posts the same verify-type-1 event as success, but no payment bean reaches the
        // callback.
        completeMessage.setVerifyType(1);
        EventBusHelper.getBus().post(completeMessage);
    }

    @Override
    protected void onClickDismissBtn() {
        // Only records a statistics event when the dismiss button is pressed.
        StatisticsUtil.recordEvent(getPageInfoKey(), getCid(), "b_7j4xdfm9");
    }

    @Override
    protected String getCid() {
        // Page id sent with every statistics event from this dialog.
        return "c_b6ij5nob";
    }
}
