/*
 * Carries one order campaign record across a Thrift protocol, with sixteen optional fields that
 * read and write stream by numeric field id. The eleven primitive fields track presence in the
 * short __isset_bitfield, one bit each, while the string and list fields count as present when
 * non-null. isSet, equals, hashCode, compareTo and write all consult that presence rather than the
 * raw value. The _Fields enum and metaDataMap let generic code address fields by id or name
 * through setFieldValue, getFieldValue and isSet. Instances are mutable, and the typed setters
 * return this so calls can be chained.
 */
package com.sankuai.sjst.ls.to.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 订单优惠
 */
public class OrderCampaignTOThrift implements Serializable, Cloneable, TBase<OrderCampaignTOThrift, OrderCampaignTOThrift._Fields> {
    /**
     * Struct name passed to writeStructBegin at the start of every write.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderCampaignTOThrift");
    /**
     * Each descriptor pairs a field name with a type code and a field id; write emits these, and
     * read switches on the same id and checks the same type code, so changing either breaks
     * exchange with peers that use the old pair.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 10, (short) 1);
    private static final TField CAMPAIGN_ID_FIELD_DESC = new TField("campaignId", (byte) 10, (short) 2);
    private static final TField CAMPAIGN_NAME_FIELD_DESC = new TField("campaignName", (byte) 11, (short) 3);
    private static final TField CAMPAIGN_REASON_FIELD_DESC = new TField("campaignReason", (byte) 11, (short) 4);
    private static final TField CONDITION_DISH_IDS_FIELD_DESC = new TField("conditionDishIds", (byte) 15, (short) 5);
    private static final TField PREFERENCE_DISH_IDS_FIELD_DESC = new TField("preferenceDishIds", (byte) 15, (short) 6);
    private static final TField IS_CANCELED_FIELD_DESC = new TField("isCanceled", (byte) 2, (short) 7);
    private static final TField IS_TARGET_EXCLUSION_FIELD_DESC = new TField("isTargetExclusion", (byte) 2, (short) 8);
    private static final TField TARGET_TYPE_FIELD_DESC = new TField("targetType", (byte) 8, (short) 9);
    private static final TField PREFERENCE_TYPE_FIELD_DESC = new TField("preferenceType", (byte) 8, (short) 10);
    private static final TField PREFERENCE_VALUE_FIELD_DESC = new TField("preferenceValue", (byte) 8, (short) 11);
    private static final TField REDUCE_AMOUNT_FIELD_DESC = new TField("reduceAmount", (byte) 8, (short) 12);
    private static final TField REDUCE_RULE_FIELD_DESC = new TField("reduceRule", (byte) 11, (short) 13);
    private static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 8, (short) 14);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 15);
    private static final TField TRADE_NO_FIELD_DESC = new TField("tradeNo", (byte) 10, (short) 16);

    /**
     * Primitive fields cannot be null, so an unset one still holds 0 or false and its presence
     * lives in __isset_bitfield; reference fields below use null to mean unset.
     */
    public long id; // optional
    public long campaignId; // optional
    public String campaignName; // optional
    public String campaignReason; // optional
    public List<String> conditionDishIds; // optional
    public List<String> preferenceDishIds; // optional
    public boolean isCanceled; // optional
    public boolean isTargetExclusion; // optional
    public int targetType; // optional
    public int preferenceType; // optional
    public int preferenceValue; // optional
    public int reduceAmount; // optional
    public String reduceRule; // optional
    public int source; // optional
    public int status; // optional
    public long tradeNo; // optional

