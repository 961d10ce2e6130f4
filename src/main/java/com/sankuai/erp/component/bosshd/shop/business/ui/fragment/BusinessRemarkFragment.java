/*
 * Shows one category of common remarks as a vertical list and turns the list's add, edit and
 * delete actions into dialogs whose results go to the presenter. newInstance stores the remark in
 * the arguments, onCreate reads it back, and onViewCreated builds the adapter and wires it to
 * adapterCallback. Add and edit open a BusinessRemarkDialogFragment whose result comes back
 * through remarkCallback, and delete goes through a confirmation dialog first.
 * handleSettingsUpdate closes the open dialog and, on success, reloads this category from the
 * presenter's setting. setPresenter must be called before any dialog result or settings update,
 * because presenter is used without a null check.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseFragment;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.shop.business.contact.BusinessRemarkContact;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemark;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemarkMsg;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemarkReason;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting;
import com.sankuai.erp.component.bosshd.shop.business.ui.adapter.BusinessRemarkAdapter;
import com.sankuai.erp.component.bosshd.shop.business.ui.callback.RemarkCallback;
import com.sankuai.erp.component.bosshd.shop.business.ui.dialog.BusinessRemarkDialogFragment;

public class BusinessRemarkFragment extends BaseFragment {

    /**
     * Set by the binding that ButterKnife.bind runs in onViewCreated, so it is null before that.
     */
    @BindView(R.id.bosshd_remark_rv)
    RecyclerView mRecyclerView;

    /**
     * The category on show: read from the arguments in onCreate and replaced in
     * handleSettingsUpdate by the fresh entry with the same type.
     */
    private BusinessRemark remark;
    private BusinessRemarkAdapter adapter;
    /**
     * The latest add/edit dialog, kept so that new requests are ignored while it shows and so that
     * handleSettingsUpdate can close it.
     */
    private BusinessRemarkDialogFragment dialog;

    private static final String ARG_REMARK = "business_remark";

    private BusinessRemarkContact.BusinessRemarkPresenterContract presenter;

    /**
     * The remark travels as a Serializable argument, so it is still there when the fragment is
     * recreated from its arguments.
     */
    public static BusinessRemarkFragment newInstance(BusinessRemark remark) {
        BusinessRemarkFragment fragment = new BusinessRemarkFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REMARK, remark);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The assignment inside the condition loads remark, and a missing bundle or missing value
        // fails here instead of leaving remark null for the adapter and the type lookups.
        if (bundle == null || (remark = (BusinessRemark) bundle.getSerializable(ARG_REMARK)) == null) {
            throw new RuntimeException("BusinessRemarkFragment's arguments must not be null!");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.bosshd_bs_remark_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to run before mRecyclerView is touched on the next lines.
        ButterKnife.bind(this, view);
        adapter = new BusinessRemarkAdapter(remark, getContext());
        adapter.setActionListener(adapterCallback);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Adapter actions are routed here; add and edit share the one-dialog-at-a-time guard.
     */
    private BusinessRemarkAdapter.RemarkActionListener adapterCallback = new BusinessRemarkAdapter.RemarkActionListener() {
        @Override
        public void onAdd() {
            if (dialog != null && dialog.isDialogShowing()) {
                //正在编辑，忽略新添加的请求
                return;
            }
            dialog = new BusinessRemarkDialogFragment()
                    .setCallback(remarkCallback)
                    .setTitle("添加" + BusinessRemarkReason.code2Description(remark.type))
                    .setMode(BusinessRemarkDialogFragment.Mode.ADD);
            dialog.show(getChildFragmentManager(), BusinessRemarkDialogFragment.TAG);
        }

        @Override
        public void onEdit(String content, int p) {
            if (dialog != null && dialog.isDialogShowing()) {
                //正在编辑，忽略新编辑的请求
                return;
            }
            // Carries the type, the current text and the row position p, so the edit dialog can
            // prefill and report which row changed.
            BusinessRemarkMsg oldData = new BusinessRemarkMsg(remark.type, content, p);
            dialog = new BusinessRemarkDialogFragment()
                    .setMode(BusinessRemarkDialogFragment.Mode.EDIT)
                    .setTitle("编辑" + BusinessRemarkReason.code2Description(remark.type))
                    .setCallback(remarkCallback)
                    .setRemarkMsg(oldData);
            dialog.show(getChildFragmentManager(), BusinessRemarkDialogFragment.TAG);
        }

        @Override
        public void onDelete(String content, int p) {
            // Deletion always asks for confirmation first.
            confirmDelete(content, p);
        }
    };

    /**
     * lastClickTime is shared by onAdd and onEdit, so one debounce window covers both kinds of
     * result.
     */
    private RemarkCallback remarkCallback = new RemarkCallback() {

        private long lastClickTime;

        @Override
        public void onAdd(BusinessRemarkMsg addData) {
            // lastClickTime starts at 0, so the first result always passes; after one at t=1000,
            // one at 1500 is dropped (500 ms) and one at 1801 goes through (801 ms).
            if (!isDebounceExpired()) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            // The presenter's false result is shown to the user as the "already contains" toast.
            if (!presenter.addRemarkMsg(remark, addData)) {
                ToastUtils.showShortRes(R.string.bosshd_shop_remark_areadly_contains);
            }
        }

        @Override
        public void onEdit(BusinessRemarkMsg editData) {
            if (!isDebounceExpired()) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            if (!presenter.removeRemarkMsg(remark, editData)) {
                ToastUtils.showShortRes(R.string.bosshd_shop_remark_areadly_contains);
            }
        }

        @Override
        public void removeAt(int p) {

        }

        private boolean isDebounceExpired() {
            // The test is strictly greater, so a result exactly 800 ms after the last one is still
            // dropped.
            return System.currentTimeMillis() - lastClickTime > 800;
        }
    };


    /**
     * The dialog cannot be cancelled by tapping outside, so it closes only through one of its two
     * buttons; content fills the placeholder in the message string.
     */
    private void confirmDelete(String content, final int p) {
        CommonDialog dialog = new CommonDialog.Builder(this.getContext()).setCancelable(false)
                .setMessage((CharSequence) String.format(getContext().getResources().getString(R.string.bosshd_shop_remark_confirm_del), content))
                .setLeftButton(R.string.bosshd_common_cancel, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        // Here dialog is the CommonDialog passed to the listener, which shadows
                        // both the local and the field.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                })
                .setRightButton(R.string.bosshd_common_confirm, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The confirmation is dismissed before the remark and row position are
                        // handed to the presenter.
                        presenter.hasDuplicateRemark(remark, p);
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * The add/edit dialog is closed whether or not the update succeeded; dismissAllowingStateLoss
     * lets this run even after the fragment's state has been saved.
     */
    public void handleSettingsUpdate(boolean isSuccess) {
        if (dialog != null) {
            if (dialog.isDialogShowing()) {
                dialog.dismissAllowingStateLoss();
            }
            dialog = null;
        }
        // On failure the dialog is closed but remark and the list stay as they were.
        if (!isSuccess) return;
        BusinessSetting setting = presenter.getSetting();
        if (setting == null) {
            return;
        }
        if (setting.operationComments != null) {
            int size = setting.operationComments.size();
            if (size > 0) {
                // The loop does not stop at a match, so if several entries share the type, each
                // one refreshes the list and the last one is kept.
                for (int i = 0; i < size; ++i) {
                    if (setting.operationComments.get(i).type == remark.type) {
                        remark = setting.operationComments.get(i);
                        refreshAdapter(remark);
                    }
                }
            }
        }
    }

    /**
     * The adapter is created in onViewCreated, so this needs the view to exist;
     * notifyDataSetChanged redraws every row.
     */
    private void refreshAdapter(BusinessRemark remark) {
        adapter.setRemark(remark);
        adapter.notifyDataSetChanged();
    }

    public void setPresenter(BusinessRemarkContact.BusinessRemarkPresenterContract presenter) {
        this.presenter = presenter;
    }
}
