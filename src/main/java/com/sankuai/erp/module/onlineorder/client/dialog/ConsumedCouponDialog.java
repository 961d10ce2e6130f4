/*
 * Shows the coupon codes that were verified, ten per page, and lets each one be revoked after a
 * confirmation prompt. setCouponList supplies the list, and updateUI slices it into the current
 * page for CouponAdapter. The adapter reports a revoke by its row on the page, which is mapped
 * back to an index in the full list. RevokeCouponPresenter reports the result to onRevokeSucess or
 * showErrorMessage, and a success removes the code from the list. When the dialog closes with
 * coupons left, sendComleteMessage hands the result to the callback and posts a completion event.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.R2;
import com.sankuai.erp.module.onlineorder.client.adapter.CouponAdapter;
import com.sankuai.erp.module.onlineorder.client.bean.MessageResponseBean;
import com.sankuai.erp.module.onlineorder.client.bean.message.OnlineGroupPayBean;
import com.sankuai.erp.module.onlineorder.client.bean.message.OnlineGroupPayComplete;
import com.sankuai.erp.module.onlineorder.client.bean.request.RevokeCouponReq;
import com.sankuai.erp.module.onlineorder.client.presenter.RevokeCouponPresenter;
import com.sankuai.erp.module.onlineorder.client.view.RevokeView;
import com.sankuai.erp.module.onlineorder.client.widget.PageButtonLayout;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;

import java.util.ArrayList;

/**
 * 介绍: 验券成功Dialog
 */

public class ConsumedCouponDialog extends OnlinePayBaseDialog implements CouponAdapter.OnRevokeListener, RevokeView, PageButtonLayout.OnPageClickListener {

    @BindView(R2.id.coupon_list)
    RecyclerView mCouponListView;

    @BindView(R2.id.consume_page)
    PageButtonLayout mConsumePage;

    @BindView(R2.id.consume_title)
    TextView mConsumeTitle;

    private CouponAdapter mCouponAdapter;
    private ArrayList<String> mCouponList;
    private int mCurrentPage;
    private RevokeCouponPresenter mPresenterConsumedCoupon;
    private RevokeCouponReq mRevokeData;

    /**
     * Holds -1 when no "actualpayed" argument was given, and -1 means the paid amount is not
     * capped in sendComleteMessage.
     */
    private int mInputCouponAmount = -1;

    public ConsumedCouponDialog(Context context) {
        super(context);
    }

    @Override
    protected void onArgumentsSeted() {
        // Arguments are optional, so without them the -1 default stays.
        if(mArguments != null){
            mInputCouponAmount = mArguments.getInt("actualpayed",-1);
        }
    }

    @Override
    protected void initViewAndListener() {
        setContentView(R.layout.onlineorder_pay_consumedcoupon_dialog);
        ButterKnife.bind(this);
        // The presenter reports back to this dialog through the RevokeView callbacks.
        mPresenterConsumedCoupon = new RevokeCouponPresenter(this);
        mCouponAdapter = new CouponAdapter();
        mCouponAdapter.setRevokeListener(this);
        mCouponListView.setAdapter(mCouponAdapter);
        mCouponListView.setLayoutManager(new LinearLayoutManager(getContext()));
        /**
         * 设置分割线
         * 设置粗细，及颜色
         */
        mCouponListView.addItemDecoration(new DividerDecoration.Builder(getContext())
                .size(1)
                .showLastDivider()
                .color(-1516598)
                .build());

        // A single request object is reused for every revoke. onRevoke overwrites its coupon code
        // before each request is sent.
        mRevokeData = new RevokeCouponReq();
        mConsumePage.setOnPageClickListener(this);
    }

    /**
     * Replaces the whole list and redraws at once. Later revokes remove entries from this same
     * list object.
     */
    public void setCouponList(ArrayList<String> couponlist) {
        mCouponList = couponlist;
        updateUI();
    }

    private void updateUI() {
        // Nothing is shown until a list has been supplied.
        if (mCouponList == null) {
            return;
        }
        mConsumeTitle.setText(getContext().getString(R.string.onlinepay_consume_sucess, mCouponList.size()));
        if (mCouponList.size() > 10) {
            mConsumePage.setVisibility(View.VISIBLE);
            // Integer ceiling of size / 10. For example, 23 coupons give (23 + 9) / 10 = 3 pages,
            // and exactly 20 give 2.
            int pageNum = (mCouponList.size() + 9) / 10;
            // The page bar is rebuilt only when the page count changes. If removals leave fewer
            // pages, the current page is clamped to the new last page.
            if (mConsumePage.getItemSize() != pageNum) {
                mConsumePage.setPages(pageNum);
                //在列表发生变化之后重置当前页码
                if (mCurrentPage >= pageNum) {
                    mCurrentPage = pageNum - 1;
                }
                mConsumePage.setCurrentPage(mCurrentPage);
            }
            ArrayList<String> couponCodes = new ArrayList();

            // Takes at most ten entries starting at mCurrentPage * 10. On page 2 of a 23-item list
            // this takes indices 20 to 22, and the range check skips 23 to 29.
            for (int index = mCurrentPage * 10; index < mCurrentPage * 10 + 10; index++) {
                if (index < 0 || index >= mCouponList.size()) {
                    continue;
                }
                couponCodes.add(mCouponList.get(index));
            }
            // The offset tells the adapter the full-list index of the first row on this page.
            mCouponAdapter.setOffset(mCurrentPage * 10);
            mCouponAdapter.setCouponCodes(couponCodes);
        } else {
            // With ten coupons or fewer everything fits on one page, so the page index is reset
            // and the bar is hidden.
            mCurrentPage = 0;
            mCouponAdapter.setOffset(0);
            mCouponAdapter.setCouponCodes(mCouponList);
            mConsumePage.setVisibility(View.GONE);
        }

        mCouponAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.confirm_btn)
    protected void onConfirm(View view) {
        // Dismissing triggers onDismiss, which reports the remaining coupons before the click is
        // recorded.
        dismiss();
        //埋点
        StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_mrnwtksf");
    }

