/*
 * Hosts the pay type list screen: it builds the adapter, asks the presenter to load, and acts as
 * the MVP view for the presenter's callbacks. The loaded list is cached in payTypes, handed to the
 * add, edit and sort dialogs, and searched by findPayType for toast names. Switch taps become
 * status requests: success reloads the list, and failure shows a message and reverts the row in
 * the adapter. A confirmed sort sends the ids in their new order, and only a successful sort
 * reloads the list and closes the dialog.
 */
package com.sankuai.erp.component.bosshd.pay.main;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.common.widget.sort.SortDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.pay.add.AddPayTypeDialog;
import com.sankuai.erp.component.bosshd.pay.bean.PayTypeBean;
import com.sankuai.erp.component.bosshd.pay.bean.main.PayTypeStatusModReq;
import com.sankuai.erp.component.bosshd.pay.bean.sort.PayTypeSortReq;
import com.sankuai.erp.component.bosshd.pay.mod.EditPayTypeDialog;

import java.util.ArrayList;
import java.util.List;

public class PayTypeFragment extends BaseMvpFragment implements View.OnClickListener, PayTypeContract.PayTypeView, PayTypeAdapter2.PayTypeItemListener {
    public static final String TAG_NAME = "PayTypeFragment";
    private static final String SORT_TAG = "TAGSortPayType";

    private String pageName;

    private PayTypeAdapter2 adapter = null;
    /**
     * Null until the first successful load or the first add-button tap; showLoadError uses null to
     * choose a blocking retry dialog over a simple toast.
     */
    private List<PayTypeBean> payTypes = null;
    /**
     * Kept so onSortSuccess can close the dialog; on failure the dialog stays open and the user
     * can confirm again.
     */
    private SortDialogFragment sortDialog = null;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    public static PayTypeFragment newInstance() {
        return new PayTypeFragment();
    }

