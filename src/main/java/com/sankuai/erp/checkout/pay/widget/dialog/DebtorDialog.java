/*
 * Collects the party an on-account (debt) payment is booked against and hands it to a listener as
 * a CheckoutDebtor. The constructor loads the stored debtors from DebtorManager and fills in the
 * company when there is only one. The radio buttons switch between company-plus-person mode and
 * person-only mode, and clicks on the name rows open DebtListWindow pickers whose selections
 * enable confirm. On confirm, submitDebtor splits the chosen "name (contact)" text and passes the
 * result to CheckoutSubmitter. That class checks connectivity on an io thread and, back on the
 * main thread, either shows a no-network warning or calls onSubmit and dismisses. The cancelled
 * flag links these steps: acknowledging the warning sets it, so the next confirm submits even
 * while offline.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.checkout.bean.CheckoutDebtor;
import com.sankuai.erp.checkout.checkout.bean.DebtorInfo;
import com.sankuai.erp.checkout.pay.bean.PayItem;
import com.sankuai.erp.checkout.pay.helper.DebtorManager;
import com.sankuai.erp.checkout.pay.widget.DebtListWindow;
import com.sankuai.erp.component.vippay.util.NetworkUtils;
import com.sankuai.erp.framework.enums.DebtorTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.BaseDialog2;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Desc: 挂账Dialog
 */
public class DebtorDialog extends BaseDialog2 implements View.OnClickListener {
    private static final String TAG = "DebtorDialog";
    /**
     * Application context, overwritten by each constructor call and held statically so the static
     * CheckoutSubmitter can query network state without holding the dialog.
     */
    private static Context appContext;

    Button confirmButton;

    TextView moneyView;
    LinearLayout individualNameLayout;
    LinearLayout companyNameLayout;
    TextView companyNameTitle;
    LinearLayout netErrorLayout;
    TextView individualNameView;
    TextView companyNameView;
    RadioButton individualRadio;
    RadioButton companyRadio;
    ImageView individualArrow;
    ImageView companyArrow;
    Button cancelButton;
    ImageView closeButton;

    /**
     * Created lazily on first use and then reused; each opening calls setSource again, so the list
     * shown reflects the list passed at that moment.
     */
    private DebtListWindow companyPopup;
    private DebtListWindow individualPopup;

    private DebtorDialogListener listener;
    /**
     * Loaded once in the constructor by loadDebtors; company mode and the company picker both
     * reuse it rather than querying again.
     */
    private List<DebtorInfo> debtors;
    private CheckoutSubmitter submitter;
    /**
     * Set true when the user acknowledges the offline warning and set false by close or cancel;
     * CheckoutSubmitter reads it to decide whether to show the warning again.
     */
    private boolean cancelled;


    public DebtorDialog(Context context, int money) {
        super(context);
        appContext = context.getApplicationContext();
        setContentView(R.layout.checkout_debtor_info_dialog);
        // Views must be bound before moneyView is written and before loadDebtors, which enables or
        // disables the pickers and the confirm button.
        initViews();

        submitter = new CheckoutSubmitter(this);
        moneyView.setText(PriceFormatUtil.formatPrice(money));

        loadDebtors();
    }

