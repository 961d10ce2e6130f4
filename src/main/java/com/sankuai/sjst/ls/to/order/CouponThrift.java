/*
 * Holds a coupon used in a payment as a Thrift struct with an optional string code (field id 1)
 * and an optional int dealValue (field id 2), and moves it to and from any TProtocol. write emits
 * only the fields that are set, and read fills fields from the incoming field headers, so set-ness
 * decides what crosses the wire. code counts as set when it is non-null. dealValue keeps its
 * set-ness in a one-bit flag inside __isset_bitfield, which setDealValue, clear, read and the copy
 * constructor keep in step. equals, hashCode and compareTo all treat an unset field as distinct
 * from any value, so an unset dealValue differs from one set to 0.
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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 支付使用的团购券
 */
public class CouponThrift implements Serializable, Cloneable, TBase<CouponThrift, CouponThrift._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("CouponThrift");
    /**
     * Field headers used by write: the byte is the Thrift wire type (11 for STRING, 8 for I32) and
     * the short is the field id that read switches on.
     */
    private static final TField CODE_FIELD_DESC = new TField("code", (byte) 11, (short) 1);
    private static final TField DEAL_VALUE_FIELD_DESC = new TField("dealValue", (byte) 8, (short) 2);

    public String code; // optional
    /**
     * An int has no null, so whether it holds a real value is kept in bit __DEAL_VALUE_ISSET_ID of
     * __isset_bitfield, not in the field itself.
     */
    public int dealValue; // optional

    /**
     * Maps each struct field to its wire id and name; fieldForId uses findByThriftId, and
     * findByName resolves the names stored in byName.
     */
    public enum _Fields implements TFieldIdEnum {
        CODE((short) 1, "code"),
        DEAL_VALUE((short) 2, "dealValue");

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
         * Returns null for any id other than 1 or 2, so callers must handle ids they do not know.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CODE;
                case 2:
                    return DEAL_VALUE;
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
     * Bit index 0 of __isset_bitfield is the set flag for dealValue; for example,
     * setDealValueIsSet(true) on a zero bitfield makes it 1, and isSetDealValue then reads true.
     */
    private static final int __DEAL_VALUE_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // The byte 2 is the Thrift requirement type OPTIONAL, matching the optional markers on the
        // fields; the finished map is registered so generic Thrift code can look up this struct's
        // fields by class.
        tmpMap.put(_Fields.CODE, new FieldMetaData("code", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DEAL_VALUE, new FieldMetaData("dealValue", (byte) 2, new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(CouponThrift.class, metaDataMap);
    }

    public CouponThrift() {
    }

    /**
     * Copies the set flags along with the values; the String is shared, which is enough because
     * Java strings are immutable.
     */
    public CouponThrift(CouponThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.code = other.code;
        this.dealValue = other.dealValue;
    }

    @Override
    public CouponThrift deepCopy() {
        return new CouponThrift(this);
    }

    /**
     * Returns to the state of a new instance: code is null, the flag is cleared and dealValue is
     * 0.
     */
    @Override
    public void clear() {
        this.code = null;
        setDealValueIsSet(false);
        this.dealValue = 0;
    }

    public String getCode() {
        return this.code;
    }

    public CouponThrift setCode(String code) {
        this.code = code;
        return this;
    }

    public boolean isSetCode() {
        return this.code != null;
    }

    public int getDealValue() {
        return this.dealValue;
    }

    /**
     * Also raises the set flag, so even setDealValue(0) makes the field count as set and be
     * written.
     */
    public CouponThrift setDealValue(int dealValue) {
        this.dealValue = dealValue;
        setDealValueIsSet(true);
        return this;
    }

    public boolean isSetDealValue() {
        return EncodingUtils.testBit(__isset_bitfield, __DEAL_VALUE_ISSET_ID);
    }

    /**
     * Changes only the flag; clearing it leaves the int in place, and getDealValue and toString
     * still show it.
     */
    public void setDealValueIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEAL_VALUE_ISSET_ID, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case CODE:
                setCode((String) value);
                break;
            case DEAL_VALUE:
                if (value == null) {
                    setDealValueIsSet(false);
                } else {
                    setDealValue((Integer) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case CODE:
                return getCode();
            case DEAL_VALUE:
                return getDealValue();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case CODE:
                return isSetCode();
            case DEAL_VALUE:
                return isSetDealValue();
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
        if (!(that instanceof CouponThrift)) {
            return false;
        }
        CouponThrift other = (CouponThrift) that;
        if (isSetCode() != other.isSetCode() || (isSetCode() && !this.code.equals(other.code))) {
            return false;
        }
        if (isSetDealValue() != other.isSetDealValue() || (isSetDealValue() && this.dealValue != other.dealValue)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Unset fields contribute null, so the hash agrees with equals: with dealValue set to 0
        // the list is [code, 0], and with it unset the list is [code, null].
        List<Object> list = new ArrayList<Object>();
        list.add(isSetCode() ? code : null);
        list.add(isSetDealValue() ? dealValue : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(CouponThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCode()) {
            lastComparison = TBaseHelper.compareTo(this.code, other.code);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDealValue()).compareTo(other.isSetDealValue());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDealValue()) {
            lastComparison = TBaseHelper.compareTo(this.dealValue, other.dealValue);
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
                    if (schemeField.type == 11) {
                        code = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 8) {
                        dealValue = iprot.readI32();
                        // The flag must be raised here, because assigning the field directly
                        // bypasses setDealValue, and write would otherwise drop the value.
                        setDealValueIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetCode()) {
            oprot.writeFieldBegin(CODE_FIELD_DESC);
            oprot.writeString(code);
            oprot.writeFieldEnd();
        }
        if (isSetDealValue()) {
            oprot.writeFieldBegin(DEAL_VALUE_FIELD_DESC);
            oprot.writeI32(dealValue);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Every field is marked optional in metaDataMap, so any state passes.
     */
    public void validate() throws TException {
        // check for required fields
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CouponThrift(");
        sb.append("code:").append(this.code);
        sb.append(", dealValue:").append(this.dealValue);
        sb.append(")");
        return sb.toString();
    }
}