    protected PayTypePresenterImpl newPresenter() {
        return new PayTypePresenterImpl(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_pay_type_fragment;
    }

    @Override
    protected void initView(View root) {
        // Without an activity there is no context for the layout manager or the divider, so
        // nothing is set up and no load starts.
        if (root == null || getActivity() == null) {
            return;
        }
        pageName = PageCidUtil.getPageKey(this);
        RecyclerView lvPayTypes = root.findViewById(R.id.rv_pay_type_list);
        lvPayTypes.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PayTypeAdapter2(this);
        lvPayTypes.setAdapter(adapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bosshd_gray_line));
        lvPayTypes.addItemDecoration(itemDecoration);


        root.findViewById(R.id.tv_pay_type_add).setOnClickListener(this);
        root.findViewById(R.id.tv_pay_type_sort).setOnClickListener(this);
        // The loading indicator goes up before the request, and both showPayTypes and
        // showLoadError dismiss it.
        showLoading();
        ((PayTypePresenterImpl) presenter).loadPayTypes();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_pay_type_add) {
            // The add dialog always gets a non-null list; the list is also stored, so a later load
            // failure shows the toast instead of the retry dialog.
            if (payTypes == null) {
                payTypes = new ArrayList<>();
            }

            StatisticsUtils.logView(pageName, "b_bzpvfg6j", "c_8aycm5io");

            AddPayTypeDialog.newInstance(payTypes).show(getChildFragmentManager(), "AddPayTypeDialog");
        } else if (id == R.id.tv_pay_type_sort) {
            // Sorting needs at least one item; a list that is empty or not yet loaded only shows a
            // hint.
            if (payTypes == null || payTypes.isEmpty()) {
                showMessageRes(R.string.bosshd_sort_pay_list_empty_hint);
                return;
            }

            StatisticsUtils.logView(pageName, "b_td2ogj29", "c_8aycm5io");

            sortDialog = new SortDialogFragment.Builder<PayTypeBean>().setTitle(getString(R.string.bosshd_sort_pay_type))
                    .setItems(payTypes)
                    .setListener(new SortDialogFragment.OnSortConfirmListener() {
                        @Override
                        public void onConfirm(List items) {
                            // The listener receives a raw List, so each element is type-checked
                            // and anything that is not a PayTypeBean is dropped before the ids are
                            // collected.
                            List<PayTypeBean> sortedItems = new ArrayList<>();
                            for (Object item : items) {
                                if (item instanceof PayTypeBean) {
                                    sortedItems.add((PayTypeBean) item);
                                }
                            }
                            savePayTypeSort(sortedItems);
                        }
                    }).build();
            sortDialog.show(getChildFragmentManager(), SORT_TAG);
        }
    }

    @Override
    public void onItemClick(PayTypeBean payType, int position) {
        // Rows with quickPay 3 only get a hint and open no edit dialog; a null payType skips this
        // check and still opens the dialog.
        if (payType != null && payType.getQuickPay() == 3) {
            showMessageRes(R.string.bosshd_edit_pay_type_cant_edit);
            return;
        }

        StatisticsUtils.logView(pageName, "b_ew3oj2in", "c_8aycm5io");

        EditPayTypeDialog.newInstance(payType, payTypes).show(getChildFragmentManager(), "EditPayTypeDialog");
    }

    @Override
    public void onStatusChanged(PayTypeBean payType, int position, boolean isOpen) {
        String statusEvent = isOpen ? "b_p2o2n4bh" : "b_dbn8bi19";
        StatisticsUtils.logView(pageName, statusEvent, "c_8aycm5io");

        // The request uses the same status encoding as the adapter, 1 for open and 2 for closed.
        PayTypeStatusModReq req = new PayTypeStatusModReq();
        req.setPaytypeId(payType.getPayTypeId());
        int status = isOpen ? 1 : 2;
        req.setStatus(status);
        ((PayTypePresenterImpl) presenter).modifyStatus(req, position, isOpen);
    }

    @Override
    public void showPayTypes(List<PayTypeBean> payTypes) {
        dismissLoading();

        // With no adapter the list is not cached either, so payTypes keeps its previous value.
        if (adapter == null) {
            return;
        }
        this.payTypes = payTypes;
        adapter.setPayTypes(payTypes);
    }

    @Override
    public void showLoadError() {
        dismissLoading();

        if (payTypes == null) {
            // Cancel finishes the host activity, confirm shows loading and retries the load, and a
            // tap outside just closes the dialog.
            new CommonDialog.Builder(getContext())
                    .setMessage(R.string.bosshd_get_pay_type_failed)
                    .setLeftButton(R.string.bosshd_common_cancel, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, View button) {
                            if (isAlive() || getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    })
                    .setRightButton(R.string.bosshd_common_confirm, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, View button) {
                            if (!isAlive()) {
                                return;
                            }
                            showLoading();

                            ((PayTypePresenterImpl) presenter).loadPayTypes();
                        }
                    })
                    .setCanceledOnTouchOutside(true)
                    .show();
        } else {
            showMessageRes(R.string.bosshd_get_pay_type_hint);
        }
    }

    @Override
    public void onStatusModSuccess(int payTypeId, int position, boolean isOpen) {
        // The name comes from the cached list; if the id is not found, the format is filled with
        // an empty string.
        PayTypeBean payType = findPayType(payTypeId);
        String payName = payType == null ? "" : payType.getPayTypeName();
        int format = isOpen ? R.string.bosshd_mod_pay_type_open_success : R.string.bosshd_mod_pay_type_close_success;
        showToast(getString(format, payName));
        ((PayTypePresenterImpl) presenter).loadPayTypes();
    }

    @Override
    public void onStatusModFailure(int payTypeId, int position, boolean isOpen, BossApiResponse<String> error) {
        // A non-empty server error text takes priority; otherwise the open or close failure format
        // is filled with the pay type name.
        if (error != null && !TextUtils.isEmpty(error.getError())) {
            showToast(error.getError());
        } else {
            PayTypeBean payType = findPayType(payTypeId);
            String payName = payType == null ? "" : payType.getPayTypeName();
            int format = isOpen ? R.string.bosshd_mod_pay_type_open_failure : R.string.bosshd_mod_pay_type_close_failure;
            showToast(getString(format, payName));
        }
        // The checkbox already toggled on click, so the row is set back to the opposite of the
        // requested state; for example, a failed open (isOpen true) writes status 2 and unchecks
        // the box.
        adapter.updateStatus(position, !isOpen);
    }


    private void savePayTypeSort(List<PayTypeBean> items) {
        // Ids keep the dialog's order, and that order is the whole content of the request.
        List<Integer> sortedIds = new ArrayList<>();
        for (PayTypeBean group : items) {
            sortedIds.add(group.getPayTypeId());
        }
        PayTypeSortReq sortReq = new PayTypeSortReq();
        sortReq.setPayTypeIds(sortedIds);
        ((PayTypePresenterImpl) presenter).sortPayTypes(sortReq);
    }

    @Override
    public void onSortSuccess() {
        // Reloads first so the list shows the saved order, then tells the user and closes the
        // dialog.
        refreshPayTypes();
        showMessageRes(R.string.bosshd_sort_pay_type_success);
        if (sortDialog != null) {
            sortDialog.dismiss();
        }
    }

    @Override
    public void onSortFailure() {
        showMessageRes(R.string.bosshd_sort_pay_type_failure);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showMessageRes(int resId) {
        ToastUtils.showShortRes(resId);
    }

    public void refreshPayTypes() {
        // Does nothing when no presenter exists.
        if (presenter != null) {
            ((PayTypePresenterImpl) presenter).loadPayTypes();
        }
    }

    private PayTypeBean findPayType(int payTypeId) {
        PayTypeBean payType = null;
        // Needs payTypes to be set by a load or by the add button; returns the first bean whose id
        // matches, or null.
        for (PayTypeBean pt : payTypes) {
            if (pt.getPayTypeId() == payTypeId) {
                payType = pt;
                break;
            }
        }
        return payType;
    }
}
