/*
 * Shows a dialog form for adding or editing one dish. setupViews reads the launch arguments and
 * calls init on a DishEditPresenter, which calls back with showDishDetails to fill the views.
 * Pickers and sub-dialogs write into the DishDetailsV2 from getDishDetails(), and sub-editors
 * report back through onResult with an integer result code. On save, showSaveLoading copies the
 * remaining fields into the dish before the presenter validates and saves it; onSaveResult and
 * onDeleteResult close the dialog on success. A drink-store layout, extra logging and an attribute
 * guide run only when hasUnsavedChanges() is true: feature toggle on, dessert-drink category and a
 * new dish.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.common.BottomDetectScrollView;
import com.sankuai.erp.component.bosshd.common.DialogUtils;
import com.sankuai.erp.component.bosshd.common.util.PriceFormatter;
import com.sankuai.erp.component.bosshd.common.util.SpUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.common.widget.DateScopeDialogFragment;
import com.sankuai.erp.component.bosshd.common.widget.LinearListView;
import com.sankuai.erp.component.bosshd.common.widget.TimeScopeDialogFragment;
import com.sankuai.erp.component.bosshd.common.widget.crop.ImageCropHelper;
import com.sankuai.erp.component.bosshd.common.widget.easypopup.EasyPopup;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.common.widget.spinner.PopupItemAdapter;
import com.sankuai.erp.component.bosshd.common.widget.spinner.SpinnerAdapter;
import com.sankuai.erp.component.bosshd.common.widget.spinner.SpinnerPopup;
import com.sankuai.erp.component.bosshd.common.widget.stateview.StateView;
import com.sankuai.erp.component.bosshd.common.upload.ImageUploader;
import com.sankuai.erp.component.bosshd.config.FeatureToggle;
import com.sankuai.erp.component.bosshd.dish.DishManagerActivity;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishHomeUpdateEvent;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishEditStatusBean;
import com.sankuai.erp.component.bosshd.dish.bean.printer.PrinterConfigQueryTO;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.dish.bean.time.SaleTimeV2;
import com.sankuai.erp.component.bosshd.dish.bean.unit.DishUnit;
import com.sankuai.erp.component.bosshd.dish.bean.unit.DishUnitResponseV2;
import com.sankuai.erp.component.bosshd.dish.modifydish.diff.WaimaiDiffSpecFragment;
import com.sankuai.erp.component.bosshd.dish.modifydish.diff.spu.WaiMaiDiffSpuFragment;
import com.sankuai.erp.component.bosshd.dish.modifydish.widget.HDMultiSelectDialog;
import com.sankuai.erp.component.bosshd.dish.modifydish.widget.NumberAddingView;
import com.sankuai.erp.component.bosshd.dish.modifydish.widget.UploadImageView;
import com.sankuai.erp.component.bosshd.dish.property.spec.AddOrEditSpecFragment;
import com.sankuai.erp.component.bosshd.dish.property.spec.waimai.EditWaimaiSpecFragment;
import com.sankuai.erp.component.bosshd.dish.property.taste.AddOrEditTasteFragment;
import com.sankuai.erp.component.bosshd.dish.sidedish.BindSideDishDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessCategoryEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.guide.GuideFactory;
import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.model.BaseGuide;
import com.sankuai.erp.widget.guide.model.DotPromptGuide;
import com.sankuai.erp.widget.guide.model.DotPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.FloatPromptGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.GuideConfigBuilder;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;
import com.sankuai.erp.widget.view.AnchoredPopupWindow;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view. It also acts as the result callback for the spec, taste, side
 * dish, printer, sale-time and waimai-spec editors, all of which end in onResult. Nearly every
 * method casts the base presenter field to DishEditContract.DishEditPresenter, so newPresenter
 * must return that type.
 */
