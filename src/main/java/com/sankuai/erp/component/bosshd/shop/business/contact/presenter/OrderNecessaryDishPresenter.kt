/*
 * Presenter for the mandatory-dish settings screen. loadData fetches the category list and the
 * mandatory-dish settings together and caches the categories and the QR flag. combinData then
 * links each item to its SPU/SKU before the items reach the view. selectData toggles an item
 * locally and save sends the edited list. save re-links the returned items using the categories
 * cached by loadData, so it depends on an earlier load.
 */
package com.sankuai.erp.component.bosshd.shop.business.contact.presenter

import android.app.Activity
import android.text.TextUtils

import com.sankuai.erp.component.bosshd.common.DialogUtils
import com.sankuai.erp.component.bosshd.common.util.ToastUtils
import com.sankuai.erp.component.bosshd.dish.DishUtils
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem
import com.sankuai.erp.component.bosshd.netclient.ApiClient
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber
import com.sankuai.erp.component.bosshd.shop.bean.MandatoryDish
import com.sankuai.erp.component.bosshd.shop.bean.OrderNecessaryDish
import com.sankuai.erp.component.bosshd.shop.business.contact.OrderNecessaryDishContact
import com.sankuai.erp.framework.util.CollectionUtils

import java.lang.ref.WeakReference

import rx.functions.Func2

class OrderNecessaryDishPresenter(view: OrderNecessaryDishContact.View) :
      OrderNecessaryDishContact.Presenter {
    private var view: OrderNecessaryDishContact.View? = view

    /**
     * loadData hands the subscriber this weak reference, while save passes the strong view field.
     */
    private var mViewWeakReference: WeakReference<OrderNecessaryDishContact.View>? =
            WeakReference(view)

    /**
     * Null until a zipped load returns category data. A later response without data keeps the
     * previous list.
     */
    private var dishes: List<DishCateV2>? = null

    /**
     * Null until the settings response carries data; getEnableQrCodeScenario reports true while it
     * is null.
     */
    private var enableQrCodeScenario: Boolean? = null

    // Attaches the matching SKU item to every non-customized dish
    private fun combinData(mandatoryDish: MandatoryDish?) {
        if (CollectionUtils.isEmpty(dishes) || mandatoryDish == null) {
            return
        }
        for (dish in mandatoryDish.items) {
            // Customized items are skipped and get no SPU/SKU lookup.
            if (dish == null || "CUSTOMIZED" == dish.type) continue
            val spu = DishUtils.getSpuBySpuId(dishes, dish.spuId)
            // If the SPU or the SKU is not found, the item keeps whatever dishSkuItem it already
            // had.
            val sku = DishUtils.getSkuBySkuId(spu, dish.skuId) ?: continue
            dish.dishSkuItem = DishSkuItem(spu, sku)
        }
    }

    override fun getEnableQrCodeScenario(): Boolean {
        return enableQrCodeScenario?: true
    }

    override fun loadData(){
        view?.showRefresh(true)
        view?.showError(false)
        // zip waits for both requests and fails if either fails. The settings request passes 2,
        // the same version save writes.
        rx.Observable.zip(ApiClient.INSTANCE.bossApi.categoryAll, ApiClient.INSTANCE.bossApi.getOrderNecessaryDish("2".toInt()),
                Func2 { dishCates: BossApiResponse<List<DishCateV2>>?, mandatoryDish: BossApiResponse<MandatoryDish>? ->
                    if (dishCates?.data != null) {
                        dishes = dishCates.data
                    }
                    if (mandatoryDish?.data!= null) {
                        enableQrCodeScenario = mandatoryDish.data.enableQrCodeScenario
                    }
                    // Runs after dishes is assigned, so the lookups use the categories from this
                    // same response. The items are mutated before they are emitted.
                    combinData(mandatoryDish?.data)
                    // Only the settings response goes downstream; the view reads the categories
                    // through getDishes.
                    mandatoryDish
                }).compose(ApiResponseSubscriber.applySchedulers()).subscribe(
                object : ApiResponseSubscriber<BossApiResponse<MandatoryDish>>(mViewWeakReference?.get()) {
                    override fun onSuccess(response: BossApiResponse<MandatoryDish>?) {
                        view?.refreshView(response?.data?.items)
                        view?.showRefresh(false)
                    }

                    override fun onFailure(e: BossApiResponse<*>) {
                        ToastUtils.showShortFormat(e.error)
                        view?.showRefresh(false)
                        view?.showError(true)
                    }
                })
    }

    override fun getDishes(): List<DishCateV2>? {
        return dishes
    }

    override fun selectData(data: OrderNecessaryDish?) {
        if (data == null) {
            return
        }
        // Flips the flag in place; nothing is sent until save.
        data.enabled = !data.enabled
    }

    override fun save(activity: Activity, datas: MutableList<OrderNecessaryDish>?) {
        val dish = MandatoryDish()
        dish.version = "2".toInt()
        dish.items = datas
        ApiClient.INSTANCE.bossApi.putOrderNecessaryDish(dish).compose(ApiResponseSubscriber.applySchedulers())
                .doOnSubscribe { view?.showLoading() }.subscribe(object : ApiResponseSubscriber<BossApiResponse<MandatoryDish>>(
                        view) {
                    override fun onSuccess(response: BossApiResponse<MandatoryDish>) {
                        view?.dismissLoading()
                        // A response that arrives on the success path but carries an error text
                        // only shows a toast. The view's items are not updated.
                        if (!TextUtils.isEmpty(response.error)) {
                            ToastUtils.showShortFormat(response.error)
                        } else {
                            // Uses the categories from the last loadData; without them, the items
                            // are returned with no dishSkuItem attached.
                            combinData(response.data)
                            view?.saveSuccess(response.data?.items)
                        }
                    }

                    override fun onFailure(e: BossApiResponse<*>) {
                        // Code 21910 shows the server message in a dialog on the given activity;
                        // any other failure shows a toast.
                        if (e.code == 21910) {
                            DialogUtils.showDialog(activity, null, e.error)
                        } else {
                            ToastUtils.showShortFormat(e.error)
                        }
                        view?.dismissLoading()
                    }
                })
    }

}
