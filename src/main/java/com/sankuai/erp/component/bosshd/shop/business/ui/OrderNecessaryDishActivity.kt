/*
 * An Android screen that loads a list of OrderNecessaryDish items through its presenter, shows
 * them in a RecyclerView and lets the user add, edit, delete and enable items before saving them
 * back through the presenter. Edits arrive from OrderNecessaryDishDialogFragment through the add,
 * modify and delete callbacks, which change the adapter's list in place and then call dataChanged.
 * The enabled state of the save button serves as the unsaved-changes flag: dataChanged sets it,
 * saveSuccess clears it, and finishPage reads it to decide whether to ask before leaving. A
 * dismissible tip banner keeps its hidden state in SpUtils preferences.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.sankuai.erp.cashier.R
import com.sankuai.erp.component.bosshd.common.DataAdapter
import com.sankuai.erp.component.bosshd.common.DataViewHolder
import com.sankuai.erp.component.bosshd.common.util.MoneyUtils
import com.sankuai.erp.component.bosshd.common.util.SpUtils
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils
import com.sankuai.erp.component.bosshd.common.util.ToastUtils
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity
import com.sankuai.erp.component.bosshd.shop.bean.OrderNecessaryDish
import com.sankuai.erp.component.bosshd.shop.business.contact.OrderNecessaryDishContact
import com.sankuai.erp.component.bosshd.shop.business.contact.presenter.OrderNecessaryDishPresenter
import com.sankuai.erp.component.bosshd.shop.business.ui.dialog.OrderNecessaryDishDialogFragment

/**
 * Each property calls findViewById on every access instead of caching the view, and the !! throws
 * if the id is missing from the inflated layout.
 */
private val Activity.rv_list get() = findViewById<RecyclerView>(R.id.rv_list)!!
private val Activity.tv_add get() = findViewById<TextView>(R.id.tv_add)!!
private val Activity.tv_error get() = findViewById<TextView>(R.id.tv_error)!!
private val Activity.btn_retry get() = findViewById<Button>(R.id.btn_retry)!!
private val Activity.btn_save get() = findViewById<Button>(R.id.btn_save)!!
private val Activity.iv_tips_close get() = findViewById<ImageView>(R.id.iv_tips_close)!!
private val Activity.cl_tips get() = findViewById<View>(R.id.cl_tips)!!
private val Activity.loading get() = findViewById<View>(R.id.loading)!!
private val View.iv_edit get() = findViewById<ImageView>(R.id.iv_edit)!!
private val View.iv_enable get() = findViewById<ImageView>(R.id.iv_enable)!!
private val View.tv_name get() = findViewById<TextView>(R.id.tv_name)!!
private val View.tv_price get() = findViewById<TextView>(R.id.tv_price)!!
private val View.tv_unit get() = findViewById<TextView>(R.id.tv_unit)!!
private val View.tv_label_pos get() = findViewById<TextView>(R.id.tv_label_pos)!!
private val View.tv_label_qrcode get() = findViewById<TextView>(R.id.tv_label_qrcode)!!
private val View.space_label get() = findViewById<View>(R.id.space_label)!!

/**
 * @Description: 开台必点界面
 */