    @Override
    public void onRevoke(final int position) {
        // position is a row on the current page. For example, row 3 on page 1 maps to full-list
        // index 13.
        String couponCode = mCouponList.get(mCurrentPage * 10 + position);
        mRevokeData.setCouponCode(couponCode);

        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setSimpleStyle();
        dialog.setContent("是否撤销验券");
        dialog.setLeftBtnText("暂不撤销");
        dialog.setRightBtnText("确认撤销");
        dialog.setOnRightBtnClickListener(new ConfirmDialog.OnRightBtnClickListener() {
            @Override
            public void onRightBtnClickListener(Dialog dialog) {
                showLoading("正在撤销，请稍后");
                // position is passed through the presenter and comes back as param in
                // onRevokeSucess, which recomputes the same full-list index.
                mPresenterConsumedCoupon.revokeCoupon(mRevokeData, position);
            }
        });
        dialog.show();
        //撤销验劵埋点
        StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_j2jmgzcu");
    }

    @Override
    public void onRevokeSucess(MessageResponseBean data, int param) {
        // The index is recomputed from mCurrentPage at the time the result arrives, so it matches
        // the revoked entry only if the page was not changed while the request was pending.
        mCouponList.remove(mCurrentPage * 10 + param);
        dismissLoading();

        // When the last coupon is revoked, the user can exit or reopen verification. The new
        // VerifyCouponDialog gets the same arguments and callback.
        if(mCouponList.size()==0){
            ConfirmDialog dialog=new ConfirmDialog(getContext());
            dialog.setContent("撤销成功，此订单未使用团购券");
            dialog.setLeftBtnText("退出");
            dialog.setRightBtnText("重新验券");
            dialog.setOnRightBtnClickListener(new ConfirmDialog.OnRightBtnClickListener() {
                @Override
                public void onRightBtnClickListener(Dialog dialog) {
                    VerifyCouponDialog verifyCouponDialog=new VerifyCouponDialog(getContext(),getmCallback());
                    verifyCouponDialog.setArguments(mArguments);
                    verifyCouponDialog.show();
                }
            });
            dialog.show();
            // The list is empty at this point, so onDismiss sends no completion message.
            dismiss();
        }
        else {
            // Refreshes the title count and the page slice. Removing the only entry on the last
            // page moves the view back one page.
            updateUI();
            ToastUtils.show("撤销成功");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A completion is reported only while at least one verified coupon remains. Closing with
        // an empty or unset list reports nothing.
        if(mCouponList!=null&&mCouponList.size()>0){
            sendComleteMessage();
        }
    }

    @Override
    public void showErrorMessage(String data) {
        // A failed revoke leaves the list unchanged and shows the error text.
        dismissLoading();
        ToastUtils.show(data);
    }

    private void sendComleteMessage(){
        OnlineGroupPayBean data=new OnlineGroupPayBean();
        // Without arguments, the trade number and pay type stay unset and every coupon is valued
        // at 0.
        int dealValue=0;
        if (mArguments != null) {
            data.setTradeNo(mArguments.getString("tradeno"));
            data.setPayTypeId(mArguments.getInt("paytypeid"));
            dealValue=mArguments.getInt("deal_value");
        }
        ArrayList<OnlineGroupPayBean.SimpleCouponBean> couponList=new ArrayList<>();
        for(int i=0;i<mCouponList.size();i++){
            OnlineGroupPayBean.SimpleCouponBean coupon=new OnlineGroupPayBean.SimpleCouponBean();
            coupon.setCode(mCouponList.get(i));
            // Every coupon carries the same per-coupon value, taken from the "deal_value"
            // argument.
            coupon.setDealValue(dealValue);
            couponList.add(coupon);
        }
        if(mInputCouponAmount==-1){
            data.setPayMoney(mCouponList.size()*dealValue);
        }else{
            // The total is the coupon count times the per-coupon value, capped by the input
            // amount. For example, 3 coupons at 5000 with an input amount of 12000 give min(15000,
            // 12000) = 12000.
            data.setPayMoney(Math.min(mCouponList.size()*dealValue,mInputCouponAmount));
        }
        data.setCouponList(couponList);


        // The callback is optional, but the completion event is posted either way.
        if(getmCallback()!=null){
            getmCallback().onSuccess(data);
        }
        //通知下层支付完成
        EventBusHelper.getBus().post(new OnlineGroupPayComplete());
    }

    @Override
    public void dismiss() {
        // The presenter's subscriptions are released before the window closes. This runs on every
        // close path, including a close from confirm or after the last revoke.
        mPresenterConsumedCoupon.unsubscribeAll();
        super.dismiss();
    }

    @Override
    public void onPageClick(int which) {
        mCurrentPage = which;
        // The list is scrolled back to its top so the new page starts at its first row.
        mCouponListView.scrollToPosition(0);
        updateUI();
    }

    @Override
    protected void onClickDismissBtn() {
        StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_82fhc7tp");
    }

    @Override
    protected String getCid() {
        // This fixed identifier is sent with each click report from this dialog.
        return "c_4b9ougj0";
    }
}
