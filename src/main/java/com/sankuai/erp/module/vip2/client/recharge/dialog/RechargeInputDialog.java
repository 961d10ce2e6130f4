/*
 * Takes a card number or phone number, searches members through VipSearchPresenter and opens the
 * next dialog based on the result. A search starts either from the confirm button with the typed
 * text or from the input field's card-number callback. Both paths store cardNumber and call
 * queryVip, which shows a loading indicator that onVipsLoaded or onLoadFailed hides. No match
 * offers to add a new member, one match opens RechargePayDialog, and several matches open
 * ChooseVipDialog, whose selection then opens RechargePayDialog. Button clicks are logged through
 * StatisticsUtil under this page's IDs.
 */
package com.sankuai.erp.module.vip2.client.recharge.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.addvip.dialog.ChooseVipDialog;
import com.sankuai.erp.module.vip2.client.addvip.presenter.VipSearchPresenter;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.VipListView;
import com.sankuai.erp.module.vip2.client.common.VipInfoSender;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.module.vip2.widget.VipConfirmDialog;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.view.VipCardEditText;

import java.util.List;

public class RechargeInputDialog extends NormalInputDialog implements VipListView, VipCardEditText.CardNumberListener {
    private static final String TAG = "RechargeInputDialog";

    private VipSearchPresenter presenter;
    private String cardNumber;

    private ChooseVipDialog chooseVipDialog;
    private RechargePayDialog payDialog;

    public RechargeInputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected String getPageTitle() {
        return "c_i5oxwwb1";
    }

    @Override
    protected void initViews(View root) {
        // Reuses the base keypad setup, then sets the search texts and creates the presenter,
        // which reports back through the VipListView methods.
        super.initViews(root);
        mTitle.setVisibility(View.VISIBLE);
        mInputtextView.setHint(getContext().getString(R.string.vip2_search_hint));
        mRightBtn.setText(getContext().getString(R.string.vip2_go_recharge));
        mInputtextView.setOnCardNumberHandledListener(this);
        presenter = new VipSearchPresenter(this);
    }

    /**
     * Replaces the base confirm: empty input shows a toast and keeps the dialog open, otherwise
     * the text becomes the search key.
     */
    @Override
    @OnClick(R.id.confirm)
    protected void onConfirm(View v) {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        final String value = mInputtextView.getText().toString();
        if (TextUtils.isEmpty(value)) {
            ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_input_card_num));
        } else {
            cardNumber = value;
            queryVip();
            StatisticsUtil.logClick(getPageName(), getPageTitle(), "b_54gpk1ye");
        }
    }

    @Override
    protected void onCancel(View view) {
        // The parent handles throttling and dismissal; the log ID then depends on which of the two
        // views was tapped.
        super.onCancel(view);
        if (view.getId() == R.id.cancel) {
            StatisticsUtil.logClick(getPageName(), getPageTitle(), "b_g534ejjd");
        } else if (view.getId() == R.id.vip_close){
            StatisticsUtil.logClick(getPageName(), getPageTitle(), "b_67cyom7o");
        }
    }

    private void queryVip() {
        presenter.searchVip(cardNumber, 1);
        showSmallLoading();
    }

    @Override
    public void onVipsLoaded(List<VipBean> allVips, ApiResponse.PageInfo pageInfo) {
        hideSmallLoading();
        // With no match, this dialog stays open under the confirm dialog. It is dismissed only if
        // the user chooses to add a member, which also sends the current input as a phone query.
        if (allVips == null || allVips.size() == 0) {
            //输入手机号查询，如无VIP，给出是否开通VIP提示
            VipConfirmDialog dialog = new VipConfirmDialog.Builder()
                    .setTitle(getContext().getString(R.string.vip2_cardnum_isnot_vip))
                    .setMessage(getContext().getString(R.string.vip2_newvip_or_inputnum))
                    .setShowConfirm(true)
                    .setShowCancel(true)
                    .setConfirmText(getContext().getString(R.string.vip2_addvip))
                    .setCancelText(getContext().getString(R.string.vip2_back))
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            VipInfoSender.sendPhoneQuery(getInputText());
                        }
                    })
                    .build(getContext());
            dialog.show();
            return;
        }else if (allVips.size() == 1) {
            // A single match skips the chooser and opens payment for that member directly.
            VipBean vip = allVips.get(0);
            payDialog = new RechargePayDialog(getContext());
            payDialog.setVipBean(vip);
            payDialog.show();
        } else {
            // The chooser receives the loaded list, its page info and the search key; its
            // selection is handled by chooseVipListener.
            chooseVipDialog = ChooseVipDialog.createBuilder(getContext())
                    .setVipList(allVips)
                    .setPageInfo(pageInfo)
                    .setMemberNo(cardNumber)
                    .setSelectListener(chooseVipListener)
                    .build();
            chooseVipDialog.showDirectly();
        }
        // In the one-match and many-match cases, this dialog closes after opening the next one.
        this.dismiss();
    }

    @Override
    public void onLoadFailed(String message) {
        // The failure message is shown and the loading indicator hidden, while this dialog stays
        // open with its input.
        ToastHelper.showToastFor(this, message);
        hideSmallLoading();
    }

    @Override
    public void onCardNumberHandled(String cardNum) {
        SdkLog.info(TAG, "onCardNumberHandled " + cardNum);
        // A number delivered by the input field starts a search at once, without the confirm
        // button's throttle, empty check or click log.
        cardNumber = cardNum;
        queryVip();
    }

    private ChooseVipDialog.VipSelectListener chooseVipListener = new ChooseVipDialog.VipSelectListener() {
        @Override
        public void onVipSelected(VipBean vipBean) {
            payDialog = new RechargePayDialog(getContext());
            payDialog.setVipBean(vipBean);
            payDialog.show();
        }
    };
}
