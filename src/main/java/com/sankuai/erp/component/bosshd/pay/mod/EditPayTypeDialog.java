/*
 * Dialog for editing one payment type: newInstance packs the chosen item and the full list into
 * fragment arguments, initView reads them back and fills the form, and the save button runs
 * submit, which checks the name and hands a PayTypeModReq to EditPayTypeModPresenter. The
 * presenter answers through onSaveSuccess or onSaveFailure, and success refreshes a
 * PayTypeFragment parent and closes the dialog. Only custom types (custom == 1) get an editable
 * name; other types show a fixed label. Ticking quick pay is checked against the flags already set
 * in a copy of the list.
 */
package com.sankuai.erp.component.bosshd.pay.mod;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.pay.bean.PayTypeBean;
import com.sankuai.erp.component.bosshd.pay.bean.mod.PayTypeModReq;
import com.sankuai.erp.component.bosshd.pay.main.PayTypeFragment;
import com.sankuai.erp.component.bosshd.pay.widget.PayNameLengthWatcher;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 修改支付方式
 */
public class EditPayTypeDialog extends BaseMvpEditDialogFragment implements PayTypeModContract.View2 {
    public final static String TAG = "EditPayTypeDialog";
    private final static String KEY_PAY = "params_key_pay";
    private final static String KEY_PAY_LIST = "params_key_pay_list";
    /**
     * Working copy of all payment types, used to count quick-pay flags when the checkbox changes.
     */
    private List<PayTypeBean> payTypes = null;

    private EditText nameEditText = null;
    private CheckBox quickPayCheckBox = null;
    private PayTypeBean payType = null;//原始的支付方式对象

    @Override
    protected Presenter createPresenter() {
        return createPresenter5();
    }

    /**
     * 工厂方法，同时传递参数过来
     */
    public static EditPayTypeDialog newInstance(PayTypeBean pay, List<PayTypeBean> payTypes) {
        EditPayTypeDialog fragment = new EditPayTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PAY, pay);
        // The list is copied into an ArrayList because putParcelableArrayList takes that type.
        bundle.putParcelableArrayList(KEY_PAY_LIST, new ArrayList<PayTypeBean>(payTypes));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            payType = args.getParcelable(KEY_PAY);
            payTypes = args.getParcelableArrayList(KEY_PAY_LIST);
            // Clones each item so that onQuickPayClicked changes flags on the dialog's own copies.
            // An item whose clone fails is logged and left out of later counts.
            List<PayTypeBean> temps = new ArrayList<PayTypeBean>();
            for (PayTypeBean pay : payTypes) {
                try {
                    temps.add(pay.clone());
                } catch (CloneNotSupportedException e) {
                    if (e != null) {
                        SdkLog.error(TAG, "", e);
                    }
                }
            }

