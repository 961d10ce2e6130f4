/*
 * Holds three optional i32 fields as a Thrift struct, each paired with a bit in a one-byte flag
 * field that the setters turn on. The flag, not the stored value, decides whether equals,
 * hashCode, compareTo and write treat a field as present. read fills values and flags from a
 * protocol, and write emits only flagged fields. The _Fields enum maps wire ids and names to
 * members so the generic TBase methods can address a field.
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
 * 会员积分抵现规则
 */
public class PointRuleThrift implements Serializable, Cloneable, TBase<PointRuleThrift, PointRuleThrift._Fields> {
    /**
     * Descriptors used by write: the struct name, and for each field its name, type code and id.
     * The ids 1 to 3 must match those in _Fields and in read's switch, and the type code must
     * match the one read checks.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PointRuleThrift");
    private static final TField CASH_RATE_FIELD_DESC = new TField("cashRate", (byte) 8, (short) 1);
    private static final TField USE_RATE_FIELD_DESC = new TField("useRate", (byte) 8, (short) 2);
    private static final TField AMOUNT_FIELD_DESC = new TField("amount", (byte) 8, (short) 3);

    /**
     * Values default to 0, which is also a valid value, so only the isset bits tell an unset field
     * from one set to 0.
     */
    public int cashRate; // optional
    public int useRate; // optional
    public int amount; // optional

    /**
     * Maps each field to its wire id and name so setFieldValue, getFieldValue, isSet and
     * fieldForId can address a field without reflection.
     */
    public enum _Fields implements TFieldIdEnum {
        CASH_RATE((short) 1, "cashRate"),
        USE_RATE((short) 2, "useRate"),
        AMOUNT((short) 3, "amount");

        /**
         * Filled once in the static block from every constant, keyed by field name, for
         * findByName; an unknown name yields null.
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
         * Unknown ids return null rather than throwing, so fieldForId lets a caller detect an id
         * this struct does not declare.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CASH_RATE;
                case 2:
                    return USE_RATE;
                case 3:
                    return AMOUNT;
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
     * Bit positions inside __isset_bitfield, bits 0 to 2 of one byte; after only setCashRate and
     * setAmount, for example, the byte is binary 101, that is 5.
     */
    private static final int __CASH_RATE_ISSET_ID = 0;
    private static final int __USE_RATE_ISSET_ID = 1;
    private static final int __AMOUNT_ISSET_ID = 2;
    private byte __isset_bitfield = 0;
    /**
     * Unmodifiable per-field metadata typing each field as i32; the static block also registers it
     * with FieldMetaData so Thrift utilities can look up this struct's fields by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.CASH_RATE, new FieldMetaData("cashRate", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.USE_RATE, new FieldMetaData("useRate", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", (byte) 2, new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PointRuleThrift.class, metaDataMap);
    }

    public PointRuleThrift() {
    }

    /**
     * Copies the flag byte along with the values, so a field unset in other stays unset in the
     * copy; deepCopy relies on this, and since every field is primitive the copy shares no state
     * with the source.
     */
    public PointRuleThrift(PointRuleThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.cashRate = other.cashRate;
        this.useRate = other.useRate;
        this.amount = other.amount;
    }

    @Override
    public PointRuleThrift deepCopy() {
        return new PointRuleThrift(this);
    }

    /**
     * Returns the object to its freshly constructed state, with every flag off and every value 0.
     */
    @Override
    public void clear() {
        setCashRateIsSet(false);
        this.cashRate = 0;
        setUseRateIsSet(false);
        this.useRate = 0;
        setAmountIsSet(false);
        this.amount = 0;
    }

    public int getCashRate() {
        return this.cashRate;
    }

    /**
     * Returns this so calls chain; new PointRuleThrift().setCashRate(100).setUseRate(50) leaves
     * amount unset.
     */
    public PointRuleThrift setCashRate(int cashRate) {
        this.cashRate = cashRate;
        setCashRateIsSet(true);
        return this;
    }

    public boolean isSetCashRate() {
        return EncodingUtils.testBit(__isset_bitfield, __CASH_RATE_ISSET_ID);
    }