    /**
     * 绑定控件并设置点击监听
     */
    private void initViews() {
        individualArrow = findViewById(R.id.debt_individual_select_img);
        companyArrow = findViewById(R.id.debt_company_select_img);
        confirmButton = findViewById(R.id.debt_confirm_checkout);
        moneyView = findViewById(R.id.debt_money_numtv);
        individualNameLayout = findViewById(R.id.debt_individual_name_select_linearlayout);
        companyNameLayout = findViewById(R.id.debt_company_name_select_linearlayout);
        companyNameTitle = findViewById(R.id.debt_company_name_select_title);
        netErrorLayout = findViewById(R.id.debt_show_net_error_warning_info);
        individualNameView = findViewById(R.id.debt_individual_name_select_tv);
        companyNameView = findViewById(R.id.debt_company_name_select_tv);
        individualRadio = findViewById(R.id.debt_type_individual);
        companyRadio = findViewById(R.id.debt_type_company);
        cancelButton = findViewById(R.id.debt_cancel);
        closeButton = findViewById(R.id.debt_close);
        // Every bound view routes clicks to onClick, including labels and arrows; views with no
        // branch there do nothing when tapped.
        individualArrow.setOnClickListener(this);
        companyArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        moneyView.setOnClickListener(this);
        individualNameLayout.setOnClickListener(this);
        companyNameLayout.setOnClickListener(this);
        companyNameTitle.setOnClickListener(this);
        netErrorLayout.setOnClickListener(this);
        individualRadio.setOnClickListener(this);
        companyRadio.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ClickGuard throttles taps under one shared key. A rejected tap on a radio only rewrites
        // both radios' checked states through setDebtorType, skipping the field resets and list
        // loads. Any other rejected tap is ignored.
        if (!ClickGuard.isAllowed("click:button-click")) {
            if (v.getId() == R.id.debt_type_company) {
                setDebtorType(true);
            } else if (v.getId() == R.id.debt_type_individual) {
                setDebtorType(false);
            }
            return;
        }
        if (v.getId() == R.id.debt_type_company) {
            selectCompany();
        } else if (v.getId() == R.id.debt_type_individual) {
            selectIndividual();
        } else if (v.getId() == R.id.debt_company_name_select_linearlayout) {
            openCompanyPicker();
        } else if (v.getId() == R.id.debt_individual_name_select_linearlayout) {
            openIndividualPicker();
        } else if (v.getId() == R.id.debt_close || v.getId() == R.id.debt_cancel) {
            // Close and cancel share this path: the listener hears onCancel before the dialog is
            // dismissed.
            cancelled = false;
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (v.getId() == R.id.debt_confirm_checkout) {
            submitDebtor();
        }
    }

    /**
     * 没有网络链接， 显示挂账
     */
    private void showNoNetworkDialog() {
        // This dialog is not cancelable, so its left listener is the only way out. Acknowledging
        // sets cancelled and shows the inline net-error banner, so the next tap on confirm submits
        // while offline.
        MessageDialog.builder()
                .setCancelable8(false)
                .setShowRightButton(false)
                .setMessage("无网络连接，您仍可挂账，但可能导致\n1.管家后台无法统计到该挂账数据\n2.系统无法检测到当前的累积挂账")
                .setRightText("我知道了")
                .setLeftListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        cancelled = true;
                        setNetErrorVisible(true);
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * 选择挂账人
     */
    private void setDebtorType(boolean isAll) {
        // When isAll is true the individual radio is checked and company unchecked; when false,
        // the reverse.
        if (isAll) {
            companyRadio.setChecked(false);
            individualRadio.setChecked(true);
        } else {
            companyRadio.setChecked(true);
            individualRadio.setChecked(false);
        }
    }

    /**
     * 选择公司
     */
    private void selectCompany() {
        // Switching to company mode clears both names and reuses the preloaded debtors; with
        // exactly one debtor, applyCompanyList fills the company back in. Confirm stays disabled
        // until a person is picked.
        setCompanyFieldsVisible(true);
        companyNameView.setText(null);
        companyNameLayout.setEnabled(true);
        individualNameView.setText(null);
        individualNameView.setHint(R.string.debt_company_sel_pop_tv);
        individualNameLayout.setEnabled(true);
        applyCompanyList(debtors);
        confirmButton.setEnabled(false);
    }

    /**
     * 选择部门人员
     */
    private void selectIndividual() {
        // Person-only mode hides the company title and row, then loads the secondary debtor list,
        // which fills the person directly when it holds one entry.
        setCompanyFieldsVisible(false);
        confirmButton.setEnabled(false);
        individualNameView.setText(null);
        individualNameLayout.setEnabled(true);
        loadIndividualDebtors(null);
    }

    /**
     * 加载个人
     */
    private void loadIndividualDebtors(final String company) {
        String com = company;
        List<DebtorInfo> list;
        // A null company means person-only mode and loads DebtorManager's secondary debtors;
        // otherwise only that company's debtors are listed.
        if (com == null) {
            list = DebtorManager.getInstance().getSecondaryDebtors();
        } else {
            list = DebtorManager.getInstance().findDebtors(com);
        }

        setupIndividualPopup(list);
    }

    /**
     * 保存挂账结果
     */
    private void submitDebtor() {
        // Checks run in this order and stop at the first failure, logging it; only the id check
        // also shows a toast. Only when every check passes is the submit started.
        DebtorTypeEnum type = companyRadio.isChecked() ? DebtorTypeEnum.COMPANY : DebtorTypeEnum.INDIVIDUAL;
        int debtorType = type.getType();
        String companyName = companyNameView.getText().toString();
        if (isCompanyNameEmpty(debtorType, companyName)) return;

        String name = individualNameView.getText().toString();
        if (isIndividualNameEmpty(name)) return;

        // For text "Ann (555)" the split gives "Ann " and "555)", so individualName is "Ann " with
        // its space kept, and phone drops the last character to give "555". Text without "("
        // yields one piece and is rejected.
        String[] splits = name.split("\\(");
        if (isNameSplitInvalid(splits, name)) return;

        String individualName = splits[0];
        String phone = splits[1].substring(0, splits[1].length() - 1);

        // The debtor code comes from the popup's selected item, not from the text. The
        // single-entry path sets that selection explicitly so it matches the text shown.
        PayItem bean = individualPopup.getSelectedItem();
        if (bean == null) return;

        if (isDebtorIdInvalid(bean.getCode())) return;

        CheckoutDebtor checkoutDebtor = new CheckoutDebtor(debtorType, companyName, individualName, bean.getCode(), phone);
        submitter.submitCheckout(checkoutDebtor);
    }

    /**
     * A code of 0 counts as an unusable debtor id, and the user is asked to sync data and retry.
     */
    private boolean isDebtorIdInvalid(int id) {
        if (id == 0) {
            Logger2.trace(TAG, "挂账个人 id 无效");
            ToastUtils.showToast(this, "挂账人信息无效，请同步数据后重试!");
            return true;
        }
        return false;
    }

    /**
     * Fewer than two pieces means the text held no "(".
     */
    private boolean isNameSplitInvalid(String[] splits, String name) {
        if (splits.length < 2) {
            Logger2.trace(TAG, "挂账个人名字解析错误, name: " + name);
            return true;
        }
        return false;
    }

    private boolean isIndividualNameEmpty(String name) {
        if (TextUtils.isEmpty(name)) {
            Logger2.trace(TAG, "挂账个人名称为空");
            return true;
        }
        return false;
    }

    /**
     * Only company mode requires a company name; in person-only mode an empty one passes.
     */
    private boolean isCompanyNameEmpty(int debtorType, String companyName) {
        if (debtorType == DebtorTypeEnum.COMPANY.getType() && TextUtils.isEmpty(companyName)) {
            Logger2.trace(TAG, "挂账公司名称为空");
            return true;
        }
        return false;
    }

    /**
     * 打开公司挂账Pop
     */
    private void openCompanyPicker() {
        // With no debtors, or exactly one, applyCompanyList has already updated the fields and no
        // popup opens; only two or more show the list.
        if (applyCompanyList(debtors)) return;

        if (companyPopup == null) {
            companyPopup = new DebtListWindow(getContext());
        }
        companyPopup.setSource(debtors, DebtorTypeEnum.COMPANY.getType());
        // An empty company field opens the list with nothing preselected; otherwise the popup's
        // current selection is highlighted.
        PayItem showItem = TextUtils.isEmpty(companyNameView.getText().toString()) ? null : companyPopup.getSelectedItem();
        companyPopup.showDebts(showItem);
        companyPopup.showAt(companyNameLayout);
        // The arrow points up while the popup is open, and the dismiss listener turns it back
        // down.
        companyArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.checkout_debtor_arrow_up));
        companyPopup.setListener(new DebtListWindow.DebtSelectListener() {
            @Override
            public void onSelected(int position) {
                PayItem selected = companyPopup.getSelectedItem();
                // Picking the company already shown changes nothing. A different company clears
                // the chosen person and disables confirm, because the person list depends on the
                // company.
                if (ObjectUtils.equalsNullSafe(companyNameView.getText(), selected.getName())) {
                    return;
                }
                companyNameView.setText(selected.getName());
                companyNameLayout.setEnabled(true);
                individualNameView.setText(null);
                individualNameLayout.setEnabled(true);
                confirmButton.setEnabled(false);
            }
        });
        companyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                companyArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.checkout_debtor_arrow_down));
            }
        });
    }

    /**
     * 加载本地已保存的所有的挂账人
     */
    private void loadDebtors() {
        // DebtorManager's unique-debtor list serves as the company list and is kept in debtors for
        // later mode switches.
        debtors = DebtorManager.getInstance().getUniqueDebtors();
        applyCompanyList(debtors);
    }

    /**
     * @return: true: 不需要解析(直接赋值)
     */
    private boolean applyCompanyList(List<DebtorInfo> debtors) {
        // Empty list: both rows show the hint, both pickers and confirm are disabled, and true is
        // returned so no popup opens.
        if (CollectionUtils.isEmpty(debtors)) {
            Logger2.trace(TAG, "数据库中表为空");
            companyNameView.setHint(R.string.debt_dialog_hint);
            individualNameView.setHint(R.string.debt_dialog_hint);
            companyNameLayout.setEnabled(false);
            individualNameLayout.setEnabled(false);
            confirmButton.setEnabled(false);
            return true;
        }

        companyNameLayout.setEnabled(true);
        individualNameLayout.setEnabled(true);
        // A single company needs no picker, so its arrow is hidden but keeps its space (INVISIBLE
        // rather than GONE).
        companyArrow.setVisibility(debtors.size() == 1 ? View.INVISIBLE : View.VISIBLE);

        // One debtor with company "A" puts "A" in the field and returns true; two or more debtors
        // return false, so the caller shows the picker.
        if (debtors.size() == 1) {
            DebtorInfo info = debtors.get(0);
            Logger2.trace(TAG, "挂账公司数据只有1个: " + info.getCompanyName());
            companyNameView.setText(info.getCompanyName());
            companyNameLayout.setEnabled(true);
            return true;
        }
        return false;
    }

    /**
     * 打开第二级联动
     */
    private void openIndividualPicker() {
        // In company mode a person can only be picked after a company. If the company is empty, a
        // tip dialog is shown and nothing else runs.
        if (companyRadio.isChecked()) {
            String company = companyNameView.getText().toString();
            if (showChooseCompanyTip(company)) return; //显示有Tip
        }

        // If neither radio is checked, the list stays null and setupIndividualPopup disables the
        // person row.
        List<DebtorInfo> list = null;
        if (companyRadio.isChecked()) {
            String company = companyNameView.getText().toString();
            list = DebtorManager.getInstance().findDebtors(company);
        } else if (individualRadio.isChecked()) {
            list = DebtorManager.getInstance().getSecondaryDebtors();
        }
        showIndividualPicker(list);
    }

    private void showIndividualPicker(List<DebtorInfo> list) {
        // True means the list was empty, or held one entry that was filled in directly, so no
        // popup is shown.
        if (setupIndividualPopup(list)) return;  //如果只有一条数据, 直接显示到UI

        individualPopup.showAt(individualNameLayout);
        individualArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.checkout_debtor_arrow_up));
        individualPopup.setListener(new DebtListWindow.DebtSelectListener() {
            @Override
            public void onSelected(int position) {
                // Choosing a person is the step that enables confirm; the text set here is what
                // submitDebtor later splits.
                PayItem selected = individualPopup.getSelectedItem();
                individualNameView.setText(selected.getName());
                individualNameLayout.setEnabled(true);
                confirmButton.setEnabled(true);
            }
        });
        individualPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                individualArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.checkout_debtor_arrow_down));
            }
        });
    }

    private boolean setupIndividualPopup(List<DebtorInfo> list) {
        // An empty list stops here, before any popup is created or loaded.
        if (isIndividualListEmpty(list)) return true;

        individualNameView.setHint(R.string.debt_company_sel_pop_tv);
        individualNameLayout.setEnabled(true);
        if (individualPopup == null) {
            individualPopup = new DebtListWindow(getContext());
        }
        individualPopup.setSource(list, DebtorTypeEnum.INDIVIDUAL.getType());
        // Same rule as the company picker: an empty person field opens with nothing preselected.
        PayItem showItem = TextUtils.isEmpty(individualNameView.getText().toString()) ? null : individualPopup.getSelectedItem();
        individualPopup.showDebts(showItem);
        return applySingleIndividual(list);
    }

    private boolean isIndividualListEmpty(List<DebtorInfo> list) {
        if (CollectionUtils.isEmpty(list)) {
            Logger2.trace(TAG, "挂账个人数据为空");
            individualNameView.setHint(R.string.debt_dialog_hint);
            individualNameLayout.setEnabled(false);
            return true;
        }
        return false;
    }

    private boolean applySingleIndividual(List<DebtorInfo> list) {
        // With one entry the arrow is hidden. The text is built as "name (contact)" to match the
        // split in submitDebtor, and the first popup item is marked selected, so submitDebtor
        // finds a selection even though the popup never opened.
        individualArrow.setVisibility(list.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        if (list.size() == 1) {
            DebtorInfo info = list.get(0);
            String msg = MessageFormat.format("挂账个人数据只有1个: {0}", info.getIndividualName());
            Logger2.trace(TAG, msg);
            individualNameView.setText(MessageFormat.format("{0} ({1})", info.getIndividualName(),
                    info.getContact()));
            individualNameLayout.setEnabled(true);
            confirmButton.setEnabled(true);
            individualPopup.setSelectedItem(individualPopup.getItems().get(0));
            return true;
        }
        return false;
    }

    /**
     * 显示选择公司TIP
     */
    private boolean showChooseCompanyTip(String company) {
        // Returns true when the tip was shown, telling the caller to stop.
        if (TextUtils.isEmpty(company)) {
            MessageDialog.builder()
                    .setCancelable8(false)
                    .setShowRightButton(false)
                    .setMessage("请先选择挂账公司")
                    .setRightText("我知道了")
                        .setLeftListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build(getContext())
                    .show();
            return true;
        }
        return false;
    }

    public void setListener(DebtorDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The banner is shown only after the offline warning has been acknowledged.
     */
    private void setNetErrorVisible(boolean visible) {
        netErrorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCompanyFieldsVisible(boolean visible) {
        companyNameTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        companyNameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * onCancel fires from the close and cancel buttons; onSubmit fires after a successful submit,
     * just before the dialog dismisses itself.
     */
    public interface DebtorDialogListener {
        void onSubmit(CheckoutDebtor debtor);

        void onCancel();
    }

    /**
     * Holds the dialog only weakly, so a pending network check does not keep a closed dialog
     * alive; if the dialog has been collected, the result is dropped.
     */
    private static class CheckoutSubmitter {
        WeakReference<DebtorDialog> dialogRef;

        CheckoutSubmitter(DebtorDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        void submitCheckout(final CheckoutDebtor debtor) {
            // Emits a single Boolean computed on an io thread and delivered on the main thread;
            // true means offline and not yet acknowledged.
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    Logger2.debug(TAG, "should be in workThread: " + Thread.currentThread().getName());
                    // A dialog that is already gone counts as not acknowledged.
                    boolean cancelled = false;
                    if (dialogRef != null) {
                        DebtorDialog dialog = dialogRef.get();
                        if (dialog != null) {
                            cancelled = dialog.cancelled;
                        }
                    }
                    // Offline with cancelled false emits true and shows the warning; offline after
                    // acknowledging emits false and submits; when connected it emits false.
                    subscriber.onNext(!NetworkUtils.isNetworkConnected(appContext) && !cancelled);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged: the dialog stays open and no listener is told.
                    Logger2.error(TAG, e.getMessage());
                }

                @Override
                public void onNext(Boolean res) {
                    handleResult(res);
                }

                private void handleResult(Boolean res) {
                    Logger2.debug(TAG, "should be in mainThread: " + Thread.currentThread().getName());
                    if (dialogRef == null) return;
                    DebtorDialog dialog = dialogRef.get();
                    if (dialog == null) return;

                    // Only on false is the listener given the debtor and the dialog dismissed;
                    // true leaves the dialog open behind the warning.
                    if (res) {
                        dialog.showNoNetworkDialog();
                    } else {
                        if (dialog.listener != null) {
                            dialog.listener.onSubmit(debtor);
                        }
                        dialog.dismiss();
                    }
                }
            });
        }
    }

}
