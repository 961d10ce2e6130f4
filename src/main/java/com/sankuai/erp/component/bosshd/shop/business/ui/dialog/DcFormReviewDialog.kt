/*
 * Shows a single drawable resource as a preview, with a close button. The secondary constructor
 * stores the resource id in the fragment arguments under "imageRes", and initView reads it back.
 * The dialog must be built with that constructor, or the read in initView fails. The width wraps
 * the image, and the window background is removed.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sankuai.erp.android.util.SafeDialogUtils
import com.sankuai.erp.cashier.R
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment
import com.sankuai.erp.component.bosshd.mvpbase.IPresenter

class DcFormReviewDialog() : BaseMvpDialogFragment<IPresenter>() {
    /**
     * The id is kept in arguments rather than a field because the framework restores the arguments
     * Bundle when it recreates the fragment through the no-arg constructor.
     */
    constructor(imageRes: Int) : this() {
        arguments = Bundle().apply { putInt("imageRes", imageRes) }
    }

    override fun initView(root: View) {
        root.findViewById<ImageView>(R.id.preview).setImageResource(arguments!!.getInt("imageRes"))
        root.findViewById<ImageView>(R.id.close).setOnClickListener {
            SafeDialogUtils.dismissDialogFragment(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // The background is cleared after super.onStart(), so only the layout's own content is
        // drawn.
        dialogWindow.setBackgroundDrawable(null)
    }

    override fun getLayoutRes(): Int {
        return R.layout.bosshd_dialog_dcform_review
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun createPresenter(): IPresenter? {
        return null
    }
}
