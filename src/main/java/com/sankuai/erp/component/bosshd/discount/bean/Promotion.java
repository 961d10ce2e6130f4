/*
 * Holds one promotion campaign as a mutable bean that can be passed between Android components
 * through a Parcel and duplicated with deepCopy. The pair target and type selects which discount
 * kind it stands for, through getPreferenceType, and the rule fields carry the parameters for
 * those kinds. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, and CREATOR links that constructor to the Parcelable machinery.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.erp.component.bosshd.discount.DiscountConst;

import java.util.ArrayList;
import java.util.List;

public class Promotion implements Parcelable {
    public Long id;
    public Integer tenantId;
    public Integer poiId;
    public long createdTime;

    public List<Integer> channels;
    public String title;
    public int target; // 1:订单优惠，否则为商品优惠
    public TimeLimit timeLimit;
    /**
     * Meaningful only together with target, since getPreferenceType reads the pair and the same
     * code can map to different kinds.
     */
    public int type;
    public OrderDiscountRule orderDiscountRule;
    public OrderMultiDiscountRule orderMultiDiscountRule;
    public OrderFullReduceRule orderFullReduceRule;
    public ItemSpecialRule itemSpecialRule;
    public ItemBuyFreeRule itemBuyFreeRule;
    public ItemSecondDiscountRule itemSecondDiscountRule;
    public int status;

    /**
     * Maps target and type to a kind by fixed codes: with target 1 the codes 3, 11 and 12 are
     * recognised, with any other target the codes 3, 8, 9 and 2. For example target 1 with type 3
     * gives DISCOUNT, while target 0 with type 3 gives SPECIAL. Any other pair, such as target 1
     * with type 8, falls through to NONE.
     */
    public DiscountConst.CampaignPreferenceType getPreferenceType(){
        if (target == 1){
            if (type == 3) return DiscountConst.CampaignPreferenceType.DISCOUNT;
            if (type == 11) return DiscountConst.CampaignPreferenceType.MULTI_DISCOUNT;
            if (type == 12) return DiscountConst.CampaignPreferenceType.FULL_REDUCE;
        }else {
            if (type == 3) return DiscountConst.CampaignPreferenceType.SPECIAL;
            if (type == 8) return DiscountConst.CampaignPreferenceType.SECOND_DISCOUNT;
            if (type == 9) return DiscountConst.CampaignPreferenceType.SECOND_REDUCTION;
            if (type == 2) return DiscountConst.CampaignPreferenceType.BUY_FREE;
        }
        return DiscountConst.CampaignPreferenceType.NONE;
    }

    public Promotion(){}


    /**
     * Builds a new Promotion field by field and copies each list into a new ArrayList, so changing
     * a list in the copy does not change this object. id, tenantId, poiId and createdTime are not
     * copied, so the copy keeps null for the boxed ids and 0 for createdTime.
     */
    public Promotion deepCopy(){
        Promotion other = new Promotion();
        other.title = title;
        other.status = status;
        if (timeLimit != null) other.timeLimit = timeLimit.deepCopy();
        other.target = target;
        other.type = type;
        // A null channels list stays null in the copy.
        if (channels != null) other.channels = new ArrayList<>(channels);
        // A rule object is rebuilt only when present, so a null rule stays null in the copy.
        if (orderDiscountRule != null){
            other.orderDiscountRule = new OrderDiscountRule();
            other.orderDiscountRule.value = orderDiscountRule.value;
            // A null or empty excludeSkuIds list is skipped, so the copy keeps whatever value a
            // fresh OrderDiscountRule starts with.
            if (orderDiscountRule.excludeSkuIds != null && orderDiscountRule.excludeSkuIds.size() > 0){
                other.orderDiscountRule.excludeSkuIds = new ArrayList<>(orderDiscountRule.excludeSkuIds);
            }
        }
        if (orderMultiDiscountRule != null){
            other.orderMultiDiscountRule = new OrderMultiDiscountRule();
            other.orderMultiDiscountRule.value = orderMultiDiscountRule.value;
            // As with excludeSkuIds, a null or empty categoryDiscounts list is left out of the
            // copy.
            if (orderMultiDiscountRule.categoryDiscounts != null && orderMultiDiscountRule.categoryDiscounts.size() > 0){
                other.orderMultiDiscountRule.categoryDiscounts = new ArrayList<>(orderMultiDiscountRule.categoryDiscounts);
            }
        }
        if (orderFullReduceRule != null){
            other.orderFullReduceRule = new OrderFullReduceRule();
            other.orderFullReduceRule.levels = new ArrayList<>(orderFullReduceRule.levels);

        }
        if (itemSpecialRule != null){
            other.itemSpecialRule = new ItemSpecialRule();
            other.itemSpecialRule.skuIds = new ArrayList<>(itemSpecialRule.skuIds);
            other.itemSpecialRule.value = itemSpecialRule.value;

        }
        if (itemBuyFreeRule != null){
            other.itemBuyFreeRule = new ItemBuyFreeRule();
            other.itemBuyFreeRule.count = itemBuyFreeRule.count;
            other.itemBuyFreeRule.additionalCount = itemBuyFreeRule.additionalCount;
            other.itemBuyFreeRule.skuIds = new ArrayList<>(itemBuyFreeRule.skuIds);
            other.itemBuyFreeRule.additionalSkuIds = new ArrayList<>(itemBuyFreeRule.additionalSkuIds);
        }
        if (itemSecondDiscountRule != null){
            other.itemSecondDiscountRule = new ItemSecondDiscountRule();
            other.itemSecondDiscountRule.value = itemSecondDiscountRule.value;
            other.itemSecondDiscountRule.skuIds = new ArrayList<>(itemSecondDiscountRule.skuIds);
        }

        return other;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Promotion(Parcel); adding, removing or
        // moving a field in only one place makes every later field read from the wrong position.
        // writeValue is used for the boxed ids so that a null id, tenantId or poiId survives the
        // trip.
        dest.writeValue(this.id);
        dest.writeValue(this.tenantId);
        dest.writeValue(this.poiId);
        dest.writeLong(this.createdTime);
        dest.writeList(this.channels);
        dest.writeString(this.title);
        dest.writeInt(this.target);
        // writeParcelable records the class name with the object, so readParcelable can rebuild
        // the nested rule, including a null one.
        dest.writeParcelable(this.timeLimit, flags);
        dest.writeInt(this.type);
        dest.writeParcelable(this.orderDiscountRule, flags);
        dest.writeParcelable(this.orderMultiDiscountRule, flags);
        dest.writeParcelable(this.orderFullReduceRule, flags);
        dest.writeParcelable(this.itemSpecialRule, flags);
        dest.writeParcelable(this.itemBuyFreeRule, flags);
        dest.writeParcelable(this.itemSecondDiscountRule, flags);
        dest.writeInt(this.status);
    }

    protected Promotion(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.tenantId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.poiId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createdTime = in.readLong();
        // channels is created before readList because readList appends into an existing list; as a
        // result channels is never null after unparceling.
        this.channels = new ArrayList<>();
        in.readList(this.channels, Integer.class.getClassLoader());
        this.title = in.readString();
        this.target = in.readInt();
        this.timeLimit = in.readParcelable(TimeLimit.class.getClassLoader());
        this.type = in.readInt();
        this.orderDiscountRule = in.readParcelable(OrderDiscountRule.class.getClassLoader());
        this.orderMultiDiscountRule = in.readParcelable(OrderMultiDiscountRule.class.getClassLoader());
        this.orderFullReduceRule = in.readParcelable(OrderFullReduceRule.class.getClassLoader());
        this.itemSpecialRule = in.readParcelable(ItemSpecialRule.class.getClassLoader());
        this.itemBuyFreeRule = in.readParcelable(ItemBuyFreeRule.class.getClassLoader());
        this.itemSecondDiscountRule = in.readParcelable(ItemSecondDiscountRule.class.getClassLoader());
        this.status = in.readInt();
    }

    /**
     * Parcel code looks up this static field to build Promotion instances and arrays, including
     * the nested reads in other Parcelable beans.
     */
    public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel source) {
            return new Promotion(source);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
}
