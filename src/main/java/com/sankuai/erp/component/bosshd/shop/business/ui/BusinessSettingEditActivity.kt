/*
 * Shows an editable grid of business settings and lets the user save or discard the edits, with
 * the presenter doing the loading and saving. onCreate sets up the grid and requests the full
 * data, and the presenter answers through the view callbacks: loading, error, updateViewFull and
 * handleSaveResult. Whether the save button is enabled is the only record of unsaved edits:
 * changed() turns it on, a successful save turns it off, and exit() reads it on back or
 * left-button presses. The adapter's item view types decide both the span sizes and which items
 * get extra bottom spacing.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.sankuai.erp.cashier.R
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils
import com.sankuai.erp.component.bosshd.common.util.ToastUtils
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog
import com.sankuai.erp.component.bosshd.common.widget.LoadingView
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity
import com.sankuai.erp.component.bosshd.shop.business.contact.BusinessSettingContact
import com.sankuai.erp.component.bosshd.shop.business.contact.presenter.BusinessSettingFullPresenter
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSettingModel
import com.sankuai.erp.component.bosshd.shop.business.ui.adapter.BusinessSettingEditAdapter

class BusinessSettingEditActivity : BaseMvpActivity<BusinessSettingContact.BusinessSettingPresenterContract>(), View.OnClickListener, BusinessSettingContact.BusinessSettingView, BusinessSettingEditAdapter.IBridgeDataChange {

    /**
     * Built when the activity is constructed, before onCreate, and given this activity for both
     * arguments; as an IBridgeDataChange the activity receives edits through changed().
     */
    val adapter: BusinessSettingEditAdapter = BusinessSettingEditAdapter(this, this)

    override fun createPresenter(): BusinessSettingContact.BusinessSettingPresenterContract {
        // The presenter gets this activity as its view, so its results come back through the view
        // methods below.
        return BusinessSettingFullPresenter(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.bosshd_activity_bs_mode
    }

    override fun getPageCid(): String {
        return "c_eco_9r9k06m1"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.bosshd_business_setting_mode)
        // The cast on the next statement requires the layout to give this RecyclerView a
        // GridLayoutManager; any other layout manager throws ClassCastException.
        findViewById<RecyclerView>(R.id.bosshd_shop_business_content).adapter = adapter
        (findViewById<RecyclerView>(R.id.bosshd_shop_business_content).layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Types 2 and 3 take one span, and types 0, 1 and any other type take three; with a
            // span count of three, for example, type 2 and 3 items sit three to a row and the rest
            // fill a row each.
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    0 -> 3
                    1 -> 3
                    2 -> 1
                    3 -> 1
                    else -> 3
                }
            }
        }
        findViewById<RecyclerView>(R.id.bosshd_shop_business_content).addItemDecoration(BottomDecoration())

        // Runs on every onCreate, including recreation; the retry button repeats the same call.
        mPresenter.loadFullData()
        findViewById<Button>(R.id.bosshd_shop_bussiness_retry).setOnClickListener(this)
        findViewById<Button>(R.id.bosshd_shop_bussiness_save).setOnClickListener(this)
    }

    /**
     * Any edit enables save. An enabled save button also marks unsaved changes, which exit()
     * checks before leaving.
     */
    override fun changed() {

        findViewById<Button>(R.id.bosshd_shop_bussiness_save).isEnabled = true

    }

    private fun saveSetting() {
        // The statistics event is logged right after the save request, whatever the result turns
        // out to be.
        mPresenter.save(adapter.getSetting())
        StatisticsUtils.logEventWithParams(pageInfoKey, "b_eco_klvnevwa_mc", "c_eco_jpde04sm", "selectid", "0")
    }

    /**
     * Left empty, so this callback changes nothing; the screen is refreshed only through
     * updateViewFull.
     */
    override fun updateView(setting: BusinessSetting?) {

    }

    /**
     * A null model is ignored, so the adapter keeps whatever data it already shows.
     */
    override fun updateViewFull(model: BusinessSettingModel?) {
        if (model == null) {
            return
        }
        adapter.refreshData(model)
    }

    /**
     * On success the generic success text is always shown, even if error is set. On failure the
     * error is shown, or the generic failure text if it is null.
     */
    override fun handleSaveResult(success: Boolean, error: String?) {
        var message = error
        if (success) {
            message = getString(R.string.bosshd_common_save_success)
        } else if (message == null) {
            message = getString(R.string.bosshd_common_save_fail)
        }
        // The message is never null here, because both branches above fall back to a string
        // resource.
        ToastUtils.showShortFormat(message)
        // Save is disabled only after success, so a failed save still prompts on exit.
        if (success) {
            findViewById<Button>(R.id.bosshd_shop_bussiness_save).isEnabled = false
        }
    }

    override fun showErrorView() {
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        findViewById<View>(R.id.bosshd_shop_business_error_layout).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.bosshd_shop_business_content).visibility = View.INVISIBLE
    }

    override fun hideErrorView() {
        findViewById<View>(R.id.bosshd_shop_business_error_layout).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.bosshd_shop_business_content).visibility = View.VISIBLE
    }

    override fun showLoading() {
        // The loading text is set again before each show.
        findViewById<LoadingView>(R.id.bosshd_loading_view).setLoadingDes(getString(R.string.bosshd_common_loading))
        findViewById<LoadingView>(R.id.bosshd_loading_view).visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        findViewById<LoadingView>(R.id.bosshd_loading_view).visibility = View.INVISIBLE
    }


    override fun onClick(v: View?) {
        // Matches by comparing the clicked view with the buttons looked up by id; clicks from any
        // other view are ignored.
        if (v == findViewById<Button>(R.id.bosshd_shop_bussiness_retry)) {
            mPresenter.loadFullData()
        } else if (v == findViewById<Button>(R.id.bosshd_shop_bussiness_save)) {
            saveSetting()
        }
    }

    override fun onLeftBtnClicked(btnIndex: Int): Boolean {
        // Passes on exit()'s result, so true means the unsaved-changes dialog took the click.
        return exit()
    }

    override fun onBackPressed() {
        // The return value is not needed here; exit() either shows the dialog or runs the default
        // back handling itself.
        exit()
    }

    /**
     * Returns true when the unsaved-changes dialog was shown and the event is consumed. Returns
     * false after the default back handling has run.
     */
    private fun exit(): Boolean {
        if (findViewById<Button>(R.id.bosshd_shop_bussiness_save).isEnabled) {
            showExitDialog()
            return true
        }
        // Calls the superclass directly, because the overridden onBackPressed would lead back into
        // exit().
        super.onBackPressed()
        return false
    }

    private fun showExitDialog() {
        // Touching outside cannot close the dialog, so the user has to choose one of the two
        // buttons.
        CommonDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setMessage(R.string.bosshd_shop_business_dlg_msg)
                .setLeftButton(R.string.bosshd_shop_business_dlg_no, object : CommonDialog.OnButtonClickListener {
                    // "No" discards the edits and finishes without saving.
                    override fun onButtonClick(dialog: CommonDialog?, which: View?) {
                        if (null != dialog && dialog.isShowing) {
                            dialog.dismiss()
                        }
                        this@BusinessSettingEditActivity.finish()
                    }
                })
                .setRightButton(R.string.bosshd_shop_business_dlg_yes, object : CommonDialog.OnButtonClickListener {
                    // "Yes" saves but does not finish; the page stays open and the result arrives
                    // through handleSaveResult.
                    override fun onButtonClick(dialog: CommonDialog?, which: View?) {
                        if (null != dialog && dialog.isShowing) {
                            dialog.dismiss()
                        }
                        this@BusinessSettingEditActivity.saveSetting()
                    }
                })
                .build()
                .show()
    }

    inner class BottomDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The superclass call runs first, so every item starts with the default offsets and
            // only the bottom value may change below.
            super.getItemOffsets(outRect, view, parent, state)

            // A null parent is treated as position 0.
            val position = parent?.getChildAdapterPosition(view) ?: 0

            // Only type 3 items get the yn30 bottom offset; all other items keep the default
            // offsets.
            if (adapter.getItemViewType(position) == 3) {
                // The dimension is resolved to pixels each time an item is measured.
                outRect?.bottom = this@BusinessSettingEditActivity.resources.getDimensionPixelSize(R.dimen.yn30)
            }
        }
    }
}
