/*
 * Turns the keypad dialog into a member lookup: it shows the title, labels the confirm button, and
 * queries member cards either from the typed keyword on confirm or from a card number reported by
 * the field. showMemberCards branches on the result. A null result or an empty list shows a toast
 * and keeps this dialog open. One card opens RechargePayDialog, and several open ChooseVipDialog,
 * after which this dialog closes.
 */
package com.sankuai.erp.module.vip.client.recharge.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.addvip.dialog.ChooseVipDialog;
import com.sankuai.erp.module.vip.client.addvip.presenter.VipMemberPresenter;
import com.sankuai.erp.module.vip.client.addvip.viewinterface.VipMemberView;
import com.sankuai.erp.module.vip.http.recharge.bean.result.VipCardInfo;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.widget.view.VipCardEditText;

import java.util.ArrayList;

/**
 * 输入卡号或手机号，查询会员信息后进入充值
 */
public class RechargeInputDialog extends NormalInputDialog implements VipMemberView, VipCardEditText.CardNumberListener
{
    /**
     * References to the next dialog, whichever of the two was opened.
     */
    private RechargePayDialog rechargeDialog;
    private ChooseVipDialog chooseDialog;
    private VipMemberPresenter presenter;

    public RechargeInputDialog(@NonNull Context context)
    {
        super(context);
    }

    @Override
    protected void initViews(View view)
    {
        super.initViews(view);
        mTitle.setVisibility(View.VISIBLE);

        mRightBtn.setText("去充值");

        // A card number handled by the field triggers the same lookup without pressing confirm.
        mInputtextView.setOnCardNumberHandledListener(this);
        presenter = new VipMemberPresenter(this);
    }

    @OnClick(R.id.confirm)
    protected void onConfirm(View v)
    {
        if (!ClickThrottle.isClickAllowed())
        {
            return;
        }
        String keyword = mInputtextView.getText().toString();
        // An empty keyword is rejected before any request is sent.
        if (TextUtils.isEmpty(keyword))
        {
            ToastUtils.showToastFor(this, "请输入卡号／手机号");
            return;
        }

        presenter.loadMemberCards(keyword);
    }

    @Override
    public void showMemberCards(ArrayList<VipCardInfo> vipCards)
    {
        // null means the lookup failed, which is kept distinct from an empty list meaning no
        // member was found.
        if (vipCards == null)
        {
            ToastUtils.showToastFor(this, "获取会员信息失败");
            return;
        }
        if (vipCards.size() == 0)
        {
            ToastUtils.showToastFor(this, "会员信息不存在");
            return;
        }
        if (vipCards.size() == 1)
        {
            VipCardInfo cardInfo = vipCards.get(0);

            rechargeDialog = new RechargePayDialog(getContext());
            rechargeDialog.setCardInfo(cardInfo);
            rechargeDialog.show();
        } else
        {
            chooseDialog = new ChooseVipDialog(getContext());
            chooseDialog.showMemberCards(vipCards);
            chooseDialog.showDirect();
        }
        // This dialog closes only after the next dialog is shown; the error paths above return
        // first and keep it open.
        dismiss();
    }

    @Override
    public void showMemberCardsError(String err)
    {
        // The error is shown and the dialog stays open for correction.
        ToastUtils.showToastFor(this, err);
    }

    @Override
    public void onCardNumberHandled(String cardNumber)
    {
        presenter.loadMemberCards(cardNumber);
    }

}
