/*
 * Thrift struct for a member full-reduction coupon rule with five optional fields numbered 1 to 5.
 * couponId and title are present when non-null, while targetAmount, reduction and enable keep
 * presence in bits of one byte that the setters, read and clear maintain. write serializes present
 * fields only, and read restores them from a protocol, skipping anything whose id or wire type it
 * does not recognise. equals, hashCode and compareTo first compare which fields are present, then
 * their values. _Fields and metaDataMap expose the fields by id and name to generic Thrift code.
 */
package com.sankuai.sjst.ls.bo.crm;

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
 * 会员满减券规则
 */
public class FullCouponRuleThrift implements Serializable, Cloneable, TBase<FullCouponRuleThrift, FullCouponRuleThrift._Fields> {
    /**
     * Descriptors that write sends as field headers, each holding the name, wire type code and id;
     * read checks incoming ids and type codes against these same values.
     */
    private static final TStruct STRUCT_DESC = new TStruct("FullCouponRuleThrift");
    private static final TField COUPON_ID_FIELD_DESC = new TField("couponId", (byte) 11, (short) 1);
    private static final TField TARGET_AMOUNT_FIELD_DESC = new TField("targetAmount", (byte) 8, (short) 2);
    private static final TField REDUCTION_FIELD_DESC = new TField("reduction", (byte) 8, (short) 3);
    private static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 4);
    private static final TField ENABLE_FIELD_DESC = new TField("enable", (byte) 2, (short) 5);

    /**
     * targetAmount, reduction and enable count as present only through their bits, so writing
     * these public fields directly without the setters leaves them unset and write silently omits
     * them.
     */
    public String couponId; // optional
    public int targetAmount; // optional
    public int reduction; // optional
    public String title; // optional
    public boolean enable; // optional

    /**
     * Links every field to its Thrift id and wire name, which the generic accessors and fieldForId
     * rely on.
     */
    public enum _Fields implements TFieldIdEnum {
        COUPON_ID((short) 1, "couponId"),
        TARGET_AMOUNT((short) 2, "targetAmount"),
        REDUCTION((short) 3, "reduction"),
        TITLE((short) 4, "title"),
        ENABLE((short) 5, "enable");

        /**
         * Populated by the static block from each constant's field name before any lookup can run.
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
         * Any id other than 1 to 5 returns null; fieldForId passes that null on unchanged.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return COUPON_ID;
                case 2:
                    return TARGET_AMOUNT;
                case 3:
                    return REDUCTION;
                case 4:
                    return TITLE;
                case 5:
                    return ENABLE;
                default:
                    return null;
            }
        }

        /**
         * Unknown or differently cased names give null.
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
     * Which bit of __isset_bitfield belongs to each primitive field; only three bits of the byte
     * are used.
     */
    private static final int __TARGET_AMOUNT_ISSET_ID = 0;
    private static final int __REDUCTION_ISSET_ID = 1;
    private static final int __ENABLE_ISSET_ID = 2;
    /**
     * All bits start clear, so a new instance treats targetAmount 0, reduction 0 and enable false
     * as absent rather than as real values.
     */
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Entries are kept in field-id order by the EnumMap, made read-only, and registered for
        // this class with FieldMetaData so metadata can be found by struct class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.COUPON_ID, new FieldMetaData("couponId", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TARGET_AMOUNT, new FieldMetaData("targetAmount", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.REDUCTION, new FieldMetaData("reduction", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.ENABLE, new FieldMetaData("enable", (byte) 2, new FieldValueMetaData(TType.BOOL)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(FullCouponRuleThrift.class, metaDataMap);
    }

    public FullCouponRuleThrift() {
    }

    /**
     * Carries over the presence bits as well as the values, so the copy serializes exactly the
     * same fields as the source.
     */
    public FullCouponRuleThrift(FullCouponRuleThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.couponId = other.couponId;
        this.targetAmount = other.targetAmount;
        this.reduction = other.reduction;
        this.title = other.title;
        this.enable = other.enable;
    }

    @Override
    public FullCouponRuleThrift deepCopy() {
        // Returns a fresh instance through the copy constructor, so it compares equal to this one.
        return new FullCouponRuleThrift(this);
    }

    @Override
    public void clear() {
        // Clears bits and resets values together, leaving an object that writes no fields and
        // equals new FullCouponRuleThrift().
        this.couponId = null;
        setTargetAmountIsSet(false);
        this.targetAmount = 0;
        setReductionIsSet(false);
        this.reduction = 0;
        this.title = null;
        setEnableIsSet(false);
        this.enable = false;
    }

    public String getCouponId() {
        return this.couponId;
    }

    public FullCouponRuleThrift setCouponId(String couponId) {
        this.couponId = couponId;
        return this;
    }

    /**
     * couponId is absent exactly when it is null.
     */
    public boolean isSetCouponId() {
        return this.couponId != null;
    }

    public int getTargetAmount() {
        return this.targetAmount;
    }

    /**
     * Marks targetAmount present as well as storing it; for example, setTargetAmount(0) causes
     * write to send an explicit 0, whereas a default 0 is not sent; returns this for chaining.
     */
    public FullCouponRuleThrift setTargetAmount(int targetAmount) {
        this.targetAmount = targetAmount;
        setTargetAmountIsSet(true);
        return this;
    }

    public boolean isSetTargetAmount() {
        return EncodingUtils.testBit(__isset_bitfield, __TARGET_AMOUNT_ISSET_ID);
    }

    /**
     * Changes only the bit, so getTargetAmount keeps returning the previous number even after this
     * marks the field unset.
     */
    public void setTargetAmountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TARGET_AMOUNT_ISSET_ID, value);
    }

    public int getReduction() {
        return this.reduction;
    }

    public FullCouponRuleThrift setReduction(int reduction) {
        this.reduction = reduction;
        setReductionIsSet(true);
        return this;
    }

    public boolean isSetReduction() {
        return EncodingUtils.testBit(__isset_bitfield, __REDUCTION_ISSET_ID);
    }

    public void setReductionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REDUCTION_ISSET_ID, value);
    }

    public String getTitle() {
        return this.title;
    }

    public FullCouponRuleThrift setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * title follows the same null-means-absent rule as couponId.
     */
    public boolean isSetTitle() {
        return this.title != null;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public FullCouponRuleThrift setEnable(boolean enable) {
        this.enable = enable;
        setEnableIsSet(true);
        return this;
    }

    public boolean isSetEnable() {
        return EncodingUtils.testBit(__isset_bitfield, __ENABLE_ISSET_ID);
    }

    public void setEnableIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENABLE_ISSET_ID, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        // For the three primitives a null value clears the bit but keeps the stored number, while
        // a null String field becomes unset; a value whose box type does not match the cast, such
        // as a Long for TARGET_AMOUNT, throws ClassCastException.
        switch (field) {
            case COUPON_ID:
                setCouponId((String) value);
                break;
            case TARGET_AMOUNT:
                if (value == null) {
                    setTargetAmountIsSet(false);
                } else {
                    setTargetAmount((Integer) value);
                }
                break;
            case REDUCTION:
                if (value == null) {
                    setReductionIsSet(false);
                } else {
                    setReduction((Integer) value);
                }
                break;
            case TITLE:
                setTitle((String) value);
                break;
            case ENABLE:
                if (value == null) {
                    setEnableIsSet(false);
                } else {
                    setEnable((Boolean) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Gives boxed values whether or not the field is set, so an absent targetAmount reads as
        // 0; check isSet to tell absence from a real 0.
        switch (field) {
            case COUPON_ID:
                return getCouponId();
            case TARGET_AMOUNT:
                return getTargetAmount();
            case REDUCTION:
                return getReduction();
            case TITLE:
                return getTitle();
            case ENABLE:
                return isEnable();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        // Throws IllegalArgumentException for null, while the other generic accessors reach the
        // switch and throw NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case COUPON_ID:
                return isSetCouponId();
            case TARGET_AMOUNT:
                return isSetTargetAmount();
            case REDUCTION:
                return isSetReduction();
            case TITLE:
                return isSetTitle();
            case ENABLE:
                return isSetEnable();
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
        if (!(that instanceof FullCouponRuleThrift)) {
            return false;
        }
        FullCouponRuleThrift other = (FullCouponRuleThrift) that;
        // Presence has to match before values matter: an object built with setTargetAmount(0) is
        // not equal to a new one, although both hold 0.
        if (isSetCouponId() != other.isSetCouponId() || (isSetCouponId() && !this.couponId.equals(other.couponId))) {
            return false;
        }
        if (isSetTargetAmount() != other.isSetTargetAmount() || (isSetTargetAmount() && this.targetAmount != other.targetAmount)) {
            return false;
        }
        if (isSetReduction() != other.isSetReduction() || (isSetReduction() && this.reduction != other.reduction)) {
            return false;
        }
        if (isSetTitle() != other.isSetTitle() || (isSetTitle() && !this.title.equals(other.title))) {
            return false;
        }
        if (isSetEnable() != other.isSetEnable() || (isSetEnable() && this.enable != other.enable)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Absent fields are hashed as null, so the hash depends on the same data equals compares.
        List<Object> list = new ArrayList<Object>();
        list.add(isSetCouponId() ? couponId : null);
        list.add(isSetTargetAmount() ? targetAmount : null);
        list.add(isSetReduction() ? reduction : null);
        list.add(isSetTitle() ? title : null);
        list.add(isSetEnable() ? enable : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(FullCouponRuleThrift other) {
        // Differing runtime classes are ordered by their class names.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Goes through fields in id order, checking presence before value: a side without couponId
        // compares as -1 against a side with one, and when both have targetAmount, 3000 against
        // 5000 compares as negative.
        lastComparison = Boolean.valueOf(isSetCouponId()).compareTo(other.isSetCouponId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCouponId()) {
            lastComparison = TBaseHelper.compareTo(this.couponId, other.couponId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTargetAmount()).compareTo(other.isSetTargetAmount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTargetAmount()) {
            lastComparison = TBaseHelper.compareTo(this.targetAmount, other.targetAmount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetReduction()).compareTo(other.isSetReduction());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReduction()) {
            lastComparison = TBaseHelper.compareTo(this.reduction, other.reduction);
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
        lastComparison = Boolean.valueOf(isSetEnable()).compareTo(other.isSetEnable());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEnable()) {
            lastComparison = TBaseHelper.compareTo(this.enable, other.enable);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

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
                    // A field whose wire type differs from COUPON_ID_FIELD_DESC is skipped rather
                    // than read, leaving couponId as it was.
                    if (schemeField.type == 11) {
                        couponId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 8) {
                        targetAmount = iprot.readI32();
                        // Without this bit the decoded targetAmount would be ignored by write and
                        // equals.
                        setTargetAmountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 8) {
                        reduction = iprot.readI32();
                        setReductionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 11) {
                        title = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 2) {
                        enable = iprot.readBool();
                        setEnableIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown field ids are skipped by wire type, letting the parse continue past
                    // fields this struct does not define.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Sends fields in id order and leaves out any that are absent.
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetCouponId()) {
            oprot.writeFieldBegin(COUPON_ID_FIELD_DESC);
            oprot.writeString(couponId);
            oprot.writeFieldEnd();
        }
        if (isSetTargetAmount()) {
            oprot.writeFieldBegin(TARGET_AMOUNT_FIELD_DESC);
            oprot.writeI32(targetAmount);
            oprot.writeFieldEnd();
        }
        if (isSetReduction()) {
            oprot.writeFieldBegin(REDUCTION_FIELD_DESC);
            oprot.writeI32(reduction);
            oprot.writeFieldEnd();
        }
        if (isSetTitle()) {
            oprot.writeFieldBegin(TITLE_FIELD_DESC);
            oprot.writeString(title);
            oprot.writeFieldEnd();
        }
        if (isSetEnable()) {
            oprot.writeFieldBegin(ENABLE_FIELD_DESC);
            oprot.writeBool(enable);
            oprot.writeFieldEnd();
        }
        // Marks the end of the field list that the read loop waits for.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * No field is required, so this check has nothing to reject.
     */
    public void validate() throws TException {
        // check for required fields
    }

    @Override
    public String toString() {
        // Shows raw stored values without checking presence, so an unset targetAmount appears as 0
        // and an unset title as null.
        StringBuilder sb = new StringBuilder("FullCouponRuleThrift(");
        sb.append("couponId:").append(this.couponId);
        sb.append(", targetAmount:").append(this.targetAmount);
        sb.append(", reduction:").append(this.reduction);
        sb.append(", title:").append(this.title);
        sb.append(", enable:").append(this.enable);
        sb.append(")");
        return sb.toString();
    }
}
