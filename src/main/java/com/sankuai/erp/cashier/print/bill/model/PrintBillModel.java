/*
 * Keeps app-wide state for the bill customization screen and talks to the local print service on
 * its behalf. Default templates are cached per category. The user's custom settings are kept
 * twice: customSettings holds what the server last returned or accepted, and tagSettings is a
 * deep-copied working map that the update methods edit and that saves and print previews send. A
 * successful load or save realigns the two maps and clears dirty; edits and discardChanges set it,
 * and resetToDefaults copies the saved map back over the working one. The custom-template, upload,
 * save and preview calls run on an IO thread and report back on the Android main thread.
 */
package com.sankuai.erp.cashier.print.bill.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sankuai.erp.cashier.print.PrintServiceBusiness.Callback2;
import com.sankuai.erp.cashier.print.bean.LocalImagesTO;
import com.sankuai.erp.cashier.print.bean.PrintBillBean;
import com.sankuai.erp.cashier.print.bean.PrintBillControlElement;
import com.sankuai.erp.cashier.print.bean.PrintBillControlGroup;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomTO;
import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;
import com.sankuai.erp.cashier.print.bean.QueryDefaultReceiptRespThrift;
import com.sankuai.erp.cashier.print.bill.BillFilter;
import com.sankuai.erp.cashier.print.bill.PrintBillContract.PrintBillView;
import com.sankuai.erp.cashier.print.bill.model.parser.PrintBillTemplateParser;
import com.sankuai.erp.cashier.print.constant.PrintBillTagPropertyEnum;
import com.sankuai.erp.cashier.print.net.PrintServiceClient;
import com.sankuai.erp.cashier.print.net.RxLocalServerPrintService;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.sdk.lshttp.ApiResponseTransformer;
import com.sankuai.erp.sdk.lshttp.HttpCore;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A lazily created singleton, so every caller shares these fields. The update methods expect
 * tagSettings to exist, which is only the case once loadCustomTemplate or resetToDefaults has run.
 */
public class PrintBillModel {

    private static final String TAG = "PrintBillModel";

    /**
     * volatile, so the double-checked locking in getInstance cannot publish a partly built
     * instance to another thread.
     */
    private static volatile PrintBillModel instance;

    // 默认模板缓存
    private Map<String, List<PrintBillBean>> defaultBills;
    // 自定义模板缓存
    private PrintBillCustomTO customBillTO;
    // 自定义模板缓存
    private Map<String, PrintBillCustomBean> customSettings;
    // 自定义模板设置集合，可以修改的部分
    private Map<String, PrintBillCustomBean> tagSettings;

    // 模板解析器
    private PrintBillTemplateParser parser;
    // 配置更新回调
    private DefaultConfigCallback callback;
    // 网络请求
    private RxLocalServerPrintService printService;
    // 是否包含修改
    private boolean dirty;

    /**
     * Tries to get the service once here. If HttpCore returns null, ensureService tries again on
     * each later call.
     */
    private PrintBillModel() {
        printService = HttpCore.ins().getApi(RxLocalServerPrintService.class);
        parser = new PrintBillTemplateParser();
    }

    /**
     * The unsynchronized first check keeps the common path lock-free. The second check inside the
     * lock stops two threads that both saw null from creating two models.
     */
    public static PrintBillModel getInstance() {
        if (instance == null) {
            synchronized (PrintBillModel.class) {
                if (instance == null) {
                    instance = new PrintBillModel();
                }
            }
        }
        return instance;
    }

    /**
     * 数据模型初使化
     *
     * @param context Context实例
     */
    public void init(Context context) {
        // Hands the context to the template parser. buildPreviewViews and buildControlGroups later
        // use this same parser instance.
        parser.registerParsers(context);
    }

    /**
     * 构造预览视图
     *
     * @return 预览布局控件集合
     */
    @Nullable
    public List<View> buildPreviewViews(PrintBillItemVO itemVO) {
        // The item's type picks the category and its id picks the bill. The result is null if
        // default templates are not loaded yet or no bill matches. Parsing uses the working
        // tagSettings, so the preview shows unsaved edits.
        PrintBillBean bean = findDefaultBill(itemVO);
        if (bean == null) {
            SdkLog.info(TAG, "更新预览页，未能成功获取默认配置数据， itemVO=" + itemVO);
            return null;
        }

        // 模板解析
        return parser.parseTemplate(bean.getTemplate(), tagSettings, itemVO.getType());
    }