class OrderNecessaryDishActivity : BaseMvpActivity<OrderNecessaryDishContact.Presenter>(), View.OnClickListener,
    OrderNecessaryDishContact.View, OrderNecessaryDishDialogFragment.IOrderNecessaryAction {
    companion object {
        private const val SP_KEY_ORDER_NECESSARY_DISH_TIPS = "sp_key_order_necessary_dish_tips"
        private const val LIMIT_COUNT = 20
    }

    /**
     * Stays null until initView runs, so callers use ?. on it; a null adapter makes the add limit
     * check count zero items.
     */
    var adapter: Adapter? = null

    /**
     * initView runs first because it creates the adapter and starts loadData before any click
     * listener can reach the adapter.
     */
    override fun init() {
        super.init()
        initView()
        setListener()
    }

    override fun createPresenter(): OrderNecessaryDishContact.Presenter? {
        return OrderNecessaryDishPresenter(this)
    }

    private fun initView() {
        setTitle(R.string.bosshd_order_necessary_dish_title)
        adapter = Adapter()
        rv_list.adapter = adapter
        mPresenter.loadData()
    }

    private fun showTips() {
        // The key is missing on first use, so the default of true shows the tip until hideTips
        // stores false.
        val visibility = SpUtils.getDefaultInstance().getBoolean(SP_KEY_ORDER_NECESSARY_DISH_TIPS, true)
        cl_tips.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }

    private fun hideTips() {
        // Writes the preference only when the tip is actually showing, so repeated calls from row
        // toggles cost nothing once it is hidden.
        if (cl_tips.visibility != View.VISIBLE) {
            return
        }
        SpUtils.getDefaultInstance().putBoolean(SP_KEY_ORDER_NECESSARY_DISH_TIPS, false)
        cl_tips.visibility = View.INVISIBLE
    }

    /**
     * Replaces the whole list and redraws every row, so any local edits not yet saved are
     * overwritten by the list passed in.
     */
    override fun refreshView(datas: MutableList<OrderNecessaryDish>?) {
        tv_add.visibility = View.VISIBLE
        showTips()
        adapter?.datas = datas
        adapter?.notifyDataSetChanged()
        showEmpty()
    }

    override fun showRefresh(show: Boolean) {
        loading.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun showError(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.INVISIBLE
        tv_error.visibility = visibility
        btn_retry.visibility = visibility
        // The network-error text is written even when show is false; showEmpty later replaces the
        // text and visibility whenever data arrives.
        tv_error.text = resources.getString(R.string.bosshd_common_net_error_tips)
    }

    /**
     * 判断是否显示空数据
     */
    private fun showEmpty(){
        // tv_error does double duty as the empty-state label; the retry button is always hidden
        // here because an empty list is not an error.
        val vis = if(adapter?.itemCount == 0) View.VISIBLE else View.INVISIBLE
        tv_error.visibility = vis
        btn_retry.visibility = View.INVISIBLE
        tv_error.text = "暂无数据"
    }

    /**
     * Redraws with the list returned by the save and disables the save button, so a later back
     * press finishes without the exit dialog.
     */
    override fun saveSuccess(datas: MutableList<OrderNecessaryDish>?) {
        refreshView(datas)
        btn_save.isEnabled = false
        ToastUtils.showShortFormat("保存成功")
    }

    /**
     * Called after every local change; showEmpty must run again because a delete can leave the
     * list empty, and an add can fill it again.
     */
    private fun dataChanged() {
        btn_save.isEnabled = true
        showEmpty()
    }

    private fun setListener() {
        iv_tips_close.setOnClickListener(this)
        tv_add.setOnClickListener(this)
        btn_retry.setOnClickListener(this)
        btn_save.setOnClickListener(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.bosshd_activity_order_necessary_dish
    }

    override fun onClick(v: View) {
        when (v) {
            iv_tips_close -> hideTips()
            tv_add -> {
                statistics("eco_n98p0c7n")
                // With 20 items already present, a tap shows the limit toast and returns; with 19
                // it opens the add dialog.
                if ((adapter?.itemCount ?: 0) >= LIMIT_COUNT) {
                    ToastUtils.showShortFormat("目前仅支持添加${LIMIT_COUNT}个开台必点项目")
                    return
                }
                showOrderNecessaryDishDialog(OrderNecessaryDishDialogFragment.Mode.ADD)
            }
            btn_retry -> mPresenter.loadData()
            btn_save -> save();
        }
    }


    /**
     * The dialog gets the presenter's dishes and QR-code setting, and for edits the item plus its
     * row index, which come back unchanged in the modify or delete callbacks.
     */
    private fun showOrderNecessaryDishDialog(mode: OrderNecessaryDishDialogFragment.Mode, data: OrderNecessaryDish?, index: Int?) {
        OrderNecessaryDishDialogFragment.Builder(getNames(data?.name))
            .setCallback(this)
            .setMode(mode)
            .setDishes(mPresenter.dishes)
            .setData(data, index)
            .build(mPresenter.enableQrCodeScenario)
            .showIfPermitted(supportFragmentManager)
    }

    private fun showOrderNecessaryDishDialog(mode: OrderNecessaryDishDialogFragment.Mode) {
        showOrderNecessaryDishDialog(mode, null, null)
    }

    /**
     * Collects names of CUSTOMIZED items, skipping blank names and the one being edited; for
     * CUSTOMIZED items A and B, editing A yields ["B"], while adding (exclude null) yields ["A",
     * "B"].
     */
    private fun getNames(exclude: String?): MutableList<String> {
        val list = mutableListOf<String>()
        adapter?.datas?.filter { it.type == "CUSTOMIZED" }?.filter { !TextUtils.isEmpty(it.name) && it.name != exclude }?.forEach {
            list.add(it.name)
        }
        return list
    }

    override fun add(orderNecessaryDish: OrderNecessaryDish?) {
        adapter?.addData(orderNecessaryDish)
        dataChanged()
    }

    override fun modify(orderNecessaryDish: OrderNecessaryDish?, index: Int?) {
        adapter?.modifyData(orderNecessaryDish, index)
        dataChanged()
    }

    override fun delete(index: Int?) {
        adapter?.deleteData(index)
        dataChanged()
    }

    private fun save() {
        statistics("eco_nd5ox0km")
        mPresenter.save(this, adapter?.datas)
    }

    /**
     * Sends the toolbar back button through the same unsaved-change check as the system back key.
     */
    override fun onLeftBtnClicked(i: Int): Boolean {
        finishPage()
        return true
    }

    /**
     * An enabled save button means local changes are pending, so the user is asked before the
     * activity closes.
     */
    private fun finishPage() {
        if (btn_save.isEnabled) {
            showExitDialog()
        } else {
            finish();
        }
    }

    override fun onBackPressed() {
        finishPage()
    }

    private fun showExitDialog() {
        val mDialog = CommonDialog.Builder(this)
            .setCanceledOnTouchOutside(false)
            .setMessage(R.string.bosshd_shop_business_dlg_msg)
            .setLeftButton(R.string.bosshd_shop_business_dlg_no, object : CommonDialog.OnButtonClickListener {
                // The left button throws away unsaved changes and closes the screen straight away.
                override fun onButtonClick(dialog: CommonDialog?, view: View?) {
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    this@OrderNecessaryDishActivity.finish()
                }
            })
            .setRightButton(R.string.bosshd_shop_business_dlg_yes, object : CommonDialog.OnButtonClickListener {
                // The right button only starts a save; this handler does not finish the activity
                // itself.
                override fun onButtonClick(dialog: CommonDialog?, view: View?) {
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    this@OrderNecessaryDishActivity.mPresenter.save(this@OrderNecessaryDishActivity, adapter?.datas)
                }
            }).build()
        mDialog.show()
    }

    /**
     * Extra arguments are passed on as alternating key and value strings, such as "content", name,
     * "purchase_price", price.
     */
    private fun statistics(bid: String, vararg keyValue: String) {
        StatisticsUtils.logEventWithParams(pageInfoKey, bid, pageCid, *keyValue)
    }

    override fun getPermissionCode(): Array<String> {
        return arrayOf("2303")
    }


    /**
     * Adapter over the activity's item list; the mutators below change datas and then send the
     * matching fine-grained notify call, so RecyclerView animates only the affected row.
     */
    inner class Adapter : DataAdapter<OrderNecessaryDish>() {
        override fun createHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): DataViewHolder<*> {
            return ViewHolder(inflater.inflate(R.layout.bosshd_item_order_necessary_dish, parent, false))
        }

        /**
         * New items go to the top, and the list scrolls to position 0 so the user can see the
         * insert; a null list is created on the first add.
         */
        fun addData(data: OrderNecessaryDish?) {
            if (data == null) {
                return;
            }
            if (datas == null) {
                datas = mutableListOf()
            }
            datas?.add(0, data)
            notifyItemInserted(0)
            rv_list.scrollToPosition(0)
        }

        fun modifyData(data: OrderNecessaryDish?, index: Int?) {
            // Null items, null indexes and indexes rejected by indexIllegal are ignored rather
            // than thrown on.
            if (data == null || index == null || indexIllegal(index)) {
                return
            }
            datas?.set(index, data)
            notifyItemChanged(index)
        }

        fun deleteData(index: Int?) {
            if (index == null || indexIllegal(index)) {
                return
            }
            datas?.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    inner class ViewHolder(itemView: View) : DataViewHolder<OrderNecessaryDish>(itemView), View.OnClickListener {
        /**
         * Keeps the item last passed to bindData so the click handlers act on the item this row
         * currently shows.
         */
        private var data: OrderNecessaryDish? = null

        init {
            itemView.iv_edit.setOnClickListener(this)
            itemView.iv_enable.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v) {
                itemView.iv_edit -> {
                    // Missing statistics fields are sent as empty strings, not null.
                    statistics("eco_8sqtxibt", "content", this.data?.staticsName ?: "", "purchase_price", this.data?.stasticsPrice ?:"")
                    goEditPage(data)
                }
                itemView.iv_enable -> {
                    statistics("eco_2qe60dlp", "content", this.data?.staticsName ?: "", "purchase_price", this.data?.stasticsPrice ?: "")
                    enableStatue(data)
                }
            }
        }

        /**
         * Toggling an item counts as acknowledging the tip, so it hides the banner; it marks the
         * page dirty, hands the item to the presenter, then rebinds this row so the checkbox
         * drawable follows data.enabled.
         */
        private fun enableStatue(data: OrderNecessaryDish?) {
            if (data == null){
                return
            }
            hideTips()
            dataChanged()
            mPresenter.selectData(data)
            adapter?.notifyItemChanged(adapterPosition)
        }

        private fun goEditPage(data: OrderNecessaryDish?) {
            if (data == null){
                return
            }
            // adapterPosition is passed as the index that modify or delete later use to find this
            // row.
            showOrderNecessaryDishDialog(OrderNecessaryDishDialogFragment.Mode.EDIT, data, adapterPosition)
        }


        override fun bindData(data: OrderNecessaryDish?) {
            if (data == null){
                return;
            }
            this.data = data
            // BINDING_DISH items take their name from the nested spu and their price from the
            // nested sku; all other types use the item's own name and price, with amount in both
            // cases.
            val name : String?
            val price : String?
            when(data.type){
                "BINDING_DISH" ->{
                    name = data.dishSkuItem?.spuV2?.name
                    price = getPrice(data.dishSkuItem?.skuV2?.price, data.amount)
                }
                else ->{
                    name = data.name
                    price = getPrice(data.price, data.amount)
                }
            }
            itemView.tv_name.text = name
            itemView.tv_price.text = price
            itemView.tv_unit.text = getUnit(data.calculatedBy)
            itemView.tv_label_pos.visibility = getLabelVisible("POS", data.scenarios)
            // The spacer shares the POS label's visibility, so when the POS label is gone no gap
            // is left before the QR-code label.
            itemView.space_label.visibility = getLabelVisible("POS", data.scenarios)
            itemView.tv_label_qrcode.visibility = getLabelVisible("QR_CODE", data.scenarios)
            itemView.iv_enable.setImageResource(if (data.enabled) R.drawable.widget_checkbox_checked else R.drawable.widget_checkbox_normal)
        }
    }

    /**
     * A null scenarios array hides the label, the same as an array without the target; GONE also
     * removes the label from layout.
     */
    private fun getLabelVisible(target: String, scenarios: Array<String>?): Int {
        return if (scenarios?.contains(target) == true)
            View.VISIBLE
        else
            View.GONE
    }

    private fun getUnit(calculateBy: String?): String {
        // PER_PERSON gives "/ 人" and PER_TABLE gives "/ 桌"; null or any other value still returns
        // "/ " followed by an empty unit.
        val unit = when (calculateBy) {
            "PER_PERSON" -> "人"
            "PER_TABLE" -> "桌"
            null -> ""
            else -> ""
        }
        return "/ $unit"
    }

    private fun getPrice(price: Int?, amount: Int?): String {
        // The price is read as cents: price 1250 with amount 2 becomes the MoneyUtils.formatCents
        // output for 1250, followed by "元 × 2份"; if either value is null the text is empty.
        return if (price == null || amount == null) "" else "${MoneyUtils.formatCents(price.toLong(), true)}元 × ${amount}份"
    }

    override fun getPageCid(): String {
        return "c_eco_o83pervp"
    }
}
