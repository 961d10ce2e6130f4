/*
 * Drives a dialog that adds, edits or deletes one required opening-order item, either bound to an
 * existing dish or a customized one with its own name and price. A Builder carries the mode, the
 * item being edited, the dish catalogue and the host callback. The fragment keeps two independent
 * drafts, one per tab, and a type field that picks which draft every listener writes into. Text
 * watchers, the spinner, the checkbox and the calculation toggle copy input straight into the
 * active draft. Save validates that draft and hands it to the callback, then hides the keyboard
 * and dismisses.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.dialog

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.sankuai.erp.cashier.R
import com.sankuai.erp.component.bosshd.common.BaseDialogFragment
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils
import com.sankuai.erp.component.bosshd.common.util.MoneyUtils
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils
import com.sankuai.erp.component.bosshd.common.util.ToastUtils
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog
import com.sankuai.erp.component.bosshd.common.widget.dish.SelectDishDialog
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem
import com.sankuai.erp.component.bosshd.shop.bean.OrderNecessaryDish
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessTextOption
import com.sankuai.erp.component.bosshd.shop.business.view.BossHdSpinnerView
import com.sankuai.erp.component.bosshd.shop.business.view.SpinnerPopup

class OrderNecessaryDishDialogFragment @JvmOverloads constructor(
    private val builder: Builder? = null,
    /**
     * 是否启用扫码点餐场景
     */
    private val enableQrCodeScenario: Boolean = false
) : BaseDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView; every view lookup goes through it, so calling any refresh or listener
     * method before the view exists throws.
     */
    private lateinit var root:View

    /**
     * ADD shows the tab group and calls add on save; EDIT shows the delete button, hides the tabs
     * and calls modify with the stored index.
     */
    enum class Mode{
        ADD,
        EDIT
    }

    /**
     * mValidNames holds names already used by other items; isInValid rejects a customized name
     * found in it.
     */
    class Builder internal constructor(
        var mValidNames: List<String>?
    ) {
        internal var mMode: Mode = Mode.ADD
        internal var mData: OrderNecessaryDish? = null
        /**
         * Never read here; passed back unchanged to the callback's modify and delete.
         */
        internal var mIndex: Int? = null
        internal var mCallback: IOrderNecessaryAction? = null
        internal var mDishes: List<DishCateV2>? = null
        /**
         * Filled only by build, which appends every SPU name of every category; calling build
         * twice appends the names again, which the contains checks tolerate.
         */
        internal var mDishNames: MutableList<String> = ArrayList()


        fun setMode(mode: Mode): Builder {
            this.mMode = mode
            return this
        }

        fun setData(data: OrderNecessaryDish?, index: Int?): Builder {
            this.mData = data
            this.mIndex = index
            return this
        }

        fun setCallback(callback: IOrderNecessaryAction?): Builder {
            this.mCallback = callback
            return this
        }

        fun setDishes(dishes: List<DishCateV2>?): Builder {
            this.mDishes = dishes
            return this
        }

        /**
         * Flattens the catalogue into mDishNames so isInValid can reject customized names that
         * match an existing product.
         */
        fun build(enableQrCodeScenario:Boolean): OrderNecessaryDishDialogFragment {
            mDishes?.forEach { dishCateV2 ->
                dishCateV2.dishSpus.forEach {
                    mDishNames.add(it.name)
                }
            }
            return OrderNecessaryDishDialogFragment(this, enableQrCodeScenario)
        }
    }

    /**
     * These strings are both the spinner labels and the keys onSpinnerSelected matches on, so
     * changing one label changes which scenarios array is stored.
     */
    companion object{
        const val SCENARIOS_POS = "收银机点餐"
        const val SCENARIOS_QR_CODE = "扫码点餐"
        const val SCENARIOS_BOTH = "收银机点餐，扫码点餐"
    }

    /**
     * The order matters: getScenariosIndex returns 0 for both, 1 for POS only and 2 for QR only;
     * with the QR scenario disabled the list has a single entry and the index is always 0.
     */
    private val scenariosList =  BusinessTextOption.wrapStrings(if(enableQrCodeScenario) listOf(SCENARIOS_BOTH,
        SCENARIOS_POS, SCENARIOS_QR_CODE) else listOf(SCENARIOS_POS))

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (builder == null) {
            dismiss()
        }
    }

    /**
     * Each tab keeps its own draft so switching tabs preserves what was typed in the other; the
     * setter ignores null, so copyDish can only replace a draft, never clear it.
     */
    private var dataBindDish: OrderNecessaryDish? = createDefaultOrderNecessaryDish("BINDING_DISH")
    set(value) {
        if (value == null) {
            return
        }
        field = value

    }

    /**
     * Starts with the same defaults as the bound draft but typed CUSTOMIZED, so refreshContent
     * shows the custom layout for it.
     */
    private var dataCustomized: OrderNecessaryDish? = createDefaultOrderNecessaryDish("CUSTOMIZED")
    set(value) {
        if (value == null) {
            return
        }
        field = value
    }

    /**
     * Selects which draft getCurrentData returns; because empty or null assignments are dropped,
     * initData in ADD mode with no item keeps the CUSTOMIZED default.
     */
    private var type:String? = "CUSTOMIZED"
        set(value) {
            if(TextUtils.isEmpty(value)){
                return
            }
            field = value
        }

    /**
     * scenarios转位置index，方便选择
     */
    private fun getScenariosIndex(dish:OrderNecessaryDish?):Int{
        // Example: scenarios ["POS", "QR_CODE"] gives 0, ["QR_CODE"] gives 2, and any input gives
        // 0 when the QR scenario is disabled or scenarios is null.
        if(dish == null || dish.scenarios == null || !enableQrCodeScenario) return 0
        val containsQrCode = dish.scenarios.contains("QR_CODE")
        val containsPos = dish.scenarios.contains("POS")
        return when{
            containsQrCode && containsPos -> 0
            containsPos -> 1
            containsQrCode -> 2
            else -> 0
        }
    }

    /**
     * New drafts count per person, are enabled and sell only at POS, so the mutable checkbox
     * starts hidden.
     */
    private fun createDefaultOrderNecessaryDish(type:String): OrderNecessaryDish{
        val dish = OrderNecessaryDish()
        dish.calculatedBy = "PER_PERSON"
        dish.type = type
        dish.enabled = true
        dish.scenarios = arrayOf("POS")
        return dish
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.bosshd_order_necessary_dialog, container, false)
        return root
    }

    /**
     * The dialog can only be closed through its own buttons; initData fills the fields before
     * setListener registers the text watchers, so the initial setText calls do not write back into
     * the drafts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        initData()
        setListener()

    }

    private fun initData() {
        // Taken from the edited item; in EDIT mode the tab group is hidden, so this value fixes
        // which draft is edited for the life of the dialog.
        type = builder?.mData?.type
        if (builder?.mMode == Mode.EDIT) {
            root.findViewById<TextView>(R.id.tv_title).text = "编辑开台必点项"
            root.findViewById<Button>(R.id.btn_delete).visibility = View.VISIBLE
            root.findViewById<ConstraintLayout>(R.id.tab_group).visibility = View.GONE
            // Runs after type is set so the cloned item lands in the draft that getCurrentData
            // will return.
            copyDish()
        } else {
            root.findViewById<Button>(R.id.btn_delete).visibility = View.INVISIBLE
            root.findViewById<ConstraintLayout>(R.id.tab_group).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.tv_title).text = "添加开台必点项"
        }

        root.findViewById<BossHdSpinnerView<SpinnerPopup.SpinnerItem>>(R.id.tv_scenarios).setDataList(scenariosList)

        root.findViewById<BossHdSpinnerView<SpinnerPopup.SpinnerItem>>(R.id.tv_scenarios).setOnSpinnerSelectedListener(object : BossHdSpinnerView.OnSpinnerSelectedListener {
            override fun onSpinnerSelected(element: SpinnerPopup.SpinnerItem) {
                // An unmatched label yields null, which clears the draft's scenarios and hides the
                // mutable controls.
                val scenarios = when(element.label){
                    SCENARIOS_POS -> {
                        trackEvent("eco_9q9zyu2r")
                        arrayOf("POS")
                    }
                    SCENARIOS_QR_CODE -> {
                        trackEvent("eco_luujs464")
                        arrayOf("QR_CODE")
                    }
                    SCENARIOS_BOTH -> {
                        trackEvent("eco_rvz3nq7x")
                        arrayOf("POS",
                            "QR_CODE")
                    }
                    else -> null
                }
                // The draft gets the new array first, then refreshMutable shows the mutable
                // checkbox only when QR_CODE is in it.
                getCurrentData()?.scenarios = scenarios
                refreshMutable(scenarios)
            }
        })
        refreshContent()
    }

    private fun copyDish() {
        // Works on a clone so the host's object changes only through the callback on save; a null
        // item leaves both default drafts in place.
        val data = builder?.mData?.clone() ?: return
        when(data.type){
            "BINDING_DISH" -> dataBindDish = data
            else -> dataCustomized = data
        }
    }

    private fun setListener() {
        root.findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        root.findViewById<Button>(R.id.btn_save).setOnClickListener(this)
        root.findViewById<Button>(R.id.btn_delete).setOnClickListener(this)
        root.findViewById<TextView>(R.id.tv_category_name).setOnClickListener(this)
        root.findViewById<TextView>(R.id.tab_dish).setOnClickListener(this)
        root.findViewById<TextView>(R.id.tab_custom).setOnClickListener(this)
        root.findViewById<TextView>(R.id.tv_calculate_people).setOnClickListener(this)
        root.findViewById<TextView>(R.id.tv_calculate_table).setOnClickListener(this)
        // These watchers also fire on later programmatic setText calls, for example during a tab
        // switch, and then write into the draft that is active at that moment.
        root.findViewById<EditText>(R.id.et_custom_name).addTextChangedListener(nameListener)
        root.findViewById<InputCheckEditText>(R.id.et_custom_price).addTextChangedListener(priceListener)
        root.findViewById<InputCheckEditText>(R.id.et_amount).addTextChangedListener(amountListener)
        root.findViewById<CheckBox>(R.id.cb_mutable).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // The value is stored even while the checkbox is hidden because QR ordering is not
                // selected.
                getCurrentData()?.mutableByCustomer = isChecked
            }
        })
    }

    private val nameListener = object : SimpleWacher() {
        override fun afterTextChanged(s: Editable?) {
            getCurrentData()?.name = s?.trim().toString()
        }
    }

    private val amountListener = object : SimpleWacher() {
        override fun afterTextChanged(s: Editable?) {
            // An empty field stores 0, which isInValid later rejects; non-numeric text keeps the
            // previous amount. Example: "12" stores 12, "1a" leaves the value unchanged.
            if (TextUtils.isEmpty(s?.trim())) {
                getCurrentData()?.amount = 0
                return
            }
            val value = s?.trim().toString().toIntOrNull() ?: return
            getCurrentData()?.amount = value
        }
    }

    private val priceListener = object : SimpleWacher() {
        override fun afterTextChanged(s: Editable?) {
            if (TextUtils.isEmpty(s?.trim())) {
                getCurrentData()?.price = 0
                return
            }
            // The field is entered in yuan and stored as cents, the unit refreshNameAndPrice
            // passes back to MoneyUtils.formatCents; unparseable text keeps the old price.
            val value = s?.trim().toString().toDoubleOrNull() ?: return
            getCurrentData()?.price = MoneyUtils.yuanToCents(value).toInt()
        }
    }

    /**
     * Supplies empty before and on callbacks so each watcher overrides only afterTextChanged.
     */
    private abstract inner class SimpleWacher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Shared by the cancel button of the delete confirmation; it only dismisses that confirmation,
     * leaving this dialog open.
     */
    private object DismissDialogListener : CommonDialog.OnButtonClickListener {
        override fun onButtonClick(dialog: CommonDialog?, view: View?) {
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    override fun onClick(v: View) {
        // Matches the clicked view by identity against fresh lookups from root, so only views
        // registered in setListener reach a branch.
        when (v) {
            root.findViewById<ImageView>(R.id.iv_close) -> close()
            root.findViewById<Button>(R.id.btn_save) -> {
                trackEvent("eco_p4i6fyp6")
                save()
            }
            root.findViewById<Button>(R.id.btn_delete) -> {
                // Without an attached context no confirmation can be built, so the click is
                // ignored.
                context?:return
                trackEvent("eco_a4pcafaa")
                CommonDialog.Builder(context!!)
                        .setCanceledOnTouchOutside(false)
                        .setMessage(R.string.bosshd_order_necessary_dish_delete_tip)
                        .setLeftButton(R.string.bosshd_common_cancel, DismissDialogListener)
                        .setRightButton(R.string.bosshd_common_confirm,object : CommonDialog.OnButtonClickListener{
                            override fun onButtonClick(dialog: CommonDialog?, view: View?) {
                                if (dialog != null && dialog.isShowing) {
                                    dialog.dismiss()
                                }
                                // The item is removed only after the user confirms.
                                deleteDish()
                            }
                        })
                        .build().show()
            }
            root.findViewById<TextView>(R.id.tv_category_name) -> {
                showDishDialog()
            }
            root.findViewById<TextView>(R.id.tab_dish) -> {
                trackEvent("eco_ac8i5jbu")
                changeTab("BINDING_DISH")
            }
            root.findViewById<TextView>(R.id.tab_custom) -> {
                trackEvent("eco_1ezyvypm")
                changeTab("CUSTOMIZED")
            }
            // The event is logged before the early return, so tapping the option that is already
            // selected still logs but changes nothing.
            root.findViewById<TextView>(R.id.tv_calculate_people), root.findViewById<TextView>(R.id.tv_calculate_table) -> {
                val type = if (v == root.findViewById<TextView>(R.id.tv_calculate_people)) "PER_PERSON" else "PER_TABLE"
                when(type){
                    "PER_PERSON" -> {
                        trackEvent("eco_wsa79dyb")
                    }
                    else ->{
                        trackEvent("eco_1vg5n8t8")
                    }
                }
                if (type == getCurrentData()?.calculatedBy) return
                getCurrentData()?.calculatedBy = type
                refreshCalculate(type)
            }
        }
    }

    private fun close() {
        // Runs before dismissing because the token comes from the dialog's window, which is gone
        // after dismissal.
        hideKeyBoard()
        dismissAllowingStateLoss()
    }

    private fun hideKeyBoard() {
        context ?: return
        val token = dialogWindow?.decorView?.windowToken
        KeyboardUtils.hideKeyboard(context!!, token)
    }

    private fun refreshContent() {
        // Only BINDING_DISH shows the dish picker; any other type, including null, shows the
        // custom name and price fields.
        when (type) {
            "BINDING_DISH" -> {
                //展示绑定菜品布局
                root.findViewById<ConstraintLayout>(R.id.cl_dish_group).visibility = View.VISIBLE
                root.findViewById<ConstraintLayout>(R.id.cl_custom_group).visibility = View.GONE
            }
            else -> {
                //展示自定义菜布局
                root.findViewById<ConstraintLayout>(R.id.cl_dish_group).visibility = View.GONE
                root.findViewById<ConstraintLayout>(R.id.cl_custom_group).visibility = View.VISIBLE
            }
        }
        // The tab highlight follows the draft's own type field, which for an edited item comes
        // from the cloned data.
        val data = getCurrentData() ?: return
        refreshTabUI(data.type == "BINDING_DISH")
        refreshUI(data)
    }

    private fun getCurrentData(): OrderNecessaryDish? {
        // Any type other than BINDING_DISH, including null, maps to the customized draft.
        return when (type) {
            "BINDING_DISH" -> dataBindDish
            else -> dataCustomized
        }
    }

    private fun changeTab(type2:String) {
        // Skipping an unchanged tab avoids rewriting the fields, which would fire the text
        // watchers again.
        if (type == type2) return
        type = type2
        refreshContent()
    }

    private fun refreshUI(data: OrderNecessaryDish?) {
        data ?:return
        refreshNameAndPrice(data)
        refreshCalculate(data.calculatedBy)
        // An amount of 0 is shown as an empty field so the hint appears instead of the number.
        root.findViewById<InputCheckEditText>(R.id.et_amount).setText(if (data.amount == 0) "" else data.amount.toString())
        refreshMutable(data.scenarios)
        root.findViewById<CheckBox>(R.id.cb_mutable).isChecked = data.mutableByCustomer
        // The spinner index is derived from the draft's scenarios, keeping it in step with
        // refreshMutable above.
        root.findViewById<BossHdSpinnerView<SpinnerPopup.SpinnerItem>>(R.id.tv_scenarios).setCurrentSelected(scenariosList[getScenariosIndex(data)])
    }

    private fun refreshNameAndPrice(data: OrderNecessaryDish?) {
        data?:return
        when(data.type){
            "BINDING_DISH" ->{
                // With no dish chosen both the picker label and the custom name field are cleared.
                if(TextUtils.isEmpty(data.dishSkuItem?.spuV2?.name)){
                    root.findViewById<TextView>(R.id.tv_category_name).text =""
                    root.findViewById<EditText>(R.id.et_custom_name).setText("")
                }else{
                    // Shows the trimmed SPU name and the SKU price formatted from cents; a missing
                    // price shows as 0.
                    root.findViewById<TextView>(R.id.tv_category_name).text = "${data.dishSkuItem?.spuV2?.name?.trim()} ¥${MoneyUtils.formatCents(data.dishSkuItem?.skuV2?.price?.toLong() ?: 0L, true)}"
                }
            }
            else ->{
                root.findViewById<EditText>(R.id.et_custom_name).setText(data.name?.trim())
                // A price of 0 is shown as empty, matching the amount field.
                root.findViewById<InputCheckEditText>(R.id.et_custom_price).setText(if (data.price == 0) "" else MoneyUtils.formatCents(data.price.toLong(), true))
            }
        }
    }

    /**
     * 根据售卖场景判断是否展示点菜可变字段
     */
    private fun refreshMutable(scenarios:Array<String>?){
        // Example: ["POS"] hides the checkbox, its title and divider, while ["POS", "QR_CODE"]
        // shows them; INVISIBLE keeps the layout space reserved.
        val visible = scenarios != null && scenarios.contains("QR_CODE")
        root.findViewById<CheckBox>(R.id.cb_mutable).visibility = if(visible) View.VISIBLE else View.INVISIBLE
        root.findViewById<View>(R.id.divider_scenarios_right).visibility = if(visible) View.VISIBLE else View.INVISIBLE
        root.findViewById<TextView>(R.id.tv_mutable_title).visibility = if(visible) View.VISIBLE else View.INVISIBLE
    }


    private fun refreshCalculate(type: String?) {
        // Only PER_TABLE selects the per-table option; null or any other value falls back to per
        // person, matching the default drafts.
        when(type){
            "PER_TABLE" ->{
                root.findViewById<TextView>(R.id.tv_calculate_table).isSelected = true
                root.findViewById<TextView>(R.id.tv_calculate_people).isSelected = false
                root.findViewById<TextView>(R.id.tv_amount_title).text = "每桌必点数量"
            }
            else ->{
                root.findViewById<TextView>(R.id.tv_calculate_table).isSelected = false
                root.findViewById<TextView>(R.id.tv_calculate_people).isSelected = true
                root.findViewById<TextView>(R.id.tv_amount_title).text = "每人必点数量"
            }
        }
    }

    private fun refreshTabUI(isDishTab: Boolean) {
        // Each tab has a colour and an underline; exactly one of them is highlighted, and the tips
        // text is visible only on the dish tab.
        root.findViewById<TextView>(R.id.tab_custom).setTextColor(getSelectColor(!isDishTab))
        root.findViewById<View>(R.id.tab_custom_divider).visibility = if (isDishTab) View.INVISIBLE else View.VISIBLE
        root.findViewById<TextView>(R.id.tab_dish).setTextColor(getSelectColor(isDishTab))
        root.findViewById<View>(R.id.tab_dish_divider).visibility = if (isDishTab) View.VISIBLE else View.INVISIBLE
        root.findViewById<TextView>(R.id.tv_tips).visibility = if(isDishTab) View.VISIBLE else View.INVISIBLE
    }

    private fun getSelectColor(current: Boolean): Int {
        // Without a context it returns 0, so the tab text colour becomes a zero colour int.
        context ?: return 0
        return if (current){
            ContextCompat.getColor(context!!, R.color.widgetBrandColor)
        }else{
            ContextCompat.getColor(context!!, R.color.widgetSubTitleColor)
        }
    }

    private fun showDishDialog() {
        // The picker hides multi-spec dishes and the select-all control and starts from the
        // draft's current dish.
        SelectDishDialog.Builder()
            .setDishCategories(builder?.mDishes)
            .setFilterMultiSpec(true)
            .setHideSelectAll(true)
            .setSelectedDish(getCurrentData()?.dishSkuItem)
            .setListener(object : SelectDishDialog.ConfirmListener{
                override fun onSelectionConfirmed(selectedDishes: MutableList<DishSkuItem>) {
                    // Only the first confirmed dish is kept; with none selected the ids become 0,
                    // which isInValid rejects as no dish chosen.
                    val item = selectedDishes.getOrNull(0)
                    getCurrentData()?.dishSkuItem = item
                    getCurrentData()?.skuId = item?.skuV2?.id ?: 0
                    getCurrentData()?.spuId = item?.spuV2?.id ?: 0
                    refreshNameAndPrice(getCurrentData())
                }
            })
            .build().showIfPermitted(fragmentManager)
    }

    /**
     * 将选中的第一个菜品记录到当前数据
     */
    private fun applySelectedDishes(selectedDishes: List<DishSkuItem>) {
        // An empty list yields a null item, so all three fields are set to null.
        val item = selectedDishes.getOrNull(0)
        getCurrentData()?.spuId = item?.spuV2?.id
        getCurrentData()?.skuId = item?.skuV2?.id
        getCurrentData()?.dishSkuItem = item
    }

    private fun isInValid(data: OrderNecessaryDish?):Boolean{
        // Returns true on the first failing check after showing its toast, so the user sees one
        // message per save attempt; a null draft fails without a toast.
        data?:return true
        when (data.type) {
            "BINDING_DISH" ->{
                if (data.skuId == 0 || data.spuId == 0){
                    ToastUtils.showShortFormat("请选择菜品")
                    return true
                }
            }
            else ->{
                if(TextUtils.isEmpty(data.name)){
                    ToastUtils.showShortFormat("请填写名字")
                    return true
                }
                if(builder?.mValidNames?.contains(data.name) == true){
                    ToastUtils.showShortFormat("名称和现有开台必点项重复，请更换名称")
                    return true
                }
                if (builder?.mDishNames?.contains(data.name) == true){
                    ToastUtils.showShortFormat("名称和现有商品重复，请修改")
                    return true
                }
                // The price check reads the text field rather than the draft, since an empty field
                // and a stored 0 are treated differently here.
                if(TextUtils.isEmpty(root.findViewById<InputCheckEditText>(R.id.et_custom_price).text?.trim())){
                    ToastUtils.showShortFormat("请填写价格")
                    return true
                }
            }
        }

        // Applies to both types: an empty amount field and a parsed 0 such as "0" each fail with
        // their own message.
        if (TextUtils.isEmpty(root.findViewById<InputCheckEditText>(R.id.et_amount).text?.trim())){
            ToastUtils.showShortFormat("请填写份数")
            return true
        }else if(data.amount == 0){
            ToastUtils.showShortFormat("份数不可为0，请填写份数")
            return true
        }
        return false
    }

    private fun save() {
        // Validation uses the active draft only; the other tab's draft is never checked or saved.
        if(isInValid(getCurrentData()))return
        if(builder?.mMode == Mode.EDIT){
            // The host receives the working draft, not the original object, together with the
            // index it passed in through setData.
            builder.mCallback?.modify(getCurrentData(), builder.mIndex)
        }else if(builder?.mMode == Mode.ADD){
            builder.mCallback?.add(getCurrentData())
        }
        // Closes only after the callback returns; a failed validation keeps the dialog open.
        close()
    }

    private fun deleteDish(){
        // Passes the stored index, which may be null if setData was never given one.
        builder?.mCallback?.delete(builder.mIndex)
        close()
    }

    override fun getDialogWidth(): Int {
        // Width and height come from dimension resources and are read through the
        // BaseDialogFragment overrides.
        return resources.getDimensionPixelSize(R.dimen.xn800)
    }

    override fun getDialogHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.yn446)
    }

    private fun trackEvent(actionId:String){
        // Every tracked event is logged against this page's key and the cid returned by
        // getPageCid.
        StatisticsUtils.logView(pageInfoKey, actionId, pageCid)
    }

    override fun getPageCid(): String {
        return "c_eco_o83pervp"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host to apply changes; each call receives the builder's stored index or
     * the edited draft.
     */
    interface IOrderNecessaryAction{
        fun add(orderNecessaryDish: OrderNecessaryDish?)
        fun modify(orderNecessaryDish: OrderNecessaryDish?,index:Int?)
        fun delete(index:Int?)
    }
}
