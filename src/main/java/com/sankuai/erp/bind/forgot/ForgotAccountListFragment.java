/*
 * Lists the accounts that match the parameters set before display and routes the user onward when
 * one is tapped. onViewCreated sets the title and tip by mode and asks the presenter for the
 * accounts; the presenter then calls showAccountInfo, which fills the list. A tap writes the
 * chosen login and part_key into the params map. In mode 3 it then hands a ForgotBean to the
 * fragment under targetTag and pops back to that fragment; in any other mode it opens the
 * reset-password step with the same map.
 */
package com.sankuai.erp.bind.forgot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.epassport.modules.password.model.AccInfo;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.ForgotBean;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;

import java.util.List;
import java.util.Map;

public class ForgotAccountListFragment extends BaseBindFragment implements ForgotAccountContract.ForgotAccountView {

    private static final String TAG = "ForgotAccountListFragment";

    /**
     * Set through setParams before the view is created. This same map object is changed when an
     * account is selected and is then passed to the reset-password step, so the caller's map also
     * gains the added keys.
     */
    private Map<String, String> params;
    private RecyclerView recyclerView;

    private int mode;
    private String targetTag;

    @Override
    protected BindCallback createBinding() {
        return createPresenter();
    }

    protected ForgotAccountContract.ForgotAccountPresenterApi createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_forgot_account_list_fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 模式3：忘记租户ID
        TextView title = view.findViewById(R.id.account_list_title_tv);
        // Mode 3 picks the tenant-selection title and tip; any other mode value uses the strings
        // for choosing an account whose password will be reset.
        title.setText(getString(mode == 3 ? R.string.bind_select_account_tenant : R.string.bind_select_account));

        TextView tip = view.findViewById(R.id.tip_tv);
        tip.setText(getString(mode == 3 ? R.string.bind_account_list_tip : R.string.bind_account_list_to_reset_password_tip));

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Without params no query is made and the list stays empty; the only trace is a log line.
        if (params != null) {
            ((ForgotAccountContract.ForgotAccountPresenterApi) getBinding()).queryAccounts(params);
        } else
            BindLog.notice(TAG, "map is null");

    }

    @Override
    public void showAccountInfo(AccInfo data) {
        // A null payload or null list leaves any adapter that is already set in place.
        if (data == null || data.getList() == null) {
            BindLog.notice(TAG, "AccInfo or AccInfo.getList() is null");
            return;
        }

        AccountAdapter2 adapter = new AccountAdapter2(R.layout.bind_account_info_item_layout, data.getList());
        adapter.setOnAccountSelectedListener(new OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(AccInfo.Account account) {
                // Both keys are written before the branch, so both paths can read them. Mode 3
                // copies them into the ForgotBean, and the reset-password fragment reads keys with
                // the same names from its own params.
                params.put("login", account.getLogin());
                params.put("part_key", account.part_key);

                if (mode == 3) {
                    if (getListener() != null) {
                        // The fragment is found by tag and receives the bean only if it implements
                        // OnForgotBeanListener. The back stack is popped to that tag whether or
                        // not the bean was delivered.
                        Fragment fragment = getListener().findFragmentByTag(targetTag);
                        if (fragment instanceof OnForgotBeanListener){
                            ForgotBean bean = new ForgotBean();
                            bean.login = params.get("login");
                            bean.tenantId = params.get("part_key");
                            ((OnForgotBeanListener)fragment).onForgotBeanReady(bean);
                        }
                        getListener().popToTag(targetTag);
                    }
                } else {
                    if (getListener() != null)
                        getListener().toForgotResetPassword(targetTag, params);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }


    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTargetTag(String targetTag) {
        this.targetTag = targetTag;
    }

    private interface OnAccountSelectedListener {
        void onAccountSelected(AccInfo.Account account);
    }

    /**
     * Shows each Account as one row with its part_key and login, and forwards row clicks to the
     * listener given to setOnAccountSelectedListener.
     */
    private static class AccountAdapter2 extends BaseRecyclerAdapter<AccInfo.Account> {
        private OnAccountSelectedListener listener;

        AccountAdapter2(int layoutResId, @Nullable List<AccInfo.Account> data) {
            super(layoutResId, data);
        }


        @Override
        protected void bindItem(RecyclerViewHolder holder, final AccInfo.Account account, int position) {
            // A null account gets no text and no click handler; it is only logged.
            if (account != null) {
                holder.setText(R.id.content_tv, holder.itemView.getResources().getString(R.string.bind_tenant_id_and_account, account.part_key, account.getLogin()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onAccountSelected(account);
                    }
                });
            } else {
                BindLog.notice(TAG, "current account info is null");
            }
        }

        void setOnAccountSelectedListener(OnAccountSelectedListener listener) {
            this.listener = listener;
        }
    }

}
