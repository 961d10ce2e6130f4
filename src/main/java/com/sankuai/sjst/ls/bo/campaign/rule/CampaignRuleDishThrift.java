/*
 * Holds a dish id and two int preference amounts as a Thrift struct, with one bit per field in a
 * byte recording whether that field has been assigned. Setters and the full constructor set the
 * matching bit, the unset methods and clear remove it, and the generic setFieldValue,
 * getFieldValue and isSet calls dispatch through the _Fields enum to those accessors. read and
 * write pick a standard or tuple scheme from the protocol: the standard scheme writes all three
 * fields by id, while the tuple scheme writes a three-bit mask and then only the assigned values.
 * Java serialization goes through the same write and read using the compact protocol.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class CampaignRuleDishThrift implements TBase<CampaignRuleDishThrift, CampaignRuleDishThrift._Fields>,
        Serializable,Cloneable,Comparable<CampaignRuleDishThrift>{

    /**
     * These descriptors supply the names, wire types and ids (1, 2, 3) that the standard scheme
     * writes; the ids must stay in step with _Fields and with the read switch.
     */
    private static final TStruct STRUCT_DESC = new TStruct("CampaignRuleDishThrift");

    private static final TField DISH_ID_FIELD_DESC = new TField("dishId", org.apache.thrift.protocol.TType.I32, (short) 1);

    private static final TField PREFERENCE_PRICE_FIELD_DESC = new TField("preferencePrice", org.apache.thrift.protocol.TType.I32, (short) 2);
    private static final TField PREFERENCE_VALUE_FIELD_DESC = new TField("preferenceValue", org.apache.thrift.protocol.TType.I32, (short) 3);

    /**
     * The factories are shared statics, but each getScheme call returns a new scheme object.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new CampaignRuleDishThriftStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new CampaignRuleDishThriftTupleSchemeFactory();

    /**
     * These public fields can be assigned directly, which bypasses the isset bits; a value set
     * that way is dropped by the tuple scheme unless the matching set...IsSet(true) is also
     * called.
     */
    public int dishId;
    public int preferencePrice;
    public int preferenceValue;

    /**
     * Maps each field to its Thrift id and name; findByThriftId, findByName and metaDataMap all
     * key off these constants.
     */
    public enum _Fields implements TFieldIdEnum {
        DISH_ID((short)1, "dishId"),
        PREFERENCE_PRICE((short)2, "preferencePrice"),
        PREFERENCE_VALUE((short)3, "preferenceValue");

        /**
         * Filled once at class initialization from every constant, keyed by field name, so
         * findByName returns null for any name not listed, including null.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Ids outside 1..3 return null, which lets fieldForId report an unknown id as absent
            // instead of failing.
            switch(fieldId) {
                case 1: // DISH_ID
                    return DISH_ID;
                case 2: // PREFERENCE_PRICE
                    return PREFERENCE_PRICE;
                case 3: // PREFERENCE_VALUE
                    return PREFERENCE_VALUE;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private final short _thriftId;

        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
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

    // isset id assignments
    private static final int __DISHID_ISSET_ID = 0;
    private static final int __PREFERENCEPRICE_ISSET_ID = 1;
    private static final int __PREFERENCEVALUE_ISSET_ID = 2;
    /**
     * Bits 0, 1 and 2 flag dishId, preferencePrice and preferenceValue; for example, after
     * setDishId and setPreferenceValue the byte holds binary 101 (5).
     */
    private byte __isset_bitfield = 0;
    /**
     * Every field is I32 with DEFAULT requirement; the map is built as an EnumMap, wrapped
     * read-only, and registered with FieldMetaData under this class so Thrift helpers can look it
     * up by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.DISH_ID, new FieldMetaData("dishId", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.PREFERENCE_PRICE, new FieldMetaData("preferencePrice", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.PREFERENCE_VALUE, new FieldMetaData("preferenceValue", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(CampaignRuleDishThrift.class, metaDataMap);
    }

    /**
     * Leaves every value at 0 and every isset bit clear, so the tuple scheme would write only the
     * empty mask until fields are set.
     */
    public CampaignRuleDishThrift() {
    }

    /**
     * Assigns all three values and marks each one as set, so the tuple scheme writes all three.
     */
    public CampaignRuleDishThrift(
            int dishId,
            int preferencePrice,
            int preferenceValue)
    {
        this();
        this.dishId = dishId;
        setDishIdIsSet(true);
        this.preferencePrice = preferencePrice;
        setPreferencePriceIsSet(true);
        this.preferenceValue = preferenceValue;
        setPreferenceValueIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public CampaignRuleDishThrift(CampaignRuleDishThrift other) {
        // Copies the isset byte along with the values, so the copy keeps the same set and unset
        // state; with only primitive fields there is nothing deeper to copy.
        __isset_bitfield = other.__isset_bitfield;
        this.dishId = other.dishId;
        this.preferencePrice = other.preferencePrice;
        this.preferenceValue = other.preferenceValue;
    }

    public CampaignRuleDishThrift deepCopy() {
        return new CampaignRuleDishThrift(this);
    }

    @Override
    public void clear() {
        // Returns the struct to the default-constructed state: all values 0 and all bits cleared.
        setDishIdIsSet(false);
        this.dishId = 0;
        setPreferencePriceIsSet(false);
        this.preferencePrice = 0;
        setPreferenceValueIsSet(false);
        this.preferenceValue = 0;
    }

    public int getDishId() {
        return this.dishId;
    }

    public CampaignRuleDishThrift setDishId(int dishId) {
        this.dishId = dishId;
        setDishIdIsSet(true);
        return this;
    }

    /**
     * Clears only the flag; dishId keeps its stored value, which getDishId and the standard scheme
     * still return and write.
     */
    public void unsetDishId() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __DISHID_ISSET_ID);
    }

    /** Returns true if field dishId is set (has been assigned a value) and false otherwise */
    public boolean isSetDishId() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __DISHID_ISSET_ID);
    }

    public void setDishIdIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __DISHID_ISSET_ID, value);
    }

    public int getPreferencePrice() {
        return this.preferencePrice;
    }

    public CampaignRuleDishThrift setPreferencePrice(int preferencePrice) {
        this.preferencePrice = preferencePrice;
        setPreferencePriceIsSet(true);
        return this;
    }

    public void unsetPreferencePrice() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __PREFERENCEPRICE_ISSET_ID);
    }

    /** Returns true if field preferencePrice is set (has been assigned a value) and false otherwise */
    public boolean isSetPreferencePrice() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __PREFERENCEPRICE_ISSET_ID);
    }

    public void setPreferencePriceIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __PREFERENCEPRICE_ISSET_ID, value);
    }

    public int getPreferenceValue() {
        return this.preferenceValue;
    }

    public CampaignRuleDishThrift setPreferenceValue(int preferenceValue) {
        this.preferenceValue = preferenceValue;
        setPreferenceValueIsSet(true);
        return this;
    }

    public void unsetPreferenceValue() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __PREFERENCEVALUE_ISSET_ID);
    }

    /** Returns true if field preferenceValue is set (has been assigned a value) and false otherwise */
    public boolean isSetPreferenceValue() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __PREFERENCEVALUE_ISSET_ID);
    }

    public void setPreferenceValueIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __PREFERENCEVALUE_ISSET_ID, value);
    }

    /**
     * A null value unsets the field without touching its stored number; a non-null value must be
     * an Integer, or the cast throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case DISH_ID:
                if (value == null) {
                    unsetDishId();
                } else {
                    setDishId((Integer)value);
                }
                break;

            case PREFERENCE_PRICE:
                if (value == null) {
                    unsetPreferencePrice();
                } else {
                    setPreferencePrice((Integer)value);
                }
                break;

            case PREFERENCE_VALUE:
                if (value == null) {
                    unsetPreferenceValue();
                } else {
                    setPreferenceValue((Integer)value);
                }
                break;

        }
    }

    /**
     * Returns the stored number boxed even when the field is unset, so an unset field reads back
     * as 0 or as its last stored value; use isSet to tell the two apart.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case DISH_ID:
                return Integer.valueOf(getDishId());

            case PREFERENCE_PRICE:
                return Integer.valueOf(getPreferencePrice());

            case PREFERENCE_VALUE:
                return Integer.valueOf(getPreferenceValue());

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // A null field is rejected up front with IllegalArgumentException; the
        // IllegalStateException at the end is not reached for the three current constants.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case DISH_ID:
                return isSetDishId();
            case PREFERENCE_PRICE:
                return isSetPreferencePrice();
            case PREFERENCE_VALUE:
                return isSetPreferenceValue();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof CampaignRuleDishThrift)
            return this.equals((CampaignRuleDishThrift)that);
        return false;
    }

    /**
     * Compares the three values only and ignores the isset bits, so an unset field holding 0
     * equals a set field holding 0.
     */
    public boolean equals(CampaignRuleDishThrift that) {
        if (that == null)
            return false;
        if (this == that)
            return true;

        if (this.dishId != that.dishId)
            return false;

        if (this.preferencePrice != that.preferencePrice)
            return false;

        if (this.preferenceValue != that.preferenceValue)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the three values in declaration order with multiplier 8191 and wraps on int
        // overflow; for example, dishId 5 gives 8196, then preferencePrice 0 gives 8196*8191 =
        // 67133436, and the third step wraps. Like equals, it ignores the isset bits, so the two
        // stay consistent.
        int hashCode = 1;

        hashCode = hashCode * 8191 + dishId;

        hashCode = hashCode * 8191 + preferencePrice;

        hashCode = hashCode * 8191 + preferenceValue;

        return hashCode;
    }

    @Override
    public int compareTo(CampaignRuleDishThrift other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // examined.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // For each field in id order, an unset field sorts before a set one (false before true),
        // and values are compared only when both are set; for example, this with dishId unset
        // against other with dishId 7 returns a negative number without looking further. Because
        // the bits count here, compareTo can be nonzero where equals is true.
        lastComparison = Boolean.valueOf(isSetDishId()).compareTo(other.isSetDishId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDishId()) {
            lastComparison = TBaseHelper.compareTo(this.dishId, other.dishId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPreferencePrice()).compareTo(other.isSetPreferencePrice());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPreferencePrice()) {
            lastComparison = TBaseHelper.compareTo(this.preferencePrice, other.preferencePrice);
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

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Reading merges into this object: fields absent from the input keep their values and bits,
     * which is why readObject zeroes the bits first.
     */
    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints the stored values whatever their isset state, so unset fields show their stored
        // number.
        StringBuilder sb = new StringBuilder("CampaignRuleDishThrift(");

        sb.append("dishId:");
        sb.append(this.dishId);
        sb.append(", ");
        sb.append("preferencePrice:");
        sb.append(this.preferencePrice);
        sb.append(", ");
        sb.append("preferenceValue:");
        sb.append(this.preferenceValue);
        sb.append(")");
        return sb.toString();
    }

    /**
     * With every field at DEFAULT requirement there is nothing to check; the standard scheme still
     * calls this after reading and before writing.
     */
    public void validate() throws TException {
    }

    /**
     * The compact protocol reports the standard scheme, so all three fields are written whatever
     * their isset bits; TException is wrapped in IOException to fit the serialization signature.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Java serialization does not call the default constructor, so reset the isset flags here.
            __isset_bitfield = 0;
            // The standard scheme then sets a bit only for each field actually present on the
            // stream.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    // Standard scheme for StandardScheme protocols, tuple scheme for everything else.
    private static <S extends IScheme> S scheme(TProtocol proto) {
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    private static class CampaignRuleDishThriftStandardSchemeFactory implements SchemeFactory {
        public CampaignRuleDishThriftStandardScheme getScheme() {
            return new CampaignRuleDishThriftStandardScheme();
        }
    }

    /**
     * Reads fields in any order until STOP. An id outside 1..3, or a known id with a type other
     * than I32, is skipped rather than rejected, so input carrying extra fields still loads.
     */
    private static class CampaignRuleDishThriftStandardScheme extends StandardScheme<CampaignRuleDishThrift> {

        public void read(TProtocol iprot, CampaignRuleDishThrift struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // DISH_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.dishId = iprot.readI32();
                            struct.setDishIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // PREFERENCE_PRICE
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.preferencePrice = iprot.readI32();
                            struct.setPreferencePriceIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // PREFERENCE_VALUE
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.preferenceValue = iprot.readI32();
                            struct.setPreferenceValueIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            struct.validate();
        }

        public void write(TProtocol oprot, CampaignRuleDishThrift struct) throws TException {
            struct.validate();

            // Writes every field with its id even when unset, then a STOP marker, which is what
            // ends the reader's loop.
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(DISH_ID_FIELD_DESC);
            oprot.writeI32(struct.dishId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PREFERENCE_PRICE_FIELD_DESC);
            oprot.writeI32(struct.preferencePrice);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PREFERENCE_VALUE_FIELD_DESC);
            oprot.writeI32(struct.preferenceValue);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class CampaignRuleDishThriftTupleSchemeFactory implements SchemeFactory {
        public CampaignRuleDishThriftTupleScheme getScheme() {
            return new CampaignRuleDishThriftTupleScheme();
        }
    }

    private static class CampaignRuleDishThriftTupleScheme extends TupleScheme<CampaignRuleDishThrift> {

        @Override
        public void write(TProtocol prot, CampaignRuleDishThrift struct) throws TException {
            // scheme() sends here any protocol whose scheme is not StandardScheme, and this cast
            // requires that protocol to be a TTupleProtocol.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks field i+1 as present; for example, with only dishId and preferenceValue
            // set, bits 0 and 2 are written, followed by two I32 values in id order. No ids go on
            // the wire, so the reader must use the same 3-bit width and the same order.
            BitSet optionals = new BitSet();
            if (struct.isSetDishId()) {
                optionals.set(0);
            }
            if (struct.isSetPreferencePrice()) {
                optionals.set(1);
            }
            if (struct.isSetPreferenceValue()) {
                optionals.set(2);
            }
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetDishId()) {
                oprot.writeI32(struct.dishId);
            }
            if (struct.isSetPreferencePrice()) {
                oprot.writeI32(struct.preferencePrice);
            }
            if (struct.isSetPreferenceValue()) {
                oprot.writeI32(struct.preferenceValue);
            }
        }

        @Override
        public void read(TProtocol prot, CampaignRuleDishThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Values are consumed in the order the writer emitted them; a field whose bit is clear
            // keeps its current value and flag.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.dishId = iprot.readI32();
                struct.setDishIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.preferencePrice = iprot.readI32();
                struct.setPreferencePriceIsSet(true);
            }
            if (incoming.get(2)) {
                struct.preferenceValue = iprot.readI32();
                struct.setPreferenceValueIsSet(true);
            }
        }
    }

}
