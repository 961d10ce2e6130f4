/*
 * Holds one pay type's total amount for a shift handover as a Thrift struct with two optional
 * fields, an int pay type and a long amount. Both fields are primitives, so their presence lives
 * only in two bits of a byte bit field. Setters set a bit; clear() and a null passed to
 * setFieldValue reset it. equals, hashCode, compareTo and write all consult those bits. read
 * decodes fields from a TProtocol until a stop marker, and write emits only the set fields.
 */
package com.sankuai.erp.component.rota.bean;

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
 * 交班会员储值按支付方式的金额
 */
public class RotaVipPayTypeDetailTOThrift implements Serializable, Cloneable, TBase<RotaVipPayTypeDetailTOThrift, RotaVipPayTypeDetailTOThrift._Fields> {
    /**
     * Type code 8 is I32 and 10 is I64; field ids 1 and 2 must match the read() cases and the
     * _Fields constants.
     */
    private static final TStruct STRUCT_DESC = new TStruct("RotaVipPayTypeDetailTOThrift");
    private static final TField PAY_TYPE_FIELD_DESC = new TField("payType", (byte) 8, (short) 1);
    private static final TField TOTAL_AMOUNT_FIELD_DESC = new TField("totalAmount", (byte) 10, (short) 2);

    /**
     * Assigning these public fields directly leaves their isset bits clear, so write() would omit
     * them; the setters keep the value and the bit together.
     */
    public int payType; // optional
    public long totalAmount; // optional

    /**
     * Maps field ids 1 and 2 to their wire names; findByThriftId returns null for any other id,
     * and findByName returns null for an unknown name.
     */
    public enum _Fields implements TFieldIdEnum {
        PAY_TYPE((short) 1, "payType"),
        TOTAL_AMOUNT((short) 2, "totalAmount");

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

        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return PAY_TYPE;
                case 2:
                    return TOTAL_AMOUNT;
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
     * Bit 0 tracks payType and bit 1 tracks totalAmount; a fresh instance has both clear, so
     * nothing is written until a setter runs.
     */
    private static final int __PAY_TYPE_ISSET_ID = 0;
    private static final int __TOTAL_AMOUNT_ISSET_ID = 1;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Both fields carry requirement code 2, Thrift's OPTIONAL; the read-only map is registered
        // under this class for lookup by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.PAY_TYPE, new FieldMetaData("payType", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.TOTAL_AMOUNT, new FieldMetaData("totalAmount", (byte) 2, new FieldValueMetaData(TType.I64)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(RotaVipPayTypeDetailTOThrift.class, metaDataMap);
    }

    public RotaVipPayTypeDetailTOThrift() {
    }

    /**
     * Copies the bit field together with the values, so the copy reports exactly the same fields
     * as set; with two primitives this is a full copy.
     */
    public RotaVipPayTypeDetailTOThrift(RotaVipPayTypeDetailTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.payType = other.payType;
        this.totalAmount = other.totalAmount;
    }

    @Override
    public RotaVipPayTypeDetailTOThrift deepCopy() {
        return new RotaVipPayTypeDetailTOThrift(this);
    }

    @Override
    public void clear() {
        setPayTypeIsSet(false);
        this.payType = 0;
        setTotalAmountIsSet(false);
        this.totalAmount = 0;
    }

    public int getPayType() {
        return this.payType;
    }

    /**
     * Setting the bit makes setPayType(0) distinct from never setting it: isSetPayType becomes
     * true and write() emits the 0.
     */
    public RotaVipPayTypeDetailTOThrift setPayType(int payType) {
        this.payType = payType;
        setPayTypeIsSet(true);
        return this;
    }

    public boolean isSetPayType() {
        return EncodingUtils.testBit(__isset_bitfield, __PAY_TYPE_ISSET_ID);
    }

