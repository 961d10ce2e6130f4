/*
 * Shared base for one labelled row of the shop-info form. bind binds the row's widgets from the
 * parent with ButterKnife and fills the label and value from the subclass's getLabel and getValue.
 * validate then rejects blank trimmed input according to the validation mode, showing a toast that
 * names the label and focusing the field. Subclasses set the mode in their constructor, extend
 * bind for widget setup, and several copy the input into the shared ShopInfo before calling
 * super.validate.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;

/**
 * 一行表单的实现
 */
public abstract class BaseShopFormItem implements FormItem {

    /**
     * Row type number; the subclasses pass the same number that ShopFormItemFactory.create maps to
     * them.
     */
    protected int type;
    /**
     * Shared by every row built from the same ShopInfo; rows write edits straight into it.
     */
    protected ShopInfo shopInfo;
    /**
     * Hosting view that subclasses use for alive and loading calls.
     */
    protected MvpView view;

    @BindView(R.id.bosshd_form_left_key_text)
    public TextView mLeftKeyTxtView;

    @BindView(R.id.bosshd_form_item_right_value_text)
    public EditText mValueEditText;

    @BindView(R.id.bosshd_arrow_right)
    public ImageView mArrowMore;

    @BindView(R.id.bosshd_form_item_right_img)
    public ImageView mImageLogo;


    /**
     * 表单空验证模式 - 不验证
     */
    public static final int REQUIRED_NONE = 0;
    /**
     * 表单空验证模式 - 空提示&重试
     */
    public static final int REQUIRED_TOAST = 1;
    /**
     * 表单空验证模式 - 空提醒&设置
     */
    public static final int REQUIRED_REMIND = 2;

    /**
     * Defaults to toast mode, so a row that never sets a mode rejects blank input.
     */
    private int validationMode = REQUIRED_TOAST;

    protected ViewGroup rootView;

    public BaseShopFormItem(int type, ShopInfo shopInfo, MvpView view) {
        this.type = type;
        this.shopInfo = shopInfo;
        this.view = view;
    }

    // 生成一行表单视图
    @Override
    public void bind(ViewGroup parent) {
        // The widgets stay null until this runs, so bind must come before validate in any mode
        // other than REQUIRED_NONE.
        ButterKnife.bind(this, parent);
        this.rootView = parent;
        mLeftKeyTxtView.setText(getLabel());
        mValueEditText.setText(getValue());
    }

    /**
     * 验证数据
     */
    @Override
    public boolean validate() {
        // Blank means empty after trimming, so input of only spaces also fails.
        if (validationMode != REQUIRED_NONE && TextUtils.isEmpty(getInputText())) {
            ToastUtils.showShortFormatRes(
                    validationMode == REQUIRED_REMIND ? R.string.bosshd_common_empty_field_remind_set :
                            R.string.bosshd_common_empty_field_toast, getLabel());
            mValueEditText.requestFocus();
            return false;
        }
        return true;
    }

    protected final String getInputText() {
        // Returns "" when the field is not bound yet or has no text.
        return mValueEditText != null && mValueEditText.getText() != null ?
                mValueEditText.getText().toString().trim() : "";
    }

    /**
     * 获取表单数据的类型
     */
    @Override
    public int getType(){
        return type;
    }

    protected void setValidationMode(int validationMode) {
        this.validationMode = validationMode;
    }

    /**
     * Empty by default; rows that show an image override it.
     */
    public String getImageUrl() {
        return "";
    }
}
