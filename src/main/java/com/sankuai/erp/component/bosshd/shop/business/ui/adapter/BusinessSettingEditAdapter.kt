/*
 * Builds the row list for a screen that edits a shop's business setting and keeps the user's
 * choices until they are read back. refreshData loads a BusinessSettingModel, and initData turns
 * its setting into three candidate settings: snack, dinner and both. It then lays out, in order,
 * String titles, the category wrapper, optional Int ordering-mode cards and the candidate
 * settings. getItemViewType picks each row's holder from its class, and the holders' clicks go to
 * changeDcForm, changeBusinessType or changeCategory, which update the shared fields dcForm,
 * businessType and categoryWrapper, redraw the rows and call dataChangeListener. getSetting merges
 * the selected candidate into the loaded setting and returns null until refreshData has loaded a
 * non-null setting.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.adapter

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sankuai.erp.cashier.R
import com.sankuai.erp.component.bosshd.common.DataAdapter
import com.sankuai.erp.component.bosshd.common.DataViewHolder
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog
import com.sankuai.erp.component.bosshd.drinkactivate.DrinkActivationManager
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessCategoryEnum
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessCategoryMetaData
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessCategoryMetaData.Companion.Wrapper
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSerialNumberSetting
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSettingModel
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessType
import com.sankuai.erp.component.bosshd.shop.business.ui.dialog.BusinessCategoryDialog
import com.sankuai.erp.component.bosshd.shop.business.ui.dialog.BusinessDetailDialog
import com.sankuai.erp.component.bosshd.shop.business.ui.dialog.DcFormReviewDialog

class BusinessSettingEditAdapter(private val dataChangeListener: IBridgeDataChange, private val context: Context) :
        DataAdapter<Any>() {
    /**
     * Last model passed to refreshData, kept even when its setting is null; getDataClass reads its
     * category metadata.
     */
    private var businessSetting: BusinessSettingModel? = null
    /**
     * The setting as loaded; getSetting writes the edited values into this same object and returns
     * it.
     */
    private var orignSetting: BusinessSetting? = null
    /**
     * Only initData sets this, so TypeViewHolder clicks and getSetting depend on refreshData
     * having loaded a non-null setting first.
     */
    private lateinit var categoryWrapper: BusinessCategoryMetaData.Companion.Wrapper
    /**
     * Selected ordering mode; DcFormViewHolder compares its card value to this to decide which
     * card is drawn as selected.
     */
    private var dcForm: Int = 0
    /**
     * Selected business type; getCurrentSetting returns the settingList entry whose derived type
     * equals this.
     */
    private var businessType: BusinessType? = null
    /**
     * Position in datas of the first setting row, which reset cuts back to: 6 with drink
     * activation (title, wrapper, title, 2, 1, title) and 3 without.
     */
    private var index: Int = 0

    /** 各个业务态经营模式设置数据  */
    private val settingList: ArrayList<BusinessSetting> = ArrayList()

    companion object {
        // View types returned by getItemViewType and turned into holders by createHolder.
        const val HOLDER_TITLE = 0
        const val HOLDER_TYPE = 1
        const val HOLDER_DC_FORM = 2
        const val HOLDER_BUSINESS_MODE = 3

        /** 通用点餐  */
        const val DC_FORM_NORMAL = 1
        /** 饮品点餐  */
        const val DC_FORM_DRINK = 2

        // Flag values written into the Int switches of BusinessSetting by createDefaultSetting.
        const val YES = 1
        const val NO = 2

        // Page id sent with every statistics event from statics.
        const val CID = "c_eco_9r9k06m1"
    }

    /**
     * Keeps the model but leaves the rows untouched when it has no setting; otherwise rebuilds
     * every row from scratch.
     */
    fun refreshData(businessSetting: BusinessSettingModel) {
        this.businessSetting = businessSetting
        if (businessSetting.businessSettingHdVO == null) {
            return
        }
        initData(businessSetting)
        val newDatas = ArrayList<Any>()
        // Title rows are plain Strings; any class getItemViewType does not match falls to
        // HOLDER_TITLE and is drawn by TitleViewHolder.
        newDatas.add("经营业态")
        newDatas.add(categoryWrapper)
        // Ordering-mode cards appear only when drink ordering is activated, with the drink card
        // listed before the normal one.
        if (DrinkActivationManager.getInstance().isDrinkActivated(context)) {
            newDatas.add("点餐模式")
            newDatas.add(DC_FORM_DRINK)
            newDatas.add(DC_FORM_NORMAL)
        }
        newDatas.add("营业模式")
        // Read before the settings are added, so index points at the first setting row.
        index = newDatas.size
        newDatas.addAll(settingList)
        datas = newDatas
        notifyDataSetChanged()
    }

    private fun initData(model: BusinessSettingModel) {
        orignSetting = model.businessSettingHdVO
        categoryWrapper = Wrapper(model)
        // A stored dcForm of 0 counts as unset, so a loaded value of 0 becomes DC_FORM_NORMAL.
        dcForm = if (orignSetting != null) orignSetting!!.dcForm else DC_FORM_NORMAL
        if (dcForm == 0) {
            dcForm = DC_FORM_NORMAL
        }
        businessType = getBusinessType(orignSetting)
        createBusinessSetting(orignSetting, businessType)
    }

    /**
     * Fills three slots with defaults and then puts setting.clone() in the slot that matches the
     * loaded type, so changes made in the editor go into the candidates and not into orignSetting
     * until getSetting copies them.
     */
    private fun createBusinessSetting(setting: BusinessSetting?, type: BusinessType?) {
        if (setting == null) {
            return
        }
        var snackDefault = createDefaultSetting(BusinessType.SNACK.code())
        var dinnerDefault = createDefaultSetting(BusinessType.DINNER.code())
        var bothyDefault = createDefaultSetting(BusinessType.SNACK.code(), BusinessType.DINNER.code())
        // BOTH and any other type fall into else. Example: loaded types holding both the snack and
        // dinner codes give a clone in the third slot and defaults in the first two.
        when (type) {
            BusinessType.SNACK -> snackDefault = setting.clone()
            BusinessType.DINNER -> dinnerDefault = setting.clone()
            else -> bothyDefault = setting.clone()
        }
        // Cleared first so that calling refreshData again replaces the three entries instead of
        // adding more.
        settingList.clear()
        settingList.add(snackDefault)
        settingList.add(dinnerDefault)
        settingList.add(bothyDefault)
    }

    /**
     * Used when the category changes: drops every edited candidate and puts in fresh defaults in
     * snack, dinner, both order.
     */
    private fun reset() {
        settingList.clear()
        val snackDefault = createDefaultSetting(BusinessType.SNACK.code())
        val dinnerDefault = createDefaultSetting(BusinessType.DINNER.code())
        val bothyDefault = createDefaultSetting(BusinessType.SNACK.code(), BusinessType.DINNER.code())
        settingList.add(snackDefault)
        settingList.add(dinnerDefault)
        settingList.add(bothyDefault)
        // Keeps the rows before index (titles, category, ordering modes) and appends the new
        // candidates; changeCategory does the redraw.
        datas = datas?.subList(0, index)
        datas?.addAll(settingList)
    }

    /**
     * Null gives SNACK; types holding both codes give BOTH; dinner alone gives DINNER; anything
     * else, including null or empty types, gives SNACK.
     */
    private fun getBusinessType(setting: BusinessSetting?): BusinessType {
        if (setting == null) {
            return BusinessType.SNACK
        }
        val hasSnack = setting.businesseTypes?.contains(BusinessType.SNACK.code()) ?: false
        val hasDinner = setting.businesseTypes?.contains(BusinessType.DINNER.code()) ?: false
        if (hasSnack && hasDinner) {
            return BusinessType.BOTH
        }
        return if (hasDinner) {
            BusinessType.DINNER
        } else {
            BusinessType.SNACK
        }
    }

    /**
     * 新创建businessSetting的默认值
     */
    private fun createDefaultSetting(vararg types: Int): BusinessSetting {
        // The vararg types become businesseTypes, so passing both codes gives a setting that
        // getBusinessType reads as BOTH.
        val setting = BusinessSetting()
        setting.businesseTypes = types.asList()
        setting.isNeedTableNO = NO
        setting.autoCheckoutAfterPay = YES
        setting.autoCleanTable = YES
        setting.tempDish = NO
        setting.clearingTime = 0
        val serialNumberSetting = BusinessSerialNumberSetting()
        serialNumberSetting.type = 1
        serialNumberSetting.startNo = "0001"
        serialNumberSetting.endNo = "1000"
        setting.serialNumberSetting = serialNumberSetting
        return setting
    }

    /**
     * Returns null when nothing was loaded or no candidate matches businessType; otherwise copies
     * the chosen candidate's fields, dcForm and the category into orignSetting.
     */
    fun getSetting(): BusinessSetting? {
        val setting = getCurrentSetting()
        val orignSetting = this.orignSetting
        if (setting == null || orignSetting == null) {
            return null
        }
        orignSetting.businesseTypes = setting.businesseTypes
        orignSetting.dcForm = dcForm
        // Throws if the wrapper holds no category type.
        orignSetting.category = categoryWrapper.type!!.value
        orignSetting.isNeedTableNO = setting.isNeedTableNO
        orignSetting.autoCheckoutAfterPay = setting.autoCheckoutAfterPay
        orignSetting.autoCleanTable = setting.autoCleanTable
        orignSetting.tempDish = setting.tempDish
        orignSetting.clearingTime = setting.clearingTime
        orignSetting.serialNumberSetting = setting.serialNumberSetting
        this.orignSetting = orignSetting
        return this.orignSetting
    }

    /**
     * Takes the first candidate whose types map to the selected businessType; in the three-slot
     * list each slot maps to a different type.
     */
    private fun getCurrentSetting(): BusinessSetting? {
        return settingList
                .firstOrNull { getBusinessType(it) == businessType }
    }

    /**
     * The DESSERT_DRINK category gets the metadata's DESSERT_DRINK entry, and every other value
     * gets OTHER; it is null when the model or its metadata is missing.
     */
    private fun getDataClass(value: Int): BusinessSetting? {
        val dDrink = businessSetting?.businessCategoryMetaData?.DESSERT_DRINK
        val other = businessSetting?.businessCategoryMetaData?.OTHER
        return if (value == BusinessCategoryEnum.DESSERT_DRINK.value) dDrink else other
    }

    /**
     * Ignores null and a re-selection of the current mode; the full redraw lets both cards update
     * their selection state.
     */
    fun changeDcForm(integer: Int?) {
        if (integer != null && dcForm != integer) {
            statics("b_eco_vbzteqpl_mc", "content", integer.toString())
            dcForm = integer
            notifyDataSetChanged()
            dataChangeListener.changed()
        }
    }

    /**
     * Same pattern as changeDcForm; enum values other than the three listed change the type
     * without logging an event.
     */
    fun changeBusinessType(integer: BusinessType?) {
        if (integer != null && businessType != integer) {
            when (integer) {
                BusinessType.SNACK -> statics("b_eco_lyei19mx_mc")
                BusinessType.DINNER -> statics("b_eco_ftjplbqs_mc")
                BusinessType.BOTH -> statics("b_eco_qdd2py0o_mc")
                else -> {
                }
            }
            businessType = integer
            notifyDataSetChanged()
            dataChangeListener.changed()
        }
    }

    /**
     * Each event carries a page key made from this adapter, the bid, CID and any extra params.
     */
    private fun statics(bid: String, vararg params: String) {
        StatisticsUtils.logEventWithParams(com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(this), bid, CID, *params)
    }

    /**
     * The event is logged before the lookup, so it is recorded even when no metadata exists and
     * the change is dropped.
     */
    private fun changeCategory(bce: BusinessCategoryEnum) {
        statics("b_eco_699vjaxr_mc", "content", bce.title)
        val data = getDataClass(bce.value) ?: return
        categoryWrapper.type = bce
        // The ordering mode comes from the new category's metadata, and the business type is
        // forced: SNACK for dessert and drink, BOTH for everything else.
        dcForm = data.dcForm
        businessType = if (bce == BusinessCategoryEnum.DESSERT_DRINK) {
            BusinessType.SNACK
        } else {
            BusinessType.BOTH
        }
        reset()
        notifyDataSetChanged()
        dataChangeListener.changed()
    }

    /**
     * The ordering-mode and business-mode cards share one layout, so updateCheckStatue finds the
     * same view ids in both.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): DataViewHolder<*> {
        return when (viewType) {
            HOLDER_TYPE -> {
                val view = inflater.inflate(R.layout.bosshd_item_bs_mode_type, parent, false)
                TypeViewHolder(view)
            }
            HOLDER_DC_FORM -> {
                val view = inflater.inflate(R.layout.bosshd_item_bs_mode_card, parent, false)
                DcFormViewHolder(view)
            }
            HOLDER_BUSINESS_MODE -> {
                val view = inflater.inflate(R.layout.bosshd_item_bs_mode_card, parent, false)
                BusinessModelViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.bosshd_item_bs_mode_title, parent, false)
                TitleViewHolder(view)
            }
        }
    }

    /**
     * Int rows are stored boxed in a List of Any, so they are matched against the boxed Integer
     * class.
     */
    override fun getItemViewType(clazz: Class<Any>?): Int {
        return when (clazz) {
            BusinessCategoryMetaData.Companion.Wrapper::class.java -> {
                HOLDER_TYPE
            }
            Int::class.javaObjectType -> {
                HOLDER_DC_FORM
            }
            BusinessSetting::class.java -> {
                HOLDER_BUSINESS_MODE
            }
            else -> HOLDER_TITLE
        }
    }

    inner class TitleViewHolder(itemView: View) : DataViewHolder<String>(itemView) {
        override fun bindData(data: String?) {
            itemView.findViewById<TextView>(R.id.bosshd_title).text = data
        }

    }

    inner class TypeViewHolder(itemView: View) : DataViewHolder<BusinessCategoryMetaData.Companion.Wrapper>(itemView),
            BusinessCategoryDialog.ICategorySelectedAction {
        /**
         * The listener is set once per holder and opens the category dialog with the current
         * selection; the cast needs the item's context to be a FragmentActivity.
         */
        init {
            itemView.setOnClickListener {
                BusinessCategoryDialog(categoryWrapper.type, this@TypeViewHolder).showIfPermitted(
                        (itemView.context as FragmentActivity).supportFragmentManager)
            }
        }

        override fun bindData(data: Wrapper?) {
            itemView.findViewById<TextView>(R.id.bosshd_tv_type).text = data?.type?.title
        }

        /**
         * Picking the current category does nothing; any other choice asks for confirmation, and
         * only the confirm button calls changeCategory.
         */
        override fun categorySelected(category: BusinessCategoryEnum) {
            if (categoryWrapper.type == category) {
                return
            }
            // The warning mentions ordering modes only when they are shown, meaning drink ordering
            // is activated.
            val tips: String = if (DrinkActivationManager.getInstance().isDrinkActivated(context)) "修改业态后，当前设置的点餐模式和营业模式将会被清空覆盖，请谨慎确认是否修改" else "修改业态后，当前设置的营业模式将会被清空覆盖，请谨慎确认是否修改"
            CommonDialog.Builder(context)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(tips)
                    .setLeftButton("不修改", CancelClickListener)
                    .setRightButton("确认") { dialog, _ ->
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                        changeCategory(category)
                    }
                    .build().show()
        }
    }

    /**
     * One shared listener for cancel buttons that only dismisses the dialog.
     */
    private object CancelClickListener : CommonDialog.OnButtonClickListener {
        override fun onButtonClick(dialog: CommonDialog?, view: View?) {
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    inner class DcFormViewHolder(root: View) : DataViewHolder<Int>(root) {
        /**
         * Cached by bindData because the click listeners set in init must know which mode this
         * card shows; it stays null until the first bind.
         */
        private var data: Int? = null

        init {
            itemView.findViewById<TextView>(R.id.bosshd_card_action).text = "预览效果"
            itemView.findViewById<TextView>(R.id.bosshd_card_action).setCompoundDrawablesWithIntrinsicBounds(R.drawable
                    .bosshd_ic_preview, 0, 0, 0)
            // The preview image depends on the cached mode when clicked, not when the holder was
            // created.
            itemView.findViewById<TextView>(R.id.bosshd_card_action).setOnClickListener {
                DcFormReviewDialog(getImage()).showIfPermitted(
                        (itemView.context as FragmentActivity).supportFragmentManager)
            }
            itemView.setOnClickListener {
                changeDcForm(data)
            }
        }

        /**
         * Any value other than DC_FORM_DRINK, including null, shows the normal preview.
         */
        private fun getImage(): Int {
            return if (data == null || data != DC_FORM_DRINK) {
                R.drawable.bosshd_preview_normal
            } else {
                R.drawable.bosshd_preview_drink
            }
        }

        /**
         * A null value leaves the card as it was last drawn.
         */
        override fun bindData(data: Int?) {
            if (data == null) {
                return
            }
            this.data = data
            if (data == DC_FORM_DRINK) {
                itemView.findViewById<TextView>(R.id.bosshd_card_title).text = "茶饮点餐"
                itemView.findViewById<TextView>(R.id.bosshd_card_subtitle).text = "汇总了茶饮店常用的规格、做法、加料，更适合饮品点餐"
            } else {
                itemView.findViewById<TextView>(R.id.bosshd_card_title).text = "通用点餐"
                itemView.findViewById<TextView>(R.id.bosshd_card_subtitle).text = "菜品信息展示全面，点餐功能齐全，适合各种类型餐厅"
            }
            itemView.findViewById<TextView>(R.id.bosshd_card_action).text = "预览效果"
            // Selection is taken from the adapter's dcForm, so notifyDataSetChanged in
            // changeDcForm moves the highlight.
            val isSelected = dcForm == data
            updateCheckStatue(isSelected, itemView)
        }


    }

    inner class BusinessModelViewHolder(itemView: View) : DataViewHolder<BusinessSetting>(itemView),
            BusinessDetailDialog.ISaveAction {
        /**
         * Both are set in bindData; before the first bind a click passes null and
         * changeBusinessType ignores it.
         */
        private var type: BusinessType? = null
        private var setting: BusinessSetting? = null

        init {
            itemView.findViewById<TextView>(R.id.bosshd_card_action).text = "更多设置"
            itemView.findViewById<TextView>(R.id.bosshd_card_subtitle).minLines = 2
            itemView.setOnClickListener {
                changeBusinessType(type)
            }
            itemView.findViewById<TextView>(R.id.bosshd_card_action).setOnClickListener {
                // Does nothing if no setting has been bound yet; otherwise opens the detail dialog
                // on the bound candidate object from settingList.
                val nonNullSetting = setting ?: return@setOnClickListener
                BusinessDetailDialog(nonNullSetting, this@BusinessModelViewHolder)
                        .showIfPermitted((itemView.context as FragmentActivity).supportFragmentManager)
            }
        }

        /**
         * Only tells the host about the change; the row is not redrawn here.
         */
        override fun saveSuccess() {
            dataChangeListener.changed()
        }

        override fun bindData(data: BusinessSetting?) {
            // The card text and selection come from the types inside the bound setting, not from
            // its position in the list.
            val currentType = getBusinessType(data)
            type = currentType
            setting = data
            when (currentType) {
                BusinessType.SNACK -> {
                    itemView.findViewById<TextView>(R.id.bosshd_card_title).text = "收银台点餐（不支持桌台码点餐）"
                    itemView.findViewById<TextView>(R.id.bosshd_card_subtitle).text = "顾客在收银台点餐结账，结账后打印结账小票，无客用小票"
                }
                BusinessType.DINNER -> {
                    itemView.findViewById<TextView>(R.id.bosshd_card_title).text = "桌台点餐（支持扫桌台码点餐）"
                    itemView.findViewById<TextView>(R.id.bosshd_card_subtitle).text = "店员到桌边点餐或顾客扫桌台码点餐，下单后打印客用小票，结账后打印结账小票"
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.bosshd_card_title).text = "两者兼顾（支持收银台、桌台点餐）"
                    itemView.findViewById<TextView>(R.id.bosshd_card_subtitle).text =
                            "同时支持顾客在收银台点餐，桌台点餐和扫码点餐"
                }
            }
            val isSelected = currentType == businessType
            updateCheckStatue(isSelected, itemView)
        }


    }

    /**
     * Expects the card layout's status icon, title and subtitle ids; the title and subtitle take
     * the link color when selected and the title and assist colors otherwise.
     */
    private fun updateCheckStatue(isSelected: Boolean, view: View) {
        if (isSelected) {
            view.setBackgroundResource(R.drawable.bosshd_bs_mode_bg_selected)
            view.findViewById<ImageView>(R.id.bosshd_card_statue).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.bosshd_card_title).setTextColor(ContextCompat.getColor(view.context,
                    R.color.widgetLinkColor))
            view.findViewById<TextView>(R.id.bosshd_card_subtitle).setTextColor(ContextCompat.getColor(view
                    .context, R.color.widgetLinkColor))
        } else {
            view.setBackgroundResource(R.drawable.bosshd_bs_mode_bg_not_selected)
            view.findViewById<ImageView>(R.id.bosshd_card_statue).visibility = View.INVISIBLE
            view.findViewById<TextView>(R.id.bosshd_card_title).setTextColor(ContextCompat.getColor(view.context,
                    R.color.widgetTitleColor))
            view.findViewById<TextView>(R.id.bosshd_card_subtitle).setTextColor(ContextCompat.getColor(
                    view.context, R.color.widgetAssistTextColor))
        }
    }

    /**
     * Called by the adapter after every change the user makes to the ordering mode, business type
     * or category, and after a detail dialog save.
     */
    interface IBridgeDataChange {
        fun changed()
    }

}