    /**
     * Passing false only clears the flag; the stored value stays but is then ignored by equals,
     * hashCode, compareTo and write.
     */
    public void setCashRateIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CASH_RATE_ISSET_ID, value);
    }

    public int getUseRate() {
        return this.useRate;
    }

    public PointRuleThrift setUseRate(int useRate) {
        this.useRate = useRate;
        setUseRateIsSet(true);
        return this;
    }

    public boolean isSetUseRate() {
        return EncodingUtils.testBit(__isset_bitfield, __USE_RATE_ISSET_ID);
    }

    public void setUseRateIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USE_RATE_ISSET_ID, value);
    }

    public int getAmount() {
        return this.amount;
    }

    public PointRuleThrift setAmount(int amount) {
        this.amount = amount;
        setAmountIsSet(true);
        return this;
    }

    public boolean isSetAmount() {
        return EncodingUtils.testBit(__isset_bitfield, __AMOUNT_ISSET_ID);
    }

    public void setAmountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AMOUNT_ISSET_ID, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case CASH_RATE:
                if (value == null) {
                    setCashRateIsSet(false);
                } else {
                    setCashRate((Integer) value);
                }
                break;
            case USE_RATE:
                if (value == null) {
                    setUseRateIsSet(false);
                } else {
                    setUseRate((Integer) value);
                }
                break;
            case AMOUNT:
                if (value == null) {
                    setAmountIsSet(false);
                } else {
                    setAmount((Integer) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case CASH_RATE:
                return getCashRate();
            case USE_RATE:
                return getUseRate();
            case AMOUNT:
                return getAmount();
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
            case CASH_RATE:
                return isSetCashRate();
            case USE_RATE:
                return isSetUseRate();
            case AMOUNT:
                return isSetAmount();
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
        if (!(that instanceof PointRuleThrift)) {
            return false;
        }
        PointRuleThrift other = (PointRuleThrift) that;
        if (isSetCashRate() != other.isSetCashRate() || (isSetCashRate() && this.cashRate != other.cashRate)) {
            return false;
        }
        if (isSetUseRate() != other.isSetUseRate() || (isSetUseRate() && this.useRate != other.useRate)) {
            return false;
        }
        if (isSetAmount() != other.isSetAmount() || (isSetAmount() && this.amount != other.amount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetCashRate() ? cashRate : null);
        list.add(isSetUseRate() ? useRate : null);
        list.add(isSetAmount() ? amount : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(PointRuleThrift other) {
        // Objects of a different runtime class are ordered by class name instead of by fields.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetCashRate()).compareTo(other.isSetCashRate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCashRate()) {
            lastComparison = TBaseHelper.compareTo(this.cashRate, other.cashRate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUseRate()).compareTo(other.isSetUseRate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUseRate()) {
            lastComparison = TBaseHelper.compareTo(this.useRate, other.useRate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAmount()).compareTo(other.isSetAmount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAmount()) {
            lastComparison = TBaseHelper.compareTo(this.amount, other.amount);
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
                    // A known id arriving with a type code other than the one write uses is
                    // skipped rather than misread, leaving that field as it was.
                    if (schemeField.type == 8) {
                        cashRate = iprot.readI32();
                        setCashRateIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 8) {
                        useRate = iprot.readI32();
                        setUseRateIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 8) {
                        amount = iprot.readI32();
                        setAmountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Ids this struct does not declare are skipped, so input carrying extra fields
                // still reads.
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
        if (isSetCashRate()) {
            oprot.writeFieldBegin(CASH_RATE_FIELD_DESC);
            oprot.writeI32(cashRate);
            oprot.writeFieldEnd();
        }
        if (isSetUseRate()) {
            oprot.writeFieldBegin(USE_RATE_FIELD_DESC);
            oprot.writeI32(useRate);
            oprot.writeFieldEnd();
        }
        if (isSetAmount()) {
            oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
            oprot.writeI32(amount);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public void validate() throws TException {
        // check for required fields
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PointRuleThrift(");
        sb.append("cashRate:").append(this.cashRate);
        sb.append(", useRate:").append(this.useRate);
        sb.append(", amount:").append(this.amount);
        sb.append(")");
        return sb.toString();
    }
}
