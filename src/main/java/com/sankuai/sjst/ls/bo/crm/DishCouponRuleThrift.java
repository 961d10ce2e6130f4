/*
 * Thrift struct for a member dish-coupon rule whose five fields, ids 1 to 5, are all optional. The
 * two String fields count as present when non-null, while the int and boolean fields record
 * presence in a small bitfield that their setters, read and clear keep up to date. write sends
 * only present fields, and read fills them back from a protocol, skipping ids or wire types it
 * does not expect. equals, hashCode and compareTo all check presence before values. The _Fields
 * enum and metaDataMap let generic Thrift code reach fields by id or name instead of through the
 * typed accessors.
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
 * 会员菜品券规则
 */
public class DishCouponRuleThrift implements Serializable, Cloneable, TBase<DishCouponRuleThrift, DishCouponRuleThrift._Fields> {
    /**
     * Each descriptor pairs a field name with its wire type code and field id; write emits these
     * as field headers, and read matches incoming ids 1 to 5 against the same type codes before it
     * accepts a value.
     */
    private static final TStruct STRUCT_DESC = new TStruct("DishCouponRuleThrift");
    private static final TField COUPON_ID_FIELD_DESC = new TField("couponId", (byte) 11, (short) 1);
    private static final TField SKU_ID_FIELD_DESC = new TField("skuId", (byte) 8, (short) 2);
    private static final TField REDUCTION_FIELD_DESC = new TField("reduction", (byte) 8, (short) 3);
    private static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 4);
    private static final TField ENABLE_FIELD_DESC = new TField("enable", (byte) 2, (short) 5);

    /**
     * Presence rule: the two Strings are present when non-null, but skuId, reduction and enable
     * are present only when their bit in __isset_bitfield is on, so assigning them directly
     * instead of through a setter leaves them absent for write, equals, hashCode and compareTo.
     */
    public String couponId; // optional
    public int skuId; // optional
    public int reduction; // optional
    public String title; // optional
    public boolean enable; // optional

    /**
     * Maps each field to its Thrift id and wire name so generic code can reach fields through
     * setFieldValue, getFieldValue and isSet without the typed accessors.
     */
    public enum _Fields implements TFieldIdEnum {
        COUPON_ID((short) 1, "couponId"),
        SKU_ID((short) 2, "skuId"),
        REDUCTION((short) 3, "reduction"),
        TITLE((short) 4, "title"),
        ENABLE((short) 5, "enable");

        /**
         * Filled once by the static block below from every constant's field name; after class
         * loading it is only read.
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
         * The switch mirrors the ids declared on the constants; any other id, such as 0 or 6,
         * yields null, which fieldForId hands straight back to its caller.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return COUPON_ID;
                case 2:
                    return SKU_ID;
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
         * Returns null for a name not among the five constants; matching is exact because it is a
         * plain HashMap lookup.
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
     * Bit positions inside __isset_bitfield for the three primitive fields; the Strings need none
     * because null already marks them absent.
     */
    private static final int __SKU_ID_ISSET_ID = 0;
    private static final int __REDUCTION_ISSET_ID = 1;
    private static final int __ENABLE_ISSET_ID = 2;
    /**
     * Starts at 0, so a freshly built struct reports skuId, reduction and enable as unset even
     * though their Java defaults are 0, 0 and false.
     */
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Built as an EnumMap so entries iterate in field-id order, frozen with unmodifiableMap,
        // then registered against this class so FieldMetaData can return it to code that looks
        // metadata up by struct class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.COUPON_ID, new FieldMetaData("couponId", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SKU_ID, new FieldMetaData("skuId", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.REDUCTION, new FieldMetaData("reduction", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.ENABLE, new FieldMetaData("enable", (byte) 2, new FieldValueMetaData(TType.BOOL)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DishCouponRuleThrift.class, metaDataMap);
    }

    public DishCouponRuleThrift() {
    }

    /**
     * Copies the bitfield together with the values so presence carries over exactly; the String
     * fields are shared by reference.
     */
    public DishCouponRuleThrift(DishCouponRuleThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.couponId = other.couponId;
        this.skuId = other.skuId;
        this.reduction = other.reduction;
        this.title = other.title;
        this.enable = other.enable;
    }

    @Override
    public DishCouponRuleThrift deepCopy() {
        // Delegates to the copy constructor; the result equals this object, and later setter calls
        // on either one leave the other's fields as they were.
        return new DishCouponRuleThrift(this);
    }

    @Override
    public void clear() {
        // Each primitive has its bit cleared and its value zeroed, so after clear the object
        // writes an empty struct and equals a new instance.
        this.couponId = null;
        setSkuIdIsSet(false);
        this.skuId = 0;
        setReductionIsSet(false);
        this.reduction = 0;
        this.title = null;
        setEnableIsSet(false);
        this.enable = false;
    }

    public String getCouponId() {
        return this.couponId;
    }

    public DishCouponRuleThrift setCouponId(String couponId) {
        this.couponId = couponId;
        return this;
    }

    /**
     * Presence of couponId is simply non-null, so setCouponId(null) is how the field is unset.
     */
    public boolean isSetCouponId() {
        return this.couponId != null;
    }

    public int getSkuId() {
        return this.skuId;
    }

    /**
     * Also turns on the skuId bit, so setSkuId(0) makes 0 a present value that write sends, unlike
     * the untouched default of 0; returns this so setters can be chained.
     */
    public DishCouponRuleThrift setSkuId(int skuId) {
        this.skuId = skuId;
        setSkuIdIsSet(true);
        return this;
    }

    public boolean isSetSkuId() {
        return EncodingUtils.testBit(__isset_bitfield, __SKU_ID_ISSET_ID);
    }

    /**
     * Only flips the bit; the stored skuId is left as it was, so getSkuId can still return an old
     * number after the field is marked unset.
     */
    public void setSkuIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SKU_ID_ISSET_ID, value);
    }

    public int getReduction() {
        return this.reduction;
    }

    public DishCouponRuleThrift setReduction(int reduction) {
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

    public DishCouponRuleThrift setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isSetTitle() {
        return this.title != null;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public DishCouponRuleThrift setEnable(boolean enable) {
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
        // Generic setter keyed by _Fields: for the primitives a null value only clears the
        // presence bit and keeps the old number, while for couponId and title null unsets them; a
        // value of the wrong box type, such as a Long for SKU_ID, fails the cast with
        // ClassCastException.
        switch (field) {
            case COUPON_ID:
                setCouponId((String) value);
                break;
            case SKU_ID:
                if (value == null) {
                    setSkuIdIsSet(false);
                } else {
                    setSkuId((Integer) value);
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
        // Returns primitives boxed and regardless of presence, so an unset skuId comes back as 0;
        // a caller that must tell absent from zero has to ask isSet first.
        switch (field) {
            case COUPON_ID:
                return getCouponId();
            case SKU_ID:
                return getSkuId();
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
        // A null field is rejected here with IllegalArgumentException, whereas getFieldValue and
        // setFieldValue throw NullPointerException from the switch itself.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case COUPON_ID:
                return isSetCouponId();
            case SKU_ID:
                return isSetSkuId();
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
        if (!(that instanceof DishCouponRuleThrift)) {
            return false;
        }
        DishCouponRuleThrift other = (DishCouponRuleThrift) that;
        // Each field must agree on presence before its values are compared; for example, one
        // object given setSkuId(0) and one never given a skuId both hold 0 but are not equal.
        if (isSetCouponId() != other.isSetCouponId() || (isSetCouponId() && !this.couponId.equals(other.couponId))) {
            return false;
        }
        if (isSetSkuId() != other.isSetSkuId() || (isSetSkuId() && this.skuId != other.skuId)) {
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
        // Unset fields contribute null, mirroring equals, so objects that differ only in the
        // stored value of an unset field still hash alike.
        List<Object> list = new ArrayList<Object>();
        list.add(isSetCouponId() ? couponId : null);
        list.add(isSetSkuId() ? skuId : null);
        list.add(isSetReduction() ? reduction : null);
        list.add(isSetTitle() ? title : null);
        list.add(isSetEnable() ? enable : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(DishCouponRuleThrift other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // examined.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Fields are compared in id order, presence first: Boolean false sorts before true, so an
        // object lacking couponId returns -1 against one that has it, and values are compared only
        // when both sides are present.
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
        lastComparison = Boolean.valueOf(isSetSkuId()).compareTo(other.isSetSkuId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSkuId()) {
            lastComparison = TBaseHelper.compareTo(this.skuId, other.skuId);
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

    /**
     * Reads fields until the STOP marker; clear is not called first, so fields missing from the
     * input keep whatever value and presence this object already had.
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
                    // The value is read only when the wire type code matches the one in
                    // COUPON_ID_FIELD_DESC; otherwise the bytes are skipped and couponId stays
                    // unchanged.
                    if (schemeField.type == 11) {
                        couponId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 8) {
                        skuId = iprot.readI32();
                        // Setting the bit is what makes the decoded skuId count as present for a
                        // later write, equals or compareTo.
                        setSkuIdIsSet(true);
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
                    // Ids outside 1 to 5 are skipped by their type, so input carrying extra fields
                    // still parses.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Emits only present fields, in id order 1 to 5, so absent fields do not appear in the
        // output at all.
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetCouponId()) {
            oprot.writeFieldBegin(COUPON_ID_FIELD_DESC);
            oprot.writeString(couponId);
            oprot.writeFieldEnd();
        }
        if (isSetSkuId()) {
            oprot.writeFieldBegin(SKU_ID_FIELD_DESC);
            oprot.writeI32(skuId);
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
        // The STOP marker is what ends the loop in read; without it a reader would go on consuming
        // the following bytes as field headers.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Every field is optional, so there is nothing to check and this never throws.
     */
    public void validate() throws TException {
        // check for required fields
    }

    @Override
    public String toString() {
        // Prints the stored values without consulting presence, so an unset skuId shows as 0 and
        // an unset couponId as null.
        StringBuilder sb = new StringBuilder("DishCouponRuleThrift(");
        sb.append("couponId:").append(this.couponId);
        sb.append(", skuId:").append(this.skuId);
        sb.append(", reduction:").append(this.reduction);
        sb.append(", title:").append(this.title);
        sb.append(", enable:").append(this.enable);
        sb.append(")");
        return sb.toString();
    }
}