    /**
     * Maps each wire field id and field name to a constant, so reflective helpers can address
     * fields without knowing the concrete setters.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        CAMPAIGN_ID((short) 2, "campaignId"),
        CAMPAIGN_NAME((short) 3, "campaignName"),
        CAMPAIGN_REASON((short) 4, "campaignReason"),
        CONDITION_DISH_IDS((short) 5, "conditionDishIds"),
        PREFERENCE_DISH_IDS((short) 6, "preferenceDishIds"),
        IS_CANCELED((short) 7, "isCanceled"),
        IS_TARGET_EXCLUSION((short) 8, "isTargetExclusion"),
        TARGET_TYPE((short) 9, "targetType"),
        PREFERENCE_TYPE((short) 10, "preferenceType"),
        PREFERENCE_VALUE((short) 11, "preferenceValue"),
        REDUCE_AMOUNT((short) 12, "reduceAmount"),
        REDUCE_RULE((short) 13, "reduceRule"),
        SOURCE((short) 14, "source"),
        STATUS((short) 15, "status"),
        TRADE_NO((short) 16, "tradeNo");

        /**
         * Filled once by the static block from every constant, keyed by the exact field name
         * string.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Linear id lookup used by fieldForId; an id with no field, such as 17 or 0, yields null
         * rather than throwing.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return CAMPAIGN_ID;
                case 3:
                    return CAMPAIGN_NAME;
                case 4:
                    return CAMPAIGN_REASON;
                case 5:
                    return CONDITION_DISH_IDS;
                case 6:
                    return PREFERENCE_DISH_IDS;
                case 7:
                    return IS_CANCELED;
                case 8:
                    return IS_TARGET_EXCLUSION;
                case 9:
                    return TARGET_TYPE;
                case 10:
                    return PREFERENCE_TYPE;
                case 11:
                    return PREFERENCE_VALUE;
                case 12:
                    return REDUCE_AMOUNT;
                case 13:
                    return REDUCE_RULE;
                case 14:
                    return SOURCE;
                case 15:
                    return STATUS;
                case 16:
                    return TRADE_NO;
                default:
                    return null;
            }
        }

        /**
         * Exact, case-sensitive lookup; a name not in byName returns null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Bit positions 0 to 10, one per primitive field, in field-id order; eleven bits fit within
     * the 16-bit short. Setting id and status, for example, sets bits 0 and 9, giving 1 + 512 =
     * 513.
     */
    private static final int __ID_ISSET_ID = 0;
    private static final int __CAMPAIGN_ID_ISSET_ID = 1;
    private static final int __IS_CANCELED_ISSET_ID = 2;
    private static final int __IS_TARGET_EXCLUSION_ISSET_ID = 3;
    private static final int __TARGET_TYPE_ISSET_ID = 4;
    private static final int __PREFERENCE_TYPE_ISSET_ID = 5;
    private static final int __PREFERENCE_VALUE_ISSET_ID = 6;
    private static final int __REDUCE_AMOUNT_ISSET_ID = 7;
    private static final int __SOURCE_ISSET_ID = 8;
    private static final int __STATUS_ISSET_ID = 9;
    private static final int __TRADE_NO_ISSET_ID = 10;
    /**
     * Starts at 0, so a fresh instance reports every primitive field unset; only the setXxxIsSet
     * methods, the setters, read and the copy constructor change it.
     */
    private short __isset_bitfield = 0;
    /**
     * Read-only per-field description (name, requirement byte, value type) that Thrift tooling can
     * look up by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps entries in _Fields declaration order, which is also field-id order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.CAMPAIGN_ID, new FieldMetaData("campaignId", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.CAMPAIGN_NAME, new FieldMetaData("campaignName", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CAMPAIGN_REASON, new FieldMetaData("campaignReason", (byte) 2, new FieldValueMetaData(TType.STRING)));
        // List fields are described as lists of strings, matching the element type that read and
        // write use.
        tmpMap.put(_Fields.CONDITION_DISH_IDS, new FieldMetaData("conditionDishIds", (byte) 2, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        tmpMap.put(_Fields.PREFERENCE_DISH_IDS, new FieldMetaData("preferenceDishIds", (byte) 2, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        tmpMap.put(_Fields.IS_CANCELED, new FieldMetaData("isCanceled", (byte) 2, new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.IS_TARGET_EXCLUSION, new FieldMetaData("isTargetExclusion", (byte) 2, new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.TARGET_TYPE, new FieldMetaData("targetType", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.PREFERENCE_TYPE, new FieldMetaData("preferenceType", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.PREFERENCE_VALUE, new FieldMetaData("preferenceValue", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.REDUCE_AMOUNT, new FieldMetaData("reduceAmount", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.REDUCE_RULE, new FieldMetaData("reduceRule", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SOURCE, new FieldMetaData("source", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.TRADE_NO, new FieldMetaData("tradeNo", (byte) 2, new FieldValueMetaData(TType.I64)));
        // Wrapped unmodifiable before publishing so callers of the public static map cannot alter
        // it.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class in FieldMetaData's global registry for lookups by
        // struct class.
        FieldMetaData.addStructMetaDataMap(OrderCampaignTOThrift.class, metaDataMap);
    }

    /**
     * Leaves every field unset: bitfield 0, primitives 0 or false, references null.
     */
    public OrderCampaignTOThrift() {
    }

    /**
     * Copies the bitfield first so each primitive's presence matches the source exactly, including
     * fields whose value is set but unflagged.
     */
    public OrderCampaignTOThrift(OrderCampaignTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        this.campaignId = other.campaignId;
        this.campaignName = other.campaignName;
        this.campaignReason = other.campaignReason;
        // The list is copied into a new ArrayList, so adding to or removing from the copy leaves
        // the source untouched; the String elements are shared, which is harmless because Strings
        // are immutable. A null list stays null, so an unset list stays unset.
        if (other.conditionDishIds != null) {
            this.conditionDishIds = new ArrayList<String>(other.conditionDishIds);
        }
        if (other.preferenceDishIds != null) {
            this.preferenceDishIds = new ArrayList<String>(other.preferenceDishIds);
        }
        this.isCanceled = other.isCanceled;
        this.isTargetExclusion = other.isTargetExclusion;
        this.targetType = other.targetType;
        this.preferenceType = other.preferenceType;
        this.preferenceValue = other.preferenceValue;
        this.reduceAmount = other.reduceAmount;
        this.reduceRule = other.reduceRule;
        this.source = other.source;
        this.status = other.status;
        this.tradeNo = other.tradeNo;
    }

