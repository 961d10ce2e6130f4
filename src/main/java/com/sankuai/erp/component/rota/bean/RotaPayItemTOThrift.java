/*
 * Holds two optional 32-bit ints for Thrift transport, and keeps whether each was assigned in a
 * one-byte bit field apart from its value. Setters store the value and raise its bit. read decodes
 * fields by ids 1 and 2 from any TProtocol and sets the bits as it goes. write emits only the
 * fields whose bit is set, then a stop marker. equals, hashCode and compareTo all check the bits
 * first, so an unset field counts as absent whatever int it stores.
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
 * 交班某支付方式的笔数与金额
 */
public class RotaPayItemTOThrift implements Serializable, Cloneable, TBase<RotaPayItemTOThrift, RotaPayItemTOThrift._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("RotaPayItemTOThrift");
    /**
     * The byte 8 is Thrift's I32 type code and the short is the field id. read matches these same
     * ids and type, so changing one side alone makes peers skip the field.
     */
    private static final TField COUNT_FIELD_DESC = new TField("count", (byte) 8, (short) 1);
    private static final TField PAYED_FIELD_DESC = new TField("payed", (byte) 8, (short) 2);

    /**
     * A 0 here may be a real value, so presence is not read from the int but from
     * __isset_bitfield.
     */
    public int count; // optional
    public int payed; // optional

    public enum _Fields implements TFieldIdEnum {
        COUNT((short) 1, "count"),
        PAYED((short) 2, "payed");

        /**
         * Filled once in the static block below from each constant's name, so findByName answers
         * only "count" or "payed" and gives null for any other name.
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
         * An unknown id returns null rather than throwing, and fieldForId passes that null
         * straight back to its caller.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return COUNT;
                case 2:
                    return PAYED;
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
     * These are bit indexes into __isset_bitfield. After setCount and setPayed the byte holds
     * 0b11, which is 3, and after only setPayed it holds 2.
     */
    private static final int __COUNT_ISSET_ID = 0;
    private static final int __PAYED_ISSET_ID = 1;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement byte 2 is Thrift's OPTIONAL code. The map is then made unmodifiable and
        // registered under this class, so generic Thrift utilities can find it by type.
        tmpMap.put(_Fields.COUNT, new FieldMetaData("count", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.PAYED, new FieldMetaData("payed", (byte) 2, new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(RotaPayItemTOThrift.class, metaDataMap);
    }

    public RotaPayItemTOThrift() {
    }

    public RotaPayItemTOThrift(RotaPayItemTOThrift other) {
        // Copying the bit field keeps presence, so the copy equals other. Both values are ints, so
        // the two objects share nothing.
        __isset_bitfield = other.__isset_bitfield;
        this.count = other.count;
        this.payed = other.payed;
    }

    @Override
    public RotaPayItemTOThrift deepCopy() {
        return new RotaPayItemTOThrift(this);
    }

    @Override
    public void clear() {
        // Clears the bits as well as the values, so afterwards both isSet methods return false and
        // write emits an empty struct.
        setCountIsSet(false);
        this.count = 0;
        setPayedIsSet(false);
        this.payed = 0;
    }

    public int getCount() {
        return this.count;
    }

    public RotaPayItemTOThrift setCount(int count) {
        this.count = count;
        // Setting 0 still marks the field present, so a written 0 differs from never having set
        // it.
        setCountIsSet(true);
        return this;
    }

    public boolean isSetCount() {
        return EncodingUtils.testBit(__isset_bitfield, __COUNT_ISSET_ID);
    }

    public void setCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COUNT_ISSET_ID, value);
    }

    public int getPayed() {
        return this.payed;
    }

    public RotaPayItemTOThrift setPayed(int payed) {
        this.payed = payed;
        setPayedIsSet(true);
        return this;
    }

    public boolean isSetPayed() {
        return EncodingUtils.testBit(__isset_bitfield, __PAYED_ISSET_ID);
    }

    public void setPayedIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYED_ISSET_ID, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        // A null value only clears the presence bit and leaves the stored int, which getFieldValue
        // still returns. A non-Integer value throws ClassCastException, and a null field makes the
        // switch throw NullPointerException.
        switch (field) {
            case COUNT:
                if (value == null) {
                    setCountIsSet(false);
                } else {
                    setCount((Integer) value);
                }
                break;
            case PAYED:
                if (value == null) {
                    setPayedIsSet(false);
                } else {
                    setPayed((Integer) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Returns the stored int even when the field is unset, so an unset field reads as its last
        // value, which is 0 after clear or construction.
        switch (field) {
            case COUNT:
                return getCount();
            case PAYED:
                return getPayed();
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
            case COUNT:
                return isSetCount();
            case PAYED:
                return isSetPayed();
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
        if (!(that instanceof RotaPayItemTOThrift)) {
            return false;
        }
        RotaPayItemTOThrift other = (RotaPayItemTOThrift) that;
        // A field set on only one side makes the structs unequal. A field unset on both sides
        // counts as equal even if the stored ints differ.
        if (isSetCount() != other.isSetCount() || (isSetCount() && this.count != other.count)) {
            return false;
        }
        if (isSetPayed() != other.isSetPayed() || (isSetPayed() && this.payed != other.payed)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Unset fields add null, which matches equals. A struct with count 5 and payed unset
        // always hashes as the list [5, null], whatever payed holds.
        List<Object> list = new ArrayList<Object>();
        list.add(isSetCount() ? count : null);
        list.add(isSetPayed() ? payed : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(RotaPayItemTOThrift other) {
        // Different classes are ordered by class name. Otherwise count is compared before payed,
        // and for each field presence decides first, with unset before set because false is less
        // than true. So a struct with count unset sorts before one with count 3, whatever payed
        // holds. A null other throws NullPointerException.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetCount()).compareTo(other.isSetCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCount()) {
            lastComparison = TBaseHelper.compareTo(this.count, other.count);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPayed()).compareTo(other.isSetPayed());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPayed()) {
            lastComparison = TBaseHelper.compareTo(this.payed, other.payed);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The struct is not cleared first, so a field missing from the input keeps its old value
        // and presence. The loop runs until the STOP marker that write emits last.
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // A known id with a wire type other than 8 (I32) is skipped, and so is an
                    // unknown id, so peers with different field sets can still exchange data.
                    if (schemeField.type == 8) {
                        count = iprot.readI32();
                        setCountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 8) {
                        payed = iprot.readI32();
                        setPayedIsSet(true);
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
        // An unset field is left out rather than sent as 0, so a reader keeps whatever it already
        // held for that field.
        if (isSetCount()) {
            oprot.writeFieldBegin(COUNT_FIELD_DESC);
            oprot.writeI32(count);
            oprot.writeFieldEnd();
        }
        if (isSetPayed()) {
            oprot.writeFieldBegin(PAYED_FIELD_DESC);
            oprot.writeI32(payed);
            oprot.writeFieldEnd();
        }
        // This stop marker is what ends the field loop in read on the receiving side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RotaPayItemTOThrift(");
        // Prints both values whether or not they are set, unlike equals and write, so an unset
        // field shows its stored int.
        sb.append("count:").append(this.count);
        sb.append(", payed:").append(this.payed);
        sb.append(")");
        return sb.toString();
    }
}
