/*
 * Dialog that edits the name and price of one side dish, or deletes it, through an edit presenter.
 * setSideDish must run before the view is set up, because initView copies that dish into the
 * inputs and both buttons act on the same object. Save and delete go to the presenter, which calls
 * back onSideDishSaved or onSideDishDeleted. Each of those dismisses the dialog and forwards to
 * the optional callback, passing null to mean the dish was deleted.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.PriceFormatter;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

/**
 * 编辑单个备注，点击备注后弹出
 * 可编辑，可删除
 * 删除后回调null
 */

public class EditSideDishDialogFragment extends BaseMvpEditDialogFragment implements
        SideDishContracts.SideDishEditView {
    @BindView(R.id.bosshd_input_name)
    InputCheckEditText nameEdit;
    @BindView(R.id.bosshd_input_price)
    InputCheckEditText priceEdit;
    /**
     * Optional listener. It receives the saved dish after a save and null after a delete.
     */
    private SideDishCallback callback;

    /**
     * The object being edited. Save writes the new name and price into it before the request is
     * sent, so the caller's instance changes whatever the server answers.
     */
    private SideDishV2TO sideDish = null;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overridable factory, so a subclass can supply another edit presenter. createPresenter
     * delegates here.
     */
    protected SideDishContracts.SideDishEditPresenter newPresenter() {
        return new SideDishEditModel(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.bosshd_edit_sidedish_title);
        setContentView(R.layout.bosshd_dialog_sidedish_edit);
        // Delete first asks for confirmation in a second dialog. Only that dialog's right button
        // sends the delete, identified by the dish id.
        setNegativeButton(R.string.bosshd_common_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CommonDialog.Builder.create(getActivity())
                        .setMessage(R.string.bosshd_ensure_sidedish_table)
                        .setRightButton(R.string.bosshd_common_delete, new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, View view) {
                                StatisticsUtils.logView(dialog.getPageName(), "b_7vdk3zbb", "c_rwkljjur");
                                // When there is no presenter, confirming only logs the click.
                                if (presenter != null) {
                                    ((SideDishContracts.SideDishEditPresenter) presenter).deleteSideDish2(sideDish.id);
                                }
                            }
                        }).setPageName("c_rwkljjur")
                        .setLeftButton(R.string.bosshd_cancel, new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, View view) {
                                StatisticsUtils.logView(dialog.getPageName(), "b_0ev9lktg", "c_rwkljjur");
                            }
                        }).show();
            }
        });
        setPositiveButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The name is trimmed before the empty check, so input made only of spaces is
                // rejected. The price text is checked untrimmed.
                String input = nameEdit.getTrimText();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort(getResources().getText(R.string.bosshd_common_sidedish_name_empty_failed));
                    return;
                }
                String priceInput = priceEdit.getText().toString();
                if (TextUtils.isEmpty(priceInput)) {
                    ToastUtils.showShort(getResources().getText(R.string.bosshd_common_sidedish_price_empty_failed));
                    return;
                }
                sideDish.name = input;
                // The text is turned into the stored price by the shared parser. Setup does the
                // reverse by formatting the stored price's int value.
                sideDish.price =PriceFormatter.parsePrice(priceInput);
                ((SideDishContracts.SideDishEditPresenter) presenter).saveSideDish(getActivity(), sideDish);
            }
        });
        // Prefills the inputs only when a dish was supplied. Otherwise they keep their layout
        // defaults.
        if (sideDish != null) {
            nameEdit.setText(sideDish.name);
            priceEdit.setText(PriceFormatter.formatPrice(sideDish.price.intValue()));
        }
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.xn800);
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.yn263);
    }

    @Override
    public String getPageCid() {
        return "c_hdsidedishedit";
    }

    /**
     * Fluent setter. Call it before the dialog is shown so that initView sees the dish.
     */
    public EditSideDishDialogFragment setSideDish(SideDishV2TO sideDish) {
        this.sideDish = sideDish;
        return this;
    }


    /**
     * Logs, dismisses, and then passes the dish returned by the server to the callback.
     */
    @Override
    public void onSideDishSaved(SideDishV2TO sideDish) {
        StatisticsUtils.logView(getPageInfoKey(),"b_hdsidedisheditsave","c_hdsidedishedit");
        this.dismiss();
        if (callback!=null)
            callback.onSideDishSelected(sideDish);
    }

    /**
     * Reports the deletion as a null selection, which listeners such as the manager dialog treat
     * as a reason to reload.
     */
    @Override
    public void onSideDishDeleted() {
        StatisticsUtils.logView(getPageInfoKey(),"b_hdsidedisheditdel","c_hdsidedishedit");
        this.dismiss();
        if (callback!=null)
            callback.onSideDishSelected(null);
    }

    public EditSideDishDialogFragment setCallback(SideDishCallback callback) {
        this.callback = callback;
        return this;
    }
}