    public void setPayTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAY_TYPE_ISSET_ID, value);
    }

    public long getTotalAmount() {
        return this.totalAmount;
    }

    public RotaVipPayTypeDetailTOThrift setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
        setTotalAmountIsSet(true);
        return this;
    }

    public boolean isSetTotalAmount() {
        return EncodingUtils.testBit(__isset_bitfield, __TOTAL_AMOUNT_ISSET_ID);
    }

    public void setTotalAmountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTAL_AMOUNT_ISSET_ID, value);
    }

    /**
     * A null value clears only the bit and keeps the old number, so getPayType still returns it. A
     * value of the wrong box type, such as an Integer for TOTAL_AMOUNT, throws ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case PAY_TYPE:
                if (value == null) {
                    setPayTypeIsSet(false);
                } else {
                    setPayType((Integer) value);
                }
                break;
            case TOTAL_AMOUNT:
                if (value == null) {
                    setTotalAmountIsSet(false);
                } else {
                    setTotalAmount((Long) value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns boxed values even when unset, for example Long 0 for a never-set totalAmount,
     * because the bits are not consulted.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case PAY_TYPE:
                return getPayType();
            case TOTAL_AMOUNT:
                return getTotalAmount();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        // Rejects null before the switch, which would otherwise fail with NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case PAY_TYPE:
                return isSetPayType();
            case TOTAL_AMOUNT:
                return isSetTotalAmount();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Two instances are equal when each field is either set on both with the same value or unset
     * on both, whatever the unset field holds.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof RotaVipPayTypeDetailTOThrift)) {
            return false;
        }
        RotaVipPayTypeDetailTOThrift other = (RotaVipPayTypeDetailTOThrift) that;
        if (isSetPayType() != other.isSetPayType() || (isSetPayType() && this.payType != other.payType)) {
            return false;
        }
        if (isSetTotalAmount() != other.isSetTotalAmount() || (isSetTotalAmount() && this.totalAmount != other.totalAmount)) {
            return false;
        }
        return true;
    }

    /**
     * Uses null for unset fields so the hash agrees with equals; for example, payType 2 with
     * totalAmount unset hashes the list [2, null].
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetPayType() ? payType : null);
        list.add(isSetTotalAmount() ? totalAmount : null);
        return list.hashCode();
    }

    /**
     * For each field, unset sorts before set, and then values decide, with payType first. Example:
     * payType 1 with amount 500 sorts before payType 2 with amount 100, because payType decides
     * before amount is examined.
     */
    @Override
    public int compareTo(RotaVipPayTypeDetailTOThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetPayType()).compareTo(other.isSetPayType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPayType()) {
            lastComparison = TBaseHelper.compareTo(this.payType, other.payType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTotalAmount()).compareTo(other.isSetTotalAmount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTotalAmount()) {
            lastComparison = TBaseHelper.compareTo(this.totalAmount, other.totalAmount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Loops over incoming fields until STOP; a field with an unexpected wire type or an unknown id
     * is skipped rather than failing. Fields missing from the stream keep their current values,
     * because read does not clear first.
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
                    if (schemeField.type == 8) {
                        payType = iprot.readI32();
                        // The bit is set by hand because the field is assigned directly rather
                        // than through setPayType.
                        setPayTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 10) {
                        totalAmount = iprot.readI64();
                        setTotalAmountIsSet(true);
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

    /**
     * Writes only set fields, so a fresh instance serializes as an empty struct followed by the
     * stop marker that ends read's loop.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetPayType()) {
            oprot.writeFieldBegin(PAY_TYPE_FIELD_DESC);
            oprot.writeI32(payType);
            oprot.writeFieldEnd();
        }
        if (isSetTotalAmount()) {
            oprot.writeFieldBegin(TOTAL_AMOUNT_FIELD_DESC);
            oprot.writeI64(totalAmount);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Shows raw values whatever the bits say, so unset fields appear as 0.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RotaVipPayTypeDetailTOThrift(");
        sb.append("payType:").append(this.payType);
        sb.append(", totalAmount:").append(this.totalAmount);
        sb.append(")");
        return sb.toString();
    }
}