public class ModifyDishDialogFragment extends BaseMvpEditDialogFragment implements
        DishModifyCallback, DishEditContract.DishEditView {

    /**
     * Bundle keys written by the static show methods and read back in setupViews. Each show method
     * fills only some of them, and setupViews substitutes -1, an empty string or the field's
     * current value for any key that is absent.
     */
    public static final String dishNameKey = "dishName";
    public static final String dishIdKey = "dishId";
    public static final String categoryIdKey = "categoryId";
    public static final String categoryNameKey = "categoryName";
    public static final String priceKey = "price";
    public static final String isWeightKey = "isWeight";
    /**
     * Only showCategoryDialog passes a caller-chosen business category. showForDish and
     * showForDishId always store OTHER, so a dialog opened from those methods never enters drink
     * mode.
     */
    public static final String businessSettingCategoryKey = "business_setting_category";
    /**
     * Preference flag read by toChooseImg with a default of true. It is set to false the first
     * time the upload notice is shown, so the notice appears once for as long as the stored
     * preferences last, whether the user continues or cancels.
     */
    private static final String uploadImageFirstTimeKey = "sp_key_upload_image_first_time";
    private static final String TAG = "EditDialogFragment";
    @BindView(R2.id.bosshd_dish_sale_time_all_or_set)
    TextView mDishSaleTimeTxt;
    @BindView(R2.id.bosshd_tv_dish_date_choose)
    TextView mDishDateChoose;
    @BindView(R2.id.bosshd_tv_dish_week_choose)
    TextView mDishWeekChoose;
    @BindView(R2.id.bosshd_tv_dish_time_choose)
    TextView mDishTimeChoose;
    /**
     * Edits the minimum sale count. Its change listener from setupViews re-runs the weight hint
     * check, and showSaveLoading copies its number into dishSpu.minCount.
     */
    @BindView(R2.id.bosshd_tv_dish_sale_amount)
    NumberAddingView mDishSaleAmountTxt;
    @BindView(R2.id.bosshd_dish_cb_only_package_sale)
    CheckBox mDishOnlyPackageSaleCb;
    @BindView(R2.id.bosshd_dish_cb_sale_channel)
    CheckBox mDishSaleChannelCb;
    @BindView(R2.id.bosshd_dish_cb_sale)
    CheckBox mDishOnSaleCb;
    @BindView(R2.id.bosshd_edt_dish_describe)
    EditText mDishDescribeTxt;
    @BindView(R2.id.open_btn)
    TextView mDishUploadImgTv;
    @BindView(R2.id.bosshd_tv_dish_taste_setting)
    TextView mDishTasteSettingsTxt;
    @BindView(R2.id.bosshd_dish_taste_settings_rl)
    RelativeLayout mDishTasteSettingsRl;
    @BindView(R2.id.bosshd_dish_unit_rl)
    RelativeLayout mDishUnitRl;
    @BindView(R2.id.bosshd_ll_scroll)
    BottomDetectScrollView mDishContainer;
    @BindView(R2.id.bosshd_line_dish_cate)
    View mDishCateLine;
    @BindView(R2.id.bosshd_dish_category_layout)
    View mDishCateLayout;

    // 菜谱编码
    @BindView(R2.id.bosshd_dish_m_dish_code)
    EditText mDishDishCodeEt;

    // 商品编码
    @BindView(R2.id.bosshd_dish_goods_no_rl)
    RelativeLayout mDishGoodsCodeRl;
    @BindView(R2.id.bosshd_dish_goods_value)
    EditText mDishGoodsValue;
    @BindView(R2.id.bosshd_dish_tv_category)
    TextView mDishCategoryTxt;
    @BindView(R2.id.bosshd_dish_cb_weigh)
    CheckBox mDishWeighing;
    @BindView(R2.id.bosshd_dish_unit_value)
    TextView mDishUnitTxt;
    @BindView(R2.id.bosshd_dish_add_setting_value)
    TextView mDishAddSettingsTxt;
    @BindView(R2.id.bosshd_dish_open_setting_value)
    TextView mDishPrinterSettingsValueTxt;
    @BindView(R2.id.bosshd_dish_open_setting_rl)
    RelativeLayout mDishPrinterSettingsRl;
    @BindView(R2.id.bosshd_dish_cb_print_setting)
    CheckBox mDishPrinterCb;
    /**
     * The view's tag records whether a dish image is present. loadDishImage sets it to true once
     * an image has loaded, and clearDishImage sets it to false. toChooseImg opens the
     * replace/clear options only when the tag is Boolean true.
     */
    @BindView(R2.id.bosshd_dish_pic)
    UploadImageView mDishPic;
    @BindView(R2.id.bosshd_dish_spec_list)
    LinearListView mDishSpecList;
    @BindView(R2.id.bosshd_dish_week_chose_layout)
    RelativeLayout mDishWaiMaiDate;
    @BindView(R2.id.bosshd_dish_cb_isWaimai)
    CheckBox mDishWaimaiOnsaleSwitch;
    /**
     * The tag of this field holds the text length from before the latest edit.
     * beforeDishNameChange stores it and onDishNameChange reads it, so the name-length hint can
     * tell typing apart from deleting.
     */
    @BindView(R2.id.bosshd_dish_edt_dish_name)
    InputCheckEditText mDishNameEt;
    @BindView(R2.id.bosshd_dish_info_diff_ll)
    LinearLayout mDishInfoDiff;
    @BindView(R2.id.bosshd_dish_tv_spec_detail)
    TextView mSpecDetailSettingTv;
    @BindView(R2.id.bosshd_dish_name_space)
    Space mDishNameSpace;
    @BindView(R2.id.bosshd_dish_weight_rl)
    RelativeLayout mDishWeightRl;
    /**
     * Holds the drink-mode spec rows. addSpecGuides walks its attached child views and casts each
     * to LinearLayout, so every row layout must have a LinearLayout at its root.
     */
    @BindView(R2.id.bosshd_dish_recycler_view)
    RecyclerView mDishDrinkSpecRv;
    @BindView(R2.id.bosshd_dish_name_layout)
    RelativeLayout mDishNameLayout;
    @BindView(R2.id.bosshd_dish_week_chose_layout1)
    RelativeLayout mDishWaiMaiWeek;
    @BindView(R2.id.bosshd_dish_time_chose_layout1)
    RelativeLayout mDishWaiMaiTime;
    @BindView(R2.id.bosshd_dish_waimai_cat)
    TextView mDishWaimaiCatChoose;
    @BindView(R2.id.bosshd_dish_waimai_cat_rl)
    RelativeLayout mDishWaiMaiCat;
    @BindView(R2.id.bosshd_dish_waimai_spec_rl)
    RelativeLayout mDishWaiMaiSpec;
    @BindView(R2.id.bosshd_dish_waimai_spec_detail)
    TextView mDishWaiMaiSpecTV;
    @BindView(R2.id.bosshd_dish_waimai_onsale_rl)
    RelativeLayout mDishWaiMaiOnSale;
    @BindView(R2.id.bosshd_dish_waimai_rl)
    RelativeLayout mDishWaiMaiChannelSwitchRL;

    /**
     * These four views sit in the spec header that setupViews inflates by hand instead of binding.
     * They stay null until setupViews has run, and every later price read or write goes through
     * them.
     */
    RelativeLayout salePriceLayout;
    InputCheckEditText salePriceEt;
    InputCheckEditText memberPriceEt;
    TextView memberPriceTv;
    private DrinkSpecAdapter drinkSpecAdapter;
    /**
     * Whether this adapter is empty decides two things. saveSkuPrices copies the single-price
     * inputs into the first SKU only when it is empty, and onWeighingCheckChange forces the spec
     * list when it is not.
     */
    private SpecAdapter specAdapter;
    /**
     * Set in saveDish only after validation passes, then read in onSaveResult. When it is true, a
     * successful save opens a fresh add dialog in the same category.
     */
    private boolean saveAndContinue;
    private StateView stateView;
    /**
     * Bitmask of one-shot hint dialogs already shown in this dialog instance: 0x1 for the
     * name-length hint, 0x2 for the weight hint and 0x4 for the package-only-sale hint. It is not
     * persisted, so a newly opened dialog can show each hint again.
     */
    private int tipFlags = 0x0;
    /**
     * Stays false until showDishDetails has finished filling the views. setChecked and setText
     * calls made during filling fire the bound listeners, and the hint dialogs check this flag so
     * they stay silent until the loaded values are in place.
     */
    private boolean dataLoaded = false;
    protected int businessCategory = BusinessCategoryEnum.OTHER.getValue();
    private boolean isWeight;
    /**
     * Assigned in showAddDishGuide after show() returns. The highlight callbacks built in
     * buildGuide check it for null before calling updateGuides.
     */
    private GuideController guide = null;

    /**
     * Opens the form for a new dish with the category preselected. No dish id, name or price is
     * stored, so setupViews passes -1, an empty string and -1 to the presenter. onSaveResult also
     * calls this for save-and-continue, passing on the current category and the weight flag.
     */
    public static void showCategoryDialog(int businessCategory, boolean isWeight, int cateId, String cateName,
                                          FragmentManager fragmentManager) {
        ModifyDishDialogFragment fragment = new ModifyDishDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(isWeightKey, isWeight);
        bundle.putInt(categoryIdKey, cateId);
        bundle.putString(categoryNameKey, cateName);
        bundle.putInt(businessSettingCategoryKey, businessCategory);
        fragment.setArguments(bundle);
        fragment.showIfPermitted(fragmentManager);
    }

    /**
     * Seeds the form from an existing DishDetailsV2 but stores no dish id, so setupViews passes -1
     * as the id. A null cateId becomes -1, and the price is stored only when a first SKU with a
     * non-null price exists; otherwise setupViews reads -1.
     */
    public static void showForDish(DishDetailsV2 dishDetails, FragmentManager fragmentManager, final String type, final String currentCid) {
        ModifyDishDialogFragment fragment = new ModifyDishDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(categoryIdKey, dishDetails.dishSpu.cateId == null ? -1 : dishDetails.dishSpu.cateId);
        bundle.putString(categoryNameKey, dishDetails.dishSpu.cateName);
        bundle.putString(dishNameKey, dishDetails.dishSpu.name);
        // These two values replace the statistics keys used by the save and delete button logging.
        // getSaveInfoKey and getSaveCid fall back to the page defaults when the values are empty.
        bundle.putString("pageInfo", type);
        bundle.putString("cid", currentCid);
        bundle.putInt(businessSettingCategoryKey, BusinessCategoryEnum.OTHER.getValue());
        DishSkuV2 dishSku = dishDetails.dishSpu.getFirstDishSku();
        if (dishSku != null && dishSku.price != null) {
            bundle.putInt(priceKey, dishSku.price);
        }
        fragment.setArguments(bundle);
        fragment.showIfPermitted(fragmentManager);
    }

    /**
     * Stores only the dish id and the OTHER category. The presenter is expected to load the rest
     * of the dish by that id.
     */
    public static void showForDishId(int dishId, FragmentManager fragmentManager) {
        ModifyDishDialogFragment fragment = new ModifyDishDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(dishIdKey, dishId);
        bundle.putInt(businessSettingCategoryKey, BusinessCategoryEnum.OTHER.getValue());
        fragment.setArguments(bundle);
        fragment.showIfPermitted(fragmentManager);
    }

    /**
     * Defers to the protected newPresenter, so a subclass can change the presenter by overriding
     * that one method.
     */
    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * setContentView must run before StateView.inject and setupViews, because both look up views
     * inside the content that is set here.
     */
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        setContentView(R.layout.bosshd_dish_modify_fragment);
        stateView = StateView.inject(getContentView());
        setupViews();
    }

    /**
     * Posting to the name field delays the guide until this callback has returned and the queued
     * UI work has run. By then the dialog window and the positions of the highlighted views are
     * available.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDishNameEt.post(new Runnable() {
            @Override
            public void run() {
                showAddDishGuide();
            }
        });
    }

    /**
     * Returns early when the feature toggle is off, when guide state 2 is already complete, or
     * when the dialog or its window is missing. After showing the guide it hides the negative
     * button and restyles the positive button with a fixed size, background, colour and label. It
     * also stops the container from scrolling, so the highlighted views stay where the guide
     * placed them.
     */
    private void showAddDishGuide() {
        Logger2.info(TAG, "initGuideAddDishDetail start ");
        if (!FeatureToggle.getInstance().isEnabled()) {
            Logger2.info(TAG, "initGuideAddDishDetail flavor is not correct and return.");
            return;
        }
        if (GuideInstance.INSTANCE.getGuideState(2).isComplete()) {
            Logger2.info(TAG, "initGuideAddDishDetail has finished and return.");
            return;
        }
        final Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (dialog == null || window == null) {
            Logger2.info(TAG, "initGuideAddDishDetail window is null and return.");
            return;
        }
        Logger2.info(TAG, "initGuideAddDishDetail start really.");
        guide = GuideFactory.with(getActivity())
                .setLabel("AddDishDetail")
                .setAlwaysShow(true)
                .setAnchor(window.getDecorView())
                .addGuidePage(buildGuide(dialog))
                .show();
        Logger2.info(TAG, "initGuideAddDishDetail shows");
        setNegativeVisible(false);
        // This cast requires the positive button's parent to be a LinearLayout; any other parent
        // layout type would throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        params.width = dialog.getContext().getResources().getDimensionPixelOffset(R.dimen.xn220);
        params.height = dialog.getContext().getResources().getDimensionPixelOffset(R.dimen.yn60);
        positiveButton.setLayoutParams(params);
        positiveButton.setBackground(ContextCompat.getDrawable(dialog.getContext(), R.drawable.bosshd_btn_dialog_positive));
        positiveButton.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.widgetBaseWhite));
        // A literal label is set here instead of a string resource, replacing whatever text
        // setupTopButtons gave the button.
        positiveButton.setText("保存");
        mDishContainer.setInhibitScroll(true);
    }

    /**
     * Chooses between two tip texts using hasUnsavedChanges(), so drink mode gets the first one.
     * It then highlights the name row, a spacer that carries the prompt and dot, the sale price
     * row, the positive button and the category row. In drink mode it also highlights the spec
     * rows. Clicking the name or price highlight opens the keyboard and re-sends the prompt and
     * dot, clicking the button saves, and clicking the category row loads categories.
     */
    private GuideBuilder buildGuide(Dialog dialog) {
        final String guideTip;
        if (hasUnsavedChanges()) {
            guideTip = "请分别填写菜品名称（如：珍珠奶茶）\n价格（如：大杯 15元、中杯 12元）";
        } else {
            guideTip = "请分别填写菜品名称（如：鱼香肉丝）、 \n售卖价（如：18元），并点击保存";
        }

        FloatPromptGuide promptGuide = new FloatPromptGuide(80, guideTip, 0);
        DotPromptGuide dot = new DotPromptGuide(new DotPromptGuideOptions.Builder(ContextCompat.getColor(dialog.getContext(), R.color.widgetBrandColor))
                .setSize(getResources().getDimensionPixelSize(R.dimen.yn48))
                .build());
        // Arrays.asList gives a fixed-size list. The name and price callbacks share it when they
        // call updateGuides.
        final List<BaseGuide> guides = Arrays.asList(promptGuide, dot);
        GuideBuilder builder = GuideBuilder.newInstance()
                .setVoice(GuideVoiceEnum.VOICE_4)
                .setOutsideCancelable(false)
                .setBackgroundColor(ContextCompat.getColor(dialog.getContext(), R.color.bosshd_40white))
                .addHighlight(mDishNameLayout, new GuideConfigBuilder.Builder()
                        .setClickCallback(new GuideConfigBuilder.Callback() {
                            @Override
                            public void onHighlightClick(GuideController controller, GuideBuilder builder) {
                                showKeyboard(mDishNameEt);
                                if (guide != null) {
                                    guide.updateGuides(guides);
                                }
                            }
                        })
                        .build())
                .addHighlight(mDishNameSpace, new GuideConfigBuilder.Builder()
                        .addGuide(promptGuide)
                        .addGuide(dot)
                        .build())
                .addHighlight(salePriceLayout, new GuideConfigBuilder.Builder()
                        .setClickCallback(new GuideConfigBuilder.Callback() {
                            @Override
                            public void onHighlightClick(GuideController controller, GuideBuilder builder) {
                                showKeyboard(salePriceEt);
                                if (guide != null) {
                                    guide.updateGuides(guides);
                                }
                            }
                        })
                        .build())
                .addHighlight(positiveButton, new GuideConfigBuilder.Builder()
                        .setClickCallback(new GuideConfigBuilder.Callback() {
                            @Override
                            public void onHighlightClick(GuideController controller, GuideBuilder builder) {
                                // Saves with saveAndContinue false, so a successful save from the
                                // guide closes the dialog instead of opening another add form.
                                saveDish(false);
                                Logger2.info(TAG, "initGuideAddDishDetail handleSaveDish");
                            }
                        })
                        .build())
                .addHighlight(mDishCateLayout, new GuideConfigBuilder.Builder()
                        .setClickCallback(new GuideConfigBuilder.Callback() {
                            @Override
                            public void onHighlightClick(GuideController controller, GuideBuilder builder) {
                                DishEditContract.DishEditPresenter presenter =
                                        (DishEditContract.DishEditPresenter) ModifyDishDialogFragment.this.presenter;
                                presenter.loadDishCates();
                                Logger2.info(TAG, "initGuideAddDishDetail requestAllCategoryList");
                            }
                        })
                        .build());
        addSpecGuides(builder);
        return builder;
    }

    /**
     * Runs only in drink mode and looks only at the RecyclerView children attached when buildGuide
     * runs. If the list has not laid out any rows yet, no spec highlights are added. For each row
     * it adds the name and sale-price fields by id, then every direct child of the row.
     */
    private void addSpecGuides(GuideBuilder builder) {
        if (!hasUnsavedChanges()) {
            return;
        }
        int specChildCount = mDishDrinkSpecRv.getChildCount();
        for (int i = 0; i < specChildCount; i++) {
            LinearLayout row = (LinearLayout) mDishDrinkSpecRv.getChildAt(i);
            int rowChildCount = row.getChildCount();
            addViewGuide(builder, row.findViewById(R.id.et_spec_item_name));
            addViewGuide(builder, row.findViewById(R.id.et_spec_item_sales_price));
            for (int j = 0; j < rowChildCount; j++) {
                addViewGuide(builder, row.getChildAt(j));
            }

        }
    }

    /**
     * Clicking an EditText highlight opens the keyboard for that field. For any other view the
     * callback does nothing further.
     */
    private void addViewGuide(GuideBuilder builder, final View view) {
        builder.addHighlight(view, new GuideConfigBuilder.Builder()
                .setClickCallback(new GuideConfigBuilder.Callback() {
                    @Override
                    public void onHighlightClick(GuideController controller, GuideBuilder builder) {
                        if (view instanceof EditText) {
                            showKeyboard((EditText) view);
                        }
                    }
                })
                .build());
    }

    /**
     * Inflates the spec header and wires the spec list, count and scroll listeners. It then reads
     * the arguments, initialises the presenter and finally applies drink mode. The order matters
     * because setupDrinkMode calls hasUnsavedChanges(), which needs businessCategory from the
     * arguments.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void setupViews() {

        // Inflating with a null parent means layout parameters declared on the header's root
        // element are ignored; setHeaderView then decides how the header is placed.
        View specHeader = LayoutInflater.from(getContext())
                .inflate(R.layout.bosshd_dish_modify_spec_header, null);
        salePriceLayout = specHeader.findViewById(R.id.bosshd_dish_sale_price_layout);
        salePriceEt = specHeader.findViewById(R.id.bosshd_dish_sale_price_value);
        memberPriceEt = specHeader.findViewById(R.id.bosshd_dish_member_price_value);
        memberPriceTv = specHeader.findViewById(R.id.bosshd_dish_member_price);
        memberPriceTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMemberPriceTips();
                    }
                }
        );
        mDishSpecList.setHeaderView(specHeader);
        specAdapter = new SpecAdapter(null, getContext());

        //规格维护
        specHeader.findViewById(R.id.bosshd_dish_spec_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpecEditor();
            }
        });

        // Changing the minimum count re-runs the weight hint with the current weighing state. A
        // count above zero on a weighed dish can show the hint once.
        mDishSaleAmountTxt.setNumberListener(new NumberAddingView.OnNumberChangeListener() {
            @Override
            public void onNumberChanged(int number) {
                checkWeightHint(mDishWeighing.isChecked(), number);
            }
        });
        mDishSpecList.setAdapter(specAdapter);
        // Only TextView items react. The click replaces every SKU with a single one built from the
        // price inputs: a clone of the first SKU or a new one, with an empty spec. It then opens
        // the spec editor on that list. An empty member price copies the sale price, so a sale
        // price of 12 with no member price gives both fields the parsed 12.
        mDishSpecList.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {
                if (view instanceof TextView) {
                    DishDetailsV2 dish = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
                    DishSkuV2 sku;
                    if (dish.dishSpu.getFirstDishSku() == null) {
                        sku = new DishSkuV2();
                    } else {
                        sku = dish.dishSpu.getFirstDishSku().clone();
                    }
                    sku.price = PriceFormatter.parsePrice(salePriceEt.getText().toString());
                    if (TextUtils.isEmpty(memberPriceEt.getText())) {
                        sku.memberPrice = sku.price;
                    } else {
                        sku.memberPrice = PriceFormatter.parsePrice(memberPriceEt.getText().toString());
                    }
                    sku.no = mDishGoodsValue.getText().toString();
                    sku.spec = "";
                    dish.dishSpu.dishSkus.clear();
                    dish.dishSpu.dishSkus.add(sku);

                    openSpecEditor();
                }
            }
        });

        // Starts with the bottom line visible. The scroll listener hides it once the container
        // reaches the bottom and shows it again when it leaves.
        setBottomLineVisible(true);
        mDishContainer.setOnBottomReachedListener(new BottomDetectScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached(boolean bottom) {
                setBottomLineVisible(!bottom);
            }
        });
        drinkSpecAdapter = new DrinkSpecAdapter();
        mDishDrinkSpecRv.setAdapter(drinkSpecAdapter);
        // Without arguments the presenter is never initialised and no retry handler is set, so the
        // state view never gets dish data.
        final Bundle args = getArguments();
        if (args != null) {
            businessCategory = getArguments().getInt(businessSettingCategoryKey, businessCategory);
            isWeight = args.getBoolean(isWeightKey, isWeight);
            // Absent values default to -1 for ids and price and to an empty string for names. The
            // retry handler reuses these same captured values.
            final int dishId = args.getInt(dishIdKey, -1);
            final int cateId = args.getInt(categoryIdKey, -1);
            final String cateName = args.getString(categoryNameKey, "");
            final int price = args.getInt(priceKey, -1);
            final String dishName = args.getString(dishNameKey, "");
            ((DishEditContract.DishEditPresenter) presenter).init(dishId, dishName, price, cateId, cateName, isWeight,businessCategory);
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    stateView.showLoading();
                    ((DishEditContract.DishEditPresenter) presenter).init(dishId, dishName, price, cateId, cateName, isWeight, businessCategory);
                }
            });
            // Both default to an empty string, which makes getSaveCid and getSaveInfoKey fall back
            // to getPageCid and getPageInfoKey.
            cid = args.getString("cid", "");
            pageInfo = args.getString("pageInfo", "");
        }
        setupDrinkMode();
    }


    /**
     * Ignores a null dish or a null SPU. The button set is chosen from isNewDish(). Side dishes
     * come from the SPU when sideDishSource is 1; otherwise they come from the category when one
     * is present, else the label is left as it was. dataLoaded is set last, so listeners fired by
     * the setChecked calls above do not raise hint dialogs.
     */
    @Override
    public void showDishDetails(DishDetailsV2 dish) {
        if (dish == null || dish.dishSpu == null) {
            return;
        }
        setupTopButtons(((DishEditContract.DishEditPresenter) presenter).isNewDish());

        mDishNameEt.setText(dish.dishSpu.name);
        mDishCategoryTxt.setText(dish.dishSpu.cateName);
        // Calls setChecked on the weighing box. For a new dish that fires onWeighingCheckChange,
        // which overwrites the unit. mDishUnitTxt is filled below, so it shows the loaded unit,
        // but the presenter's unit may already have been replaced.
        updateSpecSection(dish, false);
        updateWaimaiSpecText(dish.dishSpu.dishSkus);

        mDishTasteSettingsTxt.setText(((DishEditContract.DishEditPresenter) presenter).getDishAttrNames());
        if (dish.dishSpu.sideDishSource == 1) {
            showSideDishSummary(dish.dishSpu.sideDishes);
        } else if (dish.dishCate != null) {
            showSideDishSummary(dish.dishCate.sideDishes);
        }
        mDishUnitTxt.setText(dish.dishSpu.unit);

        setPrinterState(dish.dishSpu.isNeedPrinter(), dish.dishSpu.combinePrinterNames());
        mDishDishCodeEt.setText(dish.dishSpu.no);
        mDishSaleAmountTxt.setNumber(dish.dishSpu.minCount);
        updateSaleTimeView(dish.dishSpu.saleTime);
        mDishOnlyPackageSaleCb.setChecked(dish.dishSpu.showLimit);
        // Status 1 checks the on-sale box. showSaveLoading later writes 1 or 2 back, so any other
        // stored status becomes 2 on save.
        mDishOnSaleCb.setChecked(dish.dishSpu.status == 1);
        mDishDescribeTxt.setText(dish.dishSpu.desc);
        // The image loads asynchronously. dishSpu.imgUrl and the picture tag are only updated once
        // the image is ready.
        loadDishImage(dish.dishSpu.imgUrl);
        // Checking the sale-channel box here fires onWaimaiCheckChange, so the visibility of the
        // waimai rows follows the loaded value.
        updateWaimaiViews(dish);
        dataLoaded = true;
    }

    /**
     * onStart can run more than once while the dialog is alive, but showAttrsGuide marks its
     * preference flag before showing, so the popup appears at most once.
     */
    @Override
    public void onStart() {
        super.onStart();
        showAttrsGuide();
    }

    /**
     * Needs drink mode, a context, a storage state equal to 65535 and the showAttrsGuide
     * preference not yet set. The flag is written before the popup is shown, so a popup that fails
     * to show is not retried. The popup sits right of the taste row by xn10 pixels and above it by
     * yn15 pixels, because y is negated.
     */
    protected void showAttrsGuide() {
        if (!hasUnsavedChanges()) {
            return;
        }
        if(getContext() == null) {
            return;
        }
        final boolean isGuideNeeded = GuideInstance.INSTANCE.getStorageState() == 65535 &&
                !SpUtils.getDefaultInstance().getBoolean("showAttrsGuide", false);
        if (!isGuideNeeded) {
            return;
        }
        SpUtils.getDefaultInstance().putBoolean("showAttrsGuide", true);
        final int y = -mDishTasteSettingsRl.getResources().getDimensionPixelOffset(R.dimen.yn15);
        final int x = mDishTasteSettingsRl.getResources().getDimensionPixelOffset(R.dimen.xn10);
        final AnchoredPopupWindow window = new AnchoredPopupWindow(getContext()) {
            @Override
            protected int getLayoutRes() {
                return R.layout.bosshd_dish_pw_attr_guide;
            }

            @Override
            protected void onViewCreated(View contentView) {
                contentView.findViewById(R.id.bosshd_dish_attr_guide_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        };
        window.showAt(mDishTasteSettingsRl, 272, x, y);
    }

    /**
     * Returns silently on an empty list; showCategories toasts only when the list is null. The
     * arrow points up while the popup is open and goes back on dismiss. Picking a category updates
     * the SPU name, id and dishCate. It then reloads the cached attributes before reading their
     * names, reloads the category's printers and dismisses the popup.
     */
    private void showCategorySpinner(final List<DishCateV2> categories) {
        if (CollectionUtils.isEmpty(categories)) {
            return;
        }
        final SpinnerAdapter<DishCateV2> adapter = new PopupItemAdapter<DishCateV2>(getContext(), categories) {
            @Override
            public String getLabel(DishCateV2 item) {
                return item.name;
            }

            @Override
            public boolean isSameItem(DishCateV2 item1, DishCateV2 item2) {
                // Rows are matched by name alone, not id.
                return item1 != null && TextUtils.equals(item1.name, item2.name);
            }
        };
        // A throwaway DishCateV2 carrying only the current name and id, used to mark the selected
        // row.
        DishCateV2 current = new DishCateV2();
        current.name = ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.cateName;
        current.id = ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.cateId;
        final SpinnerPopup popup = new SpinnerPopup.PopupBuilder<DishCateV2>()
                .setAnchor(mDishCateLine)
                .setSelectedItem(current)
                .setMaxHeight(getResources().getDimensionPixelOffset(R.dimen.yn300))
                .setAdapter(adapter)
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ViewUtils2.setCompoundDrawables(mDishCategoryTxt, 0, 0,
                                R.drawable.bosshd_ic_gray_right_arrow, 0);
                    }
                })
                .build();
        ViewUtils2.setCompoundDrawables(mDishCategoryTxt, 0, 0, R.drawable.bosshd_gray_up_arrow, 0);
        adapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                DishDetailsV2 dishDetails = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
                DishCateV2 dishCate = categories.get(position);
                dishDetails.dishSpu.cateName = dishCate.name;
                dishDetails.dishSpu.cateId = dishCate.id;
                dishDetails.dishCate = dishCate;
                // Side-dish source 2 means the newly chosen category's list is shown; any other
                // source keeps the SPU's own list.
                if (dishDetails.dishSpu.sideDishSource == 2) {
                    showSideDishSummary(dishDetails.dishCate.sideDishes);
                } else {
                    showSideDishSummary(dishDetails.dishSpu.sideDishes);
                }
                mDishCategoryTxt.setText(dishDetails.dishSpu.cateName);
                ((DishEditContract.DishEditPresenter) presenter).loadCachedAttrs();
                mDishTasteSettingsTxt.setText(((DishEditContract.DishEditPresenter) presenter).getDishAttrNames());
                ((DishEditContract.DishEditPresenter) presenter).loadCatePrinters();
                popup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Works like the category spinner but only updates the unit, both through presenter.setUnit
     * and in the label. An empty or null unit list shows nothing.
     */
    private void showUnitSpinner(final List<DishUnit> dishUnits) {
        if (CollectionUtils.isEmpty(dishUnits)) {
            return;
        }
        final SpinnerAdapter<DishUnit> adapter = new PopupItemAdapter<DishUnit>(getContext(), dishUnits) {
            @Override
            public String getLabel(DishUnit item) {
                return item.name;
            }

            @Override
            public boolean isSameItem(DishUnit item1, DishUnit item2) {
                return (item1 != null && item2 != null) && TextUtils.equals(item1.name, item2.name);
            }
        };
        DishUnit curDishUnit = new DishUnit();
        curDishUnit.name = ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.unit;
        final SpinnerPopup popup = new SpinnerPopup.PopupBuilder<DishUnit>()
                .setAnchor(mDishUnitRl)
                .setSelectedItem(curDishUnit)
                .setMaxHeight(getResources().getDimensionPixelOffset(R.dimen.yn300))
                .setAdapter(adapter)
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ViewUtils2.setCompoundDrawables(mDishUnitTxt, 0, 0,
                                R.drawable.bosshd_ic_gray_right_arrow, 0);
                    }
                })
                .build();
        ViewUtils2.setCompoundDrawables(mDishUnitTxt, 0, 0, R.drawable.bosshd_gray_up_arrow, 0);
        adapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                DishUnit dishUnit = dishUnits.get(position);
                ((DishEditContract.DishEditPresenter) presenter).setUnit(dishUnit.name);
                mDishUnitTxt.setText(dishUnit.name);
                popup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Only starts the load; the list arrives later in showCategories.
     */
    @OnClick(R2.id.bosshd_dish_tv_category)
    void toChooseDisCategory() {
        DishEditContract.DishEditPresenter presenter = (DishEditContract.DishEditPresenter) this.presenter;
        presenter.loadDishCates();
    }

    private void showMemberPriceTips() {
        EasyPopup.create(getContext())
                .setContentView(R.layout.bosshd_dish_member_price_tips)
                .setFocusAndOutsideEnable(true)
                .apply()
                .showAtAnchorView(memberPriceTv, 2, 3);
    }

    /**
     * Logs only in drink mode. Without a category name it shows a hint and stops. Otherwise it
     * opens the taste editor on the SPU's current attributes, and the edited list comes back
     * through onResult.
     */
    @OnClick(R2.id.bosshd_tv_dish_taste_setting)
    void toChooseDishTaste() {
        if (hasUnsavedChanges()) {
            StatisticsUtils.logView(getPageInfoKey(), "b_eco_c5adu1ga_mc", getPageCid());
        }
        DishDetailsV2 detailsV2 = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
        if (TextUtils.isEmpty(detailsV2.dishSpu.cateName)) {
            showToast(R.string.bosshd_dish_fill_first_choose_cate);
        } else {
            AddOrEditTasteFragment editTasteFragment = new AddOrEditTasteFragment();
            editTasteFragment.buildItems(detailsV2.dishSpu.dishAttrs);
            editTasteFragment.setCallback(this);
            editTasteFragment.showIfPermitted(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * With an image present it offers replace or clear. Otherwise the first attempt shows an
     * upload notice, and the crop starts only from its continue button. The flag is cleared right
     * away, so after a cancel the next tap goes straight to the image picker.
     */
    @OnClick(R2.id.bosshd_dish_pic)
    void toChooseImg() {
        if (mDishPic.getTag() instanceof Boolean && (Boolean) mDishPic.getTag()) {
            showImageOptions();
        } else {
            if (SpUtils.getDefaultInstance().getBoolean(uploadImageFirstTimeKey, true)) {
                new CommonDialog.Builder(getContext())
                        .setLeftText(R.string.bosshd_common_cancel)//取消
                        .setRightButton(R.string.bosshd_continue_upload, new CommonDialog.OnButtonClickListener() {//继续上传
                            @Override
                            public void onButtonClick(CommonDialog dialog, View v) {
                                openImageCrop();
                            }
                        })
                        .setMessage(R.string.bosshd_upload_dish_image_info)
                        .show();
                SpUtils.getDefaultInstance().putBoolean(uploadImageFirstTimeKey, false);
            } else {
                openImageCrop();
            }
        }
    }

    /**
     * Logs only in drink mode and needs a category first, like the taste row. The side-dish
     * fragment goes on getFragmentManager() rather than the child manager, and returns its SPU
     * through onResult.
     */
    @OnClick(R2.id.bosshd_dish_add_setting_value)
    void toChooseSideDish() {
        if (hasUnsavedChanges()) {
            StatisticsUtils.logView(getPageInfoKey(), "b_eco_9o2ueh09_mc", getPageCid());
        }
        DishDetailsV2 detailsV2 = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
        if (TextUtils.isEmpty(detailsV2.dishSpu.cateName)) {
            showToast(R.string.bosshd_dish_fill_first_choose_cate);
        } else {
            new BindSideDishDialogFragment()
                    .setDishDetails(detailsV2)
                    .setResultListener(this)
                    .show(getFragmentManager(), null);
        }
    }

    @OnClick(R2.id.bosshd_dish_tv_spec_detail)
    void toEditSpecDetailSetting() {
        StatisticsUtils.logView(getPageInfoKey(), "b_eco_h1p73yk7_mc", getPageCid());
        openSpecEditor();
    }

    /**
     * Hands the SPU's current SKU list to the editor; the edited list returns through onResult and
     * redraws the spec section as a list.
     */
    private void openSpecEditor() {
        AddOrEditSpecFragment editSpecFragment = new AddOrEditSpecFragment();
        editSpecFragment.setCallback(this);
        editSpecFragment.buildItems(((DishEditContract.DishEditPresenter)
                presenter).getDishDetails().dishSpu.dishSkus);
        editSpecFragment.showIfPermitted(getFragmentManager());
    }

    /**
     * Reads the begin and end dates in yyyyMMdd format. A blank or unparseable value is skipped,
     * with a warning for the latter, and the picker opens without that bound. The confirm handler
     * reads saleTime again and writes both dates back, and updateSaleTimeView only shows this row
     * when saleTime is non-null.
     */
    @OnClick(R2.id.bosshd_dish_week_chose_layout)
    void onClickDateChoose() {
        final SaleTimeV2 saleTimeV2 = ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.saleTime;
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        final DateScopeDialogFragment.Builder builder = new DateScopeDialogFragment.Builder();
        if (saleTimeV2 != null) {
            if (!TextUtils.isEmpty(saleTimeV2.beginDate)) {
                try {
                    Date beginDate = dateFormat.parse(saleTimeV2.beginDate);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(beginDate);
                    builder.setStartDate(calendar);
                } catch (ParseException e) {
                    SdkLog.warn(TAG, "the time is: " + ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.saleTime);
                }
            }
            if (!TextUtils.isEmpty(saleTimeV2.endDate)) {
                try {
                    Date endDate = dateFormat.parse(saleTimeV2.endDate);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endDate);
                    builder.setEndDate(calendar);
                } catch (ParseException e) {
                    SdkLog.warn(TAG, "the time is: " + ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.saleTime);
                }
            }
        }
        builder.setListener(new DateScopeDialogFragment.ScopeConfirmListener() {
            @Override
            public void onScopeConfirmed(DialogFragment dialog, Calendar start, Calendar end) {
                // Only a start after the end is rejected, so a one-day range with equal dates is
                // accepted.
                if (start.compareTo(end) > 0) {
                    ToastUtils.showShortRes(R.string.bosshd_dish_fill_sale_time);
                    return;
                }

                SaleTimeV2 curSaleTime = ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.saleTime;
                curSaleTime.beginDate = dateFormat.format(start.getTime());
                curSaleTime.endDate = dateFormat.format(end.getTime());

                updateSaleTimeView(curSaleTime);
                dialog.dismiss();
            }
        }).build().showIfPermitted(getFragmentManager());
    }

    /**
     * Parses HH:mm values. An end of 00:00 is handed to the picker as hour 24, so a range ending
     * at midnight shows as ending at 24:00. A start hour above the end hour is rejected, and
     * within the same hour the start minute must be below the end minute: 10:30 to 10:30 fails,
     * 10:30 to 11:00 passes.
     */
    @OnClick(R2.id.bosshd_tv_dish_time_choose)
    void onClickTimeChoose() {

        final SaleTimeV2 saleTimeV2 = ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.saleTime;
        final TimeScopeDialogFragment.TimeScopeBuilder builder = new TimeScopeDialogFragment.TimeScopeBuilder();

        final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        if (saleTimeV2 != null) {
            String startTime = saleTimeV2.beginTime;
            String endTime = saleTimeV2.endTime;
            if (!TextUtils.isEmpty(startTime)) {
                try {
                    Date date = timeFormat.parse(startTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    builder.setStartHour(calendar.get(Calendar.HOUR_OF_DAY));
                    builder.setStartMinute(calendar.get(Calendar.MINUTE));
                } catch (ParseException e) {
                    SdkLog.warn(TAG, "the time is: " + startTime);
                }
            }
            if (!TextUtils.isEmpty(endTime)) {
                try {
                    Date date = timeFormat.parse(endTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    builder.setEndHour(hour == 0 && minute == 0 ? 24 : hour);
                    builder.setEndMinute(minute);
                } catch (ParseException e) {
                    SdkLog.warn(TAG, "the time is: " + endTime);
                }
            }
        }
        builder.setListener(new TimeScopeDialogFragment.OnTimeScopePickedListener() {
            @Override
            public void onTimeScopePicked(DialogFragment dialog, int startHour, int startMin, int endHour, int endMinute) {
                if (startHour > endHour) {
                    ToastUtils.showShortRes(R.string.bosshd_dish_fill_sale_time);
                    return;
                } else if (startHour == endHour && startMin >= endMinute) {
                    ToastUtils.showShortRes(R.string.bosshd_dish_fill_sale_time);
                    return;
                }
                SaleTimeV2 curSaleTime = ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.saleTime;
                // Both times are written zero-padded, so an end hour of 24 from the picker is
                // stored as 24:00 rather than 00:00.
                curSaleTime.beginTime = String.format(Locale.getDefault(), "%02d:%02d", startHour, startMin);
                curSaleTime.endTime = String.format(Locale.getDefault(), "%02d:%02d", endHour, endMinute);
                updateSaleTimeView(curSaleTime);
                dialog.dismiss();
            }
        }).build().showIfPermitted(getFragmentManager());
    }

    /**
     * Passes the dish's own saleTime object to the weekday selector, unlike toSetSaleTime, which
     * passes copy(). With a null saleTime it only logs.
     */
    @OnClick(R2.id.bosshd_tv_dish_week_choose)
    void onClickWeekChoose() {
        SaleTimeV2 saleTimeV2 = ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.saleTime;
        if (saleTimeV2 != null) {
            new WeekdaySelector().setSaleTime(
                    ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.saleTime)
                    .setListener(this)
                    .show(getActivity());
        } else {
            SdkLog.error(TAG, "saleTime is null");
        }
    }

    /**
     * Passes saleTime.copy(), or null, to the chooser. The dish's saleTime is only replaced in
     * onResult's sale-time case, where a null result switches the view back to the all-time label.
     */
    @OnClick(R2.id.bosshd_dish_sale_time_all_or_set)
    void toSetSaleTime() {
        SaleTimeV2 saleTime = ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.saleTime;
        new SaleTimeChooseDialog()
                .setChooseListener(this)
                .setSaleTime(saleTime == null ? null : saleTime.copy())
                .showIfPermitted(getChildFragmentManager());
    }

    /**
     * Only starts the load; the units arrive later in showUnits.
     */
    @OnClick(R2.id.bosshd_dish_unit_value)
    void toChoooseUnit() {
        DishEditContract.DishEditPresenter presenter =
                (DishEditContract.DishEditPresenter) this.presenter;
        presenter.loadDishUnits();
    }

    @OnCheckedChanged(R2.id.bosshd_dish_cb_sale)
    void onSaleCheckChange(boolean checked) {
    }

    /**
     * Writes canWeigh, then redraws the spec section and keeps the spec list when the adapter
     * already holds specs. It then checks the weight hint. For a new dish, or once loading has
     * finished, it also resets the unit to one of two fixed labels in both the view and the
     * presenter; an existing dish keeps its loaded unit while being filled.
     */
    @OnCheckedChanged(R2.id.bosshd_dish_cb_weigh)
    void onWeighingCheckChange(boolean checked) {
        DishDetailsV2 dish = ((DishEditContract.DishEditPresenter) presenter)
                .getDishDetails();
        dish.dishSpu.canWeigh = checked;
        updateSpecSection(dish, !specAdapter.isEmpty());
        checkWeightHint(checked, mDishSaleAmountTxt.getNumber());
        if (dataLoaded || ((DishEditContract.DishEditPresenter) presenter).isNewDish()) {
            String unit = checked ? "公斤" : "份";
            mDishUnitTxt.setText(unit);
            ((DishEditContract.DishEditPresenter) presenter).setUnit(unit);
        }
    }

    /**
     * Only starts the load; printers arrive later in showPrinters.
     */
    @OnClick(R2.id.bosshd_dish_open_setting_value)
    void toChoosePrinters() {
        DishEditContract.DishEditPresenter presenter = (DishEditContract.DishEditPresenter) this.presenter;
        presenter.loadPrinters();
    }

    /**
     * Changes visibility only. The printer configs are cleared at save time by showSaveLoading
     * when this box is unchecked.
     */
    @OnCheckedChanged(R2.id.bosshd_dish_cb_print_setting)
    void onPrinterCheckChange(boolean checked) {
        mDishPrinterSettingsRl.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @OnCheckedChanged(R2.id.bosshd_dish_cb_sale_channel)
    void onWaimaiCheckChange(boolean checked) {
        setWaimaiVisible(checked);
    }

    /**
     * When the box is checked after loading, asks for confirmation once per dialog; cancelling
     * unchecks it again, and that second call does nothing because checked is false. The bit is
     * set as soon as the dialog shows, so cancelling and checking again gets no second prompt.
     */
    @OnCheckedChanged(R2.id.bosshd_dish_cb_only_package_sale)
    void onSetMaleSaleCheckChange(boolean checked) {
        if (checked && (tipFlags & 0x4) == 0 && dataLoaded) {
            new CommonDialog.Builder(getContext())
                    .setLeftButton(R.string.bosshd_common_cancel, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, View v) {
                            mDishOnlyPackageSaleCb.setChecked(false);
                        }
                    })
                    .setRightButton(R.string.bosshd_common_confirm, null)
                    .setMessage(R.string.bosshd_dish_setting_hint)
                    .show();
            tipFlags |= 0x4;
        }
    }

    @OnClick(R2.id.open_btn)
    void toShowUploadInfo() {
        EasyPopup.create(getContext())
                .setContentView(R.layout.bosshd_dish_upload_image_info)
                .setFocusAndOutsideEnable(true)
                .apply()
                .showAtAnchorView(mDishUploadImgTv, 2, 3);
    }

    /**
     * Saves the length before the change, which onDishNameChange compares with the new length.
     */
    @OnTextChanged(value = R2.id.bosshd_dish_edt_dish_name,
            callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeDishNameChange(CharSequence s, int start, int before, int count) {
        mDishNameEt.setTag(s.length());
    }

    /**
     * Shows the name hint once, when the name reaches at least 9 characters by growing. Going from
     * 8 to 9 characters shows it; deleting from 10 to 9 does not, because 9 is not greater than
     * 10. Text set during loading is ignored because dataLoaded is still false.
     */
    @OnTextChanged(value = R2.id.bosshd_dish_edt_dish_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onDishNameChange(CharSequence s, int start, int before, int count) {
        int diff = (mDishNameEt.getTag() instanceof Integer) ? (Integer) mDishNameEt.getTag() : 0;
        if (s.length() >= 9 && s.length() > diff && (tipFlags & 0x1) == 0 && dataLoaded) {
            new CommonDialog.Builder(getContext())
                    .setRightButton(R.string.bosshd_i_know, null)
                    .setMessage(R.string.bosshd_dish_name_hint)
                    .show();
            tipFlags |= 0x1;
        }

    }

    /**
     * Builds the presenter with this fragment as its view; a subclass may override this.
     */
    protected DishEditContract.DishEditPresenter newPresenter() {
        return new DishModifyPresenterImpl2(this);
    }

    @Override
    public void onDishLoaded() {
        stateView.showContent();
        setTitle(R.string.bosshd_modify_edit_title);
    }

    /**
     * On success it posts the home update event and a toast. With saveAndContinue set, it opens a
     * new add dialog in the same category. For a new dish whose host activity is not
     * DishManagerActivity, it starts that activity instead. In both cases this dialog is
     * dismissed. On failure, action code 21910 shows the message in a dialog; any other code shows
     * a toast.
     */
    @Override
    public void onSaveResult(boolean success, String message, int actionCode) {
        if (success) {
            postDishHomeUpdate();
            ToastUtils.showShortRes(R.string.bosshd_save_successful);
            if (saveAndContinue) {
                DishDetailsV2 dish = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
                showCategoryDialog(businessCategory, isWeight,
                        dish.dishSpu.cateId, dish.dishSpu.cateName, getFragmentManager());
            } else if (((DishEditContract.DishEditPresenter) presenter).isNewDish()
                    && getActivity() != null && !(getActivity() instanceof DishManagerActivity)) {
                Intent intent = new Intent(getContext(), DishManagerActivity.class);
                getActivity().startActivity(intent);
            }
            dismiss();
        } else {
            if (actionCode == 21910) {
                DialogUtils.showDialog(getActivity(), null, message);
            } else {
                ToastUtils.showShort(message);
            }
        }
    }

    /**
     * The result toast appears on both success and failure, but only success posts the update
     * event and closes the dialog.
     */
    @Override
    public void onDeleteResult(boolean success) {
        if (success) {
            postDishHomeUpdate();
            dismiss();
        }
        ToastUtils.showShortRes(success ? R.string.bosshd_common_delete_success : R.string.bosshd_common_delete_failed);
    }

    /**
     * A null response toasts a load failure; an empty unit list is dropped silently by
     * showUnitSpinner.
     */
    @Override
    public void showUnits(DishUnitResponseV2 units) {
        if (units == null) {
            ToastUtils.showShortRes(R.string.bosshd_common_load_fail);
        } else {
            showUnitSpinner(units.dishUnits);
        }
    }

    /**
     * Null and empty lists both toast. Otherwise the selection dialog returns the chosen configs
     * through onResult, which updates the printer row.
     */
    @Override
    public void showPrinters(List<PrinterConfigQueryTO> printers) {
        if (CollectionUtils.isEmpty(printers)) {
            ToastUtils.showShortRes(R.string.bosshd_dish_miss_printers);
        } else {
            new PrinterSelectDialog(getContext())
                    .setPrinters(printers)
                    .setListener(this).show();
        }
    }

    @Override
    public void showCategories(List<DishCateV2> categories) {
        if (categories == null) {
            ToastUtils.showShortRes(R.string.bosshd_common_load_fail);
        } else {
            showCategorySpinner(categories);
        }
    }

    /**
     * Ignores results that arrive after detachment or with an empty URL.
     */
    @Override
    public void onImageUploaded(String imgUrl) {
        if (getActivity() == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        loadDishImage(imgUrl);
    }

    /**
     * Loads the image into the picture view with Glide. The dish's imgUrl and the view tag are
     * updated only in onResourceReady, so a failed load keeps the previous URL. Exceptions thrown
     * while starting the request are logged and swallowed.
     */
    private void loadDishImage(final String imgUrl) {
        try {
            if (!TextUtils.isEmpty(imgUrl)) {
                com.bumptech.glide.Glide.with(getContext())
                        .load(imgUrl)
                        .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(mDishPic.getDishImg()) {
                            @Override
                            public void onResourceReady(
                                    com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                    com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                DishDetailsV2 dish = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
                                if (dish != null) {
                                    dish.dishSpu.imgUrl = imgUrl;
                                }
                                mDishPic.setTag(true);
                                mDishPic.showPreview();
                            }
                        });
            }
        } catch (Exception e) {
            if (e != null) {
                SdkLog.error(TAG, "", e);
            }
        }
    }

    /**
     * Clears the stored URL and resets the picture to its upload hint; the tag goes back to false,
     * so the next tap starts a new upload.
     */
    public void clearDishImage() {
        DishDetailsV2 dish = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
        if (dish != null) {
            dish.dishSpu.imgUrl = null;
        }
        mDishPic.showUploadHint();
        mDishPic.setTag(false);
    }

    /**
     * The first button picks a new image; the second clears the current one.
     */
    private void showImageOptions() {
        ImgClickDialog dialog = new ImgClickDialog();
        dialog.setListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageCrop();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyDishDialogFragment.this.clearDishImage();
            }
        });
        dialog.showIfPermitted(getFragmentManager());
    }

    /**
     * Copies the form fields that are not written on change into the dish: name, single-price SKU,
     * code, minimum count, package-only flag, status 1 or 2, sale channel and description.
     * saveDish and confirmDelete call it before they consult the presenter. With the printer box
     * unchecked, printerConfigs is replaced by an empty list; with it checked, the configs from
     * onResult are kept.
     */
    @Override
    public void showSaveLoading() {
        DishDetailsV2 dish = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
        dish.dishSpu.name = mDishNameEt.getTrimText();
        saveSkuPrices(dish);
        dish.dishSpu.no = mDishDishCodeEt.getText().toString();
        dish.dishSpu.minCount = mDishSaleAmountTxt.getNumber();
        dish.dishSpu.showLimit = mDishOnlyPackageSaleCb.isChecked();
        dish.dishSpu.status = mDishOnSaleCb.isChecked() ? 1 : 2;
        dish.dishSpu.saledOnWaiMai = mDishSaleChannelCb.isChecked();
        dish.dishSpu.desc = mDishDescribeTxt.getText().toString();
        if (!mDishPrinterCb.isChecked()) {
            dish.dishSpu.printerConfigs = new ArrayList<>();
        }
    }

    /**
     * Resyncs the printer box, row visibility and names with the dish after a save attempt, so the
     * form shows the printer state the dish actually holds.
     */
    @Override
    public void hideSaveLoading() {
        DishDetailsV2 dish = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
        setPrinterState(dish.dishSpu.isNeedPrinter(), dish.dishSpu.combinePrinterNames());
    }

    /**
     * Acts only when the spec adapter is empty, meaning the single-price layout is in use. It
     * creates the SKU list with one SKU if needed; otherwise it overwrites the first SKU. The spec
     * becomes the unit label, and an empty member price copies the parsed sale price.
     */
    private void saveSkuPrices(DishDetailsV2 dish) {
        if (specAdapter.isEmpty()) {
            DishSkuV2 sku;
            if (CollectionUtils.isEmpty(dish.dishSpu.dishSkus)) {
                dish.dishSpu.dishSkus = new ArrayList<>();
                sku = new DishSkuV2();
                dish.dishSpu.dishSkus.add(sku);
            } else {
                sku = dish.dishSpu.getFirstDishSku();
            }
            sku.price = PriceFormatter.parsePrice(salePriceEt.getText().toString());
            if (TextUtils.isEmpty(memberPriceEt.getText())) {
                sku.memberPrice = sku.price;
            } else {
                sku.memberPrice = PriceFormatter.parsePrice(memberPriceEt.getText().toString());
            }
            sku.no = mDishGoodsValue.getText().toString();
            sku.spec = mDishUnitTxt.getText().toString();
        }
    }

    /**
     * Called with isNewDish(). For a new dish, negative is save-and-continue and positive is save.
     * For an existing dish, negative is save and positive is delete. The logging uses the pageInfo
     * and cid overrides from the arguments when they are set.
     */
    private void setupTopButtons(boolean hasSpec) {
        if (hasSpec) {
            // 新增商品
            setTitle(R.string.bosshd_modify_title);
            setNegativeButton(R.string.bosshd_common_save_and_continue, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveDish(true);
                    StatisticsUtils.logView(getSaveInfoKey(), "b_hddishaddsavecontinue", getSaveCid());
                }
            });
            setPositiveButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveDish(false);
                    StatisticsUtils.logView(getSaveInfoKey(), "b_hddishaddsave", getSaveCid());
                }
            });
        } else {
            // 编辑商品
            setTitle(R.string.bosshd_modify_edit_title);
            setNegativeButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveDish(false);
                    StatisticsUtils.logView(getSaveInfoKey(), "b_hddisheditsave", getSaveCid());
                }
            });
            setPositiveButton(R.string.bosshd_dish_delete_this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmDelete();
                    StatisticsUtils.logView(getSaveInfoKey(), "b_hddishdeditelete", getSaveCid());
                }
            });
        }
    }

    /**
     * The form is copied into the dish, then checked; a dish that fails the check is not saved.
     */
    private void saveDish(boolean isAddType) {
        showSaveLoading();
        if (!((DishEditContract.DishEditPresenter) presenter).validate()) {
            return;
        }
        // Assigned only after validation passes, so a failed attempt leaves the previous value.
        this.saveAndContinue = isAddType;
        DishDetailsV2 dish = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
        // An existing dish sold on the waimai channel first asks which sync options to apply; any
        // other dish is saved with a default DishEditStatusBean.
        if (!((DishEditContract.DishEditPresenter) presenter).isNewDish() && dish.dishSpu.saledOnWaiMai) {
            showWaimaiChannelDialog();
        } else {
            ((DishEditContract.DishEditPresenter) presenter).saveDish(
                    new DishEditStatusBean());
        }
    }

    /**
     * The options come from the presenter, and the selected items are passed to
     * saveDishWithSyncOptions when the user confirms.
     */
    private void showWaimaiChannelDialog() {
        HDMultiSelectDialog dialog = new HDMultiSelectDialog(getActivity());
        dialog.setSelectMode(2)
                .setTitleText(getString(R.string.bosshd_dish_waimai_title))
                .setFirstText(getString(R.string.bosshd_dish_waimai_content))
                .setSecondText(getString(R.string.bosshd_dish_waimai_second_content))
                .setConfirmText(getString(R.string.bosshd_common_save))
                .setItems(((DishEditContract.DishEditPresenter) presenter).getSyncOptions())
                .setConfirmListener(new HDMultiSelectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ArrayList<HDMultiSelectDialog.SelectItem> items) {
                        ((DishEditContract.DishEditPresenter) presenter).saveDishWithSyncOptions(items);
                    }
                })
                .show();
    }

    /**
     * Calls showSaveLoading first, so saledOnWaiMai reflects the current channel box and not the
     * loaded value. Dishes on that channel get the two-option delete dialog; all others get a
     * plain confirmation that calls deleteDish(1).
     */
    private void confirmDelete() {
        showSaveLoading();
        if (((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.saledOnWaiMai) {
            showDeleteChannelDialog();
        } else {
            CommonDialog.Builder.create(getActivity())
                    .setMessage(R.string.bosshd_dish_delele_message)
                    .setRightButton(R.string.bosshd_common_delete, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, View view) {
                            StatisticsUtils.logView(dialog.getPageName(), "b_k204vhot", "c_tyy51x5s");
                            if (null != presenter) {
                                ((DishEditContract.DishEditPresenter) presenter).deleteDish(1);
                            }
                        }
                    })
                    .setLeftButton(R.string.bosshd_cancel, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, View view) {
                            StatisticsUtils.logView(dialog.getPageName(), "b_wvhedcwi", "c_tyy51x5s");
                        }
                    })
                    .setPageName("c_tyy51x5s")
                    .show();
        }
    }

    /**
     * Offers two choices, both unselected. The first choice deletes with deleteDish(1) and takes
     * precedence if both are selected. Only the second gives deleteDish(3), and confirming with
     * neither selected deletes nothing.
     */
    private void showDeleteChannelDialog() {
        ArrayList<HDMultiSelectDialog.SelectItem> items = new ArrayList<>();
        items.add(new HDMultiSelectDialog.SelectItem(1, getString(R.string.bosshd_dish_diannei_caipin), false));
        items.add(new HDMultiSelectDialog.SelectItem(2, getString(R.string.bosshd_dish_dianei_waimai_caipin), false));
        HDMultiSelectDialog dialog = new HDMultiSelectDialog(getActivity());
        dialog.setSelectMode(1)
                .setTitleText(getString(R.string.bosshd_common_sure_delete))
                .setFirstText(getString(R.string.bosshd_dish_delele_message_waimai))
                .setSecondText(getString(R.string.bosshd_dish_delele_hint_waimai))
                .setConfirmText(getString(R.string.bosshd_common_sure_delete2))
                .setItems(items)
                .setConfirmListener(new HDMultiSelectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ArrayList<HDMultiSelectDialog.SelectItem> items) {
                        if (items.get(0).selected) {
                            ((DishEditContract.DishEditPresenter) presenter).deleteDish(1);
                        } else if (items.get(1).selected) {
                            ((DishEditContract.DishEditPresenter) presenter).deleteDish(3);
                        }
                    }
                })
                .show();
    }

    /**
     * setChecked fires onWeighingCheckChange only when the state changes, and that handler calls
     * back into this method. A weighed dish shows the single-price fields with the list's empty
     * view hidden. A single-spec dish, not forced, shows the price fields. Anything else shows the
     * spec list.
     */
    private void updateSpecSection(DishDetailsV2 dish, boolean forceSpecs) {
        mDishWeighing.setChecked(dish.dishSpu.canWeigh);
        if (dish.dishSpu.canWeigh) { // 称重
            showSingleSpec(dish.dishSpu.getFirstDishSku());
        } else {
            if (!dish.isMultiSpec() && !forceSpecs) {
                showSinglePriceSpec(dish.dishSpu.getFirstDishSku());
            } else {
                showSpecList(dish.dishSpu.dishSkus);
            }
        }
    }

    /**
     * Switches from the price block to the spec price row and hides the goods code row. In drink
     * mode the same list also feeds the drink spec rows.
     */
    private void showSpecList(ArrayList<DishSkuV2> dishSkus) {
        mDishSpecList.findViewById(R.id.bosshd_dish_price_ll).setVisibility(View.GONE);
        mDishSpecList.findViewById(R.id.bosshd_dish_spec_price_rl).setVisibility(View.VISIBLE);

        mDishGoodsCodeRl.setVisibility(View.GONE);
        specAdapter.setDishSkus(dishSkus);

        if (hasUnsavedChanges()) {
            drinkSpecAdapter.setSkus(dishSkus);
        }
    }

    private void showSingleSpec(DishSkuV2 sku) {
        showSinglePriceSpec(sku);
        ((SpecAdapter) mDishSpecList.getAdapter()).setEmptyVisibility(View.GONE);
    }

    /**
     * Clears the spec adapter and shows the price fields. A null SKU leaves the price and code
     * fields with whatever text they already had.
     */
    private void showSinglePriceSpec(DishSkuV2 sku) {
        mDishSpecList.findViewById(R.id.bosshd_dish_price_ll).setVisibility(View.VISIBLE);
        mDishSpecList.findViewById(R.id.bosshd_dish_spec_price_rl).setVisibility(View.GONE);
        mDishGoodsCodeRl.setVisibility(View.VISIBLE);
        specAdapter.setDishSkus(null);
        ((SpecAdapter) mDishSpecList.getAdapter()).setEmptyVisibility(View.VISIBLE);

        if (sku != null) {
            salePriceEt.setText(PriceFormatter.formatPrice(sku.price));
            memberPriceEt.setText(PriceFormatter.formatPrice(sku.memberPrice));
            mDishGoodsValue.setText(sku.no);
        }
    }

    /**
     * setChecked fires onPrinterCheckChange when the state changes; setting visibility here as
     * well keeps the row right when it does not.
     */
    private void setPrinterState(boolean isNeedPrinter, String text) {
        mDishPrinterCb.setChecked(isNeedPrinter);
        mDishPrinterSettingsValueTxt.setText(text);
        mDishPrinterSettingsRl.setVisibility(isNeedPrinter ? View.VISIBLE : View.GONE);
    }

    /**
     * A null saleTime means all-time sale and hides the date, week and time rows; any other value
     * shows them with the formatted values.
     */
    private void updateSaleTimeView(SaleTimeV2 saleTime) {
        if (saleTime == null) {
            mDishSaleTimeTxt.setText(R.string.bosshd_dish_spec_sale_time_all);
        } else {
            mDishSaleTimeTxt.setText(R.string.bosshd_dish_spec_sale_time_self);
            mDishDateChoose.setText(saleTime.formatDay());
            mDishWeekChoose.setText(saleTime.formatWeek());
            mDishTimeChoose.setText(saleTime.formatTime());
        }

        int visibility = saleTime == null ? View.GONE : View.VISIBLE;
        mDishWaiMaiDate.setVisibility(visibility);
        mDishWaiMaiWeek.setVisibility(visibility);
        mDishWaiMaiTime.setVisibility(visibility);
    }

    private void updateWaimaiViews(DishDetailsV2 dishDetailsV2) {
        mDishSaleChannelCb.setChecked(dishDetailsV2.dishSpu.saledOnWaiMai);
        mDishWaimaiCatChoose.setText(dishDetailsV2.dishSpu.waiMaiCateName);
        mDishWaimaiOnsaleSwitch.setChecked(dishDetailsV2.dishSpu.waiMaiStatus == 1);
    }

    /**
     * For a new dish, the waimai on-sale switch follows the channel box. The diff row needs
     * mappingType 1 or 2 and a diff reported by the presenter; hiding the channel hides all
     * dependent rows.
     */
    private void setWaimaiVisible(boolean visible) {
        if (((DishEditContract.DishEditPresenter) presenter).isNewDish()) {
            mDishWaimaiOnsaleSwitch.setChecked(visible);
        }
        if (visible) {
            mDishWaiMaiCat.setVisibility(View.VISIBLE);
            mDishWaiMaiSpec.setVisibility(View.VISIBLE);
            mDishWaiMaiOnSale.setVisibility(View.VISIBLE);
            if (((DishEditContract.DishEditPresenter) presenter).getDishDetails().mappingType == 1
                    || ((DishEditContract.DishEditPresenter) presenter).getDishDetails().mappingType == 2) {
                mDishInfoDiff.setVisibility(((DishEditContract.DishEditPresenter) presenter).hasWaiMaiSkuDiff() ? View.VISIBLE : View.GONE);
            } else {
                mDishInfoDiff.setVisibility(View.GONE);
            }

        } else {
            mDishWaiMaiCat.setVisibility(View.GONE);
            mDishWaiMaiSpec.setVisibility(View.GONE);
            mDishWaiMaiOnSale.setVisibility(View.GONE);
            mDishInfoDiff.setVisibility(View.GONE);
        }
    }

    /**
     * Only starts the load; it ends in showWaiMaiCategories or onWaiMaiCategoryLoadFailed.
     */
    @OnClick(R2.id.bosshd_dish_waimai_cat_rl)
    void getWaiMaiCateList() {
        ((DishEditContract.DishEditPresenter) presenter).loadWaimaiCates();
    }

    /**
     * An empty or null list shows the failure title. Rows match only non-empty equal strings, and
     * a click outside the list bounds just dismisses the popup without changing the category.
     */
    @Override
    public void showWaiMaiCategories(final List<String> cateNames) {
        if (CollectionUtils.isEmpty(cateNames)) {
            showTitle(getString(R.string.bosshd_dish_waimai_cat_get_failure));
            return;
        }
        final SpinnerAdapter<String> adapter = new PopupItemAdapter<String>(getContext(), cateNames) {
            @Override
            public boolean isSameItem(String item1, String item2) {
                return !TextUtils.isEmpty(item1) && !TextUtils.isEmpty(item2) && TextUtils.equals(item1, item2);
            }

            @Override
            public String getLabel(String item) {
                return item;
            }
        };
        String cateName = ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.waiMaiCateName;
        final SpinnerPopup popup = new SpinnerPopup.PopupBuilder<String>()
                .setSelectedItem(cateName)
                .setAnchor(mDishWaiMaiCat)
                .setMaxHeight(getResources().getDimensionPixelOffset(R.dimen.yn300))
                .setAdapter(adapter)
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ViewUtils2.setCompoundDrawables(mDishWaimaiCatChoose, 0, 0,
                                R.drawable.bosshd_ic_gray_right_arrow, 0);
                    }
                })
                .build();
        ViewUtils2.setCompoundDrawables(mDishWaimaiCatChoose, 0, 0, R.drawable.bosshd_gray_up_arrow, 0);
        adapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (position >= 0 && position < cateNames.size()) {
                    final String cateName = cateNames.get(position);
                    DishDetailsV2 doodDAO = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
                    if (doodDAO != null && doodDAO.dishSpu != null) {
                        doodDAO.dishSpu.waiMaiCateName = cateName;
                        mDishWaimaiCatChoose.setText(cateName);
                    }
                }
                if (popup != null) {
                    popup.dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onWaiMaiCategoryLoadFailed() {
        showTitle(getString(R.string.bosshd_dish_waimai_cat_get_failure));
    }

    /**
     * Side-dish source 2 shows the category's list; any other source shows the SPU's own list.
     */
    @Override
    public void refreshSideDishes() {
        DishDetailsV2 dish = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
        if (dish.dishSpu.sideDishSource == 2) {
            showSideDishSummary(dish.dishCate.sideDishes);
        } else {
            showSideDishSummary(dish.dishSpu.sideDishes);
        }
    }

    @Override
    public void showToast(@StringRes int resId) {
        super.showTitle(getString(resId));
    }

    /**
     * Passes the given string straight to showTitle.
     */
    @Override
    public void showDishImage(String imageUrl) {
        super.showTitle(imageUrl);
    }

    @Override
    public void onLoadDishDetailsFailed() {
        stateView.showError();
    }

    /**
     * getDialog() must be non-null here, which holds while the dialog is showing.
     */
    @Override
    public void onValidateStart() {
        KeyboardUtils.hideKeyboard(getDialog().getWindow());
    }

    @Override
    public boolean isDrinkStore() {
        return businessCategory == BusinessCategoryEnum.DESSERT_DRINK.getValue();
    }

    /**
     * false hides the channel switch and every dependent row. true only shows the switch again,
     * leaving the dependent rows as setWaimaiVisible last set them.
     */
    @Override
    public void setWaiMaiEditable(boolean editable) {
        if (editable) {
            mDishWaiMaiChannelSwitchRL.setVisibility(View.VISIBLE);
        } else {
            mDishWaiMaiChannelSwitchRL.setVisibility(View.GONE);
            mDishWaiMaiCat.setVisibility(View.GONE);
            mDishWaiMaiSpec.setVisibility(View.GONE);
            mDishWaiMaiOnSale.setVisibility(View.GONE);
            mDishInfoDiff.setVisibility(View.GONE);

        }
    }

    /**
     * Null-safe, so it returns false if called before the views are bound.
     */
    @Override
    public boolean isPrinterChecked() {
        return mDishPrinterCb != null && mDishPrinterCb.isChecked();
    }

    /**
     * With no SKUs yet, it builds a single temporary SKU from the price inputs, the code and the
     * unit label. That list is not stored in the dish; only the editor's result, handled in
     * onResult, replaces the SKUs.
     */
    @OnClick(R2.id.bosshd_dish_waimai_spec_rl)
    void getWaiMaiSpec() {
        ArrayList<DishSkuV2> skus = ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.dishSkus;
        // 还没有规格时，用单价输入构造一个
        if (CollectionUtils.isEmpty(skus)) {
            DishSkuV2 sku = new DishSkuV2();
            sku.price = PriceFormatter.parsePrice(salePriceEt.getText().toString());
            if (TextUtils.isEmpty(memberPriceEt.getText())) {
                sku.memberPrice = sku.price;
            } else {
                sku.memberPrice = PriceFormatter.parsePrice(memberPriceEt.getText().toString());
            }
            sku.no = mDishGoodsValue.getText().toString();
            sku.spec = mDishUnitTxt.getText().toString();
            skus = new ArrayList<>();
            skus.add(sku);
        }
        EditWaimaiSpecFragment editWaimaiSpecFragment = new EditWaimaiSpecFragment();
        editWaimaiSpecFragment.setSpecs(skus);
        editWaimaiSpecFragment.setCallback(this);
        editWaimaiSpecFragment.showIfPermitted(getChildFragmentManager());
    }

    /**
     * Stores 1 when checked and 2 when not, matching how updateWaimaiViews reads the status.
     */
    @OnCheckedChanged(R2.id.bosshd_dish_cb_isWaimai)
    void toggleWaiMaiOnSale(boolean isChecked) {
        DishDetailsV2 detailsV2 = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
        if (detailsV2 != null && detailsV2.dishSpu != null) {
            detailsV2.dishSpu.waiMaiStatus = isChecked ? 1 : 2;
        }
    }

    /**
     * mappingType 1 opens the spec diff view with the dish's SKUs and the presenter's diff SKUs.
     * Type 2 opens the SPU diff view, and any other value does nothing.
     */
    @OnClick(R2.id.bosshd_dish_info_diff_ll)
    void toWaiMaiInfoDiff() {
        //采用规格映射
        if (((DishEditContract.DishEditPresenter) presenter).getDishDetails().mappingType == 1) {
        WaimaiDiffSpecFragment waimaiDiffSpecFragment = new WaimaiDiffSpecFragment();
        waimaiDiffSpecFragment.setSkus(
                ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.dishSkus,
                ((DishEditContract.DishEditPresenter) presenter).getDiffWaiMaiSkus());
        waimaiDiffSpecFragment.showIfPermitted(getChildFragmentManager());
        }
        //采用spu映射
        else if (((DishEditContract.DishEditPresenter) presenter).getDishDetails().mappingType == 2) {
            WaiMaiDiffSpuFragment.show5(((DishEditContract.DishEditPresenter) presenter).getDishDetails(),
                   getChildFragmentManager());
        }
    }

    /**
     * True only when the feature toggle is on, the business category is DESSERT_DRINK and the
     * presenter reports a new dish. It gates drink mode, the drink guides, the guide tip text and
     * several statistics events.
     */
    @Override
    public boolean hasUnsavedChanges() {
        return FeatureToggle.getInstance().isEnabled() &&
                businessCategory == BusinessCategoryEnum.DESSERT_DRINK.getValue()
                && ((DishEditContract.DishEditPresenter) presenter).isNewDish();
    }

    /**
     * Drink mode gets its own page id; otherwise the id depends on whether the dish is new.
     */
    @Override
    public String getPageCid() {
        if (hasUnsavedChanges()) {
            return "c_eco_ug8uahy4";
        } else {
            return ((DishEditContract.DishEditPresenter) presenter).isNewDish() ? "c_hddishadd" : "c_hddishedit";
        }

    }

    private String getSaveCid() {
        return TextUtils.isEmpty(cid) ? getPageCid() : cid;
    }

    private String getSaveInfoKey() {
        return TextUtils.isEmpty(pageInfo) ? getPageInfoKey() : pageInfo;
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.xn800);
    }

    /**
     * Declared after the methods but still set to empty strings during construction, before
     * setupViews reads the arguments.
     */
    private String pageInfo = "";
    private String cid = "";

    /**
     * 1 replaces the SKUs and forces the spec list. 3 applies side dishes. 4 replaces the printer
     * configs and redraws the printer row. 5 sets attributes and their label. 6 replaces saleTime,
     * which may be null. 7 replaces the SKUs but refreshes only the waimai spec text. The casts
     * are unchecked, so a payload of the wrong type fails here.
     */
    @Override
    public void onResult(int resultCode, Object data) {
        switch (resultCode) {
            case 1:
                ((DishEditContract.DishEditPresenter) presenter).setDishSkus((ArrayList<DishSkuV2>) data);
                updateSpecSection(((DishEditContract.DishEditPresenter) presenter).getDishDetails(), true);
                break;
            case 3:
                applySideDishSpu((DishSpuV2) data);
                break;
            case 4:
                ((DishEditContract.DishEditPresenter) presenter).setPrinterConfigs((List<PrinterConfigQueryTO>) data);
                DishDetailsV2 dish = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
                setPrinterState(dish.dishSpu.isNeedPrinter(), dish.dishSpu.combinePrinterNames());
                break;
            case 5:
                ArrayList effectiveAttrs = (ArrayList) data;
                ((DishEditContract.DishEditPresenter) presenter).setDishAttrs(effectiveAttrs);
                mDishTasteSettingsTxt.setText(((DishEditContract.DishEditPresenter) presenter).getDishAttrNames());
                break;
            case 6:
                SaleTimeV2 saleTime = (SaleTimeV2) data;
                ((DishEditContract.DishEditPresenter) presenter).getDishDetails().dishSpu.saleTime = saleTime;
                updateSaleTimeView(saleTime);
                break;
            case 7:
                ArrayList<DishSkuV2> skus = (ArrayList<DishSkuV2>) data;
                ((DishEditContract.DishEditPresenter) presenter).setDishSkus(skus);
                updateWaimaiSpecText(skus);
                break;
            default:
                break;
        }
    }

    /**
     * Joins the spec names of SKUs sold on the waimai channel with slashes and drops the trailing
     * slash. Large on, Medium off and Small on gives "Large/Small". An empty list returns early
     * and leaves the old text; no selling SKU gives an empty label.
     */
    private void updateWaimaiSpecText(ArrayList<DishSkuV2> skus) {
        if (CollectionUtils.isEmpty(skus)) {
            return;
        }

        StringBuilder specs = new StringBuilder();
        for (int i = 0; i < skus.size(); i++) {
            if (skus.get(i).saledOnWaiMai) {
                specs.append(skus.get(i).spec).append("/");
            }
        }
        final String specStr = specs.length() > 0 ? specs.toString().substring(0, specs.length() - 1) : "";
        mDishWaiMaiSpecTV.setText(specStr);

    }

    /**
     * This fragment receives the picker result in onActivityResult.
     */
    private void openImageCrop() {
        ImageCropHelper.pickImage(getContext(), this);
    }

    /**
     * Request code 9162 with RESULT_OK starts a square crop into a fixed cache file named cropped,
     * so each crop overwrites the last one. Code 6709 with RESULT_OK uploads the crop output, and
     * the upload reports back through onImageUploaded. Failures are logged, and super always runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9162) {
            if (resultCode == Activity.RESULT_OK) {
                File croppedImageFile = new File(getContext().getCacheDir(), "cropped");
                Uri croppedImageUri = Uri.fromFile(croppedImageFile);
                ImageCropHelper.of(data.getData(), croppedImageUri).asSquare().start(getContext(), this);
            }
        } else if (requestCode == 6709) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri imageUri = ImageCropHelper.getOutput(data);
                    final List<Uri> imageUris = new ArrayList<>();
                    imageUris.add(imageUri);
                    ImageUploader.uploadImages(imageUris, this);
                } catch (Exception e) {
                    if (e != null) {
                        SdkLog.error(TAG, "", e);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the side-dish list and its source from the returned SPU. Source 2 then shows the
     * category's list, and any other source shows the SPU's list.
     */
    private void applySideDishSpu(DishSpuV2 sideDishSpu) {
        if (sideDishSpu == null) {
            return;
        }
        DishDetailsV2 dish = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
        dish.dishSpu.sideDishes = sideDishSpu.sideDishes;
        dish.dishSpu.sideDishSource = sideDishSpu.sideDishSource;

        if (dish.dishSpu.sideDishSource == 2) {
            showSideDishSummary(dish.dishCate.sideDishes);
        } else {
            showSideDishSummary(dish.dishSpu.sideDishes);
        }
    }

    /**
     * Each entry reads name, a yen sign and the formatted price, joined by File.separator, which
     * is a slash on Android. Two entries give "Rice ¥<price>/Egg ¥<price>". An empty list clears
     * the label.
     */
    private void showSideDishSummary(ArrayList<SideDishV2TO> sideDishes) {
        if (CollectionUtils.isEmpty(sideDishes)) {
            mDishAddSettingsTxt.setText("");
            return;
        }
        StringBuilder sb = new StringBuilder();
        int count = sideDishes.size();
        for (int i = 0; i < count; i++) {
            SideDishV2TO sideDish = sideDishes.get(i);
            sb.append(sideDish.name).append(" ¥").append(PriceFormatter.formatPrice(sideDish.price));
            if (i != count - 1) {
                sb.append(File.separator);
            }
        }
        mDishAddSettingsTxt.setText(sb);
    }

    /**
     * Drink mode hides the spec list, weight, unit and goods code rows, shows the spec detail link
     * and logs three exposure events.
     */
    private void setupDrinkMode() {
        if (!hasUnsavedChanges()) {
            return;
        }
        mDishAddSettingsTxt.setHint(R.string.bosshd_dish_add_drink_hint);
        mDishSpecList.setVisibility(View.GONE);
        mDishWeightRl.setVisibility(View.GONE);
        mDishUnitRl.setVisibility(View.GONE);
        mDishGoodsCodeRl.setVisibility(View.GONE);
        mSpecDetailSettingTv.setVisibility(View.VISIBLE);
        StatisticsUtils.logClick(getPageInfoKey(), "b_eco_h1p73yk7_mv", getPageCid());
        StatisticsUtils.logClick(getPageInfoKey(), "b_eco_c5adu1ga_mv", getPageCid());
        StatisticsUtils.logClick(getPageInfoKey(), "b_eco_9o2ueh09_mv", getPageCid());
    }

    /**
     * Shows the weight hint once per dialog when the dish is weighed, the minimum count is above
     * zero and loading has finished. Both the count listener and the weighing toggle call it.
     */
    private void checkWeightHint(boolean isWeight, int number) {
        if (isWeight && number > 0 && (tipFlags & 0x2) == 0 && dataLoaded) {
            new CommonDialog.Builder(getContext())
                    .setRightButton(R.string.bosshd_i_know, null)
                    .setMessage(R.string.bosshd_dish_weight_hint)
                    .show();
            tipFlags |= 0x2;
        }
    }

    /**
     * The event carries the category id, or -1 when it is null. It asks the list to scroll to the
     * bottom only for a new dish.
     */
    private void postDishHomeUpdate() {
        DishHomeUpdateEvent event = new DishHomeUpdateEvent();
        event.isDishScrollBottom = ((DishEditContract.DishEditPresenter) presenter).isNewDish();
        DishDetailsV2 detailsV2 = ((DishEditContract.DishEditPresenter) presenter).getDishDetails();
        event.mCategoryId = detailsV2.dishSpu.cateId == null ? -1
                : detailsV2.dishSpu.cateId;
        com.dianping.nvnetwork.util.EventBus.getInstance().post(event);
    }

    /**
     * Makes the field focusable, focuses it, asks the input method to show the keyboard and puts
     * the cursor after the last character.
     */
    private void showKeyboard(final EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
        editText.setSelection(editText.getText().length());
    }
}
