/*
 * Carries the debtor details of a payment as a Thrift struct of five optional fields (name,
 * contact, companyName, the int type and debtorOpeartor) with ids 1 to 5. The four strings count
 * as set when non-null. type is a primitive, so it records set-ness in bit 0 of __isset_bitfield,
 * which setType, setTypeIsSet, clear, read and the copy constructor keep in step with the value.
 * write sends only set fields, and read fills them from a TProtocol and skips unknown ones, so two
 * sides with differing field lists can still exchange the struct. equals, hashCode and compareTo
 * all walk the fields in id order and treat unset as distinct from any value.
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
 * 支付的挂账人
 */
public class DebtorTOThrift implements Serializable, Cloneable, TBase<DebtorTOThrift, DebtorTOThrift._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("DebtorTOThrift");
    /**
     * Wire headers used by write: the byte is the Thrift type (11 for STRING, 8 for I32) and the
     * short is the field id, which must match the cases in read.
     */
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 1);
    private static final TField CONTACT_FIELD_DESC = new TField("contact", (byte) 11, (short) 2);
    private static final TField COMPANY_NAME_FIELD_DESC = new TField("companyName", (byte) 11, (short) 3);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 4);
    private static final TField DEBTOR_OPEARTOR_FIELD_DESC = new TField("debtorOpeartor", (byte) 11, (short) 5);

    public String name; // optional
    public String contact; // optional
    public String companyName; // optional
    /**
     * A value of 0 is ambiguous on its own; isSetType, not the value, tells whether the field was
     * supplied.
     */
    public int type; // optional
    public String debtorOpeartor; // optional

    /**
     * Gives each field its wire id and name so generic Thrift code can address fields; these ids
     * must agree with the field descriptors and with the cases in read.
     */
    public enum _Fields implements TFieldIdEnum {
        NAME((short) 1, "name"),
        CONTACT((short) 2, "contact"),
        COMPANY_NAME((short) 3, "companyName"),
        TYPE((short) 4, "type"),
        DEBTOR_OPEARTOR((short) 5, "debtorOpeartor");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Fills the name index once at class load; the five field names are distinct, so no
            // entry overwrites another.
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
         * Returns null for ids outside 1 to 5, and fieldForId passes that null on unchanged.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return NAME;
                case 2:
                    return CONTACT;
                case 3:
                    return COMPANY_NAME;
                case 4:
                    return TYPE;
                case 5:
                    return DEBTOR_OPEARTOR;
                default:
                    return null;
            }
        }

        /**
         * Matching uses HashMap lookup on the exact strings given in the constants, so any other
         * spelling or case gives null.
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
     * Only type needs a flag, because the other fields are references whose null already means
     * unset.
     */
    private static final int __TYPE_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement byte 2 is OPTIONAL for all five fields; registering the map with
        // FieldMetaData lets generic Thrift code look these fields up by class.
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CONTACT, new FieldMetaData("contact", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.COMPANY_NAME, new FieldMetaData("companyName", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.DEBTOR_OPEARTOR, new FieldMetaData("debtorOpeartor", (byte) 2, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DebtorTOThrift.class, metaDataMap);
    }

    public DebtorTOThrift() {
    }

    /**
     * The flag byte is copied so the copy reports type as set exactly when the source does;
     * strings are shared, which still works as a deep copy because they are immutable.
     */
    public DebtorTOThrift(DebtorTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.name = other.name;
        this.contact = other.contact;
        this.companyName = other.companyName;
        this.type = other.type;
        this.debtorOpeartor = other.debtorOpeartor;
    }

    @Override
    public DebtorTOThrift deepCopy() {
        return new DebtorTOThrift(this);
    }

    @Override
    public void clear() {
        this.name = null;
        this.contact = null;
        this.companyName = null;
        setTypeIsSet(false);
        this.type = 0;
        this.debtorOpeartor = null;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Passing null unsets the field, because set-ness for each string field is just a non-null
     * check; the same holds for the other string setters.
     */
    public DebtorTOThrift setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public String getContact() {
        return this.contact;
    }

    public DebtorTOThrift setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public boolean isSetContact() {
        return this.contact != null;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public DebtorTOThrift setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public boolean isSetCompanyName() {
        return this.companyName != null;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Raising the flag with the value means setType(0) still marks type as supplied, which equals
     * and write then honour.
     */
    public DebtorTOThrift setType(int type) {
        this.type = type;
        setTypeIsSet(true);
        return this;
    }

    public boolean isSetType() {
        return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
    }

    /**
     * Touching only the flag lets read and setFieldValue mark or unmark type without changing the
     * stored int.
     */
    public void setTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
    }

    public String getDebtorOpeartor() {
        return this.debtorOpeartor;
    }

    public DebtorTOThrift setDebtorOpeartor(String debtorOpeartor) {
        this.debtorOpeartor = debtorOpeartor;
        return this;
    }

    public boolean isSetDebtorOpeartor() {
        return this.debtorOpeartor != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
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
            case DEBTOR_OPEARTOR:
                setDebtorOpeartor((String) value);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case NAME:
                return getName();
            case CONTACT:
                return getContact();
            case COMPANY_NAME:
                return getCompanyName();
            case TYPE:
                return getType();
            case DEBTOR_OPEARTOR:
                return getDebtorOpeartor();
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
            case NAME:
                return isSetName();
            case CONTACT:
                return isSetContact();
            case COMPANY_NAME:
                return isSetCompanyName();
            case TYPE:
                return isSetType();
            case DEBTOR_OPEARTOR:
                return isSetDebtorOpeartor();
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
        if (!(that instanceof DebtorTOThrift)) {
            return false;
        }
        DebtorTOThrift other = (DebtorTOThrift) that;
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
        if (isSetDebtorOpeartor() != other.isSetDebtorOpeartor() || (isSetDebtorOpeartor() && !this.debtorOpeartor.equals(other.debtorOpeartor))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetName() ? name : null);
        list.add(isSetContact() ? contact : null);
        list.add(isSetCompanyName() ? companyName : null);
        list.add(isSetType() ? type : null);
        list.add(isSetDebtorOpeartor() ? debtorOpeartor : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(DebtorTOThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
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
        lastComparison = Boolean.valueOf(isSetDebtorOpeartor()).compareTo(other.isSetDebtorOpeartor());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDebtorOpeartor()) {
            lastComparison = TBaseHelper.compareTo(this.debtorOpeartor, other.debtorOpeartor);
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
                        name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        contact = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        companyName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 8) {
                        type = iprot.readI32();
                        // Direct assignment bypasses setType, so the flag must be raised here, or
                        // write and equals would treat type as absent.
                        setTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 11) {
                        debtorOpeartor = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Runs after every field, whether it was read or skipped, so each readFieldBegin is
            // paired with an end.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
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
        if (isSetDebtorOpeartor()) {
            oprot.writeFieldBegin(DEBTOR_OPEARTOR_FIELD_DESC);
            oprot.writeString(debtorOpeartor);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * All five fields are optional in metaDataMap, so there is nothing to enforce and every state
     * passes.
     */
    public void validate() throws TException {
        // check for required fields
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DebtorTOThrift(");
        sb.append("name:").append(this.name);
        sb.append(", contact:").append(this.contact);
        sb.append(", companyName:").append(this.companyName);
        sb.append(", type:").append(this.type);
        sb.append(", debtorOpeartor:").append(this.debtorOpeartor);
        sb.append(")");
        return sb.toString();
    }
}
