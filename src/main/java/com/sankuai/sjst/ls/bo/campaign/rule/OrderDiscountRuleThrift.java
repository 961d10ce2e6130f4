/*
 * Carries a whole-order discount rule (campaign id, title and preference value) across Thrift,
 * with read and write for any TProtocol. All three fields are optional. The two primitive fields
 * record whether they were set in a bit field, while title counts as set when it is not null.
 * equals, hashCode, compareTo and write all go by that set state, so a field that was never set is
 * neither compared nor sent. Generic access through _Fields, setFieldValue and getFieldValue lets
 * Thrift helpers handle the struct by field id or name.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 整单折扣规则（会员折扣）
 */
public class OrderDiscountRuleThrift implements Serializable, Cloneable, TBase<OrderDiscountRuleThrift, OrderDiscountRuleThrift._Fields> {
    /**
     * These descriptors are used only by write. Each field header carries the name, the wire type
     * code and the field id that read switches on.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderDiscountRuleThrift");
    private static final TField CAMPAIGN_ID_FIELD_DESC = new TField("campaignId", (byte) 10, (short) 1);
    private static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 2);
    private static final TField PREFERENCE_VALUE_FIELD_DESC = new TField("preferenceValue", (byte) 8, (short) 3);

    /**
     * Primitive fields cannot be null, so whether campaignId and preferenceValue were set is kept
     * in __isset_bitfield.
     */
    public long campaignId; // optional
    public String title; // optional
    public int preferenceValue; // optional

    /**
     * Maps the field ids 1 to 3 and the field names to constants, for Thrift's generic field
     * access.
     */
    public enum _Fields implements TFieldIdEnum {
        CAMPAIGN_ID((short) 1, "campaignId"),
        TITLE((short) 2, "title"),
        PREFERENCE_VALUE((short) 3, "preferenceValue");

        /**
         * Filled once from all constants in the static block below, so findByName returns null for
         * an unknown name.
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
         * An unknown id returns null rather than throwing; fieldForId passes that null on to its
         * callers.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CAMPAIGN_ID;
                case 2:
                    return TITLE;
                case 3:
                    return PREFERENCE_VALUE;
                default:
                    return null;
            }
        }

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
     * Bit 0 of __isset_bitfield tracks campaignId and bit 1 tracks preferenceValue. Title needs no
     * bit, because null marks it unset.
     */
    private static final int __CAMPAIGN_ID_ISSET_ID = 0;
    private static final int __PREFERENCE_VALUE_ISSET_ID = 1;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // An EnumMap keyed by _Fields, wrapped as unmodifiable and registered under this class so
        // that Thrift's metadata lookup can find it.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.CAMPAIGN_ID, new FieldMetaData("campaignId", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.PREFERENCE_VALUE, new FieldMetaData("preferenceValue", (byte) 2, new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OrderDiscountRuleThrift.class, metaDataMap);
    }

    public OrderDiscountRuleThrift() {
    }

    /**
     * Copies the set bits along with the values. Title is shared by reference, which is enough for
     * an immutable String.
     */
    public OrderDiscountRuleThrift(OrderDiscountRuleThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.campaignId = other.campaignId;
        this.title = other.title;
        this.preferenceValue = other.preferenceValue;
    }

    @Override
    public OrderDiscountRuleThrift deepCopy() {
        return new OrderDiscountRuleThrift(this);
    }

    @Override
    public void clear() {
        // Both the values and their set bits are reset, so a following write emits an empty
        // struct.
        setCampaignIdIsSet(false);
        this.campaignId = 0;
        this.title = null;
        setPreferenceValueIsSet(false);
        this.preferenceValue = 0;
    }

    public long getCampaignId() {
        return this.campaignId;
    }