    /**
     * Delegates to the copy constructor, so the copy is independent at the list level but shares
     * String elements.
     */
    @Override
    public OrderCampaignTOThrift deepCopy() {
        return new OrderCampaignTOThrift(this);
    }

    /**
     * Resets both the presence bit and the stored value for each primitive, so after clear both
     * isSetXxx and the raw fields match a new instance.
     */
    @Override
    public void clear() {
        setIdIsSet(false);
        this.id = 0;
        setCampaignIdIsSet(false);
        this.campaignId = 0;
        this.campaignName = null;
        this.campaignReason = null;
        this.conditionDishIds = null;
        this.preferenceDishIds = null;
        setIsCanceledIsSet(false);
        this.isCanceled = false;
        setIsTargetExclusionIsSet(false);
        this.isTargetExclusion = false;
        setTargetTypeIsSet(false);
        this.targetType = 0;
        setPreferenceTypeIsSet(false);
        this.preferenceType = 0;
        setPreferenceValueIsSet(false);
        this.preferenceValue = 0;
        setReduceAmountIsSet(false);
        this.reduceAmount = 0;
        this.reduceRule = null;
        setSourceIsSet(false);
        this.source = 0;
        setStatusIsSet(false);
        this.status = 0;
        setTradeNoIsSet(false);
        this.tradeNo = 0;
    }

    /**
     * Returns 0 when id was never set, so callers must check isSetId to tell an unset id from a
     * real 0.
     */
    public long getId() {
        return this.id;
    }

