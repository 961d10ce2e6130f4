/*
 * Holds six optional values and moves them to and from a Thrift protocol, writing each field with
 * its id and wire type and reading fields back in any order. The three int fields record presence
 * in bits of __isset_bitfield. Their setters and read set those bits, while the three String
 * fields count as present whenever they are non-null. write, equals, hashCode and compareTo all
 * consult those presence tests, so a value assigned straight to a public int field without its
 * setter is invisible to them. toString is the exception and prints every field whether set or
 * not.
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
 * 订单挂账信息
 */
public class OrderDebtorTOThrift implements Serializable, Cloneable, TBase<OrderDebtorTOThrift, OrderDebtorTOThrift._Fields> {
    /**
     * Passed to writeStructBegin at the start of write. The six field descriptors below supply the
     * id and type code that each written field header carries, and a reader matches on those ids,
     * not on the Java names.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderDebtorTOThrift");
    /**
     * Type code 8 is i32 and 11 is string. read compares an incoming header against these same
     * codes and skips the field on a mismatch. A descriptor, its case in read, its write call and
     * its metaDataMap entry must therefore change together.
     */
    private static final TField INDIVIDUAL_ID_FIELD_DESC = new TField("individualId", (byte) 8, (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
    private static final TField CONTACT_FIELD_DESC = new TField("contact", (byte) 11, (short) 3);
    private static final TField COMPANY_NAME_FIELD_DESC = new TField("companyName", (byte) 11, (short) 4);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 5);
    private static final TField PAY_DEBTOR_AMOUNT_FIELD_DESC = new TField("payDebtorAmount", (byte) 8, (short) 6);

    /**
     * The int fields are public, but assigning one directly leaves its isset bit untouched.
     * individualId = 4 without setIndividualId leaves isSetIndividualId() false, so write omits it
     * and equals ignores it. The String fields need no flag, since non-null alone means present.
     */
    public int individualId; // optional
    public String name; // optional
    public String contact; // optional
    public String companyName; // optional
    public int type; // optional
    public int payDebtorAmount; // optional

    /**
     * Binds each field to its wire id and its name. findByThriftId, which fieldForId calls,
     * returns null for any id other than 1 to 6. findByName needs the exact camelCase spelling, so
     * "companyName" is found while "COMPANY_NAME" is not.
     */
    public enum _Fields implements TFieldIdEnum {
        INDIVIDUAL_ID((short) 1, "individualId"),
        NAME((short) 2, "name"),
        CONTACT((short) 3, "contact"),
        COMPANY_NAME((short) 4, "companyName"),
        TYPE((short) 5, "type"),
        PAY_DEBTOR_AMOUNT((short) 6, "payDebtorAmount");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Filled once while the enum class initialises, keyed by getFieldName(), so the map
            // always matches the declared constants.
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
                    return INDIVIDUAL_ID;
                case 2:
                    return NAME;
                case 3:
                    return CONTACT;
                case 4:
                    return COMPANY_NAME;
                case 5:
                    return TYPE;
                case 6:
                    return PAY_DEBTOR_AMOUNT;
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
     * Bit positions in the byte-sized bitfield. setIndividualId makes it 1, setType adds 2 and
     * setPayDebtorAmount adds 4, so all three set gives 7. The strings take no bit, which leaves
     * five of the eight positions free.
     */
    private static final int __INDIVIDUAL_ID_ISSET_ID = 0;
    private static final int __TYPE_ISSET_ID = 1;
    private static final int __PAY_DEBTOR_AMOUNT_ISSET_ID = 2;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.INDIVIDUAL_ID, new FieldMetaData("individualId", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CONTACT, new FieldMetaData("contact", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.COMPANY_NAME, new FieldMetaData("companyName", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.PAY_DEBTOR_AMOUNT, new FieldMetaData("payDebtorAmount", (byte) 2, new FieldValueMetaData(TType.I32)));
        // Read-only after class initialisation. Requirement byte 2 marks every field optional, and
        // addStructMetaDataMap registers the map under this class for Thrift's reflective lookups.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OrderDebtorTOThrift.class, metaDataMap);
    }

    public OrderDebtorTOThrift() {
    }

    /**
     * Copying the whole bitfield carries each int field's set or unset state along with its value.
     * The strings are shared by reference, null included, which is enough because String is
     * immutable.
     */
    public OrderDebtorTOThrift(OrderDebtorTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.individualId = other.individualId;
        this.name = other.name;
        this.contact = other.contact;
        this.companyName = other.companyName;
        this.type = other.type;
        this.payDebtorAmount = other.payDebtorAmount;
    }

    @Override
    public OrderDebtorTOThrift deepCopy() {
        return new OrderDebtorTOThrift(this);
    }

    @Override
    public void clear() {
        // Flags are cleared and values reset to 0 or null. A cleared instance then equals a new
        // one, and write emits nothing but the STOP marker.
        setIndividualIdIsSet(false);
        this.individualId = 0;
        this.name = null;
        this.contact = null;
        this.companyName = null;
        setTypeIsSet(false);
        this.type = 0;
        setPayDebtorAmountIsSet(false);
        this.payDebtorAmount = 0;
    }

    public int getIndividualId() {
        return this.individualId;
    }

    /**
     * Stores the value, raises bit 0 and returns this. After new
     * OrderDebtorTOThrift().setIndividualId(3).setType(1) the bitfield is 1 + 2 = 3.
     */
    public OrderDebtorTOThrift setIndividualId(int individualId) {
        this.individualId = individualId;
        setIndividualIdIsSet(true);
        return this;
    }

    /**
     * Tests bit 0 only, so after setIndividualId(0) this returns true even though the stored value
     * is 0.
     */
    public boolean isSetIndividualId() {
        return EncodingUtils.testBit(__isset_bitfield, __INDIVIDUAL_ID_ISSET_ID);
    }

    public void setIndividualIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INDIVIDUAL_ID_ISSET_ID, value);
    }

    public String getName() {
        return this.name;
    }

    /**
     * There is no flag to maintain. null makes name absent, and any non-null string, even "",
     * makes it present and written as field 2.
     */
    public OrderDebtorTOThrift setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public String getContact() {
        return this.contact;
    }

    public OrderDebtorTOThrift setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public boolean isSetContact() {
        return this.contact != null;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public OrderDebtorTOThrift setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public boolean isSetCompanyName() {
        return this.companyName != null;
    }

    public int getType() {
        return this.type;
    }

    public OrderDebtorTOThrift setType(int type) {
        this.type = type;
        setTypeIsSet(true);
        return this;
    }

    public boolean isSetType() {
        return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
    }

    public void setTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
    }

    public int getPayDebtorAmount() {
        return this.payDebtorAmount;
    }

    /**
     * Raises bit 2, worth 4. The amount is a plain int, stored and sent unchanged; this class
     * applies no scale or range check to it.
     */
    public OrderDebtorTOThrift setPayDebtorAmount(int payDebtorAmount) {
        this.payDebtorAmount = payDebtorAmount;
        setPayDebtorAmountIsSet(true);
        return this;
    }

    public boolean isSetPayDebtorAmount() {
        return EncodingUtils.testBit(__isset_bitfield, __PAY_DEBTOR_AMOUNT_ISSET_ID);
    }

    public void setPayDebtorAmountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAY_DEBTOR_AMOUNT_ISSET_ID, value);
    }

    /**
     * For an int field, a null value clears only the flag and keeps the old number, while a
     * non-null one must be an Integer or the cast throws ClassCastException. For a String field,
     * null is stored as is, which unsets it. A null field throws NullPointerException at the
     * switch.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case INDIVIDUAL_ID:
                if (value == null) {
                    setIndividualIdIsSet(false);
                } else {
                    setIndividualId((Integer) value);
                }
                break;
            case NAME:
                setName((String) value);
                break;
            case CONTACT:
                setContact((String) value);
                break;
            case COMPANY_NAME:
                setCompanyName((String) value);
                break;
            case TYPE:
                if (value == null) {
                    setTypeIsSet(false);
                } else {
                    setType((Integer) value);
                }
                break;
            case PAY_DEBTOR_AMOUNT:
                if (value == null) {
                    setPayDebtorAmountIsSet(false);
                } else {
                    setPayDebtorAmount((Integer) value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the boxed value whether or not the field is set, so an unset int yields its leftover
     * value, 0 on a fresh instance. isSet is the way to tell a stored 0 from an absent field.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case INDIVIDUAL_ID:
                return getIndividualId();
            case NAME:
                return getName();
            case CONTACT:
                return getContact();
            case COMPANY_NAME:
                return getCompanyName();
            case TYPE:
                return getType();
            case PAY_DEBTOR_AMOUNT:
                return getPayDebtorAmount();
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
            case INDIVIDUAL_ID:
                return isSetIndividualId();
            case NAME:
                return isSetName();
            case CONTACT:
                return isSetContact();
            case COMPANY_NAME:
                return isSetCompanyName();
            case TYPE:
                return isSetType();
            case PAY_DEBTOR_AMOUNT:
                return isSetPayDebtorAmount();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Returns null for ids outside 1 to 6, as findByThriftId does.
     */
    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * instanceof is false for null, so a null argument returns false without a separate check.
     * Each field must then have the same presence on both sides and, where present, equal values.
     * A number left behind a cleared flag is ignored.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof OrderDebtorTOThrift)) {
            return false;
        }
        OrderDebtorTOThrift other = (OrderDebtorTOThrift) that;
        if (isSetIndividualId() != other.isSetIndividualId() || (isSetIndividualId() && this.individualId != other.individualId)) {
            return false;
        }
        if (isSetName() != other.isSetName() || (isSetName() && !this.name.equals(other.name))) {
            return false;
        }
        if (isSetContact() != other.isSetContact() || (isSetContact() && !this.contact.equals(other.contact))) {
            return false;
        }
        if (isSetCompanyName() != other.isSetCompanyName() || (isSetCompanyName() && !this.companyName.equals(other.companyName))) {
            return false;
        }
        if (isSetType() != other.isSetType() || (isSetType() && this.type != other.type)) {
            return false;
        }
        if (isSetPayDebtorAmount() != other.isSetPayDebtorAmount() || (isSetPayDebtorAmount() && this.payDebtorAmount != other.payDebtorAmount)) {
            return false;
        }
        return true;
    }

    /**
     * Unset fields contribute null, which List.hashCode counts as 0, and the list folds its six
     * entries as 31 * h + e starting from 1. A fresh instance therefore hashes to 31^6 =
     * 887503681. A set int 0 also contributes 0 and hashes like an unset one; equals still tells
     * the two apart.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetIndividualId() ? individualId : null);
        list.add(isSetName() ? name : null);
        list.add(isSetContact() ? contact : null);
        list.add(isSetCompanyName() ? companyName : null);
        list.add(isSetType() ? type : null);
        list.add(isSetPayDebtorAmount() ? payDebtorAmount : null);
        return list.hashCode();
    }

    /**
     * Instances of different classes are ordered by class name, and a null argument throws
     * NullPointerException at getClass. Otherwise fields are compared in id order, presence first,
     * then value, and the first difference decides. Unset sorts before set because false precedes
     * true.
     */
    @Override
    public int compareTo(OrderDebtorTOThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetIndividualId()).compareTo(other.isSetIndividualId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Presence already matched above, so values are compared only when both sides hold the
        // field.
        if (isSetIndividualId()) {
            lastComparison = TBaseHelper.compareTo(this.individualId, other.individualId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetName()) {
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetContact()).compareTo(other.isSetContact());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetContact()) {
            lastComparison = TBaseHelper.compareTo(this.contact, other.contact);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCompanyName()).compareTo(other.isSetCompanyName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCompanyName()) {
            lastComparison = TBaseHelper.compareTo(this.companyName, other.companyName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetType()) {
            lastComparison = TBaseHelper.compareTo(this.type, other.type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPayDebtorAmount()).compareTo(other.isSetPayDebtorAmount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPayDebtorAmount()) {
            lastComparison = TBaseHelper.compareTo(this.payDebtorAmount, other.payDebtorAmount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * The instance is not cleared first. A field missing from the stream keeps its earlier value
     * and flag, so a reused object should go through clear() before reading. No validate call
     * follows the read.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            // A known id that arrives with an unexpected type code is skipped like an unknown id,
            // via TProtocolUtil.skip on its type. The rest of the struct still parses, and that
            // field keeps its prior state.
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 8) {
                        individualId = iprot.readI32();
                        setIndividualIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        // String cases need no flag call, because the non-null string from
                        // readString is itself what makes the field present.
                        name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        contact = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 11) {
                        companyName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 8) {
                        type = iprot.readI32();
                        setTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 8) {
                        payDebtorAmount = iprot.readI32();
                        setPayDebtorAmountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Every field, skipped ones included, is closed before the next header is read.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * Only present fields are written, in id order 1 to 6, followed by the STOP marker that ends
     * read's loop. An unset int costs nothing on the wire and reads back as unset on the other
     * side.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetIndividualId()) {
            oprot.writeFieldBegin(INDIVIDUAL_ID_FIELD_DESC);
            oprot.writeI32(individualId);
            oprot.writeFieldEnd();
        }
        if (isSetName()) {
            oprot.writeFieldBegin(NAME_FIELD_DESC);
            oprot.writeString(name);
            oprot.writeFieldEnd();
        }
        if (isSetContact()) {
            oprot.writeFieldBegin(CONTACT_FIELD_DESC);
            oprot.writeString(contact);
            oprot.writeFieldEnd();
        }
        if (isSetCompanyName()) {
            oprot.writeFieldBegin(COMPANY_NAME_FIELD_DESC);
            oprot.writeString(companyName);
            oprot.writeFieldEnd();
        }
        if (isSetType()) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI32(type);
            oprot.writeFieldEnd();
        }
        if (isSetPayDebtorAmount()) {
            oprot.writeFieldBegin(PAY_DEBTOR_AMOUNT_FIELD_DESC);
            oprot.writeI32(payDebtorAmount);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * All six fields are optional, so there is nothing to check and this never throws. Neither
     * read nor write calls it.
     */
    public void validate() throws TException {
        // check for required fields
    }

    /**
     * Every field is printed regardless of presence. A fresh instance gives
     * OrderDebtorTOThrift(individualId:0, name:null, contact:null, companyName:null, type:0,
     * payDebtorAmount:0), so an unset int looks the same as a set 0.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderDebtorTOThrift(");
        sb.append("individualId:").append(this.individualId);
        sb.append(", name:").append(this.name);
        sb.append(", contact:").append(this.contact);
        sb.append(", companyName:").append(this.companyName);
        sb.append(", type:").append(this.type);
        sb.append(", payDebtorAmount:").append(this.payDebtorAmount);
        sb.append(")");
        return sb.toString();
    }
}
