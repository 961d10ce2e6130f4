/*
 * Shows and edits the shop's oddment settings: a radio-style group that picks how small change is
 * treated, plus a list of mantissa discount rules shown as item views. The activity is the view
 * half of an MVP pair. onCreate and the retry button ask the presenter to load, and the contract's
 * view callbacks (updateView, showErrorView, showLoading and the rule add, update and remove
 * methods) render what the presenter reports. User actions such as picking a mode or editing a
 * rule go back to the presenter, which holds the current BusinessSetting. Rule and mode changes
 * emit on a PublishSubject whose subscriber enables the save button, and both saving and leaving
 * with changes pass through confirmation dialogs, with a stronger warning for the ROUND and CARRY
 * modes.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.common.widget.LoadingView;
import com.sankuai.erp.component.bosshd.common.widget.easypopup.EasyPopup;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity;
import com.sankuai.erp.component.bosshd.shop.business.contact.OminousMantissaContact;
import com.sankuai.erp.component.bosshd.shop.business.contact.presenter.OminousMantissaPresenter;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessOddmentProcessMode;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessOminousMantissaDiscount;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting;
import com.sankuai.erp.component.bosshd.shop.business.ui.callback.MantissaDiscountCallback;
import com.sankuai.erp.component.bosshd.shop.business.ui.fragment.BusinessOminousMantissaRuleDialogFragment;
import com.sankuai.erp.component.bosshd.shop.business.view.BossHdBusinessModelGroupView;
import com.sankuai.erp.component.bosshd.shop.business.view.BossHdBusinessOddItemView;
import com.sankuai.erp.component.bosshd.shop.business.view.BusinessTwoColumnEquipartitionLayout;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import rx.Subscription;
import rx.subjects.PublishSubject;

/**
 * 营业设置中零头相关的设置页面
 */
public class BusinessOddmentActivity extends BaseMvpActivity<OminousMantissaContact.OminousMantissaPresenterContract> implements OminousMantissaContact.OminousMantissaView {

    public static final String TAG = "BusinessOddmentActivity";

    /**
     * Container for the rule item views: updateOddmentUI rebuilds it, addOminousMantissaRuleView
     * appends to it and removeOminousMantissaRuleView takes items out of it.
     */
    @BindView(R2.id.bosshd_business_two_column_equipartition_linearlayout)
    BusinessTwoColumnEquipartitionLayout mBusinessTwoColumnEquipartitionLayout;

    @BindView(R2.id.bosshd_loading_view)
    LoadingView mLoadingView;

    @BindView(R2.id.bosshd_include_error_layout)
    ViewGroup mErrorContainer;

    @BindView(R2.id.bosshd_shop_business_oddment_setting_root_container)
    ViewGroup mSettingRootContainer;

    /**
     * Shown in place of the rule list whenever the list has no entries, both after loading and
     * after the last item is removed.
     */
    @BindView(R2.id.bosshd_business_two_column_equipartition_linearlayout_empty)
    View mEmptyView;

    /**
     * Its enabled state, together with isConfig, serves as the unsaved-changes check for back and
     * exit; change emissions enable it and a successful save disables it.
     */
    @BindView(R2.id.bosshd_shop_bussiness_save)
    Button mBusinessSave;

    /**
     * Mode selector; updateView and mGroupOnCheckedChangeListener translate between its child
     * positions and oddment mode codes.
     */
    @BindView(R2.id.bosshd_bs_mode_group_view)
    BossHdBusinessModelGroupView mBossHdBusinessModelGroupView;

    /**
     * Warning row, made visible by setTipLayout only while the presenter's mode is CARRY or ROUND.
     */
    @BindView(R2.id.bosshd_bs_mode_layout_tip)
    LinearLayout tipLayout;

    @BindView(R2.id.bosshd_bs_mode_tip)
    TextView tip;

    /**
     * Created on the first tip request and reused afterwards, so each activity has only one tip
     * popup.
     */
    private EasyPopup easyPopup;

    /**
     * 是否含有配置变更
     */
    private boolean isConfig;

    /**
     * 配置页面配置变更Subject
     */
    private PublishSubject<Boolean> settingChangeSubject = PublishSubject.create();

