/*
 * Shows a dialog for picking a business category. It lists every BusinessCategoryEnum value in a
 * RecyclerView and puts a check mark on the value equal to `type`. Tapping a row closes the dialog
 * and reports the choice through `iBridge`, but only when the choice differs from `type`. The
 * close icon only dismisses. No presenter is created.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.dialog

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sankuai.erp.android.util.SafeDialogUtils
import com.sankuai.erp.cashier.R
import com.sankuai.erp.component.bosshd.common.DataAdapter
import com.sankuai.erp.component.bosshd.common.DataViewHolder
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment
import com.sankuai.erp.component.bosshd.mvpbase.IPresenter
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessCategoryEnum

/**
 * 更改商家/商店 类型
 */
class BusinessCategoryDialog(val type: BusinessCategoryEnum, val iBridge: ICategorySelectedAction) : BaseMvpDialogFragment<IPresenter>() {


    override fun initView(root: View) {
        root.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            SafeDialogUtils.dismissDialogFragment(this)
        }
        root.findViewById<RecyclerView>(R.id.rv_category).adapter = Adapter()
        // The decoration adds yn40 of extra bottom space to the last row only. With N enum values,
        // the row at adapter position N-1 gets the space, and every other row keeps its default
        // offsets.
        root.findViewById<RecyclerView>(R.id.rv_category).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent?.getChildAdapterPosition(view)
                // This reads the adapter's current item count on each call, so the last row is
                // still found if the list length changes.
                val lastPosition = root.findViewById<RecyclerView>(R.id.rv_category).adapter!!.itemCount - 1
                // extra bottom spacing below the last item
                if (position != null && position == lastPosition && outRect != null) {
                    outRect.bottom = resources.getDimensionPixelSize(R.dimen.yn40)
                }
            }
        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.bosshd_dialog_select_business_category
    }

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.xn400)
    }

    override fun getDialogHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.yn483)
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    /**
     * Adapter and ViewHolder are inner classes so they can reach the dialog's `type`, `iBridge`
     * and dismissal.
     */
    inner class Adapter : DataAdapter<BusinessCategoryEnum>() {
        init {
            // The data is filled once, in enum declaration order, so the rows appear in that
            // order.
            datas = BusinessCategoryEnum.values().toMutableList()
        }

        override fun createHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): DataViewHolder<*> {
            val itemView = inflater.inflate(R.layout.bosshd_item_business_category, parent, false)
            return ViewHolder(itemView)
        }
    }

    inner class ViewHolder(itemView: View) : DataViewHolder<BusinessCategoryEnum>(itemView) {
        /**
         * Holds the value bound most recently, so a recycled holder reports the row it currently
         * shows. It stays null until the first bind, and a tap then only dismisses.
         */
        private var category: BusinessCategoryEnum? = null

        init {
            itemView.setOnClickListener {
                // The dialog is dismissed before the callback runs, so tapping the already
                // selected category just closes it.
                SafeDialogUtils.dismissDialogFragment(this@BusinessCategoryDialog)
                category?.let {
                    if (it != type) {
                        iBridge.categorySelected(it)
                    }
                }
            }
        }

        override fun bindData(data: BusinessCategoryEnum?) {
            if (data == null) return
            category = data
            itemView.findViewById<TextView>(R.id.tv_category_name).text = data.title
            // INVISIBLE rather than GONE keeps the check icon's space, so the row layout is the
            // same whether or not the row is checked.
            itemView.findViewById<ImageView>(R.id.iv_check).visibility = if (type == data) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * The creator of the dialog implements this callback. It is called only with a category
     * different from the one passed in as `type`.
     */
    interface ICategorySelectedAction {
        fun categorySelected(category: BusinessCategoryEnum)
    }

}
