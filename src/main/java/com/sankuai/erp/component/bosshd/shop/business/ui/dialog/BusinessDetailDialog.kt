/*
 * Shows and edits one shop's business settings in a dialog. At construction it works out whether
 * the setting covers snack, dinner or both. It then inflates the matching layout stub and fills
 * the checkboxes, two spinners and two serial-number fields from the BusinessSetting. A user
 * change only logs a statistics event, and nothing is written back until save(). save() runs
 * illeagalParams(), copies the flags, clearing time, serial mode and zero-padded serial range into
 * the same BusinessSetting object it was given, calls the ISaveAction callback and dismisses;
 * initView(root) must run first because root is lateinit and set there.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.dialog

import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.meituan.android.common.statistics.utils.PageCidUtil
import com.sankuai.erp.android.util.SafeDialogUtils
import com.sankuai.erp.cashier.R
import com.sankuai.erp.component.bosshd.common.util.IntParser
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils
import com.sankuai.erp.component.bosshd.common.util.ToastUtils
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment
import com.sankuai.erp.component.bosshd.mvpbase.IPresenter
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSerialNumberMode
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSerialNumberSetting
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessHourOption
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessTextOption
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessType
import com.sankuai.erp.component.bosshd.shop.business.view.BossHdSpinnerView
import com.sankuai.erp.component.bosshd.shop.business.view.SpinnerPopup
import java.text.DecimalFormat

/**
 * Title: BusinessDetailDialog
 * <p>
 * Description: 营业设置详情
 */
class BusinessDetailDialog(private val businessSetting: BusinessSetting, private val saveAction: ISaveAction) : BaseMvpDialogFragment<IPresenter>() {

    /**
     * Callback supplied by the caller; saveSuccess runs after save() has written the edited values
     * into the shared BusinessSetting and just before the dialog is dismissed.
     */
    interface ISaveAction {
        fun saveSuccess()
    }

    /**
     * Fixed at construction from the businesseTypes list; it decides which ViewStub and title
     * initView() uses.
     */
    private val type: BusinessType = getBusinessType(this.businessSetting)
    /**
     * Inflated content of the chosen stub; lateinit, so illeagalParams() and save() throw if
     * called before initView() has run.
     */
    lateinit var root: View
    /**
     * Null when the inflated layout has no spinner with this id, which is why every use goes
     * through ?. or a null check.
     */
    var sv_serial_mode: BossHdSpinnerView<SpinnerPopup.SpinnerItem>? = null
    var sv_clear_time: BossHdSpinnerView<BusinessHourOption>? = null

