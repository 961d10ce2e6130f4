/*
 * Dialog for creating one side dish from a name field and a price field. Both buttons check the
 * fields the same way, build a SideDishV2TO and pass it to the presenter's saveSideDish; they
 * differ only in the closeAfterSave value they set first. When onSideDishSelected is called with
 * the saved dish, it hands the dish to the optional listener and uses that flag to either dismiss
 * the dialog or clear the fields for another entry. The flag is state shared between the click
 * handlers and that callback, so it must be set before saveSideDish is called.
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
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;

public class AddSideDishDialogFragment extends BaseMvpEditDialogFragment implements SideDishContracts.SideDishSelectView {

    /**
     * Set by whichever button started the latest save and read in onSideDishSelected. It is a
     * boxed Boolean, but every assignment here uses a non-null value.
     */
    private Boolean closeAfterSave = false;

    private SideDishCallback listener;

    @BindView(R.id.bosshd_input_name)
    InputCheckEditText nameEdit;

    @BindView(R.id.bosshd_input_price)
    InputCheckEditText priceEdit;

    @Override
    protected SideDishContracts.SideDishSavePresenter createPresenter() {
        // This presenter is the one cast to SideDishSavePresenter in both click handlers.
        return new SideDishSaveModel(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.bosshd_add_sidedish_title);
        setContentView(R.layout.bosshd_dialog_sidedish_edit);
        setPositiveButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SideDishV2TO sideDish = new SideDishV2TO();
                // The name is trimmed, so a name of only spaces counts as empty and stops the save
                // with a toast.
                sideDish.name = nameEdit.getTrimText();
                if (TextUtils.isEmpty(sideDish.name)) {
                    ToastUtils.showShort(getResources().getText(R.string.bosshd_common_sidedish_name_empty_failed));
                    return;
                }
                // The price is taken untrimmed; only a fully empty field is rejected here, and
                // conversion is left to PriceFormatter.parse.
                String priceString = priceEdit.getText().toString();
                if (TextUtils.isEmpty(priceString)) {
                    ToastUtils.showShort(getResources().getText(R.string.bosshd_common_sidedish_price_empty_failed));
                    return;
                }
                sideDish.price = PriceFormatter.parse(priceString);
                // Set before the save call so that the result callback closes the dialog.
                closeAfterSave = true;
                ((SideDishContracts.SideDishSavePresenter) presenter).saveSideDish(getActivity(), sideDish);
            }
        });
        setNegativeButton(R.string.bosshd_common_save_and_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SideDishV2TO sideDish = new SideDishV2TO();
                sideDish.name = nameEdit.getTrimText();
                if (TextUtils.isEmpty(sideDish.name)) {
                    ToastUtils.showShort(getResources().getText(R.string.bosshd_common_sidedish_name_empty_failed));
                    return;
                }
                String priceString = priceEdit.getText().toString();
                if (TextUtils.isEmpty(priceString)) {
                    ToastUtils.showShort(getResources().getText(R.string.bosshd_common_sidedish_price_empty_failed));
                    return;
                }
                sideDish.price = PriceFormatter.parse(priceString);
                // Keeps the dialog open after the save; onSideDishSelected then empties both
                // fields for the next entry.
                closeAfterSave = false;
                ((SideDishContracts.SideDishSavePresenter) presenter).saveSideDish(getActivity(), sideDish);
            }
        });
    }

    @Override
    public String getPageCid() {
        return "c_hdsidedishadd";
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
    public void onSideDishSelected(SideDishV2TO sideDish) {
        // The listener is optional. Without one, the dish is not passed on, but the dialog still
        // closes or resets.
        if (listener != null) {
            listener.onSideDishSelected(sideDish);
        }
        // Each button logs its own event id. The dialog then either dismisses, or shows a success
        // toast and empties both inputs.
        if (closeAfterSave) {
            StatisticsUtils.logView(getPageInfoKey(), "b_hdsidedishaddsave", "c_hdsidedishadd");
            dismiss();
        } else {
            StatisticsUtils.logView(getPageInfoKey(), "b_hdsidedishaddsavecontinue", "c_hdsidedishadd");
            ToastUtils.showShortRes(R.string.bosshd_common_save_success);
            nameEdit.setText("");
            priceEdit.setText("");
        }
    }

    /**
     * Returns this so the call can be chained before the dialog is shown.
     */
    public AddSideDishDialogFragment setListener(SideDishCallback listener) {
        this.listener = listener;
        return this;
    }

}
