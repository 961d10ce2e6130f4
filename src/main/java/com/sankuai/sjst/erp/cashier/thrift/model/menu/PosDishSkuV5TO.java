/*
 * Holds one dish specification record with an id, the strings no and spec, and the ints price and
 * memberPrice, and serializes it with a Thrift TProtocol. The three int fields record whether they
 * were set in bits 0, 1 and 2 of __isset_bitfield, while no and spec count as set when non-null.
 * write sends only set fields, read restores both values and bits, and equals, hashCode and
 * compareTo ignore the stored value of any unset field. Every field is a primitive or a string, so
 * the copy constructor behind deepCopy gives an independent object, and metaDataMap registers the
 * field descriptions with Thrift's FieldMetaData when the class loads.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.menu;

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
 * 菜品规格
 */
public class PosDishSkuV5TO implements Serializable, Cloneable, TBase<PosDishSkuV5TO, PosDishSkuV5TO._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("PosDishSkuV5TO");
    /**
     * Descriptors written by write; the ids 1 to 5 must stay aligned with the case labels in read
     * and with _Fields.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 8, (short) 1);
    private static final TField NO_FIELD_DESC = new TField("no", (byte) 11, (short) 2);
    private static final TField SPEC_FIELD_DESC = new TField("spec", (byte) 11, (short) 3);
    private static final TField PRICE_FIELD_DESC = new TField("price", (byte) 8, (short) 4);
    private static final TField MEMBER_PRICE_FIELD_DESC = new TField("memberPrice", (byte) 8, (short) 5);

    /**
     * Ints cannot be null, so their presence is tracked in __isset_bitfield rather than by value;
     * getPrice on an object that never had a price set returns 0.
     */
    public int id; // optional
    public String no; // optional
    public String spec; // optional
    public int price; // optional
    public int memberPrice; // optional

    /**
     * Links each Thrift field id and name to a constant used by setFieldValue, getFieldValue and
     * isSet.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        NO((short) 2, "no"),
        SPEC((short) 3, "spec"),
        PRICE((short) 4, "price"),
        MEMBER_PRICE((short) 5, "memberPrice");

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
         * Unknown ids give null; read switches on the raw ids itself and skips unknown ones.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return NO;
                case 3:
                    return SPEC;
                case 4:
                    return PRICE;
                case 5:
                    return MEMBER_PRICE;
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
     * Bit positions in __isset_bitfield: id at 0, price at 1, memberPrice at 2; e.g. setting only
     * price and memberPrice leaves the byte at 6.
     */
    private static final int __ID_ISSET_ID = 0;
    private static final int __PRICE_ISSET_ID = 1;
    private static final int __MEMBER_PRICE_ISSET_ID = 2;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Requirement code 2 marks every field optional in Thrift's TFieldRequirementType; the map
        // is made read-only before being registered for this class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NO, new FieldMetaData("no", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SPEC, new FieldMetaData("spec", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.MEMBER_PRICE, new FieldMetaData("memberPrice", (byte) 2, new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PosDishSkuV5TO.class, metaDataMap);
    }

    public PosDishSkuV5TO() {
    }

    /**
     * Copying the bitfield keeps unset ints unset in the copy; strings are immutable, so sharing
     * them is enough here.
     */
    public PosDishSkuV5TO(PosDishSkuV5TO other) {
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        this.no = other.no;
        this.spec = other.spec;
        this.price = other.price;
        this.memberPrice = other.memberPrice;
    }

    @Override
    public PosDishSkuV5TO deepCopy() {
        return new PosDishSkuV5TO(this);
    }

    @Override
    public void clear() {
        // Each int needs both its bit cleared and its value zeroed; zeroing alone would leave it
        // set at 0 and still written by write.
        setIdIsSet(false);
        this.id = 0;
        this.no = null;
        this.spec = null;
        setPriceIsSet(false);
        this.price = 0;
        setMemberPriceIsSet(false);
        this.memberPrice = 0;
    }

    public int getId() {
        return this.id;
    }

    public PosDishSkuV5TO setId(int id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public String getNo() {
        return this.no;
    }

    /**
     * Storing null makes no unset, as isSetNo only checks for null; setSpec behaves the same way.
     */
    public PosDishSkuV5TO setNo(String no) {
        this.no = no;
        return this;
    }

    public boolean isSetNo() {
        return this.no != null;
    }

    public String getSpec() {
        return this.spec;
    }

    public PosDishSkuV5TO setSpec(String spec) {
        this.spec = spec;
        return this;
    }

    public boolean isSetSpec() {
        return this.spec != null;
    }

    public int getPrice() {
        return this.price;
    }

    /**
     * Sets the presence bit together with the value, so setPrice(0) still makes price set and
     * written, unlike a price never assigned.
     */
    public PosDishSkuV5TO setPrice(int price) {
        this.price = price;
        setPriceIsSet(true);
        return this;
    }

    public boolean isSetPrice() {
        return EncodingUtils.testBit(__isset_bitfield, __PRICE_ISSET_ID);
    }

    public void setPriceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRICE_ISSET_ID, value);
    }

    public int getMemberPrice() {
        return this.memberPrice;
    }

    public PosDishSkuV5TO setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
        setMemberPriceIsSet(true);
        return this;
    }

    public boolean isSetMemberPrice() {
        return EncodingUtils.testBit(__isset_bitfield, __MEMBER_PRICE_ISSET_ID);
    }

    /**
     * Passing false only clears the flag and leaves memberPrice holding its old value, which
     * getMemberPrice still returns.
     */
    public void setMemberPriceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MEMBER_PRICE_ISSET_ID, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        // A null value clears only the bit of an int field and stores null in a string field; a
        // value of the wrong type throws ClassCastException, and a null field throws
        // NullPointerException at the switch.
        switch (field) {
            case ID:
                if (value == null) {
                    setIdIsSet(false);
                } else {
                    setId((Integer) value);
                }
                break;
            case NO:
                setNo((String) value);
                break;
            case SPEC:
                setSpec((String) value);
                break;
            case PRICE:
                if (value == null) {
                    setPriceIsSet(false);
                } else {
                    setPrice((Integer) value);
                }
                break;
            case MEMBER_PRICE:
                if (value == null) {
                    setMemberPriceIsSet(false);
                } else {
                    setMemberPrice((Integer) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Int fields come back boxed even when unset, so check isSet before trusting a returned 0.
        switch (field) {
            case ID:
                return getId();
            case NO:
                return getNo();
            case SPEC:
                return getSpec();
            case PRICE:
                return getPrice();
            case MEMBER_PRICE:
                return getMemberPrice();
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
            case ID:
                return isSetId();
            case NO:
                return isSetNo();
            case SPEC:
                return isSetSpec();
            case PRICE:
                return isSetPrice();
            case MEMBER_PRICE:
                return isSetMemberPrice();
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
        if (!(that instanceof PosDishSkuV5TO)) {
            return false;
        }
        PosDishSkuV5TO other = (PosDishSkuV5TO) that;
        // Both sides must agree on presence for each field and, when it is set, on its value.
        // Unset fields match no matter what they hold, and a null argument fails the instanceof
        // check above.
        if (isSetId() != other.isSetId() || (isSetId() && this.id != other.id)) {
            return false;
        }
        if (isSetNo() != other.isSetNo() || (isSetNo() && !this.no.equals(other.no))) {
            return false;
        }
        if (isSetSpec() != other.isSetSpec() || (isSetSpec() && !this.spec.equals(other.spec))) {
            return false;
        }
        if (isSetPrice() != other.isSetPrice() || (isSetPrice() && this.price != other.price)) {
            return false;
        }
        if (isSetMemberPrice() != other.isSetMemberPrice() || (isSetMemberPrice() && this.memberPrice != other.memberPrice)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Unset fields contribute null, mirroring equals so that equal objects hash alike.
        List<Object> list = new ArrayList<Object>();
        list.add(isSetId() ? id : null);
        list.add(isSetNo() ? no : null);
        list.add(isSetSpec() ? spec : null);
        list.add(isSetPrice() ? price : null);
        list.add(isSetMemberPrice() ? memberPrice : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(PosDishSkuV5TO other) {
        // other must be non-null. Fields are compared in id order, an unset field sorts before a
        // set one, and values are compared only when both sides are set, e.g. an object without a
        // price sorts before one priced 0.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNo()).compareTo(other.isSetNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNo()) {
            lastComparison = TBaseHelper.compareTo(this.no, other.no);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSpec()).compareTo(other.isSetSpec());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSpec()) {
            lastComparison = TBaseHelper.compareTo(this.spec, other.spec);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrice()) {
            lastComparison = TBaseHelper.compareTo(this.price, other.price);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMemberPrice()).compareTo(other.isSetMemberPrice());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMemberPrice()) {
            lastComparison = TBaseHelper.compareTo(this.memberPrice, other.memberPrice);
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
                    if (schemeField.type == 8) {
                        id = iprot.readI32();
                        setIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        no = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        spec = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 8) {
                        // Setting the bit right after reading lets a transmitted price of 0 count
                        // as present.
                        price = iprot.readI32();
                        setPriceIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 8) {
                        memberPrice = iprot.readI32();
                        setMemberPriceIsSet(true);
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
        // Only set fields are written, in id order, and writeFieldStop ends the struct so that the
        // loop in read can stop.
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetId()) {
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeI32(id);
            oprot.writeFieldEnd();
        }
        if (isSetNo()) {
            oprot.writeFieldBegin(NO_FIELD_DESC);
            oprot.writeString(no);
            oprot.writeFieldEnd();
        }
        if (isSetSpec()) {
            oprot.writeFieldBegin(SPEC_FIELD_DESC);
            oprot.writeString(spec);
            oprot.writeFieldEnd();
        }
        if (isSetPrice()) {
            oprot.writeFieldBegin(PRICE_FIELD_DESC);
            oprot.writeI32(price);
            oprot.writeFieldEnd();
        }
        if (isSetMemberPrice()) {
            oprot.writeFieldBegin(MEMBER_PRICE_FIELD_DESC);
            oprot.writeI32(memberPrice);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Shows the raw stored values, including 0 or leftover values for unset ints and null for
        // unset strings.
        StringBuilder sb = new StringBuilder("PosDishSkuV5TO(");
        sb.append("id:").append(this.id);
        sb.append(", no:").append(this.no);
        sb.append(", spec:").append(this.spec);
        sb.append(", price:").append(this.price);
        sb.append(", memberPrice:").append(this.memberPrice);
        sb.append(")");
        return sb.toString();
    }
}
