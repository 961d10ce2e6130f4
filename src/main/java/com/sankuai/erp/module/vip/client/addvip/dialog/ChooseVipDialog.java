/*
 * Lists a member's cards for a phone number, lets the user pick one, and opens a recharge dialog
 * for that card. initViews creates the card adapter and a presenter that holds this dialog as its
 * VipMemberView. queryCards asks the presenter for cards. Results come back through
 * showMemberCards, which fills the adapter, or showMemberCardsError, which shows a toast.
 * queryCards depends on the presenter made in initViews.
 */
package com.sankuai.erp.module.vip.client.addvip.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseDialog;
import com.sankuai.erp.module.vip.client.SelectableAdapter;
import com.sankuai.erp.module.vip.client.addvip.adapter.VipChooseCardAdapter;
import com.sankuai.erp.module.vip.client.addvip.presenter.VipMemberPresenter;
import com.sankuai.erp.module.vip.client.addvip.viewinterface.VipMemberView;
import com.sankuai.erp.module.vip.client.recharge.dialog.RechargePayDialog;
import com.sankuai.erp.module.vip.http.recharge.bean.result.VipCardInfo;
import com.sankuai.erp.module.vip.util.ToastUtils;

import java.util.ArrayList;

public class ChooseVipDialog extends BaseDialog implements SelectableAdapter.OnItemClickListener2, VipMemberView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.vip_cardlist)
    RecyclerView mCardlist;

    /**
     * Holds the card list that onItemClick indexes into, so a position is valid only after
     * showMemberCards has set the cards.
     */
    private VipChooseCardAdapter adapter;
    private VipMemberPresenter presenter;

    private RechargePayDialog rechargeDialog;

    public ChooseVipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.v_choosecard_dialog;
    }

    @Override
    protected void initViews(View view) {
        adapter = new VipChooseCardAdapter();
        mCardlist.setAdapter(adapter);
        mCardlist.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(this);
        presenter = new VipMemberPresenter(this);
    }


    /**
     * presenter is null until initViews runs, so calling this earlier throws a
     * NullPointerException.
     */
    public void queryCards(String telephonNum) {
        presenter.loadMemberCards(telephonNum);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes adapter.getCards(), which is filled by showMemberCards.
        VipCardInfo info = adapter.getCards().get(position);
        // A new RechargePayDialog is built for each pick and replaces any earlier one in
        // rechargeDialog. This dialog dismisses itself only after the new one is shown.
        rechargeDialog = new RechargePayDialog(getContext());
        rechargeDialog.setCardInfo(info);
        rechargeDialog.show();
        dismiss();
    }

    /**
     * Starts the loading state only and does not request cards, so queryCards is still needed for
     * the list to fill.
     */
    @Override
    public void show() {
        showLoading();
    }

    @Override
    public void showMemberCards(ArrayList<VipCardInfo> cards) {
        adapter.setCards(cards);
        // Redraws the whole list for the new card set.
        adapter.notifyDataSetChanged();
        dismissLoading(true);
    }

    @Override
    public void showMemberCardsError(String message) {
        // The error message is shown as a toast and the card list is left as it was.
        ToastUtils.showToastFor(this, message);
        dismissLoading(false);
    }
}