            payTypes = temps;
        }

        setContentView(R.layout.bosshd_edit_pay_type_fragment);
        setTitle(R.string.bosshd_edit_pay_type);
        setPositiveButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submit();
            }
        });

        nameEditText = rootView.findViewById(R.id.et_edit_pay_name);
        TextView payNameTextView = rootView.findViewById(R.id.tv_edit_pay_name);
        quickPayCheckBox = rootView.findViewById(R.id.tb_edit_pay_type_thunder);
        // Without the edited item, the listeners are not set and submit returns at once, so saving
        // does nothing.
        if (payType == null) {
            return;
        }

        //获取传递过来的PayTypeBean对象，实例化多选框
        quickPayCheckBox.setChecked(payType.getQuickPay() == 1);
        quickPayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuickPayClicked();
            }
        });

        if (payType.getCustom() == 1) {
            payNameTextView.setVisibility(View.GONE);
            nameEditText.setVisibility(View.VISIBLE);
            nameEditText.setText(payType.getPayTypeName());
            // The cursor goes to the end of the loaded name, and the watcher then cuts any input
            // past 6 characters.
            nameEditText.setSelection(payType.getPayTypeName().length());
            nameEditText.addTextChangedListener(new PayNameLengthWatcher(nameEditText)); // 设置字符数最大值为6
        } else {
            nameEditText.setVisibility(View.GONE);
            payNameTextView.setVisibility(View.VISIBLE);
            payNameTextView.setText(payType.getPayTypeName());
        }
    }

    /**
     * 提交
     */
    private void submit() {
        if (payType == null) {
            return;
        }

        String name;
        // Custom types take the trimmed text from the field. Built-in types resend their stored
        // name unchanged, so only custom names can fail the checks below.
        if (payType.getCustom() == 1) {
            name = nameEditText.getText().toString().trim();
        } else {
            name = payType.getPayTypeName();
        }

        //支付名称为空验证
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortRes(R.string.bosshd_pay_name_cant_empty);
            return;
        }
        //长度检查
        if (payType.getCustom() == 1) {
            // Repeats the watcher's 6-character limit on the trimmed name before anything is sent.
            if (name.length() > 6) {
                ToastUtils.showShortFormatRes(R.string.bosshd_add_pay_name_error, 6);

                return;
            }
        }
        PayTypeModReq request = new PayTypeModReq();
        request.setPayTypeName(name);
        request.setPayTypeId(payType.getPayTypeId());
        // Status is 1 when quick pay is ticked and 2 otherwise, the same 1/2 coding that initView
        // reads from getQuickPay.
        request.setStatus(quickPayCheckBox.isChecked() ? 1 : 2);
        request.setCustom(payType.getCustom());

        ((EditPayTypeModPresenter) presenter).savePayType(request);
    }

    //region PayTypeModContract.View2

    @Override
    public void showToast(int i) {
        ToastUtils.showShortRes(i);
    }


    @Override
    public void onSaveSuccess() {
        showToast(R.string.bosshd_edit_pay_type_success);
        // The parent list is reloaded only when this dialog is a child of PayTypeFragment;
        // otherwise the dialog just closes.
        if (getParentFragment() instanceof PayTypeFragment) {
            PayTypeFragment f = (PayTypeFragment) getParentFragment();
            f.refreshPayTypes();
        }
        dismiss();
    }

    @Override
    public void onSaveFailure() {
        // Unlike onSaveSuccess, this neither refreshes the parent nor calls dismiss.
        showToast(R.string.bosshd_edit_pay_type_failure);
    }
    //endregion

    private void onQuickPayClicked() {
        if (quickPayCheckBox.isChecked()) {  //勾选
            StatisticsUtils.logView(com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(this),
                    "b_7593yljz", "c_8aycm5io");

            // Counts the items flagged 1 in the copy and undoes the tick when the third is found.
            // For example, with flags 1,2,1,1 the count reaches 3 at the fourth item, so the box
            // is cleared and a toast is shown. With only two flagged items the tick stands.
            int count = 0;
            for (PayTypeBean payType : payTypes) {
                if (payType.getQuickPay() == 1) {
                    count++;
                    if (count >= 3) {
                        quickPayCheckBox.setChecked(false);
                        showToast(R.string.bosshd_edit_pay_type_no_more_three);
                        break;
                    }
                }
            }
        } else {
            StatisticsUtils.logView(com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(this),
                    "b_ty7a8649", "c_8aycm5io");

            // When an item that was already quick pay is unticked, its copy is set to 2, so a
            // later re-tick counts only the other items. indexOf finds the copy through
            // PayTypeBean's equality.
            if (payType != null && payType.getQuickPay() == 1) {
                int index = payTypes.indexOf(payType);
                payTypes.get(index).setQuickPay(2);
            }
        }
    }

    /**
     * submit casts the presenter to this type, so createPresenter must keep returning it.
     */
    protected EditPayTypeModPresenter createPresenter5() {
        return new EditPayTypeModPresenter(this);
    }
}