    /**
     * Marks id present as well as storing it, so even setId(0) makes write emit the field.
     */
    public OrderCampaignTOThrift setId(long id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * Tests bit __ID_ISSET_ID of __isset_bitfield; the stored value plays no part.
     */
    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /**
     * Clearing the flag leaves the old value in id; write and equals then ignore it, but getId
     * still returns it.
     */
    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public long getCampaignId() {
        return this.campaignId;
    }

    /**
     * Same pattern as setId: store the value, then raise bit 1 so write includes campaignId.
     */
    public OrderCampaignTOThrift setCampaignId(long campaignId) {
        this.campaignId = campaignId;
        setCampaignIdIsSet(true);
        return this;
    }

    public boolean isSetCampaignId() {
        return EncodingUtils.testBit(__isset_bitfield, __CAMPAIGN_ID_ISSET_ID);
    }

    public void setCampaignIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CAMPAIGN_ID_ISSET_ID, value);
    }

    public String getCampaignName() {
        return this.campaignName;
    }

    /**
     * No flag bit exists for strings; passing null is the only way to make the field unset.
     */
    public OrderCampaignTOThrift setCampaignName(String campaignName) {
        this.campaignName = campaignName;
        return this;
    }

    /**
     * Presence is nullness, so an empty string still counts as set and is written.
     */
    public boolean isSetCampaignName() {
        return this.campaignName != null;
    }

    public String getCampaignReason() {
        return this.campaignReason;
    }

    public OrderCampaignTOThrift setCampaignReason(String campaignReason) {
        this.campaignReason = campaignReason;
        return this;
    }

    public boolean isSetCampaignReason() {
        return this.campaignReason != null;
    }

    public List<String> getConditionDishIds() {
        return this.conditionDishIds;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up in this object and in what write sends.
     */
    public OrderCampaignTOThrift setConditionDishIds(List<String> conditionDishIds) {
        this.conditionDishIds = conditionDishIds;
        return this;
    }

    /**
     * An empty list counts as set and is written as a zero-length list; only null is unset.
     */
    public boolean isSetConditionDishIds() {
        return this.conditionDishIds != null;
    }

    public List<String> getPreferenceDishIds() {
        return this.preferenceDishIds;
    }

    public OrderCampaignTOThrift setPreferenceDishIds(List<String> preferenceDishIds) {
        this.preferenceDishIds = preferenceDishIds;
        return this;
    }

    public boolean isSetPreferenceDishIds() {
        return this.preferenceDishIds != null;
    }

    /**
     * Returns false when unset; isSetIsCanceled distinguishes an explicit false from no value.
     */
    public boolean isIsCanceled() {
        return this.isCanceled;
    }

    /**
     * Raises bit 2, so setIsCanceled(false) still makes the field present and written.
     */
    public OrderCampaignTOThrift setIsCanceled(boolean isCanceled) {
        this.isCanceled = isCanceled;
        setIsCanceledIsSet(true);
        return this;
    }

    public boolean isSetIsCanceled() {
        return EncodingUtils.testBit(__isset_bitfield, __IS_CANCELED_ISSET_ID);
    }

    public void setIsCanceledIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_CANCELED_ISSET_ID, value);
    }

    public boolean isIsTargetExclusion() {
        return this.isTargetExclusion;
    }

    public OrderCampaignTOThrift setIsTargetExclusion(boolean isTargetExclusion) {
        this.isTargetExclusion = isTargetExclusion;
        setIsTargetExclusionIsSet(true);
        return this;
    }

    public boolean isSetIsTargetExclusion() {
        return EncodingUtils.testBit(__isset_bitfield, __IS_TARGET_EXCLUSION_ISSET_ID);
    }

    public void setIsTargetExclusionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_TARGET_EXCLUSION_ISSET_ID, value);
    }

    public int getTargetType() {
        return this.targetType;
    }

    /**
     * Stores targetType and raises bit 4; the remaining int setters follow the same pattern with
     * bits 5 to 9.
     */
    public OrderCampaignTOThrift setTargetType(int targetType) {
        this.targetType = targetType;
        setTargetTypeIsSet(true);
        return this;
    }

    public boolean isSetTargetType() {
        return EncodingUtils.testBit(__isset_bitfield, __TARGET_TYPE_ISSET_ID);
    }

    public void setTargetTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TARGET_TYPE_ISSET_ID, value);
    }

    public int getPreferenceType() {
        return this.preferenceType;
    }

    public OrderCampaignTOThrift setPreferenceType(int preferenceType) {
        this.preferenceType = preferenceType;
        setPreferenceTypeIsSet(true);
        return this;
    }

    public boolean isSetPreferenceType() {
        return EncodingUtils.testBit(__isset_bitfield, __PREFERENCE_TYPE_ISSET_ID);
    }

    public void setPreferenceTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENCE_TYPE_ISSET_ID, value);
    }

    public int getPreferenceValue() {
        return this.preferenceValue;
    }

    public OrderCampaignTOThrift setPreferenceValue(int preferenceValue) {
        this.preferenceValue = preferenceValue;
        setPreferenceValueIsSet(true);
        return this;
    }

    public boolean isSetPreferenceValue() {
        return EncodingUtils.testBit(__isset_bitfield, __PREFERENCE_VALUE_ISSET_ID);
    }

    public void setPreferenceValueIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENCE_VALUE_ISSET_ID, value);
    }

    public int getReduceAmount() {
        return this.reduceAmount;
    }

    public OrderCampaignTOThrift setReduceAmount(int reduceAmount) {
        this.reduceAmount = reduceAmount;
        setReduceAmountIsSet(true);
        return this;
    }

    public boolean isSetReduceAmount() {
        return EncodingUtils.testBit(__isset_bitfield, __REDUCE_AMOUNT_ISSET_ID);
    }

    public void setReduceAmountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REDUCE_AMOUNT_ISSET_ID, value);
    }

    public String getReduceRule() {
        return this.reduceRule;
    }

    /**
     * Like the other string setters, null here means unset; there is no separate reduceRule bit.
     */
    public OrderCampaignTOThrift setReduceRule(String reduceRule) {
        this.reduceRule = reduceRule;
        return this;
    }

    public boolean isSetReduceRule() {
        return this.reduceRule != null;
    }

    public int getSource() {
        return this.source;
    }

    public OrderCampaignTOThrift setSource(int source) {
        this.source = source;
        setSourceIsSet(true);
        return this;
    }

    public boolean isSetSource() {
        return EncodingUtils.testBit(__isset_bitfield, __SOURCE_ISSET_ID);
    }

    public void setSourceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SOURCE_ISSET_ID, value);
    }

    public int getStatus() {
        return this.status;
    }

    public OrderCampaignTOThrift setStatus(int status) {
        this.status = status;
        setStatusIsSet(true);
        return this;
    }

    public boolean isSetStatus() {
        return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    public void setStatusIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
    }

    public long getTradeNo() {
        return this.tradeNo;
    }

    /**
     * Raises bit 10, the last primitive bit, so tradeNo is written even when it is 0.
     */
    public OrderCampaignTOThrift setTradeNo(long tradeNo) {
        this.tradeNo = tradeNo;
        setTradeNoIsSet(true);
        return this;
    }

    public boolean isSetTradeNo() {
        return EncodingUtils.testBit(__isset_bitfield, __TRADE_NO_ISSET_ID);
    }

    public void setTradeNoIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TRADE_NO_ISSET_ID, value);
    }

    /**
     * Null for a primitive field only clears its presence bit and keeps the old value; null for a
     * string or list field stores null, which is itself unset. A non-null value must be the exact
     * boxed type, such as Long for ID or Integer for TARGET_TYPE, or the cast throws
     * ClassCastException. A null field makes the switch throw NullPointerException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ID:
                if (value == null) {
                    setIdIsSet(false);
                } else {
                    // Auto-unboxing the Long and calling setId also raises the presence bit.
                    setId((Long) value);
                }
                break;
            case CAMPAIGN_ID:
                if (value == null) {
                    setCampaignIdIsSet(false);
                } else {
                    setCampaignId((Long) value);
                }
                break;
            case CAMPAIGN_NAME:
                setCampaignName((String) value);
                break;
            case CAMPAIGN_REASON:
                setCampaignReason((String) value);
                break;
            case CONDITION_DISH_IDS:
                // The unchecked cast cannot verify element types; a list holding non-String
                // elements is stored anyway and fails only when write or a reader touches an
                // element.
                setConditionDishIds((List<String>) value);
                break;
            case PREFERENCE_DISH_IDS:
                setPreferenceDishIds((List<String>) value);
                break;
            case IS_CANCELED:
                if (value == null) {
                    setIsCanceledIsSet(false);
                } else {
                    setIsCanceled((Boolean) value);
                }
                break;
            case IS_TARGET_EXCLUSION:
                if (value == null) {
                    setIsTargetExclusionIsSet(false);
                } else {
                    setIsTargetExclusion((Boolean) value);
                }
                break;
            case TARGET_TYPE:
                if (value == null) {
                    setTargetTypeIsSet(false);
                } else {
                    setTargetType((Integer) value);
                }
                break;
            case PREFERENCE_TYPE:
                if (value == null) {
                    setPreferenceTypeIsSet(false);
                } else {
                    setPreferenceType((Integer) value);
                }
                break;
            case PREFERENCE_VALUE:
                if (value == null) {
                    setPreferenceValueIsSet(false);
                } else {
                    setPreferenceValue((Integer) value);
                }
                break;
            case REDUCE_AMOUNT:
                if (value == null) {
                    setReduceAmountIsSet(false);
                } else {
                    setReduceAmount((Integer) value);
                }
                break;
            case REDUCE_RULE:
                setReduceRule((String) value);
                break;
            case SOURCE:
                if (value == null) {
                    setSourceIsSet(false);
                } else {
                    setSource((Integer) value);
                }
                break;
            case STATUS:
                if (value == null) {
                    setStatusIsSet(false);
                } else {
                    setStatus((Integer) value);
                }
                break;
            case TRADE_NO:
                if (value == null) {
                    setTradeNoIsSet(false);
                } else {
                    setTradeNo((Long) value);
                }
                break;
            // Unreachable for a non-null field, since every constant has a case above.
            default:
                break;
        }
    }

    /**
     * Boxes primitive values and returns them even when unset, so an unset id comes back as 0L,
     * not null; pair it with isSet to know whether the value is real.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ID:
                return getId();
            case CAMPAIGN_ID:
                return getCampaignId();
            case CAMPAIGN_NAME:
                return getCampaignName();
            case CAMPAIGN_REASON:
                return getCampaignReason();
            case CONDITION_DISH_IDS:
                return getConditionDishIds();
            case PREFERENCE_DISH_IDS:
                return getPreferenceDishIds();
            case IS_CANCELED:
                return isIsCanceled();
            case IS_TARGET_EXCLUSION:
                return isIsTargetExclusion();
            case TARGET_TYPE:
                return getTargetType();
            case PREFERENCE_TYPE:
                return getPreferenceType();
            case PREFERENCE_VALUE:
                return getPreferenceValue();
            case REDUCE_AMOUNT:
                return getReduceAmount();
            case REDUCE_RULE:
                return getReduceRule();
            case SOURCE:
                return getSource();
            case STATUS:
                return getStatus();
            case TRADE_NO:
                return getTradeNo();
            default:
                // Unreachable for a non-null field, since every constant has a case above.
                throw new IllegalStateException();
        }
    }

    /**
     * Dispatches to the matching isSetXxx; null is rejected explicitly with
     * IllegalArgumentException instead of failing inside the switch.
     */
    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ID:
                return isSetId();
            case CAMPAIGN_ID:
                return isSetCampaignId();
            case CAMPAIGN_NAME:
                return isSetCampaignName();
            case CAMPAIGN_REASON:
                return isSetCampaignReason();
            case CONDITION_DISH_IDS:
                return isSetConditionDishIds();
            case PREFERENCE_DISH_IDS:
                return isSetPreferenceDishIds();
            case IS_CANCELED:
                return isSetIsCanceled();
            case IS_TARGET_EXCLUSION:
                return isSetIsTargetExclusion();
            case TARGET_TYPE:
                return isSetTargetType();
            case PREFERENCE_TYPE:
                return isSetPreferenceType();
            case PREFERENCE_VALUE:
                return isSetPreferenceValue();
            case REDUCE_AMOUNT:
                return isSetReduceAmount();
            case REDUCE_RULE:
                return isSetReduceRule();
            case SOURCE:
                return isSetSource();
            case STATUS:
                return isSetStatus();
            case TRADE_NO:
                return isSetTradeNo();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Thin wrapper so TBase callers can resolve wire ids; unknown ids give null.
     */
    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Fields are equal when both are unset, or both are set with equal values. An unset
     * primitive's leftover value is ignored: two instances with id flags cleared but ids 5 and 7
     * still compare equal. Any non-OrderCampaignTOThrift argument, including null, gives false.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof OrderCampaignTOThrift)) {
            return false;
        }
        OrderCampaignTOThrift other = (OrderCampaignTOThrift) that;
        if (isSetId() != other.isSetId() || (isSetId() && this.id != other.id)) {
            return false;
        }
        if (isSetCampaignId() != other.isSetCampaignId() || (isSetCampaignId() && this.campaignId != other.campaignId)) {
            return false;
        }
        // campaignName.equals is reached only when both sides are set, so it never runs on a null
        // reference.
        if (isSetCampaignName() != other.isSetCampaignName() || (isSetCampaignName() && !this.campaignName.equals(other.campaignName))) {
            return false;
        }
        if (isSetCampaignReason() != other.isSetCampaignReason() || (isSetCampaignReason() && !this.campaignReason.equals(other.campaignReason))) {
            return false;
        }
        // List equality is element-by-element and order-sensitive, so the lists a,b and b,a
        // differ.
        if (isSetConditionDishIds() != other.isSetConditionDishIds() || (isSetConditionDishIds() && !this.conditionDishIds.equals(other.conditionDishIds))) {
            return false;
        }
        if (isSetPreferenceDishIds() != other.isSetPreferenceDishIds() || (isSetPreferenceDishIds() && !this.preferenceDishIds.equals(other.preferenceDishIds))) {
            return false;
        }
        if (isSetIsCanceled() != other.isSetIsCanceled() || (isSetIsCanceled() && this.isCanceled != other.isCanceled)) {
            return false;
        }
        if (isSetIsTargetExclusion() != other.isSetIsTargetExclusion() || (isSetIsTargetExclusion() && this.isTargetExclusion != other.isTargetExclusion)) {
            return false;
        }
        if (isSetTargetType() != other.isSetTargetType() || (isSetTargetType() && this.targetType != other.targetType)) {
            return false;
        }
        if (isSetPreferenceType() != other.isSetPreferenceType() || (isSetPreferenceType() && this.preferenceType != other.preferenceType)) {
            return false;
        }
        if (isSetPreferenceValue() != other.isSetPreferenceValue() || (isSetPreferenceValue() && this.preferenceValue != other.preferenceValue)) {
            return false;
        }
        if (isSetReduceAmount() != other.isSetReduceAmount() || (isSetReduceAmount() && this.reduceAmount != other.reduceAmount)) {
            return false;
        }
        if (isSetReduceRule() != other.isSetReduceRule() || (isSetReduceRule() && !this.reduceRule.equals(other.reduceRule))) {
            return false;
        }
        if (isSetSource() != other.isSetSource() || (isSetSource() && this.source != other.source)) {
            return false;
        }
        if (isSetStatus() != other.isSetStatus() || (isSetStatus() && this.status != other.status)) {
            return false;
        }
        if (isSetTradeNo() != other.isSetTradeNo() || (isSetTradeNo() && this.tradeNo != other.tradeNo)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes each field's value when set and null when not, so unset fields never affect the hash,
     * matching how equals ignores them.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetId() ? id : null);
        list.add(isSetCampaignId() ? campaignId : null);
        list.add(isSetCampaignName() ? campaignName : null);
        list.add(isSetCampaignReason() ? campaignReason : null);
        list.add(isSetConditionDishIds() ? conditionDishIds : null);
        list.add(isSetPreferenceDishIds() ? preferenceDishIds : null);
        list.add(isSetIsCanceled() ? isCanceled : null);
        list.add(isSetIsTargetExclusion() ? isTargetExclusion : null);
        list.add(isSetTargetType() ? targetType : null);
        list.add(isSetPreferenceType() ? preferenceType : null);
        list.add(isSetPreferenceValue() ? preferenceValue : null);
        list.add(isSetReduceAmount() ? reduceAmount : null);
        list.add(isSetReduceRule() ? reduceRule : null);
        list.add(isSetSource() ? source : null);
        list.add(isSetStatus() ? status : null);
        list.add(isSetTradeNo() ? tradeNo : null);
        // ArrayList.hashCode mixes elements in order, so the result depends on field position as
        // well as value.
        return list.hashCode();
    }

    /**
     * Orders field by field in field-id order, stopping at the first difference; for each field
     * the presence flags are compared first, then values only if both are set. Instances of
     * different runtime classes are ordered by class name instead.
     */
    @Override
    public int compareTo(OrderCampaignTOThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Boolean false sorts before true, so an instance lacking id sorts before one that has it,
        // whatever the other fields hold.
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            // TBaseHelper compares the primitive values numerically; if they are equal, control
            // falls through to the next field.
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCampaignId()).compareTo(other.isSetCampaignId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignId()) {
            lastComparison = TBaseHelper.compareTo(this.campaignId, other.campaignId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCampaignName()).compareTo(other.isSetCampaignName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignName()) {
            lastComparison = TBaseHelper.compareTo(this.campaignName, other.campaignName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCampaignReason()).compareTo(other.isSetCampaignReason());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignReason()) {
            lastComparison = TBaseHelper.compareTo(this.campaignReason, other.campaignReason);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetConditionDishIds()).compareTo(other.isSetConditionDishIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConditionDishIds()) {
            // TBaseHelper compares lists first by size, then element by element, so a shorter list
            // sorts first regardless of its contents.
            lastComparison = TBaseHelper.compareTo(this.conditionDishIds, other.conditionDishIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPreferenceDishIds()).compareTo(other.isSetPreferenceDishIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPreferenceDishIds()) {
            lastComparison = TBaseHelper.compareTo(this.preferenceDishIds, other.preferenceDishIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsCanceled()).compareTo(other.isSetIsCanceled());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsCanceled()) {
            lastComparison = TBaseHelper.compareTo(this.isCanceled, other.isCanceled);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsTargetExclusion()).compareTo(other.isSetIsTargetExclusion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsTargetExclusion()) {
            lastComparison = TBaseHelper.compareTo(this.isTargetExclusion, other.isTargetExclusion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTargetType()).compareTo(other.isSetTargetType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTargetType()) {
            lastComparison = TBaseHelper.compareTo(this.targetType, other.targetType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPreferenceType()).compareTo(other.isSetPreferenceType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPreferenceType()) {
            lastComparison = TBaseHelper.compareTo(this.preferenceType, other.preferenceType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPreferenceValue()).compareTo(other.isSetPreferenceValue());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPreferenceValue()) {
            lastComparison = TBaseHelper.compareTo(this.preferenceValue, other.preferenceValue);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetReduceAmount()).compareTo(other.isSetReduceAmount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReduceAmount()) {
            lastComparison = TBaseHelper.compareTo(this.reduceAmount, other.reduceAmount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetReduceRule()).compareTo(other.isSetReduceRule());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReduceRule()) {
            lastComparison = TBaseHelper.compareTo(this.reduceRule, other.reduceRule);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSource()).compareTo(other.isSetSource());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSource()) {
            lastComparison = TBaseHelper.compareTo(this.source, other.source);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStatus()) {
            lastComparison = TBaseHelper.compareTo(this.status, other.status);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTradeNo()).compareTo(other.isSetTradeNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTradeNo()) {
            lastComparison = TBaseHelper.compareTo(this.tradeNo, other.tradeNo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero means every field has the same presence and, where set, the same value, which
        // matches equals.
        return 0;
    }

    /**
     * Reads fields until the protocol reports STOP, dispatching on the field id; a known id whose
     * wire type does not match the descriptor is skipped rather than failing, and so is any
     * unknown id, so a peer that sends extra fields can still be read. Fields absent from the
     * stream are not reset, so reading into a reused instance keeps earlier values unless clear
     * runs first.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // The type code must equal the one in ID_FIELD_DESC; only then is the value
                    // read and the presence bit raised.
                    if (schemeField.type == 10) {
                        id = iprot.readI64();
                        setIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 10) {
                        campaignId = iprot.readI64();
                        setCampaignIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        // No flag to raise for strings: a non-null result from readString is
                        // itself the presence marker.
                        campaignName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 11) {
                        campaignReason = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 15) {
                        // The list header gives the element count; the ArrayList is presized to it
                        // and exactly that many strings are read. A count of 0 yields an empty
                        // list, which still counts as set. An earlier list for this field is
                        // replaced, not appended to.
                        TList list = iprot.readListBegin();
                        conditionDishIds = new ArrayList<String>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            String element;
                            element = iprot.readString();
                            conditionDishIds.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        preferenceDishIds = new ArrayList<String>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            String element;
                            element = iprot.readString();
                            preferenceDishIds.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if (schemeField.type == 2) {
                        isCanceled = iprot.readBool();
                        setIsCanceledIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8:
                    if (schemeField.type == 2) {
                        isTargetExclusion = iprot.readBool();
                        setIsTargetExclusionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9:
                    if (schemeField.type == 8) {
                        targetType = iprot.readI32();
                        setTargetTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 10:
                    if (schemeField.type == 8) {
                        preferenceType = iprot.readI32();
                        setPreferenceTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 11:
                    if (schemeField.type == 8) {
                        preferenceValue = iprot.readI32();
                        setPreferenceValueIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 12:
                    if (schemeField.type == 8) {
                        reduceAmount = iprot.readI32();
                        setReduceAmountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 13:
                    if (schemeField.type == 11) {
                        reduceRule = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 14:
                    if (schemeField.type == 8) {
                        source = iprot.readI32();
                        setSourceIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 15:
                    if (schemeField.type == 8) {
                        status = iprot.readI32();
                        setStatusIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 16:
                    if (schemeField.type == 10) {
                        tradeNo = iprot.readI64();
                        setTradeNoIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Skipping consumes the whole value of an unknown field, keeping the stream
                    // aligned for the next readFieldBegin.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Every field read, including a skipped one, must be closed before the next
            // readFieldBegin.
            iprot.readFieldEnd();
        }
        // Reached only after the STOP marker; no required-field validation follows, since validate
        // checks nothing.
        iprot.readStructEnd();
    }

    /**
     * Writes only fields whose presence check passes, in ascending field-id order, then the STOP
     * marker. A primitive holding a value with its bit cleared is left out, so read on the other
     * side sees it as unset.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetId()) {
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeI64(id);
            oprot.writeFieldEnd();
        }
        if (isSetCampaignId()) {
            oprot.writeFieldBegin(CAMPAIGN_ID_FIELD_DESC);
            oprot.writeI64(campaignId);
            oprot.writeFieldEnd();
        }
        if (isSetCampaignName()) {
            oprot.writeFieldBegin(CAMPAIGN_NAME_FIELD_DESC);
            oprot.writeString(campaignName);
            oprot.writeFieldEnd();
        }
        if (isSetCampaignReason()) {
            oprot.writeFieldBegin(CAMPAIGN_REASON_FIELD_DESC);
            oprot.writeString(campaignReason);
            oprot.writeFieldEnd();
        }
        if (isSetConditionDishIds()) {
            oprot.writeFieldBegin(CONDITION_DISH_IDS_FIELD_DESC);
            // The list header declares the element type and count up front; the count comes from
            // size(), so each element must be a non-null String to match it.
            oprot.writeListBegin(new TList((byte) 11, conditionDishIds.size()));
            for (String element : conditionDishIds) {
                oprot.writeString(element);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (isSetPreferenceDishIds()) {
            oprot.writeFieldBegin(PREFERENCE_DISH_IDS_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 11, preferenceDishIds.size()));
            for (String element : preferenceDishIds) {
                oprot.writeString(element);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (isSetIsCanceled()) {
            oprot.writeFieldBegin(IS_CANCELED_FIELD_DESC);
            oprot.writeBool(isCanceled);
            oprot.writeFieldEnd();
        }
        if (isSetIsTargetExclusion()) {
            oprot.writeFieldBegin(IS_TARGET_EXCLUSION_FIELD_DESC);
            oprot.writeBool(isTargetExclusion);
            oprot.writeFieldEnd();
        }
        if (isSetTargetType()) {
            oprot.writeFieldBegin(TARGET_TYPE_FIELD_DESC);
            oprot.writeI32(targetType);
            oprot.writeFieldEnd();
        }
        if (isSetPreferenceType()) {
            oprot.writeFieldBegin(PREFERENCE_TYPE_FIELD_DESC);
            oprot.writeI32(preferenceType);
            oprot.writeFieldEnd();
        }
        if (isSetPreferenceValue()) {
            oprot.writeFieldBegin(PREFERENCE_VALUE_FIELD_DESC);
            oprot.writeI32(preferenceValue);
            oprot.writeFieldEnd();
        }
        if (isSetReduceAmount()) {
            oprot.writeFieldBegin(REDUCE_AMOUNT_FIELD_DESC);
            oprot.writeI32(reduceAmount);
            oprot.writeFieldEnd();
        }
        if (isSetReduceRule()) {
            oprot.writeFieldBegin(REDUCE_RULE_FIELD_DESC);
            oprot.writeString(reduceRule);
            oprot.writeFieldEnd();
        }
        if (isSetSource()) {
            oprot.writeFieldBegin(SOURCE_FIELD_DESC);
            oprot.writeI32(source);
            oprot.writeFieldEnd();
        }
        if (isSetStatus()) {
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            oprot.writeI32(status);
            oprot.writeFieldEnd();
        }
        if (isSetTradeNo()) {
            oprot.writeFieldBegin(TRADE_NO_FIELD_DESC);
            oprot.writeI64(tradeNo);
            oprot.writeFieldEnd();
        }
        // The STOP marker is what ends the read loop on the other side; without it the reader
        // would keep looking for fields.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * No field is required, so validation has nothing to check and never throws.
     */
    public void validate() throws TException {
        // check for required fields
    }

    /**
     * Prints every field's raw value regardless of presence, so an unset int shows as 0 and an
     * unset boolean as false; only strings and lists show null when unset.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderCampaignTOThrift(");
        sb.append("id:").append(this.id);
        sb.append(", campaignId:").append(this.campaignId);
        sb.append(", campaignName:").append(this.campaignName);
        sb.append(", campaignReason:").append(this.campaignReason);
        sb.append(", conditionDishIds:").append(this.conditionDishIds);
        sb.append(", preferenceDishIds:").append(this.preferenceDishIds);
        sb.append(", isCanceled:").append(this.isCanceled);
        sb.append(", isTargetExclusion:").append(this.isTargetExclusion);
        sb.append(", targetType:").append(this.targetType);
        sb.append(", preferenceType:").append(this.preferenceType);
        sb.append(", preferenceValue:").append(this.preferenceValue);
        sb.append(", reduceAmount:").append(this.reduceAmount);
        sb.append(", reduceRule:").append(this.reduceRule);
        sb.append(", source:").append(this.source);
        sb.append(", status:").append(this.status);
        sb.append(", tradeNo:").append(this.tradeNo);
        sb.append(")");
        return sb.toString();
    }
}