    /**
     * 构造打印元素控制视图,即打印单据中的某个部分
     *
     * @return 所有控制组，如果找不到默认配置，返回null
     */
    public List<PrintBillControlGroup> buildControlGroups(PrintBillItemVO itemVO) {
        // Uses the same lookup as buildPreviewViews. The control groups come from the default
        // bill, and the parser adjusts their visibility before they are returned.
        PrintBillBean bean = findDefaultBill(itemVO);
        if (bean == null) {
            SdkLog.info(TAG, "更新元素控制页，未能成功获取默认配置数据， itemVO=" + itemVO);
            return null;
        }

        List<PrintBillControlGroup> groups = bean.getShowControl();
        return parser.updateControlVisibility(groups);
    }

    /**
     * 加载默认小票配置数据
     */
    public void loadDefaultBills() {
        // Returns without querying when the service is missing, leaving defaultBills and the
        // callback untouched. The query itself goes through PrintServiceClient rather than
        // printService.
        if (!ensureService()) {
            return;
        }

        PrintServiceClient.getInstance().queryDefaultReceiptTemplate()
                .subscribe(new Observer<QueryDefaultReceiptRespThrift>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QueryDefaultReceiptRespThrift resp) {
                        SdkLog.info(TAG, "queryDefaultTemplateConfig: " + resp.toString());

                        // Only non-empty groups get a key, inserted in the order cashier, kitchen,
                        // tag, and the LinkedHashMap keeps that order on iteration. For example, a
                        // response with cashier and tag lists but no kitchen list yields the keys
                        // [cashier, tag].
                        BillFilter filters = new BillFilter();
                        Map<String, List<PrintBillBean>> map = new LinkedHashMap<>();
                        if (!CollectionUtils.isEmpty(resp.getCashier())) {
                            map.put("cashier", filters.transform(resp.getCashier()));
                        }
                        if (!CollectionUtils.isEmpty(resp.getKitchen())) {
                            map.put("kitchen", filters.transform(resp.getKitchen()));
                        }
                        if (!CollectionUtils.isEmpty(resp.getTag())) {
                            map.put("tag", filters.transform(resp.getTag()));
                        }

                        // The whole map is replaced, not merged, so a category missing from the
                        // latest response disappears. The listener registered through
                        // getDefaultBills is told afterwards.
                        defaultBills = map;
                        if (callback != null) {
                            callback.onLoaded();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, defaultBills keeps its previous value and the listener is not
                        // called.
                        SdkLog.error(TAG, "queryDefaultTemplateConfig error", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载用户自定义小票模板配置
     *
     * @param callback 查询结果回调函数
     */
    public void loadCustomTemplate(int id, final Callback2<PrintBillCustomTO> callback) {
        // Without a service, the callback is never called.
        if (!ensureService()) {
            return;
        }

        printService.queryCustomTemplateConfig(id)
                .compose(ApiResponseTransformer.<PrintBillCustomTO>handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 为每个配置设置ID
                .map(new Function<PrintBillCustomTO, PrintBillCustomTO>() {

                    @Override
                    public PrintBillCustomTO apply(PrintBillCustomTO to) throws Exception {
                        // Writes each map key into its bean's id, so every bean's id matches the
                        // key it is stored under. updateTagProperty relies on this when it looks
                        // beans up by id. This step comes after observeOn, so it runs on the main
                        // thread.
                        Map<String, PrintBillCustomBean> settings = to.getSettings();
                        if (settings != null) {
                            for (String key : settings.keySet()) {
                                PrintBillCustomBean bean = settings.get(key);
                                bean.setId(key);
                            }
                        }
                        return to;
                    }
                })
                .toObservable()
                .subscribe(new Observer<PrintBillCustomTO>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PrintBillCustomTO to) {
                        SdkLog.info(TAG, "queryCustomTemplateConfig: " + to.toString());

                        // A new load replaces both maps and clears dirty, so any unsaved edits in
                        // tagSettings are dropped. tagSettings is built by copySettings, so with
                        // null settings it becomes an empty map rather than null.
                        customBillTO = to;
                        customSettings = to.getSettings();
                        if (customSettings == null) {
                            SdkLog.info(TAG, "mBillCustomBeanMap不应该为null");
                        }
                        tagSettings = copySettings(customSettings);
                        dirty = false;
                        if (callback != null) {
                            callback.onResult(to);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, nothing is updated and the callback is not called.
                        SdkLog.error(TAG, "queryCustomTemplateConfig error", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传图片
     *
     * @param path     本地图片路径
     * @param callback 回调地址
     */
    public void uploadImage(final String path, final Callback2<String> callback) {
        // Each branch hands the callback a string to use: the uploaded URL when the server returns
        // one for this path, otherwise the local path itself.
        if (!ensureService()) {
            // 失败时返回本地路径
            if (callback != null) {
                callback.onResult(path);
            }
            return;
        }

        // The request carries a list holding just this one path. The reply is read by looking that
        // same path up in urlMap.
        LocalImagesTO param = new LocalImagesTO();
        param.paths = new ArrayList<>();
        param.paths.add(path);

        printService.uploadImg(param)
                .compose(ApiResponseTransformer.<LocalImagesTO>handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new Observer<LocalImagesTO>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LocalImagesTO bean) {
                        SdkLog.info(TAG, "uploadImg: " + bean.urlMap);
                        if (callback != null) {
                            // For example, path /sdcard/a.png with urlMap {/sdcard/a.png -> u}
                            // gives u, while a null urlMap, or one without that key, gives
                            // /sdcard/a.png back.
                            if (bean.urlMap != null && bean.urlMap.containsKey(path)) {
                                callback.onResult(bean.urlMap.get(path));
                            } else {
                                callback.onResult(path);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        SdkLog.error(TAG, "uploadImg error", e);
                        // 失败时返回本地路径
                        if (callback != null) {
                            callback.onResult(path);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 保存小票模板配置
     *
     * @param view     显示加载进度控件
     * @param callback 回调地址
     */
    public void saveCustomBill(final Activity activity, final PrintBillView view, final Callback2<Boolean> callback) {
        // With no template loaded, the method returns before showing progress and without calling
        // the callback.
        if (customBillTO == null) {
            SdkLog.info(TAG, "没有小票数据");
            return;
        }

        if (!ensureService()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // Builds a new TO from the loaded id and the working tagSettings; the loaded customBillTO
        // itself is not changed.
        view.showInfo("保存中...");
        PrintBillCustomTO to = new PrintBillCustomTO(customBillTO.getId(), tagSettings);

        // Only fields marked with Gson's @Expose are serialized, so other fields of the TO and its
        // beans stay out of the request body.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        printService.updateCustomBillConfig(gson.toJsonTree(to))
                .compose(ApiResponseTransformer.<Boolean>handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Boolean result) {
                        // A successful save makes the working copy the saved settings and clears
                        // dirty.
                        view.hideLoading();
                        // Boolean.TRUE.equals treats a null result like false. Copying rather than
                        // assigning keeps later edits to tagSettings from changing the saved map.
                        if (Boolean.TRUE.equals(result)) {
                            customSettings = copySettings(tagSettings);
                            dirty = false;
                        }
                        SdkLog.info(TAG, "updateCustomBillConfig: " + result);
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden first, so it does not stay up after a failure, even
                        // when callback is null.
                        view.hideLoading();
                        SdkLog.error(TAG, "updateCustomBillConfig error", e);

                        if (callback == null) {
                            return;
                        }
                        // handled becomes true only when the dialog for error code 70001 is
                        // actually shown. The dialog displays the exception's error message and
                        // the callback is skipped. If the activity is null or finishing, the
                        // callback gets false instead.
                        boolean handled = false;
                        if (e instanceof ApiException) {
                            final ApiException apiException = (ApiException) e;
                            // 内部区分具体错误
                            if (apiException.getErrorCode() == 70001) {
                                if (activity != null && !activity.isFinishing()) {
                                    // The dialog is not cancelable and its left button is hidden,
                                    // so the right button is the only way to close it.
                                    MessageDialog.builder()
                                            .cancelable(false)
                                            .message(apiException.getErrorMsg())
                                            .showLeftButton(false)
                                            .leftText("取消")
                                            .leftClickListener(new LeftClickListener() {

                                                @Override
                                                public void onClick(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .showRightButton(true)
                                            .rightText("知道了")
                                            .rightClickListener(new RightClickListener() {

                                                @Override
                                                public void onClick(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create(activity)
                                            .show();
                                    handled = true;
                                }
                            }
                        }

                        if (!handled) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 打印预览
     *
     * @param callback 回调地址
     */
    public void printPreview(final Callback2<Boolean> callback) {
        // Same guards as saveCustomBill: with no loaded template there is no request and no
        // callback, and with no service the callback gets false.
        if (customBillTO == null) {
            SdkLog.info(TAG, "没有小票数据");
            return;
        }

        if (!ensureService()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // Sends the unsaved working settings, so the printed sample reflects edits that have not
        // been saved yet.
        PrintBillCustomTO to = new PrintBillCustomTO(customBillTO.getId(), tagSettings);

        printService.printPreview(gson.toJsonTree(to))
                .compose(ApiResponseTransformer.<Boolean>handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean result) {
                        SdkLog.info(TAG, "printPreview: " + result);
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported as false, so the caller handles a single Boolean
                        // outcome.
                        SdkLog.error(TAG, "printPreview error", e);
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取默认打印配置数据
     *
     * @param callback 数据加载完成回调
     * @return 如果数据有效，返回获取到的小票模板数据集合，无效时返回null
     */
    public Map<String, List<PrintBillBean>> getDefaultBills(DefaultConfigCallback callback) {
        // Registers the listener, replacing any earlier one, and returns whatever is cached now.
        // That is null before the first successful loadDefaultBills, in which case the caller
        // waits for onLoaded.
        this.callback = callback;
        SdkLog.info(TAG, "获取默认小票配置, mPrintBills是否为空" + CollectionUtils.isEmpty(defaultBills));
        return defaultBills;
    }

    /**
     * 取消回调
     */
    public void unregisterCallback() {
        // Drops the listener so loadDefaultBills no longer calls back; the cached templates are
        // kept.
        this.callback = null;
    }

    /**
     * 清空全部自定义设置
     */
    public void discardChanges() {
        // Only the working map is cleared. customSettings stays, so resetToDefaults can undo this.
        // dirty is set even when tagSettings was null or already empty.
        if (tagSettings != null) {
            tagSettings.clear();
        }
        dirty = true;
    }

    /**
     * 恢复为已保存的自定义设置，放弃所有未保存的修改
     */
    public void resetToDefaults() {
        // Makes a fresh copy each time, so later edits do not alter the saved map. Null saved
        // settings give an empty working map.
        tagSettings = copySettings(customSettings);
        dirty = false;
    }

    /**
     * 更新元素的可见性
     */
    public void updateElementVisibility(PrintBillControlElement element) {
        // A null element, or one without ids, changes nothing, not even dirty.
        if (element == null || CollectionUtils.isEmpty(element.getIds())) {
            return;
        }

        dirty = true;
        // Each id gets hide set to the opposite of isShow, and a bean is created for any id not
        // yet present. For example, ids [a, b] with isShow false, where only a exists, sets a's
        // hide to true and adds a new bean b with hide true.
        for (String id : element.getIds()) {
            PrintBillCustomBean elementBean = tagSettings.get(id);
            if (elementBean != null) {
                elementBean.setHide(!element.isShow());
            } else {
                elementBean = new PrintBillCustomBean();
                elementBean.setId(id);
                elementBean.setHide(!element.isShow());
                tagSettings.put(id, elementBean);
            }
        }
    }

    /**
     * 更新标签属性
     */
    public void updateTagProperty(PrintBillCustomBean itemBean, PrintBillTagPropertyEnum property) {
        if (itemBean == null) {
            return;
        }

        // Looks the bean up by the incoming bean's id. property must not be null, because
        // copyProperty switches on it.
        PrintBillCustomBean customBean = tagSettings.get(itemBean.getId());
        dirty = true;

        // Only the named property is copied, so the bean's other values stay. For example, with
        // PRINT_BILL_TAG_PROPERTY_WIDTH only the width moves over; hide, font and the rest keep
        // their saved or earlier edited values.
        if (customBean != null) {
            copyProperty(itemBean, customBean, property);
        } else {
            customBean = new PrintBillCustomBean();
            // A new bean gets only the id and this one property; its other fields keep the values
            // a new PrintBillCustomBean starts with.
            customBean.setId(itemBean.getId());
            copyProperty(itemBean, customBean, property);
            // 如果不存在
            tagSettings.put(customBean.getId(), customBean);
        }
    }

    /**
     * True after any edit or discardChanges; false after a load, a successful save or
     * resetToDefaults.
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * 确保网络请求可用,如果网络请求实例为null,初使化网络服务
     *
     * @return true表示网络服务准备完毕, false为网络服务不可用
     */
    private boolean ensureService() {
        // Creates the service again on each call while it is missing, so a service that was
        // unavailable at construction can still be obtained later.
        if (printService == null) {
            printService = HttpCore.ins().getApi(RxLocalServerPrintService.class);
        }
        if (printService == null) {
            SdkLog.error(TAG, "null is ls service ");
            return false;
        }

        return true;
    }

    /**
     * 依据打印小票类别、ID查找默认配置
     *
     * @param itemVO 要查找小票条目信息对象
     * @return 查找到的默认配置信息，若未查找到返回null
     */
    @Nullable
    private PrintBillBean findDefaultBill(PrintBillItemVO itemVO) {
        // A null or empty defaultBills means the default templates have not been loaded.
        if (CollectionUtils.isEmpty(defaultBills)) {
            SdkLog.info(TAG, "打印小票默认配置信息为空");
            return null;
        }

        // itemVO must not be null. Its type is used as the category key, one of cashier, kitchen
        // or tag as stored by loadDefaultBills.
        List<PrintBillBean> groupList = defaultBills.get(itemVO.getType());
        if (CollectionUtils.isEmpty(groupList)) {
            SdkLog.info(TAG, "为能够根据小票类别获取默认配置信息，type=" + itemVO.getType());
            return null;
        }

        PrintBillBean info = null;
        // The loop does not stop at a match, so if several beans share an id, the last one is
        // returned.
        for (PrintBillBean item : groupList) {
            if (item.getId() == itemVO.getId()) {
                SdkLog.info(TAG, "成功获取下票默认配置数据，小票id=" + itemVO.getId());
                info = item;
            }
        }

        return info;
    }

    /**
     * 深度拷贝设置
     */
    private Map<String, PrintBillCustomBean> copySettings(Map<String, PrintBillCustomBean> settings) {
        // Returns a new mutable HashMap, never null. Each non-null bean is replaced by its
        // deepCopy(), and null values stay null. The HashMap does not keep the source's iteration
        // order.
        Map<String, PrintBillCustomBean> result = new HashMap<>();
        if (CollectionUtils.isEmpty(settings)) {
            return result;
        }

        for (Map.Entry<String, PrintBillCustomBean> entry : settings.entrySet()) {
            PrintBillCustomBean value = entry.getValue();
            if (value != null) {
                value = value.deepCopy();
            }
            result.put(entry.getKey(), value);
        }
        return result;
    }

    /**
     * 从源节点拷贝属性到目的节点
     *
     * @param fromBean 源属性节点
     * @param toBean   目的属性节点
     * @param property 属性标识
     */
    private void copyProperty(PrintBillCustomBean fromBean,
                              PrintBillCustomBean toBean,
                              PrintBillTagPropertyEnum property) {
        // Each case copies exactly one field. An enum value not listed here falls to default and
        // copies nothing.
        switch (property) {
            case PRINT_BILL_TAG_PROPERTY_HIDE:
                toBean.setHide(fromBean.getHide());
                break;
            case PRINT_BILL_TAG_PROPERTY_WIDTH:
                toBean.setWidth(fromBean.getWidth());
                break;
            case PRINT_BILL_TAG_PROPERTY_FONT:
                toBean.setFont(fromBean.getFont());
                break;
            case PRINT_BILL_TAG_PROPERTY_PREV:
                toBean.setPrev(fromBean.getPrev());
                break;
            case PRINT_BILL_TAG_PROPERTY_NEXT:
                toBean.setNext(fromBean.getNext());
                break;
            case PRINT_BILL_TAG_PROPERTY_SRC:
                toBean.setSrc(fromBean.getSrc());
                break;
            case PRINT_BILL_TAG_PROPERTY_TEXTAREA:
                toBean.setText(fromBean.getText());
                break;
            default:
                break;
        }
    }

    /**
     * A single listener slot, set by getDefaultBills. onLoaded fires after each successful
     * loadDefaultBills while a listener is registered.
     */
    public interface DefaultConfigCallback {
        /**
         * 默认小票配置加载完毕
         */
        void onLoaded();
    }
}
