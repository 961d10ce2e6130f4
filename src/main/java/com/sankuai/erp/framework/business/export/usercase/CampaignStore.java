/*
 * Declares the campaign operations callers use without seeing an implementation. One lookup takes
 * an int type and returns a boxed Integer, and most other members take a String id to read, change
 * or query one entry. No member takes a callback, so every result comes back as a return value on
 * the calling thread. getFullReduceItem and findCampaign are marked @Nullable, so callers must
 * check their results before use.
 */
package com.sankuai.erp.framework.business.export.usercase;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.campaign.DishFreeVO;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;

import java.util.List;
import java.util.Set;

public interface CampaignStore {
    /**
     * The result is a boxed Integer, so assigning it straight to an int throws
     * NullPointerException if an implementation returns null.
     */
    Integer findCampaignId(int type);

    void clearAll();

    void saveRule(long ruleId, int type, int value);

    void deleteCampaign(String campaignId);

    void setCampaignCount(String campaignId, int count);

    /**
     * This setter is keyed by an order id rather than a campaign id, unlike the setters around it,
     * and it takes an int discount and a reason.
     */
    void setCampaignNote(String orderId, int discount, String reason);

    void setCampaignExpiry(String campaignId, long expiry);

    void setCampaignName(String campaignId, String name);

    void removeCampaignTag(String campaignId);

    void putCampaignValue(String campaignId, String value);

    void setCampaignTag(String campaignId, int type, String tag);

    @WorkerThread
    boolean isReady();

    void flush();

    void evictCampaign(String campaignId);

    void linkCampaign(String campaignId, String targetId);

    void unlockCampaign(String campaignId);

    Set<String> queryCampaignIds(String campaignId, String key);

    void lockCampaign(String campaignId);

    Set<String> queryCampaignNames(String campaignId, String key);

    List<DishFreeVO> queryCampaignSummaries(String campaignId);

    void refreshCampaign(String campaignId);

    List<Campaign> listCampaigns(String campaignId);

    Campaign getCampaign(String campaignId);

    CampaignTypeEnum getCampaignType(String campaignId);

    long getCampaignValue(String campaignId);

    @Nullable
    FullReduceItem getFullReduceItem(String campaignId);

    @Nullable
    Campaign findCampaign(String campaignId);

    boolean hasCampaign(String campaignId);

    boolean isCampaignActive(String campaignId);

    String getCampaignLabel(String campaignId);

    int getCampaignPriority(String campaignId);

    int getCampaignStock(String campaignId);

    boolean isCampaignValid(String campaignId);

    void enableCampaign(String campaignId);

    void disableCampaign(String campaignId);

    void applyCampaign(String campaignId);

    void cancelCampaign(String campaignId);

    /**
     * 设置订单的抹零（手动减免）金额并重新计算订单
     *
     * @param orderId        订单 id（当前订单）
     * @param reductionPrice 减免金额（分）
     */
    void updateOddmentPrice(String orderId, int reductionPrice);
}