    /**
     * No presenter is created; the dialog reads and writes BusinessSetting directly.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    /**
     * Called by the base class with the dialog's own view; the close icon dismisses without
     * saving, so edits left in the widgets are discarded.
     */
    override fun initView(root: View) {
        root.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            SafeDialogUtils.dismissDialogFragment(this)
        }
        initView()
    }

    /**
     * Logs one event under this page's key and the CID constant; params are passed on as key/value
     * strings, for example "content", "true".
     */
    private fun statics(bid: String, vararg params: String) {
        StatisticsUtils.logEventWithParams(PageCidUtil.generatePageInfoKey(this), bid, CID, *params)
    }

    /**
     * Widgets below are looked up with ?. because a given stub layout may not contain all of them;
     * a missing widget is simply not bound.
     */
    private fun initView() {
        val occupy = BusinessTextOption.wrapStrings(BusinessSerialNumberMode.descriptionList())
        val times = BusinessHourOption.allHours()
        // Each branch sets a title, inflates one stub into root and logs a per-type event; BOTH
        // and DINNER match exactly, and any other type falls to the snack stub.
        when (type) {
            BusinessType.BOTH -> {
                view!!.findViewById<TextView>(R.id.tv_title).setText("两者兼顾设置")
                root = view!!.findViewById<ViewStub>(R.id.vs_both).inflate()

                statics("b_eco_5f1rgu1l_mc")
            }
            BusinessType.DINNER -> {
                view!!.findViewById<TextView>(R.id.tv_title).setText("桌台点餐设置")
                root = view!!.findViewById<ViewStub>(R.id.vs_dinner).inflate()

                statics("b_eco_p6qj54qd_mc")
            }
            else -> {
                view!!.findViewById<TextView>(R.id.tv_title).setText("收银台点餐设置")
                root = view!!.findViewById<ViewStub>(R.id.vs_snack).inflate()

                statics("b_eco_v8rx8h5j_mc")
            }
        }
        // Option lists come from every BusinessHourOption hour and the serial-mode description
        // list; the current values are applied further down, after the checkboxes.
        sv_clear_time = root.findViewById(R.id.sv_clear_time)
        sv_serial_mode = root.findViewById(R.id.sv_serial_mode)
        sv_clear_time?.setDataList(times)
        sv_serial_mode?.setDataList(occupy)

        // Flags are stored as 1 for yes and 2 for no (see YES/NO); only exactly 1 checks the box,
        // so 2, 0 or any other value shows unchecked. The listeners only log; the value is read
        // again in save().
        root.findViewById<CheckBox>(R.id.cb_table_no)?.setChecked(this.businessSetting.isNeedTableNO == 1)
        root.findViewById<CheckBox>(R.id.cb_table_no)?.setOnCheckedChangeListener { buttonView, isChecked ->
            statics("b_eco_wspz3fy8_mc", "content", isChecked.toString())
        }
        root.findViewById<CheckBox>(R.id.cb_check_out)?.setChecked(this.businessSetting.autoCheckoutAfterPay == 1)
        root.findViewById<CheckBox>(R.id.cb_check_out)?.setOnCheckedChangeListener { buttonView, isChecked ->
            statics("b_eco_49pgxp9f_mc", "content", isChecked.toString())
        }
        root.findViewById<CheckBox>(R.id.cb_clean_table)?.setChecked(this.businessSetting.autoCleanTable == 1)
        root.findViewById<CheckBox>(R.id.cb_clean_table)?.setOnCheckedChangeListener { buttonView, isChecked ->
            statics("b_eco_6lqkkip6_mc", "content", isChecked.toString())
        }
        root.findViewById<CheckBox>(R.id.cb_temp_dish)?.setChecked(this.businessSetting.tempDish == 1)
        root.findViewById<CheckBox>(R.id.cb_temp_dish)?.setOnCheckedChangeListener { buttonView, isChecked ->
            statics("b_eco_gzoq7kz5_mc", "content", isChecked.toString())
        }
        // clearingTime is held as an int and widened to Long here; save() reads it back through
        // getSeconds() and narrows to int again.
        sv_clear_time?.setCurrentSelected(BusinessHourOption(this.businessSetting.clearingTime.toLong()))
        sv_clear_time?.setOnSpinnerSelectedListener(object : BossHdSpinnerView.OnSpinnerSelectedListener {
            override fun onSpinnerSelected(spinner: SpinnerPopup.SpinnerItem) {
                statics("b_eco_mnh1lx26_mc", "content", spinner.label)
            }
        })

        // The stored mode code is turned into its description text, because the spinner items are
        // description strings; save() maps the chosen label back with description2Code.
        sv_serial_mode?.setCurrentSelected(BusinessTextOption(BusinessSerialNumberMode.code2Description(businessSetting.serialNumberSetting.type)))
        sv_serial_mode?.setOnSpinnerSelectedListener(object : BossHdSpinnerView.OnSpinnerSelectedListener {
            override fun onSpinnerSelected(spinner: SpinnerPopup.SpinnerItem) {
                statics("b_eco_pj1l549l_mc", "content", spinner.label)
            }
        })

        // The stored start and end strings are shown as is; losing focus logs the current text but
        // does not validate it.
        root.findViewById<EditText>(R.id.et_serial_start)?.setText(businessSetting.serialNumberSetting.startNo)
        root.findViewById<EditText>(R.id.et_serial_start)?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                statics("b_eco_q9lmr7ma_mc", "content", root.findViewById<EditText>(R.id.et_serial_start).text.toString())
            }
        }
        root.findViewById<EditText>(R.id.et_serial_end)?.setText(businessSetting.serialNumberSetting.endNo)
        root.findViewById<EditText>(R.id.et_serial_end)?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                statics("b_eco_wuz41ged_mc", "content",root.findViewById<EditText>(R.id.et_serial_end).text.toString())
            }
        }
        // The save button is looked up on the dialog view, not in the stub, so it is wired for
        // every type.
        view!!.findViewById<Button>(R.id.btn_save).setOnClickListener {
            save()
        }
    }

    /**
     * Used by validation to move the user to the field that failed.
     */
    private fun focusEdit(view: EditText) {
        view.requestFocus()
        view.setCursorVisible(true)
    }

    /**
     * Returns true when input is rejected, after showing a toast and focusing the offending field;
     * checking stops at the first failure. If either serial field is absent from the layout,
     * validation is skipped and save proceeds.
     */
    private fun illeagalParams(): Boolean {
        if (root.findViewById<EditText>(R.id.et_serial_start) == null || root.findViewById<EditText>(R.id.et_serial_end) == null) {
            return false
        }
        val et_serial_start = root.findViewById<EditText>(R.id.et_serial_start).text.toString()
        val et_serial_end = root.findViewById<EditText>(R.id.et_serial_end).text.toString()
        if (TextUtils.isEmpty(et_serial_start)) {
            ToastUtils.showShortFormat(getString(R.string.bosshd_shop_business_input_start_serial_number_tips))
            focusEdit(root.findViewById(R.id.et_serial_start))
            return true
        }

        if (TextUtils.isEmpty(et_serial_end)) {
            ToastUtils.showShortFormat(getString(R.string.bosshd_shop_business_input_end_seriall_number_tips))
            focusEdit(root.findViewById(R.id.et_serial_end))
            return true
        }

        // Checks run in this order: start filled, end filled, 1 <= start <= 1000, start < end,
        // then 1 <= end <= 1000, with 0 as the fallback IntParser is given. Example: start 5, end
        // 5 fails at start >= end; start 10, end 1200 passes until the last check.
        if (IntParser.parseInt(et_serial_start, 0) < 1) {
            focusEdit(root.findViewById(R.id.et_serial_start))
            ToastUtils.showShortFormat(getString(R.string.bosshd_shop_business_serial_number_min_tips))
            return true
        }
        if (IntParser.parseInt(et_serial_start, 0) > 1000) {
            focusEdit(root.findViewById(R.id.et_serial_start))
            ToastUtils.showShortFormat(getString(R.string.bosshd_shop_business_serial_number_max_tips))
            return true;
        }
        if (IntParser.parseInt(et_serial_start, 0) >= IntParser.parseInt(et_serial_end, 0)) {
            focusEdit(root.findViewById(R.id.et_serial_start))
            ToastUtils.showShortFormat(getString(R.string.bosshd_shop_business_serial_number_max_less_than_min_tips))
            return true
        }
        if (IntParser.parseInt(et_serial_end, 0) < 1) {
            focusEdit(root.findViewById(R.id.et_serial_end))
            ToastUtils.showShortFormat(getString(R.string.bosshd_shop_business_serial_number_min_tips))
            return true
        }

        if (IntParser.parseInt(et_serial_end, 0) > 1000) {
            focusEdit(root.findViewById(R.id.et_serial_end))
            ToastUtils.showShortFormat(getString(R.string.bosshd_shop_business_serial_number_max_tips))
            return true;
        }
        return false
    }

    /**
     * Writes into businessSetting in place, so the caller sees the changes through its own
     * reference and learns of them via saveSuccess; nothing is written if validation fails.
     */
    protected fun save() {
        if (illeagalParams()) {
            return
        }
        // A checked box maps to YES (1); unchecked or a missing checkbox maps to NO (2).
        this.businessSetting.isNeedTableNO = if (root.findViewById<CheckBox>(R.id.cb_table_no)?.isChecked ?: false) {
            1
        } else {
            2
        }
        this.businessSetting.autoCheckoutAfterPay = if (root.findViewById<CheckBox>(R.id.cb_check_out)?.isChecked ?: false) {
            1
        } else {
            2
        }
        this.businessSetting.autoCleanTable = if (root.findViewById<CheckBox>(R.id.cb_clean_table)?.isChecked ?: false) {
            1
        } else {
            2
        }
        this.businessSetting.tempDish = if (root.findViewById<CheckBox>(R.id.cb_temp_dish)?.isChecked ?: false) {
            1
        } else {
            2
        }
        // No selection, or no spinner in the layout, stores 0.
        if (sv_clear_time?.currentSelected == null) {
            businessSetting.clearingTime = 0
        } else {
            businessSetting.clearingTime = sv_clear_time!!.currentSelected.getSeconds().toInt()
        }

        // Created on demand so the type, startNo and endNo writes below have an object to land on.
        if (businessSetting.serialNumberSetting == null) {
            businessSetting.serialNumberSetting = BusinessSerialNumberSetting()
        }
        // With no selection the mode code is 0; otherwise the label is mapped back to its code.
        if (sv_serial_mode?.currentSelected == null) {
            businessSetting.serialNumberSetting.type = 0
        } else {
            businessSetting.serialNumberSetting.type = BusinessSerialNumberMode.description2Code(sv_serial_mode!!.currentSelected.label)
        }

        // Pads to at least four digits: input "7" becomes "0007" and "1000" stays "1000". The
        // fallbacks given to IntParser are 0 for start and 1000 for end.
        val formater = DecimalFormat("0000")
        if (businessSetting.serialNumberSetting == null) {
            businessSetting.serialNumberSetting = BusinessSerialNumberSetting()
        }
        businessSetting.serialNumberSetting.startNo = formater.format(IntParser.parseInt(root.findViewById<EditText>(R.id.et_serial_start)?.text.toString(), 0))
        businessSetting.serialNumberSetting.endNo = formater.format(IntParser.parseInt(root.findViewById<EditText>(R.id.et_serial_end)?.text.toString(), 1000))
        // The callback runs before dismissal, while the dialog is still attached.
        saveAction.saveSuccess()
        SafeDialogUtils.dismissDialogFragment(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.bosshd_dialog_business_detail
    }

    /**
     * Fixed width taken from the xn800 dimension resource.
     */
    override fun getDialogWidth(): Int {
        return getResources().getDimensionPixelSize(R.dimen.xn800)
    }

    /**
     * 获取business 的业务类型
     */
    private fun getBusinessType(businessSetting: BusinessSetting?): BusinessType {
        // With no setting, snack is the default.
        if (businessSetting == null) {
            return BusinessType.SNACK
        }

        // Membership is tested by code, and a null type list counts as neither. Example: codes for
        // both snack and dinner give BOTH, only dinner gives DINNER, and an empty list or other
        // codes give SNACK.
        val isSnackType = if (businessSetting.businesseTypes?.contains(BusinessType.SNACK.code()) ?: false) true else false
        val isDinnerType = if (businessSetting.businesseTypes?.contains(BusinessType.DINNER.code()) ?: false) true else false
        if (isSnackType && isDinnerType) {
            return BusinessType.BOTH
        } else if (isDinnerType) {
            return BusinessType.DINNER
        } else
            return BusinessType.SNACK
    }

    companion object {
        /**
         * Stored values for the on/off flags written by save().
         */
        const val YES = 1
        const val NO = 2
        /**
         * Page id passed with every statistics event from statics().
         */
        const val CID: String = "c_eco_9r9k06m1"
    }
}