    /**
     * Storing a value also marks the field as set, and returning this allows chained setters.
     */
    public OrderDiscountRuleThrift setCampaignId(long campaignId) {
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

    public String getTitle() {
        return this.title;
    }

    /**
     * Passing null unsets the title, since isSetTitle only tests for null.
     */
    public OrderDiscountRuleThrift setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isSetTitle() {
        return this.title != null;
    }

    public int getPreferenceValue() {
        return this.preferenceValue;
    }

    public OrderDiscountRuleThrift setPreferenceValue(int preferenceValue) {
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

    /**
     * For the primitive fields, a null value only clears the set bit and leaves the stored number
     * in place. The getter then still returns that number while write omits it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case CAMPAIGN_ID:
                if (value == null) {
                    setCampaignIdIsSet(false);
                } else {
                    // The value must be a Long, and for PREFERENCE_VALUE an Integer; any other
                    // type throws ClassCastException at the cast.
                    setCampaignId((Long) value);
                }
                break;
            case TITLE:
                setTitle((String) value);
                break;
            case PREFERENCE_VALUE:
                if (value == null) {
                    setPreferenceValueIsSet(false);
                } else {
                    setPreferenceValue((Integer) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case CAMPAIGN_ID:
                return getCampaignId();
            case TITLE:
                return getTitle();
            case PREFERENCE_VALUE:
                return getPreferenceValue();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        // A null field throws before the switch instead of failing inside it.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case CAMPAIGN_ID:
                return isSetCampaignId();
            case TITLE:
                return isSetTitle();
            case PREFERENCE_VALUE:
                return isSetPreferenceValue();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public boolean equals(Object that) {
        // Set state is compared before values, so two fields that are both unset are equal
        // whatever numbers they hold. Title values are compared with String.equals.
        if (!(that instanceof OrderDiscountRuleThrift)) {
            return false;
        }
        OrderDiscountRuleThrift other = (OrderDiscountRuleThrift) that;
        if (isSetCampaignId() != other.isSetCampaignId() || (isSetCampaignId() && this.campaignId != other.campaignId)) {
            return false;
        }
        if (isSetTitle() != other.isSetTitle() || (isSetTitle() && !this.title.equals(other.title))) {
            return false;
        }
        if (isSetPreferenceValue() != other.isSetPreferenceValue() || (isSetPreferenceValue() && this.preferenceValue != other.preferenceValue)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Unset fields contribute null, so the hash ignores stale values exactly as equals does
        // and the two stay consistent.
        List<Object> list = new ArrayList<Object>();
        list.add(isSetCampaignId() ? campaignId : null);
        list.add(isSetTitle() ? title : null);
        list.add(isSetPreferenceValue() ? preferenceValue : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(OrderDiscountRuleThrift other) {
        // Objects of different classes are ordered by class name before any field is looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Boolean false sorts before true, so an unset field orders before a set one. Values are
        // compared only when both sides have the field set, field by field in id order.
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
        lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTitle()) {
            lastComparison = TBaseHelper.compareTo(this.title, other.title);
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
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Reads field headers until the STOP marker. Each known id is accepted only with the type
        // code its descriptor uses, and anything else is skipped.
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // The type code must match CAMPAIGN_ID_FIELD_DESC. On a mismatch the value is
                    // skipped and the field stays unset.
                    if (schemeField.type == 10) {
                        campaignId = iprot.readI64();
                        setCampaignIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        title = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 8) {
                        preferenceValue = iprot.readI32();
                        setPreferenceValueIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown field ids are skipped, so a struct that carries extra fields still reads
                // without error.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // readFieldEnd follows every field, including skipped ones, so the protocol stays
            // aligned for the next header.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        // Only fields that are set are written, so an unset primitive is never sent as 0.
        if (isSetCampaignId()) {
            oprot.writeFieldBegin(CAMPAIGN_ID_FIELD_DESC);
            oprot.writeI64(campaignId);
            oprot.writeFieldEnd();
        }
        if (isSetTitle()) {
            oprot.writeFieldBegin(TITLE_FIELD_DESC);
            oprot.writeString(title);
            oprot.writeFieldEnd();
        }
        if (isSetPreferenceValue()) {
            oprot.writeFieldBegin(PREFERENCE_VALUE_FIELD_DESC);
            oprot.writeI32(preferenceValue);
            oprot.writeFieldEnd();
        }
        // The stop marker ends the struct; it is what breaks the read loop on the other side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * No field is required, so validate checks nothing; neither read nor write calls it.
     */
    public void validate() throws TException {
        // check for required fields
    }

    @Override
    public String toString() {
        // Prints the raw primitive values whether or not they are set, and a null title prints as
        // "null".
        StringBuilder sb = new StringBuilder("OrderDiscountRuleThrift(");
        sb.append("campaignId:").append(this.campaignId);
        sb.append(", title:").append(this.title);
        sb.append(", preferenceValue:").append(this.preferenceValue);
        sb.append(")");
        return sb.toString();
    }
}
