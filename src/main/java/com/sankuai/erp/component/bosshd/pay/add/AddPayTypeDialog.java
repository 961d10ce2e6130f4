/*
 * A dialog that collects a new pay type name, checks it locally and submits it through
 * AddPayTypePresenterImpl. newInstance stores the existing pay types in its arguments, and
 * initView clones them into a private list used only for the duplicate check. Save rejects empty
 * names, names longer than 6 characters and exact duplicates, then builds a PayTypeAddReq. On
 * success it refreshes the parent PayTypeFragment and dismisses itself.
 */
package com.sankuai.erp.component.bosshd.pay.add;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.pay.bean.PayTypeBean;
import com.sankuai.erp.component.bosshd.pay.bean.add.PayTypeAddReq;
import com.sankuai.erp.component.bosshd.pay.main.PayTypeFragment;
import com.sankuai.erp.component.bosshd.pay.widget.PayNameLengthWatcher;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增支付方式界面
 */
public class AddPayTypeDialog extends BaseMvpEditDialogFragment implements AddPayTypeContract.AddPayTypeView {

    public static final String TAG32 = "AddPayTypeDialog";

    private static final String PARAM_PAY_TYPE_LIST = "paramPayTypeList";

    private List<PayTypeBean> payTypes = null;

    private EditText nameInput = null;

    @Override
    protected Presenter createPresenter() {
        // submitPayType casts the presenter to AddPayTypePresenterImpl, so any override of
        // newPresenter must still return that type.
        return newPresenter();
    }

    public static AddPayTypeDialog newInstance(List<PayTypeBean> payTypes) {
        AddPayTypeDialog dialogFragment = new AddPayTypeDialog();
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList for the Bundle, so a null list fails here.
        bundle.putParcelableArrayList(PARAM_PAY_TYPE_LIST, new ArrayList<>(payTypes));
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    protected AddPayTypePresenterImpl newPresenter() {
        return new AddPayTypePresenterImpl(this);
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The dialog must be created through newInstance, because isDuplicateName iterates
            // payTypes.
            payTypes = bundle.getParcelableArrayList(PARAM_PAY_TYPE_LIST);
            List<PayTypeBean> copyPayTypes = new ArrayList<>();
            for (PayTypeBean payTypeBean : payTypes) {
                try {
                    copyPayTypes.add(payTypeBean.clone()); // 对象拷贝，防止编辑Dialog和界面数据互相影响
                } catch (CloneNotSupportedException e) {
                    // A bean that fails to clone is logged and left out, so its name is not
                    // checked for duplicates.
                    if (e != null) {
                        SdkLog.error(TAG32, "", e);
                    }
                }
            }
            payTypes = copyPayTypes;
        }
        setContentView(R.layout.bosshd_add_pay_type_fragment);
        setTitle(R.string.bosshd_add_pay_type);   // 标题
        setPositiveButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() { // 右标题
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitPayType();
            }
        });
        nameInput = view.findViewById(R.id.et_add_pay_type_name);
        nameInput.addTextChangedListener(new PayNameLengthWatcher(nameInput));
    }

    /**
     * 提交支付方式
     */
    private void submitPayType() {
        // Empty text fails first. The length counts UTF-16 chars, so 6 characters pass and 7 fail,
        // and 6 is also the argument of the error message.
        String payName = nameInput.getText().toString();
        if (TextUtils.isEmpty(payName)) {
            ToastUtils.showShortRes(R.string.bosshd_pay_name_cant_empty);
        } else if (payName.length() > 6) {
            ToastUtils.showShortFormatRes(R.string.bosshd_add_pay_name_error, 6);
        } else if (isDuplicateName(payName)) {
            ToastUtils.showShortRes(R.string.bosshd_add_pay_name_repeat_error);
        } else {
            final PayTypeAddReq payTypeAddReq = new PayTypeAddReq();
            payTypeAddReq.setPayTypeName(payName);

            ((AddPayTypePresenterImpl) presenter).addPayType2(payTypeAddReq);
        }
    }

    @Override
    public void onAddSucceeded() {
        showToast(R.string.bosshd_add_pay_type_success);
        // Only a PayTypeFragment parent is refreshed. Shown anywhere else, the dialog just closes.
        if (getParentFragment() instanceof PayTypeFragment) {
            ((PayTypeFragment) getParentFragment()).refreshPayTypes();
        }
        dismiss();  // 退出界面
    }

    @Override
    public void onAddFailed() {
        // The dialog stays open after a failure, so the entered name can be submitted again.
        showToast(R.string.bosshd_add_pay_type_failure);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showShortRes(resId);
    }

    /**
     * 判断支付名称是否重复
     *
     * @param payName 支付名称
     * @return true-重复
     */
    private boolean isDuplicateName(String payName) {
        for (PayTypeBean typeBean : payTypes) {
            if (TextUtils.equals(payName, typeBean.getPayTypeName())) {
                return true;
            }
        }
        return false;
    }
}