    /**
     * Set in updateView and released in onDestroy; while it is active, any emission on
     * settingChangeSubject enables the save button.
     */
    private Subscription settingChangeSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts loading right after the base setup; results come back through the contract's view
        // callbacks such as updateView or showErrorView.
        mPresenter.loadData();
        setTitle(R.string.bosshd_business_setting_num);
    }

    @OnClick({R2.id.bosshd_ominous_mantissa_rule_add, R2.id.bosshd_shop_bussiness_retry, R2.id.bosshd_shop_bussiness_save})
    public void onClick(View view) {
        // One handler serves the three bound ids: add opens the rule dialog in ADD mode, save goes
        // through doSave, and retry repeats the initial load.
        int id = view.getId();
        if (R.id.bosshd_ominous_mantissa_rule_add == id) {
            BusinessOminousMantissaRuleDialogFragment businessOminousMantissaRuleDialogFragment = new BusinessOminousMantissaRuleDialogFragment();
            // The shared callback routes the dialog's add, edit, delete and conflict checks to the
            // presenter.
            businessOminousMantissaRuleDialogFragment.setMode(BusinessOminousMantissaRuleDialogFragment.Mode.ADD).setCallback(mBusinessOminousMantissaRuleEditCallback)
                    .show(getSupportFragmentManager(), BusinessOminousMantissaRuleDialogFragment.TAG);
            StatisticsUtils.logView(getPageInfoKey(), "b_eco_e2a9gfgp_mc", "c_eco_9xeinrmn");
        } else if (R.id.bosshd_shop_bussiness_save == id) {
            doSave();
        } else if (R.id.bosshd_shop_bussiness_retry == id) {
            mPresenter.loadData();
        }
    }

    private void doSave() {
        StatisticsUtils.logView(getPageInfoKey(), "b_eco_8ot5i2l7_mc", "c_eco_9xeinrmn");
        // Works on the presenter's current setting; if none has been loaded yet, the tap does
        // nothing.
        BusinessSetting setting = mPresenter.getSetting();
        if (setting == null)
            return;
        // CARRY and ROUND can make the customer pay more than the item total, so they need an
        // explicit confirmation before saving; every other mode saves at once.
        if (setting.oddmentType == BusinessOddmentProcessMode.ROUND.code() || setting.oddmentType == BusinessOddmentProcessMode.CARRY.code()){

            // The dialog cannot be cancelled, so the user must choose cancel, which only dismisses
            // it, or continue, which saves the same setting object captured above.
            MessageDialog
                    .builder()
                    .setCancelable(false)
                    .setMessage("该零头处理方式可能导致顾客实际支付金额大于商品总额，可能易引起顾客投诉，您需要继续保存吗？")
                    .showLeftButton(true)
                    .setLeftText("取消")
                    .setLeftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).showRightButton(true).setRightText("继续保存")
                    .setRightClickListener(new RightClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            mPresenter.save(setting);
                        }
                    }).build(this).show();
        }else {
            mPresenter.save(setting);

        }
    }

    /**
     * Back path for the title bar that mirrors onBackPressed: it returns true when the exit dialog
     * takes over, and otherwise performs a normal back and returns false.
     */
    @Override
    public boolean onLeftBtnClicked(int clickType) {
        //保存按钮可点击，有变更配置开关的时候弹出放弃变更弹窗
        if (mBusinessSave.isEnabled() && isConfig) {
            showExitDialog();
            return true;
        }
        // Calls the superclass directly and skips this class's onBackPressed, whose check has
        // already failed here.
        super.onBackPressed();
        return false;
    }

    private void showExitDialog() {
        // Chooses the dialog text: the generic discard message, or the overcharge warning when the
        // pending mode is ROUND or CARRY.
        boolean mayChargeOverTotal = false;
        if (mPresenter != null) {
            BusinessSetting setting = mPresenter.getSetting();
            if (setting != null && (setting.oddmentType == BusinessOddmentProcessMode.ROUND.code() || setting.oddmentType == BusinessOddmentProcessMode.CARRY.code())) {
                mayChargeOverTotal = true;
            }
        }
        String message = getString(R.string.bosshd_shop_business_dlg_msg);
        if (mayChargeOverTotal) {
            message = "该零头处理方式可能导致顾客实际支付金额大于商品总额，可能易引起顾客投诉，您需要继续保存吗？";
        }
        new CommonDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setMessage(message)
                .setLeftButton(R.string.bosshd_shop_business_dlg_no,
                        new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, View view) {
                                // Declining throws the unsaved changes away by closing the page
                                // without saving.
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                BusinessOddmentActivity.this.finish();
                            }
                        })
                .setRightButton(R.string.bosshd_shop_business_dlg_yes, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // Accepting saves the current setting if one exists; this handler does not
                        // finish the activity, so the page stays open afterwards.
                        BusinessSetting setting = mPresenter.getSetting();
                        if (setting != null) {
                            mPresenter.save(setting);
                        }
                    }
                }).build().show();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_bs_oddment;
    }

    @Override
    protected OminousMantissaContact.OminousMantissaPresenterContract createPresenter() {
        return new OminousMantissaPresenter(this);
    }

    @Override
    public void updateView(BusinessSetting businessSetting) {
        // Stores the setting first, because showContentView calls setTipLayout, which reads the
        // setting back from the presenter.
        mPresenter.setSetting(businessSetting);
        //显示主体内容
        showContentView();
        mBossHdBusinessModelGroupView.setOnCheckedChangeListener(mGroupOnCheckedChangeListener);

        // Maps the stored mode to a child index: CARRY picks 0, ROUND and ROUND_YUAN both pick 2,
        // ROUND_ANGLE picks 3, any other positive value v picks v - 1, and zero or below falls
        // back to child 0. For example, a stored 2 that matches none of the named modes checks
        // child 1.
        if (businessSetting.oddmentType > 0) {
            if (businessSetting.oddmentType == BusinessOddmentProcessMode.CARRY.code()) {
                mBossHdBusinessModelGroupView.checkChildAt(0);  // 进位
            } else if (businessSetting.oddmentType == BusinessOddmentProcessMode.ROUND.code()) {
                mBossHdBusinessModelGroupView.checkChildAt(2);  // 四舍五入以元计
            } else if(businessSetting.oddmentType == BusinessOddmentProcessMode.ROUND_YUAN.code()){  // 四舍五入以元计
                mBossHdBusinessModelGroupView.checkChildAt(2);
            } else if(businessSetting.oddmentType == BusinessOddmentProcessMode.ROUND_ANGLE.code()){ // 四舍五入以角计
                mBossHdBusinessModelGroupView.checkChildAt(3);
            } else {
                mBossHdBusinessModelGroupView.checkChildAt(businessSetting.oddmentType - 1);  // 按照后台存储值
            }
        } else {   // 显示默认的设置
            mBossHdBusinessModelGroupView.checkChildAt(0);
        }
        // Rebuilds the rule list from the setting's discounts.
        updateOddmentUI(businessSetting);

        // Emissions are moved onto the main thread because the subscriber changes the save button.
        settingChangeSubscription = settingChangeSubject
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean configChanged) {
                        onSettingChanged(configChanged);
                    }

                    // The emitted value is never read; any change just enables saving.
                    private void onSettingChanged(Boolean configChanged) {
                        mBusinessSave.setEnabled(true);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onSettingError(throwable);
                    }

                    private void onSettingError(Throwable throwable) {
                    }
                });
    }

    private void updateOddmentUI(BusinessSetting setting) {
        //显示尾数规则
        if (CollectionUtils.isEmpty(setting.ominousMantissaDiscounts)) {
            mEmptyView.setVisibility(View.VISIBLE);
            mBusinessTwoColumnEquipartitionLayout.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mBusinessTwoColumnEquipartitionLayout.removeAllViews();
            mBusinessTwoColumnEquipartitionLayout.setVisibility(View.VISIBLE);
            for (BusinessOminousMantissaDiscount businessOminousMantissaDiscount : setting.ominousMantissaDiscounts) {
                addChildBusinessOminousMantissaDiscountView(businessOminousMantissaDiscount);
            }
        }
    }

    private void addChildBusinessOminousMantissaDiscountView(BusinessOminousMantissaDiscount businessOminousMantissaDiscount) {
        BossHdBusinessOddItemView bossHdBusinessOddItemView = new BossHdBusinessOddItemView(this, businessOminousMantissaDiscount);
        // Each rule item is full width, with a fixed height taken from the yn60 dimension.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.yn60));
        // Edit and delete taps on the item come back through mOnOddItemClickListener, carrying the
        // item's own discount object.
        bossHdBusinessOddItemView.setOnOddItemClickListener(mOnOddItemClickListener);
        mBusinessTwoColumnEquipartitionLayout.addView(bossHdBusinessOddItemView, layoutParams);
    }

    /**
     * Switches from the loading or error state to the content state, then refreshes the warning
     * row.
     */
    private void showContentView() {
        hideErrorView();
        mLoadingView.setVisibility(View.GONE);
        mSettingRootContainer.setVisibility(View.VISIBLE);
        // 设置文字描述
        setTipLayout();
    }

    private void setTipLayout(){

        // For CARRY and ROUND this shows a warning, enables saving and asks the presenter to
        // switch the mode: CARRY to DO_NOTHING and ROUND to ROUND_YUAN. It passes false where the
        // mode listener passes isByUser.
        if (mPresenter.getSetting().oddmentType == BusinessOddmentProcessMode.CARRY.code()) {  // 选择进位
            tipLayout.setVisibility(View.VISIBLE);
            tip.setText(R.string.bosshd_shop_business_oddment_jwdy_tip);
            mBusinessSave.setEnabled(true);
            mPresenter.setOddmentType(BusinessOddmentProcessMode.DO_NOTHING.code(),false);
        } else if (mPresenter.getSetting().oddmentType == BusinessOddmentProcessMode.ROUND.code()) {
            tipLayout.setVisibility(View.VISIBLE);
            tip.setText(R.string.bosshd_shop_business_oddment_shwr_tip);
            mBusinessSave.setEnabled(true);
            mPresenter.setOddmentType(BusinessOddmentProcessMode.ROUND_YUAN.code(),false);
        } else{
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        // Error and content views are shown one at a time; the loading view is left unchanged
        // here.
        mSettingRootContainer.setVisibility(View.GONE);
        mErrorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        mErrorContainer.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The loading text is set again on every show, before the view becomes visible.
        mLoadingView.setLoadingDes(getString(R.string.bosshd_common_loading));
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 新增零头规则
     */
    @Override
    public void addOminousMantissaRuleView(BusinessOminousMantissaDiscount businessOminousMantissaDiscount) {
        // Appends one item without rebuilding the list, and hides the empty state.
        mEmptyView.setVisibility(View.GONE);
        mBusinessTwoColumnEquipartitionLayout.setVisibility(View.VISIBLE);
        addChildBusinessOminousMantissaDiscountView(businessOminousMantissaDiscount);
        if (settingChangeSubject != null) {
            settingChangeSubject.onNext(true);
        }
    }

    /**
     * 更新零头规则
     */
    @Override
    public void updateOminousMantissaRuleView() {
        // Only asks the container to redraw; no item views are added, removed or rebuilt here.
        mBusinessTwoColumnEquipartitionLayout.invalidate();
        if (settingChangeSubject != null) {
            settingChangeSubject.onNext(true);
        }
    }

    /**
     * 删除零头规则
     */
    @Override
    public void removeOminousMantissaRuleView(BusinessOminousMantissaDiscount businessOminousMantissaDiscount) {
        // Compares by object identity, not equality, against each item's discount, and removes
        // only the first match.
        int childCount = mBusinessTwoColumnEquipartitionLayout.getChildCount();
        if (childCount <= 0)
            return;
        for (int i = 0; i < childCount; i++) {
            View view = mBusinessTwoColumnEquipartitionLayout.getChildAt(i);
            if (view instanceof BossHdBusinessOddItemView) {
                BossHdBusinessOddItemView bossHdBusinessOddItemView = (BossHdBusinessOddItemView) view;
                if (businessOminousMantissaDiscount == bossHdBusinessOddItemView.getBusinessOminousMantissaDiscount()) {
                    mBusinessTwoColumnEquipartitionLayout.removeView(bossHdBusinessOddItemView);
                    if (settingChangeSubject != null) {
                        settingChangeSubject.onNext(true);
                    }
                    // Stopping after the removal matters: later children shift down while the loop
                    // bound still holds the old count.
                    break;
                }
            }
        }
        // Once the last item is gone, the empty view returns, the same empty state that
        // updateOddmentUI shows.
        if (mBusinessTwoColumnEquipartitionLayout.getChildCount() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mBusinessTwoColumnEquipartitionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setConfig(boolean isConfig) {
        // Read by onBackPressed and onLeftBtnClicked together with the save button's enabled
        // state.
        this.isConfig = isConfig;
    }

    @Override
    public void dismissLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void handleSaveResult(boolean saveSuccess, String errorMsg) {
        // Success always shows the fixed success text; failure shows the given message, or a
        // generic one when that message is null or empty.
        if (saveSuccess) {
            errorMsg = getString(R.string.bosshd_common_save_success);
        } else {
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = getString(R.string.bosshd_common_save_fail);
            }
        }
        ToastUtils.showShort(errorMsg);
        if (saveSuccess) {
            // 将是否修改标记修改为false
            setConfig(false);
            // 保存成功之后设置保存按钮不可点击
            mBusinessSave.setEnabled(false);
            // A successful save disables the button, but setTipLayout enables it again if the
            // presenter's mode is still CARRY or ROUND.
            setTipLayout();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops emissions from reaching the save button after the views are gone.
        if (settingChangeSubscription != null) {
            settingChangeSubscription.unsubscribe();
            settingChangeSubscription = null;
        }
        super.onDestroy();
    }

    private BossHdBusinessModelGroupView.OnCheckedChangeListener mGroupOnCheckedChangeListener = new BossHdBusinessModelGroupView.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(BossHdBusinessModelGroupView modelItemView, int checkedId, boolean isByUser) {
            // Looks for the position of the checked child to work out the mode code; if no child
            // has checkedId, nothing is set or emitted.
            int count = modelItemView.getChildCount();
            if (count <= 0) {
                return;
            }

            int mode = 0;
            int index = 0;
            boolean needSetMode = false;
            for (index = 0; index < count; index++) {
                View childView = modelItemView.getChildAt(index);
                if (checkedId == childView.getId()) {
                    needSetMode = true;
                    // The two rounding children use their enum codes; every other child uses its
                    // position plus one, so the first child gives mode 1 and the second gives mode
                    // 2.
                    if (checkedId == R.id.bosshd_odd_shwr_yuan) {  // 四舍五入按元计价
                        mode = BusinessOddmentProcessMode.ROUND_YUAN.code();
                    } else if (checkedId == R.id.bosshd_odd_shwr_angle) { // 四舍五入按角计价
                        mode = BusinessOddmentProcessMode.ROUND_ANGLE.code();
                    } else {   // 其余选项按位置加1
                        mode = index + 1;
                    }
                    break;
                }
            }
            if (needSetMode) {
                mPresenter.setOddmentType(mode, isByUser);

                String cid = null;
                // Picks the analytics id from the mode; the two rounding choices also show the tip
                // popup next to their own child.
                if (1 == mode) {
                    cid = "b_eco_bp1z3cbz_mc";
                } else if (2 == mode) {
                    cid = "b_eco_iyiqqb69_mc";
                } else if (3 == mode || BusinessOddmentProcessMode.ROUND_YUAN.code() == mode) {  // 四舍五入按元计价
                    cid = "b_eco_up7xg4l5_mc";
                    showTipDialog(modelItemView.findViewById(R.id.bosshd_odd_shwr_yuan));

                } else if (4 == mode || BusinessOddmentProcessMode.ROUND_ANGLE.code() == mode) {  // 四舍五入按角计价
                    cid = "b_eco_hsj00490_mc";
                    showTipDialog(modelItemView.findViewById(R.id.bosshd_odd_shwr_angle));
                }
                if (!TextUtils.isEmpty(cid))
                    StatisticsUtils.logView(getPageInfoKey(), cid, "c_eco_9xeinrmn");

                // Every handled selection emits a change, whatever isByUser says, so the save
                // button becomes enabled.
                if (settingChangeSubject != null) {
                    settingChangeSubject.onNext(true);
                }
            }
        }
    };

    /**
     * Connects the rule dialog to the presenter; hasConflict passes the rule and mantissa to the
     * presenter's duplicate-mantissa check.
     */
    private MantissaDiscountCallback mBusinessOminousMantissaRuleEditCallback = new MantissaDiscountCallback() {
        @Override
        public void onAdd(BusinessOminousMantissaDiscount businessOminousMantissaDiscount) {
            mPresenter.addRule(businessOminousMantissaDiscount);
        }

        @Override
        public void onEdit(BusinessOminousMantissaDiscount businessOminousMantissaDiscount) {
            mPresenter.updateRule(businessOminousMantissaDiscount);
        }

        @Override
        public void onDelete(BusinessOminousMantissaDiscount businessOminousMantissaDiscount) {
            mPresenter.removeRule(businessOminousMantissaDiscount);
        }

        @Override
        public boolean hasConflict(BusinessOminousMantissaDiscount businessOminousMantissaDiscount, int mantissa) {
            return mPresenter.hasDuplicateMantissa(businessOminousMantissaDiscount, mantissa);
        }
    };

    /**
     * Item taps: edit reopens the rule dialog in EDIT mode on the same discount object, and delete
     * asks for confirmation first.
     */
    private BossHdBusinessOddItemView.OnOddItemClickListener mOnOddItemClickListener = new BossHdBusinessOddItemView.OnOddItemClickListener() {
        @Override
        public void onItemEdit(BusinessOminousMantissaDiscount businessOminousMantissaDiscount) {
            StatisticsUtils.logView(getPageInfoKey(), "b_eco_e2a9gfgp_mc", "c_eco_9xeinrmn");
            BusinessOminousMantissaRuleDialogFragment businessOminousMantissaRuleDialogFragment = new BusinessOminousMantissaRuleDialogFragment();
            businessOminousMantissaRuleDialogFragment.setMode(BusinessOminousMantissaRuleDialogFragment.Mode.EDIT).setDiscount(businessOminousMantissaDiscount)
                    .setCallback(mBusinessOminousMantissaRuleEditCallback)
                    .show(getSupportFragmentManager(), BusinessOminousMantissaRuleDialogFragment.TAG);
        }

        @Override
        public void onItemDelete(BusinessOminousMantissaDiscount businessOminousMantissaDiscount) {
            StatisticsUtils.logView(getPageInfoKey(), "b_eco_yz19dmt3_mc", "c_eco_9xeinrmn");
            showDeleteDialog(businessOminousMantissaDiscount);
        }
    };

    /**
     * Cancel only dismisses the dialog; confirm dismisses it and asks the presenter to remove the
     * rule.
     */
    private void showDeleteDialog(final BusinessOminousMantissaDiscount businessOminousMantissaDiscount) {
        new CommonDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setMessage(R.string.bosshd_shop_business_oddment_ominous_mantissa_tip)
                .setLeftButton(R.string.bosshd_common_cancel,
                        new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, View view) {
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                            }
                        })
                .setRightButton(R.string.bosshd_common_confirm, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        mPresenter.removeRule(businessOminousMantissaDiscount);
                    }
                }).build().show();
    }

    private void showTipDialog(View view) {

        // The popup and its text view are built once; later calls reuse them and only anchor them
        // again.
        if (easyPopup == null) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.bosshd_bs_mode_item_tip, null, false);
            textView.setText(getString(R.string.bosshd_shop_business_oddment_item_tip));
            easyPopup = EasyPopup.create(this).setContentView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }
        // A tip already on screen is left as it is rather than shown a second time.
        if (!easyPopup.isShowing()) {
            easyPopup.showAtAnchorView(view, 1, 0);
        }
    }

    @Override
    public void onBackPressed() {
        //保存按钮可点击，有变更配置开关的时候弹出放弃变更弹窗
        if (mBusinessSave.isEnabled() && isConfig) {
            showExitDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String getPageCid() {
        return "c_hdbusiness";
    }
}
