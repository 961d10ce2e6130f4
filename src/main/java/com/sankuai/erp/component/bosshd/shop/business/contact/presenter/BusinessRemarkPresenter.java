/*
 * Edits the remark lists (operation comments) of a shop's business setting and saves them to the
 * server. Each edit method makes a JSON copy of the held setting, changes the copy and passes it
 * to saveSetting. saveSetting chains the save into a refetch, shows and hides loading, and reports
 * the outcome to the view. The held setting is replaced only by setSetting or by the refetched
 * result. The boolean returned by an edit method only says whether a save was started.
 */
package com.sankuai.erp.component.bosshd.shop.business.contact.presenter;

import android.text.TextUtils;

import com.sankuai.erp.component.bosshd.base.activity.TabItem;
import com.sankuai.erp.component.bosshd.common.util.JsonUtil;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.shop.bean.ShopOperatingEvent;
import com.sankuai.erp.component.bosshd.shop.business.contact.BusinessRemarkContact;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemark;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemarkMsg;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemarkReason;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting;
import com.sankuai.erp.component.bosshd.shop.business.ui.BusinessRemarkActivity;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * <p>
 * 主要用途：handle、combine、delegate all tasks
 **/

public class BusinessRemarkPresenter extends BusinessSettingBasePresenter implements BusinessRemarkContact.BusinessRemarkPresenterContract {
    /**
     * Null until setSetting runs, and then the getters return null; replaced by the server's copy
     * after each successful save.
     */
    private BusinessSetting setting;

    public BusinessRemarkPresenter(BusinessRemarkContact.RemarkView view) {
        super(view);
    }

    @Override
    public void setSetting(BusinessSetting setting) {
        this.setting = setting;
    }

    @Override
    public ArrayList<TabItem> getRemarks() {
        // One tab per remark whose type has a BusinessRemarkReason label, e.g. types 3001 and 9999
        // give a single tab for 3001; null, not an empty list, when there is no setting or no
        // known remark.
        if (setting == null) return null;
        ArrayList<BusinessRemark> originRemarks = setting.deepCopyRemarks();
        if (CollectionUtils.isEmpty(originRemarks)) return null;
        ArrayList<TabItem> tempRes = new ArrayList<>();
        for (BusinessRemark remark : originRemarks) {
            tempRes.add(new TabItem(remark.type, BusinessRemarkReason.code2Description(remark.type), ""));
        }
        return tempRes;
    }

    @Override
    public BusinessRemark getRemark(int type) {
        // Returns the held remark itself, not a copy, so the edit methods deep-copy it before
        // changing it; null entries are skipped.
        if (setting == null || CollectionUtils.isEmpty(setting.operationComments)) return null;
        for (BusinessRemark remark : setting.operationComments) {
            if (remark == null) continue;
            if (remark.type == type) {
                return remark;
            }
        }
        return null;
    }

    ////////////////////////////
    /// common method
    ////////////////////////////

