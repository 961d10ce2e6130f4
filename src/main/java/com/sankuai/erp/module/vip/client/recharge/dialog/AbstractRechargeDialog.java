/*
 * Base for the recharge dialogs. It builds a rule list adapter, a pay type adapter and a presenter
 * that reports back through the rule callback methods below, which turn each result into an
 * adapter update or a toast. Showing the dialog only puts up the loading state. That loading is
 * cleared by a pay-type result, whether success or failure, or by a rule failure, so subclasses
 * must start both loads once the dialog is shown.
 */
package com.sankuai.erp.module.vip.client.recharge.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.erp.module.vip.client.BaseDialog;
import com.sankuai.erp.module.vip.client.recharge.adapter.VipPayTypeAdapter;
import com.sankuai.erp.module.vip.client.recharge.adapter.VipRechargeRulesAdapter;
import com.sankuai.erp.module.vip.client.recharge.presenter.RechargeRulePresenter;
import com.sankuai.erp.module.vip.client.recharge.viewinterface.RechargeRuleCallback;
import com.sankuai.erp.module.vip.http.recharge.bean.result.ResultPayType;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.module.vip.util.ToastUtils;

import java.util.ArrayList;

/**
 * 充值相关的弹出框的基类
 */
public abstract class AbstractRechargeDialog
        extends BaseDialog
        implements RechargeRuleCallback {
    //充值规则展示
    protected VipRechargeRulesAdapter ruleAdapter;
    //支付方式展示
    protected VipPayTypeAdapter payTypeAdapter;
    //基础信息获取的presenter
    protected RechargeRulePresenter infoPresenter;

    public AbstractRechargeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews(View view) {
        // The adapters and presenter exist only after initViews has run, so subclasses must call
        // super.initViews before touching them.
        ruleAdapter = new VipRechargeRulesAdapter();
        payTypeAdapter = new VipPayTypeAdapter();
        infoPresenter = new RechargeRulePresenter(this);
    }

    @Override
    protected int getLayoutResID() {
        return 0;
    }

    //显示加载状态
    @Override
    public void show() {
        showLoading();
    }




    //加载储值规则失败
    @Override
    public void onRuleFailed(String err) {
        ToastUtils.showToastFor(this, err);
        dismissLoading(false);
    }

    //加载规则成功
    @Override
    public void onRuleLoaded(VipRechargeRuleBean data) {
        // Missing or empty rule data only shows a toast and keeps whatever rules the adapter
        // already held. Loading is not dismissed here; the pay-type result does that.
        if (data == null || data.subRules == null || data.subRules.size() == 0) {
            ToastUtils.showToastFor(this, "储值方案为空，请到美团管家后台配置储值方案");

            return;
        }

        ruleAdapter.setRules(data.subRules);
        ruleAdapter.notifyDataSetChanged();
    }

    //支付方式获取失败
    @Override
    public void onPayTypesFailed(String err) {
        ToastUtils.showToastFor(this, err);
        dismissLoading(false);
    }

    //加载支付方式成功
    @Override
    public void onPayTypesLoaded(ArrayList<ResultPayType> data) {
        // Loading is dismissed with true before the empty check, so an empty pay-type list still
        // ends the loading state.
        dismissLoading(true);
        if (data == null || data.size() == 0) {
            ToastUtils.showToastFor(this, "支付方式为空，请到美团管家后台配置支付方式");
            return;
        }
        payTypeAdapter.setPayTypes(data);
        payTypeAdapter.notifyDataSetChanged();
    }
}
