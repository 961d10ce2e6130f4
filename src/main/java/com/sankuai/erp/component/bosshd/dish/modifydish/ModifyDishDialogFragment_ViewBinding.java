/*
 * Connects a ModifyDishDialogFragment to its inflated layout. The constructor finds each required
 * view by id, casts it to the expected widget type and stores it in the fragment's fields. It then
 * attaches click, checked-change and text-change listeners that call the fragment's handler
 * methods. Each view that gets a listener is also kept in a private field here, so unbind can
 * later detach those listeners and clear every reference. Binding must happen on the UI thread
 * after the layout exists, and unbind may run only once; a second call throws.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BottomDetectScrollView;
import com.sankuai.erp.component.bosshd.common.widget.LinearListView;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.dish.modifydish.widget.NumberAddingView;
import com.sankuai.erp.component.bosshd.dish.modifydish.widget.UploadImageView;

/**
 * Owns the link between one fragment instance and its views until unbind is called; after that the
 * binder is spent.
 */
public class ModifyDishDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. The null check in unbind uses this field to reject
     * a second unbind.
     */
    private ModifyDishDialogFragment target;

    /**
     * The fields from here down keep the views that got listeners, so unbind can reach them after
     * the fragment's own fields are cleared.
     */
    private View dishNameView;
    /**
     * Kept so the same watcher instance can be removed later; removeTextChangedListener needs the
     * exact object that was added.
     */
    private TextWatcher dishNameWatcher;
    private View dishCategoryView;
    private View dishTasteSettingsView;
    private View dishAddSettingsView;
    private View dishWeighingView;
    private View dishUnitView;
    private View dishPrinterView;
    private View dishPrinterSettingsView;
    private View dishSaleChannelView;
    private View dishSaleTimeView;
    private View dishOnlyPackageSaleView;
    private View dishOnSaleView;
    private View dishPicView;
    private View dishWaiMaiCatView;
    private View dishWaiMaiSpecView;
    private View dishWaiMaiOnSaleSwitchView;
    private View dishWaiMaiDateView;
    private View dishInfoDiffView;
    private View dishWeekChooseView;
    private View dishTimeChooseView;
    private View dishSpecDetailView;
    private View dishUploadView;

    /**
     * Expects source to be the root of the inflated dialog layout. Any listed id that is missing,
     * or a view of the wrong type, makes the Butter Knife lookup throw, so the layout and these
     * fields must change together.
     */
    @UiThread
    public ModifyDishDialogFragment_ViewBinding(final ModifyDishDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step; the quoted text only
        // names the field in the error message.
        target.mDishContainer = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_scroll_container, "field 'mDishContainer'", BottomDetectScrollView.class);
        target.mDishNameLayout = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_name_layout, "field 'mDishNameLayout'", RelativeLayout.class);
        target.mDishNameSpace = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_name_space, "field 'mDishNameSpace'", Space.class);
        // This one local is reused for every view that needs both a field and a listener, before
        // it is saved into its private field.
        View view;
        // Uses the two-step form (findRequiredView, then castView) because the raw view is also
        // needed to attach the watcher and to store it for unbind.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_name_value, "field 'mDishNameEt', method 'beforeDishNameChange', and method 'onDishNameChange'");
        target.mDishNameEt = Utils.castView(view, R.id.bosshd_dish_name_value, "field 'mDishNameEt'", InputCheckEditText.class);
        dishNameView = view;
        // Only the before- and on-change callbacks are forwarded. The fragment receives the old
        // text and the live edit, not the final Editable.
        dishNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the text changes. For example, typing one character at the end of
                // "abc" gives start 3, count 0, after 1.
                target.beforeDishNameChange(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs after the characters are replaced. For the same edit, s is "abcd", start 3,
                // before 0, count 1.
                target.onDishNameChange(s, start, before, count);
            }

            // Left empty on purpose; the fragment defines no handler for the finished text.
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(dishNameWatcher);
        // The category text is both a displayed field and the tap target that starts category
        // selection.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_cat_value, "field 'mDishCategoryTxt' and method 'toChooseDisCategory'");
        target.mDishCategoryTxt = Utils.castView(view, R.id.bosshd_dish_cat_value, "field 'mDishCategoryTxt'", TextView.class);
        dishCategoryView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before its pending click
        // has been handled, so a double tap does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseDisCategory();
            }
        });
        // Bound with no listener; the fragment supplies the adapter and handles item interaction
        // itself.
        target.mDishDrinkSpecRv = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_drink_spec_rv, "field 'mDishDrinkSpecRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bosshd_dish_taste_setting, "field 'mDishTasteSettingsTxt' and method 'toChooseDishTaste'");
        target.mDishTasteSettingsTxt = Utils.castView(view, R.id.bosshd_dish_taste_setting, "field 'mDishTasteSettingsTxt'", TextView.class);
        dishTasteSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseDishTaste();
            }
        });
        target.mDishTasteSettingsRl = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_taste_rl, "field 'mDishTasteSettingsRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bosshd_dish_add_value, "field 'mDishAddSettingsTxt' and method 'toChooseSideDish'");
        target.mDishAddSettingsTxt = Utils.castView(view, R.id.bosshd_dish_add_value, "field 'mDishAddSettingsTxt'", TextView.class);
        dishAddSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseSideDish();
            }
        });
        // Checked-change listeners fire on every state change, including setChecked calls made in
        // code. The fragment's handler therefore also runs when the form is filled in
        // programmatically.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_weighing, "field 'mDishWeighing' and method 'onWeighingCheckChange'");
        target.mDishWeighing = Utils.castView(view, R.id.bosshd_dish_weighing, "field 'mDishWeighing'", CheckBox.class);
        dishWeighingView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Receives only the new state; the CompoundButton argument is dropped.
                target.onWeighingCheckChange(isChecked);
            }
        });
        // toChoooseUnit is called exactly as the fragment spells it, so renaming the method means
        // changing this call too.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_unit_value, "field 'mDishUnitTxt' and method 'toChoooseUnit'");
        target.mDishUnitTxt = Utils.castView(view, R.id.bosshd_dish_unit_value, "field 'mDishUnitTxt'", TextView.class);
        dishUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChoooseUnit();
            }
        });
        target.mDishSpecList = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_spec, "field 'mDishSpecList'", LinearListView.class);
        // The printer switch and the printer-settings row that follows are bound separately. The
        // switch reports only its state; the row opens the printer picker.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_printer_switch, "field 'mDishPrinterCb' and method 'onPrinterCheckChange'");
        target.mDishPrinterCb = Utils.castView(view, R.id.bosshd_dish_printer_switch, "field 'mDishPrinterCb'", CheckBox.class);
        dishPrinterView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onPrinterCheckChange(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bosshd_dish_printer_setting_value, "field 'mDishPrinterSettingsValueTxt' and method 'toChoosePrinters'");
        target.mDishPrinterSettingsValueTxt = Utils.castView(view, R.id.bosshd_dish_printer_setting_value, "field 'mDishPrinterSettingsValueTxt'", TextView.class);
        dishPrinterSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChoosePrinters();
            }
        });
        target.mDishPrinterSettingsRl = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_printer_setting_rl, "field 'mDishPrinterSettingsRl'", RelativeLayout.class);
        // The code, sale-amount and channel-row views below are only looked up; any input on them
        // is read by the fragment directly.
        target.mDishDishCodeEt = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_code_value, "field 'mDishDishCodeEt'", EditText.class);
        target.mDishSaleAmountTxt = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_sale_amount_value, "field 'mDishSaleAmountTxt'", NumberAddingView.class);
        target.mDishWaiMaiChannelSwitchRL = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_sale_channel_switch_rl, "field 'mDishWaiMaiChannelSwitchRL'", RelativeLayout.class);
        // Like the other switches, this listener is not debounced, so each state flip reaches
        // onWaimaiCheckChange.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_sale_channel_switch, "field 'mDishSaleChannelCb' and method 'onWaimaiCheckChange'");
        target.mDishSaleChannelCb = Utils.castView(view, R.id.bosshd_dish_sale_channel_switch, "field 'mDishSaleChannelCb'", CheckBox.class);
        dishSaleChannelView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onWaimaiCheckChange(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bosshd_dish_sale_time_value, "field 'mDishSaleTimeTxt' and method 'toSetSaleTime'");
        target.mDishSaleTimeTxt = Utils.castView(view, R.id.bosshd_dish_sale_time_value, "field 'mDishSaleTimeTxt'", TextView.class);
        dishSaleTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toSetSaleTime();
            }
        });
        // The handler name onSetMaleSaleCheckChange is used as it stands for the switch bound to
        // mDishOnlyPackageSaleCb.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_sale_switch, "field 'mDishOnlyPackageSaleCb' and method 'onSetMaleSaleCheckChange'");
        target.mDishOnlyPackageSaleCb = Utils.castView(view, R.id.bosshd_dish_sale_switch, "field 'mDishOnlyPackageSaleCb'", CheckBox.class);
        dishOnlyPackageSaleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSetMaleSaleCheckChange(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bosshd_dish_on_sale_switch, "field 'mDishOnSaleCb' and method 'onSaleCheckChange'");
        target.mDishOnSaleCb = Utils.castView(view, R.id.bosshd_dish_on_sale_switch, "field 'mDishOnSaleCb'", CheckBox.class);
        dishOnSaleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSaleCheckChange(isChecked);
            }
        });
        // The image preview is a custom UploadImageView; it must still accept setOnClickListener
        // for the tap to reach toChooseImg.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_pic_preview, "field 'mDishPic' and method 'toChooseImg'");
        target.mDishPic = Utils.castView(view, R.id.bosshd_dish_pic_preview, "field 'mDishPic'", UploadImageView.class);
        dishPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseImg();
            }
        });
        // The description and goods-code fields are plain EditTexts with no watcher, so their text
        // is read on demand.
        target.mDishDescribeTxt = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_describe_hint, "field 'mDishDescribeTxt'", EditText.class);
        target.mDishGoodsValue = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_goods_code_value, "field 'mDishGoodsValue'", EditText.class);
        // The whole row is the tap target, not just its value text; mDishWaimaiCatChoose is the
        // separate text view inside it.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_waimai_cat_rl, "field 'mDishWaiMaiCat' and method 'getWaiMaiCateList'");
        target.mDishWaiMaiCat = Utils.castView(view, R.id.bosshd_dish_waimai_cat_rl, "field 'mDishWaiMaiCat'", RelativeLayout.class);
        dishWaiMaiCatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getWaiMaiCateList();
            }
        });
        target.mDishWaimaiCatChoose = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_waimai_cat_choose, "field 'mDishWaimaiCatChoose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bosshd_dish_waimai_spec_setting_rl, "field 'mDishWaiMaiSpec' and method 'getWaiMaiSpec'");
        target.mDishWaiMaiSpec = Utils.castView(view, R.id.bosshd_dish_waimai_spec_setting_rl, "field 'mDishWaiMaiSpec'", RelativeLayout.class);
        dishWaiMaiSpecView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getWaiMaiSpec();
            }
        });
        target.mDishWaiMaiSpecTV = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_waimai_spec_setting, "field 'mDishWaiMaiSpecTV'", TextView.class);
        target.mDishWaiMaiOnSale = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_waimai_onsale_rl, "field 'mDishWaiMaiOnSale'", RelativeLayout.class);
        // This switch sits inside the row bound just above, but only the switch carries a
        // listener.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_waimai_onsale_switch, "field 'mDishWaimaiOnsaleSwitch' and method 'toggleWaiMaiOnSale'");
        target.mDishWaimaiOnsaleSwitch = Utils.castView(view, R.id.bosshd_dish_waimai_onsale_switch, "field 'mDishWaimaiOnsaleSwitch'", CheckBox.class);
        dishWaiMaiOnSaleSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.toggleWaiMaiOnSale(isChecked);
            }
        });
        // The date row is clickable, while the week and time rows just below are bound without
        // listeners. Their inner choose views carry the clicks instead.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_day_rl, "field 'mDishWaiMaiDate' and method 'onClickDateChoose'");
        target.mDishWaiMaiDate = Utils.castView(view, R.id.bosshd_dish_day_rl, "field 'mDishWaiMaiDate'", RelativeLayout.class);
        dishWaiMaiDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickDateChoose();
            }
        });
        // A LinearLayout can be a click target because any View accepts an OnClickListener.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_info_diff, "field 'mDishInfoDiff' and method 'toWaiMaiInfoDiff'");
        target.mDishInfoDiff = Utils.castView(view, R.id.bosshd_dish_info_diff, "field 'mDishInfoDiff'", LinearLayout.class);
        dishInfoDiffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toWaiMaiInfoDiff();
            }
        });
        target.mDishWaiMaiWeek = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_week_rl, "field 'mDishWaiMaiWeek'", RelativeLayout.class);
        target.mDishWaiMaiTime = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_time_rl, "field 'mDishWaiMaiTime'", RelativeLayout.class);
        target.mDishGoodsCodeRl = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_goods_code_rl, "field 'mDishGoodsCodeRl'", RelativeLayout.class);
        target.mDishDateChoose = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_day_choose, "field 'mDishDateChoose'", TextView.class);
        // The week and time choosers each get their own debounced listener, so a tap on either one
        // calls only its own handler.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_week_choose, "field 'mDishWeekChoose' and method 'onClickWeekChoose'");
        target.mDishWeekChoose = Utils.castView(view, R.id.bosshd_dish_week_choose, "field 'mDishWeekChoose'", TextView.class);
        dishWeekChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickWeekChoose();
            }
        });
        view = Utils.findRequiredView(source, R.id.bosshd_dish_time_choose, "field 'mDishTimeChoose' and method 'onClickTimeChoose'");
        target.mDishTimeChoose = Utils.castView(view, R.id.bosshd_dish_time_choose, "field 'mDishTimeChoose'", TextView.class);
        dishTimeChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTimeChoose();
            }
        });
        // The field name mSpecDetailSettingTv breaks the mDish prefix pattern; unbind clears it
        // under the same name.
        view = Utils.findRequiredView(source, R.id.bosshd_dish_spec_detail_setting, "field 'mSpecDetailSettingTv' and method 'toEditSpecDetailSetting'");
        target.mSpecDetailSettingTv = Utils.castView(view, R.id.bosshd_dish_spec_detail_setting, "field 'mSpecDetailSettingTv'", TextView.class);
        dishSpecDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toEditSpecDetailSetting();
            }
        });
        target.mDishWeightRl = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_weight_rl, "field 'mDishWeightRl'", RelativeLayout.class);
        target.mDishUnitRl = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_unit_rl, "field 'mDishUnitRl'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any widget type works in the layout for this
        // divider.
        target.mDishCateLine = Utils.findRequiredView(source, R.id.bosshd_line_dish_cate, "field 'mDishCateLine'");
        view = Utils.findRequiredView(source, R.id.bosshd_dish_pic_upload, "field 'mDishUploadImgTv' and method 'toShowUploadInfo'");
        target.mDishUploadImgTv = Utils.castView(view, R.id.bosshd_dish_pic_upload, "field 'mDishUploadImgTv'", TextView.class);
        dishUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toShowUploadInfo();
            }
        });
        // The last lookup; after it returns, every field named above is non-null on the fragment.
        target.mDishCateLayout = Utils.findRequiredView(source, R.id.bosshd_dish_cat_layout, "field 'mDishCateLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the field can be nulled at once while the fragment is still
        // reachable through the local.
        ModifyDishDialogFragment target = this.target;
        // A second unbind finds the target null and fails loudly instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fragment's fields stops it from holding views after the layout goes away;
        // any later use of these fields in the fragment will hit null.
        target.mDishContainer = null;
        target.mDishNameLayout = null;
        target.mDishNameSpace = null;
        target.mDishNameEt = null;
        target.mDishCategoryTxt = null;
        target.mDishDrinkSpecRv = null;
        target.mDishTasteSettingsTxt = null;
        target.mDishTasteSettingsRl = null;
        target.mDishAddSettingsTxt = null;
        target.mDishWeighing = null;
        target.mDishUnitTxt = null;
        target.mDishSpecList = null;
        target.mDishPrinterCb = null;
        target.mDishPrinterSettingsValueTxt = null;
        target.mDishPrinterSettingsRl = null;
        target.mDishDishCodeEt = null;
        target.mDishSaleAmountTxt = null;
        target.mDishWaiMaiChannelSwitchRL = null;
        target.mDishSaleChannelCb = null;
        target.mDishSaleTimeTxt = null;
        target.mDishOnlyPackageSaleCb = null;
        target.mDishOnSaleCb = null;
        target.mDishPic = null;
        target.mDishDescribeTxt = null;
        target.mDishGoodsValue = null;
        target.mDishWaiMaiCat = null;
        target.mDishWaimaiCatChoose = null;
        target.mDishWaiMaiSpec = null;
        target.mDishWaiMaiSpecTV = null;
        target.mDishWaiMaiOnSale = null;
        target.mDishWaimaiOnsaleSwitch = null;
        target.mDishWaiMaiDate = null;
        target.mDishInfoDiff = null;
        target.mDishWaiMaiWeek = null;
        target.mDishWaiMaiTime = null;
        target.mDishGoodsCodeRl = null;
        target.mDishDateChoose = null;
        target.mDishWeekChoose = null;
        target.mDishTimeChoose = null;
        target.mSpecDetailSettingTv = null;
        target.mDishWeightRl = null;
        target.mDishUnitRl = null;
        target.mDishCateLine = null;
        target.mDishUploadImgTv = null;
        target.mDishCateLayout = null;

        ((TextView) dishNameView).removeTextChangedListener(dishNameWatcher);
        // The watcher is removed before its references are dropped; doing it the other way round
        // would leave no handle for the removal.
        dishNameWatcher = null;
        dishNameView = null;
        // Each listener is cleared before its view reference, since the anonymous listeners
        // capture target and would otherwise keep the fragment reachable from the view.
        dishCategoryView.setOnClickListener(null);
        dishCategoryView = null;
        dishTasteSettingsView.setOnClickListener(null);
        dishTasteSettingsView = null;
        dishAddSettingsView.setOnClickListener(null);
        dishAddSettingsView = null;
        ((CompoundButton) dishWeighingView).setOnCheckedChangeListener(null);
        // Checkbox listeners are cleared through CompoundButton, the same type used to attach
        // them.
        dishWeighingView = null;
        dishUnitView.setOnClickListener(null);
        dishUnitView = null;
        ((CompoundButton) dishPrinterView).setOnCheckedChangeListener(null);
        dishPrinterView = null;
        dishPrinterSettingsView.setOnClickListener(null);
        dishPrinterSettingsView = null;
        ((CompoundButton) dishSaleChannelView).setOnCheckedChangeListener(null);
        dishSaleChannelView = null;
        dishSaleTimeView.setOnClickListener(null);
        dishSaleTimeView = null;
        ((CompoundButton) dishOnlyPackageSaleView).setOnCheckedChangeListener(null);
        dishOnlyPackageSaleView = null;
        ((CompoundButton) dishOnSaleView).setOnCheckedChangeListener(null);
        dishOnSaleView = null;
        dishPicView.setOnClickListener(null);
        dishPicView = null;
        dishWaiMaiCatView.setOnClickListener(null);
        dishWaiMaiCatView = null;
        dishWaiMaiSpecView.setOnClickListener(null);
        dishWaiMaiSpecView = null;
        ((CompoundButton) dishWaiMaiOnSaleSwitchView).setOnCheckedChangeListener(null);
        dishWaiMaiOnSaleSwitchView = null;
        dishWaiMaiDateView.setOnClickListener(null);
        dishWaiMaiDateView = null;
        dishInfoDiffView.setOnClickListener(null);
        dishInfoDiffView = null;
        dishWeekChooseView.setOnClickListener(null);
        dishWeekChooseView = null;
        dishTimeChooseView.setOnClickListener(null);
        dishTimeChooseView = null;
        dishSpecDetailView.setOnClickListener(null);
        dishSpecDetailView = null;
        // The last listener is cleared; from here on the binder holds no views and no fragment.
        dishUploadView.setOnClickListener(null);
        dishUploadView = null;
    }
}