    private void saveSetting(final BusinessSetting setting, final boolean isUpdate) {
        // If the base presenter builds no request, nothing is sent and loading is never shown.
        Observable<BossApiResponse<Boolean>> saveObservable = buildSaveObservable(setting);
        if (saveObservable == null) {
            return;
        } else {
            if (view != null) {
                view.showLoading();
            }
        }
        // A failed save ends the chain with null, or for code 21910 with a data-less response
        // keeping that code, error and show flag so the view can still see the code.
        saveObservable.flatMap(new Func1<BossApiResponse<Boolean>, Observable<BossApiResponse<BusinessSetting>>>() {
            @Override
            public Observable<BossApiResponse<BusinessSetting>> call(BossApiResponse<Boolean> response) {
                if (response == null || response.getData() == null || !response.getData()) {
                    if (response == null || response.getCode() != 21910) {
                        return Observable.just((BossApiResponse<BusinessSetting>) null);
                    } else {
                        return Observable.just(new BossApiResponse<BusinessSetting>(response.getCode(), null, response.getError(), response.isShow()));
                    }
                }
                // The save returned true, so the result comes from a fresh fetch of the setting.
                return fetchSetting();
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action0() {
            @Override
            public void call() {
                if (view != null) {
                    view.dismissLoading();
                }
            }
        }).subscribe(new ApiResponseSubscriber<BossApiResponse<BusinessSetting>>(view) {

            @Override
            protected void onSuccess(BossApiResponse<BusinessSetting> result) {
                // Only present data counts as success; the 21910 response and an empty refetch are
                // failures.
                boolean success = result.getData() != null;
                if (success) {
                    BusinessSetting setting = result.getData();
                    if (setting == null) return;
                    BusinessRemarkPresenter.this.setting = setting;
                    com.dianping.nvnetwork.util.EventBus.getInstance().post(new ShopOperatingEvent(setting.businesseTypes));
                }
                if (view != null) {
                    // A BusinessRemarkActivity also gets the code and isUpdate, which is true only
                    // for deletions from hasDuplicateRemark.
                    if (BusinessRemarkActivity.class.isInstance(view)) {
                        ((BusinessRemarkActivity) (BusinessRemarkActivity.class.cast(view))).handleSaveResult(success, result.getCode(), result.getError(), isUpdate);
                    } else {
                        view.handleSaveResult(success, result.getError());
                    }
                }
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                if (view != null) {
                    if (BusinessRemarkActivity.class.isInstance(view)) {
                        ((BusinessRemarkActivity) (BusinessRemarkActivity.class.cast(view))).handleSaveResult(false, response.getCode(), response.getError(), isUpdate);
                    } else {
                        view.handleSaveResult(false, response.getError());
                    }
                }
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////
    /// remarks 4 list
    ////////////////////////////

    @Override
    public boolean removeRemarkMsg(BusinessRemark remark, BusinessRemarkMsg removeMsg) {
        // Replaces the comment at removeMsg.index in the same-type remark of the copy, e.g. [a, b,
        // c] with index 1 and text x becomes [a, x, c]; an index past the end changes nothing but
        // still saves.
        BusinessSetting setting = copySetting();
        // && binds tighter than ||, so this rejects empty text, a negative index, or text already
        // in a non-empty remark.comments.
        if (!CollectionUtils.isEmpty(remark.comments) && remark.comments.contains(removeMsg.remark) || TextUtils.isEmpty(removeMsg.remark) || removeMsg.index < 0)
            return false;
        BusinessRemark targetRemark = remark.deepCopy();
        if (targetRemark.comments == null) {
            targetRemark.comments = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(setting.operationComments)) {
            int size = setting.operationComments.size();
            for (int i = 0; i < size; i++) {
                BusinessRemark originRemark = setting.operationComments.get(i);
                if (originRemark.type == targetRemark.type) {
                    int commentsSize = originRemark.comments.size();
                    if (removeMsg.index >= 0 && removeMsg.index < commentsSize) {
                        originRemark.comments.remove(removeMsg.index);
                        originRemark.comments.add(removeMsg.index, removeMsg.remark);
                    }
                    break;
                }
            }
        } else {
            // With no stored remarks, the text is appended instead and the index is unused.
            List<BusinessRemark> originRemarks = new ArrayList<>();
            targetRemark.comments.add(removeMsg.remark);
            originRemarks.add(targetRemark);
            setting.operationComments = originRemarks;
        }
        saveSetting(setting, false);
        return true;
    }

    /**
     * 因为做了快速拷贝，直接copy hd没有给好的数据，故这里需要复原一下
     */
    private BusinessSetting copySetting() {
        // The JSON round trip builds new objects, so edits to the copy leave this.setting alone.
        BusinessSetting setting = JsonUtil.fromJson(JsonUtil.toJson(this.setting), BusinessSetting.class);
        // Set back from the held setting, sharing its list, because the field is transient and
        // local-only.
        setting.businesseTypes = this.setting.businesseTypes;
        return setting;
    }

    @Override
    public boolean addRemarkMsg(BusinessRemark remark, BusinessRemarkMsg addMsg) {
        // Appends the text to a copy of the remark and puts it in place of the same-type entry,
        // e.g. 3002 [a] plus b becomes [a, b].
        BusinessSetting setting = copySetting();
        if (!CollectionUtils.isEmpty(remark.comments) && remark.comments.contains(addMsg.remark) || TextUtils.isEmpty(addMsg.remark))
            return false;
        BusinessRemark targetRemark = remark.deepCopy();
        if (targetRemark.comments == null) {
            targetRemark.comments = new ArrayList<>();
        }
        targetRemark.comments.add(addMsg.remark);
        if (!CollectionUtils.isEmpty(setting.operationComments)) {
            int size = setting.operationComments.size();
            boolean allSame = false;
            for (int i = 0; i < size; i++) {
                BusinessRemark originRemark = setting.operationComments.get(i);
                if (originRemark.type == targetRemark.type) {
                    setting.operationComments.remove(i);
                    setting.operationComments.add(i, targetRemark);
                    allSame = true;
                    break;
                }
            }
            // A type not yet stored is appended only when positive; otherwise it is left out but
            // the setting is still saved.
            boolean add = !allSame && targetRemark.type > 0;
            if (add) {
                setting.operationComments.add(targetRemark);
            }
        } else {
            // The edited remark becomes the only entry, whatever its type.
            List<BusinessRemark> originRemarks = new ArrayList<>();
            originRemarks.add(targetRemark);
            setting.operationComments = originRemarks;
        }
        saveSetting(setting, false);
        return true;
    }

    @Override
    public boolean hasDuplicateRemark(BusinessRemark remark, int index) {
        // Deletes the comment at index from a copy of the remark, e.g. [a, b, c] with index 0
        // becomes [b, c], replaces the same-type entry and saves with isUpdate true.
        BusinessSetting setting = copySetting();
        BusinessRemark targetRemark = remark.deepCopy();
        if (targetRemark.comments == null) {
            targetRemark.comments = new ArrayList<>();
        }
        if (CollectionUtils.isEmpty(targetRemark.comments) || index < 0 || index >= targetRemark.comments.size())
            return false;
        // A null element at index counts as nothing to delete.
        if (targetRemark.comments.remove(index) == null) return false;
        if (CollectionUtils.isEmpty(setting.operationComments)) return false;
        int size = setting.operationComments.size();
        boolean allSame = false;
        for (int i = 0; i < size; i++) {
            BusinessRemark originRemark = setting.operationComments.get(i);
            if (originRemark != null && originRemark.type == targetRemark.type) {
                setting.operationComments.remove(i);
                setting.operationComments.add(i, targetRemark);
                allSame = true;
                break;
            }
        }
        // No stored remark of this type: nothing is saved.
        if (!allSame) return false;
        saveSetting(setting, true);
        return true;
    }

    @Override
    public BusinessSetting getSetting() {
        return setting;
    }
}
